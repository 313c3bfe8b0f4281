package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the available-cars response: the "getAvailableCarsResult" array becomes CarObject
 * entries, although the field and accessors say getCarsResult.
 */
public class VehicleObject {

	@SerializedName("getAvailableCarsResult")
	private List<CarObject> getCarsResult;
	
	public VehicleObject() {
		
	}

	public List<CarObject> getGetCarsResult() {
		return getCarsResult;
	}

	public void setGetCarsResult(List<CarObject> getCarsResult) {
		this.getCarsResult = getCarsResult;
	}
	
	
	
}
