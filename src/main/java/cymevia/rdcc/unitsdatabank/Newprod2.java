/*
 * Runs a data-entry form whose radio groups, text fields and a location button feed a single POST
 * request that a background task sends to a server script. Radio listeners store either a fixed
 * Arabic label (Rtxt1, Rtxt2) or a code from 1 to 3 (no1 to no7) in activity fields, and the
 * location button writes latitude and longitude into two text views. CreateNewProduct reads all of
 * these when it runs, builds the parameters and checks the JSON "success" value. On success it
 * opens MontzhActivity with the user name and closes this screen. On failure it returns a message
 * that onPostExecute shows as a toast. AttemptLogin posts a fixed code and a number to a second
 * script and keeps the returned message in xxstring.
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

/**
 * Every answer the user gives is held in the fields below until submit, so the order in which the
 * user fills the form does not matter.
 */
public class Newprod2 extends Activity {
    // Progress Dialog
    private ProgressDialog pDialog;
    RadioGroup radioGroup3;
    RadioGroup radioGroup1;
    RadioGroup radioGroupnat;
    RadioGroup radioGroupsex;
    RadioGroup radioGroup2;
    RadioGroup radioGroup4;
    GPSTracker gps;
    RadioGroup radioGroup5;
    RadioGroup radioGroup6;
    RadioGroup radioGroup7;
    EditText inputName;
    EditText inputOwner;
    EditText inputPhone;
    EditText inputno;
    EditText inputNet;
    EditText income;
    EditText inputMail;
    EditText inputHiname;
    EditText mangname;
    EditText mangphone;
    EditText mangjob;
    EditText xtext;
    TextView xdate;
    TextView myx;
    TextView myy;
    String Rtxt;
    /**
     * Holds the label chosen in the Sex radio group and is posted as asKian. It stays null until a
     * button in that group is chosen.
     */
    String Rtxt1;
    /**
     * Holds the label chosen in the Nat radio group and is posted as asCNat. It stays null until a
     * choice is made.
     */
    String Rtxt2;
    String Rtxt3;
    TextView myupload;
    TextView viewtext,viewtext9;
    public static Context myCnt = null;
    EditText xmyear;
    /**
     * Each holds 1, 2 or 3 from its radio group listener and keeps the int default of 0 until an
     * answer is picked, so an unanswered question is posted as "0".
     */
    int no1, no2, no3, no4, no5, no6, no7;
    /**
     * Set by AttemptLogin to the server's "message" value, but only when that reply has success
     * equal to 1.
     */
    public String xxstring;
    public String mynumber;
    private TextView messageText;
    TextView t1, t2;

    ImageView pic;
    String serv = "";
    String servt1 = "";
    String qq = "";
    // JSON parser class
    JSONParser jsonParser = new JSONParser();
    JSONData jsonData = new JSONData();
    // url to create new product
    private static String url_create1_product = "http://survey-server.example/android/create_unit4.php";
    String fName = "";

    private CheckBox c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16;
    private RadioGroup radioGroup;

    private static final String TAG = "CallCamera";
    private static final int CAPTURE_IMAGE_ACTIVITY_REQ = 1;
    private static final int IMAGE_CAPTURE = 1;
    private static final String LOG_TAG = "MainCamera.java";

    private static final String LOGIN_TIT = "http://survey-server.example/android/listdata.php";
    private static final String TAG_SUCTIT = "success";
    /**
     * The reply key read by both tasks: AttemptLogin stores it, and CreateNewProduct shows it when
     * a save fails.
     */
    private static final String TAG_MESTIT = "message";
    /**
     * Holds the same key text as TAG_SUCTIT and is used to read the create reply.
     */
    private static final String TAG_SUCCESS1 = "success";

