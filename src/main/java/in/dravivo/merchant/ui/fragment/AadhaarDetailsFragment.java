/*
 * Shows identity data from an e-KYC response during customer creation, asks whether the customer's
 * address matches it, and writes the answers into a CustomerCreationRequest. newInstance stores
 * the EkycResponse in the arguments; onCreateView binds the views, fills them from it and wires
 * the yes/no group to show or hide a separate address form. setAadhaarDetails builds the Aadhaar
 * part of the request and persists it under "CUST_AADHAAR_DETAILS", and reloadDataIfExists reads
 * that record back to restore the answer and address. setAadhaarDetails dereferences kycResponse,
 * so it needs onCreateView to have run with a response in the arguments.
 */
package in.dravivo.merchant.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CustomerDataEntity;
import in.dravivo.merchant.common.entities.CustomerDataEntityDao;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.merchant.ui.util.IdfcEkycDataFragment;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.DatePickerComponent;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import org.apache.commons.lang.SerializationUtils;

import unnamed.FragmentActivityCallback;
import unnamed.AddressViews;

public class AadhaarDetailsFragment extends IdfcEkycDataFragment {
    private View view;
    /**
     * Read from the arguments in setAadhaarData and reused by setAadhaarDetails for the date of
     * birth, photo, gender and address.
     */
    private EkycResponse kycResponse;
    /**
     * Set in onCreateView by casting the host activity.
     */
    private FragmentActivityCallback fragmentToActivity = null;
    private EditText firstName, middleName, lastName, mobileNumberToEnter, email, mobileNumber, genderEditext, subDistrict;
    private SpinnerLayout salution;
    private TextView aadhaarAddress;
    private DatePickerComponent dobView;
    private ImageView customerPhoto;
    private RadioButtonGroup radioButtonGroupForAddressIsSameAsaadhaar;
    /**
     * Holds the separate address form, shown whenever the yes/no answer is anything other than
     * yes.
     */
    private LinearLayout addressMismatchLayout;
    /**
     * Wraps addressMismatchLayout; filled by reloadDataIfExists, read by setAadhaarDetails and
     * checked by validateAddressView.
     */
    private AddressViews addressViews;

