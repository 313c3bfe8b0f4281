/*
 * Robolectric tests that drive the Main activity through its tab strip, its home buttons, the
 * bookings list with its details dialog, and the contact and information pages. They check the
 * views shown, the intents started, and the state of both the local Database and the BookingServer
 * stub. setUp starts the stub and builds a fresh Main for each test, and tearDown stops the stub.
 * Helpers insert bookings, switch tabs, and open the first booking's dialog. Tests whose clicks
 * reach the booking service use Waits.until, because the result arrives after the click returns.
 */
package mk.threep.taxitabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.activities.BookingActivity;
import mk.threep.taxitabs.activities.QuoteActivity;
import mk.threep.taxitabs.objects.BookingInfo;
import mk.threep.taxitabs.utils.Database;
import mk.threep.taxitabs.utils.Variables;
import stubs.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Pick-up times in these tests are written in this pattern. The English locale keeps month
	 * names and the AM/PM marker the same whatever the machine's default locale is.
	 */
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd MMMM, yyyy @ h:mm a", Locale.ENGLISH);
	/**
	 * The controller is kept so a test can take Main through pause, stop and destroy, not just
	 * create it.
	 */
	private ActivityController<Main> mainController;
	private Main main;

	@Before
	public void setUp() throws Exception {
		BookingServer.start();
		// setup() runs create, start and resume and makes the activity visible, so its tabs and
		// buttons can be clicked straight away.
		mainController = Robolectric.buildActivity(Main.class).setup();
		main = mainController.get();
	}

	@After
	public void tearDown() {
		BookingServer.stop();
	}

	/**
	 * Clicks the index-th view of the tab strip, then idles the main looper so the posted page
	 * change runs before any assertion. The tests use 0 for home, 1 for bookings, 2 for contact
	 * and 3 for information.
	 */
	private void showTab(int index) {
		((LinearLayout) main.findViewById(R.id.linear_tab_content)).getChildAt(index).performClick();
		shadowOf(main.getMainLooper()).idle();
	}

	@Test
	public void tappingATabShowsItsPageAndMarksIt() {
		showTab(2);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		LinearLayout tabs = main.findViewById(R.id.linear_tab_content);
		// Only the chosen tab gets the tab_selected background and its pressed icon. The other
		// tabs have no background and keep the plain icon; index 1 of getCompoundDrawables() is
		// the top drawable.
		assertEquals(R.drawable.tab_selected, shadowOf(tabs.getChildAt(2).getBackground()).getCreatedFromResId());
		assertNull(tabs.getChildAt(0).getBackground());
		assertEquals(R.drawable.ic_tab_contact_pressed,
				shadowOf(((TextView) tabs.getChildAt(2)).getCompoundDrawables()[1]).getCreatedFromResId());
		assertEquals(R.drawable.ic_tab_home,
				shadowOf(((TextView) tabs.getChildAt(0)).getCompoundDrawables()[1]).getCreatedFromResId());
	}

	@Test
	public void homeButtonsOpenTheBookingFormAndTheQuoteWizard() {
		main.findViewById(R.id.btn_fragment_home_booking).performClick();
		assertEquals(BookingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.btn_fragment_home_get_quote).performClick();
		assertEquals(QuoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myBookingsListsOnlyUpcomingBookings() {
		Database db = new Database(main);
		// 86400000 ms is one day, so this booking is a day ahead and counts as upcoming.
		String future = FORMAT.format(new Date(System.currentTimeMillis() + 86400000L));
		db.insertInto("Ann", "0117", "ann@example.com", "Cash", future, "Clifton", "Bath Spa", "", "2", "");
		// new Date(0) is the epoch, long past, and "tomorrow-ish" does not fit FORMAT. Neither row
		// is listed, which leaves a count of 1.
		db.insertInto("Old", "0117", "old@example.com", "Cash", FORMAT.format(new Date(0)), "A", "B", "", "1", "");
		db.insertInto("Bad", "0117", "bad@example.com", "Cash", "tomorrow-ish", "A", "B", "", "1", "");
		showTab(1);
		ListView list = main.findViewById(R.id.list_fragment_bookings);
		assertEquals(1, list.getAdapter().getCount());
		// Adapter items are String[] rows, and index 1 holds the name given to insertInto.
		assertEquals("Ann", ((String[]) list.getAdapter().getItem(0))[1]);
		assertEquals(View.GONE, main.findViewById(R.id.txt_no_appointments).getVisibility());
	}

	@Test
	public void myBookingsShowsTheEmptyTextWithNoBookings() {
		showTab(1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_no_appointments).getVisibility());
		// With no bookings the list gets no adapter at all, rather than an empty one.
		assertNull(((ListView) main.findViewById(R.id.list_fragment_bookings)).getAdapter());
	}

	/**
	 * Stores one booking a day ahead under the given name, opens the bookings tab and clicks the
	 * first row. Returns the details dialog that the click opened.
	 */
	private AlertDialog openFirstBooking(String name) {
		String future = FORMAT.format(new Date(System.currentTimeMillis() + 86400000L));
		new Database(main).insertInto(name, "0117", "ann@example.com", "Cash", future, "Clifton", "Bath Spa", "", "2", "");
		showTab(1);
		ListView list = main.findViewById(R.id.list_fragment_bookings);
		shadowOf(list).performItemClick(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void rebookOpensTheFormWithTheRow() {
		AlertDialog details = openFirstBooking("Ann");
		TextView text = details.findViewById(R.id.txt_dialog_reservation_details);
		assertTrue(text.getText().toString().contains("From: Clifton"));
		// The neutral button is rebook. It starts BookingActivity with the clicked row passed as
		// the "data" string-array extra.
		details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(main.getMainLooper()).idle();
		Intent rebook = shadowOf(main).getNextStartedActivity();
		assertEquals(BookingActivity.class.getName(), rebook.getComponent().getClassName());
		assertEquals("Ann", rebook.getStringArrayExtra("data")[1]);
	}

	/**
	 * Fills a fresh BookingActivity's BookingInfo directly instead of typing into its fields, then
	 * confirms. It waits until exactly one entry is stored, because saving finishes after the
	 * click returns.
	 */
	private void bookOnTheForm(String name) {
		BookingActivity form = Robolectric.buildActivity(BookingActivity.class).setup().get();
		BookingInfo info = form.getBookingInfo();
		info.setFirstAndLastName(name);
		info.setPhone("0117");
		info.setEmail("sian@example.com");
		info.setPickUpTime(FORMAT.format(new Date(System.currentTimeMillis() + 86400000L)));
		info.setPickUpAddress("Clifton");
		info.setDropOffAddress("Bath Spa");
		form.findViewById(R.id.btn_confirm).performClick();
		Waits.until(() -> new Database(main).getLatestEntries().size() == 1);
	}

	@Test
	public void aBookingMadeOnTheFormIsCancelledEvenWithAnAccentedName() {
		// A name with a non-ASCII letter must reach the server unchanged and must still match when
		// the cancel request is sent.
		bookOnTheForm("Siân Llewellyn");
		assertEquals("Siân Llewellyn", BookingServer.reservations().get(0).get("name"));
		showTab(1);
		shadowOf((ListView) main.findViewById(R.id.list_fragment_bookings)).performItemClick(0);
		// The negative button cancels. Once the empty text shows, the booking must be gone from
		// both the server and the Database.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Waits.until(() -> main.findViewById(R.id.txt_no_appointments).getVisibility() == View.VISIBLE);
		assertEquals(0, BookingServer.reservations().size());
		assertEquals(0, new Database(main).getLatestEntries().size());
	}

	@Test
	public void aCancelThatEndsAfterLeavingMainStillRemovesTheBooking() throws Exception {
		bookOnTheForm("Ann Smith");
		showTab(1);
		shadowOf((ListView) main.findViewById(R.id.list_fragment_bookings)).performItemClick(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(main.getMainLooper()).idle(); // the button's click starts the cancel
		// Main is destroyed while the cancel is still running. The sleep and the second idle let
		// the background work finish and post its result, and the booking must still be removed
		// from both stores.
		mainController.pause().stop().destroy();
		Thread.sleep(1000);
		shadowOf(main.getMainLooper()).idle();
		assertEquals(0, BookingServer.reservations().size());
		assertEquals(0, new Database(main).getLatestEntries().size());
	}

	@Test
	public void cancelKeepsTheBookingWhenTheServiceRefuses() {
		// This booking is only inserted into the local Database and is never made on the stub
		// server, so the cancel is refused. The refusal shows the toast and the local row stays.
		AlertDialog details = openFirstBooking("Nobody");
		details.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Waits.until(() -> main.getString(R.string.toast_invalid_canceling).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, new Database(main).getLatestEntries().size());
	}

	@Test
	public void contactShowsTheDetailsAndItsButtonsCallMailAndBrowse() {
		showTab(2);
		// The contact page shows Variables.PHONE and Variables.URL verbatim.
		assertEquals(Variables.PHONE, ((TextView) main.findViewById(R.id.txt_fragment_contact_call)).getText().toString());
		assertEquals(Variables.URL, ((TextView) main.findViewById(R.id.txt_fragment_contact_website)).getText().toString());
		// Each button starts one intent, read back in order by getNextStartedActivity: a dial with
		// a tel: URI, a mailto with the subject string, and a view of an http link.
		main.findViewById(R.id.btn_fragment_contact_call).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + Variables.PHONE, call.getDataString());
		main.findViewById(R.id.btn_fragment_contact_email).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals("mailto:" + Variables.EMAIL, mail.getDataString());
		assertEquals(main.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		main.findViewById(R.id.btn_fragment_contact_website).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().startsWith("http"));
	}

	@Test
	public void informationShowsTheAboutText() {
		// Index 3 is the information tab.
		showTab(3);
		assertEquals(Variables.ABOUT, ((TextView) main.findViewById(R.id.txt_fragment_about_info)).getText().toString());
	}
}
