/*
 * Runs a survey entry form that sends one record to a web endpoint. Listeners on the seven radio
 * groups store each choice in a field: fixed label strings for the sex and nationality groups, and
 * the numbers 1 to 3 for five questions. The location button writes GPS coordinates into two
 * TextViews, and the opening timestamp sits in the username TextView, so those values are read
 * back from views rather than fields. The submit button runs CreateNewProduct. It posts every
 * value as name/value pairs, then either opens MontzhActivity or toasts the reason the record was
 * refused. AttemptLogin posts a code and number to a second endpoint and keeps the returned
 * message in xxstring.
 */
package cymevia.rdcc.unitsdatabank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewProductActivity extends Activity {

	private ProgressDialog pDialog1,pDialog2,pDialog3,pDialog5;
	JSONParser jsonParser = new JSONParser();
	JSONData jsonData=new JSONData();
	String fName="";
	private int serverResponseCode = 0;
	private ProgressDialog dialog = null;

	private String upLoadServerUri = null;
	private String imagepath=null;
	String uploadFilePath="";
	String uploadFileName="";
	// Progress Dialog

	private ProgressDialog pDialog;

	private final static int IMAGE_CAPTURE=1;

	private static final int CAPTURE_IMAGE_ACTIVITY_REQ = 1;

	private static final String LOG_TAG = "MainCamera.java";
	private static final String TAG = "CallCamera";

	/**
	 * CreateNewProduct posts the survey record here; a JSON reply whose success field is 1 counts
	 * as a saved record.
	 */
	private static String url_create1_product = "http://databank.example/android/create_units.php";

	String serv="";
	String servt1="";

	String qq="";

	// JSON Node names
	private static final String TAG_SUCCESS1 = "success";
	private static final String TAG_MESTIT = "message";
	/**
	 * AttemptLogin posts its code and number to this endpoint.
	 */
	private static final String LOGIN_TIT = "http://databank.example/android/listdata.php";
	private static final String TAG_SUCTIT = "success";

	EditText inputPhone;
	EditText income;
	EditText inputHiname;
	EditText mangjob;
	EditText mangname;
	EditText mangphone;
	EditText inputOwner;
	EditText xmyear;
	EditText inputMail;
	EditText inputno;
	EditText inputName;
	EditText inputNet;
	EditText xtext;
	TextView myx,myy,myupload;
	private TextView messageText;
	private RadioGroup radioGroup;
	RadioGroup radioGroup1,radioGroup2,radioGroup3,radioGroup4,radioGroup5,radioGroupsex,radioGroupnat;
	private CheckBox c1,c2,c3,c4,c5,c6,c7,c8,c9,c10,c11,c12,c13,c14,c15,c16;
	ImageView pic;
	public String xxstring;
	/**
	 * Rtxt1 and Rtxt2 stay null until the user picks a sex or a nationality, and CreateNewProduct
	 * sends whatever they hold at that moment.
	 */
	String Rtxt,Rtxt1,Rtxt2,Rtxt3;
	/**
	 * Each of no1 to no5 keeps Java's default of 0 until its question is answered, so an
	 * unanswered question is posted as "0".
	 */
	int no1,no2,no3,no4,no5;
	TextView xdate,viewtext,viewtext9;
	TextView t1,t2;
	public static Context myCnt= null;
	public String mynumber;
	GPSTracker gps;

	/**
	 * Sets up the survey form
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_product);

		inputPhone = (EditText) findViewById(R.id.inputPhone);
		income = (EditText) findViewById(R.id.income);
		inputHiname = (EditText) findViewById(R.id.inputHiname);
		radioGroup1 = (RadioGroup)findViewById(R.id.op10);
		radioGroup2 = (RadioGroup)findViewById(R.id.op20);
		radioGroup3 = (RadioGroup)findViewById(R.id.op30);
		radioGroup4 = (RadioGroup)findViewById(R.id.op40);
		radioGroup5 = (RadioGroup)findViewById(R.id.op50);
		radioGroupsex = (RadioGroup)findViewById(R.id.Sex);
		radioGroupnat = (RadioGroup)findViewById(R.id.Nat);
		// Create button
		Button btnloc = (Button) findViewById(R.id.button89);
		Button btnCreateProduct = (Button) findViewById(R.id.btnCreateProduct);

		Intent intent = getIntent();
		TextView viewtext= (TextView)findViewById(R.id.username) ;
		// The date and time are formatted once, when the form opens, in the device's default
		// locale and style; CreateNewProduct later reads this text back from the same view and
		// posts it as op4.
		String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
		// The user name comes from the "Myuser" extra and is null if the starting intent did not
		// supply it; it is posted as username and passed on as USER_NAME after a save.
		fName=intent.getStringExtra("Myuser");
		viewtext.setText(currentDateTimeString);
		// Any other checked id leaves Rtxt1 at its previous value rather than clearing it.
		radioGroupsex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.indata){
					Rtxt1="ذكر";
				} else if(checkedId == R.id.outdata){
					Rtxt1="أنثى";
				}
			}
		});

		radioGroupnat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.sadata){
					Rtxt2="سعودي";
				} else if(checkedId == R.id.frgdata){
					Rtxt2="غير سعودي";
				}
			}
		});

		// The five question groups share one pattern: the first, second and third buttons set the
		// answer to 1, 2 and 3, so selecting op12 in the first group sets no1 to 2.
		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.op11){
					no1=1;
				} else if(checkedId == R.id.op12){
					no1=2;
				} else if(checkedId == R.id.op13){
					no1=3;
				}
			}
		});

		radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.op21){
					no2=1;
				} else if(checkedId == R.id.op22){
					no2=2;
				} else if(checkedId == R.id.op23){
					no2=3;
				}
			}
		});

		radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.op31){
					no3=1;
				} else if(checkedId == R.id.op32){
					no3=2;
				} else if(checkedId == R.id.op33){
					no3=3;
				}
			}
		});

		radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.op41){
					no4=1;
				} else if(checkedId == R.id.op42){
					no4=2;
				} else if(checkedId == R.id.op43){
					no4=3;
				}
			}
		});
		radioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				if(checkedId == R.id.op51){
					no5=1;
				} else if(checkedId == R.id.op52){
					no5=2;
				} else if(checkedId == R.id.op53){
					no5=3;
				}
			}
		});




		// button click event
		btnCreateProduct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// creating new product in background thread

				new CreateNewProduct().execute();

			}
		});


		// button click event
		btnloc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				t1=(TextView) findViewById(R.id.messageText);
				t2=(TextView) findViewById(R.id.messageText1);

				// A fresh tracker is created on every press, so the coordinates reflect the fix at
				// the moment of the click.
				gps = new GPSTracker(NewProductActivity.this);

				// check if GPS enabled
				if(gps.canGetLocation()){

					double latitude = gps.getLatitude();
					double longitude = gps.getLongitude();
					// The coordinates are stored only as text in these views; if the button is
					// never pressed, CreateNewProduct posts whatever text the views already hold.
					t1.setText(String.valueOf(latitude));
					t2.setText(String.valueOf(longitude));
					// \n is for new line
					Toast.makeText(getApplicationContext(), "Your Location is - \nLat: " + latitude + "\nLong: " + longitude, Toast.LENGTH_LONG).show();
				}else{
					// can't get location
					// GPS or Network is not enabled
					// Ask user to enable GPS/network in settings
					gps.showSettingsAlert();
				}

			}
		});


	}






	/**
	 * Posts dat_code and the entered number to LOGIN_TIT, and when the reply's success field is 1
	 * keeps its message in xxstring; any other result leaves xxstring unchanged.
	 */
	class AttemptLogin extends AsyncTask<String, String, String> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewProductActivity.this);
			pDialog.setMessage("انتظر.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// The field is read on the worker thread that runs doInBackground.
			mynumber = inputno.getText().toString();

			String id="4";
			JSONObject json;

			try {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("dat_code", id));
				params.add(new BasicNameValuePair("num", mynumber));




				Log.d("request!", "starting");
				// getting data by making HTTP request
				json =jsonData.makeHttpRequest(
						LOGIN_TIT, "POST", params);

				// check your log for json response
				Log.d("listdataResponse", json.toString());

				// json success tag
				int success = json.getInt(TAG_SUCCESS1);
				// The success value is turned into text only so it can be logged.
				String xxx=Integer.toString(success);
				Log.d("scsc attempt", xxx);
				if (success == 1) {
					Log.d("Successfully Login!", json.toString());
					// save returned message
					xxstring = json.getString("message");


				}
			} catch (JSONException e) {
				// A malformed reply is only logged, and the task still returns null, so nothing is
				// shown to the user.
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();



		}

	}

	/**
	 * Background Async Task to Create new product
	 * */
	class CreateNewProduct extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both tasks write to the same pDialog field, so a dialog started by one task is
			// dismissed through whatever that field holds when the task finishes.
			pDialog = new ProgressDialog(NewProductActivity.this);
			pDialog.setMessage("ارسال .....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Creating product
		 * */
		protected String doInBackground(String... args) {
			String phone = inputPhone.getText().toString();
			String hiname = inputHiname.getText().toString();
			Log.d("xxx1", "yyyyyyyyy");

			// Sex and Nat are null if their radio groups were never touched.
			String Sex=Rtxt1;
			String Nat=Rtxt2;
			String Mincome= income.getText().toString();
			String Mno1= String.valueOf(no1);
			String Mno2= String.valueOf(no2);
			String Mno3= String.valueOf(no3);
			String Mno4= String.valueOf(no4);
			String Mno5= String.valueOf(no5);
			String username = fName;
			// The timestamp set in onCreate lives only in this view, so it is read back from the
			// view rather than from a field.
			xdate= (TextView)findViewById(R.id.username) ;
			String sxdate=xdate.getText().toString();
			myx=(TextView) findViewById(R.id.messageText);
			myy=(TextView) findViewById(R.id.messageText1);
			String xlat= myx.getText().toString();
			String ylat=myy.getText().toString();
			Log.d("xxx4", Mno5);

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("asType", "1"));
			params.add(new BasicNameValuePair("asSex", Sex));
			params.add(new BasicNameValuePair("asPNat", Nat));
			params.add(new BasicNameValuePair("asIncom", Mincome));
			params.add(new BasicNameValuePair("asPPhone", phone));
			params.add(new BasicNameValuePair("asHi", hiname));
			params.add(new BasicNameValuePair("asQ31", Mno1));
			params.add(new BasicNameValuePair("asQ32", Mno2));
			params.add(new BasicNameValuePair("asQ33", Mno3));
			params.add(new BasicNameValuePair("asQ34", Mno4));
			params.add(new BasicNameValuePair("asQ35", Mno5));
			params.add(new BasicNameValuePair("xlat", xlat));
			params.add(new BasicNameValuePair("ylat", ylat));
			params.add(new BasicNameValuePair("op4", sxdate));

			// getting JSON Object

			Log.d("xxxccc", "yyyyyyyyy");
			// The request blocks this worker thread; the reply must carry an integer success
			// field, or getInt throws.
			JSONObject jsonx = jsonParser.makeHttpRequest(url_create1_product,"POST", params);

			// check for success tag
			Log.d("hosdoc666", jsonx.toString());
			try {
				int success = jsonx.getInt(TAG_SUCCESS1);

				// On success the next screen is started and this one finished, then execution
				// falls through to return null, so onPostExecute shows no toast.
				if (success == 1) {
					// successfully created product
					Intent i = new Intent(getApplicationContext(), MontzhActivity.class);
					i.putExtra("USER_NAME", fName);
					startActivity(i);

					// closing this screen
					finish();
				} else {
					// failed to create product: the form stays open and shows why
					Log.d("xxxy",jsonx.toString());

					// A refused record returns the server's message field, or the save_failed
					// resource when the reply has no message.
					return jsonx.optString(TAG_MESTIT, getString(R.string.save_failed));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// An unreadable reply is treated as a failed save, so the user still gets the
				// save_failed text.
				return getString(R.string.save_failed);
			}

			// Reached only on the success path, and the null tells onPostExecute that there is
			// nothing to report.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * and show why the record was not saved
		 * **/
		protected void onPostExecute(String message) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// A non-null result always carries a failure reason: the server's message, or the
			// save_failed text.
			if (message != null) {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		}

	}

}
