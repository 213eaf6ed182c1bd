package cymevia.rdcc.unitsdatabank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubs.SurveyServer;

/** Runs the survey server's stand-in and points the app's hosts at it through the proxy setting */
class StandIn extends ExternalResource {

	SurveyServer server;

	@Override
	protected void before() throws IOException {
		server = new SurveyServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper until the app's background work has done what is awaited */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
