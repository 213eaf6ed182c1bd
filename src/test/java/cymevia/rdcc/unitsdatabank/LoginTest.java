package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@ClassRule
	public static final StandIn standIn = new StandIn();

	static LoginActivity login(String user, String password) throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		SurveyTest.type(login, R.id.username, user);
		SurveyTest.type(login, R.id.password, password);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	@Test
	public void loginOpensTheMenuForTheUser() throws Exception {
		LoginActivity login = login("ali", "secret");
		StandIn.await(login::isFinishing);
		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(MontzhActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("ali", started.getStringExtra("USER_NAME"));
	}

	@Test
	public void loginWithoutPasswordShowsTheServersMessage() throws Exception {
		LoginActivity login = login("ali", "");
		StandIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Enter the user name and the password", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void appStartsAtTheLoginScreen() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
	}
}
