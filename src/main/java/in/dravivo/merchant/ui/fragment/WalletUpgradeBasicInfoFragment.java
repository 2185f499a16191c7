/*
 * Shows and collects the basic KYC details of a wallet upgrade. newInstance puts a KYC response
 * into the arguments. onCreateView binds the five input controls and prefills them from that
 * response's basic details, and generateData copies the controls back into a request. validate and
 * generateData both use the controls bound in onCreateView, so the host calls them only once the
 * view exists. generateData does not validate by itself, so calling it without validate sends
 * whatever the controls hold.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.network.common.BasicDetails;
import in.dravivo.network.request.WalletUpgradeKycRequest;
import in.dravivo.network.response.WalletUpgradeKycResponse;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

import java.util.Date;

/**
 * First tab of the wallet upgrade (full KYC): the customer's name, gender, date of birth, e-mail
 * and photograph, filled from the KYC details on record and sent back as the basic details.
 */
public class WalletUpgradeBasicInfoFragment extends Fragment {

    /**
     * Passed to the gender group as its values, next to the labels from R.array.gender. The
     * prefill upper-cases the stored gender so that a stored "female" can match "FEMALE".
     */
    private static final String[] GENDER_VALUES = {"MALE", "FEMALE", "OTHER"};

    private EditText nameEditText;
    private RadioButtonGroup genderRadioButtonGroup;
    private DatePickerView dobDatePickerView;
    private EditText emailEditText;
    private DocumentPhotoControl photoControl;

    /**
     * Read from the arguments in onCreateView. When it is null, or holds no basic details, every
     * field starts empty.
     */
    private WalletUpgradeKycResponse kycResponse;

    /**
     * The response goes into the Bundle as a Serializable under "KYC_RESPONSE", the same key
     * onCreateView reads, so everything it holds must be Serializable too.
     */
    public static WalletUpgradeBasicInfoFragment newInstance(WalletUpgradeKycResponse walletUpgradeKycResponse) {
        WalletUpgradeBasicInfoFragment fragment = new WalletUpgradeBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KYC_RESPONSE", walletUpgradeKycResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_upgrade_basic_info, container, false);
        // getArguments is non-null only when the fragment was made through newInstance, and this
        // line relies on that.
        kycResponse = (WalletUpgradeKycResponse) getArguments().getSerializable("KYC_RESPONSE");

        nameEditText = view.findViewById(R.id.wallet_upgrade_name);
        genderRadioButtonGroup = view.findViewById(R.id.wallet_upgrade_gender);
        dobDatePickerView = view.findViewById(R.id.wallet_upgrade_dob);
        emailEditText = view.findViewById(R.id.wallet_upgrade_email);
        photoControl = view.findViewById(R.id.wallet_upgrade_photo);

        // The labels and values are given before the prefill below selects a gender by value.
        genderRadioButtonGroup.setEntries(getResources().getStringArray(R.array.gender));
        genderRadioButtonGroup.setValues(GENDER_VALUES);
        // One page only, which matches generateData, since it sends just the first scanned page.
        photoControl.setMaxAllowedPages(1);

        BasicDetails basicDetails = kycResponse != null ? kycResponse.getBasicDetails() : null;
        if (basicDetails != null) {
            nameEditText.setText(basicDetails.getName());
            if (!TextUtils.isEmpty(basicDetails.getGender())) {
                genderRadioButtonGroup.setSelectedItem(basicDetails.getGender().toUpperCase());
            }
            // The date of birth travels as epoch milliseconds.
            if (!TextUtils.isEmpty(basicDetails.getDob()) && TextUtils.isDigitsOnly(basicDetails.getDob())) {
                // The digits-only check skips a value like "1990-05-01", so Long.parseLong sees
                // only digits. For example, "631152000000" becomes the Date that many milliseconds
                // after the epoch.
                dobDatePickerView.setDate(new Date(Long.parseLong(basicDetails.getDob())));
            }
            emailEditText.setText(basicDetails.getEmail());
            if (!TextUtils.isEmpty(basicDetails.getPhotograph())) {
                // The stored photograph string is handed to the control as its document, with the
                // label "Photograph".
                photoControl.setDocument(basicDetails.getPhotograph(), "Photograph");
            }
        }
        return view;
    }

    /** Photo capture results come back through the host activity. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoControl is null until onCreateView has run. Results whose request code is not the
        // photo control's id go to the default handling.
        if (photoControl != null && requestCode == photoControl.getControlId()) {
            photoControl.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Stops at the first invalid field; the e-mail is optional but must be valid when given. */
    public boolean validate() {
        // TextUtils.isEmpty is true for both null and "", so either one skips the e-mail check.
        return nameEditText.validate()
                && genderRadioButtonGroup.validate()
                && dobDatePickerView.validate()
                && (TextUtils.isEmpty(emailEditText.getValue()) || emailEditText.validate())
                && photoControl.validate();
    }

    /** Sets the basic details of the request from the fields and returns the same request. */
    public WalletUpgradeKycRequest generateData(WalletUpgradeKycRequest walletUpgradeKycRequest) {
        // getRequest must already be set. Existing basic details are reused, so any field not
        // written below keeps its value, and so does the photograph when nothing was scanned.
        BasicDetails basicDetails = walletUpgradeKycRequest.getRequest().getBasicDetails();
        if (basicDetails == null) {
            basicDetails = new BasicDetails();
        }
        basicDetails.setName(nameEditText.getValue());
        basicDetails.setGender(genderRadioButtonGroup.getSelectedValue());
        // Written back as epoch milliseconds, the same form the prefill parses: a getMs of
        // 631152000000 gives "631152000000".
        basicDetails.setDob(String.valueOf(dobDatePickerView.getMs()));
        basicDetails.setEmail(emailEditText.getValue());
        String[] photos = photoControl.getScannedPagesInBase64();
        if (photos != null && photos.length > 0) {
            basicDetails.setPhotograph(photos[0]);
        }
        // Needed when a new BasicDetails was created above; otherwise it reattaches the same
        // object.
        walletUpgradeKycRequest.getRequest().setBasicDetails(basicDetails);
        return walletUpgradeKycRequest;
    }
}
