/*
 * Plain stand-in for the Maps v1 add-on (its renderer can't be had here) so that the app's
 * code runs. No tiles are drawn.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A blank map surface: a plain background with its overlays drawn on top. The centre pixel is the
 * map centre and each pixel spans 360E6 / (256 * 2^zoom) microdegrees, north up.
 */
public class MapView extends FrameLayout {
	volatile GeoPoint center = new GeoPoint(51454513, -2587910); // central Bristol
	volatile int zoom = 12;
	private volatile boolean builtInZoomControls;
	private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context) { this(context, null); }

	public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		setClickable(true);
	}

	public List<Overlay> getOverlays() { return overlays; }

	public MapController getController() { return controller; }

	public GeoPoint getMapCenter() { return center; }

	public int getZoomLevel() { return zoom; }

	public void setBuiltInZoomControls(boolean on) { builtInZoomControls = on; }

	public Projection getProjection() {
		final GeoPoint c = center;
		final double perPx = 360e6 / (256 * Math.pow(2, zoom));
		final int cx = getWidth() / 2, cy = getHeight() / 2;
		return new Projection() {
			@Override
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null) out = new Point();
				out.x = cx + (int) Math.round((in.getLongitudeE6() - c.getLongitudeE6()) / perPx);
				out.y = cy - (int) Math.round((in.getLatitudeE6() - c.getLatitudeE6()) / perPx);
				return out;
			}

			@Override
			public GeoPoint fromPixels(int x, int y) {
				return new GeoPoint((int) Math.round(c.getLatitudeE6() - (y - cy) * perPx),
						(int) Math.round(c.getLongitudeE6() + (x - cx) * perPx));
			}
		};
	}

	/** The OnTouchListener (via dispatchTouchEvent) sees events first; then overlays, topmost first. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Object[] all = overlays.toArray();
		for (int i = all.length - 1; i >= 0; i--)
			if (((Overlay) all[i]).onTouchEvent(event, this)) break;
		return true; // keep receiving the rest of the gesture
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFDDE5D5);
		long when = getDrawingTime();
		for (Overlay o : overlays) o.draw(canvas, this, false, when);
	}
}
