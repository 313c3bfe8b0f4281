/*
 * Fetches a list of locations from the server each time the fragment starts and shows it in a list
 * that the search field filters. The name of the first location, and later of any tapped one, is
 * saved to preferences under "droppff_address". A failed request, an empty list or an unreadable
 * reply shows a toast and finishes the host activity. Once the list is filled, getLocationId lets
 * the host read the chosen location's id.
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
import mk.threep.taxitabs.objects.LocationObject;
import mk.threep.taxitabs.objects.PickUpObject;
import mk.threep.taxitabs.utils.Utils;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PickUpFragment extends Fragment 
{
	private View mView;
	private ListView mList;
	private EditText mSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_list, container, false);
		mList = (ListView) mView.findViewById(R.id.list_airports);
		mSearch = (EditText) mView.findViewById(R.id.edit_quote_search);
		mSearch.addTextChangedListener(mTextWatcher);
		mSearch.clearFocus();
		
		return mView;
	}
		
	@Override
	public void onStart()
	{
		// A new task runs on every start, so coming back to the screen reloads the list.
		GetInfoFromServer getInfoTask = new GetInfoFromServer();
		getInfoTask.execute();
		super.onStart();
	}
	@Override
	public void onPause()
	{
		// Clearing the text also fires the text watcher, which runs the filter with an empty
		// string when an adapter is set.
		mSearch.setText("");
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
				
		inputManager.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
		super.onPause();
	}	
	
	private class GetInfoFromServer extends AsyncTask<Void, Void, String>
	{
		@Override
		protected String doInBackground(Void... params)
		{
			// Stays null when any exception is thrown, and onPostExecute treats null as a failed
			// request.
			String responseString = null;
			try
			{
				HttpGet request = new HttpGet(String.format("http://www.taxi-service.example:82/RestServiceImpl.svc/firstlocation/%s", Variables.ID));
				request.setHeader("Accept", "application/json");
				request.setHeader("Content-type", "application/json");
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(request);
				HttpEntity responseEntity = response.getEntity();
				responseString = EntityUtils.toString(responseEntity);
				httpClient.getConnectionManager().shutdown();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			return responseString;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			// The reply can arrive after the fragment is detached; with no activity to show a
			// toast or to finish, the result is dropped.
			if(getActivity() == null)
				return;
			
			if(result == null)
			{
				Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
				getActivity().finish();
				return;
			}
			
			try 
			{
				Gson gson = new Gson();
				PickUpObject responseObject = gson.fromJson(result, PickUpObject.class);
				LocationListAdapter adapter = new LocationListAdapter(getActivity(), responseObject.getGetLocationResult());
				if(adapter.getCount() == 0)
				{
					Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
					getActivity().finish();
					return;
				}
				mList.setAdapter(adapter);
				// The first item is saved at once, so a name is stored even if the user never taps
				// a row.
				Utils.saveStringToPreferences(getActivity(), "droppff_address", adapter.getItem(0).getLocationName());
				mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
		
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
					{
						LocationListAdapter adapter = (LocationListAdapter) parent.getAdapter();
						// The tapped position becomes the adapter's selection, which getLocationId
						// reads later.
						adapter.setSelectedItem(pos);
						Utils.saveStringToPreferences(getActivity(), "droppff_address", adapter.getSelectedItem().getLocationName());
					}
				});
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
				getActivity().finish();
			}
		}
	}
	
	private TextWatcher mTextWatcher = new TextWatcher()
	{
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// do nothing
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			// do nothing
		}
		
		@Override
		public void afterTextChanged(Editable s)
		{
			LocationListAdapter adapter;
			// Text can change before the reply has set an adapter, so the filter runs only once
			// one exists.
			if(mList != null && mList.getAdapter() != null && s != null)
			{
				adapter = (LocationListAdapter) mList.getAdapter();
				adapter.getFilter().filter(s.toString());
			}
		}
	};

	/**
	 * Must only be called after onPostExecute has set the adapter. It returns the id of the
	 * adapter's selected item as an int.
	 */
	public int getLocationId()
	{
		LocationListAdapter adapter = (LocationListAdapter) mList.getAdapter();
		LocationObject location = adapter.getSelectedItem();
		// The booking gets the name of the place whose id the next step is asked for.
		Utils.saveStringToPreferences(getActivity(), "droppff_address", location.getLocationName());
		return location.getID().intValue();
	}
}
