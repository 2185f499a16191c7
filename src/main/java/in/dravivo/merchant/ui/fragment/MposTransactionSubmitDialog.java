/*
 * Shows a card-reader dialog that checks the amount, starts a payment-SDK transaction and passes
 * its outcome to the hosting activity. onCreate copies the launch arguments into fields.
 * onViewCreated binds the views and, on a retry launch, connects at once; otherwise the OK button
 * calls startDeviceConnection. The SDK posts its results to the handler, which records each status
 * in a shared trail, switches the dialog between its swipe and error layouts, and hands a final
 * response once to the host through setMposCallback. Each stage also pushes an analytics event
 * carrying the reference number, the amounts and the trail.
 */
package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.payment.PaymentInitialization;
import com.pnsol.sdk.vo.response.ICCTransactionResponse;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;

import java.util.HashMap;

import unnamed.MposCallback;
import unnamed.AnalyticsTracker;

public class MposTransactionSubmitDialog extends DialogFragment implements PaymentTransactionConstants, View.OnClickListener {

    /**
     * Selectors for setDialogContent; any value other than these three falls to the default branch
     * and leaves the views unchanged.
     */
    private final static int DEVICE_CHECK = 1;
    private final static int SWIPE_CARD = 2;
    private final static int DEVICE_ERROR = 3;
    private MposCallback mposCallback;
    /**
     * Text shown in the error layout and passed to onRetryMpos; it stays "N/A" until the SDK or a
     * local check sets it.
     */
    private String deviceError = "N/A";
    private TextView cancelTextView;
    private TextView okTextView;
    private LinearLayout proceedLinearLayout;
    private TextView mainText;
    private ImageView mainIcon;
    private TextView retryTextView;
    /**
     * Read with getDouble, so an absent key gives 0.0 rather than null.
     */
    private Double latitude, longitude;
    private String transactionTypeSdk;
    private String txnTypeCleverTap;
    private String transactionReferenceNo;
    private String amount;
    private String customerMobile;
    private String customerName;
    private String transactionType;
    private String deviceMACAddress;
    private String deviceName;
    private int deviceCommMode;
    /**
     * Comma-separated log of every status seen during one attempt. It is created in onCreate, so
     * the handler relies on onCreate having run, and it is cleared only on retry.
     */
    private StringBuilder handlerStatusTrail;
    /**
     * Maps a reference number to its expected amount; isAmountMismatch uses it before a withdrawal
     * or POS transaction may start.
     */
    private HashMap<String, String> refNumAndAmountMapping;
    /**
     * Guards setMposCallback so the host receives only the first final response, even if the SDK
     * sends several result messages.
     */
    private boolean mposCallbackDone = false;
    private boolean isRetry = false;
    private String clientRefNo;
    private String amountFromInitiateApi;

    
    /**
     * The no-argument Handler uses the looper of the thread that built the fragment, and
     * initiateDeviceConnection passes this handler to the SDK, so all SDK results arrive here.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is an SDK result code, and msg.obj is either an ICCTransactionResponse or a
            // String depending on the code, which is why several branches cast inside try blocks.
            switch (msg.what) {
                // device error reported by the SDK
                case 1008:
                    // Shows the SDK text in the red error layout and logs the trail so far; this
                    // path does not notify the host, so the user must retry or cancel.
                    deviceError = (String) msg.obj;
                    setDialogContent(DEVICE_ERROR);
                    addStatusTrail(deviceError);
                    sendMicroAtmHandlerEventToCleverTap(txnTypeCleverTap, transactionReferenceNo, handlerStatusTrail.toString());
                    break;

                // Codes 1001 and 1003 take the response's own status, or "APPROVED" when it has
                // none.
                case 1001:
                case 1003:
                    ICCTransactionResponse responseApproved = (ICCTransactionResponse) msg.obj;
                    String successStatus = responseApproved.getTransactionStatus() != null ? responseApproved.getTransactionStatus() : "APPROVED";
                    setMposCallback(responseApproved, successStatus);
                    break;

                // Same handling as above, with "DECLINED" as the fallback label.
                case 1002:
                case 1004:
                    ICCTransactionResponse responseDenied = (ICCTransactionResponse) msg.obj;
                    String deniedStatus = responseDenied.getTransactionStatus() != null ? responseDenied.getTransactionStatus() : "DECLINED";
                    setMposCallback(responseDenied, deniedStatus);
                    break;

                case 1032:
                    // If obj is not a response (ClassCastException) or is null
                    // (NullPointerException on getTransactionStatus), the host still receives a
                    // null response with status "FAIL".
                    try {
                        ICCTransactionResponse responseFailed = (ICCTransactionResponse) msg.obj;
                        String failedStatus = responseFailed.getTransactionStatus() != null ? responseFailed.getTransactionStatus() : "FAIL";
                        setMposCallback(responseFailed, failedStatus);
                    } catch (Exception e) {
                        setMposCallback(null, "FAIL");
                    }
                    break;

                // Informational only: shown as a toast and not added to the trail.
                case 1012:
                    if (getContext() != null)
                        Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;

                case 1034:
                case 1020:
                    // 1034 is labelled TRANSACTION_PENDING and 1020 NETWORK_ERROR. A null obj
                    // passes the cast and reaches the host as a null response with that label; a
                    // String obj fails the cast, and its text becomes the status instead.
                    try {
                        ICCTransactionResponse pendingResponse = (ICCTransactionResponse) msg.obj;
                        String pendingStatus = msg.what == 1034 ? "TRANSACTION_PENDING" : "NETWORK_ERROR";
                        setMposCallback(pendingResponse, pendingStatus);
                    } catch (Exception e) {
                        String pendingNetworkStatus = (String) msg.obj;
                        setMposCallback(null, pendingNetworkStatus);
                    }
                    break;

                // Handled exactly like 1008.
                case -1:
                    deviceError = (String) msg.obj;
                    setDialogContent(DEVICE_ERROR);
                    addStatusTrail(deviceError);
                    sendMicroAtmHandlerEventToCleverTap(txnTypeCleverTap, transactionReferenceNo, handlerStatusTrail.toString());
                    break;

                // display status text from the SDK
                case -2:
                    // Text containing "initiated" or "swipe" also raises the matching analytics
                    // event in sendDisplayStatusToCleverTap.
                    String displayStatus = (String) msg.obj;
                    if (getContext() != null)
                        Toast.makeText(getContext(), displayStatus, Toast.LENGTH_SHORT).show();
                    addStatusTrail(displayStatus);
                    sendDisplayStatusToCleverTap(txnTypeCleverTap, transactionReferenceNo, displayStatus);
                    break;

                default:
                    // For any other code, a String obj is toasted and added to the trail, while a
                    // response object is ignored here and never reaches the host.
                    if (!(msg.obj instanceof ICCTransactionResponse)) {
                        String microAtmError = (String) msg.obj;
                        if (getContext() != null)
                            Toast.makeText(getContext(), microAtmError, Toast.LENGTH_SHORT).show();
                        addStatusTrail(microAtmError);
                    }
            }
        }
    };


    /**
     * Returns early when the fragment is detached or its activity is finishing, because
     * getResources and the views cannot be used safely then; SDK messages that arrive after
     * dismissal therefore change nothing on screen.
     */
    private void setDialogContent(int typeOfContent) {
        if (!isAdded() || getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        // SWIPE_CARD hides the button row with INVISIBLE, so the row keeps its space. DEVICE_ERROR
        // replaces OK with Retry, and DEVICE_CHECK does the reverse.
        switch (typeOfContent) {
            case DEVICE_CHECK:
                mainText.setText(R.string.card_reader_on_off_message);
                mainText.setTextColor(getResources().getColor(R.color.black_primary_text_color));
                mainIcon.setImageResource(R.drawable.ic_calculator);
                retryTextView.setVisibility(View.GONE);
                okTextView.setVisibility(View.VISIBLE);
                proceedLinearLayout.setVisibility(View.VISIBLE);
                break;

            case SWIPE_CARD:
                mainText.setText(R.string.please_swipe_your_card);
                mainText.setTextColor(getResources().getColor(R.color.black_primary_text_color));
                mainIcon.setImageResource(R.drawable.ic_card_blue);
                proceedLinearLayout.setVisibility(View.INVISIBLE);
                break;

            case DEVICE_ERROR:
                mainText.setText(deviceError);
                mainText.setTextColor(getResources().getColor(R.color.dark_red));
                mainIcon.setImageResource(R.drawable.ic_warning_circle_red);
                okTextView.setVisibility(View.GONE);
                retryTextView.setVisibility(View.VISIBLE);
                proceedLinearLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        switch (typeOfContent) {
            case DEVICE_CHECK:
                mainText.setText(R.string.card_reader_on_off_message);
                mainText.setTextColor(getResources().getColor(R.color.black_primary_text_color));
                mainIcon.setImageResource(R.drawable.ic_calculator);
                retryTextView.setVisibility(View.GONE);
                okTextView.setVisibility(View.VISIBLE);
                proceedLinearLayout.setVisibility(View.VISIBLE);
                break;

            case SWIPE_CARD:
                mainText.setText(R.string.please_swipe_your_card);
                mainText.setTextColor(getResources().getColor(R.color.black_primary_text_color));
                mainIcon.setImageResource(R.drawable.ic_card_blue);
                proceedLinearLayout.setVisibility(View.INVISIBLE);
                break;

            case DEVICE_ERROR:
                mainText.setText(deviceError);
                mainText.setTextColor(getResources().getColor(R.color.dark_red));
                mainIcon.setImageResource(R.drawable.ic_warning_circle_red);
                okTextView.setVisibility(View.GONE);
                retryTextView.setVisibility(View.VISIBLE);
                proceedLinearLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Runs from the OK button and from a retry launch. For withdrawal or POS transactions the
     * amount must match this reference's entry in the mapping. Otherwise the generic error string
     * is shown and the SDK is never called. Example: mapping {R1 -> "500"} with amount "500"
     * passes, but "500.00" fails, because the comparison is on the text.
     */
    private void startDeviceConnection() {
        if (isWithdrawalPosTxn() && isAmountMismatch()) {
            deviceError = getActivity().getResources().getString(R.string.error_msg);
            setDialogContent(DEVICE_ERROR);
            return;
        }
        setDialogContent(SWIPE_CARD);
        initiateDeviceConnection(deviceMACAddress);
    }

    /**
     * The request event is pushed before the SDK call, so it is recorded even if the call throws.
     * A RuntimeException here shows the error layout, and an exception with no message displays
     * the text "null". Results that arrive later come through the handler.
     */
    private void initiateDeviceConnection(String macAddress) {
        try {
            sendMicroAtmSdkRequestToCleverTap(txnTypeCleverTap, transactionReferenceNo, amount);
            PaymentInitialization paymentInitialization = new PaymentInitialization(getContext());
            paymentInitialization.initiateTransaction(handler, deviceName, macAddress, amount, transactionTypeSdk, "POS", customerMobile,
                    customerName, latitude, longitude, transactionReferenceNo, null, deviceCommMode, transactionReferenceNo, "Demo Retailer", "");
        } catch (RuntimeException ex) {
            deviceError = String.valueOf(ex.getMessage());
            setDialogContent(DEVICE_ERROR);
            addStatusTrail(deviceError);
        }
    }

    /**
     * A missing map or a missing entry counts as a mismatch, so the transaction is blocked. The
     * comparison ignores case but not number formatting.
     */
    private boolean isAmountMismatch() {
        if (refNumAndAmountMapping == null) return true;

        String amountForReferenceNo = refNumAndAmountMapping.get(transactionReferenceNo);
        if (amountForReferenceNo == null) return true;

        return !amount.equalsIgnoreCase(amountForReferenceNo);
    }

    /**
     * True for the two types that need the amount check, matched regardless of case; a null type
     * matches neither.
     */
    private boolean isWithdrawalPosTxn() {
        return (transactionType != null && transactionType.equalsIgnoreCase("WITHDRAWAL")) ||
                (transactionType != null && transactionType.equalsIgnoreCase("POS_TRANSACTION"));
    }

    /**
     * Fails at attach time with a ClassCastException when the host activity does not implement
     * MposCallback, since every outcome is delivered through it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mposCallback = (MposCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only closes the dialog and sends nothing to the host.
            case R.id.tv_cancel:
                this.dismiss();
                break;

            case R.id.tv_ok:
                startDeviceConnection();
                break;

            // Reports the last error to the host through onRetryMpos, then closes this dialog.
            case R.id.tv_retry:
                onRetryTransaction();
                this.dismiss();
                break;
        }
    }

    private void onRetryTransaction() {
        // The trail is cleared before the host is notified, so its length is zero by the time
        // onRetryMpos runs.
        handlerStatusTrail.setLength(0);
        mposCallback.onRetryMpos(deviceError);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments, or a reference number that is null, empty or the literal text "null",
        // only show a message. Creation continues either way.
        if (getArguments() != null) {
            deviceMACAddress = getArguments().getString("macAddress");
            deviceName = getArguments().getString("devicename");
            deviceCommMode = getArguments().getInt("transactionmode", 0);
            transactionType = getArguments().getString("TRANSACTION_TYPE_DRAVIVO");
            transactionTypeSdk = getArguments().getString("transactionType");
            txnTypeCleverTap = getArguments().getString("TRANSACTION_TYPE_CLEVERTAP");
            transactionReferenceNo = getArguments().getString("REFERENCE_NO");
            amount = getArguments().getString("AMOUNT");
            customerMobile = getArguments().getString("CUSTOMER_MOBILE");
            customerName = getArguments().getString("CUSTOMER_NAME");
            latitude = getArguments().getDouble("LATITUDE");
            longitude = getArguments().getDouble("LONGITUDE");
            isRetry = getArguments().getBoolean("EXTRA_RETRY", false);
            clientRefNo = getArguments().getString("CLIENT_REF_NO");
            amountFromInitiateApi= getArguments().getString("Amount From Initiate Response");
            // Unchecked cast of a serialized map; if the extra is absent this is null, and
            // isAmountMismatch then blocks withdrawal and POS transactions.
            refNumAndAmountMapping = (HashMap<String, String>) getArguments().getSerializable("BUNDLE_TRANSACTION_REF_AMOUNT");
        } else {
            if (getContext() != null)
                UXUtils.showMessage(getContext(), "Form data is not available", Toast.LENGTH_LONG);
        }

        if (transactionReferenceNo == null || transactionReferenceNo.equalsIgnoreCase("null") || transactionReferenceNo.equalsIgnoreCase("")) {
            if (getContext() != null)
                UXUtils.showMessage(getContext(), "Reference no. is not available", Toast.LENGTH_LONG);
        }
        // Created after both branches, so it exists whether or not arguments were supplied.
        handlerStatusTrail = new StringBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Back press may close the dialog, but setCanceledOnTouchOutside(false) stops a touch
        // outside the window from dismissing it.
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.mpos_transaction_dialog, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        // Fixed window size in pixels, centred on screen.
        window.setLayout(400, 400);
        window.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views must be bound before startDeviceConnection runs below, since
        // setDialogContent writes to them.
        mainText = getView().findViewById(R.id.tv_main_text);
        mainIcon = getView().findViewById(R.id.img_view_icon);

        proceedLinearLayout = (LinearLayout) view.findViewById(R.id.ll_ok_cancel);
        cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);
        okTextView = (TextView) view.findViewById(R.id.tv_ok);
        retryTextView = (TextView) view.findViewById(R.id.tv_retry);

        cancelTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
        retryTextView.setOnClickListener(this);

        // A retry launch connects without waiting for OK. A first launch keeps the inflated layout
        // until the user taps OK.
        if (isRetry) startDeviceConnection();
    }

    /**
     * Every final status is added to the trail, but only the first call sends the handler event
     * and delivers the response; later results are logged and dropped. The SDK amount comes from
     * the response, or is "N/A" when the response is null.
     */
    private void setMposCallback(ICCTransactionResponse iccTransactionResponse, String status) {
        addStatusTrail(status);
        String sdkAmount = iccTransactionResponse != null ? String.valueOf(iccTransactionResponse.getAmount()) : "N/A";
        if (!mposCallbackDone) {
            sendMicroAtmHandlerEventToCleverTap(txnTypeCleverTap, transactionReferenceNo, handlerStatusTrail.toString(), sdkAmount);
            mposCallback.onSuccessResponseReceive(iccTransactionResponse);
            mposCallbackDone = true;
        }
    }

    private void addStatusTrail(String status) {
        // Appends the status and a separator. Example: "Swipe card" followed by "APPROVED" gives
        // "Swipe card, APPROVED, ", and a null status appears as "null".
        handlerStatusTrail.append(status).append(", ");
    }

    /**
     * Pushes an event only when the lowercased text contains "initiated", checked first, or
     * "swipe"; any other text sends nothing.
     */
    private void sendDisplayStatusToCleverTap(String txnTypeCleverTap, String transactionRefNo, String displayStatus) {
        HashMap<String, Object> prodView = new HashMap<>();
        prodView.put("Transaction Id", transactionRefNo);
        prodView.put("Transaction Type", txnTypeCleverTap);
        prodView.put("Partner", "EQUITAS");
        prodView.put("Client Reference Number",clientRefNo);
        prodView.put("Transaction Value",amount);
        prodView.put("Amount From Initiate Response",amountFromInitiateApi);

        if (displayStatus.toLowerCase().contains("initiated")) {
            AnalyticsTracker.pushEvent("MATM Transaction Initiated", prodView);
        } else if (displayStatus.toLowerCase().contains("swipe")) {
            AnalyticsTracker.pushEvent("MATM Card Swipe Inititated", prodView);
        }
    }

    /**
     * Pushed once for each SDK call attempt, with the amount passed in as the transaction value.
     */
    private void sendMicroAtmSdkRequestToCleverTap(String txnTypeCleverTap, String transactionRefNo, String sdkAmount) {
        HashMap<String, Object> prodView = new HashMap<>();
        prodView.put("Transaction Id", transactionRefNo);
        prodView.put("Transaction Type", txnTypeCleverTap);
        prodView.put("Partner", "EQUITAS");
        prodView.put("Client Reference Number",clientRefNo);
        prodView.put("Transaction Value",sdkAmount);
        prodView.put("Amount From Initiate Response",amountFromInitiateApi);
        AnalyticsTracker.pushEvent("MATM Partner SDK Request", prodView);
    }

    /**
     * For error paths that have no response object; the SDK amount is reported as "N/A".
     */
    private void sendMicroAtmHandlerEventToCleverTap(String txnTypeCleverTap, String transactionRefNo, String handlerStatusTrail) {
        sendMicroAtmHandlerEventToCleverTap(txnTypeCleverTap, transactionRefNo, handlerStatusTrail, "N/A");
    }

    /**
     * The transaction value is the requested amount, and the SDK amount comes from the response,
     * so the two appear side by side in the same event.
     */
    private void sendMicroAtmHandlerEventToCleverTap(String txnTypeCleverTap, String transactionRefNo, String handlerStatusTrail, String sdkAmount) {
        HashMap<String, Object> prodView = new HashMap<>();
        prodView.put("Transaction Id", transactionRefNo);
        prodView.put("Transaction Type", txnTypeCleverTap);
        prodView.put("Partner", "EQUITAS");
        prodView.put("SDK Status Trail", handlerStatusTrail);
        prodView.put("Client Reference Number",clientRefNo);
        prodView.put("Transaction Value",amount);
        prodView.put("Amount From SDK",sdkAmount);
        prodView.put("Amount From Initiate Response",amountFromInitiateApi);
        AnalyticsTracker.pushEvent("MATM Handler Event", prodView);
    }


}
