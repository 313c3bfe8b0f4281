/*
 * Shows a home screen with two buttons, each of which starts an activity: one for booking and one
 * for a quote. Nothing is kept after the view is built, and the fragment has no input or state of
 * its own.
 */
package mk.threep.taxitabs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.activities.BookingActivity;
import mk.threep.taxitabs.activities.QuoteActivity;

public class HomeFragment extends Fragment
{
	private View mView;
	private Button mBooking;
	private Button mQuote;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is inflated without attaching it to the container, because the fragment manager
		// adds the returned view itself.
		mView = inflater.inflate(R.layout.fragment_home, container, false);
		
		mBooking = (Button) mView.findViewById(R.id.btn_fragment_home_booking);
		mBooking.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(), BookingActivity.class));
			}
		});
		
		mQuote = (Button) mView.findViewById(R.id.btn_fragment_home_get_quote);
		mQuote.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(), QuoteActivity.class));				
			}
		});
		
		return mView;
	}
}
