/*
 * Collects a unit's details on one screen and posts them as form fields to a server. onCreate
 * binds the inputs, and each radio group's listener stores the picked choice in a field: a fixed
 * label for the two category groups, or a code from 1 to 3 for each of the thirteen question
 * groups. The location button writes GPS latitude and longitude into two text views, which are
 * later read back as text. The create button starts CreateNewProduct, which reads these fields and
 * views, sends them through JSONParser, and on success opens MontzhActivity for the same user and
 * closes this screen. AttemptLogin posts a number and a fixed code to a second endpoint and keeps
 * the returned message.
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
import android.view.inputmethod.EditorInfo;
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

/**
 * Answers live in fields written by UI listeners and read later by the background task, so a
 * submission sends whatever was last picked on screen.
 */
public class Newprod1 extends Activity {
	private RadioGroup radioGroup;
	/**
	 * radioGroup1 to radioGroup13 feed no1 to no13 one-to-one; radioGroupsex sets Rtxt1 and
	 * radioGroupnat sets Rtxt2.
	 */
	RadioGroup radioGroup1, radioGroup2, radioGroup3, radioGroup4, radioGroup5, radioGroup6,
	radioGroup7, radioGroup8, radioGroup9, radioGroup10, radioGroup11, radioGroup12, radioGroup13,radioGroupsex,radioGroupnat;
	private CheckBox checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8,
	checkBox9, checkBox10, checkBox11, checkBox12, checkBox13, checkBox14, checkBox15, checkBox16;
	private TextView messageText;
	String serv ="";
	String servt1 =""; 
	GPSTracker gps;
	TextView t1,t2, myupload;
	EditText inputPhone, income,inputName,inputOwner,inputHiname,inputMail,inputNet,inputno,
	mangname,mangphone,mangjob,eothers;	
	String qq = "";
	public static Context myCnt = null;


	TextView xdate,myx,myy,viewtext,viewtext9;
	public String mynumber;


	/**
	 * jsonParser serves the create request, while jsonData serves the lookup in AttemptLogin.
	 */
	JSONParser jsonParser = new JSONParser();
	JSONData jsonData = new JSONData();	
	private static String url_create1_product = "http://units.example/android/create_unit3.php";
	private static final String LOGIN_TIT = "http://units.example/android/listdata.php";
    /**
     * TAG_SUCTIT and TAG_SUCCESS1 name the same "success" key; TAG_MESTIT is the message key read
     * by both tasks.
     */
    private static final String TAG_SUCTIT = "success";
    private static final String TAG_MESTIT = "message";
	private static final String TAG_SUCCESS1 = "success";
	private ProgressDialog pDialog;  
	/**
	 * Each holds 1, 2 or 3 for the chosen option; a group the user never touches keeps the default
	 * 0, which is then sent as "0".
	 */
	int no1, no2, no3, no4,no5,no6,no7,no8,no9,no10,no11,no12,no13;
    EditText xmyear;
    EditText xtext;

    ImageView pic;
	String fName = "";
	private static final int IMAGE_CAPTURE = 1;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQ = 1;
	private int serverResponseCode = 0;
	private ProgressDialog dialog = null;
	private ProgressDialog pDialog1 =null;
	private ProgressDialog pDialog2 =null;
	private ProgressDialog pDialog3 =null;
	private ProgressDialog pDialog5 =null;
	private String upLoadServerUri = null;
	private String imagepath = null;
	public String xxstring;

	    
    

    /**
     * Rtxt1 holds the chosen type label and Rtxt2 the nationality label; both stay null until a
     * choice is made and are sent as they are.
     */
    String Rtxt2,Rtxt,Rtxt1,Rtxt3 ;	



    private static final String	LOG_TAG	= "MainCamera.java";
	

