/*
 * Holds every booking detail as a plain String with one getter and setter per field, with no
 * checks and no derived values. Every field starts as a non-null string, mostly empty, so
 * BookingActivity can test fields with length() and join them for display before anything is
 * entered.
 */
package mk.threep.taxitabs.objects;

/**
 * The booking being filled in on BookingActivity; its editors read it, change their fields and
 * hand it back.
 */
public class BookingInfo {

	private String pickUpAddress = "";
	private String viaAddress = "";
	private String dropOffAddress = "";
	/**
	 * flightNumber, arrivingFrom and terminal describe an airport pick-up. BookingActivity clears
	 * all three together when a street or map pick-up replaces it.
	 */
	private String flightNumber = "";
	private String arrivingFrom = "";
	private String terminal = "";
	private String firstAndLastName = "";
	private String phone = "";
	private String email = "";
	/**
	 * The label of the payment method, shown in brackets after the personal details and posted as
	 * is, e.g. "PayPal" or the cash label.
	 */
	private String payment = "";
	private String accName = "";
	private String accNumber = "";
	/**
	 * Only the exact value "Yes" counts as a return journey when the notes are built.
	 */
	private String returnJourney = "No";
	private String additionalNotes = "";
	/**
	 * Stays empty until the time picker stores a formatted date and time; while it is empty,
	 * confirm refuses the booking.
	 */
	private String pickUpTime = "";
	/**
	 * Starts at one, so an untouched form still posts a passenger count.
	 */
	private String passengers = "1";

	public BookingInfo() {

	}

	public String getPickUpAddress() {
		return pickUpAddress;
	}

	public void setPickUpAddress(String pickUpAddress) {
		this.pickUpAddress = pickUpAddress;
	}

	public String getViaAddress() {
		return viaAddress;
	}

	public void setViaAddress(String viaAddress) {
		this.viaAddress = viaAddress;
	}

	public String getDropOffAddress() {
		return dropOffAddress;
	}

	public void setDropOffAddress(String dropOffAddress) {
		this.dropOffAddress = dropOffAddress;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getArrivingFrom() {
		return arrivingFrom;
	}

	public void setArrivingFrom(String arrivingFrom) {
		this.arrivingFrom = arrivingFrom;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getFirstAndLastName() {
		return firstAndLastName;
	}

	public void setFirstAndLastName(String firstAndLastName) {
		this.firstAndLastName = firstAndLastName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getAccNumber() {
		return accNumber;
	}

	public void setAccNumber(String accNumber) {
		this.accNumber = accNumber;
	}

	public String getReturnJourney() {
		return returnJourney;
	}

	public void setReturnJourney(String returnJourney) {
		this.returnJourney = returnJourney;
	}

	public String getAdditionalNotes() {
		return additionalNotes;
	}

	public void setAdditionalNotes(String additionalNotes) {
		this.additionalNotes = additionalNotes;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public String getPassengers() {
		return passengers;
	}

	public void setPassengers(String passengers) {
		this.passengers = passengers;
	}

}
