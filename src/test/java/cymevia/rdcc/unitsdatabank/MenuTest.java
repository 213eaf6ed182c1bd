package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuShowsTheUserAndHandsItToEachScreen() {
		Intent start = new Intent().putExtra("USER_NAME", "ali");
		MontzhActivity menu = Robolectric.buildActivity(MontzhActivity.class, start).setup().get();
		assertEquals("User:ali", ((TextView) menu.findViewById(R.id.textView3)).getText().toString());

		int[] buttons = { R.id.btnViewProducts, R.id.btn1, R.id.btn2, R.id.btn3 };
		Class<?>[] screens = { GridViewMontzh.class, NewProductActivity.class, Newprod2.class, Newprod1.class };
		String[] extras = { "Fulluser", "Myuser", "Myuser", "Myuser" };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals("ali", started.getStringExtra(extras[i]));
		}
	}
}
