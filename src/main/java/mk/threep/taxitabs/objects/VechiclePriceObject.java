/*
 * Wrapper for the cars-with-prices response that maps the "getCarsPerDistanceResult" array into
 * CarPriceObject entries. Each entry carries a model name and a per-distance price as text.
 */
package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VechiclePriceObject {

	@SerializedName("getCarsPerDistanceResult")
	private List<CarPriceObject> getCarsPerDistanceResult;
	
	public VechiclePriceObject() {
		
	}

	public List<CarPriceObject> getGetCarsPerDistanceResult() {
		return getCarsPerDistanceResult;
	}

	public void setGetCarsPerDistanceResult(
			List<CarPriceObject> getCarsPerDistanceResult) {
		this.getCarsPerDistanceResult = getCarsPerDistanceResult;
	}
	
	
	
}
