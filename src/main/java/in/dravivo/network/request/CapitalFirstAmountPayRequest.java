/*
 * Gson data model for a payment request body: an outer wrapper holds one Request, which carries
 * partner and agent handles, an amount, a wallet type, an auth value, a DepositorDetails and a
 * MetaInformation. Callers fill the nested objects through setters, then attach the Request with
 * setRequest or the one-argument constructor. Nothing here validates, copies or defaults a value.
 * The class has no toString, so the JSON it becomes depends on the Gson instance or HTTP layer
 * that receives it.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapitalFirstAmountPayRequest {
    /**
     * The single payload object, written under the key "request". It stays null if the no-argument
     * constructor is used and setRequest is never called, and a default Gson then omits the key.
     */
    private Request request;

    /**
     * Lets Gson or a caller create an empty wrapper and fill it later through setRequest.
     */
    public CapitalFirstAmountPayRequest(){}
    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public CapitalFirstAmountPayRequest(Request request) {
        this.request = request;
    }


    /**
     * Each field is a String or nested object passed through unchanged, so amounts and flags must
     * already be formatted as text. For example, transactionAmount "250.00" goes out as the JSON
     * string "250.00", not as a number.
     */
    public static class Request{
        private String agentId;
        private String shopName;
        private String agentName;

           @Expose
        @SerializedName("partnerId")
        private String partnerId;
           @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
           @Expose
        @SerializedName("agentHandleName")
        private String agentHandleName;
           /**
            * Resolves to the DepositorDetails declared at the bottom of this file as a static
            * member of the outer class, not to a class nested in Request.
            */
           @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;
           @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;
           @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;
           /**
            * Serialized exactly as the caller sets it; this class applies no encoding to it.
            */
           @Expose
        @SerializedName("authValue")
        private String authValue;
           @Expose
        @SerializedName("metaInformation")
        private MetaInformation metaInformation;

        public String getAgentId() {
            return agentId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentHandleName() {
            return agentHandleName;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentHandleName(String agentHandleName) {
            this.agentHandleName = agentHandleName;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }
        /**
         * Nested inside Request and reached only through metaInformation. Both values are
         * free-form strings written under keys equal to their field names.
         */
        public static class MetaInformation{
            @Expose
            @SerializedName("collectionOfficerMobileNumber")
            private String collectionOfficerMobileNumber;
            @Expose
            @SerializedName("collectionOfficerName")
            private String collectionOfficerName;

            public String getCollectionOfficerMobileNumber() {
                return collectionOfficerMobileNumber;
            }

            public String getCollectionOfficerName() {
                return collectionOfficerName;
            }

            public void setCollectionOfficerMobileNumber(String collectionOfficerMobileNumber) {
                this.collectionOfficerMobileNumber = collectionOfficerMobileNumber;
            }

            public void setCollectionOfficerName(String collectionOfficerName) {
                this.collectionOfficerName = collectionOfficerName;
            }
        }

    }

    /**
     * Static member of the outer class, used by Request.depositorDetails. Besides the three
     * identity strings it has handleValue and isCreditBatch, which the DepositorDetails in
     * CapitalFirstAmountRequest and CapitalFirstConsumerPlanApiRequest lack.
     */
    public static class DepositorDetails{

        @Expose
        @SerializedName("depositorType")
        private String depositorType;
        @Expose
        @SerializedName("depositorIdValue")
        private String depositorIdValue;
        @Expose
        @SerializedName("depositorIdType")
        private String depositorIdType;
        @Expose
        @SerializedName("handleValue")
        private String handleValue;
        /**
         * Kept as a String rather than a boolean, so the JSON carries a quoted value such as
         * "true". Under default Gson settings, null leaves the key out.
         */
        @Expose
        @SerializedName("isCreditBatch")
        private String isCreditBatch;

        public  String getDepositorIdType() {
            return depositorIdType;
        }

        public  String getDepositorIdValue() {
            return depositorIdValue;
        }

        public  String getDepositorType() {
            return depositorType;
        }

        public  String getHandleValue() {
            return handleValue;
        }

        public  String getIsCreditBatch() {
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
}
