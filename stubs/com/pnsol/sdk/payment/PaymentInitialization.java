// Stand-in for the PNSOL SDK class com.pnsol.sdk.payment.PaymentInitialization: runs a card
// transaction on the card reader and reports it to the app's Handler with the codes of
// PaymentTransactionConstants, and sends the receipt by SMS. The reader (with the acquirer behind
// it) is whatever the test or the start connected with setTerminal.
package com.pnsol.sdk.payment;

import android.content.Context;
import android.os.Handler;
import android.telephony.SmsManager;

import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.vo.response.ICCTransactionResponse;

public class PaymentInitialization {

    /** The card reader and the acquirer answering for the card it reads. */
    public interface Terminal {
        /** Returns the outcome of the transaction, or null when no card was read. */
        ICCTransactionResponse transact(String deviceName, String macAddress, String amount,
                                        String transactionType, String referenceNumber);
    }

    private static volatile Terminal terminal;

    private final Context context;

    public PaymentInitialization(Context context) {
        this.context = context;
    }

    public static void setTerminal(Terminal connected) {
        terminal = connected;
    }

    public void initiateTransaction(final Handler handler, final String deviceName, final String macAddress,
                                    final String amount, final String transactionType, String paymentMode,
                                    String customerMobile, String customerName, Double latitude, Double longitude,
                                    final String referenceNumber, Object extras, int communicationMode,
                                    String merchantReference, String merchantName, String remarks) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(handler, PaymentTransactionConstants.DISPLAY_STATUS_MESSAGE, "Connecting to " + deviceName);
                Terminal reader = terminal;
                if (reader == null) {
                    send(handler, PaymentTransactionConstants.ERROR_MESSAGE, "Card reader " + deviceName + " is not connected");
                    return;
                }
                send(handler, PaymentTransactionConstants.DISPLAY_STATUS_MESSAGE, "Please swipe or insert the card");
                ICCTransactionResponse response = reader.transact(deviceName, macAddress, amount, transactionType, referenceNumber);
                if (response == null) {
                    send(handler, PaymentTransactionConstants.TRANSACTION_FAILED, "No card was read");
                    return;
                }
                if (response.getReferenceNumber() == null) {
                    response.setReferenceNumber(referenceNumber);
                }
                if (response.getAmount() == 0 && amount != null && !amount.isEmpty()) {
                    try {
                        response.setAmount(Double.parseDouble(amount));
                    } catch (NumberFormatException ignored) {
                    }
                }
                boolean approved = "00".equals(response.getResponseCode());
                send(handler, approved ? PaymentTransactionConstants.TRANSACTION_APPROVED
                        : PaymentTransactionConstants.TRANSACTION_DECLINED, response);
            }
        }, "pnsol-transaction").start();
    }

    /** Sends the receipt text to the customer's mobile by SMS; FAILED when it cannot be sent. */
    public void sendSMSEmail(Handler handler, String referenceNumber, String mobileNumber, String email,
                             String customerName, String transactionType) {
        if (mobileNumber == null || !mobileNumber.matches("[0-9]{10}")) {
            send(handler, PaymentTransactionConstants.FAILED, "No valid mobile number");
            return;
        }
        String text = "Dear " + customerName + ", your " + transactionType + " transaction ref " + referenceNumber
                + " is complete.";
        try {
            SmsManager smsManager = context.getSystemService(SmsManager.class);
            if (smsManager == null) {
                smsManager = SmsManager.getDefault();
            }
            smsManager.sendTextMessage(mobileNumber, null, text, null, null);
            send(handler, PaymentTransactionConstants.SUCCESS, text);
        } catch (RuntimeException e) {
            send(handler, PaymentTransactionConstants.FAILED, e.getMessage());
        }
    }

    private static void send(Handler handler, int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