	String uploadFilePath = "";
	String uploadFileName = "";
	private static final String TAG = "CallCamera";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_product1);
		

		inputPhone = (EditText) findViewById(R.id.inputPhone);
		income = (EditText) findViewById(R.id.income);
		mangname = (EditText) findViewById(R.id.edittext1);
		mangphone = (EditText) findViewById(R.id.edittext2);
		mangjob = (EditText) findViewById(R.id.edittext3);
			eothers = (EditText) findViewById(R.id.others);
			
		radioGroupsex = (RadioGroup) findViewById(R.id.Sex);
		radioGroupnat = (RadioGroup) findViewById(R.id.Nat);
		radioGroup1 = (RadioGroup) findViewById(R.id.op10);
		radioGroup2 = (RadioGroup) findViewById(R.id.op20);
		radioGroup3 = (RadioGroup) findViewById(R.id.op30);
		radioGroup4 = (RadioGroup) findViewById(R.id.op40);
		radioGroup5 = (RadioGroup) findViewById(R.id.op50);
		radioGroup6 = (RadioGroup) findViewById(R.id.op60);
		radioGroup7  = (RadioGroup) findViewById(R.id.op70);
		radioGroup8 = (RadioGroup) findViewById(R.id.op80);
		radioGroup9 = (RadioGroup) findViewById(R.id.op90);
		radioGroup10 = (RadioGroup) findViewById(R.id.op100);
	    radioGroup11 = (RadioGroup) findViewById(R.id.op110);
		radioGroup12 = (RadioGroup) findViewById(R.id.op120);
		radioGroup13 = (RadioGroup) findViewById(R.id.op130);

       Button btnloc = (Button) findViewById(R.id.button89);
		Button btnCreateProduct = (Button) findViewById(R.id.btnCreateProduct);
		
		 // fName comes from the "Myuser" extra and is null if the caller did not set it; it is
		 // both sent as username and passed on after success.
		 Intent intent = getIntent();
		 TextView viewtext = (TextView) findViewById(R.id.username);

	        // The username view shows the date and time when the screen was created, in the
	        // device's default format; this text is later read back and sent as op4, so the value
	        // is the creation time, not the submit time.
	        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
	        fName = intent.getStringExtra("Myuser");
	        viewtext.setText(currentDateTimeString); 
		
		// The free-text field stays hidden until the sixth type option reveals it.
		eothers.setVisibility(View.INVISIBLE);
		
		// The first five options store fixed labels and hide the free-text field; the sixth stores
		// a marker string and shows the field so doInBackground can swap in the typed text. Hiding
		// the field again does not clear what was typed.
		radioGroupsex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.kian1) {
					Rtxt1 = "مؤسسة فردية";
					eothers.setVisibility(View.INVISIBLE);
				} else if (checkedId == R.id.kian2) {
					Rtxt1 = "شركة تضامنية";
					eothers.setVisibility(View.INVISIBLE);
				} else if (checkedId == R.id.kian3) {
					Rtxt1 = "شركة مساهمة مقفلة";
					eothers.setVisibility(View.INVISIBLE);
				} else if (checkedId == R.id.kian4) {
					Rtxt1 = "شركة ذات مسؤلية محددة";
					eothers.setVisibility(View.INVISIBLE);
				} else if (checkedId == R.id.kian5) {
					Rtxt1 = "شركة مساهمة عامة";
					eothers.setVisibility(View.INVISIBLE);
				} else if (checkedId == R.id.kian6) {
					eothers.setVisibility(View.VISIBLE);
					Rtxt1 = "xxxxxx";
				}
			}
		});

		// Only the three listed ids change Rtxt2; any other id leaves the previous value.
		radioGroupnat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.mixdata) {
					Rtxt2 = "مختلطة";
				} else if (checkedId == R.id.sadata) {
					Rtxt2 = "سعودية";
				} else if (checkedId == R.id.frgdata) {
					Rtxt2 = "غير سعودية";
				}
			}
		});


		// Same pattern for all thirteen groups: the first, second or third option gives 1, 2 or 3,
		// so checking op12 sets no1 = 2; an unmatched id leaves the value unchanged.
		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op11) {
					no1 = 1;
				} else if (checkedId == R.id.op12) {
					no1 = 2;
				} else if (checkedId == R.id.op13) {
					no1 = 3;
				}
			}
		});

		radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op21) {
					no2 = 1;
				} else if (checkedId == R.id.op22) {
					no2 = 2;
				} else if (checkedId == R.id.op23) {
					no2 = 3;
				}
			}
		});		

		radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op31) {
					no3 = 1;
				} else if (checkedId == R.id.op32) {
					no3 = 2;
				} else if (checkedId == R.id.op33) {
					no3 = 3;
				}
			}
		});	
		
		radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op41) {
					no4 = 1;
				} else if (checkedId == R.id.op42) {
					no4 = 2;
				} else if (checkedId == R.id.op43) {
					no4 = 3;
				}
			}
		});	
		
		radioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op51) {
					no5 = 1;
				} else if (checkedId == R.id.op52) {
					no5 = 2;
				} else if (checkedId == R.id.op53) {
					no5 = 3;
				}
			}
		});	
		
		radioGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op61) {
					no6 = 1;
				} else if (checkedId == R.id.op62) {
					no6 = 2;
				} else if (checkedId == R.id.op63) {
					no6 = 3;
				}
			}
		});	

		radioGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op71) {
					no7 = 1;
				} else if (checkedId == R.id.op72) {
					no7 = 2;
				} else if (checkedId == R.id.op73) {
					no7 = 3;
				}
			}
		});	
		radioGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op81) {
					no8 = 1;
				} else if (checkedId == R.id.op82) {
					no8 = 2;
				} else if (checkedId == R.id.op83) {
					no8 = 3;
				}
			}
		});	
		
		radioGroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op91) {
					no9 = 1;
				} else if (checkedId == R.id.op92) {
					no9 = 2;
				} else if (checkedId == R.id.op93) {
					no9 = 3;
				}
			}
		});	
		
		radioGroup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op101) {
					no10 = 1;
				} else if (checkedId == R.id.op102) {
					no10 = 2;
				} else if (checkedId == R.id.op103) {
					no10 = 3;
				}
			}			
		});	
		
		radioGroup11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op111) {
					no11 = 1;
				} else if (checkedId == R.id.op112) {
					no11 = 2;
				} else if (checkedId == R.id.op113) {
					no11 = 3;
				}
			}			
		});	
		
		radioGroup12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op121) {
					no12 = 1;
				} else if (checkedId == R.id.op122) {
					no12 = 2;
				} else if (checkedId == R.id.op123) {
					no12 = 3;
				}
			}			
		});
		
		
		// Last question group; no13 is sent under the asQ55 key.
		radioGroup13.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.op131) {
					no13 = 1;
				} else if (checkedId == R.id.op132) {
					no13 = 2;
				} else if (checkedId == R.id.op133) {
					no13 = 3;
				}
			}			
		});

        // Create button
		btnCreateProduct.setOnClickListener(new View.OnClickListener() {
			// An AsyncTask instance can execute only once, so each click builds a new task.
			public void onClick(View view) {
				new CreateNewProduct().execute();
			}
		});
		btnloc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The two text views are the only place the coordinates are kept; CreateNewProduct
				// reads them back as strings.
				t1 = (TextView) findViewById(R.id.messageText);
				t2 = (TextView) findViewById(R.id.messageText1);
				
				// A fresh tracker is made on every click, so each press takes a new reading.
				gps = new GPSTracker(Newprod1.this);
				 
                // check if GPS enabled  
		        if(gps.canGetLocation()){
		        	
		        	double latitude = gps.getLatitude();
		        	double longitude = gps.getLongitude();
		        	
		        	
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
	 * Runs the submission off the UI thread; the String result is null after a successful save and
	 * otherwise the message to show in a toast.
	 */
	class CreateNewProduct extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Newprod1.this);
			pDialog.setMessage("ارسال .....");
			pDialog.setIndeterminate(false);
			// Cancelable lets the user dismiss the dialog, but the task itself keeps running.
			pDialog.setCancelable(true);
			pDialog.show();
		}		



		
		
		/**
		 * Reads every value, builds the parameter list in a fixed order, posts it, and turns the
		 * "success" code into either navigation or a message.
		 */
		protected String doInBackground(String... args) {
			 String phone = inputPhone.getText().toString();
			 Log.d("xxx1", "yyyyyyyyy");
			 String Mincome = income.getText().toString();
		 		// The question codes become strings, so an untouched group is sent as "0".
		 		String Mno1 = String.valueOf(no1);
			 	String Mno2 = String.valueOf(no2);
				String Mno3 = String.valueOf(no3);
				String Mno4 = String.valueOf(no4);
				String Mno5 = String.valueOf(no5);
				String Mno6 = String.valueOf(no6);
				String Mno7 = String.valueOf(no7);
				String Mno8 = String.valueOf(no8);
				String Mno9 = String.valueOf(no9);
				String Mno10 = String.valueOf(no10);
				String Mno11 = String.valueOf(no11);
				String Mno12 = String.valueOf(no12);
				String Mno13 = String.valueOf(no13);
		        String username = fName;
		        String mangname1 = mangname.getText().toString();
		        String mangphone1 = mangphone.getText().toString();
		        String mangjob1 = mangjob.getText().toString();
				String mothers = eothers.getText().toString();

			// The date and the coordinates are read from on-screen text rather than from fields,
			// so they reflect what the views show at this moment.
			xdate = (TextView) findViewById(R.id.username);
			String sxdate = xdate.getText().toString();

				myx = (TextView) findViewById(R.id.messageText);
			myy = (TextView) findViewById(R.id.messageText1);
			String xlat = myx.getText().toString();
			String ylat = myy.getText().toString();

			// When the sixth option's marker is present, it is replaced with the text typed in
			// eothers, and that text is written back into Rtxt1.
			if(Rtxt1=="xxxxxx") { Rtxt1 = mothers;}
			String Sex = Rtxt1;
			String Nat = Rtxt2;

			Log.d("xxx4", Mno5);



			// Keys are the server's field names: the income field goes under asName, and no3 to
			// no13 map to asQ41 through asQ46 and asQ51 through asQ55, so no9 is sent as asQ51.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("username", username));
			 params.add(new BasicNameValuePair("asKian", Sex));
			 params.add(new BasicNameValuePair("asCNat", Nat));
			 params.add(new BasicNameValuePair("asName", Mincome));
			 params.add(new BasicNameValuePair("asCPhone", phone));
			 params.add(new BasicNameValuePair("asQ1", Mno1));
					params.add(new BasicNameValuePair("asQ2", Mno2));
					params.add(new BasicNameValuePair("asQ41", Mno3));
					params.add(new BasicNameValuePair("asQ42", Mno4));
					params.add(new BasicNameValuePair("asQ43", Mno5));
					params.add(new BasicNameValuePair("asQ44", Mno6));
					params.add(new BasicNameValuePair("asQ45", Mno7));
					params.add(new BasicNameValuePair("asQ46", Mno8));
					params.add(new BasicNameValuePair("asQ51", Mno9));
					params.add(new BasicNameValuePair("asQ52", Mno10));
				  params.add(new BasicNameValuePair("asQ53", Mno11));
					params.add(new BasicNameValuePair("asQ54", Mno12));
					params.add(new BasicNameValuePair("asQ55", Mno13));
			 params.add(new BasicNameValuePair("ManagerName", mangname1));
			 params.add(new BasicNameValuePair("ManagerPhone", mangphone1));
			 params.add(new BasicNameValuePair("ManagerJob", mangjob1));
			 params.add(new BasicNameValuePair("xlat", xlat));
			 params.add(new BasicNameValuePair("ylat", ylat));
			 params.add(new BasicNameValuePair("op4", sxdate));

			Log.d("xxxccc", "yyyyyyyyy");
			 // The reply is logged through toString() and then read for the success code.
			 JSONObject jsonx = jsonParser.makeHttpRequest(url_create1_product, "POST", params);
			 Log.d("hosdoc666", jsonx.toString());

			 try {
				 // getInt throws JSONException when the key is missing or not a number; that path
				 // returns the save_failed string, which is shown as a toast.
				 int success = jsonx.getInt(TAG_SUCCESS1);
				   // On 1, the next screen is opened with fName as USER_NAME and this activity is
				   // finished; the method then returns null, so no toast follows.
				   if (success == 1) {
	        	
			          Intent i = new Intent(getApplicationContext(), MontzhActivity.class);
			          i.putExtra("USER_NAME", fName);
			          startActivity(i);
			          finish();
				   }else {
					   Log.d("xxxy", jsonx.toString());
					   // optString gives the server's message when present and otherwise the
					   // save_failed resource text.
					   return jsonx.optString(TAG_MESTIT, getString(R.string.save_failed));
				   }
			 } catch (JSONException e) {
				 e.printStackTrace();
				 return getString(R.string.save_failed);
			 }
			 // Reached only through the success branch.
			 return null;
		}
        /**
         * Runs on the UI thread once the work ends: it closes the dialog, then shows the message
         * if one was returned.
         */
        protected void onPostExecute(String message) {
			pDialog.dismiss();
			if (message != null) {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Posts a fixed dat_code of "4" and the number typed in inputno, and stores the server's
	 * message in xxstring when success is 1; it always returns null.
	 */
	class AttemptLogin extends AsyncTask<String, String, String> {

		boolean failure = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Newprod1.this);
			pDialog.setMessage("انتظر.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {

			// mynumber is public and keeps the last number sent.
			mynumber = inputno.getText().toString();
			String id = "4";
			try {	            
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("dat_code", id));
				params.add(new BasicNameValuePair("num", mynumber));


				Log.d("request!", "starting");
	            JSONObject json = jsonData.makeHttpRequest(LOGIN_TIT,"POST", params);
	            	Log.d("loginResponse", json.toString());
	            // A missing or non-numeric "success" key throws, which the catch below logs,
	            // leaving xxstring unchanged.
	            int success=json.getInt(TAG_SUCTIT);
	            String xxx=Integer.toString(success);
	            	Log.d("scsc attempt",xxx);
				if (success == 1) {


					Log.d("Successfully Login!", json.toString());
					// xxstring is assigned only here, so it keeps its previous value after any
					// failed or non-1 response.
					xxstring = json.getString(TAG_MESTIT);


				}
	        }
	        catch(JSONException e)
	         {
	        	 e.printStackTrace();
	         }
 
		return null;
		}
		/**
		 * Makes the manager-name field editable again as plain text input and lets it take focus.
		 */
		public void actv() {
			mangname.setEnabled(true);
			mangname.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			mangname.setFocusable(true);
		}
		@Override
		protected void onPostExecute(final String file_url) {
			// Only closes the shared dialog; the task's result is ignored.
			pDialog.dismiss();
		}
	}



}
