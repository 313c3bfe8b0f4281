/*
 * Fetches and shows a fare quote for one route. Each onStart runs a background task that asks a
 * REST routes endpoint for JSON, using Variables.ID and the integer arguments pick_up, drop_off
 * and vehicle. On the UI thread, Gson turns the reply into a QuoteObject, and the first route
 * result is kept in resultObject and written into the info and price views. A null body, an empty
 * or missing result list and any parse exception all take one path: an invalid-request toast, then
 * the host activity is finished. getResultObject stays null until a reply has been handled.
 */
package mk.threep.taxitabs.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.objects.QuoteObject;
import mk.threep.taxitabs.objects.ResultObject;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class QuoteFragment extends Fragment {
	private View mView;
    private TextView mInfo,mPrice;
    ResultObject resultObject;

    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_quote, container, false);
        
        mInfo = (TextView)mView.findViewById(R.id.txt_fragment_about_info);
        mPrice = (TextView)mView.findViewById(R.id.txt_fragment_about_price);
        return mView;
	}
	
    @Override
    public void onStart() {
        // An AsyncTask instance can run only once, so each start builds a new one, and every
        // return to the started state fetches again.
        GetInfoFromServer task = new GetInfoFromServer();
        task.execute();

        super.onStart();
    }
    
    /**
     * Returns null before the first successful reply, and after a reply that failed without
     * setting it.
     */
    public ResultObject getResultObject(){
    	
    	return resultObject;
    }
	
    private class GetInfoFromServer extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Stays null if any step below throws, which onPostExecute treats as a failed request.
            String output = null;
            try {
                // The path segments are ID, pick-up, drop-off and vehicle in that order; for
                // example, arguments 12, 34 and 2 end the path with /12/34/2. Bundle.getInt gives
                // 0 for a missing key.
                HttpGet request = new HttpGet(String.format("http://www.taxibooking.example:82/RestServiceImpl.svc/routes/%s/%s/%s/%s",
                		Variables.ID, getArguments().getInt("pick_up"), getArguments().getInt("drop_off"), getArguments().getInt("vehicle")));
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
        	
        	// getActivity is null once the fragment is detached, which can happen while the
        	// request is still running; UI work is skipped then.
        	if(getActivity() != null){
        		
        	if(result == null){
        		
        		Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
        		getActivity().finish();
        		
        	}else{
        		
        		try{
        		 Gson gson = new Gson();
        		 QuoteObject responseObject = gson.fromJson(result, QuoteObject.class);
                 // A null or empty route list counts as an invalid request, like a missing body.
                 if(responseObject.getGetRoutesResult() == null || responseObject.getGetRoutesResult().size() == 0){
                	 Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
                	
                	 getActivity().finish();
                 }else{
                  		
              		// Only the first route is used, even if the server returns several.
              		resultObject =  responseObject.getGetRoutesResult().get(0);
              		mInfo.setText("The trip from "+resultObject.getFrom()+" to "+resultObject.getTo()+" with "+resultObject.getCarModel()+" will cost you");
             	    mPrice.setText(resultObject.getPrice());
                  }
             	}catch(Exception e){
             		
             		// Malformed JSON or a null field ends here, in the same toast-and-finish path
             		// as the other failures.
             		e.printStackTrace();
             		 Toast.makeText(getActivity(), R.string.toast_invalid_request, Toast.LENGTH_SHORT).show();
                     getActivity().finish();
             		
             	}
             	
              }
          }
         }
    }
	
}
