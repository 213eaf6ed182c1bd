package cymevia.rdcc.unitsdatabank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginActivity extends Activity {

	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	EditText inputUser;
	EditText inputPassword;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		inputUser = (EditText) findViewById(R.id.username);
		inputPassword = (EditText) findViewById(R.id.password);
		Button btnLogin = (Button) findViewById(R.id.btnLogin);

		// button click event
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AttemptLogin().execute(inputUser.getText().toString(), inputPassword.getText().toString());
			}
		});
	}

	/**
	 * Background Async Task to sign the user in
	 * */
	class AttemptLogin extends AsyncTask<String, String, JSONObject> {

		String username;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LoginActivity.this);
			pDialog.setMessage("انتظر.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			username = args[0];
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("password", args[1]));
			return jsonParser.makeHttpRequest(AppConfig.URL_LOGIN, "POST", params);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// dismiss the dialog once done
			pDialog.dismiss();
			if (json.optInt(TAG_SUCCESS) == 1) {
				Intent i = new Intent(getApplicationContext(), MontzhActivity.class);
				i.putExtra("USER_NAME", username);
				startActivity(i);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), json.optString(TAG_MESSAGE, getString(R.string.login_failed)),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
