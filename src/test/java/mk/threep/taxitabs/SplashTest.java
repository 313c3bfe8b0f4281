/*
 * Robolectric tests of the Splash activity. With BookingServer running, Splash must open Main and
 * fill the static Variables fields with the company's phone, email, web address and about text. If
 * Splash is finished early, nothing may be started. With no server running, Main must still open
 * and a PHONE value set beforehand must be kept.
 */
package mk.threep.taxitabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import mk.threep.taxitabs.utils.Variables;
import stubs.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * BookingServer.stop() does nothing to the sockets when no server was started, so this also
	 * runs safely after the test that never starts one; it also clears any kept reservations.
	 */
	@After
	public void stopServer() {
		BookingServer.stop();
	}

	@Test
	public void readsTheCompanyInfoAndOpensMain() throws Exception {
		BookingServer.start();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// nextStarted idles the main looper and moves its clock on 100 ms per pass. It polls for
		// up to 15 s of real time, so results posted from background threads and delayed posts
		// both run before the check.
		Intent next = Waits.nextStarted(splash);
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertEquals("0117 496 0142", Variables.PHONE);
		assertEquals("bookings@taxi-info.example", Variables.EMAIL);
		assertEquals("http://taxi-info.example/", Variables.URL);
		assertEquals(true, Variables.ABOUT.startsWith("A family-run Bristol taxi"));
	}

	@Test
	public void backDuringTheFetchOpensNoMain() throws Exception {
		BookingServer.start();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.finish(); // what Back does; Robolectric's onBackPressed skips the activity's own finish()
		// The real-time sleep gives background threads time to get their replies back. The 2 s
		// idle then runs anything they posted, so a late start of Main would show up before the
		// null check.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void opensMainWithTheDefaultsWhenTheServiceIsDown() {
		// BookingServer is never started here, so the server requests fail; this value is the one
		// the test expects to survive.
		Variables.PHONE = "01000000000";
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = Waits.nextStarted(splash);
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertEquals("01000000000", Variables.PHONE);
	}
}
