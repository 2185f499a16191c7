package in.dravivo.sob.ui.activities.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetPolicyPDFRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.InsurancePaymentResponse;
import in.dravivo.network.response.MiniStatementResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.utils.AEPSHelper;
import in.dravivo.sob.utils.AppConstants;
import in.dravivo.sob.utils.CMSHelper;
import in.dravivo.sob.utils.StorePdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.R;

/**
 * The common result screen of the transaction screens, opened with request code
 * AppConstants.REQUEST_START_A_NEW_TXN.
 * <p>
 * With a STATUS extra ("SUCCESS" or "FAIL") it shows MESSAGE or ERROR_MESSAGE at once. With a
 * REQUEST_URL it waits for the ApiResponseEvent of that call (the event whose name ends with the
 * REQUEST_URL; the calling screen unregisters before opening this one, so the event comes here)
 * and shows its outcome: 1 success, 2 failure, 3 no response, 4 warning or network failure,
 * 5 pending, 6 rejected. On success the success_screen_hash_data pairs and the print data of
 * the response are listed.
 * <p>
 * Answers: "Done" RESULT_OK; "Retry" RESULT_RETRY_TXN, with IS_TIME_OUT and STAN_VALUE after a
 * network failure; "Process in background" RESULT_PROCESSING_IN_BACKGROUND (also the back key
 * while still waiting); "Proceed" runs EXTRA_PROCEED_BUTTON_ACTION.
 */
public class TransactionResultActivity extends EventActivity {

    public static final int RESULT_RETRY_TXN = 1111;
    public static final int RESULT_PROCESSING_IN_BACKGROUND = 1112;

    private static final String ACTION_SHOW_PDF = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_PDF";
    private static final String ACTION_OPEN_ACTIVITY = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_OPEN_ACTIVITY";
    private static final String RECEIPT_PDF_API = "getReceiptPDF";
    private static final String ACTION_VIEW_POLICY = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_VIEW_POLICY_API_FIRE_AND_SHOW_PDF";
    private static final String POLICY_PDF_API = "getPolicyPDF";

    private String txnCode;
    private String requestUrl;
    private String stan;
    private boolean isPrintAllowed;
    private boolean isProceedAllowed;
    private boolean showProcessInBackground;
    private String proceedAction;
    private LinkedHashMap<String, String> successPairs;

    private boolean waitingForResponse;
    private boolean isTimeOut;
    private String responseBody;
    private String requestBody;
    private GenericResponse genericResponse;

