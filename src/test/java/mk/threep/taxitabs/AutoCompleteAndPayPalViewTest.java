/*
 * Checks AutoCompleteAdapter against the local BookingServer, and the layout of the PayPal column
 * view k, under Robolectric. The type helper wires a fresh adapter to an AutoCompleteTextView and
 * types into it. The first two tests follow a lookup to its results or to the failure toast, and
 * check that no thread running adapter code is left behind. The last test drives k directly. The
 * server is stopped after each test, including the one that never started it.
 */
package mk.threep.taxitabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import java.util.Arrays;
import com.paypal.android.b.k;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.adapters.AutoCompleteAdapter;
import stubs.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class AutoCompleteAndPayPalViewTest {

	@After
	public void stopServer() {
		BookingServer.stop();
	}

	/**
	 * notified is a one-element array so the anonymous observer can write to it; it holds true
	 * only if the adapter had an item at its latest onChanged.
	 */
	private AutoCompleteAdapter type(String text, boolean[] notified) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoCompleteTextView field = new AutoCompleteTextView(activity);
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(activity, R.layout.row_address);
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notified[0] = adapter.getCount() > 0;
			}
		});
		field.setAdapter(adapter);
		activity.setContentView(field);
		field.setText(text);
		return adapter;
	}

	@Test
	public void typingOffersTheGeocodersMatches() throws Exception {
		BookingServer.start();
		boolean[] notified = new boolean[1];
		AutoCompleteAdapter adapter = type("High Street", notified);
		// The pause gives the background lookup time to finish, so the zero count below shows that
		// finished results are not yet in the list.
		Thread.sleep(1500);
		// fetched off the UI thread, the matches reach the list when the UI thread takes them
		assertEquals(0, adapter.getCount());
		Waits.until(() -> notified[0]);
		assertEquals(2, adapter.getCount());
		assertEquals("12 high street, bristol bs1 2aw, uk", adapter.getItem(0));
		assertEquals("bs1 2aw", adapter.getPostalCode(0));
		// and the search's thread ends
		Waits.until(AutoCompleteAndPayPalViewTest::noSearchThreadRuns);
	}

	private static boolean noSearchThreadRuns() {
		// Scans every live thread's stack for a frame whose class name starts with
		// AutoCompleteAdapter's name, which also covers its inner and anonymous classes.
		return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().startsWith(AutoCompleteAdapter.class.getName()));
	}

	@Test
	public void withTheServiceDownTheAdapterShowsItsToastAndOffersNothing() {
		// BookingServer is not started in this test, so the lookup cannot connect.
		AutoCompleteAdapter adapter = type("High Street", new boolean[1]);
		Waits.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Cannot connect to servers, please try again", ShadowToast.getTextOfLatestToast());
		assertEquals(0, adapter.getCount());
		// a failed search ends its thread too
		Waits.until(AutoCompleteAndPayPalViewTest::noSearchThreadRuns);
	}

	@Test
	public void thePayPalColumnStacksItsViewsInAnInnerLayout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		k column = new k(activity);
		View first = new View(activity), second = new View(activity);
		column.a(first);
		column.a(second);
		ViewGroup inner = (ViewGroup) first.getParent();
		assertSame(inner, second.getParent());
		assertEquals(2, inner.getChildCount());

		ColorDrawable innerBackground = new ColorDrawable(0xff00ff00);
		column.c(innerBackground);
		assertSame(innerBackground, inner.getBackground());
		column.setBackgroundDrawable(new ColorDrawable(0xff0000ff));
		assertNull(column.getBackground());

		column.d();
		assertEquals(0, inner.getChildCount());
	}
}
