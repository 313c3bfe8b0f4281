/*
 * Runs a four-step quote wizard in one container: pick-up, drop-off, vehicle and quote fragments
 * replace each other in R.id.layout_quote, and the single button moves to the next step. Each
 * click reads the choice from the fragment now shown and passes every choice so far to the next
 * fragment as arguments, under "pick_up", "drop_off" and "vehicle". mState drives the title and
 * button labels, and the back-stack listener steps it back when a fragment is popped. The last
 * click hands the quote to BookingActivity and closes this screen.
 */
package mk.threep.taxitabs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.fragments.DropOffFragment;
import mk.threep.taxitabs.fragments.PickUpFragment;
import mk.threep.taxitabs.fragments.QuoteFragment;
import mk.threep.taxitabs.fragments.VehicleFragment;
import mk.threep.taxitabs.objects.ResultObject;
import mk.threep.taxitabs.utils.Utils;

public class QuoteActivity extends FragmentActivity {

	/**
	 * Step shown: 0 pick-up, 1 drop-off, 2 vehicle, 3 quote.
	 */
	private int mState = 0;
	/**
	 * Back-stack entry count seen at the last change, used to tell a pop from a push.
	 */
	private int mStackCount = 0;
	/**
	 * Choices from earlier steps, kept here so later steps can pass them on again.
	 */
	private int firstLocationId, secondLocationId, vehicleId;

	private TextView mTitle;
	private Button mStateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_quote);

		mTitle = (TextView) findViewById(R.id.txt_airport);
		mStateButton = (Button) findViewById(R.id.btn_get_quote);
		mStateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Incremented before the switch, so each case names the step being entered, while
				// the container still holds the fragment of the step being left; the casts below
				// rely on that.
				mState++;

				switch (mState) {
				case 1:
					mTitle.setText(R.string.hint_select_drop_off);
					mStateButton.setText(R.string.btn_next);

					final PickUpFragment pickUpFragment = (PickUpFragment) getSupportFragmentManager().findFragmentById(R.id.layout_quote);
					firstLocationId = pickUpFragment.getLocationId();

					final Bundle dropOffArguments = new Bundle();
					dropOffArguments.putInt("pick_up", firstLocationId);

					final DropOffFragment dropOffFragment = new DropOffFragment();
					dropOffFragment.setArguments(dropOffArguments);
					replaceFragment(dropOffFragment, true);
					break;
				case 2:
					mTitle.setText(R.string.hint_select_vehicle);
					mStateButton.setText(R.string.btn_get_quote);

					final DropOffFragment shownDropOff = (DropOffFragment) getSupportFragmentManager().findFragmentById(R.id.layout_quote);
					secondLocationId = shownDropOff.getLocationId();

					final Bundle vehicleArguments = new Bundle();
					vehicleArguments.putInt("pick_up", firstLocationId);
					vehicleArguments.putInt("drop_off", secondLocationId);

					final VehicleFragment vehicleFragment = new VehicleFragment();
					vehicleFragment.setArguments(vehicleArguments);
					replaceFragment(vehicleFragment, true);
					break;
				case 3:
					mTitle.setText(R.string.btn_get_quote);
					mStateButton.setText(R.string.btn_make_a_booking);

					final VehicleFragment shownVehicle = (VehicleFragment) getSupportFragmentManager().findFragmentById(R.id.layout_quote);
					vehicleId = shownVehicle.getVehicleId();

					final Bundle quoteArguments = new Bundle();
					quoteArguments.putInt("pick_up", firstLocationId);
					quoteArguments.putInt("drop_off", secondLocationId);
					quoteArguments.putInt("vehicle", vehicleId);

					final QuoteFragment quoteFragment = new QuoteFragment();
					quoteFragment.setArguments(quoteArguments);
					replaceFragment(quoteFragment, true);
					break;
				case 4:
					String quote = "";
					String price = null;
					String currency = null;
					String fromQuote = Utils.getStringFromPreferences(QuoteActivity.this, "droppff_address");
					String toQuote = Utils.getStringFromPreferences(QuoteActivity.this, "pickup_address");

					final QuoteFragment shownQuote = (QuoteFragment) getSupportFragmentManager().findFragmentById(R.id.layout_quote);
					ResultObject resultObject = shownQuote.getResultObject();

					// Without the decrement, the next click would fall into the default case and
					// only reset the title.
					if (resultObject == null) {
						Toast.makeText(QuoteActivity.this, R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
						// stay on the quote step so the user can try again
						mState--;
						break;
					}
					// Builds the readable summary sent under the "vehicle" extra; price and
					// currency go as separate extras.
					quote += "The trip from " + resultObject.getFrom() + " to " + resultObject.getTo() + " with " + resultObject.getCarModel() + " will cost you " + resultObject.getPrice();
					price = resultObject.getNumberPrice();
					currency = resultObject.getCurrency();

					final Intent intent = new Intent(QuoteActivity.this, BookingActivity.class);
					intent.putExtra("vehicle", quote);
					intent.putExtra("price", price);
					intent.putExtra("currency", currency);
					intent.putExtra("from_quote", fromQuote);
					intent.putExtra("to_quote", toQuote);
					startActivity(intent);

					finish();
					break;
				default:
					mTitle.setText(R.string.hint_select_pick_up);
					break;
				}
			}
		});

		// Runs after every committed back-stack change, including the pushes from replaceFragment;
		// only a drop in the count moves mState back. Example: on the vehicle step the count is 2;
		// back pops it to 1, 1 < 2, so mState goes from 2 to 1 and the drop-off labels return.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				int nStack = getSupportFragmentManager().getBackStackEntryCount();
				if (nStack < mStackCount) {
					mState--;
					switch (mState) {
					case 1:
						mTitle.setText(R.string.hint_select_drop_off);
						mStateButton.setText(R.string.btn_next);
						break;
					case 2:
						mTitle.setText(R.string.hint_select_vehicle);
						mStateButton.setText(R.string.btn_get_quote);
						break;
					case 3:
						mTitle.setText(R.string.btn_get_quote);
						mStateButton.setText(R.string.btn_make_a_booking);
						break;
					// State 0 is the pick-up screen. The button text is left as it was.
					default:
						mTitle.setText(R.string.hint_select_pick_up);
						break;
					}
				}
				// Recorded on every change so the next pop is measured against the current depth.
				mStackCount = nStack;
			}
		});

		// Not put on the back stack, so back on the pick-up screen leaves the activity instead of
		// showing an empty container.
		replaceFragment(new PickUpFragment(), false);
	}

	/**
	 * Forward steps pass true so back returns to the previous step; the commit runs later on the
	 * main thread, which is when the back-stack listener sees the new count.
	 */
	private void replaceFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layout_quote, fragment);

		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

}
