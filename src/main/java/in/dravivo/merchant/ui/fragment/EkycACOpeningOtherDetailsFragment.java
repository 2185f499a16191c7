/*
 * Collects the other-details step of an e-KYC account-opening form. The host creates the fragment
 * through newInstance with an EkycResponse, and onCreateView reads it back to prefill the mobile
 * number. A PAN yes/no radio group toggles between a PAN field and a no-PAN-reason field, so only
 * one of the two is visible at a time. The host is expected to call validate() and then
 * setOtherDetails(request), which copies the entered values into the request.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.network.request.EkycAccountOpeningRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * Only one of panNumberEditText and noPanReasonEditText is shown at a time, decided by the checked
 * PAN radio button.
 */
public class EkycACOpeningOtherDetailsFragment extends Fragment {

    private EditText mobileNumberEditText, panNumberEditText, noPanReasonEditText;
    private RadioButtonGroup hasPanCardRadioButtonGroup, isTaxOutsideIndiaRadioButtonGroup;
    private SpinnerLayout occupationCodeSpinnerLayout;
    /**
     * Deserialized from the fragment arguments in onCreateView; it must be set before
     * initViewsAndSetData runs, because that method reads the mobile number from it.
     */
    private EkycResponse kycResponse;


    // 1. Initialize views and set data
    private void initViewsAndSetData(View rootView) {

        mobileNumberEditText = (EditText) rootView.findViewById(R.id.mobileNumber);
        isTaxOutsideIndiaRadioButtonGroup = (RadioButtonGroup) rootView.findViewById(R.id.isTaxOutsideIndia);
        hasPanCardRadioButtonGroup = (RadioButtonGroup) rootView.findViewById(R.id.has_panCard_no);
        occupationCodeSpinnerLayout = (SpinnerLayout) rootView.findViewById(R.id.sp_occupation);
        panNumberEditText = (EditText) rootView.findViewById(R.id.pan_number);
        noPanReasonEditText = (EditText) rootView.findViewById(R.id.no_pan_reason);

        hasPanCardRadioButtonGroup.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The button's label, not its id, decides the branch: a label of "Yes" in any case
                // shows the PAN field and hides the reason field, and any other label does the
                // reverse.
                RadioButton rb=(RadioButton)group.findViewById(checkedId);
                if (rb.getText().toString().equalsIgnoreCase("yes") ) {
                    panNumberEditText.setVisibility(View.VISIBLE);
                    noPanReasonEditText.setVisibility(View.GONE);
                } else {
                    panNumberEditText.setVisibility(View.GONE);
                    noPanReasonEditText.setVisibility(View.VISIBLE);
                }
            }
        });


        mobileNumberEditText.setText(kycResponse.getMobileNumber());

    }


    /**
     * Stores the response under the "KYC_RESPONSE" key so that it survives fragment re-creation
     * and is available to onCreateView.
     */
    public static EkycACOpeningOtherDetailsFragment newInstance(EkycResponse ekycResponse) {
        EkycACOpeningOtherDetailsFragment fragment = new EkycACOpeningOtherDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("KYC_RESPONSE", ekycResponse);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ekyc_other_details, container, false);

        // getArguments() is non-null only when the fragment was built through newInstance.
        kycResponse = (EkycResponse) getArguments().getSerializable("KYC_RESPONSE");

        //1. Initialize views and set data
        initViewsAndSetData(rootView);

        return rootView;
    }


    /**
     * Assumes a button is checked in both radio groups, since getCheckedRadioButtonId returns -1
     * when none is and findViewById then finds no button.
     */
    public void setOtherDetails(EkycAccountOpeningRequest ekycAccountOpeningRequest) {

        RadioGroup radioGroup=isTaxOutsideIndiaRadioButtonGroup.getRadioButtonGroup();
        RadioButton rbTax=(RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

        boolean isPayTaxOutSideIndia=false;

        if (rbTax.getText().toString().equalsIgnoreCase("yes")){
            isPayTaxOutSideIndia=true;
        }

        radioGroup=hasPanCardRadioButtonGroup.getRadioButtonGroup();
        RadioButton rbPan=(RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

        boolean hasPan=false;

        if (rbPan.getText().toString().equalsIgnoreCase("yes")){
            hasPan=true;
        }


        // The setters return the inner request, which lets the calls be chained.
        ekycAccountOpeningRequest.getRequest()
                .setMobileNumber(mobileNumberEditText.getText().toString())
                .setTaxPayOutSideIndia(isPayTaxOutSideIndia);

        // Only the field that matches the PAN answer is written, so a request with a PAN carries
        // no reason, and one without a PAN carries no PAN number.
        if(hasPan){
            ekycAccountOpeningRequest.getRequest().setHasPan(true);
            ekycAccountOpeningRequest.getRequest().setPan(panNumberEditText.getText().toString());
        }else {
            ekycAccountOpeningRequest.getRequest().setHasPan(false);
            ekycAccountOpeningRequest.getRequest().setNotHavingPANReason(noPanReasonEditText.getText().toString());
        }

        ekycAccountOpeningRequest.getRequest().setOccupation(occupationCodeSpinnerLayout.getSelectionItemValueCode());
        // The mobile number is written a second time from getValue(), and this later value is the
        // one left in the request.
        ekycAccountOpeningRequest.getRequest().setMobileNumber(mobileNumberEditText.getValue());

    }

    public boolean validate (){

        boolean isValid =false;

        // Returns early when no PAN answer is given, so getSelectedValue below is reached only
        // after the group passes its own check.
        if(!hasPanCardRadioButtonGroup.validate()){
            return false;
        }

        // The match is exact and case-sensitive; for example, "yes" requires a valid PAN field,
        // while "no" requires a valid reason field instead.
        final boolean hasPan= hasPanCardRadioButtonGroup.getSelectedValue().equals("yes");

        // Every check must pass: the mobile number, the PAN answer, the field that matches it, and
        // the tax-outside-India answer.
        if(mobileNumberEditText.validate()
                &&  hasPanCardRadioButtonGroup.validate()
                && ((hasPan && panNumberEditText.validate()) || (!hasPan && noPanReasonEditText.validate()))
                && isTaxOutsideIndiaRadioButtonGroup.validate()){
            isValid =true;
        }
        return isValid;
    }
}
