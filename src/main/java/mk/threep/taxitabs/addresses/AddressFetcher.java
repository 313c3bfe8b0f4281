/*
 * Looks up addresses for a query with a geocoding web request and turns the JSON reply into
 * Address objects. filterResults drives the flow. retrieveResults builds the request URL and
 * passes the lowercased reply to loadJson, which appends parsed entries to the shared address
 * list. filterResults then copies matching entries into mData and empties address for the next
 * call. mData is never cleared, so repeated calls on one instance return a growing list.
 */
package mk.threep.taxitabs.addresses;

import android.app.Activity;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import mk.threep.taxitabs.utils.GetData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressFetcher {
	private ArrayList<Address> address = new ArrayList<Address>();
	private ArrayList<Address> mData = new ArrayList<Address>();
	public Activity activity;
	public GetData gd;

	public AddressFetcher() {
		gd = new GetData();
	}

	public ArrayList<Address> filterResults(CharSequence query, Activity act) {
		activity = act;
		retrieveResults(query.toString());

		for (int i = 0; i < address.size(); i++) {
			// Keeps only results whose formatted text contains the query, lowercased like the
			// reply, copying each into a new Address.
			if (address.get(i).getFormattedAddress().contains(query.toString().toLowerCase())) {
				mData.add(new Address(address.get(i).getFormattedAddress(),
						address.get(i).getPostalCode(), address.get(i)
								.getLocationLongLati()));
			}
		}
		address.clear();

		return mData;
	}

	public void retrieveResults(String query) {
		// Bounding box restricting results to the UK
		String encode = URLEncoder
				.encode("49.15297,-11.074219|61.143235,1.88964");
		// The query is URL-encoded and followed by ", uk" and region and bounds parameters.
		String json = gd
				.getJsonData("http://maps.googleapis.com/maps/api/geocode/json?address="
						+ URLEncoder.encode(query)
						+ ",%20uk&sensor=false&region=uk&bounds=" + encode);
		// The whole reply is lowercased before parsing, which affects both keys and values,
		// including the returned address text.
		loadJson(json.toLowerCase());
	}

	public void loadJson(String response) {

		JSONObject mainObj;
		try {
			mainObj = new JSONObject(response);
			JSONArray arr1 = mainObj.getJSONArray("results");
			// The results array is read twice: arr1 for geometry and arr, re-parsed from its
			// string form, for address fields. Index i refers to the same result in both.
			String resultStr = readAtr(mainObj, "results");
			JSONArray arr = new JSONArray(resultStr);
			for (int i = 0; i < arr.length(); i++) {
				String add = arr.getString(i);
				JSONObject obj = new JSONObject(add);

				JSONObject locObj = arr1.getJSONObject(i)
						.getJSONObject("geometry").getJSONObject("location");
				String lati = locObj.getString("lat");
				String longi = locObj.getString("lng");
				address.add(new Address(readAtr(obj, "formatted_address"),
						readPostalCode(obj, "address_components"), lati + "," + longi));
			}

		} catch (JSONException e) {
			Log.d("catch", "...");
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" instead of throwing when the key is missing or unreadable.
	 */
	private static String readAtr(JSONObject obj, String atr) {
		String retStr = "";
		try {
			retStr = obj.getString(atr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retStr;
	}

	// Returns the postal code found among the address components, or ""
	private static String readPostalCode(JSONObject obj, String atr) {
		String retStr = "";
		try {

			JSONArray tempJSonArray = obj.getJSONArray(atr);
			for (int i = 0; i < tempJSonArray.length(); i++) {
				JSONObject tempObject = tempJSonArray.getJSONObject(i);
				// types is read in its string form, so a component that lists postal_code among
				// several types still matches.
				String type = tempObject.getString("types");
				if (type.contains("postal_code")) {
					retStr = tempObject.getString("long_name");
					return retStr;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retStr;
	}
}
