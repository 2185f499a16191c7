// Stand-in for the Mosambee SDK entry point com.mosambee.lib.MosCallback: takes the agent, the
// fields of a transaction and the signature view, runs the transaction on the card reader and
// calls the listener back on the main thread (onCommand for progress, onResult at the end). The
// reader (with the acquirer behind it) is whatever the test or the start connected with
// setTerminal; its answer is the transaction data JSON (responseCode, message,
// retrievalReferenceNumber, transactionStatus, ...).
package com.mosambee.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class MosCallback {

    /** The card reader and the acquirer answering for the card it reads. */
    public interface Terminal {
        /** Returns the transaction data, or null when no card was read. */
        JSONObject transact(String transactionType, String transactionId, double amount, double cashback,
                            Currency currency, String mobileNumber, String clientRefNo);
    }

    private static volatile Terminal terminal;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String userId;
    private String bankCode;
    private TransactionResult listener;
    private boolean internalUi;
    private View signatureView;
    private String transactionType;
    private String mobileNumber;
    private String accountNumber;
    private boolean aadhaarPay;
    private String billNumber;
    private String clientRefNo;
    private String paymentType;

    public MosCallback(Context context) {
        MoreFunListnerTemp.setContext(context);
    }

    public static void setTerminal(Terminal connected) {
        terminal = connected;
    }

    public void initialise(String userId, String bankCode, TransactionResult listener) {
        this.userId = userId;
        this.bankCode = bankCode;
        this.listener = listener;
    }

    public void setInternalUi(Context context, boolean internalUi) {
        this.internalUi = internalUi;
    }

    public void initializeSignatureView(View view, String penColor, String backgroundColor) {
        this.signatureView = view;
    }

    public void initialiseFields(String transactionType, String mobileNumber, String accountNumber, boolean aadhaarPay,
                                 String billNumber, String clientRefNo, String paymentType, String extra1, String extra2) {
        this.transactionType = transactionType;
        this.mobileNumber = mobileNumber;
        this.accountNumber = accountNumber;
        this.aadhaarPay = aadhaarPay;
        this.billNumber = billNumber;
        this.clientRefNo = clientRefNo;
        this.paymentType = paymentType;
    }

    public void processTransaction(final String transactionId, String invoiceId, final double amount,
                                   final double cashback, String description, final Currency currency) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                command("Connecting to card reader");
                Terminal reader = terminal;
                if (reader == null) {
                    result(new ResultData(false, "Card reader not connected", transactionId,
                            String.valueOf(amount), "{}"));
                    return;
                }
                command("Please swipe or insert the card");
                JSONObject data = reader.transact(transactionType, transactionId, amount, cashback, currency,
                        mobileNumber, clientRefNo);
                if (data == null) {
                    result(new ResultData(false, "No card was read", transactionId, String.valueOf(amount), "{}"));
                    return;
                }
                boolean success = "00".equals(data.optString("responseCode"));
                try {
                    if (!data.has("transactionId")) {
                        data.put("transactionId", transactionId);
                    }
                    if (!data.has("amount")) {
                        data.put("amount", String.valueOf(amount));
                    }
                } catch (JSONException ignored) {
                }
                result(new ResultData(success, data.optString("message", success ? "Approved" : "Declined"),
                        transactionId, String.valueOf(amount), data.toString()));
            }
        }, "mosambee-transaction").start();
    }

    private void command(final String command) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCommand(command);
                }
            }
        });
    }

    private void result(final ResultData data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(data);
                }
            }
        });
    }
}
