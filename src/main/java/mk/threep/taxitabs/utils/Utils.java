/*
 * Static helpers for string preferences in the Variables.PREFS file, a network check passed to
 * CheckConnection, and whole-string email matching with Android's Patterns.EMAIL_ADDRESS. A
 * missing preference reads as an empty string, and commit writes before returning.
 */
package mk.threep.taxitabs.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;

public class Utils {

	public static String getStringFromPreferences(Context context, String key) {
		return context.getSharedPreferences(Variables.PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveStringToPreferences(Context context, String key, String value) {
		context.getSharedPreferences(Variables.PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean isNetworkAvailable(Activity activity) {
		return CheckConnection.checkInternetConnectivity(activity, false);
	}

	public static boolean isEmailValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
