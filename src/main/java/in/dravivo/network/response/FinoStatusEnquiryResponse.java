/*
 * Maps a status-enquiry reply into flat string fields on top of GenericResponse, with no nested
 * types. toString turns the object back into JSON for logging.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinoStatusEnquiryResponse extends GenericResponse {

    /**
     * Compared as raw text. Nothing here limits or normalises the values it can hold.
     */
    @SerializedName("transactionStatus")
    @Expose
    private String transactionStatus;
    /**
     * The amount stays a string, so arithmetic needs parsing. For example, new
     * BigDecimal("150.50") keeps the exact decimal value, where a double could round it.
     */
    @SerializedName("txnAmount")
    @Expose
    private String txnAmount;
    /**
     * Stored unparsed, in whatever format the JSON uses.
     */
    @SerializedName("txnDateTime")
    @Expose
    private String txnDateTime;
    @SerializedName("txnType")
    @Expose
    private String txnType;
    @SerializedName("customerMsisdn")
    @Expose
    private String customerMsisdn;
    @SerializedName("transactionRefNumber")
    @Expose
    private String transactionRefNumber;

    public String getCustomerMsisdn() {
        return customerMsisdn;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setCustomerMsisdn(String customerMsisdn) {
        this.customerMsisdn = customerMsisdn;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    /**
     * Includes the inherited GenericResponse fields. Any null field is dropped from the output.
     */
    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }
}
