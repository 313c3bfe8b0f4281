package mk.threep.taxitabs.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on its own thread and hands the result, or the exception it threw, to the handler
 * on the Looper of the thread that started it. That Looper is prepared for this one delivery, so
 * it is quit once the result is handed on or dropped by abort().
 */
public class BackgroundWorker extends Thread {

	public interface TaskHandler {
		Object backgroundTask() throws Exception;

		void onComplete(Object result);

		void onError(Exception e);
	}

	private final Handler callerHandler = new Handler();
	private final TaskHandler taskHandler;
	private volatile boolean aborted;

	private BackgroundWorker(String name, TaskHandler taskHandler) {
		super(name);
		this.taskHandler = taskHandler;
	}

	public static BackgroundWorker run(Activity activity, String name, TaskHandler taskHandler) {
		BackgroundWorker worker = new BackgroundWorker(name, taskHandler);
		worker.start();
		return worker;
	}

	public void abort() {
		aborted = true;
		interrupt();
	}

	@Override
	public void run() {
		Runnable delivery;
		try {
			final Object result = taskHandler.backgroundTask();
			delivery = new Runnable() {
				public void run() {
					if (!aborted)
						taskHandler.onComplete(result);
				}
			};
		} catch (final Exception e) {
			delivery = new Runnable() {
				public void run() {
					if (!aborted)
						taskHandler.onError(e);
				}
			};
		}
		callerHandler.post(delivery);
		callerHandler.post(new Runnable() {
			public void run() {
				Looper.myLooper().quit();
			}
		});
	}
}
