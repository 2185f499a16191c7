/*
 * Runs a two-mode collection payment screen: a customer repayment, or an agent batch deposit,
 * chosen by the "CUSTOMER" intent extra. The launching intent carries a JSON lookup response,
 * which is parsed once and shown in the views. Proceed then drives a strict chain: send OTP,
 * validate OTP, pick a wallet, enter MPIN, pay. The steps are linked through EventBus responses,
 * which are routed by tag in onEventMainThread, and through dialog and activity-result callbacks.
 * Fields filled in earlier steps (the parsed response, walletType, mpinForDeposit) feed the final
 * request, and the result screen then takes over.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.TataCapitalAgentpayCollectionRequest;
import in.dravivo.network.request.TataCapitalPayCollectionRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.TataCapitalAgentResponse;
import in.dravivo.network.response.TataCapitalResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;

/**
 * Acts as listener for both the wallet dialog (onWalletProceedClicked) and the OTP dialog's
 * buttons (onClick). It only reaches payment when every callback in that chain fires in order.
 */
public class TataCapitalCustoomerDetailsActivity extends EventActivity implements WalletProceedListener, View.OnClickListener {


    /**
     * All views below are bound by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Filled only on the customer path, with the overdue amount. tvAmountValue_ below is its
     * agent-path counterpart.
     */
    @BindView(R.id.tv_amount_value)
    public TextView tvAmountValue;

    @BindView(R.id.tv_amount_value_)
    public TextView tvAmountValue_;

    /**
     * Customer path: shows the contract number. It differs in case from tvAccountNoValue, a
     * separate view that the agent path fills.
     */
    @BindView(R.id.tv_accountno_value)
    public TextView tvAccountnoValue;

    /**
     * Agent path: shows the first receipt's contract number.
     */
    @BindView(R.id.tv_AccountNo_value)
    public TextView tvAccountNoValue;

    /**
     * Shows the rounded-up total of overdue amount plus charges, as a whole number.
     */
    @BindView(R.id.tv_outstandingno)
    public TextView tvOutstandingNo;

    @BindView(R.id.tv_customerName_value)
    public TextView tvCustomerNameValue;

    @BindView(R.id.tv_System_type_value)
    public TextView tvSystemTypeValue;

    @BindView(R.id.tv_Receipt_no_value)
    public TextView tvReceiptNoValue;

    @BindView(R.id.tv_Receipt_date_value)
    public TextView tvReceiptDateValue;

    @BindView(R.id.tv_emi_collected_value)
    public TextView tvEmiCollectedValue;

    @BindView(R.id.tv_contractNo_value)
    public TextView tvContractNoValue;

    @BindView(R.id.tv_Charges_value)
    public TextView tvChargesValue;

    @BindView(R.id.tv_company_value)
    public TextView tvCompanyValue;

    @BindView(R.id.tv_lan_value)
    public TextView tvLanValue;

    @BindView(R.id.tv_customer_name_value)
    public TextView tvCustomerNameValue_;

    @BindView(R.id.tv_mobile_no_value)
    public TextView tvMobileNoValue;

    @BindView(R.id.tv_receipt_type_value)
    public TextView tvReceiptTypeValue;
    @BindView(R.id.tv_noOf_Receipt_value)
    public TextView tvNoOfReceipt;
    @BindView(R.id.tv_productcode)
    public TextView tvProductcode;
    @BindView(R.id.tv_source_system)
    public TextView tv_source_system;
    @BindView(R.id.tv_sub_product_code)
    public TextView tv_sub_product_code;

    @BindView(R.id.proceed_button)
    public Button proceedButton;
    /**
     * Custom amount field: getValue() feeds the range checks and both pay requests. It starts
     * disabled and is only re-enabled for customers.
     */
    @BindView(R.id.et_amount_to_pay)
    public EditText etAmountToPay;

    @BindView(R.id.tv_bachId_value_)
    public TextView tvBachIdValue;

    @BindView(R.id.layout_customer_name)
    public LinearLayout layoutCustomerName;
    @BindView(R.id.layout_accountNO)
    public LinearLayout layoutAccountNO;
    @BindView(R.id.layout_acNo)
    public LinearLayout layoutAcNo;
    @BindView(R.id.layout_systemType)
    public LinearLayout layoutSystemType;
    @BindView(R.id.layout_receipt_no)
    public LinearLayout layoutReceiptNo;
    @BindView(R.id.layout_reciept_date)
    public LinearLayout layoutReceiptDate;
    @BindView(R.id.layout_emi_collected)
    public LinearLayout layoutEmiCollected;
    @BindView(R.id.layout_outStanding_charges)
    public LinearLayout layoutOutStandingCharges;
    @BindView(R.id.layout_lan)
    public LinearLayout layoutLan;
    @BindView(R.id.layout_companyName)
    public LinearLayout layoutCompanyName;
    @BindView(R.id.layout_outStanding_amount)
    public LinearLayout layoutOutStandingAmount;
    @BindView(R.id.layout_total_outStanding_amount)
    public LinearLayout layoutTotalOutStandingAmount;
    @BindView(R.id.layout_mobile_number)
    public LinearLayout layoutMobileNumber;
    @BindView(R.id.layout_reciept_type)
    public LinearLayout layoutReceiptType;

