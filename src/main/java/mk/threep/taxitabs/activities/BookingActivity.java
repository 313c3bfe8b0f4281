/*
 * The booking form. Each row opens its editor: a fragment shown in layout_booking over the form, a
 * picker dialog or the map. The editors change the shared BookingInfo through BookingInterface,
 * and setBookingInfo writes it back into the rows. Confirm checks the required details and posts
 * the booking to the service; a booking started from a quote is paid first with PayPal or cash.
 */
package mk.threep.taxitabs.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.paypal.android.PayPalCheckout;
import com.paypal.android.b.k;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.fragments.AddressSearchFragment;
import mk.threep.taxitabs.fragments.AirportsFragment;
import mk.threep.taxitabs.fragments.MyInfoFragment;
import mk.threep.taxitabs.fragments.ReturnNotesFragment;
import mk.threep.taxitabs.interfaces.BookingInterface;
import mk.threep.taxitabs.objects.BookingInfo;
import mk.threep.taxitabs.utils.Database;
import mk.threep.taxitabs.utils.FetchEmail;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements BookingInterface so editor fragments can read and replace the booking and reach the
 * preferences through this activity. It also implements View.OnClickListener so one onClick serves
 * every row and Confirm.
 */
public class BookingActivity extends FragmentActivity implements BookingInterface, View.OnClickListener {

	/**
	 * Sent to PickOnMapActivity both as the request code and as its "requestCode" extra;
	 * onActivityResult accepts a result only when the same value comes back as the result code.
	 */
	private static final int REQUEST_MAP = 1;

