/*
 * Plain stand-in for the Maps v1 add-on (its renderer can't be had here) so that the app's
 * code runs. No tiles are drawn.
 */
package com.google.android.maps;

/** Moves and zooms its MapView; safe to call from any thread. */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) { this.mapView = mapView; }

	public void animateTo(GeoPoint point) { setCenter(point); }

	public void setCenter(GeoPoint point) {
		if (point == null) return;
		mapView.center = point;
		mapView.postInvalidate();
	}

	/** Clamps to 1..21 and returns the new zoom. */
	public int setZoom(int zoomLevel) {
		int z = Math.max(1, Math.min(21, zoomLevel));
		mapView.zoom = z;
		mapView.postInvalidate();
		return z;
	}
}
