/*
 * Runs a multi-step account-opening wizard inside one activity, with one fragment per step in a
 * single container. Step 0 picks a product and sends an eKYC request. The "aepsKyc" event that
 * answers it stores the EkycResponse and opens step 1. After that, each press of the main action
 * button validates the current fragment, copies its data into the shared CustomerCreationRequest
 * and opens the next step with the same EkycResponse. The last step submits the account-opening
 * request and opens the result screen. The request object and kycResponse are the state all steps
 * share.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.AadhaarDetailsFragment;
import in.dravivo.merchant.ui.fragment.AdditionalDetailsFragment;
import in.dravivo.merchant.ui.fragment.DataSubmissionFragment;
import in.dravivo.merchant.ui.fragment.FatcaFragment;
import in.dravivo.merchant.ui.fragment.InsurenceDetailsFragment;
import in.dravivo.merchant.ui.fragment.NomineeDetailsFragment;
import in.dravivo.merchant.ui.fragment.ProductSelectionFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.request.EkycAadhaarRequest;
import in.dravivo.network.request.EkycRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.FragmentActivityCallback;
import unnamed.NetworkUtils;

public class IdfcCustumerCreationActivity extends TransactionActivity implements FragmentActivityCallback {

    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ProductSelectionFragment productSelectionFragment;
    private AadhaarDetailsFragment aadhaarDetailsFragment;
    private AdditionalDetailsFragment additionalDetailsFragment;
    private FatcaFragment fatcaFragment;
    private NomineeDetailsFragment nomineeDetailsFragment;
    private DataSubmissionFragment dataSubmissionFragment;
    private InsurenceDetailsFragment insurenceDetailsFragment;
    /**
     * Built once per activity instance by beginFragmentTransaction; every step writes its fields
     * into this same object, which submitAcOpeningRequest finally sends.
     */
    private CustomerCreationRequest customerCreationRequest;
    private CustomerCreationRequest.AdditionalDetails additionalDetailsRequest;
    private CustomerCreationRequest.FatcaDetails fatcaDetailsRequest;
    /**
     * Set only when an "aepsKyc" event reports status 1, then handed to every step from 1 to 6.
     */
    private EkycResponse kycResponse;
    private EkycAadhaarRequest.Request fetchAadhaarDetailsRequest;


    /**
     * onActivityResult forwards a result to the control stored under that request code, whatever
     * fragment is showing; no entries are added within this class.
     */
    public HashMap<Integer, FingerPrintScannerControl> fingerPrintControlHashMap = new HashMap<>();


    @Override
    public void setActionButtonText(String text) {
        this.actionButton.setText(text);
    }

    @Override
    public void retry(boolean shouldRetry, String message) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_idfc_customer_creation);
        Intent intent = getIntent();

        // The assignment inside the argument stores the "TXN" extra in txnCode before the lookup;
        // partnerID is left as it was when no item matches that code.
        TransactionItemEntity txnItem = TransactionItemEntityDao
                .getTransactionItemByCode(this.txnCode = intent.getStringExtra("TXN"));
        if (txnItem != null) {
            this.partnerID = txnItem.getPartnerName().toUpperCase();
        }
        String deviceIdPrefix = NetworkUtils.getDeviceIdPrefix(getApplicationContext());
        long currentTimeInMillis = System.currentTimeMillis();
        // Unique per launch, e.g. prefix "AB12" at 123456789 ms gives "AB12_123456789".
        this.clientRefNo = deviceIdPrefix + "_" + currentTimeInMillis;

        beginFragmentTransaction(0);
    }

    private void beginFragmentTransaction(int step) {
        beginFragmentTransaction(step, null);
    }

    /**
     * Clears the stored user data and records a logout code. The NEW_TASK and CLEAR_TASK flags
     * drop every screen under login before this activity finishes.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void beginFragmentTransaction(int step, Object object) {

        fragmentManager = getFragmentManager();

        // Created lazily so it exists before any step runs, using partnerID as set in onCreate,
        // and never recreated when the user moves between steps.
        if (this.customerCreationRequest == null) {
            this.customerCreationRequest = new CustomerCreationRequest(partnerID,
                    AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        }

        // Steps 1 to 6 cast object to EkycResponse and build a fresh fragment, storing it in its
        // field so callToMainActionButton can reach it later.
        switch (step) {
            case 0:
                this.productSelectionFragment = ProductSelectionFragment.newInstance();
                replaceFragment(this.productSelectionFragment);
                break;
            case 1:
                this.aadhaarDetailsFragment = AadhaarDetailsFragment.newInstance((EkycResponse) object);
                replaceFragment(this.aadhaarDetailsFragment);
                break;
            case 2:
                this.additionalDetailsFragment = AdditionalDetailsFragment.newInstance((EkycResponse) object);
                replaceFragment(this.additionalDetailsFragment);
                break;
            case 3:
                this.fatcaFragment = FatcaFragment.newInstance((EkycResponse) object);
                replaceFragment(this.fatcaFragment);
                break;
            case 4:
                this.nomineeDetailsFragment = NomineeDetailsFragment.newInstance((EkycResponse) object);
                replaceFragment(this.nomineeDetailsFragment);
                break;
            case 5:
                this.insurenceDetailsFragment = InsurenceDetailsFragment.newInstance((EkycResponse) object);
                replaceFragment(this.insurenceDetailsFragment);
                break;
            case 6:
                this.dataSubmissionFragment = DataSubmissionFragment.newInstance((EkycResponse) object);
                replaceFragment(this.dataSubmissionFragment);
                break;
            // Any other step number shows the product selection fragment already held in the
            // field.
            default:
                replaceFragment(this.productSelectionFragment);
        }
    }

    /**
     * Each back-stack entry is named after the fragment's class. If that class is already on the
     * stack, popBackStackImmediate with flags 0 pops the later steps and leaves the existing
     * instance on top. The new instance is then discarded. Only when nothing was popped does the
     * new fragment replace the container and get pushed.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        fragmentManager = getFragmentManager();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(backStateName);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // Dispatches on the fragment currently in the container. Each branch advances only when
        // that fragment's validate() passes, so a failed check leaves the user on the same step.
        this.fragment = getFragmentManager().findFragmentById(R.id.fragment_container);

        if (this.fragment instanceof ProductSelectionFragment) {
            this.productSelectionFragment = (ProductSelectionFragment) this.fragment;
            if (this.productSelectionFragment.validate()) {
                this.productSelectionFragment.setProductDetails(customerCreationRequest);
                // This step does not advance by itself; step 1 opens when the eKYC answer arrives
                // in onEventMainThread.
                submitRequest();
            }
        } else if (this.fragment instanceof AadhaarDetailsFragment) {
            if (this.aadhaarDetailsFragment.validate()) {
                ((AadhaarDetailsFragment) this.fragment).setAadhaarDetails(customerCreationRequest);
                beginFragmentTransaction(2, this.kycResponse);
            }
        } else if (this.fragment instanceof AdditionalDetailsFragment) {
            if (((AdditionalDetailsFragment) this.fragment).validate()) {
                this.additionalDetailsFragment.setAdditionDetails(customerCreationRequest);
                beginFragmentTransaction(3, this.kycResponse);
            }
        } else if (this.fragment instanceof FatcaFragment) {
            if (((FatcaFragment) this.fragment).validate()) {
                this.fatcaFragment.setFatcaDetailsInRequest(customerCreationRequest);
                beginFragmentTransaction(4, this.kycResponse);
            }
        } else if (this.fragment instanceof NomineeDetailsFragment) {
            if (this.nomineeDetailsFragment.validate()) {
                this.nomineeDetailsFragment.setNomineeDetails(customerCreationRequest, this.kycResponse);
                beginFragmentTransaction(5, this.kycResponse);
            }
        } else if (this.fragment instanceof InsurenceDetailsFragment) {
            if (this.insurenceDetailsFragment.validate()) {
                this.insurenceDetailsFragment.setInsuarandata(customerCreationRequest, this.kycResponse);
                beginFragmentTransaction(6, this.kycResponse);
            }
        } else if (this.fragment instanceof DataSubmissionFragment) {
            if (this.dataSubmissionFragment.validate()) {
                this.dataSubmissionFragment.setAadhaarData(customerCreationRequest);
                // The final step sends the collected request instead of opening another fragment.
                submitAcOpeningRequest();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the product selection, data submission and insurance fragments receive activity
        // results; the fingerprint map is checked below for every result.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        this.fragment = fragment;
        if (this.fragment instanceof ProductSelectionFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (this.fragment instanceof DataSubmissionFragment) {
            this.dataSubmissionFragment.handleOnActivityResult(requestCode, resultCode, data);
        } else if (this.fragment instanceof InsurenceDetailsFragment) {
            this.fragment.onActivityResult(requestCode, resultCode, data);

        }
        if (this.fingerPrintControlHashMap.containsKey(Integer.valueOf(requestCode))) {
            this.fingerPrintControlHashMap.get(Integer.valueOf(requestCode)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Handles only events whose name ends in "aepsKyc". Status 1 parses the body and opens
        // step 1. Statuses 3 and 4 clear the fragment's Aadhaar auth data and show the event
        // message. Status 2 reads the message from a GenericResponse, shows it, and logs out when
        // it equals the session-expired string.
        if (event.getEventName().endsWith("aepsKyc")) {
            hideProgress();
            int status = event.getStatusCode();
            switch (status) {
                case 1:
                    this.kycResponse = new Gson().fromJson(event.getResponseBody(), EkycResponse.class);
                    beginFragmentTransaction(1, this.kycResponse);
                    break;
                case 3:
                    this.productSelectionFragment.clearAadaharAuthData();
                    UXUtils.showMessage(getApplicationContext(), event.getMessage());
                    break;
                case 4:
                    this.productSelectionFragment.clearAadaharAuthData();
                    UXUtils.showMessage(getApplicationContext(), event.getMessage());
                    break;
                case 2:
                    ResponseStatus rs = new Gson().fromJson(event.getResponseBody(), GenericResponse.class)
                            .getResponseStatus();
                    this.productSelectionFragment.clearAadaharAuthData();
                    UXUtils.showMessage(getApplicationContext(), rs.getMessage());
                    if (rs.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
            }
        }


        // Every event reaching this method is removed from the sticky store, matched or not, so it
        // is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void submitRequestForAcopening() {
    }

    private void submitAcOpeningRequest() {
        APIManager apiManager = APIManager.getInstance(getApplicationContext(),
                AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        apiManager.openInstantAccount(this.customerCreationRequest);
        // The result screen opens as soon as the call is issued; it does not wait for the answer
        // here.
        openTransactionResultActivity("instantAccountOpening");
    }

    private void submitRequest() {
        // Progress stays visible until the "aepsKyc" event arrives or an IOException hides it
        // here.
        EkycRequest fetchAccountRequest = productSelectionFragment.getEkycRequest();
        try {
            showProgress();
            APIManager apiManager = APIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(getApplicationContext()));
            apiManager.aepsEkyc(fetchAccountRequest);
        } catch (IOException e) {
            Log.d(e.getMessage());
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // With a single back-stack entry, the first step is showing, so the superclass handles
        // back. Otherwise one step is popped.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            super.onBackPressed();
        } else {
            fragmentManager.popBackStack();
        }
    }
}