    private ProgressBar progressBar;
    private TextView statusTextView;
    private TextView messageTextView;
    private LinearLayout detailsLayout;
    private Button receiptButton;
    private Button proceedButton;
    private Button retryButton;
    private Button backgroundButton;
    private Button doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_result);

        progressBar = (ProgressBar) findViewById(R.id.txn_result_progress);
        statusTextView = (TextView) findViewById(R.id.txn_result_status);
        messageTextView = (TextView) findViewById(R.id.txn_result_message);
        detailsLayout = (LinearLayout) findViewById(R.id.txn_result_details);
        receiptButton = (Button) findViewById(R.id.txn_result_receipt);
        proceedButton = (Button) findViewById(R.id.txn_result_proceed);
        retryButton = (Button) findViewById(R.id.txn_result_retry);
        backgroundButton = (Button) findViewById(R.id.txn_result_background);
        doneButton = (Button) findViewById(R.id.txn_result_done);

        Intent intent = getIntent();
        txnCode = intent.getStringExtra("TXN");
        requestUrl = intent.getStringExtra("REQUEST_URL");
        stan = intent.getStringExtra("TXN_STAN");
        isPrintAllowed = intent.getBooleanExtra("IS_PRINT_ALLOWED", false);
        isProceedAllowed = intent.getBooleanExtra("IS_PROCEED_ALLOWED", false);
        showProcessInBackground = intent.getBooleanExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", true);
        proceedAction = intent.getStringExtra("EXTRA_PROCEED_BUTTON_ACTION");
        String proceedButtonName = intent.getStringExtra("EXTRA_PROCEED_BUTTON_NAME");
        if (!TextUtils.isEmpty(proceedButtonName)) {
            proceedButton.setText(proceedButtonName);
        }
        String successPairsJson = intent.getStringExtra("success_screen_hash_data");
        if (!TextUtils.isEmpty(successPairsJson)) {
            successPairs = new Gson().fromJson(successPairsJson, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                if (isTimeOut) {
                    data.putExtra("IS_TIME_OUT", true);
                    data.putExtra("STAN_VALUE", stan);
                }
                setResult(RESULT_RETRY_TXN, data);
                finish();
            }
        });
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_PROCESSING_IN_BACKGROUND);
                finish();
            }
        });
        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (genericResponse != null) {
                    showProgress();
                    AEPSHelper.initiateAepsPdfDownload(genericResponse, TransactionResultActivity.this);
                }
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed();
            }
        });

        String status = intent.getStringExtra("STATUS");
        if ("SUCCESS".equalsIgnoreCase(status)) {
            showOutcome(getString(R.string.txn_result_success), Color.rgb(46, 125, 50), intent.getStringExtra("MESSAGE"));
            showSuccessDetails();
        } else if ("FAIL".equalsIgnoreCase(status)) {
            showOutcome(getString(R.string.txn_result_failed), Color.rgb(198, 40, 40), intent.getStringExtra("ERROR_MESSAGE"));
        } else if (!TextUtils.isEmpty(requestUrl)) {
            showWaiting();
        } else {
            showOutcome(getString(R.string.txn_result_no_info), Color.DKGRAY, null);
        }
    }

    private void showWaiting() {
        waitingForResponse = true;
        progressBar.setVisibility(View.VISIBLE);
        statusTextView.setText(R.string.txn_result_processing);
        statusTextView.setTextColor(Color.DKGRAY);
        messageTextView.setText(R.string.txn_result_please_wait);
        backgroundButton.setVisibility(showProcessInBackground ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(View.GONE);
    }

    private void showOutcome(String title, int color, String message) {
        waitingForResponse = false;
        progressBar.setVisibility(View.GONE);
        statusTextView.setText(title);
        statusTextView.setTextColor(color);
        messageTextView.setText(message == null ? "" : message);
        backgroundButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
    }

    private void addDetail(String label, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(labelView);
        row.addView(valueView);
        detailsLayout.addView(row);
    }

    private void showSuccessDetails() {
        if (successPairs != null && successPairs.containsKey(AppConstants.SHOULD_CHECK_FOR_REMOVE_CONDITION)) {
            // the caller's "remove_" keys list one collection each, under one heading, as the CMS receipt rows do
            for (Pair<String, String> pair : CMSHelper.convertHashMapToPairs(successPairs)) {
                addDetail(pair.first, pair.second);
            }
        } else if (successPairs != null) {
            for (Map.Entry<String, String> pair : successPairs.entrySet()) {
                addDetail(pair.getKey(), pair.getValue());
            }
        }
        if (genericResponse != null && genericResponse.getPrintData() != null) {
            for (PrintData printData : genericResponse.getPrintData()) {
                addDetail(printData.getPrintLabel(), printData.getPrintValue());
            }
            receiptButton.setVisibility(isPrintAllowed && !genericResponse.getPrintData().isEmpty() ? View.VISIBLE : View.GONE);
        }
        // A mini statement answer carries its lines as print text.
        MiniStatementResponse statement;
        try {
            statement = responseBody == null ? null : new Gson().fromJson(responseBody, MiniStatementResponse.class);
        } catch (Exception e) {
            statement = null;
        }
        if (statement != null && !TextUtils.isEmpty(statement.getMiniStatementPrintData())) {
            addDetail(getString(R.string.txn_result_mini_statement), statement.getMiniStatementPrintData().trim());
        }
        proceedButton.setVisibility(isProceedAllowed ? View.VISIBLE : View.GONE);
    }

    /**
     * The server's message from the responseStatus of the body, or the event's message when the
     * body has none.
     */
    private String serverMessage(ApiResponseEvent event) {
        if (genericResponse != null) {
            ResponseStatus responseStatus = genericResponse.getResponseStatus();
            if (responseStatus != null && !TextUtils.isEmpty(responseStatus.getMessage())) {
                return responseStatus.getMessage();
            }
        }
        return event.getMessage();
    }

    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();
        if (eventName == null) {
            return;
        }
        // an answer the calling screen already had belongs to an earlier call of the same name
        if (waitingForResponse && eventName.endsWith(requestUrl) && !event.isConsumed()) {
            EventBus.getDefault().removeStickyEvent(event);
            showResponse(event);
        } else if (eventName.endsWith(RECEIPT_PDF_API)) {
            EventBus.getDefault().removeStickyEvent(event);
            hideProgress();
            handleReceiptResponse(event);
        } else if (eventName.endsWith(POLICY_PDF_API)) {
            EventBus.getDefault().removeStickyEvent(event);
            hideProgress();
            showPdf(event.getResponseBody(), R.string.txn_result_policy_saved);
        }
    }

    /**
     * The calls sent through ApiClient answer with a GeoFenceResponseEvent, whose status 0 is a
     * success; it is shown as the ApiResponseEvent of the same call would be.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        String eventName = event.getEventName();
        if (waitingForResponse && eventName != null && eventName.endsWith(requestUrl)) {
            EventBus.getDefault().removeStickyEvent(event);
            showResponse(new ApiResponseEvent().setEventName(eventName).setStatus(event.getStatus() == 0 ? 1 : event.getStatus())
                    .setResponseBody(event.getResponse()).setMessage(event.getMessage()));
        }
    }

    private void showResponse(ApiResponseEvent event) {
        responseBody = event.getResponseBody();
        requestBody = event.getRequestBody();
        try {
            genericResponse = responseBody == null ? null : new Gson().fromJson(responseBody, GenericResponse.class);
        } catch (Exception e) {
            genericResponse = null;
        }
        if (event.getStan() != null) {
            stan = event.getStan();
        }
        switch (event.getStatus()) {
            case 1:
                showOutcome(getString(R.string.txn_result_success), Color.rgb(46, 125, 50), serverMessage(event));
                showSuccessDetails();
                break;
            case 5:
                showOutcome(getString(R.string.txn_result_pending), Color.rgb(239, 108, 0), serverMessage(event));
                break;
            case 6:
                showOutcome(getString(R.string.txn_result_rejected), Color.rgb(198, 40, 40), serverMessage(event));
                break;
            case 4:
                // type 4 is a WARN status from the server, or a network failure (timeout, no
                // connection) after which the same request may be sent again
                isTimeOut = event.isOffline();
                showOutcome(getString(R.string.txn_result_failed), Color.rgb(198, 40, 40), serverMessage(event));
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            default:
                showOutcome(getString(R.string.txn_result_failed), Color.rgb(198, 40, 40), serverMessage(event));
                retryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A screen that goes on from an insurance quote reads its number and the vehicle it was made
     * for: the manufacturer and model codes of the quote request.
     */
    private void putQuote(Intent intent) {
        try {
            intent.putExtra("quoteNumber", new JSONObject(responseBody).optString("quoteNumber", null));
            JSONObject vehicle = new JSONObject(requestBody).getJSONObject("request").getJSONObject("vehicleDetails");
            intent.putExtra("vehicleModel", vehicle.optString("model", null));
            intent.putExtra("vehicleManufacturer", vehicle.optString("manufacturer", null));
        } catch (Exception e) {
            // not the answer to a quote
        }
    }

    private void proceed() {
        if (ACTION_SHOW_PDF.equals(proceedAction)) {
            showPdf(responseBody, R.string.txn_result_receipt_saved);
        } else if (ACTION_VIEW_POLICY.equals(proceedAction)) {
            // the PDF of the policy paid for is asked for as the policy PDF screen asks, and kept when it comes
            GetPolicyPDFRequest pdfRequest = new GetPolicyPDFRequest();
            pdfRequest.getRequest().setPartnerId("AIG");
            InsurancePaymentResponse payment = responseBody == null ? null : new Gson().fromJson(responseBody, InsurancePaymentResponse.class);
            if (payment == null) {
                UXUtils.showMessage(this, getString(R.string.txn_result_no_info));
                return;
            }
            pdfRequest.getRequest().setProposalNumber(payment.getProposalNumber());
            try {
                showProgress();
                APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchPolicyPdf(pdfRequest);
            } catch (IOException e) {
                hideProgress();
                UXUtils.showMessage(this, e.getMessage());
            }
        } else if (ACTION_OPEN_ACTIVITY.equals(proceedAction)) {
            String activityName = getIntent().getStringExtra("ACTIVITY_NAME");
            try {
                Intent intent = new Intent(this, Class.forName(activityName));
                intent.putExtra("TXN", txnCode);
                intent.putExtra("RESPONSE", responseBody);
                putQuote(intent);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            } catch (ClassNotFoundException | NullPointerException e) {
                UXUtils.showMessage(this, e.getMessage());
            }
        } else {
            // the calling screen acts on the response itself
            Intent data = new Intent();
            data.putExtra("EXTRA_PROCEED_BUTTON_ACTION", proceedAction);
            data.putExtra("RESPONSE", responseBody);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showPdf(String body, int savedMessage) {
        byte[] pdf = pdfOfResponse(body);
        if (pdf != null) {
            savePdf(pdf, (txnCode != null ? txnCode : "policy") + "_" + System.currentTimeMillis() + ".pdf", savedMessage);
        }
    }

    /**
     * The Base64 PDF of a policy or receipt response ("policyPDF" or "receiptPDF"), or null.
     */
    private static byte[] pdfOfResponse(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            String pdf = json.optString("policyPDF", json.optString("receiptPDF", ""));
            return TextUtils.isEmpty(pdf) ? null : Base64.decode(pdf, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    private void handleReceiptResponse(ApiResponseEvent event) {
        if (event.getStatus() != 1) {
            UXUtils.showMessage(this, TextUtils.isEmpty(event.getMessage()) ? getString(R.string.txn_result_no_info) : event.getMessage());
            return;
        }
        byte[] pdf = pdfOfResponse(event.getResponseBody());
        if (pdf != null) {
            savePdf(pdf, "receipt_" + (stan != null ? stan : String.valueOf(System.currentTimeMillis())) + ".pdf", R.string.txn_result_receipt_saved);
        }
    }

    private void savePdf(byte[] pdf, String fileName, int savedMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StorePdf.getInstance().storePdf(pdf, this, fileName, "Fintrail", getString(savedMessage), true);
        } else {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Fintrail");
            folder.mkdirs();
            try (FileOutputStream outputStream = new FileOutputStream(new File(folder, fileName))) {
                outputStream.write(pdf);
                UXUtils.showMessage(this, getString(savedMessage));
            } catch (IOException e) {
                UXUtils.showMessage(this, e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (waitingForResponse) {
            setResult(RESULT_PROCESSING_IN_BACKGROUND);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
