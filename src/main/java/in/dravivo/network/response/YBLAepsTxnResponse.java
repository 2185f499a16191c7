/*
 * Holds the result of a transaction on top of GenericResponse: customer name, reference codes,
 * amount, charges, available balance, date-time, a pay flag and a potential extra earning. All of
 * these are strings. Values are read and written through accessors, and toString gives the whole
 * object as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class YBLAepsTxnResponse extends GenericResponse {
    private String aadhaarRefCode;
    private String availableBalance;
    private String customerName;
    private String hasCustomerToPay;
    private String potentialExtraEarning;
    /**
     * Amounts, charges and balance are strings. Any sum such as amount plus charges needs parsing
     * first and must allow for null.
     */
    private String transactionAmount;
    private String transactionCharges;
    /**
     * No setter is defined for this field here, so code that fills the object through these
     * setters leaves it null.
     */
    private String transactionDateTime;
    private String transactionRefNumber;

    public String getAadhaarRefCode() {
        return this.aadhaarRefCode;
    }

    public String getAvailableBalance() {
        return this.availableBalance;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getHasCustomerToPay() {
        return this.hasCustomerToPay;
    }

    public String getPotentialExtraEarning() {
        return this.potentialExtraEarning;
    }

    public String getTransactionAmount() {
        return this.transactionAmount;
    }

    public String getTransactionCharges() {
        return this.transactionCharges;
    }

    public String getTransactionDateTime() {
        return this.transactionDateTime;
    }

    public String getTransactionRefNumber() {
        return this.transactionRefNumber;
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

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCharges(String transactionCharges) {
        this.transactionCharges = transactionCharges;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

    @Override
    public String toString() {
        // Each call builds a new Gson and serializes this object's fields, inherited ones
        // included. Under Gson's defaults, null fields are left out.
        return new Gson().toJson(this);
    }
}
