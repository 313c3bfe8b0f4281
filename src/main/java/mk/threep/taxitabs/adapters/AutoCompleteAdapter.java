package mk.threep.taxitabs.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mk.threep.taxitabs.addresses.Address;
import mk.threep.taxitabs.addresses.AddressFetcher;
import mk.threep.taxitabs.utils.BackgroundWorker;

/**
 * Address autocomplete. Each keystroke restarts a 400 ms timer, and only the last input in a pause
 * triggers a remote lookup.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

	private ArrayList<Address> mData;
	/**
	 * The latest constraint. It is read when the timer fires, so the search uses the newest text,
	 * not the text that started the timer.
	 */
	private CharSequence cs;
	private BackgroundWorker backgroundWorkerSearch;
	private Activity context;
	private Timer fieldUpdateTimer;
	private Handler refresh = new Handler(Looper.getMainLooper());

	public AutoCompleteAdapter(Activity context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
		mData = new ArrayList<Address>();
	}

	public int getCount() {
		return mData.size();
	}

	public String getItem(int index) {
		return mData.get(index).getFormattedAddress();
	}
	
	public String getPostalCode(int index) {
		return mData.get(index).getPostalCode();
	}

	public Filter getFilter() {
		Filter myFilter = new Filter() {

			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				if (constraint != null) {
					// The list is cleared at once and refilled when the background task completes,
					// both on the UI thread, which reads it. The data arrives later.
					refresh.post(new Runnable() {

						@Override
						public void run() {
							mData.clear();
							notifyDataSetChanged();
						}
					});
					cs = constraint;
					final AddressFetcher fetcher = new AddressFetcher();
					try {
						// Cancelling the previous timer and aborting any running search is the
						// debounce. It keeps an older, slower request from overwriting newer
						// results.
						if (fieldUpdateTimer != null)
							fieldUpdateTimer.cancel();

						if (backgroundWorkerSearch != null) {
							try {
								backgroundWorkerSearch.abort();
							} catch (Exception e) {

							}
							backgroundWorkerSearch = null;
						}

						fieldUpdateTimer = new Timer();

						fieldUpdateTimer.schedule(new TimerTask() {

							@Override
							public void run() {
								// The timer thread needs a Looper, because BackgroundWorker
								// posts its callbacks through one. Looper.loop() blocks until
								// BackgroundWorker quits it after handing on the result.
								Looper.prepare();

								backgroundWorkerSearch = BackgroundWorker.run(context, "",
										new BackgroundWorker.TaskHandler() {

											@Override
											public void onError(final Exception e) {
												Toast.makeText(context, "Cannot connect to servers, please try again", Toast.LENGTH_SHORT).show();
												backgroundWorkerSearch = null;
												e.printStackTrace();
											}

											@Override
											public void onComplete(final Object result) {
												refresh.post(new Runnable() {

													@Override
													public void run() {
														mData = (ArrayList<Address>) result;
														notifyDataSetChanged();
													}
												});

												backgroundWorkerSearch = null;
											}

											@Override
											public Object backgroundTask() throws Exception {
												// Fetches the new list off the main thread;
												// onComplete puts it in place of mData on the UI
												// thread.
												return fetcher.filterResults(cs.toString().toLowerCase(), context);
											}
										});

								Looper.loop();

								fieldUpdateTimer = null;

							}
						}, 400);
					} catch (Exception e) {
					}

					// Now assign the values and count to the FilterResults
					// object
					filterResults.values = mData;
					filterResults.count = mData.size();
				}
				return filterResults;
			}

			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Nothing is notified when the count is zero. The posted clearing and onComplete
				// refresh the list themselves.
				if (results != null && results.count > 0) {
					notifyDataSetChanged();
					Log.d("NOTIFY", "..");
				}
			}
		};
		return myFilter;
	}

}
