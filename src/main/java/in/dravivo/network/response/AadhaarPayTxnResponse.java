/*
 * Response to an Aadhaar pay transaction, adding balances, transaction amount, date-time and
 * reference number to GenericResponse. Each value is kept as the raw string.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

public class AadhaarPayTxnResponse extends GenericResponse{


    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCustomerAvailableBalance() {
        return customerAvailableBalance;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }

    /**
     * Setters store values unchanged and do not check that they hold numbers.
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCustomerAvailableBalance(String customerAvailableBalance) {
        this.customerAvailableBalance = customerAvailableBalance;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

    @SerializedName("availableBalance")

    private String availableBalance;

    @SerializedName("customerAvailableBalance")
    private String customerAvailableBalance;

    @SerializedName("transactionAmount")
    private String transactionAmount;

    @SerializedName("transactionDateTime")
    private String transactionDateTime;

    @SerializedName("transactionRefNumber")
    private String transactionRefNumber;
}
