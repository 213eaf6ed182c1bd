package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	@ClassRule
	public static final StandIn standIn = new StandIn();

	static <T extends Activity> T open(Class<T> form, String user) {
		return Robolectric.buildActivity(form, new Intent().putExtra("Myuser", user)).setup().get();
	}

	static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	static void pick(Activity form, int... ids) {
		for (int id : ids) {
			((RadioButton) form.findViewById(id)).setChecked(true);
		}
	}

	/** Presses send and waits for the form to finish on the stand-in's answer */
	static Intent send(Activity form) throws Exception {
		form.findViewById(R.id.btnCreateProduct).performClick();
		StandIn.await(form::isFinishing);
		return shadowOf(form).getNextStartedActivity();
	}

	/** Sends the form, which must store one record of the given names and values and go back to the menu */
	static void assertSent(Activity form, String page, String user, String... expected) throws Exception {
		int before = standIn.server.records(page).size();
		Intent started = send(form);
		assertEquals(MontzhActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(user, started.getStringExtra("USER_NAME"));

		List<Map<String, String>> records = standIn.server.records(page);
		assertEquals(before + 1, records.size());
		Map<String, String> record = records.get(before);
		assertEquals(user, record.get("username"));
		for (int i = 0; i < expected.length; i += 2) {
			assertEquals(expected[i], expected[i + 1], record.get(expected[i]));
		}
	}

	@Test
	public void individualsSurveyIsStored() throws Exception {
		NewProductActivity form = open(NewProductActivity.class, "ali");
		type(form, R.id.inputPhone, "0501234567");
		type(form, R.id.income, "5000");
		type(form, R.id.inputHiname, "العليا");
		pick(form, R.id.outdata, R.id.frgdata, R.id.op12, R.id.op23, R.id.op31, R.id.op43, R.id.op52);
		assertSent(form, "create_units", "ali", "asPPhone", "0501234567", "asIncom", "5000", "asHi", "العليا",
				"asSex", "أنثى", "asPNat", "غير سعودي", "asType", "1",
				"asQ31", "2", "asQ32", "3", "asQ33", "1", "asQ34", "3", "asQ35", "2");
	}

	@Test
	public void longEstablishmentSurveySendsTheOtherLegalForm() throws Exception {
		Newprod1 form = open(Newprod1.class, "sara");
		type(form, R.id.income, "مخبز النور");
		type(form, R.id.inputPhone, "0550000001");
		type(form, R.id.edittext1, "خالد");
		pick(form, R.id.kian6, R.id.mixdata, R.id.op11, R.id.op72, R.id.op133);
		type(form, R.id.others, "جمعية تعاونية");
		assertSent(form, "create_unit3", "sara", "asKian", "جمعية تعاونية", "asCNat", "مختلطة", "asName", "مخبز النور",
				"asCPhone", "0550000001", "ManagerName", "خالد", "asQ1", "1", "asQ45", "2", "asQ55", "3");
	}

	@Test
	public void shortEstablishmentSurveyIsStored() throws Exception {
		Newprod2 form = open(Newprod2.class, "omar");
		type(form, R.id.income, "ورشة الأمل");
		type(form, R.id.inputPhone, "0560000002");
		type(form, R.id.edittext3, "محاسب");
		pick(form, R.id.kian4, R.id.sadata, R.id.op23, R.id.op71);
		assertSent(form, "create_unit4", "omar", "asKian", "شركة ذات مسؤلية محدودة", "asCNat", "سعودية",
				"asName", "ورشة الأمل", "asCPhone", "0560000002", "ManagerJob", "محاسب", "asQ32", "3", "asQ2", "1");
	}

	@Test
	public void surveyWithoutPhoneIsRefusedAndTheFormStaysOpenWithTheReason() throws Exception {
		NewProductActivity form = open(NewProductActivity.class, "ali");
		type(form, R.id.income, "5000");
		int before = standIn.server.records("create_units").size();
		form.findViewById(R.id.btnCreateProduct).performClick();
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Required field(s) is missing", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(before, standIn.server.records("create_units").size());
	}

	static String cell(TableLayout table, int row, int column) {
		ViewGroup cell = (ViewGroup) ((TableRow) table.getChildAt(row)).getChildAt(column);
		return ((TextView) cell.getChildAt(0)).getText().toString();
	}

	static TableLayout records(String user) throws Exception {
		GridViewMontzh list = Robolectric.buildActivity(GridViewMontzh.class, new Intent().putExtra("Fulluser", user))
				.setup().get();
		TableLayout table = (TableLayout) list.findViewById(R.id.maintable);
		StandIn.await(() -> table.getChildCount() > 0);
		return table;
	}

	@Test
	public void recordsListShowsTheUsersEstablishments() throws Exception {
		String[][] surveys = { { "huda", "مطعم الريف", "0591111111" }, { "nora", "صيدلية الشفاء", "0592222222" },
				{ "huda", "مكتبة جرير", "0593333333" } };
		for (String[] survey : surveys) {
			Newprod2 form = open(Newprod2.class, survey[0]);
			type(form, R.id.income, survey[1]);
			type(form, R.id.inputPhone, survey[2]);
			send(form);
		}
		TableLayout table = records("huda");
		assertEquals(3, table.getChildCount());
		assertEquals("المستجيب ", cell(table, 0, 1));
		assertEquals("0591111111", cell(table, 1, 0));
		assertEquals("مطعم الريف", cell(table, 1, 1));
		assertEquals("0593333333", cell(table, 2, 0));
		assertEquals("مكتبة جرير", cell(table, 2, 1));

		assertEquals(1, records("nobody").getChildCount());
	}
}
