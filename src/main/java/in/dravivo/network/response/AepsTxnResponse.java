/*
 * Carries an AEPS transaction reply: date-time, balance, customer name, reference number, amount,
 * charges, refund status, Aadhaar reference code and whether the customer has to pay, all as
 * strings. toString renders the whole object as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class AepsTxnResponse extends GenericResponse {

    private String transactionDateTime;

    private String availableBalance;

    private String customerName;

    private String transactionRefNumber;

    /**
     * A string, not a boolean, so callers compare its text instead of testing it directly.
     */
    private String hasCustomerToPay;

    private String transactionAmount;

    private String transactionCharges;

    private String refundStatus;

    private String aadhaarRefCode;

    public String getAadhaarRefCode() {
        return aadhaarRefCode;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getHasCustomerToPay() {
        return hasCustomerToPay;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionCharges() {
        return transactionCharges;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }

    public void setAadhaarRefCode(String aadhaarRefCode) {
        this.aadhaarRefCode = aadhaarRefCode;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setHasCustomerToPay(String hasCustomerToPay) {
        this.hasCustomerToPay = hasCustomerToPay;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCharges(String transactionCharges) {
        this.transactionCharges = transactionCharges;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }


    /**
     * Builds a new Gson on each call and serializes every field of this object, including fields
     * inherited from GenericResponse. Under Gson's defaults null fields are left out, so an object
     * holding only customerName prints as {"customerName":"..."}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
