/*
 * Robolectric tests for choosing an address by holding a finger on a map, and for picking an
 * airport with flight details, checking the result each activity returns. The HostGeocoder shadow
 * replaces Geocoder lookups, records the coordinates asked for and returns the list a test put in
 * answer. setUp empties that list, so no address carries over between tests. Touches are built as
 * MotionEvents and sent to the MapView. The long press and the lookups finish later, so the tests
 * use real sleeps, Waits.until, and in one test a default uncaught-exception handler to catch
 * failures on other threads.
 */
package mk.threep.taxitabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.maps.MapView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.activities.AirportsActivity;
import mk.threep.taxitabs.activities.PickOnMapActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapAndAirportsTest.HostGeocoder.class)
public class MapAndAirportsTest {

	/** The host's geocoder, answering with the addresses a test gives it. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		/**
		 * Static so the test and the shadow instance Robolectric creates share it. An empty list
		 * stands for a point with no address.
		 */
		static List<Address> answer = new ArrayList<>();
		/**
		 * The latitude and longitude of the last lookup. A test sets it to null to prove that no
		 * lookup happened.
		 */
		static double[] asked;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			asked = new double[] { latitude, longitude };
			return answer;
		}
	}

	@Before
	public void setUp() {
		HostGeocoder.answer = new ArrayList<>();
		// Puts the instrumentation into touch mode, as on a device driven by a finger.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	private PickOnMapActivity map;

	private MapView startMap() {
		// requestCode 5 is sent as an extra, and the activity gives it back as its result code.
		map = Robolectric.buildActivity(PickOnMapActivity.class, new Intent().putExtra("requestCode", 5)).setup().get();
		return map.findViewById(R.id.mapView);
	}

	/** Dispatches an event and then recycles it, as the framework does once it has been handled. */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aHeldPressLooksUpTheAddressAndDoneReturnsItWithTheHouseNumber() {
		Address address = new Address(Locale.UK);
		address.setAddressLine(0, "8 Park Street");
		address.setAddressLine(1, "Bristol BS1 5HX");
		HostGeocoder.answer.add(address);
		MapView mapView = startMap();
		assertFalse(map.findViewById(R.id.btnDone).isEnabled());
		// The finger goes down at the map centre and moves by (3, 4), which is 5 px in all. That
		// is small enough to still count as a hold, unlike the 20 px drag in the next test.
		touch(mapView, MotionEvent.ACTION_DOWN, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
		touch(mapView, MotionEvent.ACTION_MOVE, mapView.getWidth() / 2f + 3, mapView.getHeight() / 2f + 4);
		Waits.until(() -> map.findViewById(R.id.btnDone).isEnabled());
		// the pin is where the finger went down: the map's centre
		assertEquals(51.454513, HostGeocoder.asked[0], 1e-6);
		assertEquals(-2.58791, HostGeocoder.asked[1], 1e-6);
		assertEquals("8 Park Street, Bristol BS1 5HX", ((TextView) map.findViewById(R.id.txtAddress)).getText().toString());

		((EditText) map.findViewById(R.id.houseNumber)).setText("Flat 3");
		map.findViewById(R.id.btnDone).performClick();
		assertEquals(5, shadowOf(map).getResultCode());
		// The address lines are joined with ", ", and the house number is appended after a space.
		assertEquals("8 Park Street, Bristol BS1 5HX Flat 3", shadowOf(map).getResultIntent().getStringExtra("address"));
		assertTrue(map.isFinishing());
	}

	@Test
	public void aPressThatMovesOrATapIsNoLongPress() throws Exception {
		MapView mapView = startMap();
		HostGeocoder.asked = null;
		// A 20 px drag cancels the first press, and the down followed at once by up is a tap.
		// After 1300 ms neither one has led to a lookup, an enabled Done button or a toast.
		touch(mapView, MotionEvent.ACTION_DOWN, 100, 100);
		touch(mapView, MotionEvent.ACTION_MOVE, 120, 100);
		touch(mapView, MotionEvent.ACTION_DOWN, 200, 200);
		touch(mapView, MotionEvent.ACTION_UP, 200, 200);
		Thread.sleep(1300);
		shadowOf(map.getMainLooper()).idle();
		assertNull(HostGeocoder.asked);
		assertFalse(map.findViewById(R.id.btnDone).isEnabled());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aPointWithNoAddressShowsTheLocatingError() {
		MapView mapView = startMap();
		// The press is held with no up event. Because the answer list is empty, the lookup finds
		// nothing, the locating error toast appears and Done stays disabled.
		touch(mapView, MotionEvent.ACTION_DOWN, 50, 60);
		Waits.until(() -> map.getString(R.string.dialog_locating_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(map.findViewById(R.id.btnDone).isEnabled());
	}

	@Test
	public void myLocationCentresTheMapOnTheDevicesFixOnTheUiThread() throws Exception {
		// Records exceptions thrown on any thread, so a crash off the UI thread fails the test
		// instead of passing unseen. The previous handler is put back in finally.
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			MapView mapView = startMap();
			touch(mapView, MotionEvent.ACTION_UP, 10, 10);
			// chosen twice before the device has a fix
			shadowOf(map).clickMenuItem(R.id.myLocation);
			shadowOf(map).clickMenuItem(R.id.myLocation);
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(51.3827);
			fix.setLongitude(-2.7191);
			// The fix only becomes available after both menu clicks have asked for it.
			shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
			Thread.sleep(1300);
			// Just after the sleep the centre is still the start point, 51.454513 degrees, which
			// is 51454513 in microdegrees. The new centre, 51.3827 → 51382700 and -2.7191 →
			// -2719100, is awaited with Waits.until.
			assertEquals(51454513, mapView.getMapCenter().getLatitudeE6());
			Waits.until(() -> mapView.getMapCenter().getLatitudeE6() == 51382700);
			assertEquals(-2719100, mapView.getMapCenter().getLongitudeE6());
			assertEquals(18, mapView.getZoomLevel());
			// The further wait lets any later work from the doubled request run, so a crash it
			// causes would show up in crashes.
			Thread.sleep(1100);
			assertEquals(new ArrayList<Throwable>(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void theAirportPickerFiltersSelectsGoesBackAndReturnsTheFlight() {
		AirportsActivity airports = Robolectric.buildActivity(AirportsActivity.class, new Intent().putExtra("requestCode", 3)).setup().get();
		ListView list = airports.findViewById(R.id.list_airports);
		((EditText) airports.findViewById(R.id.edit_airport_search)).setText("LONDON");
		assertEquals(4, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		assertEquals("London Gatwick Airport", ((EditText) airports.findViewById(R.id.edit_airport_search)).getText().toString());
		assertEquals(View.VISIBLE, airports.findViewById(R.id.linear_airport).getVisibility());
		assertEquals(View.GONE, airports.findViewById(R.id.txt_airport).getVisibility());
		// Choosing an airport writes its name into the search box, shows the flight-details
		// section and removes the list's adapter.
		assertNull(list.getAdapter());

		// Back from the details returns to the full list of 9 airports rather than finishing the
		// activity.
		airports.onBackPressed();
		assertEquals(View.GONE, airports.findViewById(R.id.linear_airport).getVisibility());
		assertEquals(9, list.getAdapter().getCount());
		assertFalse(airports.isFinishing());

		// Row 0 of the full list is Bristol Airport. The result code 3 echoes requestCode, and the
		// terminal left blank comes back as "".
		shadowOf(list).performItemClick(0);
		((EditText) airports.findViewById(R.id.edit_airport_flight_number)).setText("BA 2491");
		((EditText) airports.findViewById(R.id.edit_airport_arriving_from)).setText("Madrid");
		airports.findViewById(R.id.btn_done).performClick();
		assertEquals(3, shadowOf(airports).getResultCode());
		Intent result = shadowOf(airports).getResultIntent();
		assertEquals("Bristol Airport", result.getStringExtra("address"));
		assertEquals("BA 2491", result.getStringExtra("flightNumber"));
		assertEquals("Madrid", result.getStringExtra("arrivingFrom"));
		assertEquals("", result.getStringExtra("terminal"));
	}
}
