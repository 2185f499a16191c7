/*
 * Describes a balance-account reply with actor details, a list of transaction entries, and a
 * response list whose elements are this same type. A reply can therefore nest further replies,
 * each with its own actor and transactions. TxnDetail is static and can be built on its own, while
 * ActorDetails is an inner class tied to an enclosing response. toString serializes the whole tree
 * with a default Gson, descending into nested response lists to any depth.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManageBalanceAccountResponse extends GenericResponse implements Serializable {

    @SerializedName("actorDetails")
    @Expose
    private ActorDetails actorDetails;


    /**
     * Each element is a full ManageBalanceAccountResponse that may hold its own response list, so
     * JSON nested three levels gives three levels of objects. Code that walks it must recurse and
     * handle null at each level.
     */
    @SerializedName("response")
    @Expose
    private List<ManageBalanceAccountResponse> response;

    @Expose
    private List<TxnDetail> txnDetails = null;

    public ActorDetails getActorDetails() {
        return actorDetails;
    }

    public List<ManageBalanceAccountResponse> getResponse() {
        return response;
    }

    public List<TxnDetail> getTxnDetails() {
        return txnDetails;
    }

    public void setActorDetails(ActorDetails actorDetails) {
        this.actorDetails = actorDetails;
    }

    public void setResponse(List<ManageBalanceAccountResponse> response) {
        this.response = response;
    }

    public void setTxnDetails(List<TxnDetail> txnDetails) {
        this.txnDetails = txnDetails;
    }

    /**
     * Creates a Gson per call; nested responses and transaction entries appear in full in the
     * output, and null fields are left out.
     */
    @Override
    public String toString() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Static, so it can be created without a response instance, unlike ActorDetails. Amounts,
     * charges and dates are all Strings and must be parsed before any arithmetic.
     */
    public static class TxnDetail implements Serializable {

        @SerializedName("charges")
        @Expose
        private String charges;
        @SerializedName("dravivoReferenceNo")
        @Expose
        private String dravivoReferenceNo;
        @SerializedName("partnerReferenceNo")
        @Expose
        private String partnerReferenceNo;
        @SerializedName("settlementMode")
        @Expose
        private String settlementMode;
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;
        /**
         * charges and transactionCharge come from separate keys; nothing here links, compares or
         * sums them.
         */
        @SerializedName("transactionCharge")
        @Expose
        private String transactionCharge;
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;
        @SerializedName("transactionMessage")
        @Expose
        private String transactionMessage;
        @SerializedName("transactionPurpose")
        @Expose
        private String transactionPurpose;
        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;
        @SerializedName("transactionType")
        @Expose
        private String transactionType;

        /**
         * There is no no-arg constructor, so Gson does not run this one when parsing. It allocates
         * the object and sets every field from the JSON, dravivoReferenceNo included. Use it to
         * build an entry that holds only the reference number.
         */
        public TxnDetail(String dravivoReferenceNo) {
            this.dravivoReferenceNo = dravivoReferenceNo;
        }

        public String getCharges() {
            return charges;
        }

        public String getDravivoReferenceNo() {
            return dravivoReferenceNo;
        }

        public String getPartnerReferenceNo() {
            return partnerReferenceNo;
        }

        public String getSettlementMode() {
            return settlementMode;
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

        public String getTransactionPurpose() {
            return transactionPurpose;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setCharges(String charges) {
            this.charges = charges;
        }

        public void setDravivoReferenceNo(String dravivoReferenceNo) {
            this.dravivoReferenceNo = dravivoReferenceNo;
        }

        public void setPartnerReferenceNo(String partnerReferenceNo) {
            this.partnerReferenceNo = partnerReferenceNo;
        }

        public void setSettlementMode(String settlementMode) {
            this.settlementMode = settlementMode;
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

        public void setTransactionPurpose(String transactionPurpose) {
            this.transactionPurpose = transactionPurpose;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }

    /**
     * A non-static inner class, so code outside it must write response.new ActorDetails(). Java
     * serialization of an instance also writes the enclosing response it refers to.
     */
    public class ActorDetails implements Serializable {

        @SerializedName("actorType")
        @Expose
        private String actorType;
        @SerializedName("handleType")
        @Expose
        private String handleType;
        @SerializedName("handleValue")
        @Expose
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

}
