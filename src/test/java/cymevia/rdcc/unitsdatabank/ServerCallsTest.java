package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

	static SurveyServer server;
	static String list;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandIn.start();
		list = "http://127.0.0.1:" + server.port() + "/android/get_all_unit4.php";
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void getDataFromDBReturnsTheAnswer() {
		assertEquals("{\"success\":1,\"products\":[]}", new GetDataFromDB().getDataFromDB(list));
	}

	@Test
	public void readJsonFromUrlReturnsTheServedObject() throws Exception {
		JSONObject json = Robolectric.buildActivity(GridViewMontzh.class).get().readJsonFromUrl(list + "?dat_user=ali");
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
