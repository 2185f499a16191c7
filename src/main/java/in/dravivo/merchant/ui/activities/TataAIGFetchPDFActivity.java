/*
 * Lets an agent look up a customer's insurance transactions by proposal number or by mobile
 * number, list the successful ones, and open or fetch the policy PDF for any of them. Choosing a
 * spinner entry sets functionSubCode and shows the matching input. The main button then builds an
 * AIGRefundRequest and submits it through APIManager. Replies arrive in onEventMainThread, are
 * parsed with Gson, filtered to SUCCESS entries and shown in a RecyclerView, and the main button
 * then finishes the screen. Tapping a row opens a PDF already saved on external storage, or
 * requests it from the server and opens the result screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AIGRefundRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.GetPolicyPDFRequest;
import in.dravivo.network.response.AIGRefundResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.TransactionListAdapter3;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Extends TransactionActivity and overrides its main-button, retry, event and result-screen hooks.
 */
public class TataAIGFetchPDFActivity extends TransactionActivity {

    private EditText proposalNumberValueEditText;
    private EditText mobileNumberValueEditText;

    /**
     * Proposal number of the last PDF request; retry reuses it.
     */
    private String proposalNumberGlobal;
    private SpinnerLayout proposalNumberSpinnerLayout;

    /**
     * Value read from whichever input matches the current search mode; generateInitialRequest sets
     * it.
     */
    private String handleValue;

    private AIGRefundRequest aigRefundInitialRequest;
    private AIGRefundResponse aigRefundResponse;

    /**
     * Stays null until the spinner selects one of its two labels, then holds "BY-REFERENCE" or
     * "BY-ACTOR"; it is also passed to fetchInsuranceDetails.
     */
    private String functionSubCode;

    /**
     * Holds only transactions whose status is SUCCESS; its indexes match the adapter rows that
     * onItemCLicked receives.
     */
    private ArrayList<AIGRefundResponse.TransactionDetails> transactionDetails;

    private RecyclerView recyclerView;
    private TextView notAnyTxns;
    /**
     * Its visibility serves as the screen mode: visible means the search form is showing, gone
     * means results are showing.
     */
    private LinearLayout linearLayout;

    /**
     * elapsedRealtime of the last accepted row tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.act_txn_tata_aig_fetch_pdf);
        initView();
    }

    private void initView() {
        proposalNumberSpinnerLayout = (SpinnerLayout) findViewById(R.id.aig_status_proposal_number);
        proposalNumberValueEditText = (EditText) findViewById(R.id.aig_status_proposal_number_value);
        mobileNumberValueEditText = (EditText) findViewById(R.id.aig_status_mobile_number_value);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        notAnyTxns = (TextView) findViewById(R.id.not_any_txn_text_view);
        linearLayout = (LinearLayout) findViewById(R.id.refund_linear_layout);

        // Labels are compared case-insensitively; any other label leaves both inputs and
        // functionSubCode as they were.
        proposalNumberSpinnerLayout.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String currentSelectedItems = proposalNumberSpinnerLayout.getSelectionItemValue();

                if ("proposal number".equalsIgnoreCase(currentSelectedItems)) {

                    proposalNumberValueEditText.setVisibility(View.VISIBLE);
                    mobileNumberValueEditText.setVisibility(View.GONE);

                    functionSubCode = "BY-REFERENCE";

                } else if ("mobile number".equalsIgnoreCase(currentSelectedItems)) {

                    mobileNumberValueEditText.setVisibility(View.VISIBLE);
                    proposalNumberValueEditText.setVisibility(View.GONE);

                    functionSubCode = "BY-ACTOR";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The Next action only hides the keyboard and is consumed, so focus does not move on.
        proposalNumberValueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(v);

                    return true;
                }
                return false;
            }
        });

        // Same handling as the proposal-number field: Next hides the keyboard and is consumed.
        mobileNumberValueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(v);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void callToMainActionButton(View v) {

        // In search mode the button submits a lookup; once results are shown it returns RESULT_OK
        // and closes.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            // No search mode chosen yet, so the spinner is validated only so it can show its
            // error.
            if (functionSubCode == null) {
                proposalNumberSpinnerLayout.validate();
            } else if (generateInitialRequest(functionSubCode)) {

                if (functionSubCode.equalsIgnoreCase("BY-REFERENCE")) {
                    if (proposalNumberSpinnerLayout.validate() && proposalNumberValueEditText.validate()) {
                        // "REAL" with a null amount is the only call made from this screen.
                        submitInitialRequest("REAL", null);
                    }
                } else if (functionSubCode.equalsIgnoreCase("BY-ACTOR")) {
                    if (proposalNumberSpinnerLayout.validate() && mobileNumberValueEditText.validate()) {
                        submitInitialRequest("REAL", null);
                    }
                }
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Creates a new request on every call, so details from an earlier search never carry over. The
     * assistor is an agent identified by the stored mobile number. BY-REFERENCE sets a CLIENT
     * reference number, and BY-ACTOR sets a customer actor keyed by MSISDN. The result is true in
     * every case.
     */
    private boolean generateInitialRequest(String requestType) {
        aigRefundInitialRequest = new AIGRefundRequest();
        AIGRefundRequest.Request request = aigRefundInitialRequest.getRequest();

        request.setOperationMode("ASSISTED");
        request.setPartnerId("AIG");

        request.setAssistorDetails(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(this).getMobile(getApplicationContext()), ""));

