/*
 * Wrapper that Gson fills from the "getLocationResult" array with LocationObject entries. It has
 * the same shape as DropOffObject but reads a different key.
 */
package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickUpObject {

	/**
	 * Stays null rather than empty when the response lacks this key.
	 */
	@SerializedName("getLocationResult")
	private List<LocationObject> getLocationResult;
	
	public PickUpObject() {
		
	}

	public List<LocationObject> getGetLocationResult() {
		return getLocationResult;
	}

	public void setGetLocationResult(List<LocationObject> getLocationResult) {
		this.getLocationResult = getLocationResult;
	}
	
}
