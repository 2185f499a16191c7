/*
 * Parses a transaction status enquiry reply into the GenericResponse fields, one ActorDetails
 * object and a list of TxnDetail entries. Each value comes from the JSON key named in its
 * @SerializedName. Data moves one way, from JSON into these holders, and there is no logic beyond
 * getters and setters. Amounts, dates and statuses are not converted or checked; they stay as text
 * exactly as sent.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RazorPaySDKTxnStatusEnquiryResponse extends GenericResponse {
    @Expose
    @SerializedName("actorDetails")
    private ActorDetails actorDetails;
    /**
     * The default is null, so a reply without txnDetails makes getTxnDetails return null, while an
     * empty array gives an empty list. Handle both cases.
     */
    @Expose
    @SerializedName("txnDetails")
    private List<TxnDetail> txnDetails = null;

    /**
     * Returns the stored object itself, or null if the reply had no actorDetails.
     */
    public ActorDetails getActorDetails() {
        return actorDetails;
    }

    /**
     * Returns the live list, so sorting or removing entries changes this response.
     */
    public List<TxnDetail> getTxnDetails() {
        return txnDetails;
    }

    public void setActorDetails(ActorDetails actorDetails) {
        this.actorDetails = actorDetails;
    }

    public void setTxnDetails(List<TxnDetail> txnDetails) {
        this.txnDetails = txnDetails;
    }

    /**
     * Has the same three keys as the ActorDetails in RazorPayTransactionDetailsPendingResponse,
     * but the two are distinct types, so one cannot be assigned to the other. This one is also not
     * Serializable.
     */
    public class ActorDetails {

        /**
         * All three values stay as plain strings, and no pairing between handleType and
         * handleValue is enforced here.
         */
        @Expose
        @SerializedName("actorType")
        private String actorType;
        @Expose
        @SerializedName("handleType")
        private String handleType;
        @Expose
        @SerializedName("handleValue")
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

    }

    /**
     * Holds two separate references, dravivoReferenceNo and partnerReferenceNo, each filled from
     * its own JSON key. Matching against the wrong one finds nothing.
     */
    public class TxnDetail {
        @Expose
        @SerializedName("dravivoReferenceNo")
        private String dravivoReferenceNo;
        @Expose
        @SerializedName("partnerReferenceNo")
        private String partnerReferenceNo;
        /**
         * Amount and charge are strings, so parse them before any sum and expect null when a key
         * is missing.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;
        @Expose
        @SerializedName("transactionCharge")
        private String transactionCharge;
        /**
         * Stays in whatever text format the reply uses, since nothing here parses it into a date
         * type.
         */
        @Expose
        @SerializedName("transactionDate")
        private String transactionDate;
        @Expose
        @SerializedName("transactionMessage")
        private String transactionMessage;
        /**
         * There is no enum or normalization, so compare statuses by exact text, case included.
         */
        @Expose
        @SerializedName("transactionStatus")
        private String transactionStatus;
        /**
         * The type arrives as free text, like the status.
         */
        @Expose
        @SerializedName("transactionType")
        private String transactionType;

        public String getDravivoReferenceNo() {
            return dravivoReferenceNo;
        }

        public String getPartnerReferenceNo() {
            return partnerReferenceNo;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionCharge() {
            return transactionCharge;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionMessage() {
            return transactionMessage;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setDravivoReferenceNo(String dravivoReferenceNo) {
            this.dravivoReferenceNo = dravivoReferenceNo;
        }

        public void setPartnerReferenceNo(String partnerReferenceNo) {
            this.partnerReferenceNo = partnerReferenceNo;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionCharge(String transactionCharge) {
            this.transactionCharge = transactionCharge;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionMessage(String transactionMessage) {
            this.transactionMessage = transactionMessage;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

    }

}
