// Stand-in for the PNSOL SDK response com.pnsol.sdk.vo.response.ICCTransactionResponse: the outcome
// of a card transaction as the SDK hands it to the app.
package com.pnsol.sdk.vo.response;

import java.io.Serializable;

public class ICCTransactionResponse implements Serializable {

    private String transactionStatus;
    private String responseCode;
    private String responseMessage;
    private String rrn;
    private String referenceNumber;
    private double amount;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
