/*
 * Plain stand-in for the Maps v1 add-on (its renderer can't be had here) so that the app's
 * code runs. No tiles are drawn.
 */
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/** Tracks the device's location; draws nothing. */
public class MyLocationOverlay extends Overlay {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private final LocationManager manager;
	private volatile GeoPoint fix;
	private final LocationListener listener = new LocationListener() {
		@Override public void onLocationChanged(Location l) { fix = toPoint(l); }
		@Override public void onStatusChanged(String p, int s, Bundle b) { }
		@Override public void onProviderEnabled(String p) { }
		@Override public void onProviderDisabled(String p) { }
	};

	public MyLocationOverlay(Context context, MapView mapView) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Starts listening; returns whether any provider was registered. */
	public synchronized boolean enableMyLocation() {
		if (manager == null) return false;
		boolean any = false;
		for (String p : PROVIDERS) {
			try {
				if (manager.getAllProviders().contains(p)) {
					manager.requestLocationUpdates(p, 1000, 0, listener, Looper.getMainLooper());
					any = true;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// not allowed or not present
			}
		}
		return any;
	}

	public synchronized void disableMyLocation() {
		if (manager != null) manager.removeUpdates(listener);
	}

	/** The latest fix, else the last known GPS then network location; null when none. */
	public GeoPoint getMyLocation() {
		GeoPoint p = fix;
		if (p != null || manager == null) return p;
		for (String name : PROVIDERS) {
			try {
				p = toPoint(manager.getLastKnownLocation(name));
				if (p != null) return p;
			} catch (SecurityException | IllegalArgumentException e) {
				// not allowed or not present
			}
		}
		return null;
	}

	private static GeoPoint toPoint(Location l) {
		return l == null ? null : new GeoPoint((int) Math.round(l.getLatitude() * 1E6), (int) Math.round(l.getLongitude() * 1E6));
	}
}
