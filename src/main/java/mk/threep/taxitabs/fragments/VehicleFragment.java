/*
 * Lists the vehicles offered for a pick-up and drop-off pair and records which one the user taps.
 * Each onStart runs a background task that requests getcars JSON built from Variables.ID and the
 * pick_up and drop_off integer arguments. onPostExecute maps the reply with Gson into a
 * VehicleObject and wraps its car list in a VehicleListAdapter. It installs that adapter on the
 * list with a click listener that stores the tapped position in the adapter. getVehicleId later
 * reads the ID of the adapter's selected CarObject. A null body, zero cars or any exception shows
 * an invalid-request toast and finishes the activity.
 */
package mk.threep.taxitabs.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.adapters.VehicleListAdapter;
import mk.threep.taxitabs.objects.CarObject;
import mk.threep.taxitabs.objects.VehicleObject;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class VehicleFragment extends Fragment {
	private View mView;
    private EditText mSearch;
    private ListView mList;

    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_list, container, false);
        mList = (ListView)mView.findViewById(R.id.list_airports);
        mSearch = (EditText)mView.findViewById(R.id.edit_quote_search);
        // GONE hides the layout's search box and takes up no space, so this list has no text
        // filter.
        mSearch.setVisibility(View.GONE);
        return mView;
	}
	
    @Override
    public void onStart() {
        
    	// A fresh task is needed each time because an AsyncTask can execute only once, so every
    	// start reloads the list.
    	GetInfoFromServer task = new GetInfoFromServer();
        task.execute();

        super.onStart();
    }
    
    
    
    /**
     * Precondition: the reply must have been handled so the list has its adapter, and a vehicle
     * must have been chosen. The boxed ID is converted with intValue.
     */
    public int getVehicleId(){
		
		VehicleListAdapter adapter = (VehicleListAdapter)mList.getAdapter();
		CarObject car = adapter.getSelectedItem();
		return car.getID().intValue();
	}
	
	
	
	
	   private class GetInfoFromServer extends AsyncTask<Void, Void, String> {
	        @Override
	        protected String doInBackground(Void... params) {
	            // Stays null when the request or body read throws, which signals failure to
	            // onPostExecute.
	            String output = null;
	            try {
	                // For example, pick_up 12 and drop_off 34 end the path with /12/34 after the
	                // ID segment; missing arguments read as 0.
	                HttpGet request = new HttpGet(String.format("http://taxibooking.example:82/RestServiceImpl.svc/getcars/%s/%s/%s",
	                		Variables.ID, getArguments().getInt("pick_up"), getArguments().getInt("drop_off")));
	                request.setHeader("Accept", "application/json");
	                request.setHeader("Content-type", "application/json");
	                DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
	                HttpResponse response = defaultHttpClient.execute(request);

	                HttpEntity entity = response.getEntity();
	                output = EntityUtils.toString(entity);
	            }catch (Exception e) {
	                e.printStackTrace();
	            }

	            return output;
	        }

	        @Override
	        protected void onPostExecute(String result) {
	        	
	        	// Skips all UI work if the fragment was detached while the request ran.
	        	if(getActivity() != null)
	        	{
	        		if(result == null){
	        		
	        			Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
	        			getActivity().finish();
	        		
	        		}else{
        		
	        			try{
	        				Gson gson = new Gson();
	        				VehicleObject responseObject = gson.fromJson(result, VehicleObject.class);

	        				VehicleListAdapter adapter = new VehicleListAdapter(getActivity(), responseObject.getGetCarsResult());
	             		
	        				// An empty car list is reported as an invalid request and the activity
	        				// is finished.
	        				if(adapter.getCount() == 0){
	             		
	        					Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
	                	 		getActivity().finish();
	        				}
	        				mList.setAdapter(adapter);
	        				// The listener fetches the adapter from parent, so it always acts on
	        				// whatever adapter the list currently holds.
	        				mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        					@Override
	             		   public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
	             		   
	             		       	VehicleListAdapter adapter = (VehicleListAdapter)parent.getAdapter();
	             		       	// Records the tapped position as the selection that getVehicleId
	             		       	// later reads back through getSelectedItem.
	             		       	adapter.setSelectedItem(pos);
	           		       }
	             	   });
	             		
	        			}catch(Exception e){
	             		
	        				// Any exception here, including malformed JSON or a null car list,
	        				// ends in the same toast-and-finish path.
	        				e.printStackTrace();
	        				Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
	        				getActivity().finish();
	             	}
	             	
	              }
	          }
	        }
	    }
	
}
