/*
 * Carries the result of an RBL AePS transaction as read from a JSON reply. It holds nine string
 * fields on top of what GenericResponse holds. Gson fills them by field name, since none carries
 * @SerializedName, and toString prints the object back as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class RBLAepsTxnResponse extends GenericResponse {

    /**
     * These field names are the JSON keys, so renaming a field stops Gson from filling it without
     * any error.
     */
    private String  aadhaarRefCode;
    /**
     * Balance and amounts stay as text, so callers must parse them and handle null when the key
     * was absent.
     */
    private String  availableBalance;
    private String  customerName;
    private String  hasCustomerToPay;
    /**
     * Like every field here it defaults to null until Gson or a setter fills it.
     */
    private String  potentialExtraEarning;
    private String  transactionAmount;
    private String  transactionCharges;
    private String  transactionDateTime;
    private String  transactionRefNumber;

    public RBLAepsTxnResponse() {
    }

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


    /**
     * Each call builds a fresh Gson and serializes every field, including inherited ones. Gson by
     * default leaves out null fields, so a partly filled response prints only the keys that were
     * set.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
