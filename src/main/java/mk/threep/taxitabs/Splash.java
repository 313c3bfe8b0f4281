/*
 * Shows a splash layout while a background task fetches contact details from a web service and
 * writes them into the shared Variables fields, then opens Main and closes itself. On success it
 * posts itself as a Runnable, so run() switches once at least 1.5 seconds have passed since
 * onCreate. On any failure it posts itself too, so run() opens Main 1.5 seconds later with
 * whatever Variables already holds. finish() cancels the fetch and removes that pending callback
 * so a closed splash does not start Main again.
 */
package mk.threep.taxitabs;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.utils.Variables;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Splash extends Activity implements Runnable {

    Handler handler = new Handler();
    /**
     * Start time taken in onCreate; onPostExecute subtracts it to find how long the fetch took.
     */
    private long mCurrentMillis = 0;
    private GetInfoFromServer task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mCurrentMillis = System.currentTimeMillis();
        task = new GetInfoFromServer();
        task.execute();
    }

    @Override
    public void run() {
        startActivity(new Intent(getBaseContext(), Main.class));
        finish();
    }

    @Override
    public void finish() {
        // Cancels a fetch still running and a run() still pending, so neither can launch Main
        // after the splash has closed.
        task.cancel(false);
        handler.removeCallbacks(this);
        super.finish();
    }

    private class GetInfoFromServer extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception in this block, whether from the network, a body that is not JSON or a
            // missing key, is caught and reported as false.
            try {
                HttpGet request = new HttpGet("http://taxi-info.example:82/RestServiceImpl.svc/taxiinfo/" + Variables.ID);
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");
                DefaultHttpClient httpClient = new DefaultHttpClient();

                HttpResponse response = httpClient.execute(request);
                HttpEntity responseEntity = response.getEntity();
                String responseString = EntityUtils.toString(responseEntity);
                httpClient.getConnectionManager().shutdown();
                // Every field is read from the object under taxiInfoResult. getString throws when
                // a key is absent, which stops the update, and values already assigned before the
                // missing key stay assigned.
                JSONObject infoObject = new JSONObject(responseString).getJSONObject("taxiInfoResult");

                String email = infoObject.getString("email");
                String phone = infoObject.getString("phone");
                String website = infoObject.getString("webUrl");

                // A value of one character or fewer counts as empty and the existing Variables
                // default is kept. aboutUs is copied without this check.
                if (email.length() > 1)
                    Variables.EMAIL = email;

                if (phone.length() > 1)
                    Variables.PHONE = phone;

                if (website.length() > 1)
                    Variables.URL = website;

                Variables.ABOUT = infoObject.getString("aboutUs");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Both branches schedule run(), which opens Main and finishes.
            if (result) {
                long finishedMillis = System.currentTimeMillis();
                // For example, a fetch that took 400 ms switches 1100 ms later, while a fetch
                // slower than 1500 ms switches at once.
                long waitPeriod = finishedMillis - mCurrentMillis;
                // show the splash screen for at least 1.5 seconds
                handler.postDelayed(Splash.this, 1500 - waitPeriod);
            } else
                handler.postDelayed(Splash.this, 1500);
            super.onPostExecute(result);
        }
    }
}
