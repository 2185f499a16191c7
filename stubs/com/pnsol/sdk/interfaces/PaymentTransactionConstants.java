// Stand-in for the PNSOL SDK constants interface com.pnsol.sdk.interfaces.PaymentTransactionConstants:
// the message codes the SDK sends to the app's Handler (msg.what).
package com.pnsol.sdk.interfaces;

public interface PaymentTransactionConstants {
    /** msg.obj: status text to show. */
    int DISPLAY_STATUS_MESSAGE = -2;
    /** msg.obj: error text. */
    int FAIL = -1;
    /** msg.obj: ICCTransactionResponse. */
    int TRANSACTION_APPROVED = 1001;
    int TRANSACTION_DECLINED = 1002;
    int TRANSACTION_APPROVED_OFFLINE = 1003;
    int TRANSACTION_DECLINED_OFFLINE = 1004;
    /** msg.obj: error text of the card reader. */
    int ERROR_MESSAGE = 1008;
    /** msg.obj: text. */
    int TRANSACTION_INITIATED = 1012;
    /** Activation or receipt sending succeeded. */
    int SUCCESS = 1018;
    /** Activation or receipt sending failed. */
    int FAILED = 1019;
    int NETWORK_ERROR = 1020;
    int TRANSACTION_FAILED = 1032;
    int TRANSACTION_PENDING = 1034;
}
