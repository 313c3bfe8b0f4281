/*
 * Shows upcoming bookings as rows with a date line and a from/to line. The constructor keeps only
 * entries whose date at index 5 parses with the "dd MMMM, yyyy @ h:mm a" pattern and is not
 * earlier than now; indexes 6 and 7 hold the from and to addresses.
 */
package mk.threep.taxitabs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mk.threep.taxi.callcarsbristol.R;

public class BookingsListAdapter extends BaseAdapter {

	private ArrayList<String[]> mList;
	private Context mContext;

	public BookingsListAdapter(Context context, ArrayList<String[]> mList) {
		ArrayList<String[]> cleanList = new ArrayList<String[]>();

		SimpleDateFormat newSdf = new SimpleDateFormat("dd MMMM, yyyy @ h:mm a", Locale.ENGLISH);

		// Entries with unparseable dates are dropped by the catch; a booking dated exactly now is
		// kept, since compareTo returns 0.
		for (String[] booking : mList) {
			String date = booking[5];

			try {
				Date bookingDate = newSdf.parse(date);
				Date today = new Date();

				if (bookingDate.compareTo(today) >= 0) {

					// Writes the date back into the caller's array, in the same pattern it was
					// parsed with.
					booking[5] = newSdf.format(bookingDate);

					cleanList.add(booking);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		this.mList = cleanList;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String[] getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String[] entry = mList.get(position);

		// Recycled rows are reused as given; only the two texts are set again.
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_reservations, null);
		}

		TextView txt_name = (TextView) convertView.findViewById(R.id.txt_list_reservations_name);
		TextView txt_info = (TextView) convertView.findViewById(R.id.edit_list_reservations);

		txt_name.setText(entry[5]);
		txt_info.setText("From: " + entry[6] + "\nTo: " + entry[7]);

		return convertView;
	}
}
