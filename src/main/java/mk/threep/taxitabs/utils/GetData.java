package mk.threep.taxitabs.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetData {

	/**
	 * Returns the body of the reply to a GET request, or null when the request fails, like the
	 * other requests. The lookup then fails, which AutoCompleteAdapter reports with its toast.
	 */
	public String getJsonData(String url) {
		String responseString = null;
		try {
			HttpGet request = new HttpGet(url);
			request.setHeader("Accept", "application/json");
			HttpResponse response = new DefaultHttpClient().execute(request);
			responseString = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseString;
	}
}
