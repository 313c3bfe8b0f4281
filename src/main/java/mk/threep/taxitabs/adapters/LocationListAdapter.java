/*
 * Lists locations by name with one highlighted row and narrows the list by a typed filter.
 * performFiltering matches case-insensitive substrings of the name against mListOriginal, so each
 * filter starts from the full list rather than the previous result. publishResults swaps in the
 * matching list and moves the selection onto it. mList and mListOriginal start as the same list
 * object.
 */
package mk.threep.taxitabs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.objects.LocationObject;

public class LocationListAdapter extends BaseAdapter implements Filterable {

	private List<LocationObject> mList;
	private List<LocationObject> mListOriginal;
	private Context mContext;
	/**
	 * The index of the selected row counts within the filtered list mList, not within
	 * mListOriginal. Filtering keeps it on the selected location, or moves it to the first row
	 * shown when the filter hides that location.
	 */
	private int mPosition;

	public LocationListAdapter(Context context, List<LocationObject> objects) {
		mList = objects;
		mListOriginal = objects;
		mContext = context;
		mPosition = 0;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public LocationObject getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationObject entry = mList.get(position);

		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_airports, null);
		}

		// The else branch clears the highlight from recycled rows that showed the selected item
		// before.
		if (mPosition == position)
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.cyan_trademark));
		else
			convertView.setBackgroundResource(R.drawable.transparent_background);

		TextView txt_name = (TextView) convertView.findViewById(R.id.txt_row_airport);
		txt_name.setText(entry.getLocationName());

		return convertView;
	}

	public void setSelectedItem(int position) {
		mPosition = position;
		notifyDataSetChanged();
	}

	public LocationObject getSelectedItem() {
		// Only a negative position returns null. With no rows shown, mList is empty and this throws.
		if (mPosition >= 0)
			return mList.get(mPosition);

		return null;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				if (results.values != null) {
					// The selection is saved as an object before the swap, because indexes differ
					// between the two lists. Example: shown [A, B, C] with C selected at 2; the
					// filter "b" yields [B], indexOf(C) is -1, and the max clamps it to 0, so B
					// becomes selected.
					LocationObject selected = mPosition < mList.size() ? mList.get(mPosition) : null;
					mList = (List<LocationObject>) results.values;
					mPosition = Math.max(mList.indexOf(selected), 0);
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filteredResults = new FilterResults();
				List<LocationObject> filteredList = getFilteredResults(constraint);
				filteredResults.values = filteredList;
				return filteredResults;
			}

			private List<LocationObject> getFilteredResults(CharSequence constraint) {

				List<LocationObject> filteredList = new ArrayList<LocationObject>();

				if (mListOriginal == null) {
					filteredList = null;
				} else {
					for (LocationObject location : mListOriginal) {
						// Lowercasing both sides makes the match ignore case in the name and in
						// the typed text alike.
						if (location.getLocationName().toLowerCase().contains(constraint.toString().toLowerCase())) {
							filteredList.add(location);
						}
					}
				}
				return filteredList;
			}
		};

		return filter;
	}

}
