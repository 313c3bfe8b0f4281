/*
 * Lists vehicles by model name with the same row layout as the location list, highlighting the row
 * at mPosition. Callers set the choice with setSelectedItem, which redraws the list, and read it
 * back with getSelectedItem.
 */
package mk.threep.taxitabs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.objects.CarObject;

public class VehicleListAdapter extends BaseAdapter {

	private List<CarObject> mList;
	private Context mContext;
	/**
	 * Index of the highlighted row in mList; it starts at 0, so the first vehicle counts as chosen
	 * until another is picked.
	 */
	private int mPosition;

	public VehicleListAdapter(Context context, List<CarObject> objects) {
		mList = objects;
		mContext = context;
		mPosition = 0;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CarObject getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarObject entry = mList.get(position);

		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_airports, null);
		}

		if (mPosition == position)
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.cyan_trademark));
		else
			convertView.setBackgroundResource(R.drawable.transparent_background);

		TextView txt_name = (TextView) convertView.findViewById(R.id.txt_row_airport);
		txt_name.setText(entry.getModelName());

		return convertView;
	}

	public void setSelectedItem(int position) {
		mPosition = position;
		notifyDataSetChanged();
	}

	public CarObject getSelectedItem() {
		// Only a negative position gives null; a position at or past the end, including any
		// position in an empty list, makes mList.get throw.
		if (mPosition >= 0)
			return mList.get(mPosition);

		return null;
	}

}
