/*
 * Wrapper for a routes response: Gson maps the "getRoutesResult" array into ResultObject entries
 * and leaves the list null if the key is missing.
 */
package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteObject {

	@SerializedName("getRoutesResult")
	private List<ResultObject> getRoutesResult;
	
	public QuoteObject() {
		
	}
	
	public List<ResultObject> getGetRoutesResult() {
		return getRoutesResult;
	}

	public void setGetRoutesResult(List<ResultObject> getRoutesResult) {
		this.getRoutesResult = getRoutesResult;
	}

	
}
