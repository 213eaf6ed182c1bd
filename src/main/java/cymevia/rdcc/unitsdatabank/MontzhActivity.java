/*
 * Menu screen for a logged-in user. It reads the "USER_NAME" extra, shows it in a label, and wires
 * four buttons. One button opens GridViewMontzh to list this user's records, and the other three
 * open data-entry screens. Each launch passes the same user name along, under "Fulluser" for the
 * list screen and "Myuser" for the entry screens. The receiving activities read the name back
 * under those exact keys, so the keys must stay in step.
 */
package cymevia.rdcc.unitsdatabank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class MontzhActivity extends Activity{
	
		Button btnViewProducts;
		Button btnNewProduct1;
		Button btnNewProduct2;
		Button btnNewProduct3;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_montzh);
					
			btnViewProducts = (Button) findViewById(R.id.btnViewProducts);
			btnNewProduct1 = (Button) findViewById(R.id.btn1);
			btnNewProduct2 = (Button) findViewById(R.id.btn2);
			btnNewProduct3 = (Button) findViewById(R.id.btn3);
			
			TextView tvView = (TextView) findViewById(R.id.textView3);
			Intent intent = getIntent();
			String currentTime = DateFormat.getDateTimeInstance().format(new Date());
			// This is final so that the anonymous click listeners can capture it. If the extra is
			// absent, the label reads "User:null".
			final String fName = intent.getStringExtra("USER_NAME");			
			tvView.setText("User:"+fName);
			// button click event
			btnViewProducts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Show all montzh data for this user
					Intent i = new Intent(getApplicationContext(), GridViewMontzh.class);
					// GridViewMontzh reads this key in onCreate and sends it to the server as
					// "dat_user".
					i.putExtra("Fulluser", fName);
					startActivity(i);
				}
			});

			// button click event
			btnNewProduct1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Intent i = new Intent(getApplicationContext(), NewProductActivity.class);
					// The entry screens get the name under "Myuser", not "Fulluser".
					i.putExtra("Myuser", fName);
					startActivity(i);
				}
			});
			btnNewProduct2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Intent i = new Intent(getApplicationContext(), Newprod2.class);
					i.putExtra("Myuser", fName);
					startActivity(i);
				}
			});
			btnNewProduct3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Intent i = new Intent(getApplicationContext(), Newprod1.class);
					i.putExtra("Myuser", fName);
					startActivity(i);
				}
			});
		}
		

	}
