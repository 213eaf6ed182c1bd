package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	ShadowLocationManager locationManager;

	@Before
	public void grantLocation() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	}

	@Test
	public void locationButtonWritesLatitudeAndLongitude() {
		locationManager.setLocationEnabled(true);
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(24.7136);
		here.setLongitude(46.6753);
		locationManager.simulateLocation(here);

		NewProductActivity form = SurveyTest.open(NewProductActivity.class, "ali");
		form.findViewById(R.id.button89).performClick();
		assertEquals("24.7136", ((TextView) form.findViewById(R.id.messageText)).getText().toString());
		assertEquals("46.6753", ((TextView) form.findViewById(R.id.messageText1)).getText().toString());
	}

	@Test
	public void withLocationOffTheDialogOpensLocationSettings() {
		locationManager.setLocationEnabled(false);

		Newprod2 form = SurveyTest.open(Newprod2.class, "ali");
		form.findViewById(R.id.button89).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(form).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
		assertEquals("", ((TextView) form.findViewById(R.id.messageText)).getText().toString());
	}
}
