/*
 * Lets the user choose whether to add a nominee while a customer account is being created. When
 * they do, it validates the nominee fields and writes them into the creation request. Both
 * validate and setNomineeDetails follow the radio choice: until the first option is picked,
 * validate returns true and setNomineeDetails adds nothing. NomineeDetailsHelper owns the nominee
 * input views inside the holder layout.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

import unnamed.FragmentActivityCallback;
import unnamed.NomineeDetailsHelper;

public class NomineeDetailsFragment extends Fragment {

    private RadioButtonGroup nomineeDetailsChoice;
    private boolean isNomineeDetailsChoice = false;
    private final boolean isAddressSameAsOvd = false;
    private LinearLayout nomineeDetailsHolderLayout;
    private NomineeDetailsHelper nomineeViews;
    private View view;
    private EkycResponse kycResponse;
    private FragmentActivityCallback fragmentToActivity = null;

    /**
     * Passes the eKYC response through the arguments Bundle so onCreateView can read it back. A
     * fragment created any other way has no arguments to read.
     */
    public static NomineeDetailsFragment newInstance(EkycResponse ekycResponse) {
        NomineeDetailsFragment fragment = new NomineeDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("KYC_RESPONSE", ekycResponse);
        fragment.setArguments(args);
        return fragment;
    }

    public NomineeDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nominee_details_ac_opening, container, false);
        kycResponse = (EkycResponse) getArguments().getSerializable("KYC_RESPONSE");
        // The cast requires the host to be IdfcCustumerCreationActivity; any other host throws
        // ClassCastException.
        fragmentToActivity = (IdfcCustumerCreationActivity) getActivity();
        fragmentToActivity.setActionButtonText("Next");
        nomineeDetailsChoice = (RadioButtonGroup) view.findViewById(R.id.nominnee_details_choice);
        nomineeDetailsHolderLayout = (LinearLayout) view.findViewById(R.id.nomineePresentLayout);
        nomineeViews = new NomineeDetailsHelper(nomineeDetailsHolderLayout, kycResponse);
        nomineeDetailsChoice.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Relies on the group's buttons having ids 0 and 1. Any other id leaves the layout
                // visibility and the flag unchanged.
                switch (checkedId) {
                    case 0:
                        nomineeDetailsHolderLayout.setVisibility(View.VISIBLE);
                        isNomineeDetailsChoice = true;
                        break;
                    case 1:
                        nomineeDetailsHolderLayout.setVisibility(View.GONE);
                        isNomineeDetailsChoice = false;
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Builds and sets nominee details only when the user chose to add a nominee.
     */
    public void setNomineeDetails(CustomerCreationRequest customerCreationRequest, EkycResponse ekycResponse) {
        // Builds the detail from the response passed in, not from the one kept from the arguments.
        if (!isNomineeDetailsChoice) {
            return;
        }

        CustomerCreationRequest.NomineeDetail nomineeDetail = this.nomineeViews.buildNomineeDetail(ekycResponse);
        customerCreationRequest.getRequest().setNomineeDetails(nomineeDetail);

    }
    public boolean validate() {
        if (!isNomineeDetailsChoice) {
            return true;
        } else {
            return this.nomineeViews.validateNominees();
        }
    }

    /**
     * Always returns false; nothing is saved here.
     */
    public boolean save() {
        return false;
    }
}
