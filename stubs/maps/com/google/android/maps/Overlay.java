/*
 * Plain stand-in for the Maps v1 add-on (its renderer can't be had here) so that the app's
 * code runs. No tiles are drawn.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** Something drawn over a MapView that may also take its touches. */
public abstract class Overlay {
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true if the event was consumed. */
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		return false;
	}
}
