/*
 * Plain stand-in for the Maps v1 add-on (its renderer can't be had here) so that the app's
 * code runs. No tiles are drawn.
 */
package com.google.android.maps;

/** An activity that hosts a MapView. */
public abstract class MapActivity extends android.app.Activity {
	protected abstract boolean isRouteDisplayed();
}
