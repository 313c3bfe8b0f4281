/*
 * Lets the user pick an airport from a searchable list, add flight details and return them to the
 * caller. The screen switches between two states. In search mode the search box has focus, the
 * list filters as the user types and the details panel is hidden. Tapping a row enters details
 * mode: the chosen name fills the search box, the list empties and the flight fields appear.
 * Focusing the search box again returns to search mode, and the confirm button puts the address,
 * flight number, origin and an empty terminal into the result Intent.
 */
package mk.threep.taxitabs.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import mk.threep.taxi.callcarsbristol.R;

public class AirportsActivity extends Activity {

	/**
	 * The full list loaded from resources. findMatches always filters this array, never the list
	 * currently shown.
	 */
	private String[] airports;
	private LinearLayout mLayoutInfo;
	private Button mConfirm;
	private EditText mEditFlightNo;
	private EditText mEditFlightArr;
	private ListView mListAirports;
	private EditText mEditSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_airports);
		airports = getResources().getStringArray(R.array.airports);
		initAirports();
	}

	private void initAirports() {
		mLayoutInfo = (LinearLayout) findViewById(R.id.linear_airport);
		mEditFlightNo = (EditText) findViewById(R.id.edit_airport_flight_number);
		mEditFlightArr = (EditText) findViewById(R.id.edit_airport_arriving_from);
		mConfirm = (Button) findViewById(R.id.btn_done);
		mConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("address", mEditSearch.getText().toString());
				i.putExtra("flightNumber", mEditFlightNo.getText().toString());
				i.putExtra("arrivingFrom", mEditFlightArr.getText().toString());
				i.putExtra("terminal", "");
				// The result code here is the requestCode extra of the launching Intent, or 0 when
				// it is absent.
				setResult(getIntent().getIntExtra("requestCode", 0), i);
				finish();
			}

		});
		mListAirports = (ListView) findViewById(R.id.list_airports);
		mListAirports.setAdapter(new ArrayAdapter<String>(this, R.layout.row_airports, airports));
		mListAirports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hiding the keyboard is best effort: getCurrentFocus can be null, and any
				// exception is ignored so the selection still goes through.
				try {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {

				}
				// Focus is cleared before setText. The focus listener has then already removed the
				// text watcher, so putting the chosen name in the box does not filter the list
				// again.
				mEditSearch.clearFocus();
				mEditSearch.setText(parent.getAdapter().getItem(pos).toString());
				mLayoutInfo.setAnimation(AnimationUtils.loadAnimation(AirportsActivity.this, R.anim.slide_in_up));
				mLayoutInfo.setVisibility(View.VISIBLE);
				findViewById(R.id.txt_airport).setAnimation(AnimationUtils.loadAnimation(AirportsActivity.this, R.anim.slide_out_up));
				findViewById(R.id.txt_airport).setVisibility(View.GONE);
				// Removing the adapter empties the list. It is filled again when the search box
				// regains focus and its text is reset.
				parent.setAdapter(null);
			}
		});
		mEditSearch = (EditText) findViewById(R.id.edit_airport_search);
		mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mLayoutInfo.setAnimation(AnimationUtils.loadAnimation(AirportsActivity.this, R.anim.slide_out_down));
					mLayoutInfo.setVisibility(View.GONE);
					findViewById(R.id.txt_airport).setAnimation(AnimationUtils.loadAnimation(AirportsActivity.this, R.anim.slide_in_down));
					findViewById(R.id.txt_airport).setVisibility(View.VISIBLE);
					// The watcher is attached before the text is cleared, so setText("") runs
					// findMatches with an empty query. Every entry contains the empty string, so
					// the full list comes back. It is removed first, as setup has attached it
					// already, so it is attached once.
					mEditSearch.removeTextChangedListener(textWatcher);
					mEditSearch.addTextChangedListener(textWatcher);
					mEditSearch.setText("");
					mEditSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_find_selected, 0, 0, 0);
				} else {
					mEditSearch.removeTextChangedListener(textWatcher);
					mEditSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_find, 0, 0, 0);
				}
			}
		});
		// Attached at start so typing filters before any focus change; after that the focus
		// listener removes and re-adds it.
		mEditSearch.addTextChangedListener(textWatcher);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			mListAirports.setAdapter(new ArrayAdapter<String>(AirportsActivity.this, R.layout.row_airports, findMatches(s.toString())));
		}
	};

	/**
	 * Case-insensitive substring match that keeps the array's order. For example, the query "lon"
	 * keeps any entry containing "London" or "LONDON".
	 */
	private ArrayList<String> findMatches(String query) {
		ArrayList<String> toReturn = new ArrayList<String>();
		for (String entry : airports) {
			if (entry.toLowerCase().contains(query.toLowerCase())) {
				toReturn.add(entry);
			}
		}
		return toReturn;
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onBackPressed() {
		// In details mode, Back returns to search mode by focusing the search box instead of
		// leaving. Otherwise it exits, and only on SDK levels above 4.
		if (mLayoutInfo.getVisibility() == View.VISIBLE)
			mEditSearch.requestFocus();
		else if (Build.VERSION.SDK_INT > 4) {
			super.onBackPressed();
		}
	}

}