        if (requestType.equalsIgnoreCase("BY-REFERENCE")) {
            handleValue = proposalNumberValueEditText.getValue();
            request.getReferenceDetails().setReferenceNoType("CLIENT");
            request.getReferenceDetails().setReferenceNoValue(handleValue);
        } else if (requestType.equalsIgnoreCase("BY-ACTOR")) {
            handleValue = mobileNumberValueEditText.getValue();
            request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", handleValue));
        }

        return true;
    }

    private void getPolicyPDFRequest(String proposalNumber) {

        GetPolicyPDFRequest pdfRequest = new GetPolicyPDFRequest();
        GetPolicyPDFRequest.Request request = pdfRequest.getRequest();
        request.setPartnerId("AIG");
        request.setProposalNumber(proposalNumber);

        // Stored before the network check, so retry repeats this proposal number even if this
        // attempt was offline.
        proposalNumberGlobal = proposalNumber;

        try {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            } else {
                APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
                        .fetchPolicyPdf(pdfRequest);
                // The result screen opens as soon as the fetch is issued, without waiting for a
                // reply, and receives "getPolicyPDF" as its REQUEST_URL.
                openTransactionResultActivity("getPolicyPDF");
            }

        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * The spinner appears only when a request is actually sent. onEventMainThread hides it when
     * the reply arrives, and the catch block hides it on IOException.
     */
    private void submitInitialRequest(String opType, String amount) {

        if (amount == null) {

            NetworkUtils.getConnectionType(getApplicationContext());

            String opId = String.valueOf(System.currentTimeMillis());
        }

        try {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            } else {

                showProgress();

                APIManager
                        .getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()))
                        .fetchInsuranceDetails(functionSubCode, aigRefundInitialRequest);
            }

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void retry(boolean shouldRetry, String eventContext) {

        // Retry only reissues the PDF fetch for proposalNumberGlobal; when shouldRetry is false
        // nothing happens.
        if (shouldRetry) {
            getPolicyPDFRequest(proposalNumberGlobal);
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        // Only events whose URL ends in statusInquiry are handled here. Result code 1 is a success
        // body, 2 is a server error status, and 3 and 4 carry a local error message.
        if (event.getRequestUrl().endsWith("statusInquiry")) {
            hideProgress();
            switch (event.getResultCode()) {
                case 1:
                    aigRefundResponse = new Gson().fromJson(event.getResponseBody(), AIGRefundResponse.class);

                    transactionDetails = new ArrayList<AIGRefundResponse.TransactionDetails>();

                    // The status match ignores case. For example, entries with statuses SUCCESS,
                    // FAILED and success leave two items in transactionDetails.
                    for (int i = 0; i < aigRefundResponse.getTxnDetails().size(); i++) {
                        if (aigRefundResponse.getTxnDetails().get(i).getTransactionStatus().equalsIgnoreCase("SUCCESS")) {
                            transactionDetails.add(aigRefundResponse.getTxnDetails().get(i));
                        }

                    }
                    handleInitialRequestReponse(aigRefundResponse);
                    break;
                case 2:
                    ResponseStatus responseStatus = new Gson().fromJson(event.getResponseBody(), GenericResponse.class).getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());

                    // A message equal to the session-expired string sends the user back to login
                    // after the message is shown.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());

                    break;
                case 4:
                    UXUtils.showMessage(this, event.getErrorMessage());

                    break;
            }
        }
    }

    /**
     * Clears stored user data, records the logout code, and starts login in a new cleared task so
     * Back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");

        Intent intentLoginScreen = new Intent(this,
                LoginActivity.class);
        intentLoginScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentLoginScreen);
        finish();

    }

    /**
     * Hides the search form and renames the main button to DONE, so the next press finishes the
     * activity. An empty list shows the no-transactions text, and the list then stays visible with
     * no adapter.
     */
    private void handleInitialRequestReponse(AIGRefundResponse response) {

        linearLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        setActionButtonText("DONE");

        if (transactionDetails == null || transactionDetails.size() == 0) {
            notAnyTxns.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            TransactionListAdapter3 adapter = new TransactionListAdapter3(this, transactionDetails);
            recyclerView.setAdapter(adapter);
        }
    }

    public void onItemCLicked(int position) {

        // Ignore repeated taps within three seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The file name comes from the row's client reference number, and that same number is sent
        // as the proposal number when the file is fetched.
        String policyNumber = "TATA_AIG_POLICY_PN_" + transactionDetails.get(position).getClientRefNo() + ".pdf";

        File folderDirectory = Environment.getExternalStorageDirectory();

        File file = new File(folderDirectory.toString(), policyNumber);

        // A saved file is shared through the FileProvider authority as a content Uri with read
        // permission. The viewer opens with NO_HISTORY, and the intent starts only if some
        // activity can resolve it; otherwise a message says no PDF reader is installed.
        if (file.isFile()) {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            Uri myUri = FileProvider.getUriForFile(TataAIGFetchPDFActivity.this, "in.dravivo.merchant.fileprovider", file);
            viewIntent.setDataAndType(myUri, "application/pdf");
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PackageManager pm = getApplicationContext().getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {

                startActivity(viewIntent);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.PDF_reader_is_not_installed_on_device));
            }

        } else {
            // With no local copy, the PDF is requested from the server, and that path also opens
            // the result screen.
            getPolicyPDFRequest(transactionDetails.get(position).getClientRefNo());
        }
    }


    /**
     * AppConstants.REQUEST_START_A_NEW_TXN identifies this launch in onActivityResult. The proceed button is
     * configured to show the policy PDF.
     */
    @Override
    public void openTransactionResultActivity(String apiEvent) {
        Intent intent = new Intent(this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        // Printing and the run-in-background button are turned off, leaving only the view-policy
        // proceed action.
        intent.putExtra("IS_PRINT_ALLOWED", false);
        intent.putExtra("REQUEST_URL", apiEvent);
        intent.putExtra("IS_PROCEED_ALLOWED", true);
        intent.putExtra("EXTRA_PROCEED_BUTTON_NAME", "view policy");
        intent.putExtra("EXTRA_PROCEED_BUTTON_ACTION", "EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_PDF");
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", false);

        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }
}
