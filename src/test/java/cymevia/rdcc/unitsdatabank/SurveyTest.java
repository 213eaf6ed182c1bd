package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	static SurveyServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandIn.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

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

	static void assertBackToMenu(Intent started, String user) {
		assertEquals(MontzhActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(user, started.getStringExtra("USER_NAME"));
	}

	@Test
	public void individualsSurveyIsStored() throws Exception {
		NewProductActivity form = open(NewProductActivity.class, "ali");
		type(form, R.id.inputPhone, "0501234567");
		type(form, R.id.income, "5000");
		type(form, R.id.inputHiname, "العليا");
		pick(form, R.id.outdata, R.id.frgdata, R.id.op12, R.id.op23, R.id.op31, R.id.op43, R.id.op52);
		assertBackToMenu(send(form), "ali");

		List<Map<String, String>> records = server.records("create_units");
		assertEquals(1, records.size());
		Map<String, String> record = records.get(0);
		assertEquals("ali", record.get("username"));
		assertEquals("0501234567", record.get("asPPhone"));
		assertEquals("5000", record.get("asIncom"));
		assertEquals("العليا", record.get("asHi"));
		assertEquals("أنثى", record.get("asSex"));
		assertEquals("غير سعودي", record.get("asPNat"));
		assertEquals("2 3 1 3 2", record.get("asQ31") + " " + record.get("asQ32") + " " + record.get("asQ33") + " "
				+ record.get("asQ34") + " " + record.get("asQ35"));
	}

	@Test
	public void longEstablishmentSurveySendsTheOtherLegalForm() throws Exception {
		Newprod1 form = open(Newprod1.class, "sara");
		type(form, R.id.income, "مخبز النور");
		type(form, R.id.inputPhone, "0550000001");
		type(form, R.id.edittext1, "خالد");
		pick(form, R.id.kian6, R.id.mixdata, R.id.op11, R.id.op72, R.id.op133);
		type(form, R.id.others, "جمعية تعاونية");
		assertBackToMenu(send(form), "sara");

		List<Map<String, String>> records = server.records("create_unit3");
		assertEquals(1, records.size());
		Map<String, String> record = records.get(0);
		assertEquals("sara", record.get("username"));
		assertEquals("جمعية تعاونية", record.get("asKian"));
		assertEquals("مختلطة", record.get("asCNat"));
		assertEquals("مخبز النور", record.get("asName"));
		assertEquals("0550000001", record.get("asCPhone"));
		assertEquals("خالد", record.get("ManagerName"));
		assertEquals("1", record.get("asQ1"));
		assertEquals("2", record.get("asQ45"));
		assertEquals("3", record.get("asQ55"));
	}

	@Test
	public void shortEstablishmentSurveyIsStored() throws Exception {
		Newprod2 form = open(Newprod2.class, "omar");
		type(form, R.id.income, "ورشة الأمل");
		type(form, R.id.inputPhone, "0560000002");
		type(form, R.id.edittext3, "محاسب");
		pick(form, R.id.kian4, R.id.sadata, R.id.op23, R.id.op71);
		assertBackToMenu(send(form), "omar");

		List<Map<String, String>> records = server.records("create_unit4");
		Map<String, String> record = records.get(records.size() - 1);
		assertEquals("omar", record.get("username"));
		assertEquals("شركة ذات مسؤلية محدودة", record.get("asKian"));
		assertEquals("سعودية", record.get("asCNat"));
		assertEquals("ورشة الأمل", record.get("asName"));
		assertEquals("0560000002", record.get("asCPhone"));
		assertEquals("محاسب", record.get("ManagerJob"));
		assertEquals("3", record.get("asQ32"));
		assertEquals("1", record.get("asQ2"));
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

	@Test
	public void surveyWithoutPhoneIsRefusedAndTheFormCloses() throws Exception {
		NewProductActivity form = open(NewProductActivity.class, "ali");
		type(form, R.id.income, "5000");
		int before = server.records("create_units").size();
		form.findViewById(R.id.btnCreateProduct).performClick();
		StandIn.await(form::isFinishing);
		assertEquals(before, server.records("create_units").size());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}
}