	/**
	 * The one booking being edited; editors change this object, and setBookingInfo replaces the
	 * reference and redraws every row from it.
	 */
	private BookingInfo bInfo;
	/**
	 * The Variables.PREFS store; onCreate reads the saved personal details from it and editors get
	 * it through getSharedPreference.
	 */
	private SharedPreferences prefs;
	/** The amount to pay and its currency when the booking comes from a quote, else null. */
	private String price, currency;
	/**
	 * Each row works as a button: a tap opens its editor, and in this class its text is written
	 * only by setBookingInfo.
	 */
	private EditText mMyInfo, mTime, mPickUp, mVia, mDropOff, mPassengers, mNotes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking);

		prefs = getSharedPreferences(Variables.PREFS, MODE_PRIVATE);
		// Saved details fill the booking first; a Rebook row or a quote below then overrides the
		// fields it carries.
		bInfo = new BookingInfo();
		bInfo.setFirstAndLastName(prefs.getString("bName", ""));
		bInfo.setPhone(prefs.getString("bPhone", ""));
		bInfo.setEmail(prefs.getString("bEmail", ""));
		if (bInfo.getEmail().length() == 0)
			bInfo.setEmail(new FetchEmail().getEmail(this));
		bInfo.setAccName(prefs.getString("bAccName", ""));
		bInfo.setAccNumber(prefs.getString("bAccNumber", ""));
		bInfo.setPayment(prefs.getString("bPayment", getString(R.string.btn_cash)));

		// A row of the reservations database, handed on by Rebook
		String[] data = getIntent().getStringArrayExtra("data");
		// Indexes follow the stored row: 1 name, 2 phone, 3 email, 4 payment, 6 pick-up, 7
		// drop-off, 8 via, 9 passengers, 10 notes; index 0 and the stored time at index 5 are not
		// copied, so a rebooked form needs a new pick-up time.
		if (data != null) {
			bInfo.setFirstAndLastName(data[1]);
			bInfo.setPhone(data[2]);
			bInfo.setEmail(data[3]);
			bInfo.setPayment(data[4]);
			bInfo.setPickUpAddress(data[6]);
			bInfo.setDropOffAddress(data[7]);
			bInfo.setViaAddress(data[8]);
			bInfo.setPassengers(data[9]);
			bInfo.setAdditionalNotes(data[10]);
		}

		// The route and price of a quote, handed on by QuoteActivity
		if (getIntent().hasExtra(Variables.KEY_QUOTE_PICKUP)) {
			bInfo.setPickUpAddress(getIntent().getStringExtra(Variables.KEY_QUOTE_PICKUP));
			bInfo.setDropOffAddress(getIntent().getStringExtra(Variables.KEY_QUOTE_DROPOFF));
			((TextView) findViewById(R.id.txt_booking_header)).setText(getIntent().getStringExtra(Variables.KEY_VEHICLE));
			// A non-null price is what later makes confirm offer payment instead of posting at
			// once.
			price = getIntent().getStringExtra(Variables.KEY_PRICE);
			currency = getIntent().getStringExtra(Variables.KEY_CURRENCY);
		}

		// Must run after setContentView so the rows exist; each row shares this activity's
		// onClick.
		mMyInfo = initRow(R.id.edit_my_info);
		mTime = initRow(R.id.edit_pickup_time);
		mPickUp = initRow(R.id.edit_pickpup_address);
		mVia = initRow(R.id.edit_via_address);
		mDropOff = initRow(R.id.edit_dropoff_address);
		mPassengers = initRow(R.id.edit_passengers);
		mNotes = initRow(R.id.edit_notes);
		findViewById(R.id.btn_confirm).setOnClickListener(this);

		// The form is hidden while an editor fragment is shown over it.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// Zero entries means no editor covers the form, so the header, the scroll view and
				// Confirm are shown again; any stacked editor hides all three.
				int visibility = getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE;
				findViewById(R.id.linear_header).setVisibility(visibility);
				findViewById(R.id.scroll_booking).setVisibility(visibility);
				findViewById(R.id.btn_confirm).setVisibility(visibility);
			}
		});
		// Draws every row once from the merged saved, rebooked or quoted details.
		setBookingInfo(bInfo);
	}

	private EditText initRow(int id) {
		EditText row = (EditText) findViewById(id);
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public BookingInfo getBookingInfo() {
		return bInfo;
	}

	@Override
	public void setBookingInfo(BookingInfo info) {
		bInfo = info;
		Fragment editor = getSupportFragmentManager().findFragmentById(R.id.layout_booking);
		// When the pick-up address search (type 0, as showAddressSearch passes it) hands the
		// booking back, a flight from an earlier airport choice is wiped before the rows are
		// drawn.
		if (editor instanceof AddressSearchFragment && editor.getArguments().getInt("type") == 0)
			clearFlight();
		String myInfo = "";
		for (String part : new String[] { info.getFirstAndLastName(), info.getPhone(), info.getEmail() }) {
			if (part.length() > 0)
				myInfo += (myInfo.length() > 0 ? ", " : "") + part;
		}
		mMyInfo.setText(myInfo.length() > 0 ? myInfo + " (" + info.getPayment() + ")" : "");
		mTime.setText(info.getPickUpTime());
		String pickUp = info.getPickUpAddress();
		// A flight is shown after the address, e.g. "London Gatwick Airport (BA 2491, Madrid)";
		// without a flight number the address stands alone.
		if (info.getFlightNumber().length() > 0)
			pickUp += " (" + info.getFlightNumber() + ", " + info.getArrivingFrom() + ")";
		mPickUp.setText(pickUp);
		mVia.setText(info.getViaAddress());
		mDropOff.setText(info.getDropOffAddress());
		mPassengers.setText(info.getPassengers());
		mNotes.setText(getNotes());
	}

	@Override
	public SharedPreferences getSharedPreference() {
		return prefs;
	}

	/**
	 * Builds the notes both as shown and as sent. Only the exact value "Yes" puts the
	 * return-journey label first, e.g. "Return journey. Back at 6pm"; any other value leaves the
	 * notes unchanged.
	 */
	private String getNotes() {
		String notes = bInfo.getAdditionalNotes();
		if ("Yes".equals(bInfo.getReturnJourney()))
			notes = getString(R.string.hint_return_journey) + ". " + notes;
		return notes;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_my_info:
			showFragment(new MyInfoFragment(), null);
			break;
		case R.id.edit_pickup_time:
			pickDate();
			break;
		case R.id.edit_pickpup_address:
			// Menu items by position: 0 opens the address search as the pick-up (type 0), 1 opens
			// the airports list with validation on so flight details are demanded, and any other
			// item starts the map for a result.
			new AlertDialog.Builder(this).setTitle(R.string.hint_pick_up_address)
					.setItems(R.array.pickup_menu, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0)
								showAddressSearch(0);
							else if (which == 1)
								showAirports(true, false);
							else
								startActivityForResult(new Intent(BookingActivity.this, PickOnMapActivity.class)
										.putExtra("requestCode", REQUEST_MAP), REQUEST_MAP);
						}
					}).show();
			break;
		case R.id.edit_via_address:
		case R.id.edit_dropoff_address:
			// Via and drop-off share one menu. The via flag picks the title and the search type (1
			// via, 2 drop-off), and tells the airports list which field to fill, with validation
			// off.
			final boolean via = v.getId() == R.id.edit_via_address;
			new AlertDialog.Builder(this).setTitle(via ? R.string.hint_via_address : R.string.hint_drop_off_address)
					.setItems(R.array.dropoff_menu, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0)
								showAddressSearch(via ? 1 : 2);
							else
								showAirports(false, via);
						}
					}).show();
			break;
		case R.id.edit_passengers:
			// The chosen label itself is stored, so item 2 stores the array's third text, e.g.
			// "3".
			final String[] passengers = getResources().getStringArray(R.array.passengers);
			new AlertDialog.Builder(this).setTitle(R.string.hint_passengers)
					.setItems(passengers, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							bInfo.setPassengers(passengers[which]);
							setBookingInfo(bInfo);
						}
					}).show();
			break;
		case R.id.edit_notes:
			showFragment(new ReturnNotesFragment(), null);
			break;
		case R.id.btn_confirm:
			confirm();
			break;
		}
	}

	private void showAddressSearch(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		showFragment(new AddressSearchFragment(), args);
	}

	private void showAirports(boolean validation, boolean via) {
		Bundle args = new Bundle();
		args.putBoolean("validation", validation);
		args.putBoolean("via", via);
		showFragment(new AirportsFragment(), args);
	}

	/**
	 * Replaces whatever editor is in layout_booking and records it on the back stack, so Back
	 * removes it and the back-stack listener shows the form again.
	 */
	private void showFragment(Fragment fragment, Bundle args) {
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_booking, fragment)
				.addToBackStack(null).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PickOnMapActivity answers with the request code as its result code.
		if (requestCode == REQUEST_MAP && resultCode == REQUEST_MAP && data != null) {
			// A map point is a street pick-up, so any flight from an earlier airport choice is
			// cleared before the rows are redrawn.
			bInfo.setPickUpAddress(data.getStringExtra("address"));
			clearFlight();
			setBookingInfo(bInfo);
		}
	}

	/** A pick-up found by the address search or on the map keeps no flight of an earlier airport. */
	private void clearFlight() {
		bInfo.setFlightNumber("");
		bInfo.setArrivingFrom("");
		bInfo.setTerminal("");
	}

	private void pickDate() {
		// Captured once when the dialog opens; it seeds the picker with today and is the limit the
		// chosen day is checked against.
		final Calendar today = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar endOfDay = Calendar.getInstance();
				// Compares the chosen day's last second to now, so any day from today on passes
				// and, e.g., a date two days back is refused before the time picker opens.
				endOfDay.set(year, month, day, 23, 59, 59);
				if (endOfDay.before(today))
					Toast.makeText(BookingActivity.this, R.string.toast_invalid_date, Toast.LENGTH_SHORT).show();
				else
					pickTime(year, month, day);
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(R.string.dialog_date);
		dialog.show();
	}

	/**
	 * Second step, reached only after an accepted date. The month is the zero-based value
	 * DatePicker reports, which Calendar.set expects. The false passed to the dialog asks for a
	 * 12-hour clock that opens on the current hour and minute.
	 */
	private void pickTime(final int year, final int month, final int day) {
		Calendar now = Calendar.getInstance();
		TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {
				Calendar chosen = Calendar.getInstance();
				chosen.set(year, month, day, hour, minute, 0);
				Calendar earliest = Calendar.getInstance();
				earliest.add(Calendar.MINUTE, 30);
				Calendar latest = Calendar.getInstance();
				latest.add(Calendar.MONTH, 1);
				// Checks run in order and only the first hit is shown: before now, then less than
				// 30 minutes ahead, then more than one calendar month ahead; e.g. now plus 10
				// minutes fails the second check and stores nothing.
				int error = 0;
				if (chosen.before(Calendar.getInstance()))
					error = R.string.toast_invalid_time;
				else if (chosen.before(earliest))
					error = R.string.toast_invalid_time_early;
				else if (chosen.after(latest))
					error = R.string.toast_invalid_time_month;
				if (error != 0) {
					Toast.makeText(BookingActivity.this, error, Toast.LENGTH_SHORT).show();
					return;
				}
				// Stored in English whatever the device locale, as DATE_FORMAT, " @ " and
				// TIME_FORMAT; this same string is posted and kept in the database.
				bInfo.setPickUpTime(new SimpleDateFormat(Variables.DATE_FORMAT + " @ " + Variables.TIME_FORMAT,
						Locale.ENGLISH).format(chosen.getTime()));
				setBookingInfo(bInfo);
			}
		}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
		dialog.setTitle(R.string.dialog_time);
		dialog.show();
	}

	private void confirm() {
		// Only the first gap is reported: my details (name, phone and email all needed), then the
		// time, then both pick-up and drop-off. Via, passengers and notes are optional. A quote's
		// price diverts to payment; otherwise the booking posts directly.
		if (bInfo.getFirstAndLastName().length() == 0 || bInfo.getPhone().length() == 0
				|| bInfo.getEmail().length() == 0)
			showRequired(R.string.hint_my_info);
		else if (bInfo.getPickUpTime().length() == 0)
			showRequired(R.string.hint_pickup_date_and_time);
		else if (bInfo.getPickUpAddress().length() == 0 || bInfo.getDropOffAddress().length() == 0)
			Toast.makeText(this, R.string.toast_invalid_address, Toast.LENGTH_SHORT).show();
		else if (price != null)
			showPayment();
		else
			new SendBooking().execute();
	}

	private void showRequired(int hint) {
		Toast.makeText(this, getString(hint) + ": " + getString(R.string.hint_required), Toast.LENGTH_SHORT).show();
	}

	private void showPayment() {
		View view = getLayoutInflater().inflate(R.layout.dialog_paypal, null);
		// The title shows the currency, then the price, e.g. "GBP 25.10".
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(currency + " " + price).setView(view).create();

		Button payPal = new Button(this);
		payPal.setText(R.string.btn_pay_with_paypal);
		payPal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// pay answers at once whether the payment went through. Only then is the payment
				// set to "PayPal" and the booking sent; a refusal leaves the booking unsent and
				// the form as it was.
				if (PayPalCheckout.pay(price, currency)) {
					Toast.makeText(BookingActivity.this, R.string.toast_paypal_success, Toast.LENGTH_SHORT).show();
					bInfo.setPayment("PayPal");
					new SendBooking().execute();
				} else {
					Toast.makeText(BookingActivity.this, R.string.toast_paypal_canceled, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The PayPal button is added to a k view, which stacks it in an inner layout, and that
		// view goes into linear_paypal.
		k payPalView = new k(this);
		payPalView.a(payPal);
		((LinearLayout) view.findViewById(R.id.linear_paypal)).addView(payPalView);

		view.findViewById(R.id.btn_paypal_cash).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Cash always sends, with the payment set to the cash label even if saved details
				// named another method.
				bInfo.setPayment(getString(R.string.btn_cash));
				new SendBooking().execute();
			}
		});
		dialog.show();
	}

	/**
	 * Posts the booking off the UI thread. onPreExecute and onPostExecute run on the UI thread
	 * around the request, so the progress dialog shown first is dismissed whatever the reply.
	 */
	private class SendBooking extends AsyncTask<Void, Void, String> {
		private ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(BookingActivity.this, "", getString(R.string.dialog_booking));
		}

		@Override
		protected String doInBackground(Void... params) {
			// Any failure, of the request or of reading the reply, leaves "false". onPostExecute
			// treats that as an error because it lacks the word "successfully".
			String toReturnResponse = "false";
			try {
				List<NameValuePair> fields = new ArrayList<NameValuePair>();
				fields.add(new BasicNameValuePair("name", bInfo.getFirstAndLastName()));
				fields.add(new BasicNameValuePair("phone", bInfo.getPhone()));
				fields.add(new BasicNameValuePair("mail", bInfo.getEmail()));
				fields.add(new BasicNameValuePair("payment", bInfo.getPayment()));
				fields.add(new BasicNameValuePair("time", bInfo.getPickUpTime()));
				fields.add(new BasicNameValuePair("start", bInfo.getPickUpAddress()));
				fields.add(new BasicNameValuePair("end", bInfo.getDropOffAddress()));
				fields.add(new BasicNameValuePair("passengers", bInfo.getPassengers()));
				// Notes are sent as getNotes builds them, including the return-journey label when
				// set.
				fields.add(new BasicNameValuePair("notes", getNotes()));
				fields.add(new BasicNameValuePair("cid", String.valueOf(Variables.ID)));
				fields.add(new BasicNameValuePair("flightNo", bInfo.getFlightNumber()));
				fields.add(new BasicNameValuePair("flightArr", bInfo.getArrivingFrom()));
				fields.add(new BasicNameValuePair("accName", bInfo.getAccName()));
				fields.add(new BasicNameValuePair("accNumber", bInfo.getAccNumber()));
				fields.add(new BasicNameValuePair("via", bInfo.getViaAddress()));
				fields.add(new BasicNameValuePair("terminal", bInfo.getTerminal()));
				// Sent as a form-encoded POST to SERVICE_URI_SEND; the whole reply body is read as
				// one string.
				HttpPost post = new HttpPost(Variables.SERVICE_URI_SEND);
				post.setEntity(new UrlEncodedFormEntity(fields));
				HttpResponse response = new DefaultHttpClient().execute(post);
				toReturnResponse = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return toReturnResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			progress.dismiss();
			// Success is judged only by the substring "successfully" in the reply. The booking is
			// then kept in the local database in the column order Rebook reads back, and the
			// non-cancelable dialog's button closes the activity.
			if (result.contains("successfully")) {
				new Database(BookingActivity.this).insertInto(bInfo.getFirstAndLastName(), bInfo.getPhone(),
						bInfo.getEmail(), bInfo.getPayment(), bInfo.getPickUpTime(), bInfo.getPickUpAddress(),
						bInfo.getDropOffAddress(), bInfo.getViaAddress(), bInfo.getPassengers(), getNotes());
				new AlertDialog.Builder(BookingActivity.this).setMessage(R.string.dialog_successful_booking)
						.setCancelable(false)
						.setPositiveButton(R.string.btn_close, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).show();
			} else {
				// On failure the form stays filled, so Confirm can be pressed again.
				new AlertDialog.Builder(BookingActivity.this).setMessage(R.string.dialog_error)
						.setPositiveButton(R.string.btn_close, null).show();
			}
		}
	}
}
