/*
 * Lets the user choose a pickup address by long-pressing a map. A press held for one second
 * without moving drops a pin, the point is turned into an address and shown, and Done returns that
 * address with the typed house number appended. A location overlay tracks the device, and a
 * repeating timer centres the map on the first fix and then stops. Any touch on the map cancels
 * that centring so it does not override the user's panning. The menu's my-location item starts a
 * second timer that centres once more, and view updates from timer threads go through a handler on
 * the main looper. Each timer cancels only itself, and onDestroy cancels those still polling.
 */
package mk.threep.taxitabs.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import mk.threep.taxi.callcarsbristol.R;

public class PickOnMapActivity extends MapActivity implements View.OnTouchListener, View.OnClickListener {
	private TextView txtAddress;
	private EditText houseNumber;
	private Button btnDone;
	private MapView mapView;
	private MapController controller;
	private MyLocationOverlay location;
	/**
	 * Non-null while the start-up centring timer is still running; onTouch and the centring that
	 * the timer posts null it on the UI thread once it is done.
	 */
	private Timer tmLocationUpdate;
	private Timer tmMyLocationUpdate;
	private GeoPoint myPoint;
	/**
	 * Bound to the main looper, so Runnables posted from timer threads update views on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		initMain();
	}

	private void initMain() {
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		houseNumber = (EditText) findViewById(R.id.houseNumber);
		btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(true);
		mapView.setOnTouchListener(this);
		mapView.getOverlays().add(new Overlay() {
			// Screen position of the last ACTION_DOWN, used to measure how far the finger has
			// moved since.
			float startX, startY;
			// The pending long-click timer; null once it has fired or been cancelled.
			Timer tLongClick;
			// The last long-pressed location, drawn as the pin; null until the first long press.
			private GeoPoint pinPoint;
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin);

			@Override
			public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
				if (pinPoint != null) {
					Point screenPts = new Point();
					mapView.getProjection().toPixels(pinPoint, screenPts);
					// The bitmap is shifted left by half its width and up by its full height, so
					// its bottom centre sits on the point. For example, a 40x60 pin at screen
					// point (200, 300) is drawn from (180, 240).
					canvas.drawBitmap(bmp, screenPts.x - (bmp.getWidth() * 0.5f), screenPts.y - bmp.getHeight(), null);
				}
				super.draw(canvas, mapView, shadow);
				return true;
			}

			@Override
			public boolean onTouchEvent(final MotionEvent event, MapView map) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = event.getX();
					startY = event.getY();
					// a press held for one second counts as a long click
					tLongClick = new Timer();
					// The task runs on the Timer's own thread, so longClick and its address lookup
					// also run off the UI thread.
					tLongClick.schedule(new TimerTask() {
						@Override
						public void run() {
							tLongClick = null;
							// The pin goes where the finger went down; the event itself is
							// recycled once it has been handled.
							pinPoint = mapView.getProjection().fromPixels((int) startX, (int) startY);
							longClick(pinPoint);
						}
					}, 1000);
				} else if ((event.getAction() == MotionEvent.ACTION_UP || 10 < Math.sqrt(Math.pow((startX - event.getX()), 2) + Math.pow((startY - event.getY()), 2))) && tLongClick != null) {
					// Lifting the finger, or any later event more than 10 pixels from the down point,
					// cancels the pending long click. Moving from (100,100) to (106,108) is exactly 10
					// and does not cancel, because the test is strictly greater.
					tLongClick.cancel();
					tLongClick = null;
				}
				return super.onTouchEvent(event, map);
			}
		});
		controller = mapView.getController();
		location = new MyLocationOverlay(this, mapView);
		mapView.getOverlays().add(location);
		// Polls once a second, starting after one second, until a fix exists; it then cancels
		// itself and zooms to level 18 on the UI thread.
		final Timer timer = new Timer();
		tmLocationUpdate = timer;
		tmLocationUpdate.schedule(new TimerTask() {
			@Override
			public void run() {
				myPoint = location.getMyLocation();
				if (myPoint != null) {
					timer.cancel();
					handler.post(new Runnable() {
						@Override
						public void run() {
							controller.animateTo(myPoint);
							controller.setZoom(18);
							tmLocationUpdate = null;
						}
					});
				}
			}
		}, 1000, 1000);
	}

	private String[] getAddress(GeoPoint pinPoint) throws Exception {
		Geocoder geoCoder = new Geocoder(getBaseContext(), Locale.getDefault());

		// GeoPoint stores microdegrees, so dividing by 1E6 gives degrees; for example, 51454513
		// becomes 51.454513. Only one result is asked for.
		List<Address> addresses = geoCoder.getFromLocation(pinPoint.getLatitudeE6() / 1E6, pinPoint.getLongitudeE6() / 1E6, 1);

		String address = "";
		if (addresses.size() > 0) {

			// Joins all address lines of the first result with ", ". When there is no result it
			// throws, and longClick then shows the locating-error toast.
			for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++)
				address += (address.length() > 0 ? ", " : "") + addresses.get(0).getAddressLine(i);
		} else
			throw new Exception();

		String postalCode = addresses.get(0).getPostalCode();
		String[] toReturn = { address, postalCode };
		return toReturn;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch stops the start-up centring. Returning false lets the map still handle the
		// touch.
		if (tmLocationUpdate != null) {
			tmLocationUpdate.cancel();
			tmLocationUpdate = null;
		}
		return false;
	}

	@Override
	protected void onResume() {
		// Location updates run only while the activity is in the foreground; onPause turns them
		// off.
		location.enableMyLocation();
		super.onResume();
	}

	@Override
	protected void onPause() {
		location.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Centring timers still waiting for a fix stop with the activity.
		for (Timer timer : new Timer[] { tmLocationUpdate, tmMyLocationUpdate })
			if (timer != null)
				timer.cancel();
		super.onDestroy();
	}

	public void longClick(GeoPoint pinPoint) {
		try {
			// Called on the long-click timer's thread, so the blocking lookup happens there and
			// only the view changes are posted to the main thread. Only the address text is used;
			// the postal code is ignored.
			final String strAddress = getAddress(pinPoint)[0];
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The first successful lookup enables Done, so an address is shown before it
					// can be returned.
					if (!btnDone.isEnabled())
						btnDone.setEnabled(true);
					txtAddress.setTextColor(0xffffffff);
					txtAddress.setText(strAddress);
				}
			});
		} catch (Exception e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(PickOnMapActivity.this, R.string.dialog_locating_error, Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnDone:
				Intent i = new Intent();
				// The result is the looked-up text, a space, then the house number. For example,
				// "Main Road, Bristol" and "12" give "Main Road, Bristol 12".
				i.putExtra("address", txtAddress.getText().toString() + " " + houseNumber.getText().toString());
				// The result code is the requestCode extra of the launching Intent, or 0 when it
				// is absent.
				setResult(getIntent().getIntExtra("requestCode", 0), i);
				finish();
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.myLocation:
				// Each selection makes a new repeating timer that polls once a second until a fix
				// arrives, then cancels itself and centres at zoom 18 on the UI thread. Unlike the
				// start-up timer, touches do not cancel it.
				final Timer timer = new Timer();
				tmMyLocationUpdate = timer;
				tmMyLocationUpdate.schedule(new TimerTask() {
					@Override
					public void run() {
						myPoint = location.getMyLocation();
						if (myPoint != null) {
							timer.cancel();
							handler.post(new Runnable() {
								@Override
								public void run() {
									controller.animateTo(myPoint);
									controller.setZoom(18);
									tmMyLocationUpdate = null;
								}
							});
						}
					}
				}, 1000, 1000);

				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
