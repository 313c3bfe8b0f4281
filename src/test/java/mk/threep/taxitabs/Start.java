/*
 * Walks the app from Splash into Main and through each of the pager's four pages, printing and
 * capturing the screen at each step. Main is built from the very Intent that Splash started, so
 * any extras Splash put there reach it. Before each capture the main looper is idled so posted
 * page changes and layout have run. show prints the visible text first and then draws the decor
 * view into a bitmap; NATIVE graphics mode is what makes that bitmap hold real pixels.
 */
package mk.threep.taxitabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubs.BookingServer;

/**
 * The start: runs the app from its launcher, Splash, under Robolectric with the stand-in server,
 * on to Main and each of its four tabs, printing each screen's visible text and saving a PNG of it
 * under target/screens/. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		BookingServer.start();
		try {
			ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
			show(splash.get(), "1-splash");
			Intent next = Waits.nextStarted(splash.get());
			// Passing the captured Intent reproduces the launch Splash asked for rather than a
			// bare start of Main.
			Main main = Robolectric.buildActivity(Main.class, next).setup().get();
			android.support.v4.view.ViewPager pager = main.findViewById(mk.threep.taxi.callcarsbristol.R.id.pager);
			for (int tab = 0; tab < 4; tab++) {
				// false turns off smooth scrolling, so the page is in place at once, with no
				// animation left to run before the capture.
				pager.setCurrentItem(tab, false);
				shadowOf(android.os.Looper.getMainLooper()).idle();
				show(main, "2-main-tab" + tab);
			}
		} finally {
			// Stopping in finally frees ports 82 and 80 even when a step throws, so a later run
			// can bind them again.
			BookingServer.stop();
		}
	}

	static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("=== " + activity.getClass().getSimpleName() + " (" + name + ".png) ===");
		print(root);
		// createBitmap throws on a zero width or height, so this depends on setup() having already
		// laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality argument of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// isShown is false when the view or any of its ancestors is not visible. Returning before
		// the child loop skips a whole hidden or off-screen subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint instead, so a blank input still shows its placeholder
			// text.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) System.out.println("  " + shown);
		}
		// This is not an else of the TextView branch. A view's own text is printed before its
		// children's, depth first, in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
