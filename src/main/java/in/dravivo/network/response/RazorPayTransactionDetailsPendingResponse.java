/*
 * Holds a reply that lists pending transactions: the GenericResponse fields, an ActorDetails
 * object and a list of TxnDetail entries, each parsed by Gson from the key in its @SerializedName.
 * Unlike the status-enquiry response, this class and both of its nested classes implement
 * Serializable. The whole object graph can therefore go through Java serialization as well as
 * JSON. Values are never converted; every amount, date and status stays a string.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or renaming a field changes it, and copies serialized before the change can no longer
 * be read.
 */
public class RazorPayTransactionDetailsPendingResponse extends GenericResponse implements Serializable {
    @Expose
    @SerializedName("actorDetails")
    private ActorDetails actorDetails;
    /**
     * The default is null, so a reply without txnDetails gives null from the getter rather than an
     * empty list.
     */
    @Expose
    @SerializedName("txnDetails")
    private List<TxnDetail> txnDetails = null;

    public ActorDetails getActorDetails() {
        return actorDetails;
    }

    /**
     * Returns the live list, so changes a caller makes to it alter this response.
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
     * An inner class, so serializing it also writes its hidden reference to the enclosing
     * response. That works because the outer class is Serializable too.
     */
    public class ActorDetails implements Serializable {
        @Expose
        @SerializedName("actorType")
        private String actorType;
        @Expose
        @SerializedName("handleType")
        private String handleType;
        /**
         * Kept as the raw string sent, with no check against handleType.
         */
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
     * Uses the same keys as the status-enquiry TxnDetail except dravivoReferenceNo, which is not
     * mapped here, so Gson drops that key if it is sent. The only reference kept for a pending
     * entry is partnerReferenceNo.
     */
    public class TxnDetail implements Serializable {


        @Expose
        @SerializedName("partnerReferenceNo")
        private String partnerReferenceNo;
        /**
         * Amount and charge are text, so parse them before arithmetic and allow for null when a
         * key is absent.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;
        @Expose
        @SerializedName("transactionCharge")
        private String transactionCharge;
        /**
         * Kept as text in the reply's own format, with no date parsing.
         */
        @Expose
        @SerializedName("transactionDate")
        private String transactionDate;
        @Expose
        @SerializedName("transactionMessage")
        private String transactionMessage;
        /**
         * Compare by exact text, since there is no enum behind this value.
         */
        @Expose
        @SerializedName("transactionStatus")
        private String transactionStatus;
        @Expose
        @SerializedName("transactionType")
        private String transactionType;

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

        /**
         * Setters only replace values, so a filled entry can be changed after parsing without any
         * validation.
         */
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