    private void initListeners() {
        radioButtonGroupForAddressIsSameAsaadhaar.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                String radioButtonText = checkedRadioButton.getText().toString();
                // Decides by the checked button's label text, compared case-insensitively, not by
                // its ID; any label other than "yes", such as "No", shows the address form.
                if (radioButtonText.equalsIgnoreCase("yes")) {
                    addressMismatchLayout.setVisibility(View.GONE);
                } else {
                    addressMismatchLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static AadhaarDetailsFragment newInstance(EkycResponse aadhaarData) {
        AadhaarDetailsFragment aadhaarDetailsFragment = new AadhaarDetailsFragment();
        Bundle arguments = new Bundle();
        // Stored as a Serializable under "KYC_RESPONSE", the key setAadhaarData reads.
        arguments.putSerializable("KYC_RESPONSE", aadhaarData);
        aadhaarDetailsFragment.setArguments(arguments);
        return aadhaarDetailsFragment;
    }

    private void getAadhaarDataFromServer() {

    }

    public void setAadhaarDataFromServer() {

    }

    /**
     * Reads the response from the arguments on each call, so the arguments bundle must be present;
     * all views must already be bound.
     */
    private void setAadhaarData() {
        Bundle bundle = this.getArguments();
        kycResponse = (EkycResponse) bundle.getSerializable("KYC_RESPONSE");
        if (kycResponse != null) {
            firstName.setText(kycResponse.getFirstName());
            lastName.setText(kycResponse.getLastName());
            middleName.setText(kycResponse.getMiddleName());
            genderEditext.setText(kycResponse.getGender());
            // Dashes become slashes for display only, so "01-02-1990" shows as "01/02/1990";
            // setAadhaarDetails sends the unchanged getDob value.
            dobView.setText(kycResponse.getDob().replace("-", "/"));
            String address = kycResponse.getAddress1();
            aadhaarAddress.setText(address);
            // The mobile field is only overwritten when the response has a non-empty number, so
            // otherwise it keeps whatever the layout or user put there.
            if (!TextUtils.isEmpty(kycResponse.getMobileNumber())) {
                mobileNumber.setText(kycResponse.getMobileNumber());
            }
            //customerPhoto
            if (kycResponse.getPhoto() != null) {
                byte[] photoByte = kycResponse.getPhoto();
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, in which
                // case setImageBitmap clears the image.
                Bitmap bmp = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
                customerPhoto.setImageBitmap(bmp);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_aadhaar_details_ac_opening, container, false);
        // The host must be IdfcCustumerCreationActivity; any other activity makes this cast throw
        // ClassCastException.
        fragmentToActivity = (IdfcCustumerCreationActivity) getActivity();
        ((IdfcCustumerCreationActivity) getActivity()).setActionButtonText("Next");
        firstName = (EditText) view.findViewById(R.id.first_name);
        middleName = (EditText) view.findViewById(R.id.middle_name);
        lastName = (EditText) view.findViewById(R.id.last_name);
        mobileNumber = (EditText) view.findViewById(R.id.aadhaar_mobile_number);
        email = (EditText) view.findViewById(R.id.aadhaar_email);
        aadhaarAddress = (TextView) view.findViewById(R.id.address_aadhaar);
        addressMismatchLayout = (LinearLayout) view.findViewById(R.id.fileds_not_same_doc_layout);
        addressViews = new AddressViews(addressMismatchLayout);
        customerPhoto = (ImageView) view.findViewById(R.id.customer_photo);
        dobView = (DatePickerComponent) view.findViewById(R.id.date_of_birth);
        genderEditext = (EditText) view.findViewById(R.id.customer_gender);
        radioButtonGroupForAddressIsSameAsaadhaar = (RadioButtonGroup) view.findViewById(R.id.is_same_as_doc_choice);
        salution = (SpinnerLayout) view.findViewById(R.id.salution);

        // Called only after every view field is bound, since it writes into them; the listener is
        // attached afterwards.
        setAadhaarData();
        initListeners();
        return view;
    }

    @Override
    public void reloadDataIfExists() {
        // Looks up the record saved under the same key that saveData uses; null means nothing has
        // been saved yet and the form is left as is.
        CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData("CUST_AADHAAR_DETAILS");
        if (customerDataEntity != null) {
            CustomerCreationRequest.AadhaarDetails aadhaarDetails = (CustomerCreationRequest.AadhaarDetails) SerializationUtils.deserialize(customerDataEntity.getValue());
            // Only "NO", in any case, restores the separate address; every other value selects
            // yes.
            if (aadhaarDetails.getAddresSameAsOfficial().equalsIgnoreCase("NO")) {
                radioButtonGroupForAddressIsSameAsaadhaar.setSelectedItem("no");
                addressViews.setData(aadhaarDetails.getOfficialValidAddressDetails());
            } else
                radioButtonGroupForAddressIsSameAsaadhaar.setSelectedItem("yes");

        }
    }

    public boolean saveData(CustomerCreationRequest.AadhaarDetails detailsFragment) {
        // The details are serialized to bytes with commons-lang SerializationUtils and stored
        // under "CUST_AADHAAR_DETAILS" through the inherited saveData.
        byte[] data = SerializationUtils.serialize(detailsFragment);
        saveData(data, "CUST_AADHAAR_DETAILS");

        return false;
    }

    public CustomerCreationRequest setAadhaarDetails(CustomerCreationRequest customerCreationRequest) {
        // This value is compared case-insensitively to "YES" for the flag below and to "NO" for
        // the address choice.
        String addressAadharEqualsAddressDoc = radioButtonGroupForAddressIsSameAsaadhaar.getSelectedValue();

        // The photo goes out as Base64 with the DEFAULT flag, which inserts line breaks in the
        // encoded text; the last argument is true only when the answer equals "YES".
        customerCreationRequest.setAadharDetails(firstName.getValue(),
                middleName.getValue(),
                lastName.getValue(),
                salution.getValue(),
                kycResponse.getDob(),
                kycResponse.getPhoto() != null ? android.util.Base64.encodeToString(kycResponse.getPhoto(),android.util.Base64.DEFAULT) : null,
                kycResponse.getGender(),
                mobileNumber.getValue(),
                email.getValue(), addressAadharEqualsAddressDoc.equalsIgnoreCase("YES"));
        CustomerCreationRequest.AddressDetails officeAddress;
        // A value that is neither "YES" nor "NO" takes the else branch and uses the e-KYC address,
        // while the flag passed above is false.
        if (addressAadharEqualsAddressDoc.equalsIgnoreCase("NO")) {
            officeAddress = addressViews.getAddressDetails();
        } else {
            officeAddress = kycResponse.getAddressDetails();
        }
        // The communication address always comes from the e-KYC response, whatever the answer;
        // only the official address depends on it.
        customerCreationRequest.getRequest().getAadhaarDetails().setCommAddressDetails(kycResponse.getAddressDetails());
        customerCreationRequest.getRequest().getAadhaarDetails().setOfficialValidAddressDetails(officeAddress);

        // Persisting here is what lets reloadDataIfExists restore the answer and address later.
        saveData(customerCreationRequest.getRequest().getAadhaarDetails());
        return customerCreationRequest;
    }

    public boolean validate() {
        // getCheckedRadioButtonId returns -1 when nothing is checked; yesOrNo then stays "NO", so
        // the address form must validate.
        int checkedRadioButtonId = radioButtonGroupForAddressIsSameAsaadhaar.getRadioButtonGroup().getCheckedRadioButtonId();
        String yesOrNo = "NO";
        if (checkedRadioButtonId > -1) {
            RadioButton checkedRadioButton = (RadioButton) radioButtonGroupForAddressIsSameAsaadhaar.getRadioButtonGroup().findViewById(checkedRadioButtonId);
            yesOrNo = checkedRadioButton.getText().toString();
        }
        // The && short-circuits, so the address form is checked only after the mobile number
        // passes.
        return mobileNumber.validate() &&
                validateAddressView(yesOrNo);
    }

    public boolean validateAddressView(String yesOrNo) {
        // Any value other than "YES", including "No" or the unchecked default, requires the
        // separate address form to validate.
        if (!yesOrNo.equalsIgnoreCase("YES")) {
            return addressViews.validate();
        } else
            return true;
    }
}
