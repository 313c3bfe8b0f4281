/*
 * Central constants for the booking client: REST endpoint templates, preference keys, date
 * formats, map labels and contact details. Most endpoint strings carry %s slots that String.format
 * fills in order, while SERVICE_URI_INFO already ends with ID. The six contact and currency fields
 * at the end are not final, so code can overwrite them at runtime.
 */
package mk.threep.taxitabs.utils;

public class Variables {

	/**
	 * Refers to ID, which is declared below but is a compile-time constant, so the path ends in
	 * /taxiinfo/142.
	 */
	public static final String SERVICE_URI_INFO =
			"http://booking-api.example:82/RestServiceImpl.svc/taxiinfo/"+Variables.ID;
	
	/**
	 * Three path slots, filled in the order the arguments are passed to String.format.
	 */
	public static final String SERVICE_URI_VEHICLES =
			"http://booking-api.example:82/RestServiceImpl.svc/getcars/%s/%s/%s";
	
	public static final String SERVICE_URI_SEND = 
			"http://booking-api.example:82/RestServiceImpl.svc/taxiReservation";
	public static final String SERVICE_URI_CANCEL = 
			"http://booking-api.example:82/RestServiceImpl.svc/cancelTaxi";

	public static final String SERVICE_URI_VEHICLES_PRICE = 
			"http://www.booking-api.example:82/RestServiceImpl.svc/carsandprices/%s"; 
	
	public static final String SERVICE_URI_FIRST_LOCATION = 
			"http://www.booking-api.example:82/RestServiceImpl.svc/firstlocation/%s";
	
	public static final String SERVICE_URI_SECOND_LOCATION = 
			"http://www.booking-api.example:82/RestServiceImpl.svc/secondlocation/%s/%s";
	
	/**
	 * Four path slots for the route query; passing fewer than four arguments to String.format
	 * throws.
	 */
	public static final String SERVICE_URI_GET_QUOTE = 
			"http://www.booking-api.example:82/RestServiceImpl.svc/routes/%s/%s/%s/%s";
	
	/**
	 * Company id appended to the info endpoint path.
	 */
	public static final int ID = 142;
	
	/**
	 * Wraps an image name: formatting it with "logo" produces a centered img tag pointing at
	 * logo.png.
	 */
	public static final String CSS = 
			"<html><center><img src=\"%s.png\"></html>";
	
	// Preferences 
	public static final String PREFS = "prefs";
	
	public static final String PREFS_EMAIL = "prefs_email";
	public static final String PREFS_NAME = "prefs_name";
	public static final String PREFS_PHONE = "prefs_phone";
	
	public static final String KEY_DROP_OFF = "drop_off";
	public static final String KEY_PICK_UP = "pick_up";
	
	public static final String KEY_LAT_LNG_PICKUP = "latitude_longitude_pickup";
	public static final String KEY_LAT_LNG_DROPOFF = "latitude_longitude__droppff";
	
	public static final String KEY_PICKUP_ADDRESS = "droppff_address";
	public static final String KEY_DROPOFF_ADDRESS = "pickup_address";
	
	public static final String KEY_QUOTE_PICKUP = "from_quote";
	public static final String KEY_QUOTE_DROPOFF = "to_quote";

	public static final String KEY_VECHICLE_PRICE = "vechicle_price";
	public static final String KEY_VECHICLE_NAME = "vechicle_name";

	public static final String KEY_MILES = "miles";
	public static final String KEY_PRICE = "price";
	
	public static final String KEY_VEHICLE = "vehicle";
	public static final String KEY_TIME = "time_pref";
	public static final String KEY_QUOTE_TIME = "time_quote";
	public static final String KEY_TOTAL_PRICE = "total_price_";
	
	// Format of date
	public static final String DATE_FORMAT = "dd MMMM, yyyy";
	/**
	 * Twelve-hour clock with no leading zero on the hour, followed by the AM/PM marker.
	 */
	public static final String TIME_FORMAT = "h:mm a";
	/**
	 * Three y letters still print the full year in SimpleDateFormat; HH gives a 24-hour clock,
	 * unlike TIME_FORMAT.
	 */
	public static final String DATE_TIME_FORMAT = "yyy-MM-dd HH:mm:ss";

	
	// Map markers 
	public static final String PICK_UP_ADDRESS = "A";
	/**
	 * Pin labels: A marks the pick-up point and B marks the drop-off point.
	 */
	public static final String DROPOFF_ADDRESS = "B";
	
	
	// About us 
	public static final String KEY_CURRENCY= "currency";
	/**
	 * Not final, so the values set here are only defaults and assignments elsewhere replace them.
	 */
	public static String PHONE = "01000000000";
	public static String EMAIL = "bookings@taxi-company.example";
	public static String URL = "www.taxi-company.example";
	public static String VALUE_SIGN = "£";
	public static String VALUE_SHORT = "GBP";
	public static String ABOUT = "";
}
