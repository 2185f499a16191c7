/*
 * Runs a two-wheeler insurance purchase as a four-page wizard in a pager that cannot be swiped,
 * driven by one action button. The first three pages validate their input and hand over Bundles,
 * which are copied into a proposal request. After the third page, the proposal is sent and the
 * fourth page shows the answer. Payment then goes through GENERATE-OTP, a customer OTP dialog, an
 * agent MPIN screen and VALIDATE-OTP, after which a result screen takes over and may ask for a
 * retry after a timeout. API answers arrive as ApiResponseEvents routed by API name, and the
 * proposal answer fills the payment request, so payment needs a successful proposal first.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.network.request.InsurancePaymentRequest;
import in.dravivo.network.request.InsuranceProposalRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetPolicyPDFResponse;
import in.dravivo.network.response.InsuranceProposalResponse;
import in.dravivo.network.response.MasterDataResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.sob.utils.StorePdf;
import in.dravivo.uicontrollibrary.components.ViewPagerSwipeDisabled;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.PolicyPagerAdapter;

public class PolicyPurchaseActivity extends EventActivity {

    private static final String PINCODE_LOCALITY = "PINCODE_LOCALITY";
    private static final String PINCODE = "PINCODE";
    private static final String CITY = "CITY";
    private static final String DISTRICT = "DISTRICT";
    private static final String STATE = "STATE";


    /**
     * Outer proposal envelope; proposalRequest holds the inner request returned by its getRequest,
     * is filled page by page, and is set back on it before sending.
     */
    private InsuranceProposalRequest insuranceProposalRequest;
    private InsuranceProposalRequest.Request proposalRequest;
    /**
     * Filled in stages: fixed fields in initRequest, reference and amount from the proposal
     * answer, then the customer OTP and the agent MPIN.
     */
    private InsurancePaymentRequest.Request paymentRequest;
    private InsurancePaymentRequest insurancePaymentRequest;
    private TextView titleToolbar;
    /**
     * Transaction code from the TXN extra; it sets up the toolbar and is passed on to the result
     * screen.
     */
    private String txnCode;
    private Button actionBotton;
    private ViewPagerSwipeDisabled viewPager;
    private PolicyPagerAdapter policyPurchaseViewPagerAdapter;
    private OTPDialog otpDialog;
    /**
     * Empty until a proposal succeeds; used in the saved policy PDF's file name.
     */
    private String proposalNumber = "";
    /**
     * Stays null until a successful proposal answer arrives; the fourth page's button checks it
     * before starting payment.
     */
    private InsuranceProposalResponse insuranceProposalResponse = null;

    /**
     * Shared by every proposal-failure dialog: retry resends the proposal with a fresh STAN, and
     * cancel only closes the dialog.
     */
    private DialogInterface.OnClickListener retryButtonOnClickListner = null;
    private DialogInterface.OnClickListener cancelButtonOnClickListner = null;
    private String vehicleModel, vehicleManufacturer;
    /**
     * Guard so that only one MPIN screen is open at a time; it is reset when the MPIN result comes
     * back.
     */
    private boolean isMPINEntryDialogLaunched = false;

    /**
     * Elapsed-realtime ms of the last accepted click, shared by the action button and the OTP
     * dialog buttons for a 3-second debounce.
     */
    private long mLastClickTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the layout, or the views would use
        // the previous theme.
        setTheme(R.style.UIAppTheme_NoActionbar);

        setContentView(R.layout.activity_policy_purchase);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Looked up before setupTransaction runs, because that method writes the transaction's
        // name into it.
        titleToolbar = (TextView) findViewById(R.id.toolbar_title);

        txnCode = getIntent().getStringExtra("TXN");
        setupTransaction(txnCode);

        setViewPager();

        // Model and manufacturer are only kept to show on the fourth page together with the
        // proposal answer.
        Bundle bundle = getIntent().getExtras();
        vehicleModel = bundle.getString("vehicleModel");
        vehicleManufacturer = bundle.getString("vehicleManufacturer");


        actionBotton = findViewById(R.id.actionbutton);
        actionBotton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 3000 ms of the last accepted one are dropped. For example, if a tap
                // is accepted at 10000 ms, a tap at 12500 ms is ignored (2500 < 3000) and one at
                // 13000 ms goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Hides the soft keyboard before the page changes.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                int currentPosition = viewPager.getCurrentItem();

                // Pages 0 to 2 are input pages; page 3 is the payment page.
                if (currentPosition < 3) {
                    // Each input page's fragment must implement ValidationAndSaveInterface. If
                    // validate returns false, the pager stays on that page and nothing is copied.
                    ValidationAndSaveInterface validationAndSaveInterface = (ValidationAndSaveInterface) policyPurchaseViewPagerAdapter.getFragment(currentPosition);

                    if (validationAndSaveInterface.validate(getApplicationContext())) {
                        switch (currentPosition) {

                            case 0:
                                addVehicleDetailsToProposalRequest(validationAndSaveInterface.fragmentData());
                                // Swiping is off, so this button is the only way forward, and it
                                // is only reached after validation.
                                viewPager.setCurrentItem(currentPosition + 1);
                                break;
                            case 1:
                                addCustomerAndNomineeDetailsToProposalRequest(validationAndSaveInterface.fragmentData());
                                viewPager.setCurrentItem(currentPosition + 1);
                                break;
                            case 2:
                                addPreviousPolicyDetailsToProposalRequest(validationAndSaveInterface.fragmentData());
                                insuranceProposalRequest.setRequest(proposalRequest);
                                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                    // Sent with a fresh STAN. The pager moves to page 3 at once,
                                    // and that page is filled later when the answer event arrives;
                                    // with no network the pager stays on page 2.
                                    submitInsuranceProposalAPI("REAL", null);
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                    actionBotton.setText("SUBMIT");
                                } else {
                                    UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                                }
                                break;
                        }
                    }
                } else {

                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // A null answer means the proposal has not succeeded yet, so payment would
                        // have no amount or reference; the dialog offers to resend the proposal
                        // instead.
                        if (insuranceProposalResponse == null) {
                            UXUtils.showDialog(PolicyPurchaseActivity.this, null, getString(R.string.unable_to_fetch_the_proposal_detail_at_this_moment_please_try_again), true, "cancel", cancelButtonOnClickListner,
                                    "retry", retryButtonOnClickListner, null, null);
                        } else {
                            // The first payment call only asks for a customer OTP; VALIDATE-OTP
                            // follows once the OTP and MPIN are collected.
                            submitInsurancePaymentAPI("REAL", null, "GENERATE-OTP", false);
                        }
                    } else {
                        UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                    }
                }
            }
        });

        // Builds both requests after the listener is attached; this is fine because the listener
        // only reads them when clicked.
        initRequest();

        // Assigned after the button listener, which reads these fields at click time, not when it
        // is created.
        retryButtonOnClickListner = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitInsuranceProposalAPI("REAL", null);
            }
        };

        cancelButtonOnClickListner = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
    }

    private void initRequest() {
        insuranceProposalRequest = new InsuranceProposalRequest();
        proposalRequest = insuranceProposalRequest.getRequest();
        proposalRequest.setOperationMode("ASSISTED");
        proposalRequest.setInsuranceType("TWO_WHEELER");
        proposalRequest.setPartnerId("AIG");
        proposalRequest.setQuoteNumber(getIntent().getStringExtra("quoteNumber"));
        proposalRequest.getAssistorDetails().setActorType("AGENT");
        proposalRequest.getAssistorDetails().setHandleType("MSISDN");
        // The agent is identified by the mobile number stored in preferences; the payment request
        // below uses the same handle.
        proposalRequest.getAssistorDetails().setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        insurancePaymentRequest = new InsurancePaymentRequest();
        paymentRequest = insurancePaymentRequest.getRequest();
        paymentRequest.setOperationMode("ASSISTED");
        paymentRequest.setPartnerId("AIG");
        // Payment mode is fixed to CASH; amount, reference and value date come later from the
        // proposal answer.
        paymentRequest.setPaymentMode("CASH");
        paymentRequest.getAssistorDetails().setActorType("AGENT");
        paymentRequest.getAssistorDetails().setHandleType("MSISDN");
        paymentRequest.getAssistorDetails().setHandleValue(AppPreferences.getInstance(this).getMobile(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared first, whatever the outcome, so that a later OTP submit can open the MPIN screen
        // again.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
        }

        // While the first page is showing, each result is also handed to its fragment, so it gets
        // the results of activities it started.
        if (viewPager.getCurrentItem() == 0) {
            policyPurchaseViewPagerAdapter.getFragment(0).onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            if (data != null) {
                // The MPIN screen reports STATUS and either the MPIN bytes or an ERROR_MESSAGE
                // inside a BUNDLE extra.
                Bundle bundle = data.getBundleExtra("BUNDLE");
                if (bundle.getBoolean("STATUS", false)) {
                    // The MPIN bytes become Base64 text on the agent's side of the payment
                    // request. The VALIDATE-OTP call then also opens the result screen.
                    addMPINToPaymentRequest(Base64.encodeToString(bundle.getByteArray("MPIN"), Base64.DEFAULT));
                    submitInsurancePaymentAPI("REAL", null, "VALIDATE-OTP", true);
                } else {
                    String error = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), error);
                }

            } else {
                UXUtils.showMessage(this, getString(R.string.mpin_not_set_successfully));
            }
        } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN) {
            if (resultCode == RESULT_OK) {
                // The result screen completed the purchase, so this screen passes RESULT_OK to its
                // caller and closes.
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == TransactionResultActivity.RESULT_RETRY_TXN) {
                // Without an IS_TIME_OUT extra, isTimeOut stays false and retry() sends nothing.
                // data must be non-null for this result code.
                String stanValue = null;
                boolean isTimeOut = false;
                if (data.hasExtra("IS_TIME_OUT")) {
                    isTimeOut = data.getBooleanExtra("IS_TIME_OUT", false);
                    stanValue = data.getStringExtra("STAN_VALUE");
                }
                retry(isTimeOut, stanValue);
            }
        }
    }


    public void launchMPINActivity() {
        // Stops repeated OTP submits from stacking two MPIN screens.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }


    private void setupTransaction(String transactionCode) {
        // An empty or null code skips all of this, leaving the layout's default title, logo and
        // colours.
        if (!TextUtils.isEmpty(transactionCode)) {
            AppPreferences.getInstance(this).setCurrentTxn(this, transactionCode);
            // Registers the permissions this transaction needs with the base activity.
            String[] permissions = TxnHelper.getPermissionsForTransaction(transactionCode);
            setRequiredPermissions(permissions);
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao
                    .getTransactionItemByCode(transactionCode);
            if (transactionItemEntity != null) {
                titleToolbar.setText(transactionItemEntity.getName());
                ImageView imageView = findViewById(R.id.partner_logo);
                String partnerName = transactionItemEntity.getPartnerName().toUpperCase();
                Long groupEntityId = transactionItemEntity.getGroupEntity();
                // Fetches the transaction's group from Realm by id to get the partner logo and
                // banner colour.
                Realm realm = Realm.getDefaultInstance();
                TransactionGroupEntity transactionGroupEntity = realm.where(TransactionGroupEntity.class)
                        .equalTo("id", groupEntityId).findFirst();
                String partnerLogoImage = "";
                // Logo and colour are read before realm.close(), because a Realm object cannot be
                // read once its instance is closed.
                partnerLogoImage = transactionGroupEntity.getLogoUrl();
                String bannerColorCode = transactionGroupEntity.getBannerColorCode();
                realm.close();
                // The stored logo path is appended to the domain URL from preferences.
                Picasso.with(this).load(AppPreferences.getInstance(this).getDomainUrl(this) + partnerLogoImage)
                        .into(imageView);
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise; the same colour tints the action bar and the
                // status bar.
                int color = Color.parseColor(bannerColorCode);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));

                // status bar color
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // finally change the color
                    window.setStatusBarColor(color);
                }

            }
        }
    }

    private void setViewPager() {
        viewPager = findViewById(R.id.policy_purchase_viewpager);
        policyPurchaseViewPagerAdapter = new PolicyPagerAdapter(getSupportFragmentManager());
        // With swiping off, pages change only through the action button.
        viewPager.setSwipeEnabled(false);
        viewPager.setAdapter(policyPurchaseViewPagerAdapter);
    }

    /**
     * Reads the first page's Bundle under the keys spelled here, including chasisNumber; an absent
     * key gives null.
     */
    private void addVehicleDetailsToProposalRequest(Bundle fragmentData) {
        proposalRequest.getVehicleDetails().setEngineNumber(fragmentData.getString("engineNumber"));
        proposalRequest.getVehicleDetails().setChassisNumber(fragmentData.getString("chasisNumber"));
        proposalRequest.getVehicleDetails().setRegisteredAddressLine1(fragmentData.getString("addressLine1"));
        proposalRequest.getVehicleDetails().setRegisteredAddressLine2(fragmentData.getString("addressLine2"));
        proposalRequest.getVehicleDetails().setRegisteredAddressLine3(fragmentData.getString("addressLine3"));
        proposalRequest.getVehicleDetails().setPhoto(fragmentData.getString("vehiclePhoto"));
    }

    /**
     * One Bundle carries both nominee and customer fields; its address keys have the same names as
     * the vehicle page's but go into the customer's details.
     */
    private void addCustomerAndNomineeDetailsToProposalRequest(Bundle fragmentData) {
        proposalRequest.getCustomerNomineeDetails().setName(fragmentData.getString("nomineeName"));
        proposalRequest.getCustomerNomineeDetails().setRelationship(fragmentData.getString("nomineeRelationship"));
        proposalRequest.getCustomerNomineeDetails().setAge(fragmentData.getString("nomineeAge"));
        proposalRequest.getCustomerDetails().setSalutation(fragmentData.getString("salutation"));
        proposalRequest.getCustomerDetails().setFirstName(fragmentData.getString("firstName"));
        proposalRequest.getCustomerDetails().setMiddleName(fragmentData.getString("middleName"));
        proposalRequest.getCustomerDetails().setLastName(fragmentData.getString("lastName"));
        proposalRequest.getCustomerDetails().setAddressLine1(fragmentData.getString("addressLine1"));
        proposalRequest.getCustomerDetails().setAddressLine2(fragmentData.getString("addressLine2"));
        proposalRequest.getCustomerDetails().setAddressLine3(fragmentData.getString("addressLine3"));
        proposalRequest.getCustomerDetails().setLandmark(fragmentData.getString("landmark"));
        proposalRequest.getCustomerDetails().setPincode(fragmentData.getString("pincode"));
        proposalRequest.getCustomerDetails().setCity(fragmentData.getString("city"));
        proposalRequest.getCustomerDetails().setDistrict(fragmentData.getString("district"));
        proposalRequest.getCustomerDetails().setState(fragmentData.getString("state"));
        proposalRequest.getCustomerDetails().setMobileNumber(fragmentData.getString("customerMobileNumber"));
    }


    /**
     * Only the previous insurer and policy number are taken from the third page.
     */
    private void addPreviousPolicyDetailsToProposalRequest(Bundle fragmentData) {
        proposalRequest.getPreviousPolicyDetails().setInsurerName(fragmentData.getString("previousInsurer"));
        proposalRequest.getPreviousPolicyDetails().setPolicyNumber(fragmentData.getString("previousPolicyNumber"));
    }

    /**
     * A null stan is replaced by the device id, an underscore and the current ms, so every call
     * from here gets a new STAN. The answer comes back as an ApiResponseEvent handled in
     * onEventMainThread.
     */
    private void submitInsuranceProposalAPI(String mode, String stan) {
        if (stan == null) {
            stan = NetworkUtils.getDeviceId(getApplicationContext()) + "_" + System.currentTimeMillis();
        }

        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                // Progress stays shown until the insuranceProposal event hides it, or until the
                // IOException path below does.
                APIManager.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).fetchInsuranceProposal(mode, stan, insuranceProposalRequest);
            } else {
                // When offline, both a toast and the retry dialog are shown.
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                UXUtils.showDialog(this, null, getString(R.string.unable_to_fetch_the_proposal_detail_at_this_moment_please_try_again), true, "cancel", cancelButtonOnClickListner,
                        "retry", retryButtonOnClickListner, null, null);
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showDialog(this, null, getString(R.string.unable_to_fetch_the_proposal_detail_at_this_moment_please_try_again), true, "cancel", cancelButtonOnClickListner,
                    "retry", retryButtonOnClickListner, null, null);
        }
    }

    /**
     * functionSubCode picks the step: GENERATE-OTP asks for a customer OTP, and VALIDATE-OTP sends
     * the OTP and MPIN. With shouldShowResultActivity, the result screen opens right after
     * dispatch instead of waiting for the event.
     */
    private void submitInsurancePaymentAPI(String mode, String stan, String functionSubCode, boolean shouldShowResultActivity) {
        if (stan == null) {
            stan = NetworkUtils.getDeviceId(getApplicationContext()) + "_" + System.currentTimeMillis();
        }

        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                APIManager.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).fetchInsurancePayment(mode, stan, "DEFAULT", functionSubCode, insurancePaymentRequest);
                if (shouldShowResultActivity) {
                    hideProgress();
                    openTransactionResultActivity("insurancePayment");
                }
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            // The exception text is shown with a prompt to try again; no dialog is offered for
            // payment failures.
            UXUtils.showMessage(this, e.getMessage() + " TRY AGAIN. ");
        }
    }

    /**
     * Links the payment to the proposal: the reference is the proposal number, the amount is the
     * total premium, and the value date is today in dd-MM-yyyy form, with two-digit day and month.
     */
    private void addDetailsToPaymentRequest(InsuranceProposalResponse proposalResponse) {
        paymentRequest.setClientRefNumber(proposalResponse.getProposalNumber());
        paymentRequest.setTransactionValueDate(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        paymentRequest.setTransactionAmount(proposalResponse.getTotalPremium());
        paymentRequest.setRemarks("");
    }

    /**
     * Customer side of the authentication; together with the agent's MPIN, the VALIDATE-OTP call
     * carries both.
     */
    private void addEnteredOTPToPaymentRequest(String otp) {
        paymentRequest.getCustomerDetails().setAuthType("OTP");
        paymentRequest.getCustomerDetails().setAuthValue(otp);
    }

    private void addMPINToPaymentRequest(String mpin) {
        paymentRequest.getAssistorDetails().setAuthType("MPIN");
        paymentRequest.getAssistorDetails().setAuthValue(mpin);
    }


    /**
     * Back always asks first. Only the yes button finishes the screen, and super.onBackPressed is
     * never called.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn),
                true, android.R.string.yes, callback, android.R.string.cancel, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the same confirmation dialog.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. Events are
     * routed by the end of their API name. Result type 1 is read as success with a body, 2 as an
     * error body parsed into GenericResponse, and 3 and 4 as failures with only an error message.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String methodName = event.getApiName();
        GenericResponse genericError;
        ResponseStatus responseStatus;
        if (!TextUtils.isEmpty(methodName)) {
            if (methodName.endsWith("insuranceProposal")) {
                hideProgress();
                switch (event.getResultType()) {
                    case 1:
                        Toast.makeText(getApplicationContext(), "SUCCESS", Toast.LENGTH_SHORT).show();
                        // Page 3 is filled with the customer's first and last name and the vehicle
                        // details, and the answer then supplies the payment request's reference
                        // and amount.
                        insuranceProposalResponse = new Gson().fromJson(event.getResponseBody(), InsuranceProposalResponse.class);
                        ((PaymentInterface) policyPurchaseViewPagerAdapter.getFragment(3)).populateResponse(insuranceProposalResponse, proposalRequest.getCustomerDetails().getFirstName() + " " + proposalRequest.getCustomerDetails().getLastName(), vehicleModel, vehicleManufacturer);
                        addDetailsToPaymentRequest(insuranceProposalResponse);
                        proposalNumber = insuranceProposalResponse.getProposalNumber();
                        break;
                    case 2:
                        genericError = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                        responseStatus = genericError.getResponseStatus();
                        UXUtils.showMessage(this, responseStatus.getMessage());
                        UXUtils.showDialog(this, null, getString(R.string.unable_to_fetch_the_proposal_detail_at_this_moment_please_try_again), false, "cancel", cancelButtonOnClickListner,
                                "retry", retryButtonOnClickListner, null, null);
                        // A message matching the session-expired string, ignoring case, logs the
                        // user out after the message and dialog have been shown.
                        if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                            goBackToLoginSceen();
                        }
                        break;
                    case 3:
                    case 4:
                        UXUtils.showMessage(this, event.getErrorMessage());
                        UXUtils.showDialog(this, null, getString(R.string.unable_to_fetch_the_proposal_detail_at_this_moment_please_try_again), false, "cancel", cancelButtonOnClickListner,
                                "retry", retryButtonOnClickListner, null, null);
                        break;
                }
            } else if (methodName.endsWith("insurancePayment")) {
                // Only GENERATE-OTP answers are acted on here; answers for other subcodes are only
                // removed from the bus below.
                if ("GENERATE-OTP".equalsIgnoreCase(event.getExtras().getString("functionsubcode"))) {
                    hideProgress();
                    switch (event.getResultType()) {
                        case 1:
                            // A success opens a new OTP dialog, so each resend shows a new one.
                            showOTPDialog();
                            break;
                        case 2:
                            genericError = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                            responseStatus = genericError.getResponseStatus();
                            UXUtils.showMessage(this, responseStatus.getMessage() + " TRY AGAIN. ");
                            if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                                goBackToLoginSceen();
                            }
                            break;
                        case 3:
                        case 4:
                            UXUtils.showMessage(this, event.getErrorMessage() + " TRY AGAIN. ");
                            break;
                    }
                }
            } else if (methodName.endsWith("getPolicyPDF")) {
                hideProgress();
                switch (event.getResultType()) {
                    case 1:
                        UXUtils.showMessage(this, "Success");
                        GetPolicyPDFResponse getPolicyPDFResponse = new Gson().fromJson(event.getResponseBody(), GetPolicyPDFResponse.class);
                        // The policy PDF arrives in the response body as Base64 text.
                        byte[] pdfByte = android.util.Base64.decode(getPolicyPDFResponse.getPolicyPDF(), android.util.Base64.DEFAULT);
                        // The name is a fixed prefix, the proposal number and .pdf; if no proposal
                        // has succeeded, the number part is empty.
                        String fileName = "TATA_AIG_POLICY_" + proposalNumber + ".pdf";


                        // From Android 10, scoped storage limits direct file paths, so StorePdf
                        // saves the file; older versions write to the root of external storage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            StorePdf.getInstance().storePdf(pdfByte, this, proposalNumber, "TATA_AIG_POLICY_", "", false);
                        } else {

                            File myFile = new File(Environment.getExternalStorageDirectory().toString(), fileName);

                            try {
                                FileOutputStream fos = new FileOutputStream(myFile);
                                // The inner finally closes the stream even when the write fails;
                                // the outer catch then deletes the partly written file.
                                try {
                                    fos.write(pdfByte);
                                } finally {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                myFile.delete();
                                UXUtils.showMessage(this, "Policy PDF not saved. " + e.getMessage());
                            }
                        }


                        break;
                    case 2:
                        genericError = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                        responseStatus = genericError.getResponseStatus();
                        UXUtils.showMessage(this, responseStatus.getMessage());
                        if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                            goBackToLoginSceen();
                        }
                        break;
                    case 3:
                    case 4:
                        UXUtils.showMessage(this, event.getErrorMessage());
                        break;
                }
            } else if (methodName.endsWith("getMasterData")) {
                hideProgress();
                // The request body is parsed back to learn what was asked for; only the first list
                // entry is used.
                GetMasterDataRequest getMasterDataRequest = new Gson().fromJson(event.getRequestBody(), GetMasterDataRequest.class);
                LoadPincodeLocalityCityDistrictStateInterface loadPincodeInterface = (LoadPincodeLocalityCityDistrictStateInterface) policyPurchaseViewPagerAdapter.getFragment(1);

                GetMasterDataRequest.MasterDataList asked = getMasterDataRequest.getMasterDataList().get(0);
                // The customer page looks up what was stored, or starts the pincode again.
                switch (event.getResultType()) {
                    case 1:
                        MasterDataResponse masterDataResponse = new Gson().fromJson(event.getResponseBody(), MasterDataResponse.class);
                        if (masterDataResponse != null) {
                            // A non-null response is copied into local master data under the asked
                            // entry.
                            MasterDataDao.copyMasterData(masterDataResponse, asked);
                        }
                        // The third argument is a status: SUCCESS here, FAILURE_WITH_RESPONSE for
                        // type 2, and FAILURE for any other type.
                        loadPincodeInterface.loadData(asked.getType(), asked.getSubType(), "SUCCESS");
                        break;
                    case 2:
                        loadPincodeInterface.loadData(asked.getType(), asked.getSubType(), "FAILURE_WITH_RESPONSE");
                        break;
                    default:
                        loadPincodeInterface.loadData(asked.getType(), asked.getSubType(), "FAILURE");
                        break;
                }
            }
        }
        // Every event that reaches here, handled or not, is removed from the sticky store so it is
        // not delivered again to a later sticky registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Clears user data, marks the logout code as DONE, and starts login with NEW_TASK and
     * CLEAR_TASK so no screen from the old session stays on the back stack.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent logoutIntent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(logoutIntent);
        finish();
    }

    private void showOTPDialog() {
        otpDialog = OTPDialog.newInstance(getString(R.string.enter_customer_OTP), 6);
        otpDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same debounce field as the action button, so a tap within 3 seconds of
                // either one is dropped.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                switch (v.getId()) {
                    case R.id.resend_otp:
                        otpDialog.dismiss();
                        // The old dialog is dismissed and a new OTP is requested; a successful
                        // answer opens a fresh dialog.
                        submitInsurancePaymentAPI("REAL", null, "GENERATE-OTP", false);
                        break;
                    case R.id.submit_otp:
                        if (otpDialog.validate()) {
                            // The OTP is stored only after the dialog validates it; the MPIN
                            // screen then collects the agent's part.
                            addEnteredOTPToPaymentRequest(otpDialog.getEnteredOTP());
                            otpDialog.dismiss();
                            launchMPINActivity();
                        }
                        break;
                }
            }
        });
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * This is started with AppConstants.REQUEST_START_A_NEW_TXN. RESULT_OK and RESULT_RETRY_TXN are
     * handled in onActivityResult.
     */
    public void openTransactionResultActivity(String requestUrl) {
        // the answer is the result screen's: this screen would take it off the bus
        EventBus.getDefault().unregister(this);
        Intent intent = new Intent(this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        // Printing and the background-processing button are off; proceed is on, with the
        // view-policy action.
        intent.putExtra("IS_PRINT_ALLOWED", false);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PROCEED_ALLOWED", true);
        intent.putExtra("EXTRA_PROCEED_BUTTON_NAME", "view policy");
        intent.putExtra("EXTRA_PROCEED_BUTTON_ACTION", "EXTRA_PROCEED_BUTTON_ACTION_TYPE_VIEW_POLICY_API_FIRE_AND_SHOW_PDF");
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", false);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Only a timed-out payment is resent, in RETRY mode with the STAN from the result screen
     * rather than a new one; a null stan still gets a fresh one.
     */
    public void retry(boolean isTimeOut, String stan) {
        if (isTimeOut) {
            submitInsurancePaymentAPI("RETRY", stan, "VALIDATE-OTP", true);
        }
    }


    /**
     * Implemented by the fragments on pages 0 to 2: validate gates the action button, and
     * fragmentData returns the Bundle that the add methods read.
     */
    public interface ValidationAndSaveInterface {
        boolean validate(Context context);

        Bundle fragmentData();
    }

    /**
     * Implemented by page 3's fragment and called once a proposal succeeds, with the answer, the
     * customer's name, the model and the manufacturer.
     */
    public interface PaymentInterface {
        void populateResponse(InsuranceProposalResponse proposalResponse, String custorName, String model, String manufacturer);
    }

    /**
     * Implemented by page 1's fragment and called with the master-data type that was asked for,
     * its subtype and a status string.
     */
    public interface LoadPincodeLocalityCityDistrictStateInterface {
        void loadData(String pincode, String locality, String city);
    }


}
