package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.merchant.ui.util.IdfcEkycDataFragment;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;

import unnamed.FragmentActivityCallback;

/**
 * Last step of the IDFC account opening: the customer confirms the collected data with a
 * fingerprint; the finger used is chosen from the list. The capture and the finger go into the
 * account request before it is submitted.
 */
public class DataSubmissionFragment extends IdfcEkycDataFragment {

    /** Finger names as the UIDAI position codes. */
    private static final String[] FINGERS = {
            "RIGHT_THUMB", "RIGHT_INDEX", "RIGHT_MIDDLE", "RIGHT_RING", "RIGHT_LITTLE",
            "LEFT_THUMB", "LEFT_INDEX", "LEFT_MIDDLE", "LEFT_RING", "LEFT_LITTLE"};

    private FingerPrintScannerControl customerAuthControl;
    private Spinner fingerIndex;

    public static DataSubmissionFragment newInstance(EkycResponse ekycResponse) {
        DataSubmissionFragment fragment = new DataSubmissionFragment();
        Bundle args = new Bundle();
        args.putSerializable("KYC_RESPONSE", ekycResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_submission, container, false);
        FragmentActivityCallback fragmentToActivity = (IdfcCustumerCreationActivity) getActivity();
        fragmentToActivity.setActionButtonText("Submit");
        customerAuthControl = (FingerPrintScannerControl) view.findViewById(R.id.customer_aadhaar_auth);
        fingerIndex = (Spinner) view.findViewById(R.id.data_submission_finger_index);
        ArrayAdapter<String> fingers = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, FINGERS);
        fingers.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fingerIndex.setAdapter(fingers);
        return view;
    }

    @Override
    public void reloadDataIfExists() {
        // A fingerprint capture is used once and never restored.
    }

    /** The scanner answers to the activity; its result is passed on to the control here. */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (customerAuthControl != null && requestCode == customerAuthControl.getControlId()) {
            customerAuthControl.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean validate() {
        return customerAuthControl.validate();
    }

    /** Puts the customer's fingerprint capture and the finger used into the request. */
    public CustomerCreationRequest setAadhaarData(CustomerCreationRequest customerCreationRequest) {
        customerCreationRequest.getRequest().setAadhaarAuthData(customerAuthControl.getAadhaarAuthData());
        CustomerCreationRequest.DataSubmission dataSubmission = customerCreationRequest.new DataSubmission();
        dataSubmission.setFingerIndex((String) fingerIndex.getSelectedItem());
        customerCreationRequest.getRequest().setDataSubmission(dataSubmission);
        return customerCreationRequest;
    }
}
