/*
 * Models the JSON body of a wallet transfer call as a wrapper around one Request object, which
 * Gson maps field by field using the @SerializedName keys. Request holds the transaction values as
 * plain strings and groups the parties into nested PayerDetails, PayeeDetails and AuthDetails
 * objects, plus an array of MetaData label/value pairs. Every nested type is static, so a caller
 * builds each part on its own, fills it through setters, attaches it to a Request and passes that
 * Request to the constructor. Nothing is validated or defaulted, and any part left unset stays
 * null.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceDoTransferApiRequest {


    /**
     * Carries no Gson annotations, so its JSON key comes from the field name itself; the keys of
     * everything inside it come from the annotations on Request's fields.
     */
    private Request request;

    /**
     * The only constructor, so a wrapper always starts with the Request it is handed; null is
     * stored as is, with no check.
     */
    public InsuranceDoTransferApiRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    public static class Request {
        @SerializedName("authDetails")
        @Expose
        private AuthDetails authDetails;
        @SerializedName("clientRefNumber")
        @Expose
        private String clientRefNumber;
        /**
         * An array rather than a list, so its length is fixed once set; adding one more
         * label/value pair means building and setting a new array.
         */
        @SerializedName("metaData")
        @Expose
        private MetaData[] metaData;
        @SerializedName("operationMode")
        @Expose
        private String operationMode;
        @SerializedName("partnerId")
        @Expose
        private String partnerId;
        @SerializedName("payeeDetails")
        @Expose
        private PayeeDetails payeeDetails;
        @SerializedName("payerDetails")
        @Expose
        private PayerDetails payerDetails;
        @SerializedName("transactingWalletType")
        @Expose
        private String transactingWalletType;
        /**
         * Kept as a String, so the amount goes out exactly as the caller formats it; no parsing,
         * rounding or range check happens anywhere in this class.
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;
        @SerializedName("transactionSubType")
        @Expose
        private String transactionSubType;
        @SerializedName("transactionType")
        @Expose
        private String transactionType;

        /**
         * One free-form label/value pair; both parts are plain strings, and nothing checks for
         * duplicate labels across the array.
         */
        public static class MetaData {
            @SerializedName("dataLabel")
            @Expose
            private String dataLabel;

            public String getDataLabel() {
                return dataLabel;
            }

            public String getDataValue() {
                return dataValue;
            }

            @SerializedName("dataValue")
            @Expose
            private String dataValue;

            public void setDataLabel(String dataLabel) {
                this.dataLabel = dataLabel;
            }

            public void setDataValue(String dataValue) {
                this.dataValue = dataValue;
            }
        }

        /**
         * Has setters but no getters; Gson reads fields directly, so serialization does not need
         * accessors, but Java code cannot read these values back once set.
         */
        public static class AuthDetails {
            @SerializedName("authType")
            @Expose
            private String authType;

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            @SerializedName("authValue")
            @Expose
            private String authValue;

        }

        /**
         * Describes the receiving side by actor type, a handle type/value pair and a narration,
         * all plain strings.
         */
        public static class PayeeDetails {
            @SerializedName("actorType")
            @Expose
            private String actorType;
            @SerializedName("handleType")
            @Expose
            private String handleType;
            @SerializedName("handleValue")
            @Expose
            private String handleValue;
            @SerializedName("narration")
            @Expose
            private String narration;

            public String getActorType() {
                return actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public String getNarration() {
                return narration;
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

            public void setNarration(String narration) {
                this.narration = narration;
            }
        }

        /**
         * Same four fields as PayeeDetails plus its own authType and authValue, which are set
         * independently of the top-level AuthDetails even though they share JSON key names.
         */
        public static class PayerDetails {
            @SerializedName("actorType")
            @Expose
            private String actorType;
            @SerializedName("authType")
            @Expose
            private String authType;
            @SerializedName("authValue")
            @Expose
            private String authValue;
            @SerializedName("handleType")
            @Expose
            private String handleType;
            @SerializedName("handleValue")
            @Expose
            private String handleValue;
            @SerializedName("narration")
            @Expose
            private String narration;

            public String getActorType() {
                return actorType;
            }

            public String getAuthType() {
                return authType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public String getNarration() {
                return narration;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

            public void setNarration(String narration) {
                this.narration = narration;
            }
        }

        public AuthDetails getAuthDetails() {
            return authDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        /**
         * Returns the stored array itself, not a copy, so changing its elements changes this
         * request.
         */
        public MetaData[] getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayeeDetails getPayeeDetails() {
            return payeeDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionSubType() {
            return transactionSubType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setAuthDetails(AuthDetails authDetails) {
            this.authDetails = authDetails;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        /**
         * Stores the caller's array reference; later edits to that array show up in this request.
         */
        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(PayeeDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionSubType(String transactionSubType) {
            this.transactionSubType = transactionSubType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }

}
