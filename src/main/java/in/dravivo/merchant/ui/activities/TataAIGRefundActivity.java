/*
 * Lets an agent look up a customer's insurance purchase transactions, either by proposal number or
 * by mobile number, and refund a purchase whose reversal is pending. The spinner picks the lookup
 * mode, and the action button builds and sends the lookup request. onEventMainThread routes each
 * response by the end of its URL: lookup results fill the list, and refund results drive the next
 * step. Tapping an item opens a detail dialog, and REFUND leads through a confirm dialog to an
 * INITIATE request, whose success opens an OTP dialog that sends the CONFIRM request. The lookup
 * response, the chosen position and the last refund request and its step are shared fields that
 * these handlers read in turn.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.AIGRefundRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.response.AIGRefundResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AIGRefundAdapter;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class TataAIGRefundActivity extends TransactionActivity {

    /**
     * Set only by the spinner listener, to BY-REFERENCE or BY-ACTOR; it stays null until one of
     * those options is chosen. It decides how the lookup identifies the customer and is passed on
     * to fetchInsuranceDetails.
     */
    private String functionSubCode;
    private EditText proposalNumberValueEditText;
    private EditText mobileNumberValueEditText;
    private SpinnerLayout proposalNumberSpinnerLayout;
    /**
     * Lookup request, built again on each search press by generateInitialRequest.
     */
    private AIGRefundRequest aigRefundInitialRequest;
    /**
     * Refund request, built again by generateRequest for each INITIATE or CONFIRM step and sent by
     * submitTransferRefundRequest; retry resends whichever one was built last.
     */
    private AIGRefundRequest aigRefundRequest;
    /**
     * Step of the last built refund request. The transactionRefund response handler reads it to
     * open the OTP dialog only after INITIATE, and submitTransferRefundRequest reads it to open
     * the result screen right after a CONFIRM is sent.
     */
    private String functionSubCodeForTransferRequest;
    /**
     * Last successful lookup response; the detail, confirm and OTP dialogs index its txnDetails by
     * position.
     */
    private AIGRefundResponse aigRefundResponse;
    private LinearLayout linearLayout;
    private String handleValue;
    private RecyclerView recyclerView;
    private TextView notAnyTxns;
    /**
     * Stops a second detail dialog from stacking on an open one; either dialog button clears it.
     */
    private boolean isTxnRefundDialogueOpened = false;
    private OTPDialog refundOTPDialog;
    /**
     * Index into txnDetails of the item whose detail dialog was opened last.
     */
    private int position;

    /**
     * Fills the lookup request with assisted mode, the partner id and the agent, identified by the
     * mobile number kept in AppPreferences. It then adds the customer identity read from the
     * visible field. For any other functionSubCode, null included, neither identity is set. Every
     * path returns true.
     */
    private boolean generateInitialRequest(String functionSubCode) {

        aigRefundInitialRequest = new AIGRefundRequest();
        AIGRefundRequest.Request request = aigRefundInitialRequest.getRequest();

        request.setOperationMode("ASSISTED");
        request.setPartnerId("AIG");

        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(TataAIGRefundActivity.this).getMobile(this.getApplicationContext()), ""));
        // equalsIgnoreCase is called on the literal, so a null functionSubCode just fails the
        // test. By reference, the proposal text is sent as a CLIENT reference number. By actor,
        // the mobile text is sent as the customer's MSISDN without auth.
        if ("BY-REFERENCE".equalsIgnoreCase(functionSubCode)) {
            handleValue = proposalNumberValueEditText.getValue();
            request.getReferenceDetails().setReferenceNoType("CLIENT");
            request.getReferenceDetails().setReferenceNoValue(handleValue);
        } else if ("BY-ACTOR".equalsIgnoreCase(functionSubCode)) {
            handleValue = mobileNumberValueEditText.getValue();
            request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", handleValue));
        }

        return true;
    }

    /**
     * Builds the refund request for one transaction's client reference number. INITIATE adds the
     * customer without auth, and CONFIRM adds the same customer with authCode, which is the
     * entered OTP. Any other step leaves the actor details unset.
     */
    private boolean generateRequest(String functionSubCode, String authCode, String referenceNoValue) {
        aigRefundRequest = new AIGRefundRequest();
        AIGRefundRequest.Request request = aigRefundRequest.getRequest();

        request.setOperationMode("ASSISTED");
        request.setPartnerId("AIG");

        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(TataAIGRefundActivity.this).getMobile(this.getApplicationContext()), ""));

        if ("INITIATE".equalsIgnoreCase(functionSubCode)) {
            request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", "9999999999"));
        } else if ("CONFIRM".equalsIgnoreCase(functionSubCode)) {
            request.setActorDetails(BasicActorAssistorDetails.createCustomerWithAuth("MSISDN", "9999999999", authCode));
        }

        // Recorded here so that the send and the response handler can tell which step is in
        // flight.
        this.functionSubCodeForTransferRequest = functionSubCode;

        request.getReferenceDetails().setReferenceNoType("CLIENT");
        request.getReferenceDetails().setReferenceNoValue(referenceNoValue);

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The inherited action button first starts the search; once the list is shown, its DONE
        // label fits its second role of closing the screen.
        setTransactionLayout(R.layout.act_txn_tata_aig_refund);
        setActionButtonText("DONE");

        initView();
    }

    private void initView() {

        proposalNumberSpinnerLayout = (SpinnerLayout) findViewById(R.id.aig_refund_proposal_number);
        proposalNumberValueEditText = (EditText) findViewById(R.id.aig_refund_proposal_number_value);
        mobileNumberValueEditText = (EditText) findViewById(R.id.aig_refund_mobile_number_value);
        recyclerView = (RecyclerView) findViewById(R.id.list);

        notAnyTxns = (TextView) findViewById(R.id.not_any_txn_text_view);

        // Shows only the field that matches the selected option and sets the lookup mode. Any
        // other selection leaves the earlier mode and visibility as they were.
        proposalNumberSpinnerLayout.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("proposal number".equalsIgnoreCase(proposalNumberSpinnerLayout.getSelectionItemValue())) {
                    proposalNumberValueEditText.setVisibility(View.VISIBLE);
                    mobileNumberValueEditText.setVisibility(View.GONE);
                    functionSubCode = "BY-REFERENCE";
                } else if ("mobile number".equalsIgnoreCase(proposalNumberSpinnerLayout.getSelectionItemValue())) {
                    mobileNumberValueEditText.setVisibility(View.VISIBLE);
                    proposalNumberValueEditText.setVisibility(View.GONE);
                    functionSubCode = "BY-ACTOR";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The keyboard's next action only hides the keyboard and consumes the event; every other
        // action returns false, so default handling runs.
        proposalNumberValueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(textView);
                    return true;
                }

                return false;
            }
        });

        mobileNumberValueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(textView);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Hides the search form and shows the list in every case, and callToMainActionButton then
     * reads that visibility as its switch to finish. A non-empty txnDetails gets a new adapter. A
     * null or empty one shows the no-transactions text, and the list stays visible but empty.
     */
    private void handleInitialRequestReponse(AIGRefundResponse aigRefundResponse) {
        linearLayout = (LinearLayout) findViewById(R.id.refund_linear_layout);
        linearLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (aigRefundResponse.getTxnDetails() != null && aigRefundResponse.getTxnDetails().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            AIGRefundAdapter aigRefundAdapter = new AIGRefundAdapter(TataAIGRefundActivity.this, aigRefundResponse);
            recyclerView.setAdapter(aigRefundAdapter);
        } else {
            notAnyTxns.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing beyond the superclass, including for the result screen opened by
     * openTransactionResultActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks connectivity before showing progress, so when offline only a message appears. An
     * IOException from the call hides the progress again and shows its message, or the
     * no-connectivity text when it has none.
     */
    private void submitInitialRequest(String authCode) {
        try {

            if (NetworkUtils.isConnected(getApplicationContext())) {

                // The progress indicator stays visible until onEventMainThread receives a response
                // whose URL matches, or the call fails.
                showProgress();
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this.getApplicationContext()))
                        .fetchInsuranceDetails(functionSubCode, aigRefundInitialRequest);

            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage() != null ? e.getMessage() : getString(R.string.no_internet_connectivity));
        }
    }

    /**
     * requestType is REAL for a new refund step, with a null txnId, and RETRY when retry passes
     * back an earlier id.
     */
    private void submitTransferRefundRequest(String requestType, String txnId) {

        // a fresh request gets a new id made of the device id and the current time
        if (txnId == null) {
            Date date = new Date();
            // For example, a device id of abc and a time of 1234 milliseconds give abc_1234.
            txnId = NetworkUtils.getDeviceId(this.getApplicationContext()) + "_" + String.valueOf(date.getTime());
        }

        try {

            if (NetworkUtils.isConnected(getApplicationContext())) {

                showProgress();

                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this.getApplicationContext()))
                        .fetchInsuranceTransferRefund(requestType, txnId, functionSubCodeForTransferRequest, aigRefundRequest);

                // For CONFIRM, the result screen opens as soon as the call is issued, without
                // waiting for the response. That is why the success handler below does nothing for
                // CONFIRM.
                if (functionSubCodeForTransferRequest.equalsIgnoreCase("CONFIRM")) {
                    openTransactionResultActivity("transactionRefund", false, false);
                }

            } else {

                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage() != null ? e.getMessage() : getString(R.string.no_internet_connectivity));
        }
    }

    /**
     * While the list is GONE the button starts a search; handleInitialRequestReponse is the only
     * place here that makes it visible. After that, the button ends the screen with RESULT_OK.
     */
    @Override
    public void callToMainActionButton(View v) {

        if (recyclerView.getVisibility() == View.GONE) {
            // functionSubCode is set only by the spinner listener, so until one of the two known
            // options is selected the button only flags the spinner. The request is built from the
            // field before validation runs, but it is sent only if validation passes.
            if (generateInitialRequest(functionSubCode)) {

                if ("BY-REFERENCE".equalsIgnoreCase(functionSubCode)) {
                    if (proposalNumberSpinnerLayout.validate() && proposalNumberValueEditText.validate()) {
                        submitInitialRequest(null);
                    }
                } else if ("BY-ACTOR".equalsIgnoreCase(functionSubCode)) {
                    if (proposalNumberSpinnerLayout.validate() && mobileNumberValueEditText.validate()) {
                        submitInitialRequest(null);
                    }
                } else {
                    // Flags the spinner, since no lookup mode has been chosen yet.
                    proposalNumberSpinnerLayout.validate();
                }

            }
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    /**
     * Resends the last built refund request with the earlier txnId when isRetry is true; otherwise
     * it does nothing.
     */
    @Override
    public void retry(boolean isRetry, String txnId) {

        if (isRetry) {
            submitTransferRefundRequest("RETRY", txnId);
        }
    }

    /**
     * Responses are matched by the end of their request URL. Any other URL is ignored and leaves
     * the progress indicator as it is. Status 1 is success. Status 2 carries a GenericResponse
     * body whose message is shown. Statuses 3 and 4 show the event's own message.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent response) {

        String url = response.getRequestUrl();
        if (url.endsWith("statusInquiry")) {
            hideProgress();

            switch (response.getStatus()) {
                case 1: // success

                    Gson gson = new Gson();
                    // Kept in the field so that later taps on list items can read the
                    // transactions.
                    aigRefundResponse = gson.fromJson(response.getResponse(), AIGRefundResponse.class);
                    handleInitialRequestReponse(aigRefundResponse);
                    break;

                case 2: // failure response code

                    GenericResponse genericResponse = new Gson().fromJson(response.getResponse(),
                            GenericResponse.class);

                    ResponseStatus status = genericResponse.getResponseStatus();
                    UXUtils.showMessage(TataAIGRefundActivity.this, status.getMessage());

                    // A failure message equal to the session-expired string resource logs the
                    // agent out.
                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }

                    break;

                case 3:

                    UXUtils.showMessage(TataAIGRefundActivity.this, response.getMessage());
                    break;

                case 4:
                    UXUtils.showMessage(TataAIGRefundActivity.this, response.getMessage());

                    break;
            }
        } else if (url.endsWith("transactionRefund")) {
            hideProgress();

            switch (response.getStatus()) {
                case 1: // success
                    // After INITIATE succeeds, the customer's OTP is collected for the item stored
                    // in position.
                    if ("INITIATE".equalsIgnoreCase(functionSubCodeForTransferRequest)) {
                        showOTPDialog(position);
                    }
                    break;


                case 2: // failure response code


                    GenericResponse genericResponse = new Gson().fromJson(response.getResponse(),
                            GenericResponse.class);

                    ResponseStatus status = genericResponse.getResponseStatus();
                    UXUtils.showMessage(TataAIGRefundActivity.this, status.getMessage());

                    if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }

                    break;

                case 3:

                    UXUtils.showMessage(TataAIGRefundActivity.this, response.getMessage());
                    break;

                case 4:

                    UXUtils.showMessage(TataAIGRefundActivity.this, response.getMessage());
                    break;
            }
        }
    }

    /**
     * Clears the stored user data and logout code, then starts the login screen. NEW_TASK with
     * CLEAR_TASK drops the whole back stack, and finish ends this screen as well.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(TataAIGRefundActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(TataAIGRefundActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the details of txnDetails[position] from the last lookup. The dialog cannot be
     * cancelled, so only its buttons close it, and each button clears the guard flag.
     */
    public void onItemCLicked(int position) {

        if (!isTxnRefundDialogueOpened) {
            isTxnRefundDialogueOpened = true;

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TataAIGRefundActivity.this).setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

            View refundInfoDialogueView = inflater.inflate(R.layout.aig_refund_detail_view, null, false);

            TextView nameAndRegistrationNumber = (TextView) refundInfoDialogueView.findViewById(R.id.name_and_reg_number);
            TextView amountDetail = (TextView) refundInfoDialogueView.findViewById(R.id.detail_amount);
            TextView proposalNumber = (TextView) refundInfoDialogueView.findViewById(R.id.proposal_number);
            TextView requestTime = (TextView) refundInfoDialogueView.findViewById(R.id.request_date);
            TextView statusMessage = (TextView) refundInfoDialogueView.findViewById(R.id.status_message);
            ImageView statusIcon = (ImageView) refundInfoDialogueView.findViewById(R.id.detail_status_icon);

            // Takes at least two metadata entries for granted and shows the first two as first (
            // second ).
            MetaData[] metaDatas = aigRefundResponse.getTxnDetails().get(position).getMetaData();

            nameAndRegistrationNumber.setText(metaDatas[0].getValue() + " ( " + metaDatas[1].getValue() + " )");
            amountDetail.setText("amount : " + getString(R.string.rupee) + " " + aigRefundResponse.getTxnDetails().get(position).getTransactionAmount());

            // Parses the raw timestamp for display. If parsing fails, the exception is swallowed,
            // newDate stays null and the raw string is shown as it came.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            Date newDate = null;
            try {
                newDate = spf.parse(aigRefundResponse.getTxnDetails().get(position).getTransactionDate());
            } catch (ParseException parseException) {
            }

            // The MMMMM pattern prints the full month name, followed by a 12-hour time with AM or
            // PM.
            String readableTimeStamp = newDate != null ? new SimpleDateFormat("MMMMM dd, yyyy hh:mm a").format(newDate)
                    : aigRefundResponse.getTxnDetails().get(position).getTransactionDate();

            proposalNumber.setText(aigRefundResponse.getTxnDetails().get(position).getClientRefNo());
            requestTime.setText(readableTimeStamp);

            // Only REVERSAL_PENDING, SUCCESS and REVERSED set a message and icon; any other status
            // keeps what the layout defines.
            if ("REVERSAL_PENDING".equalsIgnoreCase(aigRefundResponse.getTxnDetails().get(position).getTransactionStatus())) {
                statusMessage.setText(R.string.policy_purchase_failed_refund_pending);
                statusIcon.setImageResource(R.drawable.ic_fail_red);
            } else if ("SUCCESS".equalsIgnoreCase(aigRefundResponse.getTxnDetails().get(position).getTransactionStatus())) {
                statusIcon.setImageResource(R.drawable.ic_sucess_circle_green);
                statusMessage.setText(R.string.policy_purchase_successful);
            } else if ("REVERSED".equalsIgnoreCase(aigRefundResponse.getTxnDetails().get(position).getTransactionStatus())) {
                statusIcon.setImageResource(R.drawable.ic_warn_circle_orange);
                statusMessage.setText(R.string.policy_purchase_fail_refunded);
            }

            // The REFUND listener reads this field when it is clicked, not the argument.
            this.position = position;

            // Only a pending reversal offers REFUND. The listener closes this dialog and clears
            // the flag before the confirm dialog opens.
            if ("REVERSAL_PENDING".equalsIgnoreCase(aigRefundResponse.getTxnDetails().get(position).getTransactionStatus())) {
                alertDialog.setNegativeButton("REFUND", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        isTxnRefundDialogueOpened = false;
                        TataAIGRefundActivity.this.showConfirmDialog(aigRefundResponse, TataAIGRefundActivity.this.position);
                    }
                });
            }

            alertDialog.setPositiveButton("DISMISS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isTxnRefundDialogueOpened = false;
                    dialog.cancel();
                }
            });

            alertDialog.setView(refundInfoDialogueView);

            AlertDialog dialog = alertDialog.create();
            dialog.show();
            // Buttons are fetched only after show(), once they exist; the negative one exists only
            // when REFUND was added.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dravivo_color_primary_light));

            if ("REVERSAL_PENDING".equalsIgnoreCase(aigRefundResponse.getTxnDetails().get(position).getTransactionStatus())) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dravivo_color_primary_light));
            }
        }

    }

    /**
     * Asks for consent before a refund. On OK with connectivity, it builds an INITIATE request for
     * the item's client reference number and sends it as a REAL step with a new id. When offline,
     * it only shows the no-connectivity message.
     */
    private void showConfirmDialog(AIGRefundResponse aigRefundResponse, int position) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TataAIGRefundActivity.this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        final View refundConfirmView = inflater.inflate(R.layout.aig_refund_confirm_view, null);
        alertDialog.setView(refundConfirmView);

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (NetworkUtils.isConnected(TataAIGRefundActivity.this.getApplicationContext())) {
                    dialog.cancel();
                    generateRequest("INITIATE", "", aigRefundResponse.getTxnDetails().get(position).getClientRefNo());
                    submitTransferRefundRequest("REAL", null);
                } else {
                    UXUtils.showMessage(TataAIGRefundActivity.this.getApplicationContext(), TataAIGRefundActivity.this.getString(R.string.no_internet_connectivity));
                }

            }
        });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dravivo_color_primary_light));
    }

    /**
     * The dialog cannot be cancelled, so the agent must submit or resend. The click handler uses
     * the final position argument, not the field.
     */
    private void showOTPDialog(final int position) {

        refundOTPDialog = OTPDialog.newInstance("enter otp", 6);
        refundOTPDialog.show(getSupportFragmentManager(), "otp");
        refundOTPDialog.setCancelable(false);

        this.position = position;
        refundOTPDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {

                    case R.id.submit_otp:

                        // Submitting checks the OTP first, then sends a CONFIRM request that
                        // carries it, which opens the result screen, and then closes the dialog.
                        if (refundOTPDialog.validate()) {

                            generateRequest("CONFIRM", refundOTPDialog.getEnteredOTP(), aigRefundResponse.getTxnDetails().get(position).getClientRefNo());
                            submitTransferRefundRequest("REAL", null);
                            refundOTPDialog.dismiss();

                        }
                        break;

                    case R.id.resend_otp:
                        // Each resend counts against the dialog's limit. While retries remain, it
                        // closes this dialog and sends a fresh INITIATE, whose success opens a new
                        // OTP dialog. Once they run out, it shows an info dialog with the OK
                        // listener supplied by UXUtils.
                        refundOTPDialog.increaseElapsedTime();
                        if (refundOTPDialog.canRetry()) {
                            refundOTPDialog.dismiss();
                            generateRequest("INITIATE", "", aigRefundResponse.getTxnDetails().get(position).getClientRefNo());
                            submitTransferRefundRequest("REAL", null);
                        } else {
                            UXUtils.showDialog(TataAIGRefundActivity.this, TataAIGRefundActivity.this.getString(R.string.info),
                                    TataAIGRefundActivity.this.getString(R.string.maxed_out_retries_in_otp_msg), false,
                                    android.R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(TataAIGRefundActivity.this),
                                    0, null);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Opens the result screen for the inherited txnCode, with proceeding always disabled. Printing
     * and the background button follow the flags, and both are false from the CONFIRM path. The
     * screen is started for a result with the new-transaction request code.
     */
    public void openTransactionResultActivity(String requestUrl, boolean isCompleted, boolean isProcessInBackground) {

        Intent intent = new Intent(this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("IS_PRINT_ALLOWED", isCompleted);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("IS_PROCEED_ALLOWED", false);
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", isProcessInBackground);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);

    }
}
