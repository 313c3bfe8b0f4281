package mk.threep.taxitabs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Waits for work on real threads (AsyncTask, timers, the stand-in server) to reach the main looper. */
public final class Waits {
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Waits for the activity to start another, moving the clock on so delayed posts run too. */
	public static android.content.Intent nextStarted(android.app.Activity activity) {
		android.content.Intent[] next = new android.content.Intent[1];
		until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			next[0] = shadowOf(activity).getNextStartedActivity();
			return next[0] != null;
		});
		return next[0];
	}
}
