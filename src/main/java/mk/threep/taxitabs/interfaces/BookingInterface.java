/*
 * Contract for reading and replacing the shared BookingInfo and for reaching a SharedPreferences
 * store.
 */
package mk.threep.taxitabs.interfaces;

import android.content.SharedPreferences;

import mk.threep.taxitabs.objects.BookingInfo;

public interface BookingInterface {
	
	BookingInfo getBookingInfo();
	void setBookingInfo(BookingInfo info);
	SharedPreferences getSharedPreference();

}
