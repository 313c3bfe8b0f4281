/*
 * Collects a return-journey flag and free-text notes, then writes them into the booking held by
 * the host activity. The host must implement BookingInterface; onAttach casts it and throws
 * ClassCastException otherwise. onAttach runs before onCreateView, so bInterface is set before the
 * done button can be clicked. On done, the fragment reads the current BookingInfo, sets its two
 * fields, stores it back and pops the back stack.
 */
package mk.threep.taxitabs.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import mk.threep.taxi.callcarsbristol.R;
import mk.threep.taxitabs.interfaces.BookingInterface;
import mk.threep.taxitabs.objects.BookingInfo;

public class ReturnNotesFragment extends Fragment {

    private View mView;
    private CheckBox returnJourney;
    private EditText notes;
    private BookingInterface bInterface;
    private BookingInfo bInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_return_notes, container, false);

        // return journey checkbox
        returnJourney = (CheckBox) mView.findViewById(R.id.check_return_journey);
        // The listener uses notes, which is assigned further down; this works because a check
        // change only reaches it after this method has finished.
        returnJourney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    notes.setHint(R.string.hint_return_journey_note);
                }else{
                    // Unchecking clears the hint, so the return-journey prompt shows only while
                    // the box is ticked.
                    notes.setHint("");
                }
            }
        });

        // Additional Notes
        notes = (EditText) mView.findViewById(R.id.edit_additional_notes);

        // save button
        Button done = (Button) mView.findViewById(R.id.btn_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get, modify, then set back, so fields written by other screens in the same
                // BookingInfo are kept.
                bInfo = bInterface.getBookingInfo();
                // The flag is stored as the string "Yes" or "No", not as a boolean.
                String rj = returnJourney.isChecked() ? "Yes" : "No";
                bInfo.setReturnJourney(rj);
                bInfo.setAdditionalNotes(notes.getText().toString());
                bInterface.setBookingInfo(bInfo);
                // Returns to the previous screen, assuming this fragment was added with a
                // back-stack entry.
                getActivity().getSupportFragmentManager().popBackStack();
                
            }

        });

        return mView;
    }


    /**
     * This function will be called when the fragment is attached to the activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bInterface = (BookingInterface)activity;
    }
}
