/*
 * Holds a pending-balance reply as one actor record and a list of transaction records, both
 * declared as inner classes here. The shape is close to ManageBalanceAccountResponse, but there is
 * no nested response list, no transactionCharge in the entries and no toString of its own. Its
 * inner types are separate classes, so its entries cannot be passed where the other file's
 * TxnDetail or ActorDetails is expected.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManageBalancePendingAPiResponse extends GenericResponse implements Serializable {

    @SerializedName("actorDetails")
    @Expose
    private ActorDetails actorDetails;
    /**
     * A missing txnDetails key leaves this null, not empty, so callers check before iterating.
     */
    @SerializedName("txnDetails")
    @Expose
    private List<TxnDetail> txnDetails = null;

    public ActorDetails getActorDetails() {
        return actorDetails;
    }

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
     * Non-static, so creating one in code needs an existing response, as in response.new
     * ActorDetails(); Java serialization of it also writes that response.
     */
    public class ActorDetails implements Serializable{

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

    /**
     * Also non-static, so each entry holds a hidden reference to its enclosing response, and
     * building a list by hand needs response.new TxnDetail() per entry. Every value, dates and
     * amounts included, is a String.
     */
    public class TxnDetail implements Serializable {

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
        /**
         * Parse the amount, for example with BigDecimal, before comparing or summing. As strings,
         * "100.50" sorts below "99".
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;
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
}
