/*
 * Collects nominee details for eKYC account opening and copies them into an
 * EkycAccountOpeningRequest. A radio group chooses the nominee address, and it starts on its first
 * button. That choice shows the Aadhaar address built from the EkycResponse; the other choice
 * shows editable care-of, house, street, landmark and locality fields. validate checks the fields
 * that the current choice requires, and setNomineeDetails writes the values into the request. The
 * listener, validate and setNomineeDetails all tell the choices apart by comparing button text
 * with the literal labels "same as aadhaar" and "other".
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.network.request.EkycAccountOpeningRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.AddressComponent;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

public class EkycACOpeningNomineeDetailsFragment extends Fragment {

    private EkycResponse kycResponse;
    private EditText nomineeNameEditText, careOfEditText, houseNoEditText, streetNameEditText, landmarkEditText, localityEditText, motherMaidenNameEditText;
    private RadioButtonGroup addressSameAsAadharRadioButtonGroup;
    private AddressComponent addressComponent;
    private LinearLayout addressSameAsAadhaarLayout, otherAddressLayout;
    private TextView addressTextView;
    private SpinnerLayout nomineeRelationshipSpinner;
    private DatePickerView nomineeDobDatePickerView;
    private RadioButtonGroup nomineeRelationshipRadioButtonGroup;

    private void initViewsAndSetData(View view) {
        motherMaidenNameEditText = view.findViewById(R.id.EditextMothersMaidenName);
        nomineeNameEditText = view.findViewById(R.id.EditextNomineeName);
        careOfEditText = view.findViewById(R.id.care_of);
        houseNoEditText = view.findViewById(R.id.house_number);
        streetNameEditText = view.findViewById(R.id.street);
        landmarkEditText = view.findViewById(R.id.land_mark);
        localityEditText = view.findViewById(R.id.locality);
        addressComponent = view.findViewById(R.id.stateDistrictAddressComponent);
        nomineeDobDatePickerView = view.findViewById(R.id.Nomineedob);
        nomineeRelationshipSpinner = view.findViewById(R.id.sp_nominee_relation_ship);
        addressSameAsAadharRadioButtonGroup = view.findViewById(R.id.addressRadioButton);
        addressSameAsAadhaarLayout = view.findViewById(R.id.sameAsAadhaarAddress);
        otherAddressLayout = view.findViewById(R.id.otherAddress);
        addressTextView = view.findViewById(R.id.textViewAddress);

        // Treats the first child as the "same as aadhaar" button. It is checked before the
        // listener is attached, so the listener does not fire for this initial state and the
        // same-address view is shown directly below.
        RadioButton sameAsAadhaarRadioButton = (RadioButton) addressSameAsAadharRadioButtonGroup.getRadioButtonGroup().getChildAt(0);
        sameAsAadhaarRadioButton.setChecked(true);

        showNomineeAddressWhenAddressIsSame();

        addressSameAsAadharRadioButtonGroup.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);

                // Exact, case-sensitive label match; any other label, such as "other", switches to
                // the editable address fields.
                if (radioButton.getText().equals("same as aadhaar")) {
                    showSameNomineeAddress(EkycACOpeningNomineeDetailsFragment.this);
                } else {
                    showDifferentNomineeAddress(EkycACOpeningNomineeDetailsFragment.this);
                }
            }
        });
    }

    public static EkycACOpeningNomineeDetailsFragment newInstance(EkycResponse ekycResponse) {
        EkycACOpeningNomineeDetailsFragment ekycACOpeningNomineeDetailsFragment = new EkycACOpeningNomineeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KYC_RESPONSE", ekycResponse);
        ekycACOpeningNomineeDetailsFragment.setArguments(bundle);

        return ekycACOpeningNomineeDetailsFragment;
    }

    /**
     * Moves focus to care-of, swaps the two layouts, and passes a null district and an empty state
     * to the address component.
     */
    private void showNomineeAddressWhenAddressIsDiff() {
        careOfEditText.requestFocus();
        addressSameAsAadhaarLayout.setVisibility(View.GONE);
        otherAddressLayout.setVisibility(View.VISIBLE);
        addressComponent.setDistrict(null);
        addressComponent.setState("");
    }

    private void showNomineeAddressWhenAddressIsSame() {
        addressSameAsAadhaarLayout.setVisibility(View.VISIBLE);
        otherAddressLayout.setVisibility(View.GONE);
        // Builds the same five-line address as the Aadhaar details screen; kycResponse must
        // already be read, which onCreateView does before initViewsAndSetData.
        String address =  kycResponse.getAddress1() + "\n" +  kycResponse.getAddress2()  + "\n"+ kycResponse.getNomineeDistrictCode() + "\n" +  kycResponse.getNomineeStateCode() + "\n" + kycResponse.getPincode();
        addressTextView.setText(address);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_nominee_details, container, false);
        kycResponse = (EkycResponse) getArguments().getSerializable("KYC_RESPONSE");
        initViewsAndSetData(view);
        return view;
    }

    /**
     * The chained setters fill mother's maiden name, nominee name, relation code and date of
     * birth. The address then depends on the checked button. With "other" it is the five fields
     * joined by commas, for example "C/O,12,Main St,Near Park,Old Town". Otherwise it is the
     * response's nominee address. State and district come from the address component in both
     * cases.
     */
    public void setNomineeDetails(EkycAccountOpeningRequest request) {
        request.getRequest()
                .setMothersMaidenName(motherMaidenNameEditText.getText().toString())
                .setNominee(nomineeNameEditText.getText().toString())
                .setNomineeRelation(nomineeRelationshipSpinner.getSelectionItemValueCode())
                .setNomineeDOB(nomineeDobDatePickerView.getText().toString());

        RadioGroup addressRadioButtonGroup = addressSameAsAadharRadioButtonGroup.getRadioButtonGroup();
        // Relies on a checked button, and one is checked during setup.
        RadioButton addressRadioButton = addressRadioButtonGroup.findViewById(addressRadioButtonGroup.getCheckedRadioButtonId());

        if (addressRadioButton.getText().equals("other")) {
            String nomineeAddress = careOfEditText.getValue() + "," + houseNoEditText.getValue() + "," + streetNameEditText.getValue() + "," + landmarkEditText.getValue() + "," + localityEditText.getValue();
            request.getRequest().setNomineeAddress(nomineeAddress);
        } else {
            request.getRequest().setNomineeAddress(kycResponse.getNomineeAddress());
        }
        request.getRequest().setStateCode(addressComponent.getStateText());
        request.getRequest().setDistrictCode(addressComponent.getDistrictText());
    }

    /**
     * Mother's maiden name, nominee name, date of birth and the address component are checked
     * every time. Because && binds tighter than ||, the five free-text address fields are checked
     * only when "same as aadhaar" is not selected. Evaluation stops at the first failing check, so
     * validators after it are not run. For example, "same as aadhaar" with the first four passing
     * returns true without reading care-of.
     */
    public boolean validate() {
        String addressRadioButton = addressSameAsAadharRadioButtonGroup.getSelectedValue();
        boolean addressRadio = addressRadioButton.equals("same as aadhaar");

        return motherMaidenNameEditText.validate() && nomineeNameEditText.validate() && nomineeDobDatePickerView.validate() && addressComponent.validate() && (addressRadio || careOfEditText.validate() && houseNoEditText.validate() && streetNameEditText.validate() && landmarkEditText.validate() && localityEditText.validate());
    }

    /**
     * Static wrapper that the radio listener calls to reach the private method on this instance.
     */
    public static void showDifferentNomineeAddress(EkycACOpeningNomineeDetailsFragment ekycACOpeningNomineeDetailsFragment) {
        ekycACOpeningNomineeDetailsFragment.showNomineeAddressWhenAddressIsDiff();
    }

    public static void showSameNomineeAddress(EkycACOpeningNomineeDetailsFragment ekycACOpeningNomineeDetailsFragment) {
        ekycACOpeningNomineeDetailsFragment.showNomineeAddressWhenAddressIsSame();
    }
}
