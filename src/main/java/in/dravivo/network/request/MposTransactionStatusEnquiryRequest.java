/*
 * Carries a status enquiry for a device transaction as a wrapper around one Request. That Request
 * names the transaction by reference number, amount and type, and identifies the customer, actor
 * and assistor. It also embeds a PartnerResponse group of six result strings. Every field is
 * @Expose without a rename, so JSON keys equal the Java field names. Callers build the nested
 * objects, set them on Request, then wrap it; nothing is filled in or checked here, and unset
 * values stay null.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class MposTransactionStatusEnquiryRequest {


    @Expose
    private Request request;

    /**
     * Stores the given Request reference. Changes made to that Request afterwards are reflected
     * when the wrapper is serialized.
     */
    public MposTransactionStatusEnquiryRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    /**
     * Compared with MposInitiateMatmTransactionRequest.Request, this type adds customerIdType,
     * customerIdValue, transactionRefNumber and partnerResponse, and lacks deviceCode,
     * clientRefNumber and retryDetails. Its nested types are its own classes even where the shape
     * matches.
     */
    public static class Request {

        @Expose
        private ActorDetails actorDetails;
        @Expose
        private AssistorDetails assistorDetails;
        /**
         * customerIdType and customerIdValue are not checked against each other, so whatever pair
         * the caller sets is sent unchanged.
         */
        @Expose
        private String customerIdType;
        @Expose
        private String customerIdValue;
        @Expose
        private String customerName;
        @Expose
        private String deviceModel;
        @Expose
        private String operationMode;
        @Expose
        private String partnerId;
        /**
         * PartnerResponse is nested inside the request, so its result fields are sent as part of
         * the enquiry under the key partnerResponse. Left null, the key is omitted by a default
         * Gson.
         */
        @Expose
        private PartnerResponse partnerResponse;
        @Expose
        private String transactionAmount;
        /**
         * transactionRefNumber is a plain String with no format check; it is written under the key
         * transactionRefNumber.
         */
        @Expose
        private String transactionRefNumber;
        @Expose
        private String transactionType;

        public Request() {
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

        public String getCustomerIdType() {
            return customerIdType;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public String getCustomerIdValue() {
            return customerIdValue;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getDeviceModel() {
            return deviceModel;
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

        public PartnerResponse getPartnerResponse() {
            return partnerResponse;
        }

        public void setPartnerResponse(PartnerResponse partnerResponse) {
            this.partnerResponse = partnerResponse;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getTransactionRefNumber() {
            return transactionRefNumber;
        }

        public void setTransactionRefNumber(String transactionRefNumber) {
            this.transactionRefNumber = transactionRefNumber;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        /**
         * Has the same three fields as AssistorDetails here and as the ActorDetails of the
         * initiate request, yet it is a distinct type. An object of one cannot be reused as the
         * other without copying.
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
         * Six free-form strings. partnerResp sits beside responseCode and responseMessage and is
         * written under its own key without any parsing of its content.
         */
        public static class PartnerResponse {

            @Expose
            private String partnerResp;
            @Expose
            private String referenceNumber;
            @Expose
            private String responseCode;
            @Expose
            private String responseMessage;
            @Expose
            private String rrn;
            @Expose
            private String transactionStatus;

            public PartnerResponse() {
            }

            public String getPartnerResp() {
                return partnerResp;
            }

            public void setPartnerResp(String partnerResp) {
                this.partnerResp = partnerResp;
            }

            public String getReferenceNumber() {
                return referenceNumber;
            }

            public void setReferenceNumber(String referenceNumber) {
                this.referenceNumber = referenceNumber;
            }

            public String getResponseCode() {
                return responseCode;
            }

            public void setResponseCode(String responseCode) {
                this.responseCode = responseCode;
            }

            public String getResponseMessage() {
                return responseMessage;
            }

            public void setResponseMessage(String responseMessage) {
                this.responseMessage = responseMessage;
            }

            public String getRrn() {
                return rrn;
            }

            public void setRrn(String rrn) {
                this.rrn = rrn;
            }

            public String getTransactionStatus() {
                return transactionStatus;
            }

            public void setTransactionStatus(String transactionStatus) {
                this.transactionStatus = transactionStatus;
            }
        }

    }


}
