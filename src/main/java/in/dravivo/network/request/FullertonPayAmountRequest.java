/*
 * Builds the body of a payment request. The wrapper holds one Request, which gathers agent
 * identity, depositor details, collection-officer metadata, an authentication value and the
 * amount. Callers populate Request and its two nested objects through setters, attach it to the
 * wrapper, and read the JSON from toString. Because toString uses a default Gson, @Expose has no
 * effect there: every non-null field, annotated or not, is printed, and annotated ones use their
 * @SerializedName keys.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullertonPayAmountRequest {
    private Request request;

    /**
     * Leaves request null; toString then prints {} because the default Gson omits null fields.
     */
    public FullertonPayAmountRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // A fresh default Gson applies no exclusion strategy. For a Request with agentId "A1" and
        // partnerId "P1", the output is {"request":{"agentId":"A1","partnerId":"P1"}}.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public FullertonPayAmountRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentId;
        private String agentName;
        private String shopName;


        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        @Expose
        @SerializedName("metaInformation")
        private MetaInformation metaInformation;

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose
        @SerializedName("agentHandleName")
        private String agentHandleName;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        /**
         * authValue sits directly on Request with no paired authType field. Any interpretation of
         * it rests with whoever reads the JSON.
         */
        @Expose
        @SerializedName("authValue")
        private String authValue;

        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;

        /**
         * Boxed Integer, so an unset amount is null and left out of the JSON rather than sent as
         * 0. Only whole numbers fit: 499 is allowed, 499.50 is not.
         */
        @Expose
        @SerializedName("transactionAmount")
        private Integer transactionAmount;


        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getShopName() {
            return shopName;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentHandleName() {
            return agentHandleName;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }


        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentHandleName(String agentHandleName) {
            this.agentHandleName = agentHandleName;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        /**
         * Extends the depositor id pair with depositorType and handleValue. It is a separate class
         * from FullertonAmountRequest's DepositorDetails even though three fields match, so values
         * must be copied field by field between them.
         */
        public static class DepositorDetails {

            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;

            @Expose
            @SerializedName("depositorType")
            private String depositorType;

            @Expose
            @SerializedName("depositorIdValue")
            private String depositorIdValue;

            @Expose
            @SerializedName("handleValue")
            private String handleValue;


            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorType() {
                return depositorType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorType(String depositorType) {
                this.depositorType = depositorType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Two officer details written as "collectionOfficerName" and
         * "collectionOfficerMobileNumber". Keeping the mobile number as a String preserves leading
         * zeros or a plus sign.
         */
        public static class MetaInformation {

            @Expose
            @SerializedName("collectionOfficerName")
            private String collectionOfficerName;

            @Expose
            @SerializedName("collectionOfficerMobileNumber")
            private String collectionOfficerMobileNumber;


            public String getCollectionOfficerName() {
                return collectionOfficerName;
            }

            public String getCollectionOfficerMobileNumber() {
                return collectionOfficerMobileNumber;
            }

            public void setCollectionOfficerName(String collectionOfficerName) {
                this.collectionOfficerName = collectionOfficerName;
            }

            public void setCollectionOfficerMobileNumber(String collectionOfficerMobileNumber) {
                this.collectionOfficerMobileNumber = collectionOfficerMobileNumber;
            }
        }
    }
}
