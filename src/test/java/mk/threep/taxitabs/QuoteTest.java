/*
 * Robolectric tests of the QuoteActivity wizard, which steps through pick-up, drop-off and vehicle
 * to a price and then hands the quote to BookingActivity. The list helper waits until the step's
 * rows have loaded to an expected count. The next helper presses the main button, then checks the
 * title and the button label of the step reached. Only the first test starts the BookingServer
 * stub; the second runs with no server, so its request fails. stopServer runs after both tests.
 */
package mk.threep.taxitabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.activities.BookingActivity;
import mk.threep.taxitabs.activities.QuoteActivity;
import stubs.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

	private QuoteActivity quote;

	@After
	public void stopServer() {
		BookingServer.stop();
	}

	/**
	 * Each step loads its rows later, so this waits until the list exists and has an adapter with
	 * exactly count rows before returning it.
	 */
	private ListView list(int count) {
		Waits.until(() -> {
			ListView list = quote.findViewById(R.id.list_airports);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
		});
		return quote.findViewById(R.id.list_airports);
	}

	/**
	 * title and button are string resource ids expected on the step reached.
	 */
	private void next(int title, int button) {
		quote.findViewById(R.id.btn_get_quote).performClick();
		shadowOf(quote.getMainLooper()).idle();
		assertEquals(quote.getString(title), ((TextView) quote.findViewById(R.id.txt_airport)).getText().toString());
		assertEquals(quote.getString(button), ((Button) quote.findViewById(R.id.btn_get_quote)).getText().toString());
	}

	@Test
	public void walksThroughTheWizardAndHandsTheQuoteToTheBookingForm() throws Exception {
		BookingServer.start();
		quote = Robolectric.buildActivity(QuoteActivity.class).setup().get();
		// The pick-up step offers 6 places, and the sixth (index 5) is tapped.
		shadowOf(list(6)).performItemClick(5);
		// filtering hides the tapped place: Next without a tap takes the one row shown
		((EditText) quote.findViewById(R.id.edit_quote_search)).setText("airport");
		// Waits until the filter has cut the list down to its single row.
		list(1);
		next(R.string.hint_select_drop_off, R.string.btn_next);
		// The drop-off step offers 5 places.
		shadowOf(list(5)).performItemClick(2);
		next(R.string.hint_select_vehicle, R.string.btn_get_quote);
		// After the first drop-off choice the vehicle step lists 3 rows. After the one chosen at
		// 440 it lists 4, so the vehicles offered depend on the drop-off.
		list(3);

		// Back steps from vehicles to drop-off, restoring that title and the Next label. Row 3 is
		// then chosen, which gives Bath Spa.
		quote.onBackPressed();
		shadowOf(quote.getMainLooper()).idle();
		assertEquals(quote.getString(R.string.hint_select_drop_off), ((TextView) quote.findViewById(R.id.txt_airport)).getText().toString());
		assertEquals(quote.getString(R.string.btn_next), ((Button) quote.findViewById(R.id.btn_get_quote)).getText().toString());
		shadowOf(list(5)).performItemClick(3);
		next(R.string.hint_select_vehicle, R.string.btn_get_quote);
		shadowOf(list(4)).performItemClick(3);
		// On the final step the title shows the get-quote text, and the button becomes
		// make-a-booking.
		next(R.string.btn_get_quote, R.string.btn_make_a_booking);

		Waits.until(() -> ((TextView) quote.findViewById(R.id.txt_fragment_about_price)).getText().length() > 0);
		assertEquals("The trip from Bristol Airport to Bath Spa with 8-seater MPV will cost you",
				((TextView) quote.findViewById(R.id.txt_fragment_about_info)).getText().toString());
		String price = ((TextView) quote.findViewById(R.id.txt_fragment_about_price)).getText().toString();
		// The price is a pound sign followed by pounds and two decimal places, such as £12.50.
		assertTrue(price, price.matches("£\\d+\\.\\d\\d"));

		quote.findViewById(R.id.btn_get_quote).performClick();
		Intent booking = shadowOf(quote).getNextStartedActivity();
		assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("Bristol Airport", booking.getStringExtra("from_quote"));
		assertEquals("Bath Spa", booking.getStringExtra("to_quote"));
		// The price extra drops the leading £, the currency is GBP, and the vehicle extra ends
		// with the full sentence including the price.
		assertEquals(price.substring(1), booking.getStringExtra("price"));
		assertEquals("GBP", booking.getStringExtra("currency"));
		assertTrue(booking.getStringExtra("vehicle").endsWith("will cost you " + price));
		assertTrue(quote.isFinishing());
	}

	@Test
	public void aFailedRequestShowsTheToastAndClosesTheWizard() {
		quote = Robolectric.buildActivity(QuoteActivity.class).setup().get();
		// No server is running, so the quote request fails, the wizard shows toast_invalid_request
		// and finishes itself.
		Waits.until(quote::isFinishing);
		assertEquals(quote.getString(R.string.toast_invalid_request), ShadowToast.getTextOfLatestToast());
	}
}
