/*
 * Shows the locations returned by the booking server for the "pick_up" argument, with a search box
 * that filters the list through LocationListAdapter's filter. Every onStart launches
 * GetInfoFromServer, which fetches JSON on a worker thread. The reply is parsed with Gson into
 * DropOffObject on the main thread. A null reply, an empty list or any parsing error shows a toast
 * and finishes the host activity. getLocationId reads the adapter's selected item, so it needs a
 * completed request and an adapter set on mList.
 */
package mk.threep.taxitabs.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.adapters.LocationListAdapter;
import mk.threep.taxitabs.objects.DropOffObject;
import mk.threep.taxitabs.objects.LocationObject;
import mk.threep.taxitabs.utils.Utils;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DropOffFragment extends Fragment {

	private ListView mList;
	private View mView;
	private EditText mSearch;
	private TextWatcher mTextWatcher = new TextWatcher() {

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
			// Filtering is skipped until the server reply has set an adapter.
			if (mList != null && mList.getAdapter() != null && s != null) {
				((LocationListAdapter) mList.getAdapter()).getFilter().filter(
						s.toString());
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_list, container, false);
		mList = (ListView) mView.findViewById(R.id.list_airports);
		mSearch = (EditText) mView.findViewById(R.id.edit_quote_search);
		mSearch.addTextChangedListener(mTextWatcher);
		mSearch.clearFocus();
		return mView;
	}
	
	@Override
	public void onPause() {
		// Clearing the text runs the watcher, which resets the filter so the full list shows on
		// return.
		mSearch.setText("");
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
		super.onPause();
	}

	@Override
	public void onStart() {
		// Because this runs on every start, returning to the fragment fetches the list and
		// rebuilds it.
		GetInfoFromServer task = new GetInfoFromServer();
		task.execute();
		super.onStart();
	}

	private class GetInfoFromServer extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String responseContent = null;
			try {
				// The path takes the company id and the pick_up argument as its last two segments.
				final String uri = String
						.format("http://www.booking-service.example:82/RestServiceImpl.svc/secondlocation/%s/%s",
								Variables.ID, getArguments().getInt(
										"pick_up"));
				final HttpGet request = new HttpGet(uri);
				request.setHeader("Accept", "application/json");
				request.setHeader("Content-type", "application/json");
				// Any network or read error is caught below and leaves responseContent null, which
				// onPostExecute treats as a failed request.
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(request);
				HttpEntity responseEntity = response.getEntity();
				responseContent = EntityUtils.toString(responseEntity);
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseContent;
		}

		@Override
		protected void onPostExecute(String result) {
			// Nothing is done once the fragment is detached, because getActivity then returns
			// null.
			if (getActivity() != null) {
				if (result == null) {
					Toast.makeText(getActivity(),
							R.string.toast_invalid_request, Toast.LENGTH_SHORT)
							.show();
					getActivity().finish();
				} else {
					Gson gson;
					try {
						gson = new Gson();
						DropOffObject responseObject = gson.fromJson(result,
								DropOffObject.class);
						LocationListAdapter adapter = new LocationListAdapter(
								getActivity(),
								responseObject.getGetLocationResult());
						// An empty location list is treated as an invalid request.
						if (adapter.getCount() == 0) {
							Toast.makeText(getActivity(),
									R.string.toast_invalid_request,
									Toast.LENGTH_SHORT).show();
							getActivity().finish();
							return;
						}
						mList.setAdapter(adapter);
						// The first location's name is saved under "pickup_address" as soon as the
						// list loads, before any tap.
						Utils.saveStringToPreferences(getActivity(),
								"pickup_address", adapter.getItem(0)
										.getLocationName());
						mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int pos, long id) {
								LocationListAdapter adapter = (LocationListAdapter) parent.getAdapter();
								// The tapped index becomes the selected item that getLocationId
								// later reads.
								adapter.setSelectedItem(pos);
								Utils.saveStringToPreferences(getActivity(),
										"pickup_address", adapter.getSelectedItem().getLocationName());
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(),
								R.string.toast_invalid_request,
								Toast.LENGTH_SHORT).show();
						getActivity().finish();
					}
				}
			}
		}
	}

	/**
	 * Returns the integer ID of the item marked by setSelectedItem. This needs the adapter to be
	 * set and to have a selected item.
	 */
	public int getLocationId() {
		LocationListAdapter adapter = (LocationListAdapter) mList
				.getAdapter();
		LocationObject location = adapter.getSelectedItem();
		// The booking gets the name of the place whose id the next step is asked for.
		Utils.saveStringToPreferences(getActivity(), "pickup_address", location.getLocationName());
		return location.getID().intValue();
	}
}
