package mk.threep.taxitabs.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetData {

	/**
	 * Returns the body of the reply to a GET request, or "" when the request fails, so that the
	 * caller's parsing ends in an empty result.
	 */
	public String getJsonData(String url) {
		try {
			HttpGet request = new HttpGet(url);
			request.setHeader("Accept", "application/json");
			HttpResponse response = new DefaultHttpClient().execute(request);
			return EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
