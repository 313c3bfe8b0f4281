/*
 * Plain stand-in for the Maps v1 add-on (its renderer can't be had here) so that the app's
 * code runs. No tiles are drawn.
 */
package com.google.android.maps;

import android.graphics.Point;

/** Converts between map points and the MapView's pixels. */
public interface Projection {
	/** Fills and returns out (a new Point if null). */
	Point toPixels(GeoPoint in, Point out);

	GeoPoint fromPixels(int x, int y);
}
