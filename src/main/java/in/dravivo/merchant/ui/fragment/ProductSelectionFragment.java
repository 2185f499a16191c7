/*
 * Collects the account-opening product choices and the customer's Aadhaar number and fingerprint
 * authentication, and turns them into eKYC and product-detail request objects. getEkycRequest and
 * setProductDetails each serialize what they build and pass it to saveData under "AADHAAR_REQUEST"
 * or "PRODUCT_DETAILS". When the view is created, reloadDataIfExists reads entries under those
 * same keys back into the form. onCreateView has to run before the other methods, because it binds
 * every widget field and takes the host activity. Activity results with request code 250 are
 * routed to the fingerprint control.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CustomerDataEntity;
import in.dravivo.merchant.common.entities.CustomerDataEntityDao;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.merchant.ui.util.IdfcEkycDataFragment;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.request.EkycAadhaarRequest;
import in.dravivo.network.request.EkycRequest;
import in.dravivo.uicontrollibrary.components.CompoundCheckBox;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.util.HashMap;

import org.apache.commons.lang.SerializationUtils;

import unnamed.AppPreferences;
import unnamed.FragmentActivityCallback;

public class ProductSelectionFragment extends IdfcEkycDataFragment {

    private SpinnerLayout bankBranch;
    private SpinnerLayout accountType;
    private SpinnerLayout typeOfSavingsAccount;
    private CompoundCheckBox singleOperationCheckbox;
    private EditText aadhaarNumber;
    private CompoundCheckBox shareAadhaarWithBankCheckbox;
    private FingerPrintScannerControl customerAadhaarControl;
    private View view;
    /**
     * Maps activity request codes to the fingerprint control that started the scan, so
     * onActivityResult can hand the result back to that control; onCreateView registers code 250.
     */
    private final HashMap<Integer, FingerPrintScannerControl> customerAadhaarMap = new HashMap<>();
    private CompoundCheckBox servicesRequried;
    private RadioButtonGroup cardTypeRadioButton;

    public static RadioButtonGroup getCardTypeRadioButton(ProductSelectionFragment producctSelectionFragment) {
        return producctSelectionFragment.cardTypeRadioButton;
    }

    /**
     * Ties the second service checkbox, which setProductDetails reads as the debit-card flag, to
     * the card-type radio group. The group is shown while that box is checked and set to GONE,
     * taking no space in the layout, when it is unchecked.
     */
    private void initListeners() {
        servicesRequried.getCheckBoxAt(1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getCardTypeRadioButton(ProductSelectionFragment.this).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static ProductSelectionFragment newInstance() {
        return new ProductSelectionFragment();
    }

    /**
     * Set in onCreateView by casting the host activity to IdfcCustumerCreationActivity, so the
     * fragment has to be hosted by that activity or the cast throws ClassCastException.
     */
    private FragmentActivityCallback fragmentToActivity = null;

    public void clearAadaharAuthData() {
        customerAadhaarControl.clearData();
    }

    /**
     * Builds an assisted Aadhaar eKYC request from the host activity's partner ID, the typed
     * Aadhaar number, the code of the selected savings-account type, the assistor mobile from app
     * preferences and the captured fingerprint data. It then saves the request in serialized form,
     * so that reloadDataIfExists can restore the number and the account type.
     */
    public EkycRequest getEkycRequest() {

        IdfcCustumerCreationActivity transactionActivity = (IdfcCustumerCreationActivity) getActivity();

        EkycRequest ekycRequest = new EkycRequest();
        ekycRequest.setRequest("ASSISTED", transactionActivity.partnerID,
                "AADHAAR", aadhaarNumber.getValue(),
                typeOfSavingsAccount.getSelectionItemValueCode());
        ekycRequest.setAssitorDetailsInRequest(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        ekycRequest.setAadhaarAuthDataInRequest(customerAadhaarControl.getAadhaarAuthData());

        saveData(SerializationUtils.serialize(ekycRequest), "AADHAAR_REQUEST");

        return ekycRequest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose request code is in customerAadhaarMap goes only to that control, and
        // every other code falls through to the base fragment.
        if (customerAadhaarMap.containsKey(requestCode)) {
            customerAadhaarMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_selection_ac_opening, container, false);

        bankBranch = (SpinnerLayout) view.findViewById(R.id.bank_branch);
        accountType = (SpinnerLayout) view.findViewById(R.id.account_type);
        typeOfSavingsAccount = (SpinnerLayout) view.findViewById(R.id.type_of_savings_ac);
        singleOperationCheckbox = (CompoundCheckBox) view.findViewById(R.id.mode_of_operation);
        aadhaarNumber = (EditText) view.findViewById(R.id.customer_aadhaar_number);
        shareAadhaarWithBankCheckbox = (CompoundCheckBox) view.findViewById(R.id.share_myaadhar_data);
        customerAadhaarControl = (FingerPrintScannerControl) view.findViewById(R.id.customer_aadhaar_auth);
        servicesRequried = (CompoundCheckBox) view.findViewById(R.id.services_required);
        cardTypeRadioButton = (RadioButtonGroup) view.findViewById(R.id.cardTypeRequired);

        customerAadhaarControl = (FingerPrintScannerControl) view.findViewById(R.id.customer_aadhaar_auth);
        // Code 250 is the request code whose results onActivityResult sends back to this
        // fingerprint control.
        customerAadhaarMap.put(250, customerAadhaarControl);

        fragmentToActivity = (IdfcCustumerCreationActivity) getActivity();
        initListeners();

        // Relabels the host's action button to "Submit" each time this view is created.
        fragmentToActivity.setActionButtonText("Submit");
        // Runs last because it writes saved values into the widgets bound above.
        reloadDataIfExists();
        return view;
    }

    @Override
    public void reloadDataIfExists() {
        CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData("AADHAAR_REQUEST");
        // A non-empty "AADHAAR_REQUEST" value signals earlier data, and only then is the
        // "PRODUCT_DETAILS" entry also read and deserialized.
        if (customerDataEntity.getValue().length > 0) {
            CustomerDataEntity customerDataEntity1 = CustomerDataEntityDao.getCustomerData("PRODUCT_DETAILS");

            // Restores the Aadhaar number and the account-type selection from the saved eKYC
            // request, and sets service checkbox 0 and checkbox 1 from the cheque-book and
            // debit-card flags, where "Y" means checked.
            EkycRequest ekycRequest = (EkycRequest) SerializationUtils.deserialize(customerDataEntity.getValue());
            CustomerCreationRequest.ProductDetails productDetails = (CustomerCreationRequest.ProductDetails) SerializationUtils.deserialize(customerDataEntity1.getValue());
            aadhaarNumber.setText(ekycRequest.getRequest().getCustomerIdValue());
            typeOfSavingsAccount.setSelectedItem(ekycRequest.getRequest().getAccountType());
            servicesRequried.getCheckBoxAt(0).setChecked(productDetails.getChequeBookRequired().equals("Y"));
            servicesRequried.getCheckBoxAt(1).setChecked(productDetails.getDebitCardRequired().equals("Y"));
            if (servicesRequried.getCheckBoxAt(1).isChecked()) {
            }
        }

    }

    /**
     * Builds an EkycAadhaarRequest from the current fingerprint data, the aadhaar string resource
     * as the ID type, the typed number and an agent assistor keyed by MSISDN with the mobile from
     * preferences. It stores the request serialized under "AADHAAR_REQUEST" and returns false.
     */
    public boolean saveData(EkycAadhaarRequest.Request request) {

        EkycAadhaarRequest ekycRequest = new EkycAadhaarRequest();
        EkycAadhaarRequest.Request request1 = new EkycAadhaarRequest.Request();

        request1.setAadhaarAuthData(customerAadhaarControl.getAadhaarAuthData());
        request1.setCustomerIdType(getResources().getString(R.string.aadhaar));
        request1.setCustomerIdValue(aadhaarNumber.getValue());

        request1.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(
                getActivity()).getMobile(getActivity()), null));
        ekycRequest.setRequest(request1);


        saveData(SerializationUtils.serialize(ekycRequest), "AADHAAR_REQUEST");
        return false;
    }

    /**
     * Maps checkbox 0 to the cheque book and checkbox 1 to the debit card, each as "Y" or "N". For
     * example, only the debit card checked gives "N" and "Y". The details are attached to the
     * given request and also saved under "PRODUCT_DETAILS" for reloadDataIfExists.
     */
    public void setProductDetails(CustomerCreationRequest customerCreationRequest) {

        CustomerCreationRequest.ProductDetails productDetails = new CustomerCreationRequest.ProductDetails();

        CheckBox isChequeRequired = servicesRequried.getCheckBoxAt(0);
        CheckBox isDebitCardRequired = servicesRequried.getCheckBoxAt(1);

        productDetails.setChequeBookRequired(isChequeRequired.isChecked() ? "Y" : "N");
        productDetails.setDebitCardRequired(isDebitCardRequired.isChecked() ? "Y" : "N");

        customerCreationRequest.getRequest().setProductDetails(productDetails);

        saveData(SerializationUtils.serialize(productDetails), "PRODUCT_DETAILS");
    }

    public boolean validate() {

        // The && chain short-circuits: validation stops at the first control that fails, and the
        // controls after it are not validated. For example, a failing servicesRequried leaves the
        // Aadhaar number and the fingerprint unchecked.
        return servicesRequried.validate() &&
                singleOperationCheckbox.validate() &&
                shareAadhaarWithBankCheckbox.validate() &&
                aadhaarNumber.validate() &&
                customerAadhaarControl.validate();
    }

}
