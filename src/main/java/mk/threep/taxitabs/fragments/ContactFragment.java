/*
 * Shows the service's phone, email and website from Variables and turns three buttons into outside
 * actions: the dialer, a mail composer and a browser. onCreateView fills the texts and registers
 * this fragment for all three buttons; onClick dispatches by button id.
 */
package mk.threep.taxitabs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.utils.Variables;

public class ContactFragment extends Fragment implements View.OnClickListener
{
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_contact, container, false);

		((TextView) mView.findViewById(R.id.txt_fragment_contact_call)).setText(Variables.PHONE);
		((TextView) mView.findViewById(R.id.txt_fragment_contact_email)).setText(Variables.EMAIL);
		((TextView) mView.findViewById(R.id.txt_fragment_contact_website)).setText(Variables.URL);

		mView.findViewById(R.id.btn_fragment_contact_call).setOnClickListener(this);
		mView.findViewById(R.id.btn_fragment_contact_email).setOnClickListener(this);
		mView.findViewById(R.id.btn_fragment_contact_website).setOnClickListener(this);
		return mView;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_fragment_contact_call:
				// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Variables.PHONE)));
				break;
			case R.id.btn_fragment_contact_email:
				// SENDTO with a mailto URI offers mail apps only, with the subject already filled
				// in.
				Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Variables.EMAIL));
				email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
				startActivity(email);
				break;
			case R.id.btn_fragment_contact_website:
				String url = Variables.URL.startsWith("http") ? Variables.URL : "http://" + Variables.URL;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
		}
	}
}
