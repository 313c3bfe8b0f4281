/*
 * Lists the bookings stored in the local Database and lets the user act on one. Each booking is a
 * String array: index 0 is the id later passed to deleteEntryByID, and indexes 1 to 10 hold name,
 * phone, email, payment, date, from, to, via, passengers and notes. The list reloads whenever the
 * fragment becomes visible. Tapping a row opens a details dialog. Rebook hands the array to
 * BookingActivity. Cancel posts it to the server in ServerCancel, and a successful reply removes
 * the entry locally and reloads the list.
 */
package mk.threep.taxitabs.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.activities.BookingActivity;
import mk.threep.taxitabs.adapters.BookingsListAdapter;
import mk.threep.taxitabs.utils.Database;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class MyBookingsFragment extends Fragment
{
	private View mView;
	private ListView lView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_my_bookings, container, false);		
		lView = (ListView) mView.findViewById(R.id.list_fragment_bookings);
		lView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The adapter is read from the parent because populateBookingsList puts in a new
				// adapter on every reload and no field keeps it.
				final BookingsListAdapter adapter = (BookingsListAdapter) parent.getAdapter();
				final String[] entries = adapter.getItem(position);	
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.dialog_booking_details, null);
				TextView txtDetails = (TextView) dialogView.findViewById(R.id.txt_dialog_reservation_details);
				// Only on platform versions below 11 is the details text forced to a light grey.
				if(Build.VERSION.SDK_INT < 11)
					txtDetails.setTextColor(Color.rgb(240, 240, 240));
				
				// Each line pairs a label from resources with one array slot; for example, slot 7
				// is the destination. Slot 0, the id, is not shown.
				txtDetails.setText("\n"+getString(R.string.hint_name)+": " + entries[1]+"\n");
				txtDetails.append(getString(R.string.hint_phone)+": " + entries[2]+"\n");
				txtDetails.append(getString(R.string.hint_email)+": " + entries[3]+"\n");
				txtDetails.append(getString(R.string.hint_payment)+": " + entries[4]+"\n");
				txtDetails.append(getString(R.string.hint_date)+": " + entries[5]+"\n");
				txtDetails.append(getString(R.string.hint_from)+": " + entries[6]+"\n");
				txtDetails.append(getString(R.string.hint_to)+": " + entries[7]+"\n");
				txtDetails.append(getString(R.string.hint_via)+": " + entries[8]+"\n");
				txtDetails.append(getString(R.string.hint_passengers)+": " + entries[9]+"\n");
				txtDetails.append(getString(R.string.hint_notes)+": " + entries[10]+"\n");
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())			
		        .setTitle(R.string.dialog_details)
		        	
		        .setView(dialogView)		        
		        .setPositiveButton(R.string.btn_close, null)
				.setNeutralButton(R.string.btn_rebook, 
		        new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int whichButton)
		            {
		            	Intent intent = new Intent(getActivity(), BookingActivity.class);
						// The whole array goes under the "data" extra, so BookingActivity receives
						// the same index layout, id included.
						intent.putExtra("data", entries);
						startActivity(intent);
		            }
		        })
		        .setNegativeButton(R.string.btn_cancel_booking, 
		        new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						//Cancel
						ServerCancel sc = new ServerCancel();
						// The array is passed as varargs, so params in doInBackground is this same
						// array.
						sc.execute(entries);
					}
				});
		        // Create the alert dialog
		        builder.show();
			}
		});
		
		return mView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// Reloads only when the fragment becomes visible; being hidden leaves the list as it is.
		if(isVisibleToUser) {
			populateBookingsList();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	private void populateBookingsList() 
	{
		// The hint can arrive before the fragment is attached, when getActivity() is null, and the
		// load is then skipped.
		if(getActivity() != null) 
		{
			Database database =  new Database(getActivity());
			BookingsListAdapter adapter = new BookingsListAdapter(getActivity(), database.getLatestEntries());
			if (adapter.getCount() > 0) {
				
				lView.setAdapter(adapter);
				mView.findViewById(R.id.txt_no_appointments).setVisibility(View.GONE);
			} 
			else 
			{
				mView.findViewById(R.id.txt_no_appointments).setVisibility(View.VISIBLE);
				lView.setAdapter(null);
				// An empty result also calls deleteAll, so the local store is cleared whenever
				// getLatestEntries returns no rows.
				database.deleteAll();
			}
		}
		
	}
	
	/**
	 * Cancels a booking on the server off the main thread. It returns two slots, the raw reply
	 * text and the booking id, which onPostExecute uses to decide whether to drop the entry
	 * locally.
	 */
	private class ServerCancel extends AsyncTask<String, Void, String[]>
	{
		// Taken when the cancel starts, so that the reply is still shown and stored after the
		// user has left the screen.
		private final Activity activity = getActivity();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
	    }
		
		@Override
		protected void onPostExecute(final String[] result)
		{
			// A reply counts as success only if it contains "successfully". The "false" default
			// from a failed request goes to the error toast. On success the same reload as
			// populateBookingsList runs, using the captured activity.
			if(result[0].contains("successfully")) {
				Toast.makeText(activity, R.string.dialog_successful_canceling, Toast.LENGTH_SHORT).show();
				Database database =  new Database(activity);
				database.deleteEntryByID(result[1]);
				BookingsListAdapter adapter = new BookingsListAdapter(activity, database.getLatestEntries());
				if (adapter.getCount() > 0) 
				{
					mView.findViewById(R.id.txt_no_appointments).setVisibility(View.GONE);
					lView.setAdapter(adapter);
				} 
				else 
				{
					mView.findViewById(R.id.txt_no_appointments).setVisibility(View.VISIBLE);
					lView.setAdapter(null);
					database.deleteAll();
					
				}
			}
			else {
				Toast.makeText(activity, R.string.toast_invalid_canceling, Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		@Override
		protected String[] doInBackground(String... params)
		{
			// Stays "false" if building or sending the request throws, since the catch block does
			// nothing.
			String toReturnResponse = "false";
			HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httppost = new HttpPost("http://taxi-service.example:82/RestServiceImpl.svc/cancelTaxi");

		    try {
		        // Add your data
		        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		        // Form fields map array slots by position: 1 name, 2 phone, 3 mail, 4 payment, 5
		        // time, 6 start, 7 end, 9 passengers, 10 notes. Slot 8 is not read, and via goes
		        // out empty.
		        nameValuePairs.add(new BasicNameValuePair("name", params[1]));
		        nameValuePairs.add(new BasicNameValuePair("phone", params[2]));
		        nameValuePairs.add(new BasicNameValuePair("mail", params[3]));
		        nameValuePairs.add(new BasicNameValuePair("payment", params[4]));
		        nameValuePairs.add(new BasicNameValuePair("time", params[5]));
		        nameValuePairs.add(new BasicNameValuePair("start", params[6]));
		        nameValuePairs.add(new BasicNameValuePair("end", params[7]));
		        nameValuePairs.add(new BasicNameValuePair("passengers", params[9]));
		        nameValuePairs.add(new BasicNameValuePair("notes", params[10]));
		        // cid comes from the shared Variables.ID, the same value PickUpFragment puts in
		        // its request path.
		        nameValuePairs.add(new BasicNameValuePair("cid", String.valueOf(Variables.ID)));
		        nameValuePairs.add(new BasicNameValuePair("flightNo", ""));
		        nameValuePairs.add(new BasicNameValuePair("flightArr", " "));
		        nameValuePairs.add(new BasicNameValuePair("accName", ""));
		        nameValuePairs.add(new BasicNameValuePair("accNumber", ""));
		        nameValuePairs.add(new BasicNameValuePair("via", ""));
		        nameValuePairs.add(new BasicNameValuePair("terminal", ""));
		        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		        // Execute HTTP Post Request
		        HttpResponse response = httpclient.execute(httppost);
		        toReturnResponse = EntityUtils.toString(response.getEntity());
		        
		    } catch (Exception e)
		    {
		    	
		    }
		    
		    // params[0], the local booking id, goes back with the reply so onPostExecute can
		    // delete the matching row.
		    String[] toReturnArray = {toReturnResponse, params[0]};
		    return toReturnArray;
		}
	}	
}
