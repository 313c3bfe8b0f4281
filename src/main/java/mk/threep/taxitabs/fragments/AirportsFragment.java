/*
 * Picks an airport from a filtered list backed by a string array and records it in the shared
 * booking. It is stored either as a pick-up with flight details or, when the "validation" argument
 * is false, as a via or drop-off address. Typing in the search field refilters the list through
 * textWatcher and findMatches. Tapping a row fills the field and, with validation on, reveals the
 * flight-details panel and empties the list. Refocusing the search field hides the panel, clears
 * the text and attaches the watcher again. The watcher is removed when focus is lost.
 */
package mk.threep.taxitabs.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.interfaces.BookingInterface;
import mk.threep.taxitabs.objects.BookingInfo;

public class AirportsFragment extends Fragment {
	private String[] airports;
	private BookingInterface bInterface;
	private EditText mEditFlightNo, mEditFlightArr, mEditFlightTerminal,
			mEditSearch;
	private View mView;
	private LinearLayout mLayoutInfo;
	private Button mConfirm;
	private BookingInfo bInfo;
	private ListView mListAirports;
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit builds a new adapter from the full airports array, filtered by the current
			// text.
			mListAirports.setAdapter(new ArrayAdapter<String>(getActivity(),
					R.layout.row_airports, findMatches(s.toString())));
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_airports, container, false);
		// Depends on onAttach having set bInterface first.
		bInfo = bInterface.getBookingInfo();
		airports = getResources().getStringArray(R.array.airports);
		initAirports();
		return mView;
	}

	private void initAirports() {
		mLayoutInfo = (LinearLayout) mView.findViewById(R.id.linear_airport);
		mEditFlightNo = (EditText) mView
				.findViewById(R.id.edit_airport_flight_number);
		mEditFlightArr = (EditText) mView
				.findViewById(R.id.edit_airport_arriving_from);
		mEditFlightTerminal = (EditText) mView
				.findViewById(R.id.edit_airport_terminal);
		mConfirm = (Button) mView.findViewById(R.id.btn_done);
		mConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validate()) {
					// This is reached only with validation on. The airport becomes the pick-up
					// address along with the flight number, origin and terminal. The terminal is
					// not checked and may be empty.
					bInfo.setPickUpAddress(mEditSearch.getText().toString());
					bInfo.setFlightNumber(mEditFlightNo.getText().toString());
					bInfo.setArrivingFrom(mEditFlightArr.getText().toString());
					bInfo.setTerminal(mEditFlightTerminal.getText().toString());
					bInterface.setBookingInfo(bInfo);
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}

			// Without flight validation the airport is stored as via or
			// drop-off address right away and the fragment is closed
			private boolean validate() {
				// Returns true only when validation is on and the search, flight number and
				// arriving-from fields are all filled. The non-validation branch saves the address
				// and closes the fragment itself, then returns false so onClick does nothing more.
				boolean valid = false;
				if (mEditSearch.getText().toString().equals("")) {
					mEditSearch.setError(getString(R.string.hint_required));
				} else if (!getArguments().getBoolean("validation")) {
					if (getArguments().getBoolean("via")) {
						bInfo.setViaAddress(mEditSearch.getText().toString());
					} else {
						bInfo.setDropOffAddress(mEditSearch.getText()
								.toString());
					}
					bInterface.setBookingInfo(bInfo);
					getActivity().getSupportFragmentManager().popBackStack();
				} else if (mEditFlightNo.getText().toString().equals("")) {
					mEditFlightNo.setError(getString(R.string.hint_required));
					mEditFlightNo.requestFocus();
				} else if (mEditFlightArr.getText().toString().equals("")) {
					mEditFlightArr.setError(getString(R.string.hint_required));
					mEditFlightArr.requestFocus();
				} else {
					valid = true;
				}
				return valid;
			}
		});
		mListAirports = (ListView) mView.findViewById(R.id.list_airports);
		mListAirports.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.row_airports, airports));
		mListAirports.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hiding the keyboard can throw when no view has focus. The exception is ignored
				// so the selection still goes through.
				try {
					imm.hideSoftInputFromWindow(getActivity()
							.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception ex) {

				}
				// Clearing focus first triggers onFocusChange(false), which removes the watcher.
				// The setText that follows then does not refilter the list.
				mEditSearch.clearFocus();
				mEditSearch.setText(parent.getAdapter().getItem(pos).toString());
				if (getArguments().getBoolean("validation")) {
					mLayoutInfo.setAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.slide_in_up));
					mLayoutInfo.setVisibility(View.VISIBLE);
					// Removing the adapter leaves only the detail panel visible beneath the field.
					parent.setAdapter(null);
				}
			}
		});
		mEditSearch = (EditText) mView.findViewById(R.id.edit_airport_search);
		mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && mLayoutInfo != null) {
					mLayoutInfo.setAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.slide_out_down));
					mLayoutInfo.setVisibility(View.GONE);
					// Removed first, as setup has attached it already, so it is attached once.
					mEditSearch.removeTextChangedListener(textWatcher);
					mEditSearch.addTextChangedListener(textWatcher);
					// The watcher is attached before this call, so clearing the text refilters to
					// the full list, because "" matches every airport.
					mEditSearch.setText("");
					mEditSearch
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_edit_find_selected, 0, 0, 0);
				} else {
					mEditSearch.removeTextChangedListener(textWatcher);
					mEditSearch.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.ic_edit_find, 0, 0, 0);
				}
			}
		});
		// The watcher is attached at setup so typing filters the list before any focus change.
		mEditSearch.addTextChangedListener(textWatcher);
	}

	private ArrayList<String> findMatches(String toFind) {
		ArrayList<String> toReturn = new ArrayList<String>();
		for (String s : airports) {
			// Matching is a case-insensitive substring test. Example: "AIR" matches "City
			// Airport".
			if (s.toLowerCase(Locale.ENGLISH).contains(toFind.toLowerCase(Locale.ENGLISH))) {
				toReturn.add(s);
			}
		}
		return toReturn;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.bInterface = (BookingInterface) activity;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Takes bInfo from the interface and hands the same object straight back.
		bInfo = bInterface.getBookingInfo();
		bInterface.setBookingInfo(bInfo);
	}
}
