/*
 * Gson-mapped record for one car that binds the JSON keys "ID" and "ModelName" to fields through
 * SerializedName; the empty constructor lets Gson build it.
 */
package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

public class CarObject {

	/**
	 * Declared as Number, not a primitive, so it stays null when the key is absent.
	 */
	@SerializedName("ID")
	private Number iD;
	
	@SerializedName("ModelName")
	private String modelName;
	
	public CarObject() {
		
	}

	public Number getID() {
		return iD;
	}

	public void setID(Number iD) {
		this.iD = iD;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
}
