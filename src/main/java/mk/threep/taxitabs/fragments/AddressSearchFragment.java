/*
 * Lets the user search for an address and store it in the shared booking as pick-up, via or
 * drop-off, chosen by the "type" argument 0, 1 or 2. The host activity must implement
 * BookingInterface. It is cast in onAttach and read in onCreateView, so the arguments and the
 * interface must be in place before the view is built. The search button runs GetAddressResult off
 * the main thread to fill the list, and tapping a row copies its text into the address field. The
 * done button validates the input, writes the booking back and pops the back stack.
 */
package mk.threep.taxitabs.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.addresses.Address;
import mk.threep.taxitabs.addresses.AddressFetcher;
import mk.threep.taxitabs.interfaces.BookingInterface;
import mk.threep.taxitabs.objects.BookingInfo;
import mk.threep.taxitabs.utils.Utils;

public class AddressSearchFragment extends Fragment implements
		View.OnClickListener, View.OnFocusChangeListener {

	private BookingInterface bInterface;
	private BookingInfo bInfo;
	private String[] addresses;
	private View mView;
	private TextView header;
	private EditText number, address;
	private ListView list;
	private Button search;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_address_search, container,
				false);

		// Depends on onAttach having already set bInterface.
		bInfo = bInterface.getBookingInfo();
		address = (EditText) mView.findViewById(R.id.edit_address);
		address.setOnFocusChangeListener(this);
		number = (EditText) mView.findViewById(R.id.edit_number);
		number.setOnFocusChangeListener(this);
		list = (ListView) mView.findViewById(R.id.list_addresses);
		search = (Button) mView.findViewById(R.id.btn_search);
		search.setOnClickListener(this);
		header = (TextView) mView.findViewById(R.id.txt_booking_header);
		// Any other type value keeps the header text from the layout.
		switch (getArguments().getInt("type")) {
		case 0:
			header.setText(R.string.hint_pick_up_address);
			break;
		case 1:
			header.setText(R.string.hint_via);
			break;
		case 2:
			header.setText(R.string.hint_drop_off_address);
			break;
		default:
			break;
		}
		Button done = (Button) mView.findViewById(R.id.btn_done);
		done.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.bInterface = (BookingInterface) activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_done:
			if (verify()) {
				// The booking is fetched again just before writing, so only the field for this
				// type is changed on the current booking.
				bInfo = bInterface.getBookingInfo();
				String addr = this.address.getText().toString();
				if (number.getText().toString() != null
						&& number.getText().toString().length() > 0) {
					// Example: address "High Street" with number "12" gives "High Street, 12".
					// With an empty number the address is stored alone.
					addr += ", " + number.getText().toString();
				}
				switch (getArguments().getInt("type")) {
				case 0:
					bInfo.setPickUpAddress(addr);
					break;
				case 1:
					bInfo.setViaAddress(addr);
					break;
				case 2:
					bInfo.setDropOffAddress(addr);
					break;
				default:
					break;
				}
				// The booking is handed back before popping, so the previous screen reads the
				// updated value.
				bInterface.setBookingInfo(bInfo);
				getActivity().getSupportFragmentManager().popBackStack();
			}
			break;
		case R.id.btn_search:
			if (Utils.isNetworkAvailable(getActivity())) {
				if (address.getText().toString() != null
						&& address.getText().toString().length() != 0) {
					// A new task is created on each press because an AsyncTask instance can be
					// executed only once.
					GetAddressResult task = new GetAddressResult();
					task.execute(address.getText().toString());
				} else {
					address.setError(getString(R.string.hint_required));
					address.requestFocus();
				}
			} else {
				Toast.makeText(getActivity(),
						R.string.error_connection,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private class GetAddressResult extends
			AsyncTask<String, Void, ArrayList<Address>> {

		@Override
		protected void onPreExecute() {
			mView.findViewById(R.id.progress_address).setVisibility(
					View.VISIBLE);
			InputMethodManager inputManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getActivity()
					.getCurrentFocus().getWindowToken(), 0);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Address> doInBackground(String... params) {
			AddressFetcher fetcher = new AddressFetcher();
			// Runs on a worker thread, where the fetcher performs the network call and the JSON
			// parsing. A failed request ends the search in an empty list.
			try {
				return fetcher.filterResults(params[0], getActivity());
			} catch (Exception e) {
				e.printStackTrace();
				return new ArrayList<Address>();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<Address> result) {
			super.onPostExecute(result);
			// Nothing is shown once the fragment has left its activity.
			if (result != null && getActivity() != null) {
				if (mView != null) {
					mView.findViewById(R.id.progress_address).setVisibility(
							View.GONE);
				}
				// Only the formatted text is shown in the list, and the postal code and
				// coordinates are dropped. An empty result gives an empty list.
				addresses = new String[result.size()];
				int pos = 0;
				for (Address a : result) {
					addresses[pos++] = a.getFormattedAddress();
				}
				list.setAdapter(new ArrayAdapter<String>(getActivity(),
						R.layout.row_airports, addresses));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int pos, long id) {
						// Only the field text changes here. Nothing reaches the booking until done
						// is pressed.
						address.setText(parent.getItemAtPosition(pos)
								.toString());
					}
				});
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Swaps the leading search icon to reflect focus on either input field.
		if (hasFocus) {
			((EditText) v).setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_edit_find_selected, 0, 0, 0);
		} else {
			((EditText) v).setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_edit_find, 0, 0, 0);
		}
	}

	// The address is optional only for the "via" type
	private boolean verify() {
		boolean valid = true;
		// Types 0 and 2 with an empty field show an error and return false. Type 1 always passes,
		// so "" can be stored as the via address.
		if (!(this.getArguments().getInt("type") == 1)) {
			if (this.address.getText().toString().equals("")) {
				this.address.setError(getString(R.string.hint_required));
				valid = false;
			}
		}
		return valid;
	}

}
