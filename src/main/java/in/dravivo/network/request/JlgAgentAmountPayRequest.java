/*
 * Models the nested JSON body of an agent payment call as plain objects. The outer wrapper owns
 * one Request, which carries the agent handle, auth value, amount and wallet type. That Request
 * also holds a DepositorDetails and a MetaInformation, and the MetaInformation in turn holds a
 * CollectionBatch. Callers build the leaf objects with the no-argument constructors and setters,
 * then attach them upward. Nothing is validated or defaulted, so any field left unset stays null,
 * and the @SerializedName values fix the JSON keys.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JlgAgentAmountPayRequest {

    /**
     * The single payload object; it stays null after the no-argument constructor until setRequest
     * or the other constructor supplies it.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Stores the given Request by reference, so later changes made through its setters still show
     * up in this wrapper.
     */
    public JlgAgentAmountPayRequest(Request request) {
        this.request = request;
    }

    public JlgAgentAmountPayRequest() {
    }

    /**
     * One collection batch, reached only through Request.MetaInformation. Its amount is an Integer
     * and its receipt count a String, so they go out as a JSON number and a JSON string
     * respectively.
     */
    public static class CollectionBatch {

        @Expose
        @SerializedName("batchId")
        private String batchId;
        /**
         * This JSON key starts with a capital I, unlike the other keys, and the accessors drop the
         * Is prefix (getCreditCardBatch/setCreditCardBatch). Renaming the field or accessors must
         * leave the annotation value untouched for the key to stay the same.
         */
        @Expose
        @SerializedName("IsCreditCardBatch")
        private Boolean IsCreditCardBatch;
        @Expose
        @SerializedName("paymentMode")
        private String paymentMode;
        /**
         * A boxed Integer, so null means no amount was set; it holds whole numbers only, and under
         * default settings Gson leaves null members out of the JSON.
         */
        @Expose
        @SerializedName("totalAmountOfTheBatch")
        private Integer totalAmountOfTheBatch;
        @Expose
        @SerializedName("totalCountOfReceipts")
        private String totalCountOfReceipts;

        public CollectionBatch() {

        }

        public String getBatchId() {
            return batchId;
        }

        public Boolean getCreditCardBatch() {
            return IsCreditCardBatch;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public Integer getTotalAmountOfTheBatch() {
            return totalAmountOfTheBatch;
        }

        public String getTotalCountOfReceipts() {
            return totalCountOfReceipts;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setCreditCardBatch(Boolean IsCreditCardBatch) {
            this.IsCreditCardBatch = IsCreditCardBatch;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setTotalAmountOfTheBatch(Integer totalAmountOfTheBatch) {
            this.totalAmountOfTheBatch = totalAmountOfTheBatch;
        }

        public void setTotalCountOfReceipts(String totalCountOfReceipts) {
            this.totalCountOfReceipts = totalCountOfReceipts;
        }
    }

    /**
     * Identifies the depositor by an id type and value, a depositor type and a handle value, each
     * a free string with no checks.
     */
    public static class DepositorDetails {

        @Expose
        @SerializedName("depositorIdType")
        private String depositorIdType;
        @Expose
        @SerializedName("depositorIdValue")
        private String depositorIdValue;
        @Expose
        @SerializedName("depositorType")
        private String depositorType;
        @Expose
        @SerializedName("handleValue")
        private String handleValue;
        /**
         * This flag is a String here, unlike the Boolean IsCreditCardBatch in CollectionBatch, so
         * whatever text the caller sets is sent as a JSON string.
         */
        @Expose
        @SerializedName("isCreditBatch")
        private String isCreditBatch;

        public DepositorDetails() {

        }

        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public String getDepositorType() {
            return depositorType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getIsCreditBatch() {
            return isCreditBatch;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }

        public void setDepositorType(String depositorType) {
            this.depositorType = depositorType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setIsCreditBatch(String isCreditBatch) {
            this.isCreditBatch = isCreditBatch;
        }
    }

    /**
     * Top-level fields of the payment. The amount travels as a String, so its format, such as
     * decimal places, is whatever the caller puts in.
     */
    public static class Request {

        @Expose
        @SerializedName("agentHandleName")
        private String agentHandleName;
        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
        @Expose
        @SerializedName("authValue")
        private String authValue;
        @Expose
        @SerializedName("metaInformation")
        private MetaInformation metaInformation;
        @Expose
        @SerializedName("partnerId")
        private String partnerId;
        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;
        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;
        private String agentId;
        private String agentName;
        private String shopName;

        public Request() {

        }

        public String getAgentHandleName() {
            return agentHandleName;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAuthValue() {
            return authValue;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentHandleName(String agentHandleName) {
            this.agentHandleName = agentHandleName;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setDepositorDetails(
                DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }


        /**
         * Nested inside Request, yet it refers to the outer CollectionBatch class. This gives the
         * JSON shape metaInformation.collectionBatch, alongside the collection officer's name and
         * mobile number.
         */
        public static class MetaInformation {

            @Expose
            @SerializedName("collectionBatch")
            private CollectionBatch collectionBatch;
            @Expose
            @SerializedName("collectionOfficerMobileNumber")
            private String collectionOfficerMobileNumber;
            @Expose
            @SerializedName("collectionOfficerName")
            private String collectionOfficerName;

            public MetaInformation() {

            }

            public CollectionBatch getCollectionBatch() {
                return collectionBatch;
            }

            public String getCollectionOfficerMobileNumber() {
                return collectionOfficerMobileNumber;
            }

            public String getCollectionOfficerName() {
                return collectionOfficerName;
            }

            public void setCollectionBatch(
                    CollectionBatch collectionBatch) {
                this.collectionBatch = collectionBatch;
            }

            public void setCollectionOfficerMobileNumber(String collectionOfficerMobileNumber) {
                this.collectionOfficerMobileNumber = collectionOfficerMobileNumber;
            }

            public void setCollectionOfficerName(String collectionOfficerName) {
                this.collectionOfficerName = collectionOfficerName;
            }

        }
    }
}