    @BindView(R.id.layout_no_of_receipt)
    public LinearLayout layoutNoOfReceipt;
    @BindView(R.id.layout_bach_id)
    public LinearLayout layoutBachId;

    /**
     * Card shown only in customer mode; cvAgent is shown only in agent mode. setDataInUi toggles
     * the two as a pair.
     */
    @BindView(R.id.cv_aggregates)
    public CardView cvAggregates;

    @BindView(R.id.cv_agent)
    public CardView cvAgent;


    /**
     * Batch id from the intent; shown only in the agent layout, not sent in any request.
     */
    private String batchId;
    /**
     * Raw MPIN bytes from the MPIN screen; Base64-encoded into the payer auth value of either pay
     * request.
     */
    private byte[] mpinForDeposit;
    /**
     * Transaction code from the launching intent, forwarded unchanged to the result screen as
     * "TXN".
     */
    private String txnCode;
    public String billerName;
    /**
     * Set by the wallet dialog callback; goes into the pay request as the transacting wallet type
     * and, through AnalyticsTracker, into the analytics label.
     */
    private String walletType;
    /**
     * Agent mode only: read from the "CRE" extra and sent as the CRE code.
     */
    private String cre;
    /**
     * Used both as the OTP target mobile and as the depositor id value in the pay request.
     */
    private String depositorMobileNumber;
    /**
     * Agent mode only: the size of the receipt list, shown as the receipt count.
     */
    private int noOfReceipt;

    /**
     * Holds the dialog most recently created by showOtpPopUp; onClick and validateOtp act on it.
     * Each reopen replaces it.
     */
    private OTPDialog otpDialog;

    /**
     * Exactly one of these two responses is parsed, depending on isCustomer; the other stays null,
     * so code reading it must stay on its own branch.
     */
    public TataCapitalAgentResponse tataCapitalAgentResponse;
    public TataCapitalResponse tataCapitalResponse;

    private boolean isMpinEntrySucess = false;
    private Boolean isOtpValidated = false;
    /**
     * Defaults to false when the extra is missing, so the agent path is taken by default.
     */
    private Boolean isCustomer = false;
    private String lan;
    public String rupee;

