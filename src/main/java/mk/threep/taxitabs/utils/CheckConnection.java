/*
 * Checks whether the device has an active network and, when it does not, can ask the user to fix
 * that. Missing network info and info that is not connected both throw, so they reach the same
 * catch block as any failure from the system service. When show is true, that block opens a
 * dialog. Its Settings button records resume = 1 before opening the wireless settings, and its
 * Cancel button finishes the calling activity. The method returns false in every failing case,
 * whether or not the dialog is shown.
 */
package mk.threep.taxitabs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class CheckConnection {

	/**
	 * Shared flag set to 1 when the user chose Settings; nothing here clears it, so callers reset
	 * it through setResume.
	 */
	public static int resume = 0;
	
	public static Boolean checkInternetConnectivity(final Activity con, boolean show) {
		Boolean connected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo == null) {
				throw new Exception();
			} else {
				// A link that is still being set up also counts as connected.
				if (networkInfo.isConnectedOrConnecting()) {
					connected = true;
				} else {
					throw new Exception();
				}
			}
		} catch (Exception e) {
			if (show) {
				AlertDialog.Builder builder = new AlertDialog.Builder(con);
				builder.setTitle("Connection failed");
				builder.setMessage(
					"This application requires internet access. Enable mobile network or Wi-Fi.");
				builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CheckConnection.setResume(1);
						con.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						con.finish();
					}
				}).setCancelable(true);
				AlertDialog alert = builder.create();
				alert.show();
			}
			connected = false;
		}
		return connected;
	}
	
	public static void setResume(int value) {
		resume = value;
	}

	public static int getResume() {
		return resume;
	}
}
