/*
 * Carries one priced trip as Gson reads it from JSON, each field bound to the capitalised key
 * named in its SerializedName. The fields have getters only, so Gson fills them by reflection
 * after the no-argument constructor; a key absent from the JSON leaves its field null.
 */
package mk.threep.taxitabs.objects;

import com.google.gson.annotations.SerializedName;

public class ResultObject {

	@SerializedName("From")
	private String from;

	@SerializedName("To")
	private String to;

	@SerializedName("CarModel")
	private String carModel;

	@SerializedName("Price")
	private String price;

	@SerializedName("NumberPrice")
	private String numberPrice;

	@SerializedName("Currency")
	private String currency;

	public ResultObject() {

	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getCarModel() {
		return carModel;
	}

	public String getPrice() {
		return price;
	}

	public String getNumberPrice() {
		return numberPrice;
	}

	public String getCurrency() {
		return currency;
	}

}
