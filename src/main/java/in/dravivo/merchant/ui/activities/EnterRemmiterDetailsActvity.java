/*
 * Collects a remitter's mobile number for a cash-to-account transfer, fetches that remitter's
 * per-partner limits and KYC state, and then hands off to the chosen partner's transaction screen.
 * onCreate builds the views, reads the intent extras, may start a limit lookup, requests the
 * queued-bank list and may prefill the number from success-screen data. Each API call only sends a
 * request through APIManager. The reply comes back through onEventMainThread, which picks one of
 * three parsers by event-name suffix. The limit parser fills the per-partner limit fields, the
 * shared count and mCount counters and the KYC flags. Tapping the action button sends that state
 * in a partner-selection request, and a successful reply starts the transaction with the state
 * passed as intent extras.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.request.RemmiterLimitRequest;
import in.dravivo.network.response.GetPartnerForTxnResponse;
import in.dravivo.network.response.GetQueuedBanksResponse;
import in.dravivo.network.response.RemmiterLimitResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.QueuedBankAdapter;
import unnamed.TxnRouter;

public class EnterRemmiterDetailsActvity extends TransactionActivityWithoutNestedScrollView {
    /**
     * Numeric available limits in the order the limit entries are handled. Cleared at the start of
     * each successful lookup and sent on as MAX_AMOUNT_LIMIT_LIST.
     */
    public List<Double> maxAllowedLimit = new ArrayList<>();
    public RemmiterLimitResponse remmiterLimitAPIResponse;
    /**
     * Recreated on each successful lookup and filled by getMappingForRemmiterLimit. It is joined
     * into the on-screen limit text and then cleared.
     */
    public ArrayList<String> limitAmountList;
    public String mobileNumberCashToAccount, amountCashToAccount;
    public String txnCode;
    public DecimalFormat decimalFormat;
    /**
     * Set to each limit entry's name in turn, so after the loop it holds the last entry's name. It
     * also goes out as PARTNER_NAME, as the eKYC screen's partner and as the name of the last two
     * LimitInfo entries.
     */
    public String remmiterLimitPartner;
    /**
     * Set to a placeholder in createViews and replaced only by the partner returned in a
     * successful partner-selection reply. A value with no routing case falls to the error dialog
     * in getMappingforMoneyTransferRemittance.
     */
    public String preferredPartner;
    public EditText mBeneficiaryMobileNumber;
    public TextInputLayout mobileNumberTextInputLayout;
    private ImageView refreshBeneListImageView;
    private ProgressBar mProgressBar;
    private RecyclerView bankDownRecyclerView;
    private QueuedBankAdapter adapter;
    private TextView bankDownTitleTextView;
    private View horizontalDivider;
    /**
     * Read from the extras. When true, initViewFromCashToAccount puts the passed number into the
     * field.
     */
    private boolean mobileNumberField;
    /**
     * Status of the last limit reply. getMappingForRemmiterLimit shows its message when a partner
     * has no limit.
     */
    private ResponseStatus responseStatus;
    private List<RemmiterLimitResponse.PartnerInfo> partnerInfo;
    /**
     * The available-limit fields hold response text as is. An empty string or null means the
     * partner was absent from the last lookup, and getPartnerForTxnRequest then leaves that
     * partner out.
     */
    private String availableLimitForPaytm = "";
    private String availableLimitForRbl = "";
    private String availableLimitForYbl = "";
    private String availableLimitForEzypayForLessThreshold = "";
    /**
     * Parsed from the response in showEkycButton and compared against each bank's available limit.
     */
    private int ekycThresholdLimit = 0;
    private String availableLimitForFino = "";
    /**
     * Only availableLimitForEzypay has no initializer, so it is null until the first successful
     * lookup resets it to "".
     */
    private String availableLimitForEzypay, consumedLimitPaytm = "", consumedLimitRbl = "", consumedLimitFino = "",
            consumedLimitYbl = "";
    private String allowedLimitForPaytm = "";
    private String allowedLimitForFino = "";
    private String allowedLimitForRbl = "";
    private String allowedLimitForYbl = "";
    private TextView limitTextView;
    private TextView errorMsgTv;
    private String limitText;
    /**
     * Number of amounts added to limitAmountList in the current lookup. It doubles as the
     * insertion index, so it must be back at 0 before the next lookup.
     */
    private int count = 0;
    /**
     * Number of limit entries handled by a known partner case, used to size the LimitInfo array.
     * Reset to 0 at the start of each successful lookup.
     */
    private int mCount = 0;
    private TextView kycCompleteText;
    private boolean cashToAccount;
    /**
     * Replaced by each successful queued-bank reply and shown through the adapter.
     */
    private List<GetQueuedBanksResponse.QueuedBank> queuedBankList = new ArrayList<>();
    /**
     * Bank names sent as QUEUED_BANK_LIST. It is final and only ever appended to.
     */
    private final ArrayList<String> queuedBanksNameArrayList = new ArrayList<>();
    /**
     * Sent as KYC_RESPONSE. It stays NOKYC unless showEkycButton sees FULLKYC for the
     * first-checked partner.
     */
    private String kycStatus = "NOKYC";
    /**
     * Service code of the bank picked in showEkycButton's bank loop, passed both to the eKYC
     * screen and to the transaction.
     */
    private String bankServiceCode;
    /**
     * Service code of the bank with the lowest available limit. It keeps its earlier value when no
     * bank has a positive limit.
     */
    private String lessThresholdServiceCode;
    /**
     * Highest bank available limit as text. It is reset to null on every successful lookup, so
     * null means none was computed this time.
     */
    private String maxAvailableLimit;
    private String minAvailableLimit;
    private TextView proceedButton;
    /**
     * Full limit line as last shown, passed on as LIMIT_TEXT_VIEW.
     */
    private String showLimitOnScreen;

    private TextView increaseEkycLimitButton;

    /**
     * Only sends the request. The reply arrives later as a getRemitterLimit event, which
     * remmiterLimitResponseParsing handles.
     */
    private void callApiRemmiterLimit(RemmiterLimitRequest remmiterLimitRequest) {
        showProgress();
        ModelsUtils.hideKeyboard(EnterRemmiterDetailsActvity.this);
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(EnterRemmiterDetailsActvity.this)).fetchRemitterLimit(remmiterLimitRequest);
        } catch (IOException e) {
            hideProgress();
            refreshBeneListImageView.setVisibility(View.VISIBLE);
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Sends an empty request. The reply comes back as a getQueuedBanks event to
     * queuedBankListParsing.
     */
    private void callGetQueuedBankApi(RemmiterLimitRequest queuedBankRequest) {
        showProgress();
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(EnterRemmiterDetailsActvity.this)).fetchQueuedBanks(queuedBankRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Binds the views, reads the extras and wires the refresh icon. onCreate runs it before
     * initViewFromCashToAccount, which needs the extras it reads.
     */
    private void createViews() {
        mBeneficiaryMobileNumber = findViewById(R.id.beneficiary_mobile_number);
        mobileNumberTextInputLayout = findViewById(R.id.mobileNumberTextInputLayout);
        refreshBeneListImageView = findViewById(R.id.refresh_bene_list);
        mProgressBar = findViewById(R.id.progressBar);
        bankDownRecyclerView = findViewById(R.id.rv_bank_down);
        bankDownTitleTextView = findViewById(R.id.tv_bank_down_title);

        horizontalDivider = findViewById(R.id.horizontal_divider);

        kycCompleteText = findViewById(R.id.tv_kyc_complete);
        increaseEkycLimitButton = findViewById(R.id.tv_increase_limit_button);
        proceedButton = findViewById(R.id.tv_proceed_button);

        preferredPartner = "PARTNER";

        refreshBeneListImageView.setVisibility(View.VISIBLE);
        mBeneficiaryMobileNumber.setHideUnderline(true);


        // With no extras, txnCode, the number and the amount stay null, and both booleans stay
        // false.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            txnCode = bundle.getString("TXN_CODE");
            mobileNumberCashToAccount = bundle.getString("MOBILE_NUMBER");
            amountCashToAccount = bundle.getString("AMOUNT");
            mobileNumberField = bundle.getBoolean("MOBOILE_NUMBER_FIELD");
            cashToAccount = bundle.getBoolean("CASH_TO_ACCOUNT");
        }


        // The refresh icon re-runs the lookup for a valid number. It hides itself until the reply
        // parser or the IOException path shows it again.
        refreshBeneListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBeneficiaryMobileNumber.validate()) {
                    limitTextView.setText("");
                    errorMsgTv.setText("");
                    showProgress();
                    refreshBeneListImageView.setVisibility(View.INVISIBLE);
                    callApiRemmiterLimit(remmiterLimitRequest());
                }
            }
        });

    }

    /**
     * Returns, as text, the first positive sender limit in bank-data order, not the largest. For
     * bank limits 0, 4000 and 9000 it gives "4000". It returns "" when the list is null or no
     * entry has a positive limit.
     */
    private String getAvailableLimitForEzypay() {
        if (remmiterLimitAPIResponse.getPartnerBankData() == null) return "";
        for (RemmiterLimitResponse.PartnerBankData partnerBankData : remmiterLimitAPIResponse.getPartnerBankData()) {
            if (partnerBankData != null && partnerBankData.getSenderDetail() != null) {
                int availableLimit = partnerBankData.getSenderDetail().getAvailableLimit();
                if (availableLimit > 0) {
                    return String.valueOf(availableLimit);
                }
            }
        }
        return ""; // Return an empty string if no valid limit is found
    }

    /**
     * The queued-bank lookup reuses the limit request type with an empty inner Request.
     */
    private RemmiterLimitRequest getQueuedBankRequest() {
        RemmiterLimitRequest.Request request = new RemmiterLimitRequest.Request();
        return new RemmiterLimitRequest(request);
    }

    /**
     * Puts in the number passed by the caller when asked to, then starts the lookup.
     * remmiterLimitRequest reads the field, so the text must be set first.
     */
    private void initViewFromCashToAccount() {

        if (mobileNumberField) {
            mBeneficiaryMobileNumber.setText(mobileNumberCashToAccount);
        }

        callApiRemmiterLimit(remmiterLimitRequest());


    }

    /**
     * Handles the partner-selection reply. On success it stores the chosen partner and opens the
     * transaction. The other result codes show a retry dialog that rebuilds and resends the
     * request.
     */
    private void partnerListResponseParsing(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        switch (apiResponseEvent.getResultCode()) {
            case 1: // success
                Gson mGson = new Gson();
                GetPartnerForTxnResponse apiResponse = null;

                apiResponse = mGson.fromJson(apiResponseEvent.getResponseBody(),
                        GetPartnerForTxnResponse.class);

                // Assumes the body and its status are present. A non-SUCCESS status shows nothing,
                // since progress was already hidden above.
                if (apiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    preferredPartner = apiResponse.getPartner();
                    AppPreferences.setPreferredPartner(preferredPartner);
                    // A txnCode with no stored item yields null, so startTransaction routes by
                    // preferredPartner instead. finish() removes this screen from the back stack.
                    startTransaction(this, TransactionItemEntityDao.getTransactionItemByCode(txnCode));
                    finish();
                }


                break;
            // Result code 2 means an error body. Both branches show the same retry dialog and
            // differ only in the message text shown.
            case 2: // error response with a body
                mGson = new Gson();
                apiResponse = mGson.fromJson(apiResponseEvent.getResponseBody(),
                        GetPartnerForTxnResponse.class);
                ResponseStatus responseStatus = apiResponse.getResponseStatus();

                if (responseStatus.getMessage().equalsIgnoreCase("limitInfo is a mandatory field")) {
                    UXUtils.showDialog(
                            EnterRemmiterDetailsActvity.this,
                            getString(R.string.error),
                            "Please try again",
                            false,
                            R.string.retry,
                            retryGetPartnerForTxnApiCall(),
                            android.R.string.cancel,
                            negativeOnClickListenerCancel()
                    );

                } else {
                    UXUtils.showDialog(
                            EnterRemmiterDetailsActvity.this,
                            getString(R.string.error),
                            responseStatus.getMessage(),
                            false,
                            R.string.retry,
                            retryGetPartnerForTxnApiCall(),
                            android.R.string.cancel,
                            negativeOnClickListenerCancel()
                    );
                }
                break;
            // Codes 4 and 3 have no body to read, so they show the generic error message with a
            // retry.
            case 4:
                UXUtils.showDialog(
                        EnterRemmiterDetailsActvity.this,
                        getString(R.string.error),
                        getString(R.string.error_msg),
                        false,
                        R.string.retry,
                        retryGetPartnerForTxnApiCall(),
                        android.R.string.cancel,
                        negativeOnClickListenerCancel()
                );
                break;
            case 3:

                UXUtils.showDialog(
                        EnterRemmiterDetailsActvity.this,
                        getString(R.string.error),
                        getString(R.string.error_msg),
                        false,
                        R.string.retry,
                        retryGetPartnerForTxnApiCall(),
                        android.R.string.cancel,
                        negativeOnClickListenerCancel()
                );
                break;
        }
    }


    /**
     * The proceed button is separate from actionButton and opens the eKYC screen, not the partner
     * request.
     */
    private void proceedButtonDisable() {
        proceedButton.setEnabled(false);
        proceedButton.setTextColor(getResources().getColor(R.color.grey));
        proceedButton.setBackground(getResources().getDrawable(R.drawable.white_background_shape_grey_borders));
    }

    private void proceedButtonEnable() {
        proceedButton.setEnabled(true);
        proceedButton.setTextColor(getResources().getColor(R.color.dravivo_color_primary_light));
        proceedButton.setBackground(getResources().getDrawable(R.drawable.white_background_shape_blue_borders));
    }

    /**
     * An invalid number stops the flow at an inline error. Otherwise the partner request is built
     * from the limits stored by the last lookup.
     */
    private void proceedNextDetailsScreen() {
        if (mBeneficiaryMobileNumber.validate()) {
            getPartnerForTxnApiCall(getPartnerForTxnRequest());
        } else {
            this.mobileNumberTextInputLayout.setError(getString(R.string.please_enter_a_valid_10_digit_mobile));
            this.mobileNumberTextInputLayout.setErrorIconDrawable(0);
        }
    }

    /**
     * Only success is handled. Any other code just hides the progress bar and leaves the list
     * hidden.
     */
    private void queuedBankListParsing(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        switch (apiResponseEvent.getResultCode()) {
            case 1: // success
                Gson mGson = new Gson();
                GetQueuedBanksResponse apiResponse = mGson.fromJson(apiResponseEvent.getResponseBody(),
                        GetQueuedBanksResponse.class);

                // The list is replaced before the adapter is built from it, so the adapter shows
                // this reply's banks.
                queuedBankList = apiResponse.getQueuedBanks();

                // Names are added to those from earlier replies, so a second reply adds its names
                // again.
                setBankNameArrayList(queuedBankList);

                setBankDownRecyclerView();

                showBankDownList();

                break;
        }
    }

    /**
     * The actor is the number in the field, read at call time. The assistor is the agent's stored
     * mobile with empty auth values. A single metadata pair marks the lookup as a C2A remittance.
     */
    private RemmiterLimitRequest remmiterLimitRequest() {
        RemmiterLimitRequest.Request request = new RemmiterLimitRequest.Request();
        RemmiterLimitRequest.Request.ActorDetails actorDetails = new RemmiterLimitRequest.Request.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mBeneficiaryMobileNumber.getValue());
        request.setActorDetails(actorDetails);
        RemmiterLimitRequest.Request.AssistorDetails assistorDetails = new RemmiterLimitRequest.Request.AssistorDetails();
        assistorDetails.setActorType("AGENT");
        assistorDetails.setAuthType("");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(EnterRemmiterDetailsActvity.this));
        assistorDetails.setAuthValue("");
        RemmiterLimitRequest.Request.MetaData metaData = new RemmiterLimitRequest.Request.MetaData();
        metaData.setDataLabel("remittanceType");
        metaData.setDataValue("C2A");
        request.setAssistorDetails(assistorDetails);
        request.setMetaData(Collections.singletonList(metaData));
        return new RemmiterLimitRequest(request);
    }

    /**
     * Handles the limit reply. On success it sets the buttons, the limit line and the error text.
     * On codes 2 to 4 it reports the error and disables the action button.
     */
    private void remmiterLimitResponseParsing(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        this.refreshBeneListImageView.setVisibility(View.VISIBLE);
        switch (apiResponseEvent.getResultCode()) {
            case 1: // success
                actionButtonEnabled();
                this.mobileNumberTextInputLayout.setError(null);
                // Cleared so the list holds only this reply's limits and not those of an earlier
                // number.
                maxAllowedLimit.clear();

                Gson mGson = new Gson();

                remmiterLimitAPIResponse = mGson.fromJson(apiResponseEvent.getResponseBody(),
                        RemmiterLimitResponse.class);
                // Cleared before showEkycButton so the bank-data check below sees only a maximum
                // computed from this reply.
                maxAvailableLimit = null;
                // Must come after remmiterLimitAPIResponse is assigned, because showEkycButton
                // reads the bank data through that field and not through its argument.
                showEkycButton(remmiterLimitAPIResponse.getPartnerInfo());

                // Assigned before the mapping loop, because getMappingForRemmiterLimit shows this
                // status message whenever a partner's limit is null.
                responseStatus = remmiterLimitAPIResponse.getResponseStatus();
                partnerInfo = remmiterLimitAPIResponse.getPartnerInfo();
                limitAmountList = new ArrayList<>();

                // Resets the counter and available limits so partners missing from this reply are
                // left out of the next partner request.
                mCount = 0;
                availableLimitForPaytm = "";
                availableLimitForRbl = "";
                availableLimitForFino = "";
                availableLimitForYbl = "";
                availableLimitForEzypay = "";
                // Each entry's name is stored in remmiterLimitPartner before
                // getMappingForRemmiterLimit, which switches on that field. A null limitInfo list
                // throws here.
                for (int i = 0; i < remmiterLimitAPIResponse.getLimitInfo().size(); i++) {
                    remmiterLimitPartner = remmiterLimitAPIResponse.getLimitInfo().get(i).getName();
                    getMappingForRemmiterLimit(i);
                }

                limitTextView.setVisibility(View.VISIBLE);
                // Stays "0" when no partner added an amount, so the line reads as a zero limit.
                limitText = "0";

                // Joins the amounts in the order they were added. For ["5000", "2500"] with count
                // 2, k=0 gives "5000" and k=1 gives "5000 + 2500".
                for (int k = 0; k < count; k++) {
                    if (k == 0) {
                        limitText = limitAmountList.get(k);
                    } else {
                        limitText = limitText + " + " + limitAmountList.get(k);
                    }
                }
                // Must reset both, because the next lookup inserts with add(count, …), which needs
                // an index no larger than the list size.
                limitAmountList.clear();
                count = 0;
                showLimitOnScreen = getString(R.string.limit_remaining) + getString(R.string.rupee) + limitText;
                limitTextView.setText(showLimitOnScreen);


                // Checks only the last entry's name. If it is the bank-data partner, the joined
                // text is replaced by the highest bank limit, for example "12000" from banks at
                // 3000 and 12000. With no maximum it shows "0".
                if (remmiterLimitPartner.equalsIgnoreCase("EZYPAY")) {
                    if (maxAvailableLimit == null) {
                        limitTextView.setText(getString(R.string.limit_remaining) + getString(R.string.rupee) + "0");
                    } else {
                        limitText = maxAvailableLimit;
                        showLimitOnScreen = getString(R.string.limit_remaining) + getString(R.string.rupee) + limitText;
                        limitTextView.setText(getString(R.string.limit_remaining) + getString(R.string.rupee) + limitText);
                    }
                }

                // A status message containing the remmiter_limits string counts as normal and
                // hides the error text. Any other message is shown under the field.
                if (responseStatus.getMessage().contains(getString(R.string.remmiter_limits))) {
                    errorMsgTv.setVisibility(View.INVISIBLE);
                } else {
                    errorMsgTv.setVisibility(View.VISIBLE);
                    errorMsgTv.setText(responseStatus.getMessage());
                }


                break;

            // Codes 4 and 3 show the event's error message and block proceeding until a later
            // lookup succeeds.
            case 4:
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                ModelsUtils.hideKeyboard(EnterRemmiterDetailsActvity.this);
                actionButtonDisable();
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
                actionButtonDisable();
                ModelsUtils.hideKeyboard(EnterRemmiterDetailsActvity.this);
                break;

            // Reads the error body's status. A message containing "Unexpected error" gets a short
            // toast of the event error message. Any other message gets a dismissable ALERT dialog
            // with an OK button.
            case 2: // error response with a body
                mGson = new Gson();

                remmiterLimitAPIResponse = mGson.fromJson(apiResponseEvent.getResponseBody(),
                        RemmiterLimitResponse.class);
                responseStatus = remmiterLimitAPIResponse.getResponseStatus();

                if(responseStatus.getMessage().contains("Unexpected error")){
                    UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
                } else {
                    DialogInterface.OnClickListener callbackClick = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };

                    UXUtils.showDialog(
                            EnterRemmiterDetailsActvity.this,
                            "ALERT",
                            responseStatus.getMessage(),
                            true,
                            "OK",
                            callbackClick,
                            null,
                            UXUtils.getDismissDialogOnClickListener(),
                            null,
                            null);

                }


                // Every code 2 reply ends with the action button disabled, whichever message style
                // was used.
                ModelsUtils.hideKeyboard(EnterRemmiterDetailsActvity.this);
                actionButtonDisable();
                break;
        }
    }

    /**
     * Creates a new adapter over the current queuedBankList on each successful reply.
     */
    private void setBankDownRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(EnterRemmiterDetailsActvity.this);
        bankDownRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new QueuedBankAdapter(this, queuedBankList);
        bankDownRecyclerView.setAdapter(adapter);
    }

    /**
     * Appends without clearing first, in the order of the reply.
     */
    private void setBankNameArrayList(List<GetQueuedBanksResponse.QueuedBank> queuedBankList) {

        for (int i = 0; i < queuedBankList.size(); i++) {
            queuedBanksNameArrayList.add(queuedBankList.get(i).getBankName());
        }
    }

    /**
     * The proceed button opens the same eKYC screen as the increase-limit button, but only for a
     * valid number.
     */
    private void setIncreaseOnClickListeners() {
        proceedButton.setOnClickListener(view -> {
            if (mBeneficiaryMobileNumber.validate())
                YblEkycActivity.start(
                        EnterRemmiterDetailsActvity.this,
                        mBeneficiaryMobileNumber.getValue(),
                        "YBL_EKYC",
                        remmiterLimitPartner,
                        bankServiceCode
                );

        });
        // Sets the same handler that setOnClickListeners already set. The later assignment
        // replaces the earlier one.
        actionButton.setOnClickListener(this::callToMainActionButton);
    }

    /**
     * The increase-limit button passes the number, the last partner name and the bank service code
     * to the eKYC screen.
     */
    private void setOnClickListeners() {

        increaseEkycLimitButton.setOnClickListener(view -> {
            if (mBeneficiaryMobileNumber.validate())
                YblEkycActivity.start(
                        EnterRemmiterDetailsActvity.this,
                        mBeneficiaryMobileNumber.getValue(),
                        "YBL_EKYC",
                        remmiterLimitPartner,
                        bankServiceCode
                );

        });


        actionButton.setOnClickListener(this::callToMainActionButton);
    }

    /**
     * Reads an optional map extra and does nothing without it. initViews has already run, so
     * setText fires the text watcher first, and the explicit lookup follows.
     */
    private void setPrefilledData(Intent intent) {
        HashMap<String, String> bundle = (HashMap<String, String>) intent.getSerializableExtra("extra_hash_data_success_screen");

        if (bundle == null) return;

        String mobileNumber = bundle.get("CUSTOMER_MOBILE");
        // The watcher's proceed flag is still false here because its 4 ms runnable has not run
        // yet. So the watcher takes its error path and disables the action, and a successful reply
        // later clears the error.
        mBeneficiaryMobileNumber.setText(mobileNumber);
        callApiRemmiterLimit(remmiterLimitRequest());
    }

    private void showBankDownList() {
        bankDownRecyclerView.setVisibility(View.VISIBLE);
        bankDownTitleTextView.setVisibility(View.VISIBLE);
        horizontalDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the partner list to set the KYC views and the action button. For the bank-data partner
     * it also computes the min and max limits and picks the bank service code.
     */
    private void showEkycButton(List<RemmiterLimitResponse.PartnerInfo> partnerInfo) {


        // A null partner list throws here. Entries after a first-checked-partner match are skipped
        // because of the break below.
        for (RemmiterLimitResponse.PartnerInfo partnerInfoList : partnerInfo) {
            // KYC applicable and NOKYC blocks proceeding and offers eKYC. FULLKYC shows the
            // completed text and enables the action. Any other status only hides the eKYC button.
            if (partnerInfoList.getPartner().equalsIgnoreCase("YBL")) {
                if (partnerInfoList.getPartnerApplicableForKyc().equalsIgnoreCase("Yes") && partnerInfoList.getRemitterKycStatus().equalsIgnoreCase("NOKYC")) {
                    increaseEkycLimitButton.setVisibility(View.VISIBLE);
                    kycCompleteText.setVisibility(View.INVISIBLE);
                    actionButtonDisable();
                    kycStatus = "NOKYC";
                } else {
                    if (partnerInfoList.getRemitterKycStatus().equalsIgnoreCase("FULLKYC")) {
                        kycCompleteText.setVisibility(View.VISIBLE);
                        increaseEkycLimitButton.setVisibility(View.GONE);
                        proceedButton.setVisibility(View.GONE);
                        actionButtonEnabled();
                        kycStatus = "FULLKYC";
                    } else {
                        increaseEkycLimitButton.setVisibility(View.GONE);
                        kycStatus = "NOKYC";
                    }
                }
                break;
            } else if (partnerInfoList.getPartner().equalsIgnoreCase("EZYPAY")) {

                // This local count shadows the field. It counts the banks seen so far whose limit
                // is at or below the eKYC threshold.
                int count = 0;
                List<RemmiterLimitResponse.PartnerBankData> partnerBankData = remmiterLimitAPIResponse.getPartnerBankData();

                // The min and max are computed only on API 24 and above, and only when some bank
                // has a positive limit. Otherwise maxAvailableLimit stays null, and
                // minAvailableLimit and lessThresholdServiceCode keep their earlier values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Example: banks at 3000 and 12000. lessThresholdServiceCode becomes the 3000
                    // bank's service code, maxAvailableLimit becomes "12000" and minAvailableLimit
                    // becomes "3000". Banks without a sender detail are ignored.
                    if (partnerBankData != null && !partnerBankData.isEmpty() && partnerBankData.stream().anyMatch(bank -> bank.getSenderDetail() != null && bank.getSenderDetail().getAvailableLimit() > 0)) {
                        // Find the bank with the minimum available limit
                        lessThresholdServiceCode = partnerBankData.stream().filter(bank -> bank.getSenderDetail() != null).min(Comparator.comparingInt(bank -> bank.getSenderDetail().getAvailableLimit())) // Get the bank with the lowest limit
                                .map(RemmiterLimitResponse.PartnerBankData::getServiceCode).orElse("Not Found"); // Handle case when no match is found

                        // Get the bank with the highest available limit
                        maxAvailableLimit = String.valueOf(partnerBankData.stream().filter(bank -> bank.getSenderDetail() != null).max(Comparator.comparingInt(bank -> bank.getSenderDetail().getAvailableLimit())) // Find the bank with the highest available limit
                                .map(bank -> bank.getSenderDetail().getAvailableLimit()) // Get the corresponding available limit
                                .orElse(0)); // Default value if no match is found

                        minAvailableLimit = String.valueOf(partnerBankData.stream().filter(bank -> bank.getSenderDetail() != null).min(Comparator.comparingInt(bank -> bank.getSenderDetail().getAvailableLimit())) // Get the bank with the lowest available limit
                                .map(bank -> bank.getSenderDetail().getAvailableLimit()) // Get the corresponding available limit
                                .orElse(0));
                    }
                }

                // Stops at the first bank with the flagged response code or the first bank above
                // the threshold. Otherwise it checks every bank.
                for (int i = 0; partnerBankData != null && i < partnerBankData.size(); i++) {

                    // A flagged bank blocks the action, offers eKYC and becomes the bank service
                    // code passed on.
                    if ("RNFVAD".equalsIgnoreCase(partnerBankData.get(i).getRespCode())) {
                        increaseEkycLimitButton.setVisibility(View.VISIBLE);
                        kycCompleteText.setVisibility(View.INVISIBLE);
                        proceedButton.setVisibility(View.GONE);
                        actionButtonDisable();
                        // If an earlier bank was at or below the threshold, the proceed button is
                        // shown instead of the eKYC button.
                        if (count > 0) {
                            proceedButton.setVisibility(View.VISIBLE);
                            increaseEkycLimitButton.setVisibility(View.GONE);
                            kycCompleteText.setVisibility(View.INVISIBLE);
                            bankServiceCode = partnerBankData.get(i).getServiceCode();
                        } else {
                            bankServiceCode = partnerBankData.get(i).getServiceCode();
                        }

                        break;

                    } else {
                        // A bank without the flagged code must have a sender detail and a numeric
                        // threshold in the response. Otherwise this branch throws.
                        kycCompleteText.setVisibility(View.VISIBLE);
                        availableLimitForEzypay = String.valueOf(partnerBankData.get(i).getSenderDetail().getAvailableLimit());
                        ekycThresholdLimit = Integer.parseInt(remmiterLimitAPIResponse.getEkycThresholdLimit());
                        bankServiceCode = partnerBankData.get(i).getServiceCode();
                        // Example with threshold 5000: a 3000 bank is recorded as the
                        // below-threshold limit and count becomes 1. A following 12000 bank
                        // enables the action and ends the loop with that bank's service code.
                        if (Integer.parseInt(availableLimitForEzypay) <= ekycThresholdLimit) {
                            availableLimitForEzypayForLessThreshold = availableLimitForEzypay;
                            count++;
                        } else {
                            kycCompleteText.setVisibility(View.VISIBLE);
                            increaseEkycLimitButton.setVisibility(View.GONE);
                            proceedButton.setVisibility(View.GONE);
                            actionButtonEnabled();
                            break;
                        }


                    }


                }
            } else {
                // Any other partner only hides the eKYC button and resets the status to NOKYC. The
                // loop then goes on to later entries.
                increaseEkycLimitButton.setVisibility(View.GONE);
                kycStatus = "NOKYC";
            }
        }
    }

    /**
     * Greyed and disabled until a successful lookup or a FULLKYC or above-threshold result enables
     * it.
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));
    }

    @Override
    public void callToMainActionButton(View view) {
        proceedNextDetailsScreen();
    }

    /**
     * Copies one limit entry into the matching partner's fields. A non-null limit is inserted at
     * index count and both counters increase. A null name throws on the string switch, and a
     * non-numeric limit throws in Double.valueOf.
     */
    public void getMappingForRemmiterLimit(int position) {
        switch (remmiterLimitPartner) {
            case "PAYTM":
                availableLimitForPaytm = remmiterLimitAPIResponse.getLimitInfo().get(position).getAvailableLimit();
                allowedLimitForPaytm = remmiterLimitAPIResponse.getLimitInfo().get(position).getAllowedLimit();
                consumedLimitPaytm = remmiterLimitAPIResponse.getLimitInfo().get(position).getConsumedLimit();
                // A null limit shows the status message and adds nothing, so mCount does not grow
                // for this entry.
                if (availableLimitForPaytm == null) {
                    errorMsgTv.setVisibility(View.VISIBLE);
                    errorMsgTv.setText(responseStatus.getMessage());
                } else {
                    limitAmountList.add(count, availableLimitForPaytm);
                    count++;
                    mCount++;
                    maxAllowedLimit.add(Double.valueOf(availableLimitForPaytm));
                }
                break;
            case "RBL":
                availableLimitForRbl = remmiterLimitAPIResponse.getLimitInfo().get(position).getAvailableLimit();
                allowedLimitForRbl = remmiterLimitAPIResponse.getLimitInfo().get(position).getAllowedLimit();
                consumedLimitRbl = remmiterLimitAPIResponse.getLimitInfo().get(position).getConsumedLimit();
                if (availableLimitForRbl == null) {
                    errorMsgTv.setVisibility(View.VISIBLE);
                    errorMsgTv.setText(responseStatus.getMessage());
                } else {
                    limitAmountList.add(count, availableLimitForRbl);
                    count++;
                    mCount++;
                    maxAllowedLimit.add(Double.valueOf(availableLimitForRbl));
                }
                break;
            case "FINO":
                availableLimitForFino = remmiterLimitAPIResponse.getLimitInfo().get(position).getAvailableLimit();
                allowedLimitForFino = remmiterLimitAPIResponse.getLimitInfo().get(position).getAllowedLimit();
                consumedLimitFino = remmiterLimitAPIResponse.getLimitInfo().get(position).getConsumedLimit();
                if (availableLimitForFino == null) {
                    errorMsgTv.setVisibility(View.VISIBLE);
                    errorMsgTv.setText(responseStatus.getMessage());
                } else {
                    limitAmountList.add(count, availableLimitForFino);
                    count++;
                    mCount++;
                    maxAllowedLimit.add(Double.valueOf(availableLimitForFino));

                }
                break;
            case "YBL":
                availableLimitForYbl = remmiterLimitAPIResponse.getLimitInfo().get(position).getAvailableLimit();
                allowedLimitForYbl = remmiterLimitAPIResponse.getLimitInfo().get(position).getAllowedLimit();
                consumedLimitYbl = remmiterLimitAPIResponse.getLimitInfo().get(position).getConsumedLimit();
                // Unlike the three cases above, a null limit here is turned into "" so that the
                // partner request leaves this partner out.
                if (availableLimitForYbl == null) {
                    availableLimitForYbl = "";
                    errorMsgTv.setVisibility(View.VISIBLE);
                    errorMsgTv.setText(responseStatus.getMessage());
                } else {
                    limitAmountList.add(count, availableLimitForYbl);
                    count++;
                    mCount++;
                    maxAllowedLimit.add(Double.valueOf(availableLimitForYbl));
                }
                break;
            case "EZYPAY":
                // A missing bank limit becomes "0" but still increases mCount. The partner request
                // therefore includes it, while the on-screen sum does not.
                availableLimitForEzypay = getAvailableLimitForEzypay();
                if (availableLimitForEzypay.isEmpty()) {
                    availableLimitForEzypay = "0";
                    mCount++;
                    errorMsgTv.setVisibility(View.VISIBLE);
                    errorMsgTv.setText(responseStatus.getMessage());
                } else {
                    limitAmountList.add(count, availableLimitForEzypay);
                    count++;
                    mCount++;
                    maxAllowedLimit.add(Double.valueOf(availableLimitForEzypay));

                }
                break;
            // An unknown partner name shows a contact-support dialog and stores nothing. Later
            // entries are still processed.
            default:
                UXUtils.showDialog(
                        EnterRemmiterDetailsActvity.this,
                        getString(R.string.error),
                        getString(R.string.error_contact_support),
                        false,
                        R.string.retry,
                        retryGetPartnerForTxnApiCall(),
                        android.R.string.ok,
                        negativeOnClickListenerCancel()
                );
        }
    }

    /**
     * Maps preferredPartner to a transaction name made of the partner code plus "_REMITTANCE_C2A".
     * The placeholder or an unknown value shows the error dialog instead.
     */
    public void getMappingforMoneyTransferRemittance(Context context) {
        switch (preferredPartner) {
            case "PAYTM":
                sendToTransactionHelpper(context, "PAYTM_REMITTANCE_C2A");
                break;
            case "RBL":
                sendToTransactionHelpper(context, "RBL_REMITTANCE_C2A");
                break;
            case "YBL":
                sendToTransactionHelpper(context, "YBL_REMITTANCE_C2A");
                break;
            case "FINO":
                sendToTransactionHelpper(context, "FINO_REMITTANCE_C2A");
                break;
            case "EZYPAY":
                sendToTransactionHelpper(context, "EZYPAY_REMITTANCE_C2A");
                break;
            default:
                UXUtils.showDialog(
                        EnterRemmiterDetailsActvity.this,
                        getString(R.string.error),
                        getString(R.string.error_contact_support),
                        false,
                        R.string.retry,
                        retryGetPartnerForTxnApiCall(),
                        android.R.string.ok,
                        negativeOnClickListenerCancel()
                );
        }
    }

    /**
     * Only sends the request. partnerListResponseParsing handles the reply, which comes back as a
     * getPartnerForTxn event.
     */
    public void getPartnerForTxnApiCall(GetPartnerForTxnRequest getPartnerForTxnRequest) {

        showProgress();

        try {
            APIManager.getInstance(EnterRemmiterDetailsActvity.this, AppPreferences.getInstance(EnterRemmiterDetailsActvity.this).getMobile(EnterRemmiterDetailsActvity.this)).fetchPartnerForTxn(getPartnerForTxnRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    /**
     * Builds the DMT partner request from the agent's org code, the stored per-partner limits and
     * the partner info from the last successful lookup.
     */
    public GetPartnerForTxnRequest getPartnerForTxnRequest() {

        GetPartnerForTxnRequest.Request request = new GetPartnerForTxnRequest.Request();
        request.setOrgCode(AppPreferences.getInstance(EnterRemmiterDetailsActvity.this).getOrgCode(EnterRemmiterDetailsActvity.this));

        request.setTxnType("DMT");

        try {
            // The array is sized by mCount. Example: three handled entries give three slots,
            // filled in the fixed order below and not in reply order, with null left in any unused
            // slot.
            GetPartnerForTxnRequest.Request.LimitInfo limitInfo[] = new GetPartnerForTxnRequest.Request.LimitInfo[mCount];
            int count = 0;

            // Each partner with a non-empty available limit takes the next slot with its allowed,
            // available and consumed values.
            if (availableLimitForRbl != null && !availableLimitForRbl.equalsIgnoreCase("")) {
                GetPartnerForTxnRequest.Request.LimitInfo partnerLimit = new GetPartnerForTxnRequest.Request.LimitInfo();
                partnerLimit.setAllowedLimit(allowedLimitForRbl);
                partnerLimit.setAvailableLimit(availableLimitForRbl);
                partnerLimit.setConsumedLimit(consumedLimitRbl);
                partnerLimit.setName("RBL");
                limitInfo[count] = partnerLimit;
                count++;
            }

            if (availableLimitForFino != null && !availableLimitForFino.equalsIgnoreCase("")) {
                GetPartnerForTxnRequest.Request.LimitInfo partnerLimit = new GetPartnerForTxnRequest.Request.LimitInfo();
                partnerLimit.setAllowedLimit(allowedLimitForFino);
                partnerLimit.setAvailableLimit(availableLimitForFino);
                partnerLimit.setConsumedLimit(consumedLimitFino);
                partnerLimit.setName("FINO");
                limitInfo[count] = partnerLimit;
                count++;
            }

            if (availableLimitForPaytm != null && !availableLimitForPaytm.equalsIgnoreCase("")) {
                GetPartnerForTxnRequest.Request.LimitInfo partnerLimit = new GetPartnerForTxnRequest.Request.LimitInfo();
                partnerLimit.setAllowedLimit(allowedLimitForPaytm);
                partnerLimit.setAvailableLimit(availableLimitForPaytm);
                partnerLimit.setConsumedLimit(consumedLimitPaytm);
                partnerLimit.setName("PAYTM");
                limitInfo[count] = partnerLimit;
                count++;
            }

            if (availableLimitForYbl != null && !availableLimitForYbl.equalsIgnoreCase("")) {
                GetPartnerForTxnRequest.Request.LimitInfo partnerLimit = new GetPartnerForTxnRequest.Request.LimitInfo();
                partnerLimit.setAllowedLimit(allowedLimitForYbl);
                partnerLimit.setAvailableLimit(availableLimitForYbl);
                partnerLimit.setConsumedLimit(consumedLimitYbl);
                // Named from remmiterLimitPartner, which holds the last limit entry's name from
                // the lookup.
                partnerLimit.setName(remmiterLimitPartner);
                limitInfo[count] = partnerLimit;
                count++;
            }

            // The bank-data partner reports its available limit as the allowed limit too. It fills
            // the last slot, so count is not advanced afterwards.
            if (availableLimitForEzypay != null && !availableLimitForEzypay.equalsIgnoreCase("")) {
                GetPartnerForTxnRequest.Request.LimitInfo partnerLimit = new GetPartnerForTxnRequest.Request.LimitInfo();
                partnerLimit.setAllowedLimit(availableLimitForEzypay);
                partnerLimit.setAvailableLimit(availableLimitForEzypay);
                partnerLimit.setConsumedLimit(consumedLimitYbl);
                partnerLimit.setName(remmiterLimitPartner);
                limitInfo[count] = partnerLimit;
            }

            request.setLimitInfo(limitInfo);
            request.setPartnerInfo(partnerInfo);

        } catch (Exception e) {
        }


        return new GetPartnerForTxnRequest(request);
    }

    /**
     * Must run after createViews, since it attaches a watcher to the number field that createViews
     * bound.
     */
    public void initViews() {
        this.getActionButton().setVisibility(View.VISIBLE);
        limitTextView = findViewById(R.id.limit_text_view);
        errorMsgTv = findViewById(R.id.error_msg_tv);

        mBeneficiaryMobileNumber.addTextChangedListener(new TextWatcher() {
            // Set true by a delayed runnable after each edit starts. It lets a lookup fire only
            // once a previous edit's runnable has run.
            public boolean proceed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Let afterTextChanged() proceed after a short delay
                Handler handler = new Handler();
                // Runs on the main thread about 4 ms later. An afterTextChanged in the same edit
                // therefore still sees the value from earlier edits.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        proceed = true;
                    }
                }, 4);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Always clear the limit and error texts
                limitTextView.setText("");
                errorMsgTv.setText("");

                // A lookup fires only for a valid number with exactly 11 characters and the flag
                // set. Clearing the flag stops the next edit from firing again until its own
                // runnable runs.
                if (mBeneficiaryMobileNumber.validate() && s.length() == 11 && this.proceed) {
                    this.proceed = false;
                    callApiRemmiterLimit(remmiterLimitRequest());
                } else {
                    // Any text that does not trigger a lookup shows the prompt and disables the
                    // action button until the next successful reply.
                    EnterRemmiterDetailsActvity.this.mobileNumberTextInputLayout.setError("Please enter your mobile number");
                    EnterRemmiterDetailsActvity.this.mobileNumberTextInputLayout.setErrorIconDrawable(0);
                    actionButtonDisable();
                }
            }
        });

        mBeneficiaryMobileNumber.clearFocus();

        setOnClickListeners();

        setIncreaseOnClickListeners();
    }

    /**
     * Dismiss-only listener used as the negative button of the error dialogs.
     */
    public DialogInterface.OnClickListener negativeOnClickListenerCancel() {
        return (dialog, which) -> dialog.dismiss();
    }

    /**
     * Finishes the screen directly and does not call super.onBackPressed().
     */
    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener callbackClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        this.finish();
    }

    /**
     * The order matters. The views and extras come first, then the optional cash-to-account
     * lookup, then the watcher and listeners, then the queued banks and the prefill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_enter_remmiter_details_actvity);
        setTitle(R.string.cash_to_account);

        // Runs before actionButton and toolbar are used below.
        onPostCreate();

        actionButton.setText(R.string.proceed_btn);

        decimalFormat = new DecimalFormat("#.00");
        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));


        createViews();
        // Disabled until a lookup or the KYC logic enables it.
        actionButtonDisable();

        // This lookup runs before initViews, so setting the passed number here does not go through
        // the text watcher.
        if (cashToAccount) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            initViewFromCashToAccount();
        }

        initViews();

        // The queued-bank request and any later limit request are in flight at once. Replies are
        // told apart by event name.
        callGetQueuedBankApi(getQueuedBankRequest());

        // Runs last so the watcher and listeners already exist when the prefilled number is set.
        setPrefilledData(getIntent());

    }

    /**
     * Dispatches by event-name suffix. Events with other names are ignored, but all of them are
     * removed below.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

        String eventName = apiResponseEvent.getEventName();
        if (eventName.endsWith("getPartnerForTxn")) {
            partnerListResponseParsing(apiResponseEvent);
        } else if (eventName.endsWith("getRemitterLimit")) {
            remmiterLimitResponseParsing(apiResponseEvent);

        } else if (eventName.endsWith("getQueuedBanks")) {
            queuedBankListParsing(apiResponseEvent);

        }

        // Sticky events stay on the bus until removed. Removing each one stops the same reply from
        // being handled again.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    /**
     * Keeps the keyboard hidden and pans the window each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN);


    }

    /**
     * Builds a new request from the current fields each time it is tapped, so a retry sends the
     * latest limits.
     */
    public DialogInterface.OnClickListener retryGetPartnerForTxnApiCall() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPartnerForTxnApiCall(getPartnerForTxnRequest());
                dialog.dismiss();
            }
        };
    }

    @Override
    public void retry(final boolean forUserPolling, String txnCode) {
    }

    /**
     * Records the current transaction, then starts the routed screen with the number, limits, KYC
     * status, partner, service codes and queued banks as extras. It then counts the usage and logs
     * two analytics events.
     */
    public void sendToTransactionHelpper(Context context, String txnName) {
        AppPreferences.getInstance(this).setCurrentTxn(context, txnName);
        Intent txnIntent = new Intent(context, TxnRouter.getActivity(txnName));
        txnIntent.putExtra("TXN", txnName);
        txnIntent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
        txnIntent.putExtra("MOBILE_NUMBER", mBeneficiaryMobileNumber.getValue());
        txnIntent.putExtra("MAX_AMOUNT_LIMIT_LIST", (Serializable) maxAllowedLimit);
        txnIntent.putExtra("LIMIT_TEXT_VIEW", showLimitOnScreen);
        txnIntent.putExtra("KYC_RESPONSE", kycStatus);
        txnIntent.putExtra("PARTNER_NAME", remmiterLimitPartner);
        txnIntent.putExtra("BANK_SERVICE_CODE", bankServiceCode);
        txnIntent.putExtra("LESS_THRESHOLD_SERVICE_CODE", lessThresholdServiceCode);
        txnIntent.putExtra("AVAILABLE_LIMIT", availableLimitForEzypayForLessThreshold);
        txnIntent.putExtra("MAX_AVAILABLE_LIMIT", maxAvailableLimit);
        txnIntent.putStringArrayListExtra("QUEUED_BANK_LIST", queuedBanksNameArrayList);
        txnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(txnIntent);
        TransactionUsageEntityDao.increaseCountForTxn(txnName);

        AnalyticsUtils.logEventWithOneValue(context, "Started Transaction", txnName);
        AnalyticsUtils.logEventWithOneValue(context, txnName, "Started Transaction");
    }

    /**
     * Sets the child item code sent as EXTRA_CLICKED_CHILD_ITEM_CODE before routing.
     */
    public void startTransaction(Context context, TransactionItemEntity txnDetails) {


        clickedChildITemCode = "DRAVIVO_REMITTANCE_C2A";
        // Opened from a partner's own screen (its TXN_CODE an item), the remitter goes back to it.
        if (txnDetails != null) sendToTransactionHelpper(context, txnDetails.getCode());
        else getMappingforMoneyTransferRemittance(context);

    }
}
