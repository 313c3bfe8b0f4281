/*
 * Shows a quote with no network call, built only from strings saved earlier through
 * Utils.getStringFromPreferences: two addresses, the vehicle name and the total price. It reuses
 * the fragment_quote layout and the same info and price views as the fetched quote. The price gets
 * the Variables.VALUE_SIGN prefix.
 */
package mk.threep.taxitabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.utils.Utils;
import mk.threep.taxitabs.utils.Variables;

public class QuoteFragmentChange extends Fragment {
	private View mView;
    private TextView mInfo,mPrice;

    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_quote, container, false);
        String fromAddress = Utils.getStringFromPreferences(getActivity(), "droppff_address");
        String toAddress = Utils.getStringFromPreferences(getActivity(), "pickup_address");
        // Shows the two stored address values briefly as a toast, before the views are filled.
        Toast.makeText(getActivity(), "A:"+fromAddress+"B:"+toAddress, Toast.LENGTH_SHORT).show();
        mInfo = (TextView)mView.findViewById(R.id.txt_fragment_about_info);
        mPrice = (TextView)mView.findViewById(R.id.txt_fragment_about_price);
        String fromAddress1 = Utils.getStringFromPreferences(getActivity(), "droppff_address");
        String toAddress1 = Utils.getStringFromPreferences(getActivity(), "pickup_address");
        String vechicle = Utils.getStringFromPreferences(getActivity(), "vechicle_name");
        mInfo.setText("The trip with "+vechicle+"\nFrom: "+fromAddress1+"\nTo: "+toAddress1+"\nwill cost you");
 	    // The stored price string is appended straight after the sign; for example, a stored
 	    // "12.50" gives VALUE_SIGN followed by 12.50.
 	    mPrice.setText(Variables.VALUE_SIGN+Utils.getStringFromPreferences(getActivity(), "total_price_"));
        
        return mView;
	}
	
	
}
