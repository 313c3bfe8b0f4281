/*
 * Fills the information screen's one text view with Variables.ABOUT when the view is created;
 * nothing else is held or updated.
 */
package mk.threep.taxitabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.utils.Variables;

public class InformationFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_information, container, false);
		TextView info = (TextView) view.findViewById(R.id.txt_fragment_about_info);
		info.setText(Variables.ABOUT);
		return view;
	}
}