    private int serverResponseCode = 0;
    private ProgressDialog dialog = null;
    private ProgressDialog pDialog1 = null;
    private ProgressDialog pDialog2 = null;
    private ProgressDialog pDialog3 = null;
    private ProgressDialog pDialog5 = null;
    private String upLoadServerUri = null;
    private String imagepath = null;
    String uploadFilePath = "";
    String uploadFileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below, because the listeners and the submit
        // task read these views by id.
        setContentView(R.layout.add_product2);
        inputPhone = (EditText) findViewById(R.id.inputPhone);
        income = (EditText) findViewById(R.id.income);
        mangname = (EditText) findViewById(R.id.edittext1);
        mangphone = (EditText) findViewById(R.id.edittext2);
        mangjob = (EditText) findViewById(R.id.edittext3);
        radioGroupsex = (RadioGroup) findViewById(R.id.Sex);
        radioGroupnat = (RadioGroup) findViewById(R.id.Nat);
        radioGroup1 = (RadioGroup) findViewById(R.id.op10);
        radioGroup2 = (RadioGroup) findViewById(R.id.op20);
        radioGroup3 = (RadioGroup) findViewById(R.id.op30);
        radioGroup4 = (RadioGroup) findViewById(R.id.op40);
        radioGroup5 = (RadioGroup) findViewById(R.id.op50);
        radioGroup6 = (RadioGroup) findViewById(R.id.op60);
        radioGroup7 = (RadioGroup) findViewById(R.id.op70);
        Button btnloc = (Button) findViewById(R.id.button89);
        Button btnCreateProduct = (Button) findViewById(R.id.btnCreateProduct);

        Intent intent = getIntent();
        // This TextView shows the date and time of screen creation, and CreateNewProduct reads it
        // back by the same id and posts it as op4.
        TextView viewtext = (TextView) findViewById(R.id.username);
        // Formatted once, in the device's default locale and date style, so the posted value is
        // the time the form opened, not the time it was sent.
        final String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        // The logged-in user passed in by the caller. It is null if the "Myuser" extra is absent,
        // and it is both posted as username and forwarded to the next screen.
        fName = intent.getStringExtra("Myuser");

        viewtext.setText(currentDateTimeString);


