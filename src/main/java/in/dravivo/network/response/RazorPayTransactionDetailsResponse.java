/*
 * Maps a transaction-details JSON reply onto plain objects through Gson field reflection. The top
 * level holds one actor description, a list of transaction records and a list of further objects
 * of this same class, so a reply can nest to any depth. Every value, including amounts, charges
 * and dates, stays the string the server sent, and nothing here parses, checks or computes it. The
 * getters and setters only read and write fields, and toString turns the whole tree back into
 * JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RazorPayTransactionDetailsResponse extends GenericResponse implements Serializable {

    @Expose
    @SerializedName("actorDetails")
    private ActorDetails actorDetails;
    /**
     * Elements are of this same class, so each one may carry its own actorDetails, txnDetails and
     * a further response list. A missing key leaves the list null rather than empty.
     */
    @Expose
    @SerializedName("response")
    private List<RazorPayTransactionDetailsResponse> response;
    @Expose
    private List<TxnDetail> txnDetails = null;

    public ActorDetails getActorDetails() {
        return actorDetails;
    }

    public List<RazorPayTransactionDetailsResponse> getResponse() {
        return response;
    }

    public List<TxnDetail> getTxnDetails() {
        return txnDetails;
    }

    public void setActorDetails(ActorDetails actorDetails) {
        this.actorDetails = actorDetails;
    }

    public void setResponse(List<RazorPayTransactionDetailsResponse> response) {
        this.response = response;
    }

    public void setTxnDetails(List<TxnDetail> txnDetails) {
        this.txnDetails = txnDetails;
    }

    /**
     * Builds a new Gson on each call and emits the fields inherited from GenericResponse along
     * with the nested lists. Gson leaves out null fields by default, so an unset txnDetails does
     * not appear in the output at all.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Holds three handle strings describing the actor, copied as sent. Any absent key leaves its
     * field null.
     */
    public class ActorDetails implements Serializable {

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
     * One transaction record whose amount, charge and date are raw strings. A caller that sorts or
     * sums these must parse them and decide how to treat null or malformed values.
     */
    public class TxnDetail implements Serializable {

        @Expose
        @SerializedName("partnerReferenceNo")
        private String partnerReferenceNo;
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;
        @Expose
        @SerializedName("transactionCharge")
        private String transactionCharge;
        @Expose
        @SerializedName("transactionDate")
        private String transactionDate;
        @Expose
        @SerializedName("transactionMessage")
        private String transactionMessage;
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
