/*
 * Models a JSON payload with an outer wrapper around one Request. That Request holds agent, auth
 * and partner strings, an Integer amount, and nested DepositorDetails and MetaInformation objects,
 * both declared inside Request. Callers fill and attach the nested objects through setters, then
 * hand the Request to the constructor or setRequest. toString yields the JSON through a fresh
 * Gson, and null fields are left out, so only the values that were set appear.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CRPFDonationRequest {

    private Request request;

    public CRPFDonationRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public CRPFDonationRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("agentHandleName")
        private String agentHandleName;

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        /**
         * authValue sits directly on Request here, while BuyGoldPayRequest keeps its auth fields
         * inside its payer and payee objects.
         */
        @Expose
        @SerializedName("authValue")
        private String authValue;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        /**
         * Unlike the String amounts in the gold payloads, this is an Integer: it serializes as a
         * bare JSON number (500, not "500"), cannot hold fractions, and is omitted while null.
         */
        @Expose
        @SerializedName("transactionAmount")
        private Integer transactionAmount;

        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        @Expose
        @SerializedName("metaInformation")
        private MetaInformation metaInformation;

        public String getAgentHandleName() {
            return agentHandleName;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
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

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentHandleName(String agentHandleName) {
            this.agentHandleName = agentHandleName;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        /**
         * Nested inside Request, unlike BuyGoldCatlg's DepositorDetails, which sits beside its
         * Request. The two are separate classes, and this one adds the depositorName, depositorPAN
         * and handleValue keys.
         */
        public static class DepositorDetails {

            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;

            @Expose
            @SerializedName("depositorIdValue")
            private String depositorIdValue;

            @Expose
            @SerializedName("depositorName")
            private String depositorName;

            /**
             * The JSON key keeps its capitals exactly as "depositorPAN"; Gson matches keys
             * case-sensitively, so a differently cased key would not bind to this field on
             * deserialization.
             */
            @Expose
            @SerializedName("depositorPAN")
            private String depositorPAN;

            @Expose
            @SerializedName("depositorType")
            private String depositorType;

            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public String getDepositorName() {
                return depositorName;
            }

            public String getDepositorPAN() {
                return depositorPAN;
            }

            public String getDepositorType() {
                return depositorType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setDepositorName(String depositorName) {
                this.depositorName = depositorName;
            }

            public void setDepositorPAN(String depositorPAN) {
                this.depositorPAN = depositorPAN;
            }

            public void setDepositorType(String depositorType) {
                this.depositorType = depositorType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Sent under "metaInformation" as a single object with two string keys, in contrast to the
         * metaData array used by BuyGoldPayRequest.
         */
        public static class MetaInformation {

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
}
