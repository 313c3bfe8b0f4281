package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped location entry that pairs a numeric "ID" with a "LocationName". It is the element
 * type of both the pick-up and the drop-off result lists.
 */
public class LocationObject {

	@SerializedName("ID")
	private Number iD;
	
	@SerializedName("LocationName")
	private String locationName;
	
	public LocationObject() {
		
	}

	public Number getID() {
		return iD;
	}

	public void setID(Number iD) {
		this.iD = iD;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	
}
