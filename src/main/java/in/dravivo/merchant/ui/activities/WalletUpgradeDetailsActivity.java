/*
 * Collects the details for a wallet upgrade across three tabbed fragments, then runs a two-step
 * server exchange: a GENERATE-OTP call, a customer OTP dialog, agent MPIN entry, and a
 * VALIDATE-OTP call that hands off to the transaction result screen. All steps share one
 * walletUpgradeKycRequest. It is built by generateWalletUpgradeRequest and filled on OTP submit
 * from kycResponse, the OTP and each fragment. Once the MPIN comes back, its assistor details are
 * replaced. The generateOTPCall flag limits onEventMainThread to the OTP-generation phase. The
 * required order is: fragment validation, request build, OTP, MPIN, validate call.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletUpgradeBasicInfoFragment;
import in.dravivo.merchant.ui.fragment.WalletUpgradeDocumentsFragment;
import in.dravivo.merchant.ui.fragment.WalletUpgradeOtherDetailsFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.WalletUpgradeKycRequest;
import in.dravivo.network.response.CreateWalletResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.WalletUpgradeKycResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class WalletUpgradeDetailsActivity extends EventActivity implements OTPOnclickListener {

    /**
     * onActivityResult compares incoming request codes against this value to recognise the MPIN
     * result. It takes the launcher's own constant so the two agree.
     */
    private static final int MPIN_ACTIVITY_REQUEST_CODE = MpinLauncher.REQUEST_CODE_MPIN;// Mpin verification
    /**
     * TransactionResultActivity is started for result with this code, and onActivityResult uses it
     * to route the OK and retry outcomes.
     */
    private static final int TRANSACTION_RESULT_ACTIVITY_REQUEST_CODE = AppConstants.REQUEST_START_A_NEW_TXN;// Transaction result activity

    /**
     * Set once in onCreate to the local time the screen was created, formatted "yyyy-MM-dd
     * HH:mm:ss".
     */
    public String transactionValueDate;
    /**
     * Read from the CLIENT_REF_NO extra, but onCreate then overwrites it with
     * "<clientId>_<millis>", so the extra's value does not survive.
     */
    public String clientRefNo;

    /**
     * KYC data passed in as the KYC_RESPONSE extra. Each fragment is created from it, and it is
     * copied into the request on OTP submit. onCreate dereferences it directly, so the extra must
     * be present.
     */
    private WalletUpgradeKycResponse kycResponse;
    private String txnCode;
    /**
     * True while a GENERATE-OTP exchange is in flight. Set false on OTP submit, so later
     * upgradeWallet events are only removed, not acted on.
     */
    private boolean generateOTPCall = true;
    /**
     * Replaced with a fresh object on every generateWalletUpgradeRequest call. A resend OTP reuses
     * the existing object, though, keeping whatever was already filled in.
     */
    private WalletUpgradeKycRequest walletUpgradeKycRequest;
    private String mobileNumber;

    /**
     * The three fragment fields are assigned in both getItem and instantiateItem. That way they
     * point at the live fragments even after a restore, where the pager reuses fragments without
     * calling getItem.
     */
    private WalletUpgradeOtherDetailsFragment walletUpgradeOtherDetailsFragment;
    private WalletUpgradeBasicInfoFragment walletUpgradeBasicInfoFragment;
    private WalletUpgradeDocumentsFragment walletUpgradeDocumentsFragment;

    private ViewPager viewPager;
    private RelativeLayout remarksLayout;
    private OTPDialog otpDialog;
    /**
     * Set from the transaction item's partner name in setupTransaction.
     * generateWalletUpgradeRequest calls toUpperCase on it, so it must be set before any request
     * is built.
     */
    public String partnerID;
    /**
     * Stops a second MPIN screen from opening while one is pending. It is cleared whenever an MPIN
     * result returns, whatever its result code.
     */
    public boolean isMPINEntryDialogLaunched;

    /**
     * Builds a new assisted-mode request. The actor is the customer's MSISDN with no auth. The
     * assistor is the agent's own mobile from preferences with a null PIN, because the PIN is only
     * known after the MPIN screen.
     */
    private void generateWalletUpgradeRequest() {
        walletUpgradeKycRequest = new WalletUpgradeKycRequest();
        WalletUpgradeKycRequest.Request requestObject = walletUpgradeKycRequest.getRequest();
        // A new request may not carry an inner Request object yet; one is created and attached
        // only when it is absent.
        if (requestObject == null) {
            requestObject = new WalletUpgradeKycRequest.Request();
            walletUpgradeKycRequest.setRequest(requestObject);
        }
        requestObject.setPartnerId(partnerID.toUpperCase());
        requestObject.setOperationMode("ASSISTED");
        BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN",
                mobileNumber);
        requestObject.setActorDetails(actorDetails);
        BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN",
                AppPreferences.getInstance(WalletUpgradeDetailsActivity.this).getMobile(WalletUpgradeDetailsActivity
                        .this),
                null);
        requestObject.setAssistorDetails(assistorDetails);
    }

    /**
     * Clears the stored user data and marks the logout. LoginActivity then starts with
     * NEW_TASK|CLEAR_TASK, so the whole back stack is dropped and back cannot return into the old
     * session.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Starts the result screen with no extras and no request code, so, unlike
     * openTransactionResultActivity, its outcome never reaches onActivityResult.
     */
    private void launchResultScreen() {
        Intent loginActivityIntent = new Intent(getApplicationContext(),
                TransactionResultActivity.class);
        startActivity(loginActivityIntent);
    }

    /**
     * Nothing happens for a null or empty code. Otherwise the code becomes the current transaction
     * in preferences and its permissions are applied. If a matching transaction item exists, the
     * action bar and status bar take its group's banner colour.
     */
    private void setupTransaction(String transactionCode) {

        if (!TextUtils.isEmpty(transactionCode)) {
            AppPreferences.getInstance(this).setCurrentTxn(this, transactionCode);
            setRequiredPermissions(TxnHelper.getPermissionsForTransaction(transactionCode));

            TransactionItemEntity transact = TransactionItemEntityDao.getTransactionItemByCode(transactionCode);
            if (transact != null) {
                getSupportActionBar().setTitle(transact.getName());
                partnerID = transact.getPartnerName().toUpperCase();
                // The Realm instance is opened for this single lookup. The colour is read before
                // close because managed Realm objects cannot be accessed once their instance is
                // closed.
                Realm realm = Realm.getDefaultInstance();
                TransactionGroupEntity transGroup = realm.where(TransactionGroupEntity.class).equalTo("id", transact
                        .getGroupEntity()).findFirst();
                // The group must exist and its banner code must be a string parseColor accepts,
                // such as "#1E88E5"; otherwise this line throws.
                int color = Color.parseColor(transGroup.getBannerColorCode());
                realm.close();
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
                // setStatusBarColor exists only from API 21. Older devices keep the default status
                // bar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // let the window draw the status bar background
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // finally change the color
                    window.setStatusBarColor(color);
                }
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    /**
     * Proceed rebuilds the request and sends GENERATE-OTP. Cancel has no listener, so it only
     * closes the dialog.
     */
    private void showCharges() {
        DialogInterface.OnClickListener onPositiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                generateWalletUpgradeRequest();
                submitGenerateOtpRequest();
            }
        };


        UXUtils.showDialog(this,
                getString(R.string.wallet_upgrade_charge_title),
                getString(R.string.wallet_upgrade_charges),
                true,
                R.string.proceed, onPositiveClickListener,
                android.R.string.cancel, null);
    }

    private void showOTPDialog() {
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
        // This activity receives the dialog's resend and submit clicks through its onClick.
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "upgrade_otp");
    }

    /**
     * Sends GENERATE-OTP as a REAL request with a new id "<deviceId>_<millis>". The flag is set
     * first so the response events reach onEventMainThread, which opens the OTP dialog on success.
     * An IOException is shown as a toast.
     */
    private void submitGenerateOtpRequest() {

        try {
            String requestId;

            requestId = NetworkUtils.getDeviceId(this.getApplicationContext()) + "_" +
                    System.currentTimeMillis();
            generateOTPCall = true;
            APIManager apiManager = APIManager.getInstance(this, AppPreferences.getInstance
                    (this).getMobile(this));
            apiManager.upgradeWallet2(
                    "REAL",
                    "GENERATE-OTP",
                    walletUpgradeKycRequest,
                    requestId);

        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Sends VALIDATE-OTP. With a null clientId a fresh "<deviceId>_<millis>" id is made; a RETRY
     * passes the earlier STAN as the id instead. The result screen is opened right after the call
     * is queued, without waiting for a response here.
     */
    private void submitWalletUpgradeRequest(String requestType, String clientId) {
        try {
            String requestId;
            if (clientId == null) {
                requestId = NetworkUtils.getDeviceId(this.getApplicationContext()) + "_" +
                        System.currentTimeMillis();
            } else requestId = clientId;
            APIManager apiManager = APIManager.getInstance(this, AppPreferences.getInstance
                    (this).getMobile(this));
            apiManager.upgradeWallet2(requestType,
                    "VALIDATE-OTP",
                    walletUpgradeKycRequest,
                    requestId);

            // "upgradeWallet" is passed as REQUEST_URL, the same suffix onEventMainThread matches
            // on request tags.
            openTransactionResultActivity("upgradeWallet");

        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Validates the tabs in order and jumps to the first failing one: 0 Basic Info, 1 Documents, 2
     * Other Details. Only when all three pass is the request built and an OTP requested.
     */
    public void callToMainActionButton(View view) {
        if (walletUpgradeBasicInfoFragment.validate()) {
            if (walletUpgradeDocumentsFragment.validate()) {
                if (walletUpgradeOtherDetailsFragment.validate()) {
                    generateWalletUpgradeRequest();
                    submitGenerateOtpRequest();
                } else viewPager.setCurrentItem(2);
            } else viewPager.setCurrentItem(1);
        } else viewPager.setCurrentItem(0);
    }

    /**
     * A second call before the MPIN result returns is ignored because of the flag.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MPIN_ACTIVITY_REQUEST_CODE) {
            isMPINEntryDialogLaunched = false;
        }

        // An MPIN result that is not RESULT_OK skips this branch. Unless its code equals
        // RESULT_PROCESSING_IN_BACKGROUND, it then reaches the final else and goes to the fragment
        // on the current page.
        if (requestCode == MPIN_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {

            if (requestCode == MPIN_ACTIVITY_REQUEST_CODE) {
                // The MPIN result must carry a "BUNDLE" extra holding STATUS and either MPIN bytes
                // or ERROR_MESSAGE.
                Bundle resultBundle = data.getBundleExtra("BUNDLE");
                boolean status = resultBundle.getBoolean("STATUS", false);
                if (status) {
                    byte[] pin = resultBundle.getByteArray("MPIN");
                    String pinString = null;
                    if (pin != null) {
                        // Base64.DEFAULT adds line breaks, so the encoded PIN ends with a newline.
                        pinString = Base64.encodeToString(pin, Base64.DEFAULT);
                    }
                    BasicActorAssistorDetails assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN",
                            AppPreferences.getInstance(WalletUpgradeDetailsActivity.this).getMobile(WalletUpgradeDetailsActivity
                                    .this),
                            pinString);
                    // Replaces the PIN-less assistor set in generateWalletUpgradeRequest; the
                    // final request then goes out as REAL with a new id.
                    walletUpgradeKycRequest.getRequest().setAssistorDetails(assistorDetails);
                    submitWalletUpgradeRequest("REAL", null);
                } else {
                    String errorMessage = resultBundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errorMessage);
                }
            }
        } else if (requestCode == TRANSACTION_RESULT_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // A successful result screen is passed on to this activity's caller, and this screen
            // closes.
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND) {
            setResult(TransactionResultActivity.RESULT_PROCESSING_IN_BACKGROUND);
            finish();
        } else if (requestCode == TRANSACTION_RESULT_ACTIVITY_REQUEST_CODE && resultCode == TransactionResultActivity.RESULT_RETRY_TXN) {
            boolean isTimeOut = false;
            String stanValue = null;
            // Both values are read only when IS_TIME_OUT is present. Otherwise isTimeOut stays
            // false and retry sends nothing.
            if (data.hasExtra("IS_TIME_OUT")) {
                isTimeOut = data.getBooleanExtra("IS_TIME_OUT", false);
                stanValue = data.getStringExtra("STAN_VALUE");
            }
            retry(isTimeOut, stanValue);

        } else {
            // Other results go to the fragment on the visible page: page 0 to basic info, page 1
            // to documents.
            int currentIndex = viewPager.getCurrentItem();
            if (currentIndex == 0) {
                walletUpgradeBasicInfoFragment.onActivityResult(requestCode, resultCode, data);
            } else if (currentIndex == 1) {
                walletUpgradeDocumentsFragment.onActivityResult(requestCode, resultCode, data);
            } else super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener onpositiveClickListener = new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        UXUtils.showDialog(this,
                getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn),
                true,
                android.R.string.yes, onpositiveClickListener,
                android.R.string.cancel, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each resend adds to the dialog's elapsed-try count. Past the limit, a dialog is shown
        // whose OK listener comes from getDismissAndFinishDialogOnClickListener.
        if (id == R.id.resend_otp) {
            otpDialog.increaseElapsedTime();
            if (otpDialog.canRetry()) {
                otpDialog.dismiss();
                submitGenerateOtpRequest();
            } else {
                UXUtils.showDialog(this, getString(R.string.info), getString(R.string.maxed_out_retries_in_otp_msg),
                        false, android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(this),
                        0, null);
            }
        } else if (id == R.id.submit_otp) {
            if (otpDialog.validate()) {
                // Cleared before anything else so that upgradeWallet events from here on are not
                // handled by onEventMainThread.
                generateOTPCall = false;
                walletUpgradeKycRequest.getRequest();
                // Order matters: the KYC response is copied in first, then the actor is replaced
                // with the OTP-authenticated one, then each fragment writes its data. Where they
                // set the same fields, the later writes win.
                walletUpgradeKycRequest.readFrom(kycResponse);
                BasicActorAssistorDetails actorDetails = BasicActorAssistorDetails.createCustomerWithAuth("MSISDN",
                        mobileNumber, otpDialog.getEnteredOTP());
                walletUpgradeKycRequest.getRequest().setActorDetails(actorDetails);
                walletUpgradeOtherDetailsFragment.generateData(walletUpgradeKycRequest);
                walletUpgradeBasicInfoFragment.generateData(walletUpgradeKycRequest);
                walletUpgradeDocumentsFragment.generateData(walletUpgradeKycRequest);
                // The MPIN screen opens before the dialog is dismissed. The final request is sent
                // from onActivityResult once the PIN arrives.
                launchMPINActivity();
                otpDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_wallet_upgrade_details_screen);
        // Reads the KYC_RESPONSE, MOBILE and CLIENT_REF_NO extras; TXN is read after the toolbar
        // is set up.
        kycResponse = (WalletUpgradeKycResponse) getIntent().getSerializableExtra("KYC_RESPONSE");
        mobileNumber = getIntent().getStringExtra("MOBILE");
        clientRefNo = getIntent().getStringExtra("CLIENT_REF_NO");

        remarksLayout = (RelativeLayout) findViewById(R.id.remarks);
        Button remarksDismissButton = (Button) findViewById(R.id.remarksDismissButton);
        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(viewPager);
        // A limit of 3 with three pages keeps every fragment alive, so validate and generateData
        // can reach all three whatever page is shown.
        viewPager.setOffscreenPageLimit(3);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txnCode = getIntent().getStringExtra("TXN");
        // Must run after setSupportActionBar, because setupTransaction calls getSupportActionBar.
        setupTransaction(txnCode);
        clientRefNo = NetworkUtils.getClientId(getApplicationContext()) + "_" + System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        transactionValueDate = sdf.format(new Date());

        remarksDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideToRight(findViewById(R.id.remarks));
            }
        });
        // The rejection panel appears only when the response status has a non-empty message. For
        // example, "Invalid ID" shows "Application Rejected.\nReason:Invalid ID". Its dismiss
        // button slides it away.
        if (kycResponse.getResponseStatus() != null && !TextUtils.isEmpty(kycResponse.getResponseStatus().getMessage
                ())) {
            TextView remarksMessage = (TextView) findViewById(R.id.remarksTextView);
            String message = "Application Rejected.\nReason:" + kycResponse.getResponseStatus().getMessage();
            remarksMessage.setText(message);
            remarksLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus main-thread callback. Tags ending in "upgradeWallet" carry results. Status 1 opens
     * the OTP dialog. Status 2 parses the body as CreateWalletResponse and shows its message,
     * logging out when it matches the session-expired text. Status 3 shows the event message.
     */
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        if (generateOTPCall) {
            String requestTag = responseEvent.getRequestTag();
            if (requestTag.endsWith("upgradeWallet")) {
                hideProgress();
                switch (responseEvent.getStatusCode()) {
                    case 1:
                        showOTPDialog();
                        break;
                    case 2:
                        GenericResponse genericResponse = new Gson().fromJson(responseEvent
                                .getResponseBody(), CreateWalletResponse.class);
                        ResponseStatus responseStatus = genericResponse.getResponseStatus();
                        UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                        if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                            goBackToLoginSceen();
                        }
                        break;
                    case 3:
                        UXUtils.showMessage(getApplicationContext(), responseEvent.getMessage());
                        break;
                }
            } else if (responseEvent.getRequestTag().equals("upgradeWallet_start_io")) {
                showProgress();
            }
        }
        // Runs whatever the flag is, so the sticky event is not redelivered when the activity
        // registers again.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen directly, skipping the confirmation that onBackPressed shows.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes TXN and REQUEST_URL, and starts the screen for result so its OK, retry and background
     * outcomes return to onActivityResult.
     */
    public void openTransactionResultActivity(String requestUrl) {
        Intent intent = new Intent(WalletUpgradeDetailsActivity.this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("REQUEST_URL", requestUrl);
        startActivityForResult(intent, TRANSACTION_RESULT_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Only timeouts are resent, as RETRY with the STAN as request id; any other retry request
     * sends nothing.
     */
    public void retry(boolean isTimeOut, String stanValue) {
        if (isTimeOut) {
            submitWalletUpgradeRequest("RETRY", stanValue);
        }
    }

    /**
     * Three pages, one per title. getCount is the title array length, so the titles and the
     * getItem cases must stay in step.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final String[] pageTitle = {"Basic Info", "Documents", "Other Details"};

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:

                    // getItem runs only when the pager has no existing fragment for the position;
                    // the returned instance is stored for validation and data collection.
                    walletUpgradeBasicInfoFragment = WalletUpgradeBasicInfoFragment.newInstance(kycResponse);
                    return walletUpgradeBasicInfoFragment;
                case 1:
                    walletUpgradeDocumentsFragment = WalletUpgradeDocumentsFragment.newInstance(kycResponse);

                    return walletUpgradeDocumentsFragment;
                case 2:
                    walletUpgradeOtherDetailsFragment = WalletUpgradeOtherDetailsFragment.newInstance(kycResponse);
                    return walletUpgradeOtherDetailsFragment;
            }
            // getCount limits positions to 0..2, so this is reached only for a position outside
            // that range.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a restored fragment or the one getItem just made. Storing it
            // here keeps the fields current in both cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    walletUpgradeBasicInfoFragment = (WalletUpgradeBasicInfoFragment) fragment;
                    break;
                case 1:
                    walletUpgradeDocumentsFragment = (WalletUpgradeDocumentsFragment) fragment;
                    break;
                case 2:
                    walletUpgradeOtherDetailsFragment = (WalletUpgradeOtherDetailsFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitle[position];
        }
    }

    /**
     * Slides the view right by its own width over 300 ms. fillAfter holds it at the end position,
     * and on finish it is set GONE so it no longer takes space or clicks.
     */
    public void slideToRight(final View v) {
        TranslateAnimation animation = new TranslateAnimation(0.0f, v.getWidth(), 0.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        v.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
}
