/*
 * Builds the body of an initiate call for a device transaction. A wrapper holds one Request with
 * identifiers, amount, type and device data, plus nested actor, assistor and retry groups. Every
 * field has @Expose without @SerializedName, so its JSON key is the Java field name and it is kept
 * even when Gson drops unannotated fields. Callers create the nested objects, fill them with
 * setters, attach them to Request and pass Request to the wrapper's constructor.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class MposInitiateMatmTransactionRequest {

    @Expose
    private Request request;

    public MposInitiateMatmTransactionRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        private ActorDetails actorDetails;
        @Expose
        private AssistorDetails assistorDetails;
        @Expose
        private String clientRefNumber;
        @Expose
        private String customerName;
        /**
         * deviceCode, deviceModel and retryDetails have setters but no getters. Once set, they can
         * only be observed in the serialized JSON.
         */
        @Expose
        private String deviceCode;

        @Expose
        private String deviceModel;
        @Expose
        private String operationMode;
        @Expose
        private String partnerId;

        /**
         * retryDetails stays null unless set, and a default Gson then leaves the key out entirely.
         */
        @Expose
        private RetryDetails retryDetails;

        /**
         * transactionAmount, transactionType and operationMode are free-form Strings sent exactly
         * as set.
         */
        @Expose
        private String transactionAmount;
        @Expose
        private String transactionType;

        public Request(){

        }

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setRetryDetails(RetryDetails retryDetails) {
            this.retryDetails = retryDetails;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        /**
         * ActorDetails and AssistorDetails declare the same three fields but are separate types.
         * An object of one cannot be passed where the other is expected, so values have to be
         * copied field by field.
         */
        public static class ActorDetails {

            @Expose
            private String actorType;
            @Expose
            private String handleType;
            @Expose
            private String handleValue;

            public ActorDetails() {
            }

            public String getActorType() {
                return actorType;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        public static class AssistorDetails {

            @Expose
            private String actorType;
            @Expose
            private String handleType;
            @Expose
            private String handleValue;

            public AssistorDetails() {
            }

            public String getActorType() {
                return actorType;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Holds transactionRefNumber and remarks. It has only the implicit no-argument constructor
         * and setters, so its values can be written but not read back in code.
         */
        public static class RetryDetails {
            @Expose
            private String remarks;
            @Expose
            private String transactionRefNumber;

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setTransactionRefNumber(String transactionRefNumber) {
                this.transactionRefNumber = transactionRefNumber;
            }
        }

    }
}
