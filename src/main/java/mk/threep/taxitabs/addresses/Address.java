/*
 * Holds one geocoded address result: its formatted text, its postal code and its coordinates, all
 * changeable through setters; AddressFetcher fills it from the parsed geocoding reply.
 */
package mk.threep.taxitabs.addresses;

public class Address {

	String formattedAddress;
	String postalCode;
	/**
	 * AddressFetcher stores the coordinates as one comma-joined string with latitude first, for
	 * example "51.45,-2.58".
	 */
	String locationLongLati;

	public Address(String formattedAddress, String postalCode,
			String locationLongLati) {
		this.formattedAddress = formattedAddress;
		this.postalCode = postalCode;
		this.locationLongLati = locationLongLati;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public String getLocationLongLati() {
		return locationLongLati;
	}

	public void setLocationLongLati(String locationLongLati) {
		this.locationLongLati = locationLongLati;
	}

}
