/*
 * Gson-mapped car entry that adds "PricePerDistance" to the car's ID and model name. Its accessors
 * are named getiD and setiD, unlike getID in CarObject.
 */
package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

public class CarPriceObject {

	@SerializedName("ID")
	private Number iD;
	
	@SerializedName("ModelName")
	private String modelName;
	
	/**
	 * Held as text, so callers must parse it before any arithmetic on a price.
	 */
	@SerializedName("PricePerDistance")
	private String pricePerDistance;
	
	public CarPriceObject() {
		
	}

	public Number getiD() {
		return iD;
	}

	public void setiD(Number iD) {
		this.iD = iD;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getPricePerDistance() {
		return pricePerDistance;
	}

	public void setPricePerDistance(String pricePerDistance) {
		this.pricePerDistance = pricePerDistance;
	}
	
}
