// Stand-in for the Mosambee SDK result com.mosambee.lib.ResultData: whether the transaction
// succeeded, why, its ids and amount, and the transaction data as a JSON string.
package com.mosambee.lib;

public class ResultData {

    private final boolean result;
    private final String reason;
    private final String transactionId;
    private final String amount;
    private final String transactionData;

    public ResultData(boolean result, String reason, String transactionId, String amount, String transactionData) {
        this.result = result;
        this.reason = reason;
        this.transactionId = transactionId;
        this.amount = amount;
        this.transactionData = transactionData;
    }

    public boolean getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransactionData() {
        return transactionData;
    }

    @Override
    public String toString() {
        return "ResultData{result=" + result + ", reason='" + reason + "', transactionId='" + transactionId
                + "', amount='" + amount + "', transactionData=" + transactionData + "}";
    }
}
