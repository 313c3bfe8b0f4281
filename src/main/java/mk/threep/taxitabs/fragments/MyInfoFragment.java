/*
 * Edits the customer's contact and payment details inside a BookingInfo owned by the host
 * activity, which must implement BookingInterface. onAttach stores the host, onViewCreated copies
 * the current BookingInfo into the fields, and each payment button writes its own label text into
 * it as the payment. The done button validates the fields, copies them into the BookingInfo, saves
 * them to the host's SharedPreferences, hands the object back and pops this fragment off the back
 * stack.
 */
package mk.threep.taxitabs.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.interfaces.BookingInterface;
import mk.threep.taxitabs.objects.BookingInfo;
import mk.threep.taxitabs.utils.Utils;

/**
 * The fragment is the focus listener for all five text fields and the click listener for all four
 * buttons, so both callbacks switch on the view id.
 */
public class MyInfoFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener
{
	private View mView;
	private EditText name;
	private EditText phone;
	private EditText email;
	private Button cash;
	private Button account;
	private Button creditCard;
	private EditText accName;
	private EditText accNumber;
	private BookingInfo bInfo;
	private BookingInterface bInterface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_my_info, container, false);
		
		name = (EditText) mView.findViewById(R.id.edit_address);
		name.setOnFocusChangeListener(this);
		
		phone = (EditText) mView.findViewById(R.id.edit_number);
		phone.setOnFocusChangeListener(this);
		
		email = (EditText) mView.findViewById(R.id.edit_email);
		email.setOnFocusChangeListener(this);
		
		accName = (EditText) mView.findViewById(R.id.edit_account_name);
		accName.setOnFocusChangeListener(this);
		
		accNumber = (EditText) mView.findViewById(R.id.edit_account_number);
		accNumber.setOnFocusChangeListener(this);
		
		cash = (Button) mView.findViewById(R.id.btn_cash);
		cash.setOnClickListener(this);
		
		account = (Button) mView.findViewById(R.id.btn_account);
		account.setOnClickListener(this);
		
		creditCard = (Button) mView.findViewById(R.id.btn_credit_card);
		creditCard.setOnClickListener(this);		
	    
		Button done = (Button) mView.findViewById(R.id.btn_done);
		done.setOnClickListener(this);
		return mView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// bInterface is already set here, because onAttach runs before the view is created.
		bInfo = bInterface.getBookingInfo();
		name.setText(bInfo.getFirstAndLastName());
		phone.setText(bInfo.getPhone());
		email.setText(bInfo.getEmail());
		// The stored payment is compared, ignoring case, with the credit card label first and then
		// the account label; any other text selects cash, and so does a null payment. For example,
		// if the stored payment equals the account button's label in any letter case, button 1 is
		// selected.
		if(creditCard.getText().toString().equalsIgnoreCase(bInfo.getPayment()))
				setSelectedButton(2);
			else if(account.getText().toString().equalsIgnoreCase(bInfo.getPayment()))
				setSelectedButton(1);
			else
				setSelectedButton(0);		
		
	}
	@Override
	public void onClick(View v)
	{
		String payment;
		switch(v.getId())
		{
			case R.id.btn_cash:
				setSelectedButton(0);
				// The payment is stored as the button's visible label, which is what lets
				// onViewCreated match it back to a button later.
				payment = ((Button)v).getText().toString();
				bInfo.setPayment(payment);
				break;
			case R.id.btn_done:
				if(verify())
				{
					bInfo.setFirstAndLastName(name.getText().toString());
					bInfo.setPhone(phone.getText().toString());
					bInfo.setEmail(email.getText().toString());	
					// Account details are kept only when the payment equals the btn_account
					// string. For cash or credit card both are saved as empty strings, which also
					// drops the method label that setSelectedButton put in accNumber.
					boolean isAccount = bInfo.getPayment().equalsIgnoreCase(getString(R.string.btn_account));
					bInfo.setAccName(isAccount ? accName.getText().toString() : "");
					bInfo.setAccNumber(isAccount ? accNumber.getText().toString() : "");
				
					SharedPreferences prefs = bInterface.getSharedPreference();
					SharedPreferences.Editor edit = prefs.edit();
					edit.putString("bName", name.getText().toString());
					edit.putString("bPhone", phone.getText().toString());
					edit.putString("bEmail", email.getText().toString());
					edit.putString("bAccName", isAccount ? accName.getText().toString() : "");
					edit.putString("bAccNumber", isAccount ? accNumber.getText().toString() : "");
					edit.putString("bPayment", bInfo.getPayment());
					edit.commit();
					
					// bInfo was changed in place above and is passed back so the host gets the
					// update.
					bInterface.setBookingInfo(bInfo);
					getActivity().getSupportFragmentManager().popBackStack();
				}
				break;
			case R.id.btn_account:
				setSelectedButton(1);
				payment = ((Button)v).getText().toString();
				bInfo.setPayment(payment);
				break;
			case R.id.btn_credit_card:
				setSelectedButton(2);
				payment = ((Button)v).getText().toString();
				bInfo.setPayment(payment);
				break;
			default:
				break;
		}
	}

	/**
	 * Resets all three buttons to the normal look and hides the account panel, then highlights the
	 * button for buttonOrder: 0 is cash, 1 is account and 2 is credit card. Any other value leaves
	 * no button selected and the panel hidden.
	 */
	private void setSelectedButton(int buttonOrder) {
		cash.setBackgroundResource(R.drawable.edit_selector_normal);
        cash.setTextColor(getResources().getColor(android.R.color.primary_text_light));
		account.setBackgroundResource(R.drawable.edit_selector_normal);
        account.setTextColor(getResources().getColor(android.R.color.primary_text_light));
		creditCard.setBackgroundResource(R.drawable.edit_selector_normal);
        creditCard.setTextColor(getResources().getColor(android.R.color.primary_text_light));
		mView.findViewById(R.id.linear_account).setVisibility(View.INVISIBLE);
		switch(buttonOrder) {
			case 0: 
				cash.setBackgroundResource(R.drawable.btn_selector_normal);
		        cash.setTextColor(getResources().getColor(R.color.txt_color_tab));
				mView.findViewById(R.id.linear_account).setVisibility(View.VISIBLE);
				// For cash and credit card, accNumber becomes a disabled label naming the method,
				// and accName is hidden.
				accName.setVisibility(View.GONE);
				accNumber.setText("Payment Method - Cash");
				accNumber.setEnabled(false);
				break;
			case 1: 
				account.setBackgroundResource(R.drawable.btn_selector_normal);
		        account.setTextColor(getResources().getColor(R.color.txt_color_tab));				
				mView.findViewById(R.id.linear_account).setVisibility(View.VISIBLE);
				accName.setVisibility(View.VISIBLE);
				accNumber.setEnabled(true);
				// Both fields are refilled from bInfo, not from what they last showed. So after
				// cash has put its label into accNumber, choosing account again brings back the
				// saved number.
				accName.setText(bInfo.getAccName());
				accNumber.setText(bInfo.getAccNumber());
				break;
			case 2: 
				creditCard.setBackgroundResource(R.drawable.btn_selector_normal);
		        creditCard.setTextColor(getResources().getColor(R.color.txt_color_tab));				
				mView.findViewById(R.id.linear_account).setVisibility(View.VISIBLE);
				accName.setVisibility(View.GONE);
				accNumber.setText("Payment Method - Credit Card");
				accNumber.setEnabled(false);
				break;
		}
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast throws ClassCastException if the host does not implement BookingInterface.
		bInterface = (BookingInterface) activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// A focused field shows the selected version of its left icon and goes back to the plain
		// one when focus leaves; the two account fields share one pair of icons.
		switch (v.getId())
		{
			case R.id.edit_number:
				if(hasFocus) {
					phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_call_selected, 0, 0, 0);
				} 
				else {
					phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_call, 0, 0, 0);
				}			
				break;
			case R.id.edit_address:
				if(hasFocus) {
					name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_user_selected, 0, 0, 0);
				} 
				else {
					name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_user, 0, 0, 0);
				}
				break;
			case R.id.edit_email:
				if(hasFocus) {
					email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_emal_selected, 0, 0, 0);
				} 
				else {
					email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_email, 0, 0, 0);
				}
				break;
			case R.id.edit_account_name:
			case R.id.edit_account_number:
				if(hasFocus) {
					((EditText)v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_account_selected, 0, 0, 0);
				}
				else {
					((EditText)v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_account, 0, 0, 0);
				}
				break;
		}
	}

	/**
	 * Checks name, phone and email in that order and stops at the first failure, so only one field
	 * gets an error per tap. For example, an empty name together with a bad email marks only the
	 * name. The account fields are not checked.
	 */
	private boolean verify() 
	{
		boolean valid = false;
		if(name.getText().toString().equals(""))
			name.setError(getString(R.string.hint_required));
		else if(phone.getText().toString().equals(""))
			phone.setError(getString(R.string.hint_required));
		else if(email.getText().toString().equals(""))
			email.setError(getString(R.string.hint_required));
		else if(!Utils.isEmailValid(email.getText().toString()))
			email.setError(getString(R.string.hint_valid_email));
		else
			valid = true;
		return valid;
	}
}
