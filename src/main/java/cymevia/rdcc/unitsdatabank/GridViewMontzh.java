/*
 * Shows a two-column table of records for the user named in the "Fulluser" intent extra. onCreate
 * posts that user and a fixed "dat_num" of 4 to a server script from a worker thread. The JSON
 * reply is handed back to the UI thread, where parseJSON turns its "products" array into Montzh
 * objects and addData builds the table rows. addHeader always runs first, so the header is the top
 * row even when the list is empty. The readAll and readJsonFromUrl helpers offer a separate
 * GET-and-parse path that onCreate does not use.
 */
package cymevia.rdcc.unitsdatabank;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridViewMontzh extends Activity{
/**
 * tr and label are reused by addHeader and addData, and each new row overwrites them, so they only
 * ever point at the most recent row.
 */
TableLayout tl;
TableRow tr;
TextView label;
String data = "";
JSONParser jParser = new JSONParser();
JSONArray products = null;
String fName="";

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_montzh);
			tl = (TableLayout) findViewById(R.id.maintable);		
			// This can be null if the starting intent carries no "Fulluser" extra, and that null
			// is then posted as the "dat_user" value.
			fName = getIntent().getStringExtra("Fulluser");
			GetDataFromDB gdb=new GetDataFromDB();
		
			// The request runs off the main thread because Android rejects network calls made on
			// it.
			new Thread(new Runnable() {
		        public void run() {

		            // Building Parameters
		            List<NameValuePair> params = new ArrayList<NameValuePair>();
		            // The server reads these two form fields, so their names must match what the
		            // script expects.
		            params.add(new BasicNameValuePair("dat_num", "4"));
		            params.add(new BasicNameValuePair("dat_user", fName));
		            
		            // getting JSON string from URL
		            final JSONObject json = jParser.makeHttpRequest("http://units-server.example/android/get_all_unit4.php", "POST", params);

		            // Check your log cat for JSON response
		            Log.d("ksmin", json.toString());

		            // Views may only be touched on the UI thread, so parsing and table building
		            // are posted back there.
		            runOnUiThread(new Runnable() {

		                public void run() {
		                    // Parsing data
		                    ArrayList<Montzh> users = parseJSON(json.toString());

		                    addData(users);
		                }
		            });
		        }
		    }).start();
		}
		
	

    /**
     * Returns whatever was parsed before the first JSONException. If the third object lacks
     * "phone", the list holds two users. If "products" is missing, the list is empty.
     */
    public ArrayList<Montzh> parseJSON(String result)
    {
        ArrayList<Montzh> users = new ArrayList<Montzh>();
        try{
           JSONObject json_data = new JSONObject(result);
           JSONArray jArray = json_data.getJSONArray("products");
           for(int i=0;i<jArray.length();i++)
           {
        	    // json_data is reused as the cursor for each array element once the outer object
        	    // has given up its "products" array.
        	    json_data = jArray.getJSONObject(i);
                Montzh user = new Montzh();
                user.setaname(json_data.getString("aname"));
                user.setphone(json_data.getString("phone"));
                
                users.add(user);
           }
        }catch(JSONException e){
            Log.e("log_tag", "Error parsing data "+e.toString());
        }
        return users;
    }   
	  
		    /**
		     * Builds the header row. Its first cell sits above the phone column and its second
		     * above the name column, because addData adds cells in that same order.
		     */
		    void addHeader(){

		    	/** Create a TableRow dynamically **/
		    	  tr = new TableRow(this);
		    	  
		    	  /** Creating a TextView to add to the row **/
		    	  label = new TextView(this);
		    	  // The leading spaces pad this Arabic label inside its cell.
		    	  label.setText("   العدد");
		    	  label.setTextSize(45);		    	 
		    	  label.setTextColor(Color.YELLOW);
		    	  label.setLayoutParams(new LayoutParams(
		    	                          LayoutParams.FILL_PARENT,
		    	                          LayoutParams.WRAP_CONTENT));
		    	  label.setPadding(0, 0, 0, 0);
		    	  label.setBackgroundColor(Color.RED);
		    	  
		    	  // Each TextView is wrapped in a LinearLayout so that the 5-pixel margins can be
		    	  // applied; TableRow.LayoutParams on the TextView alone do not set these outer
		    	  // gaps.
		    	  LinearLayout Ll = new LinearLayout(this);
		    	  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		    	    LinearLayout.LayoutParams.FILL_PARENT,
		    	    LinearLayout.LayoutParams.WRAP_CONTENT
		    	  );
		    	  params.setMargins(5, 5, 5, 5);
		    	  Ll.addView(label, params);
		    	  /** Add the TextView to the new TableRow **/

		    	  tr.addView(Ll);
		    	  
		 //========TextView 2 =================
		    	  TextView place = new TextView(this);
		    	  place.setText("المستجيب ");
		    	  place.setLayoutParams(new LayoutParams(
		    	                          LayoutParams.FILL_PARENT,
		    	                          LayoutParams.WRAP_CONTENT));
		    	  place.setPadding(80, 0, 0, 0);
		    	  place.setBackgroundColor(Color.RED);
		    	  place.setTextSize(45);		    	 
		    	  place.setTextColor(Color.YELLOW);
		    	  LinearLayout Ll1 = new LinearLayout(this);
		    	  LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				    	    LinearLayout.LayoutParams.FILL_PARENT,
				    	    LinearLayout.LayoutParams.WRAP_CONTENT
				    	  );
				    	  params1.setMargins(5, 5, 5, 5);
				    	  Ll1.addView(place, params1);
		    	  tr.addView(Ll1);
		    	  
		    	  /** Add the TableRow to the TableLayout**/
		    	  tl.addView(tr, new TableLayout.LayoutParams(
		    	   LayoutParams.FILL_PARENT,
		    	   LayoutParams.WRAP_CONTENT));
		    }

				    /**
				     * Adds one row per user below the header. An empty list leaves only the header
				     * row.
				     */
				    public void addData(ArrayList<Montzh> users){
				    	// Calling addData twice would add a second header and duplicate the rows,
				    	// because nothing clears tl first.
				    	addHeader();
				    	Iterator<Montzh> i = users.iterator();  // Get an iterator 
				    	while(i.hasNext()){
				    	Montzh p = i.next();
				    	String name=  p.getaname();
				    	String phone= p.getphone();
				    	 
				        /** Create a TableRow dynamically **/
				    	  tr = new TableRow(this);
				    	  
				    	  /** Creating a TextView to add to the row **/
				    	  label = new TextView(this);
				    	  // The phone goes in the first column, matching the first header cell.
				    	  label.setText(phone);
				    	  label.setLayoutParams(new LayoutParams(
				    	                          LayoutParams.FILL_PARENT,
				    	                          LayoutParams.WRAP_CONTENT));
				    	  label.setPadding(80, 0, 0, 0);
				    	  label.setBackgroundColor(Color.WHITE);
				    	  label.setTextColor(Color.RED);
				    	  label.setTextSize(35);
				    	  LinearLayout Ll = new LinearLayout(this);
				    	  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				    	    LinearLayout.LayoutParams.FILL_PARENT,
				    	    LinearLayout.LayoutParams.WRAP_CONTENT
				    	  );
				    	  params.setMargins(5, 2, 2, 2);
				    	  Ll.addView(label, params);
				    	  /** Add the TextView to the new TableRow **/

				    	  tr.addView(Ll);
				    	  
				    	 
				    	  TextView place = new TextView(this);
				    	  place.setText(name);
				    	  place.setLayoutParams(new LayoutParams(
				    	                          LayoutParams.FILL_PARENT,
				    	                          LayoutParams.WRAP_CONTENT));
				    	  place.setPadding(80, 0, 0, 0);
				    	  place.setBackgroundColor(Color.WHITE);
				    	  place.setTextColor(Color.RED);
				    	  place.setTextSize(35);
				    	  LinearLayout Ll1 = new LinearLayout(this);
				    	  // Unlike the phone cell, the name cell's wrapper fills the row height,
				    	  // and its right margin of 30 keeps the text away from the row's edge.
				    	  LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				    	    LinearLayout.LayoutParams.FILL_PARENT,
				    	    LinearLayout.LayoutParams.FILL_PARENT
				    	  );
				    	  params1.setMargins(0, 5, 30, 5);
				    	  Ll1.addView(place, params1);
				    	  /** Add the TextView to the new TableRow **/

				    	  tr.addView(Ll1);
				    	  
				    	  /** Add the TableRow to the TableLayout**/
				    	  tl.addView(tr, new TableLayout.LayoutParams(
				    	   LayoutParams.FILL_PARENT,
				    	   LayoutParams.WRAP_CONTENT));
			    }
			    
			}

		 /**
		  * Reads one char at a time until read returns -1 at end of stream. The BufferedReader
		  * passed in by readJsonFromUrl keeps these single reads cheap.
		  */
		 public String readAll(Reader rd) throws IOException {
		     StringBuilder sb = new StringBuilder();
		     int cp;
		     while ((cp = rd.read()) != -1) {
		       sb.append((char) cp);
		     }
		     return sb.toString();
		   }

		 
		   /**
		    * Opens the URL with a plain GET, decodes the body as UTF-8 and parses it as one JSON
		    * object. An IOException or JSONException is passed on to the caller.
		    */
		   public JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
		     InputStream is = new URL(url).openStream();
		     try {
		       BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
		       String jsonText = readAll(rd);
		       JSONObject json = new JSONObject(jsonText);
		       return json;
		     } finally {
		       // The stream is closed in finally, so it is closed even when reading or parsing
		       // throws.
		       is.close();
		     }
		   }		 
}
