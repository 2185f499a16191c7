/*
 * Adds to GenericResponse a transaction's status, amount, balances and reference numbers, all kept
 * as text under JSON keys equal to the field names. @Expose affects only a Gson built to require
 * it, and such a Gson still includes all six fields.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

public class MposTransactionStatusEnquiryResponse extends GenericResponse {
    @Expose
    private String customerAvailableBalance;

    /**
     * Has no setter, so only deserialization can fill it.
     */
    @Expose
    private String partnerRRN;

    /**
     * Amounts and balances are strings, so they must be converted before comparing, because as
     * text "9.00" sorts after "10.00".
     */
    @Expose
    private String transactionAmount;

    @Expose
    private String transactionRefNumber;

    @Expose
    private String transactionStatus;

    @Expose
    private String walletBalance;

    public String getCustomerAvailableBalance() {
        return this.customerAvailableBalance;
    }

    public String getPartnerRRN() {
        return this.partnerRRN;
    }

    public String getTransactionAmount() {
        return this.transactionAmount;
    }

    public String getTransactionRefNumber() {
        return this.transactionRefNumber;
    }

    public String getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getWalletBalance() {
        return this.walletBalance;
    }

    public void setCustomerAvailableBalance(String customerAvailableBalance) {
        this.customerAvailableBalance = customerAvailableBalance;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }
}
