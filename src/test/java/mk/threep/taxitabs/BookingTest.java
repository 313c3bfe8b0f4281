/*
 * Drives BookingActivity under Robolectric against the local BookingServer, which records each
 * posted reservation as a map of form fields. Helpers tap rows, pick menu items and press an
 * editor's Done, idling the main looper after each so dialogs, fragment transactions and the
 * back-stack listener have run before assertions. Tests cover each editor, the date and time
 * limits, confirm's required fields, posting and local storage, paying a quote with PayPal or
 * cash, and refilling the form from a stored row. Some tests set fields straight on the shared
 * BookingInfo and call setBookingInfo to skip the editors.
 */
package mk.threep.taxitabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.paypal.android.PayPalCheckout;
import java.util.Calendar;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.activities.BookingActivity;
import mk.threep.taxitabs.activities.PickOnMapActivity;
import mk.threep.taxitabs.objects.BookingInfo;
import mk.threep.taxitabs.utils.Database;
import stubs.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	private BookingActivity booking;

	@Before
	public void setUp() throws Exception {
		// Each test starts with the service up; tests about failure stop it themselves.
		BookingServer.start();
		// as when a person taps the screen
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// setup() takes the activity through its start-up, so onCreate has filled the rows before
		// each test.
		booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		BookingServer.stop();
		// answer is static, so it is put back to refusing payment after every test, keeping a
		// paying answer from leaking into the next test.
		PayPalCheckout.answer = (amount, currency) -> false;
	}

	private void idle() {
		// Runs what is queued on the main looper, so posted work such as committed fragment
		// transactions and listener calls has happened.
		shadowOf(booking.getMainLooper()).idle();
	}

	private View click(int row) {
		booking.findViewById(row).performClick();
		idle();
		return editor();
	}

	private View editor() {
		// Looks in layout_booking, where showFragment puts every editor; null means the form
		// itself is showing.
		return booking.getSupportFragmentManager().findFragmentById(R.id.layout_booking) == null ? null
				: booking.getSupportFragmentManager().findFragmentById(R.id.layout_booking).getView();
	}

	private View chooseFromMenu(int row, int item) {
		click(row);
		// Items are chosen by position in the latest alert dialog, matching the positions the
		// activity's menu handlers test.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
		return editor();
	}

	private void done(View editor) {
		// Every editor is closed with its btn_done; an editor that refuses its input stays shown.
		editor.findViewById(R.id.btn_done).performClick();
		idle();
	}

	private String row(int id) {
		return ((TextView) booking.findViewById(id)).getText().toString();
	}

	private static void type(View editor, int id, String text) {
		((EditText) editor.findViewById(id)).setText(text);
	}

	/**
	 * Name and phone go into the editor's edit_address and edit_number fields. An email without a
	 * domain is refused with an error and the editor stays; the account button reveals the account
	 * fields and makes the payment "Account". A second activity built afterwards starts with the
	 * same details, so they reached the preferences onCreate reads.
	 */
	@Test
	public void myInfoChecksTheEmailSavesTheDetailsAndShowsThemNextTime() {
		View info = click(R.id.edit_my_info);
		type(info, R.id.edit_address, "Ann Smith");
		type(info, R.id.edit_number, "07700 900123");
		type(info, R.id.edit_email, "ann@");
		done(info);
		assertEquals(booking.getString(R.string.hint_valid_email), ((EditText) info.findViewById(R.id.edit_email)).getError().toString());
		type(info, R.id.edit_email, "ann@example.com");
		info.findViewById(R.id.btn_account).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.edit_account_name).getVisibility());
		type(info, R.id.edit_account_name, "Acme Ltd");
		type(info, R.id.edit_account_number, "A-17");
		done(info);
		assertNull(editor());
		assertEquals(View.VISIBLE, booking.findViewById(R.id.scroll_booking).getVisibility());
		assertEquals("Ann Smith, 07700 900123, ann@example.com (Account)", row(R.id.edit_my_info));

		BookingActivity again = Robolectric.buildActivity(BookingActivity.class).setup().get();
		BookingInfo saved = again.getBookingInfo();
		assertEquals("Ann Smith", saved.getFirstAndLastName());
		assertEquals("Account", saved.getPayment());
		assertEquals("A-17", saved.getAccNumber());
	}

	/**
	 * Opens the date picker, sets and accepts the date, and goes on to the time only if a
	 * TimePickerDialog is now the latest dialog, which happens only when the date was accepted.
	 */
	private void pickTime(Calendar when) {
		click(R.id.edit_pickup_time);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest instanceof TimePickerDialog) {
			((TimePickerDialog) latest).updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
			((TimePickerDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
	}

	/**
	 * Two days back fails on the date. Ten minutes ahead passes the date but misses the 30-minute
	 * margin. Adding two months to that passes both earlier checks but lies past one month. None
	 * of these stores a time. Tomorrow at 15:30 is stored in English as the date, " @ " and a
	 * 12-hour time.
	 */
	@Test
	public void pickUpTimeRefusesThePastAndTooFarAheadAndStoresAValidTime() {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, -2);
		pickTime(when);
		assertEquals(booking.getString(R.string.toast_invalid_date), ShadowToast.getTextOfLatestToast());
		when = Calendar.getInstance();
		when.add(Calendar.MINUTE, 10);
		pickTime(when);
		assertEquals(booking.getString(R.string.toast_invalid_time_early), ShadowToast.getTextOfLatestToast());
		when.add(Calendar.MONTH, 2);
		pickTime(when);
		assertEquals(booking.getString(R.string.toast_invalid_time_month), ShadowToast.getTextOfLatestToast());
		assertEquals("", row(R.id.edit_pickup_time));

		when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 1);
		when.set(Calendar.HOUR_OF_DAY, 15);
		when.set(Calendar.MINUTE, 30);
		pickTime(when);
		assertEquals(new java.text.SimpleDateFormat("dd MMMM, yyyy", java.util.Locale.ENGLISH).format(when.getTime()) + " @ 3:30 PM",
				row(R.id.edit_pickup_time));
	}

	/**
	 * The text is put in the address field and focus given to it before the search button is
	 * pressed.
	 */
	private void pressSearch(View search, String text) {
		EditText address = search.findViewById(R.id.edit_address);
		address.setText(text);
		address.requestFocus();
		shadowOf(booking).setCurrentFocus(address); // Robolectric's Activity keeps its own focus
		search.findViewById(R.id.btn_search).performClick();
	}

	private ListView search(View search, String text) {
		pressSearch(search, text);
		ListView list = search.findViewById(R.id.list_addresses);
		// The list gets an adapter only once the background search has ended, whether with matches
		// or with none.
		Waits.until(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Picking the first of the two matches and adding "Flat 2" as the number gives the address,
	 * then the number, joined by a comma.
	 */
	@Test
	public void pickUpAddressSearchFindsAddressesThroughTheGeocoder() {
		View search = chooseFromMenu(R.id.edit_pickpup_address, 0);
		ListView list = search(search, "High Street");
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		type(search, R.id.edit_number, "Flat 2");
		done(search);
		assertEquals("12 high street, bristol bs1 2aw, uk, Flat 2", row(R.id.edit_pickpup_address));
	}

	@Test
	public void withTheServiceDownTheAddressSearchEndsInAnEmptyList() {
		// Stopped before the editor opens, so the search fails; the list still gets an empty
		// adapter and the progress view ends hidden.
		BookingServer.stop();
		View search = chooseFromMenu(R.id.edit_pickpup_address, 0);
		assertEquals(0, search(search, "High Street").getAdapter().getCount());
		assertEquals(View.GONE, search.findViewById(R.id.progress_address).getVisibility());
	}

	/**
	 * Back is pressed while the search is still running; after the search has had time to end, the
	 * form shows again with no editor and an unchanged pick-up row.
	 */
	@Test
	public void leavingAnAddressSearchThatIsStillRunningKeepsTheForm() throws Exception {
		View search = chooseFromMenu(R.id.edit_pickpup_address, 0);
		pressSearch(search, "High Street");
		booking.onBackPressed();
		Thread.sleep(1000);
		idle();
		assertNull(editor());
		assertEquals("", row(R.id.edit_pickpup_address));
	}

	/**
	 * Item 1 opens the airports with validation, so Done is first refused with the required error
	 * on the flight number. With the flight and its origin filled, the row shows both in brackets
	 * after the airport.
	 */
	@Test
	public void pickUpFromAnAirportNeedsTheFlightDetails() {
		View airports = chooseFromMenu(R.id.edit_pickpup_address, 1);
		type(airports, R.id.edit_airport_search, "gatwick");
		ListView list = airports.findViewById(R.id.list_airports);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertEquals(View.VISIBLE, airports.findViewById(R.id.linear_airport).getVisibility());
		done(airports);
		assertEquals(booking.getString(R.string.hint_required), ((EditText) airports.findViewById(R.id.edit_airport_flight_number)).getError().toString());
		type(airports, R.id.edit_airport_flight_number, "BA 2491");
		type(airports, R.id.edit_airport_arriving_from, "Madrid");
		done(airports);
		assertEquals("London Gatwick Airport (BA 2491, Madrid)", row(R.id.edit_pickpup_address));
	}

	/**
	 * Done on the pick-up address search goes through setBookingInfo while that editor is still
	 * current, which clears the flight, so the reservation carries empty flight fields.
	 */
	@Test
	public void aStreetPickUpAfterAnAirportSendsNoFlight() {
		View airports = chooseFromMenu(R.id.edit_pickpup_address, 1);
		type(airports, R.id.edit_airport_search, "gatwick");
		shadowOf((ListView) airports.findViewById(R.id.list_airports)).performItemClick(0);
		type(airports, R.id.edit_airport_flight_number, "KL 1055");
		type(airports, R.id.edit_airport_arriving_from, "Amsterdam");
		done(airports);
		View search = chooseFromMenu(R.id.edit_pickpup_address, 0);
		type(search, R.id.edit_address, "8 Park Street");
		done(search);
		assertEquals("8 Park Street", row(R.id.edit_pickpup_address));
		fill("01 January, 2030 @ 9:00 AM");
		click(R.id.btn_confirm);
		sent();
		assertEquals("", BookingServer.reservations().get(0).get("flightNo"));
		assertEquals("", BookingServer.reservations().get(0).get("flightArr"));
	}

	@Test
	public void pickUpOnTheMapTakesTheMapsAddress() {
		booking.getBookingInfo().setFlightNumber("KL 1055"); // of an earlier airport pick-up
		chooseFromMenu(R.id.edit_pickpup_address, 2);
		Intent map = shadowOf(booking).getNextStartedActivity();
		assertEquals(PickOnMapActivity.class.getName(), map.getComponent().getClassName());
		int requestCode = map.getIntExtra("requestCode", 0);
		// receiveResult's second argument is the result code, so passing the request code meets
		// the activity's check that the two are equal. The row shows only the map's address,
		// without a bracketed flight, since the flight set above is cleared.
		shadowOf(booking).receiveResult(map, requestCode, new Intent().putExtra("address", "Park Street, Bristol 8"));
		assertEquals("Park Street, Bristol 8", row(R.id.edit_pickpup_address));
	}

	@Test
	public void viaAndDropOffTakeAnAirportOrAnAddress() {
		// Via uses the airports without validation, so the first airport is accepted with no
		// flight details; filling the drop-off afterwards leaves via as it was.
		View via = chooseFromMenu(R.id.edit_via_address, 1);
		shadowOf((ListView) via.findViewById(R.id.list_airports)).performItemClick(0);
		done(via);
		assertEquals("Bristol Airport", row(R.id.edit_via_address));

		View dropOff = chooseFromMenu(R.id.edit_dropoff_address, 0);
		type(dropOff, R.id.edit_address, "Bath Spa station");
		done(dropOff);
		assertEquals("Bath Spa station", row(R.id.edit_dropoff_address));
		assertEquals("Bristol Airport", row(R.id.edit_via_address));
	}

	@Test
	public void passengersAndNotesAreChosen() {
		click(R.id.edit_passengers);
		// Item 2 of the passengers menu is stored as "3".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("3", row(R.id.edit_passengers));
		// Ticking the return box puts the return-journey label before the typed notes.
		View notes = click(R.id.edit_notes);
		((CheckBox) notes.findViewById(R.id.check_return_journey)).setChecked(true);
		type(notes, R.id.edit_additional_notes, "Back at 6pm");
		done(notes);
		assertEquals("Return journey. Back at 6pm", row(R.id.edit_notes));
	}

	/**
	 * Sets the required details straight on the activity's BookingInfo and redraws the rows. The
	 * time is taken as given, so a fixed date can be used without the pickers.
	 */
	private void fill(String pickUpTime) {
		BookingInfo info = booking.getBookingInfo();
		info.setFirstAndLastName("Ann Smith");
		info.setPhone("07700 900123");
		info.setEmail("ann@example.com");
		info.setPickUpTime(pickUpTime);
		info.setPickUpAddress("Clifton");
		info.setDropOffAddress("Bath Spa");
		booking.setBookingInfo(info);
	}

	@Test
	public void confirmRefusesMissingDetails() {
		click(R.id.btn_confirm);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(booking.getString(R.string.hint_my_info)));
		fill("");
		click(R.id.btn_confirm);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(booking.getString(R.string.hint_pickup_date_and_time)));
		fill("01 January, 2030 @ 9:00 AM");
		booking.getBookingInfo().setDropOffAddress("");
		click(R.id.btn_confirm);
		assertEquals(booking.getString(R.string.toast_invalid_address), ShadowToast.getTextOfLatestToast());
		assertEquals(0, BookingServer.reservations().size());
	}

	private void sent() {
		// Waits until the latest alert is the success dialog, which appears only after a reply
		// containing "successfully".
		Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& booking.getString(R.string.dialog_successful_booking).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	@Test
	public void confirmPostsACompleteBookingAndKeepsIt() {
		fill("01 January, 2030 @ 9:00 AM");
		click(R.id.btn_confirm);
		sent();
		// The server keeps the posted fields by name, in arrival order.
		Map<String, String> sent = BookingServer.reservations().get(0);
		assertEquals("Ann Smith", sent.get("name"));
		assertEquals("Clifton", sent.get("start"));
		assertEquals("01 January, 2030 @ 9:00 AM", sent.get("time"));
		assertEquals("142", sent.get("cid"));
		// The kept row uses the column positions Rebook reads: 1 for the name and 7 for the
		// drop-off.
		String[] kept = new Database(booking).getLatestEntries().get(0);
		assertEquals("Ann Smith", kept[1]);
		assertEquals("Bath Spa", kept[7]);
	}

	private void startFromQuote() {
		// These literal extra keys must equal the Variables.KEY_ values the activity reads, or the
		// rows below stay empty. The price makes confirm open the payment dialog instead of
		// posting.
		booking = Robolectric.buildActivity(BookingActivity.class, new Intent()
				.putExtra("from_quote", "Clifton").putExtra("to_quote", "Bath Spa")
				.putExtra("vehicle", "The trip from Clifton to Bath Spa with Saloon will cost you £25.10")
				.putExtra("price", "25.10").putExtra("currency", "GBP")).setup().get();
		assertEquals("Clifton", row(R.id.edit_pickpup_address));
		assertEquals("Bath Spa", row(R.id.edit_dropoff_address));
		fill("01 January, 2030 @ 9:00 AM");
		click(R.id.btn_confirm);
	}

	private View payPalButton() {
		AlertDialog payment = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GBP 25.10", shadowOf(payment).getTitle().toString());
		ViewGroup payPal = payment.findViewById(R.id.linear_paypal);
		// Follows fixed child positions from linear_paypal through the k view's nested layouts
		// down to the PayPal button; any change in that nesting moves the button.
		return ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) payPal.getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void aQuoteIsPaidWithPayPalWhichAnswersUnpaidHere() {
		startFromQuote();
		// With the default answer the payment is refused: a cancel toast and no reservation.
		payPalButton().performClick();
		idle();
		assertEquals(booking.getString(R.string.toast_paypal_canceled), ShadowToast.getTextOfLatestToast());
		assertEquals(0, BookingServer.reservations().size());

		// The answer now pays only for exactly 25.10 GBP; confirm reopens the payment dialog, and
		// the booking is posted with payment "PayPal".
		PayPalCheckout.answer = (amount, currency) -> amount.equals("25.10") && currency.equals("GBP");
		click(R.id.btn_confirm);
		payPalButton().performClick();
		assertEquals(booking.getString(R.string.toast_paypal_success), ShadowToast.getTextOfLatestToast());
		sent();
		assertEquals("PayPal", BookingServer.reservations().get(0).get("payment"));
	}

	@Test
	public void aQuoteCanBePaidInCash() {
		startFromQuote();
		View cash = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_paypal_cash);
		// The cash button must be shown and laid out with a height, not just present in the
		// dialog.
		assertTrue(cash.isShown() && cash.getHeight() > 0);
		cash.performClick();
		sent();
		assertEquals("Cash", BookingServer.reservations().get(0).get("payment"));
	}

	@Test
	public void rebookFillsTheFormFromTheRow() {
		// A stored row in database column order; the time at index 5 is not copied, so the time
		// row stays empty.
		String[] row = { "7", "Ann Smith", "0117", "ann@example.com", "Account", "01 January, 2030 @ 9:00 AM",
				"Clifton", "Bath Spa", "Cabot Circus", "4", "Two cases" };
		booking = Robolectric.buildActivity(BookingActivity.class, new Intent().putExtra("data", row)).setup().get();
		assertEquals("Ann Smith, 0117, ann@example.com (Account)", row(R.id.edit_my_info));
		assertEquals("Clifton", row(R.id.edit_pickpup_address));
		assertEquals("Cabot Circus", row(R.id.edit_via_address));
		assertEquals("Bath Spa", row(R.id.edit_dropoff_address));
		assertEquals("4", row(R.id.edit_passengers));
		assertEquals("Two cases", row(R.id.edit_notes));
		assertEquals("", row(R.id.edit_pickup_time));
	}
}