    /**
     * Builds the analytics map sent with the background-processing event: a fixed partner label,
     * transaction type "CMS" and the wallet label computed by the caller.
     */
    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletTypeName) {
        HashMap<String, Object> hashData = new HashMap<>();
        hashData.put("Partner", "Bajaj Auto Finance");
        hashData.put("Transaction Type", "CMS");
        hashData.put("Wallet Type", walletTypeName);
        return hashData;
    }

    /**
     * Rows for the result screen: one pair, mapping the biller name label to billerName. It is a
     * LinkedHashMap so the rows keep their order after Gson serialisation.
     */
    private LinkedHashMap<String, String> buildHashForSuccessScreen() {
        LinkedHashMap<String, String> successScreenPairs = new LinkedHashMap<>();
        successScreenPairs.put(getString(R.string.cms_generic_biller_name), billerName);
        return successScreenPairs;
    }

    /**
     * setSupportActionBar must run before getSupportActionBar, otherwise the action bar it returns
     * is not this toolbar.
     */
    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_collection);
    }

    /**
     * Must run after ButterKnife.bind, because it ends in setDataInUi, which writes to the bound
     * views.
     */
    private void getDataFromIntent() {
        billerName = getIntent().getStringExtra("bundle_biller_name");
        isCustomer = getIntent().getBooleanExtra("CUSTOMER", false);
        batchId = getIntent().getStringExtra("bundle_batch_id");
        lan = getIntent().getStringExtra("bundle_lan");
        String data = getIntent().getStringExtra("tata_get_collection_response");
        // The same JSON extra is decoded into a different type per mode.
        if (isCustomer) {
            tataCapitalResponse = new Gson().fromJson(data, TataCapitalResponse.class);
        } else {
            tataCapitalAgentResponse = new Gson().fromJson(data, TataCapitalAgentResponse.class);
            cre = getIntent().getStringExtra("CRE");
            // Counted here because setDataInUi, which runs next, displays it.
            noOfReceipt = tataCapitalAgentResponse.getBillDetails().getReceiptDetails().size();
        }
        depositorMobileNumber = getIntent().getStringExtra("bundle_depositor_mobile_number");
        txnCode = getIntent().getStringExtra("TXN_CODE");
        setDataInUi();

    }

    /**
     * Final step, reached from onActivityResult once an MPIN is saved. It builds the request for
     * the current mode, sends it, and immediately opens the result screen with the endpoint tag
     * rather than waiting for a response here.
     */
    private void initPayCollectionAmountApi() {
        showProgress();
        try {
            if (isCustomer) {
                TataCapitalPayCollectionRequest tataCapitalPayCollectionRequest;
                // Uses the MPIN and wallet captured by the earlier callbacks; both must be set by
                // now or the request carries nulls.
                tataCapitalPayCollectionRequest = getRequestForPayCollectionAmount(mpinForDeposit, walletType);
                CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                        AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).payTataCapitalCustomerCollection(tataCapitalPayCollectionRequest);
                // Empty STAN and the analytics flag TRUE; the wallet label comes from the same
                // request that was just sent.
                openTransactionResultActivityForClevertapDataWithSuccessPairs("tataCapitalCustomer/payCollectionAmount", "", "Process In Background",
                        buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletLabel(tataCapitalPayCollectionRequest.getRequest().getTransactingWalletType())), Boolean.TRUE, buildHashForSuccessScreen());
            } else {
                TataCapitalAgentpayCollectionRequest tataCapitalAgentpayCollectionRequest;
                tataCapitalAgentpayCollectionRequest = getRequestForPayCollectionAmountForAgent(mpinForDeposit, walletType);
                CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                        AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).payTataCapitalAgentCollection(tataCapitalAgentpayCollectionRequest);
                openTransactionResultActivityForClevertapDataWithSuccessPairs("tataCapitalAgent/payCollectionAmount", "", "Process In Background",
                        buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletLabel(tataCapitalAgentpayCollectionRequest.getRequest().getTransactingWalletType())), Boolean.TRUE, buildHashForSuccessScreen());
            }

        } catch (IOException e) {
            // On a send failure the user stays on this screen with the message; proceeding again
            // restarts from a new OTP.
            hideProgress();
            showErrorMessage(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the entered OTP together with the same partner id, biller, request type, customer
     * mobile and amount as the send call. The response returns tagged "validateCMSOtp" and is
     * handled in parseValidateOtpResponse.
     */
    private void initializeValidateOtpApiCall(String enteredOTP) {
        showProgress();
        ValidateCmsOtpRequest validateCmsOtpRequest = new ValidateCmsOtpRequest();
        ValidateCmsOtpRequest.Request request = new ValidateCmsOtpRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        request.setPartnerId("TATACAPITAL");
        request.setBillerName(billerName);
        request.setOtpRequestType("transaction");
        request.setCustomerMobile(depositorMobileNumber);
        // Takes the raw field text, while the range checks and pay requests use getValue().
        request.setAmount(etAmountToPay.getText().toString());
        request.setOtpValue(enteredOTP);
        validateCmsOtpRequest.setRequest(request);

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).validateCmsOtpAlt(validateCmsOtpRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Asks the server to send an OTP to the depositor mobile for the current amount. The reply
     * arrives tagged "generateCMSOtp" and is handled in parseSendOtpResponse. It is also the
     * resend path used by onClick.
     */
    private void initiateSendOtpApi() {
        showProgress();
        GenerateCmsOtpRequest generateCmsOtpRequest = new GenerateCmsOtpRequest();
        GenerateCmsOtpRequest.Request request = new GenerateCmsOtpRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        request.setPartnerId("TATACAPITAL");
        request.setBillerName(billerName);
        request.setOtpRequestType("transaction");
        request.setCustomerMobile(depositorMobileNumber);
        request.setAmount(etAmountToPay.getText().toString());
        generateCmsOtpRequest.setRequest(request);
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).generateCmsOtp2(generateCmsOtpRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Customer mode range-checks the amount before sending an OTP; agent mode sends straight away
     * because its amount field is disabled. setDataInUi already replaced a null odCharges with
     * "0", so the re-parse here cannot hit null.
     */
    private void onProceedClicked() {
        if (isCustomer) {
            if (etAmountToPay.validateAmount()) {
                // Example: odAmount "1200.40" and odCharges "50" give 1250.4, rounded up to 1251
                // for the checks.
                double totalAmount = Double.parseDouble(tataCapitalResponse.getBillDetails().getOdAmount()) + Double.parseDouble(tataCapitalResponse.getBillDetails().getOdCharges());
                // With that total of 1251, entering 1300 stops here with "limit Rs. 1251".
                // Entering 0.5 falls through to the third check, "between Rs. 1 to 1251".
                if (Math.ceil(totalAmount) < 49999 && Double.parseDouble(etAmountToPay.getValue()) > Math.ceil(totalAmount)) {
                    etAmountToPay.setError("Amount entered exceeds your available limit Rs. " + (int) Math.ceil(totalAmount));
                } else if (Double.parseDouble(etAmountToPay.getValue()) > 49999) {
                    etAmountToPay.setError("Amount entered exceeds your available limit Rs. 49999");
                } else if (totalAmount < 49999 && (Double.parseDouble(etAmountToPay.getValue()) > Math.ceil(totalAmount) || Double.parseDouble(etAmountToPay.getValue()) < 1)) {
                    etAmountToPay.setError("Please enter valid amount between Rs. 1 to " + (int) Math.ceil(totalAmount));
                } else if (Double.parseDouble(etAmountToPay.getValue()) > Math.ceil(totalAmount) || Double.parseDouble(etAmountToPay.getValue()) < 1) {
                    etAmountToPay.setError("Please enter valid amount between Rs. 1 to 49999");
                } else {
                    initiateSendOtpApi();
                }
            }
        } else {
            initiateSendOtpApi();
        }

    }

    /**
     * Only status 1 carries a body to parse. Inside it, response code 0 opens the OTP dialog and
     * any other code shows the server message. Statuses 2 to 4 show the event's error, and any
     * other status is ignored.
     */
    private void parseSendOtpResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                GenericResponse sendOtpResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                if (sendOtpResponse.getResponseStatus().getCode() == 0) {
                    showOtpPopUp();
                } else {
                    showErrorMessage(sendOtpResponse.getResponseStatus().getMessage());
                }
                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    /**
     * A "SUCCESS" status (any case) closes the dialog and opens the wallet dialog. Statuses 2 to 4
     * show the error and then open a fresh OTP dialog so the user can retry. A status-1 failure
     * only shows the error and leaves the user on this screen, where Proceed starts over with a
     * new OTP.
     */
    private void parseValidateOtpResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                GenericResponse validateCmsOtpResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                if (validateCmsOtpResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    otpDialog.dismiss();
                    showWalletDialog();
                    isOtpValidated = true;
                } else {

                    showErrorMessageForOtpFailure(event);
                }
                break;
            case 2:
                showErrorMessageForOtpFailure(event);
                showOtpPopUp();
                // Passed to showErrorMessageForOtpFailure, which swaps the wrong-OTP error code
                // for a localized message.
                break;
            case 3:
                showErrorMessageForOtpFailure(event);
                showOtpPopUp();
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                showOtpPopUp();
                break;
        }
    }

    /**
     * Stores the MPIN for the request built immediately afterwards in initPayCollectionAmountApi.
     */
    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }


    /**
     * Fills the views for the current mode and sets the proceed amount. The amount field starts
     * disabled and only the customer branch re-enables it. Proceed gets its listener only when the
     * computed total is non-zero.
     */
    private void setDataInUi() {
        etAmountToPay.setEnabled(false);
        etAmountToPay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rupee, 0, 0, 0);
        etAmountToPay.setFocusable(true);
        rupee = getResources().getString(R.string.rupees_symbol);
        tvTitle.setText(R.string.payment_details);
        proceedButton.setText(R.string.proceed);
        double totalAmount = 0.0;
        if (isCustomer) {
            // Double.parseDouble(null) throws, so a missing charge is normalised to "0". This also
            // fixes the value for onProceedClicked and the pay request, which read it again.
            if (tataCapitalResponse.getBillDetails().getOdCharges() == null) {
                tataCapitalResponse.getBillDetails().setOdCharges("0");
            }
            totalAmount = Double.parseDouble(tataCapitalResponse.getBillDetails().getOdAmount()) +
                    Double.parseDouble(tataCapitalResponse.getBillDetails().getOdCharges());
            layoutCompanyName.setVisibility(View.GONE);
            layoutAcNo.setVisibility(View.GONE);
            layoutOutStandingAmount.setVisibility(View.GONE);
            layoutOutStandingCharges.setVisibility(View.GONE);
            layoutLan.setVisibility(View.VISIBLE);
            etAmountToPay.setEnabled(true);
            cvAggregates.setVisibility(View.VISIBLE);
            cvAgent.setVisibility(View.GONE);
            tvCompanyValue.setText(tataCapitalResponse.getBillDetails().getCompany());
            tvAccountnoValue.setText(tataCapitalResponse.getBillDetails().getContractNo());
            // Rounded up to a whole number, for example 1250.4 shows as "1251".
            tvOutstandingNo.setText(String.valueOf(new Double(Math.ceil(totalAmount)).intValue()));
            tvCustomerNameValue.setText(tataCapitalResponse.getBillDetails().getCustomerName());
            tvAmountValue.setText(rupee + " " + tataCapitalResponse.getBillDetails().getOdAmount());
            tvContractNoValue.setText(tataCapitalResponse.getBillDetails().getContractNo());
            tvChargesValue.setText(rupee + " " + tataCapitalResponse.getBillDetails().getOdCharges());
            tvProductcode.setText(tataCapitalResponse.getBillDetails().getProductCode());
            tv_source_system.setText(tataCapitalResponse.getBillDetails().getSourceSystem());
            tv_sub_product_code.setText(tataCapitalResponse.getBillDetails().getSubProductCode());
            tvLanValue.setText(lan);
            // Prefilled amount is capped: a total of 60000 shows "49999", while 1250.4 shows
            // "1251".
            if (totalAmount > 49999) {
                etAmountToPay.setText("49999");
            } else {
                etAmountToPay.setText(String.valueOf(new Double(Math.ceil(totalAmount)).intValue()));
            }

        } else {
            cvAggregates.setVisibility(View.GONE);
            cvAgent.setVisibility(View.VISIBLE);
            layoutCustomerName.setVisibility(View.GONE);
            layoutMobileNumber.setVisibility(View.GONE);
            layoutAccountNO.setVisibility(View.GONE);
            layoutReceiptDate.setVisibility(View.GONE);
            layoutEmiCollected.setVisibility(View.GONE);
            layoutReceiptType.setVisibility(View.GONE);
            layoutSystemType.setVisibility(View.GONE);
            layoutReceiptNo.setVisibility(View.GONE);
            layoutBachId.setVisibility(View.VISIBLE);
            layoutNoOfReceipt.setVisibility(View.VISIBLE);
            // Agent mode displays only the first receipt and the first batch entry, so both lists
            // must be non-empty.
            tvReceiptTypeValue.setText(tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getReceiptType());
            tvAccountNoValue.setText(tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getContractNumber());
            tvSystemTypeValue.setText(tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getSystemtype());
            tvReceiptNoValue.setText(tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getReceiptNumber());
            tvReceiptDateValue.setText(tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getReceiptDate());
            tvEmiCollectedValue.setText(rupee + " " + tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getEmicollected());
            tvAmountValue_.setText(rupee + " " + tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBatchAmt());
            // Only the first receipt's deposited amount decides whether Proceed is enabled; the
            // field itself shows the batch amount.
            totalAmount = Double.parseDouble(tataCapitalAgentResponse.getBillDetails().getReceiptDetails().get(0).getAmountDeposited());
            etAmountToPay.setText(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBatchAmt());
            tvBachIdValue.setText(batchId);
            tvNoOfReceipt.setText(String.valueOf(noOfReceipt));

        }
        // A zero total disables and greys Proceed, overwrites the field with "0" and attaches no
        // listener, so the OTP flow cannot start.
        if (totalAmount == 0.0) {
            proceedButton.setEnabled(false);
            proceedButton.setBackgroundColor(getResources().getColor(R.color.grey));
            etAmountToPay.setText(String.valueOf(new Double(Math.ceil(totalAmount)).intValue()));
        } else {
            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProceedClicked();
                }
            });
        }


    }


    /**
     * The wrong-OTP error code maps to a localized message; every other failure shows the server's
     * own message.
     */
    private void showErrorMessageForOtpFailure(ApiResponseEvent event) {
        if (event.getErrorCode() == AppConstants.FLIPKART_CMS_WRONG_OTP_ERROR_CODE) {
            showErrorMessage(getString(R.string.cms_wrong_otp_error));
        } else {
            showErrorMessage(event.getErrorMessage());
        }
    }

    /**
     * The result arrives in onActivityResult under MpinLauncher.REQUEST_CODE_MPIN.
     */
    private void showMpinActivity() {
        MpinLauncher.startMpin(this);
    }

    /**
     * Creates a new dialog on every call and stores it in otpDialog, with this activity handling
     * its cancel, resend and submit buttons in onClick.
     */
    private void showOtpPopUp() {

        otpDialog = OTPDialog.newInstance(getString(R.string.enter_customer_OTP), 6);
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), getString(R.string.otp));
    }

    /**
     * Passes the current amount, and asks the dialog not to dismiss on submit. Its choice comes
     * back through onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, etAmountToPay.getValue());
        bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Nothing is sent unless the dialog's own validate passes. The entered OTP is read from the
     * same dialog object after it is dismissed.
     */
    private void validateOtp() {
        if (otpDialog.validate()) {
            otpDialog.dismiss();
            initializeValidateOtpApiCall(otpDialog.getEnteredOTP());
        }
    }

    /**
     * Builds the customer pay request from the parsed customer response, the entered amount, the
     * chosen wallet and the Base64-encoded MPIN. It requires tataCapitalResponse, so it is called
     * only in customer mode.
     */
    public TataCapitalPayCollectionRequest getRequestForPayCollectionAmount(byte[] mpinForDeposit, String walletType) {
        TataCapitalPayCollectionRequest tataCapitalPayCollectionRequest = new TataCapitalPayCollectionRequest();
        TataCapitalPayCollectionRequest.Request tatacapitalRequest = new TataCapitalPayCollectionRequest.Request();

        TataCapitalPayCollectionRequest.DepositorDetails tataCapitalDepositeDetails = new TataCapitalPayCollectionRequest.DepositorDetails();
        tataCapitalDepositeDetails.setDepositorIdType(DravivoApplication.instance.getString(R.string.depositie_id));
        tataCapitalDepositeDetails.setDepositorIdValue(depositorMobileNumber);
        tataCapitalDepositeDetails.setDepositorFullName(tataCapitalResponse.getBillDetails().getCustomerName());
        tatacapitalRequest.setDepositorDetails(tataCapitalDepositeDetails);

        TataCapitalPayCollectionRequest.PayerDetails tataCapitalPayerDetails = new TataCapitalPayCollectionRequest.PayerDetails();
        tataCapitalPayerDetails.setAuthType("MPIN");
        String mpinsetForDeposit = Base64.encodeToString(mpinForDeposit, Base64.DEFAULT);
        tataCapitalPayerDetails.setAuthValue(mpinsetForDeposit);
        tatacapitalRequest.setPayerDetails(tataCapitalPayerDetails);

        TataCapitalPayCollectionRequest.CustomerDetails tataCapitalCustomerDetails = new TataCapitalPayCollectionRequest.CustomerDetails();
        tataCapitalCustomerDetails.setCustomerName(tataCapitalResponse.getBillDetails().getCustomerName());
        // The batch id field carries the contract number here, since customer mode has no batch.
        tataCapitalCustomerDetails.setBatchId(tataCapitalResponse.getBillDetails().getContractNo());
        tataCapitalCustomerDetails.setOdAmount(tataCapitalResponse.getBillDetails().getOdAmount());
        tataCapitalCustomerDetails.setContractNo(tataCapitalResponse.getBillDetails().getContractNo());
        tataCapitalCustomerDetails.setOdCharges(tataCapitalResponse.getBillDetails().getOdCharges());
        tataCapitalCustomerDetails.setSubProductCode(tataCapitalResponse.getBillDetails().getSubProductCode());
        tataCapitalCustomerDetails.setSourceSystem(tataCapitalResponse.getBillDetails().getSourceSystem());
        tataCapitalCustomerDetails.setProductCode(tataCapitalResponse.getBillDetails().getProductCode());
        tataCapitalCustomerDetails.setOdNumber(tataCapitalResponse.getBillDetails().getOdNumber());

        // Transaction date uses the device's default time zone, as "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String txnDate = dt.format(new Date(System.currentTimeMillis()));

        tataCapitalCustomerDetails.setTxnDate(txnDate);
        tatacapitalRequest.setCustomerDetails(tataCapitalCustomerDetails);

        tatacapitalRequest.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        tatacapitalRequest.setTransactionAmount(etAmountToPay.getValue());
        tatacapitalRequest.setTransactingWalletType(walletType);
        tatacapitalRequest.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        // Agent name and shop name are set only when a stored profile exists; otherwise they are
        // left unset.
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        if (null != profileInfoEntity) {
            tatacapitalRequest.setAgentName(profileInfoEntity.getFirstName());
            tatacapitalRequest.setShopName(profileInfoEntity.getShopName());
        }

        tataCapitalPayCollectionRequest.setRequest(tatacapitalRequest);

        return tataCapitalPayCollectionRequest;
    }

    /**
     * Builds the agent deposit request, mostly by copying fields of the first batch entry. It also
     * passes the full receipt list and the CRE code from the intent. It requires
     * tataCapitalAgentResponse, so it is called only in agent mode.
     */
    public TataCapitalAgentpayCollectionRequest getRequestForPayCollectionAmountForAgent(byte[] mpinForDeposit, String walletType) {
        TataCapitalAgentpayCollectionRequest tataCapitalpayCollectionRequest = new TataCapitalAgentpayCollectionRequest();
        TataCapitalAgentpayCollectionRequest.Request tatacapitalRequest = new TataCapitalAgentpayCollectionRequest.Request();

        TataCapitalAgentpayCollectionRequest.DepositorDetails tataCapitalDepositeDetails = new TataCapitalAgentpayCollectionRequest.DepositorDetails();
        tataCapitalDepositeDetails.setDepositorIdType(DravivoApplication.instance.getString(R.string.depositie_id));
        tataCapitalDepositeDetails.setDepositorIdValue(depositorMobileNumber);
        tatacapitalRequest.setDepositorDetails(tataCapitalDepositeDetails);

        TataCapitalAgentpayCollectionRequest.PayerDetails tataCapitalPayerDetails = new TataCapitalAgentpayCollectionRequest.PayerDetails();
        tataCapitalPayerDetails.setAuthType("MPIN");
        String mpinsetForDeposit = Base64.encodeToString(mpinForDeposit, Base64.DEFAULT);
        tataCapitalPayerDetails.setAuthValue(mpinsetForDeposit);
        tatacapitalRequest.setPayerDetails(tataCapitalPayerDetails);

        TataCapitalAgentpayCollectionRequest.CustomerDetails tataCapitalCustomerDetails = new TataCapitalAgentpayCollectionRequest.CustomerDetails();
        tataCapitalCustomerDetails.setBcpatnercode(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBcpatnercode());
        tataCapitalCustomerDetails.setEmployeeCode(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getEmployeeCode());
        tataCapitalCustomerDetails.setBranchCode(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBranchCode());
        tataCapitalCustomerDetails.setCountofreceipt(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getCountofreceipt());
        tataCapitalCustomerDetails.setCreCode(cre);
        tataCapitalCustomerDetails.setEmployeeName(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getEmployeeName());
        tataCapitalCustomerDetails.setDepositat(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getDepositat());
        // The agent deposition date uses "dd/MM/yyyy", unlike the customer request's date-time
        // format.
        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
        String txnDate = dt.format(new Date(System.currentTimeMillis()));
        tataCapitalCustomerDetails.setDepositionDate(txnDate);
        // The two difference fields are sent as "0" and the status as "PAID", whatever the
        // response held.
        tataCapitalCustomerDetails.setDifferenceinDeposited("0");
        tataCapitalCustomerDetails.setDifferenceinRejectedNote("0");
        tataCapitalCustomerDetails.setEmployeeType(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getEmployeeType());
        tataCapitalCustomerDetails.setErrorMsg(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getErrorMsg());
        tataCapitalCustomerDetails.setIsValid(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getIsValid());
        tataCapitalCustomerDetails.setMachineID(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getMachineID());
        tataCapitalCustomerDetails.setTimeStamp(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getTimestamp());
        tataCapitalCustomerDetails.setTransactionStatus("PAID");
        tataCapitalCustomerDetails.setBatchId(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBatchid());
        // The same batch id is written to both batch id fields of the request.
        tataCapitalCustomerDetails.setBatch_Id(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBatchid());
        tataCapitalCustomerDetails.setCdmuniqueReferenceNo(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getCdmuniqueReferenceNo());
        tataCapitalCustomerDetails.setBatchuserid(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBatchuserid());
        tataCapitalCustomerDetails.setHousebank(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getHousebank());
        tataCapitalCustomerDetails.setBatchcreatedate(tataCapitalAgentResponse.getBillDetails().getBatchDetail().get(0).getBatchcreatedate());
        tatacapitalRequest.setCustomerDetails(tataCapitalCustomerDetails);
        tatacapitalRequest.setReceiptDetails(tataCapitalAgentResponse.getBillDetails().getReceiptDetails());

        tatacapitalRequest.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        tatacapitalRequest.setTransactionAmount(etAmountToPay.getValue());
        tatacapitalRequest.setTransactingWalletType(walletType);
        tatacapitalRequest.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        if (null != profileInfoEntity) {
            tatacapitalRequest.setAgentName(profileInfoEntity.getFirstName());
            tatacapitalRequest.setShopName(profileInfoEntity.getShopName());
        }
        tataCapitalpayCollectionRequest.setRequest(tatacapitalRequest);

        return tataCapitalpayCollectionRequest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005: result of the MPIN entry screen
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            // A null result intent (for example, the MPIN screen closed without a result) is
            // ignored, and the user stays on this screen.
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                // A successful MPIN entry triggers payment at once; a failure shows the returned
                // error and waits for another attempt.
                if (bundle.getBoolean("STATUS", false)) {
                    saveMpinForDeposit(bundle.getByteArray("MPIN"));
                    isMpinEntrySucess = true;
                    initPayCollectionAmountApi();
                } else {
                    UXUtils.showMessage(this, bundle.getString("ERROR_MESSAGE"));
                    isMpinEntrySucess = false;
                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        // The ids belong to the OTP dialog's buttons. otpDialog is always set here because only
        // showOtpPopUp registers this listener.
        switch (view.getId()) {
            case R.id.cancel:
                otpDialog.dismiss();
                break;
            case R.id.resend_otp:
                // A resend happens only while the dialog still allows retries; otherwise the tap
                // does nothing.
                if (otpDialog.canRetry()) {
                    otpDialog.dismiss();
                    initiateSendOtpApi();
                }
                break;
            case R.id.submit_otp:
                validateOtp();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the inflated views use it. The order bind,
        // toolbar, then data matters because the data step writes to the bound views.
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_tata_capital_custoomer_details);
        ButterKnife.bind(this);
        customizeToolbar();
        getDataFromIntent();
        onPostCreate();
    }

    /**
     * Receives every API response on the main thread and always hides the progress indicator
     * first. It routes by the tag suffix to the OTP send or validate parser. The sticky event is
     * removed afterwards so it is not delivered again.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        hideProgress();
        String responseFor = event.getEventTag();
        if (!TextUtils.isEmpty(responseFor) && responseFor.endsWith("generateCMSOtp")) {
            parseSendOtpResponse(event);
        } else if (!TextUtils.isEmpty(responseFor) && responseFor.endsWith("validateCMSOtp")) {
            parseValidateOtpResponse(event);
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, then the call still falls through to super.
            TataCapitalCustoomerDetailsActivity.this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWalletProceedClicked(Boolean didClickProceed, String walletType) {
        this.walletType = walletType;
        if (didClickProceed) {
            showMpinActivity();
        }
    }

    /**
     * Opens the transaction result screen with printing allowed.
     */
    public void openTransactionResultActivityForClevertapDataWithSuccessPairs(String apiRequested, final String transactionSTAN, String eventName,
                                                                              HashMap<String, Object> hsEventData, Boolean shouldClevertapLogEvent,
                                                                              LinkedHashMap<String, String> successPairSection) {

        // Always passes true for printing.
        sendDataToTransactionResultActivityUsingHashMap(apiRequested, true, transactionSTAN,
                eventName, hsEventData, shouldClevertapLogEvent, successPairSection);
    }

    /**
     * Opens TransactionResultActivity with the request URL, analytics data and success screen data.
     *
     * @param transactionResultActivity - request URL of the transaction
     * @param isPrintAllowed            - allow to print or not
     * @param transactionSTAN           - transaction STAN
     */
    public void sendDataToTransactionResultActivityUsingHashMap(String transactionResultActivity, Boolean isPrintAllowed, String transactionSTAN, String eventName, HashMap<String, Object> hsEventData, Boolean shouldClevertapLogEvent, LinkedHashMap<String, String> successPairSection) {
        // Unregistering from EventBus means later API responses, including the pay response, are
        // no longer delivered to this activity.
        hideProgress();
        EventBus.getDefault().unregister(this);
        Intent intent = new Intent(this, TransactionResultActivity.class);
        // The result screen is started with AppConstants.REQUEST_START_A_NEW_TXN. It receives the
        // transaction code taken from the launching intent and the current time as the start time.
        intent.putExtra("TXN", txnCode);
        intent.putExtra("TXN_START_TIME", System.currentTimeMillis());
        intent.putExtra("REQUEST_URL", transactionResultActivity);
        intent.putExtra("IS_PRINT_ALLOWED", isPrintAllowed);
        intent.putExtra("IS_BATCH_TXN", false);
        intent.putExtra("TXN_STAN", transactionSTAN);
        intent.putExtra("PARTNER_ID", "TataCapital");
        intent.putExtra("hash_data", hsEventData);
        intent.putExtra("should_log_clever_tap_event", shouldClevertapLogEvent);
        intent.putExtra("event_name", eventName);
        // Sent as a JSON string; Gson writes the map entries in the LinkedHashMap's insertion
        // order.
        String successSectionForString = new Gson().toJson(successPairSection);
        intent.putExtra("success_screen_hash_data", successSectionForString);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Shared by all error paths in this activity.
     */
    public void showErrorMessage(String message) {
        UXUtils.showLongMessage(this, message);
    }

}
