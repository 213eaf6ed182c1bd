package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

	@ClassRule
	public static final StandIn standIn = new StandIn();

	static String listPage() {
		return "http://127.0.0.1:" + standIn.server.port() + "/android/get_all_unit4.php";
	}

	@Test
	public void getDataFromDBReturnsTheAnswer() {
		assertEquals("{\"success\":1,\"products\":[]}", new GetDataFromDB().getDataFromDB(listPage()));
	}

	@Test
	public void readJsonFromUrlReturnsTheServedObject() throws Exception {
		JSONObject json = Robolectric.buildActivity(GridViewMontzh.class).get().readJsonFromUrl(listPage() + "?dat_user=ali");
		assertEquals(1, json.getInt("success"));
		assertEquals(0, json.getJSONArray("products").length());
	}

	@Test
	public void whereNothingListensTheCallsFailAsTheirCallersExpect() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/android/get_all_unit4.php";
		assertEquals("error", new GetDataFromDB().getDataFromDB(url));
		assertEquals(0, new JSONParser().makeHttpRequest(url, "POST", new ArrayList<NameValuePair>()).length());
	}
}
