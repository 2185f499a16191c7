/*
 * String-only holder, on top of GenericResponse, for the result of one transaction. It carries
 * date-time, amount, charges, reference number, available balance, Aadhaar reference code, refund
 * status, customer name and two further fields. Values are kept exactly as given, with no numeric
 * parsing, and toString serialises the whole object, inherited fields included, to JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class AxisAepsTxnResponse extends GenericResponse {
    /**
     * Amounts, charges and balance are strings, so formatting and arithmetic belong to callers. A
     * value that was never supplied stays null.
     */
    private String transactionDateTime;
    private String transactionAmount;
    private String transactionCharges;
    private String transactionRefNumber;
    private String availableBalance;
    private String aadhaarRefCode;
    private String refundStatus;
    private String customerName;
    private String hasCustomerToPay;
    private String potentialExtraEarning;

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

    public String getPotentialExtraEarning() {
        return potentialExtraEarning;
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

    /**
     * No setter for this field exists in this class, so it is filled only by reflective mapping
     * such as Gson's, or it stays null.
     */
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

    public void setPotentialExtraEarning(String potentialExtraEarning) {
        this.potentialExtraEarning = potentialExtraEarning;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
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
     * Gson also walks the superclass, so fields declared in GenericResponse appear in the JSON
     * alongside these. Null fields are omitted.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