        radioGroupsex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                // The labels are fixed text, so the value the server receives depends only on
                // which button id is checked.
                if (checkedId == R.id.kian1) {
                    Rtxt1 = "مؤسسة فردية";
                } else if (checkedId == R.id.kian2) {
                    Rtxt1 = "شركة تضامنية";
                } else if (checkedId == R.id.kian3) {
                    Rtxt1 = "شركة مساهمة مقفلة";
                } else if (checkedId == R.id.kian4) {
                    Rtxt1 = "شركة ذات مسؤلية محدودة";
                }
            }
        });


        radioGroupnat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.mixdata) {
                    Rtxt2 = "مختلطة";
                } else if (checkedId == R.id.sadata) {
                    Rtxt2 = "سعودية";
                } else if (checkedId == R.id.frgdata) {
                    Rtxt2 = "غير سعودية";
                }
            }
        });

        // Maps the buttons op11, op12 and op13 to 1, 2 and 3. For example, checking op12 sets no1
        // to 2, which is posted as asQ31="2".
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op11) {
                    no1 = 1;
                } else if (checkedId == R.id.op12) {
                    no1 = 2;
                } else if (checkedId == R.id.op13) {
                    no1 = 3;
                }
            }
        });


        // Same mapping for group op20 into no2, which is posted as asQ32.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op21) {
                    no2 = 1;
                } else if (checkedId == R.id.op22) {
                    no2 = 2;
                } else if (checkedId == R.id.op23) {
                    no2 = 3;
                }
            }
        });

        // Same mapping for group op30 into no3, which is posted as asQ33.
        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op31) {
                    no3 = 1;
                } else if (checkedId == R.id.op32) {
                    no3 = 2;
                } else if (checkedId == R.id.op33) {
                    no3 = 3;
                }
            }
        });


        // Same mapping for group op40 into no4, which is posted as asQ34.
        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op41) {
                    no4 = 1;
                } else if (checkedId == R.id.op42) {
                    no4 = 2;
                } else if (checkedId == R.id.op43) {
                    no4 = 3;
                }
            }
        });

        // Same mapping for group op50 into no5, which is posted as asQ35.
        radioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op51) {
                    no5 = 1;
                } else if (checkedId == R.id.op52) {
                    no5 = 2;
                } else if (checkedId == R.id.op53) {
                    no5 = 3;
                }
            }
        });

        // Maps group op60 into no6. Unlike groups 1 to 5, it is posted as asQ1.
        radioGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op61) {
                    no6 = 1;
                } else if (checkedId == R.id.op62) {
                    no6 = 2;
                } else if (checkedId == R.id.op63) {
                    no6 = 3;
                }
            }
        });


        // Maps group op70 into no7, which is posted as asQ2.
        radioGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is the RadioButton selected
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.op71) {
                    no7 = 1;
                } else if (checkedId == R.id.op72) {
                    no7 = 2;
                } else if (checkedId == R.id.op73) {
                    no7 = 3;
                }
            }
        });


        // Send the form
        btnCreateProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An AsyncTask instance can be executed only once, so each click builds a new
                // task. Each click therefore sends its own request.
                new CreateNewProduct().execute();
            }
        });

        btnloc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Show Alert with Latitude and Longitude
                t1 = (TextView) findViewById(R.id.messageText);
                t2 = (TextView) findViewById(R.id.messageText1);

                // Creates a fresh tracker on each press and reads the location it reports at that
                // moment.
                gps = new GPSTracker(Newprod2.this);
                // check if GPS enabled
                if (gps.canGetLocation()) {

                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    // These two views are the only source of xlat and ylat. If this button is
                    // never pressed, the submission sends whatever text the layout gave them.
                    t1.setText(String.valueOf(latitude));
                    t2.setText(String.valueOf(longitude));

                    Toast.makeText(getApplicationContext(),
                            "Your Location is - \nLat: " + latitude + "\nLong: " + longitude, Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Can't get user's current location
                    gps.showSettingsAlert();
                }
            }
        });

    }

    /**
     * Looks up a record by the number typed in inputno and keeps the server's message in xxstring.
     * It uses the same pDialog field as CreateNewProduct.
     */
    class AttemptLogin extends AsyncTask<String, String, String> {

        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pDialog reference, so a dialog left by an earlier task is no
            // longer reachable through this field.
            pDialog = new ProgressDialog(Newprod2.this);
            pDialog.setMessage("انتظر.....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Check for success tag
            int success;
            mynumber = inputno.getText().toString();
            // The lookup always sends dat_code "4" together with the typed number.
            String id = "4";

            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("dat_code", id));
                params.add(new BasicNameValuePair("num", mynumber));

                Log.d("request!", "starting");

                JSONObject json = jsonData.makeHttpRequest(LOGIN_TIT, "POST", params);
                Log.d("jdoe", json.toString());
                // If the reply has no "success" key, getInt throws JSONException. That is caught
                // below, and xxstring keeps its previous value.
                success = json.getInt(TAG_SUCTIT);
                String xxx = Integer.toString(success);
                Log.d("scsc attempt", xxx);
                if (success == 1) {
                    Log.d("Successfully Login!", json.toString());
                    xxstring = json.getString(TAG_MESTIT);
                }
            } // try end
            catch (JSONException e) {
                e.printStackTrace();
            }

            // Always returns null. The only output is xxstring.
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            pDialog.dismiss();
        }
    }

    class CreateNewProduct extends AsyncTask<String, String, String> {

        // before creating product
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a cancelable progress dialog that onPostExecute dismisses whether the save
            // worked or not.
            pDialog = new ProgressDialog(Newprod2.this);
            pDialog.setMessage("ارسال .....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        // creating product
        @Override
        protected String doInBackground(String... args) {

            // Every value is read as it is at the moment the task runs, so edits made after
            // pressing the button are not included.
            String phone = inputPhone.getText().toString();
            Log.d("xxx1", "yyyyyyyyy");
            String Sex = Rtxt1;
            String Nat = Rtxt2;
            String Mincome = income.getText().toString();
            // String.valueOf turns each code into text. For example, no1=3 gives "3", and an
            // unanswered group gives "0".
            String Mno1 = String.valueOf(no1);
            String Mno2 = String.valueOf(no2);
            String Mno3 = String.valueOf(no3);
            String Mno4 = String.valueOf(no4);
            String Mno5 = String.valueOf(no5);
            String Mno6 = String.valueOf(no6);
            String Mno7 = String.valueOf(no7);
            String username = fName;
            String mangname1 = mangname.getText().toString();
            String mangphone1 = mangphone.getText().toString();
            String mangjob1 = mangjob.getText().toString();
            // Reads back the creation time shown in the username view. It is posted as op4.
            xdate = (TextView) findViewById(R.id.username);
            String sxdate = xdate.getText().toString();
            myx = (TextView) findViewById(R.id.messageText);
		
            myy = (TextView) findViewById(R.id.messageText1);
            // The coordinates are sent exactly as displayed, which is Double.toString text, for
            // example "24.7136".
            String xlat = myx.getText().toString();
            String ylat = myy.getText().toString();
            Log.d("xxx4", Mno5);

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The parameter keys must match what the server script reads. The income field is sent
            // under asName, and phone under asCPhone.
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("asKian", Sex));
            params.add(new BasicNameValuePair("asCNat", Nat));
            params.add(new BasicNameValuePair("asName", Mincome));
            params.add(new BasicNameValuePair("asCPhone", phone));
            // The first five answers go to asQ31 through asQ35, and the sixth and seventh go to
            // asQ1 and asQ2.
            params.add(new BasicNameValuePair("asQ31", Mno1));
            params.add(new BasicNameValuePair("asQ32", Mno2));
            params.add(new BasicNameValuePair("asQ33", Mno3));
            params.add(new BasicNameValuePair("asQ34", Mno4));
            params.add(new BasicNameValuePair("asQ35", Mno5));
            params.add(new BasicNameValuePair("asQ1", Mno6));
            params.add(new BasicNameValuePair("asQ2", Mno7));
            params.add(new BasicNameValuePair("ManagerName", mangname1));
            params.add(new BasicNameValuePair("ManagerPhone", mangphone1));
            params.add(new BasicNameValuePair("ManagerJob", mangjob1));
            params.add(new BasicNameValuePair("xlat", xlat));
            params.add(new BasicNameValuePair("ylat", ylat));
            params.add(new BasicNameValuePair("op4", sxdate));

            Log.d("xxxccc", "yyyyyyyyy");

            // getting JSON Object
            JSONObject jsonx = jsonParser.makeHttpRequest(url_create1_product, "POST", params);
            // check log cat from response
            Log.d("hosdoc666", jsonx.toString());

            // check for success tag
            try {
                // Only success equal to 1 counts as saved. Any other number takes the failure
                // branch, and a missing key throws into the catch below.
                int success = jsonx.getInt(TAG_SUCCESS1);
                if (success == 1) {
                    // successfully created product
                    Intent i = new Intent(getApplicationContext(), MontzhActivity.class);
                    // Passes the same user name on, so the next screen can keep working for that
                    // user.
                    i.putExtra("USER_NAME", fName);
                    startActivity(i);
                    // closing this screen
                    finish();
                } else {
                    // failed to create product: the form stays open and shows why
                    Log.d("xxxy", jsonx.toString());
                    // Uses the server's "message" text when present, and otherwise the save_failed
                    // resource string. Either way the form stays open with its entries.
                    return jsonx.optString(TAG_MESTIT, getString(R.string.save_failed));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply without a readable "success" value is treated as a failed save, with the
                // generic message.
                return getString(R.string.save_failed);
            }

            // Null signals success, so onPostExecute dismisses the dialog without a toast.
            return null;
        }

        // after completing background task
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog once done, and show why the record was not saved
            pDialog.dismiss();
            // A non-null result is always a failure reason from doInBackground, so it is shown to
            // the user as a long toast.
            if (message != null) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
