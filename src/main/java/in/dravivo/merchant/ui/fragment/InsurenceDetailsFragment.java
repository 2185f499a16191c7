/*
 * Collects insurance choices for the customer-creation flow: whether the customer subscribes,
 * which of two schemes (PMJJBY, PMSBY) they pick, a nominee choice for each scheme, disability
 * details for PMSBY and a signature photo. onCreateView binds the controls and registers the photo
 * control for activity results. It then hooks the listeners that show or hide the scheme and
 * nominee sections. validate checks the form, and setInsuarandata copies the selections into a
 * CustomerCreationRequest, reusing the nominee already on the request when the first nominee
 * option is chosen.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.CompoundCheckBox;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

import java.util.HashMap;

import unnamed.FragmentActivityCallback;
import unnamed.NomineeDetailsHelper;

public class InsurenceDetailsFragment extends Fragment {

    private EkycResponse kycResponse;
    private RadioButtonGroup insurenceChoiceRadioButtonGroup;
    private CompoundCheckBox insurenceSchemeCheckBox;
    public RadioButtonGroup nomineeNeedRadioButtonGroup;

    private LinearLayout pmjjbyLayout;
    private RadioButtonGroup pmjjbynomineeNeedRadioButtonGroup;
    private View view;

    private FragmentActivityCallback fragmentToActivity = null;
    /**
     * Maps activity request codes to the photo control that uses them, so onActivityResult can
     * route a result back to it; onCreateView registers code 101.
     */
    private final HashMap<Integer, DocumentPhotoControl> maps = new HashMap<>();

    private LinearLayout pmsbyLayout;
    private RadioButtonGroup pmsbyNomineeNeededRadioButtonGroup;
    public EditText disabilityDetailsEditText;
    private RadioButtonGroup disabilityDetailRadioButtonGroup;
    private DocumentPhotoControl photoControl;
    private NomineeDetailsHelper pmjjbyNomineeDetails;
    private NomineeDetailsHelper pmsbyNomineeDetails;

    /**
     * The response is stored as a Serializable argument under KYC_RESPONSE, which onCreateView
     * reads back; a fragment built with the plain constructor has no arguments, so onCreateView
     * would fail on getArguments.
     */
    public static InsurenceDetailsFragment newInstance(EkycResponse response) {
        InsurenceDetailsFragment fragment = new InsurenceDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("KYC_RESPONSE", response);
        fragment.setArguments(args);
        return fragment;
    }

    private void addListeners() {

        // One listener serves both scheme check boxes and tells them apart by their label.
        // Checking PMJJBY shows its section and unchecking makes it invisible, and PMSBY works the
        // same way; a box with any other label changes nothing.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
                if (compoundButton.getText().equals("PMJJBY")) {
                    pmjjbyLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                } else if (compoundButton.getText().equals("PMSBY")) {
                    pmsbyLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                }
            }
        };

        // Index 0 is the PMJJBY box and index 1 the PMSBY box, the same order that setInsuarandata
        // and validate rely on.
        insurenceSchemeCheckBox.getCheckBoxAt(0).setOnCheckedChangeListener(listener);
        insurenceSchemeCheckBox.getCheckBoxAt(1).setOnCheckedChangeListener(listener);


        insurenceChoiceRadioButtonGroup.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        pmjjbynomineeNeedRadioButtonGroup.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId of 0 hides the PMJJBY nominee fields and 1 shows them; any other id
                // leaves their visibility unchanged.
                switch (checkedId) {
                    case 0:
                        pmjjbyNomineeDetails.layout.setVisibility(View.GONE);
                        break;
                    case 1:
                        pmjjbyNomineeDetails.layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        pmsbyNomineeNeededRadioButtonGroup.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same rule as for PMJJBY, applied to the PMSBY nominee fields.
                switch (checkedId) {
                    case 0:
                        pmsbyNomineeDetails.layout.setVisibility(View.GONE);
                        break;
                    case 1:
                        pmsbyNomineeDetails.layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void setNomineeDetailsLayout() {

    }

    private void setGaurdianDetailsLayout() {

    }

    /**
     * An unchecked scheme needs no more input and passes; a checked one needs a nominee choice
     * and, when that choice is other, valid nominee fields.
     */
    private boolean validatePMJJBYInsuaranceDetails(CheckBox pmjjby) {
        if (pmjjby.isChecked()) {
            return pmjjbynomineeNeedRadioButtonGroup.validate()
                    && validatePMJJBYNomineDetails(pmjjbynomineeNeedRadioButtonGroup.getValue());
        }

        return true;
    }

    /**
     * Only the value other requires the helper's nominee fields to be valid; every other value
     * passes at once.
     */
    private boolean validatePMJJBYNomineDetails(String value) {
        if (value.equals("other")) {
            return pmjjbyNomineeDetails.validateNominee();
        }
        return true;
    }

    /**
     * Works like the PMJJBY check, but a checked PMSBY box also needs the disability question
     * answered; evaluation stops at the first check that fails.
     */
    private boolean validatePMSBYInsuaranceDetails(CheckBox pmsby) {
        if (pmsby.isChecked()) {
            return pmsbyNomineeNeededRadioButtonGroup.validate()
                    && validatePMSBYNomineDetails(pmsbyNomineeNeededRadioButtonGroup.getValue())
                    && disabilityDetailRadioButtonGroup.validate();
        }

        return true;
    }

    private boolean validatePMSBYNomineDetails(String value) {
        if (value.equals("other")) {
            return pmsbyNomineeDetails.validateNominee();
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results whose request code is registered in maps, such as 101 for the signature photo,
        // go to that control; all others go to the default handling.
        if (maps.containsKey(requestCode)) {
            maps.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_insurence_details_ac_opening, container, false);

        // Reads the response placed by newInstance; both nominee helpers below receive it when
        // they are built.
        kycResponse = (EkycResponse) getArguments().getSerializable("KYC_RESPONSE");
        insurenceChoiceRadioButtonGroup = (RadioButtonGroup) view.findViewById(R.id.insurence_choice);
        insurenceSchemeCheckBox = (CompoundCheckBox) view.findViewById(R.id.insurence_scheme_choice);

        pmjjbyLayout = (LinearLayout) view.findViewById(R.id.pmjjbyLayout);
        pmsbyLayout = (LinearLayout) view.findViewById(R.id.pmsbyLayout);

        // Each helper is built on its own scheme's layout, and its layout field is what the
        // nominee radio listeners show and hide.
        pmjjbyNomineeDetails = new NomineeDetailsHelper(pmjjbyLayout, kycResponse);
        pmsbyNomineeDetails = new NomineeDetailsHelper(pmsbyLayout, kycResponse);

        pmjjbynomineeNeedRadioButtonGroup = (RadioButtonGroup) pmjjbyLayout.findViewById(R.id.pmjjby_insurence_nominnee_details_choice);
        pmsbyNomineeNeededRadioButtonGroup = (RadioButtonGroup) pmsbyLayout.findViewById(R.id.pmbsy_insurence_nominnee_details_choice_pmsbyLayout);
        disabilityDetailsEditText = (EditText) pmsbyLayout.findViewById(R.id.disabilityDetails);
        disabilityDetailRadioButtonGroup = (RadioButtonGroup) view.findViewById(R.id.disabilityDetail);

        photoControl = (DocumentPhotoControl) view.findViewById(R.id.photoSignature);
        maps.put(101, photoControl);

        // The cast requires the host to be IdfcCustumerCreationActivity; any other host throws
        // ClassCastException here.
        fragmentToActivity = (IdfcCustumerCreationActivity)getActivity();
        fragmentToActivity.setActionButtonText("Next");
        // Listeners are added last because they use the layouts, helpers and groups assigned
        // above, which would still be null before this point.
        addListeners();
        return view;
    }

    public void setInsuarandata(CustomerCreationRequest request, EkycResponse response) {

        // The subscriber flag comes from the first option of the choice group: YES when it is
        // checked, otherwise NO.
        RadioButton insurenceSubscribed = insurenceChoiceRadioButtonGroup.getRadioButtonAt(0);
CustomerCreationRequest.InsurenceDetails insurenceDetails = new CustomerCreationRequest.InsurenceDetails();
        insurenceDetails.setSubscriber(insurenceSubscribed.isChecked() ? "YES" : "NO");

        CheckBox pmjjbyCheckBox = insurenceSchemeCheckBox.getCheckBoxAt(0);
        CheckBox pmsbyCheckBox = insurenceSchemeCheckBox.getCheckBoxAt(1);
        if (pmjjbyCheckBox.isChecked()) {
            // set pmjjby is subscriber
            CustomerCreationRequest.NomineeDetail nomineeDetail = null;
            String isDeclaring = "NO";
            // The first nominee option reuses the nominee already on the request and sets the
            // declaration to YES. Any other state builds a nominee from this section's fields
            // using the given response and leaves it NO.
            if (((RadioButton) pmjjbynomineeNeedRadioButtonGroup.getRadioButtonGroup().getChildAt(0)).isChecked()) {
                nomineeDetail = request.getRequest().getNomineeDetails();
                isDeclaring = "YES";
            } else {
                nomineeDetail = pmjjbyNomineeDetails.buildNomineeDetail(response);
            }
            insurenceDetails.setPmjjbyFlag("Y");
            CustomerCreationRequest.InsuaranceDeclarationDetails declaration =
                    new CustomerCreationRequest.InsuaranceDeclarationDetails(nomineeDetail, isDeclaring);
            insurenceDetails.setPmjjbyDeclarationDetails(declaration);

        } else {
            // An unchecked scheme only records the flag N and attaches no declaration.
            insurenceDetails.setPmjjbyFlag("N");
        }

        if (pmsbyCheckBox.isChecked()) {
            CustomerCreationRequest.NomineeDetail nomineeDetail = null;
            String isDeclaring = "NO";
            if (((RadioButton) pmsbyNomineeNeededRadioButtonGroup.getRadioButtonGroup().getChildAt(0)).isChecked()) {
                nomineeDetail = request.getRequest().getNomineeDetails();
                isDeclaring = "YES";
            } else {
                nomineeDetail = pmsbyNomineeDetails.buildNomineeDetail(response);
            }
            // The selected value is upper-cased, so yes and Yes both match. For example, YES fills
            // details from the text field, while NO leaves details null.
            String isHandicapped = disabilityDetailRadioButtonGroup.getSelectedValue().toUpperCase();
            String details = null;
            if (isHandicapped.equals("YES")) {
                details = disabilityDetailsEditText.getValue();
            }
            insurenceDetails.setPmsbyFlag("Y");
            CustomerCreationRequest.InsuaranceDeclarationDetails declaration =
                    new CustomerCreationRequest.InsuaranceDeclarationDetails(nomineeDetail, isDeclaring,
                            isHandicapped, details);
            insurenceDetails.setPmsbyDeclarationDetails(declaration);

        } else {
            insurenceDetails.setPmsbyFlag("N");
        }
        // set signature
        request.getRequest().setSignature(photoControl.getScannedPagesInBase64()[0]);
        // The signature above uses only the first scanned page, so the photo control must hold at
        // least one page. Both it and these details are written into the request's inner object,
        // which must already exist.
        request.getRequest().setInsurenceDetails(insurenceDetails);

    }

    public boolean validate() {
        // The && chain stops at the first failure, so the scheme checks run only after the
        // subscription choice and the scheme selection pass; each scheme check passes when its box
        // is unchecked.
        boolean valid = insurenceChoiceRadioButtonGroup.validate() && insurenceSchemeCheckBox.validate() &&
                validatePMJJBYInsuaranceDetails(insurenceSchemeCheckBox.getCheckBoxAt(0)) &&
                validatePMSBYInsuaranceDetails(insurenceSchemeCheckBox.getCheckBoxAt(1));
        return valid;
    }


}
