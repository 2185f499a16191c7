/*
 * Gson data model for a cash-in body. A wrapper holds one Request carrying the amount, modes, a
 * reference number, a value date, remarks and two BasicActorAssistorDetails objects. toString on
 * either level writes JSON with a plain Gson; the wrapper's version adds the "request" key around
 * the inner object.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

/**
 * Has only the implicit no-argument constructor, so request starts null and must be set through
 * setRequest. Until then, toString returns "{}".
 */
public class CashInRequest {
    private Request request;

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

    public static class Request {
        private String clientRefNumber;
        private String transactionAmount;
        private String operationMode;
        private String paymentMode;
        /**
         * actorDetails and assistorDetails share the BasicActorAssistorDetails type, so one class
         * describes both parties. Each is serialized as its own nested object.
         */
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private String partnerId;

        /**
         * Both are plain strings. No date parsing or formatting happens here, so
         * transactionValueDate reaches the JSON exactly as set.
         */
        private String transactionValueDate;
        private String remarks;

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

        @Override
        public String toString() {
            // Writes the Request without the wrapper. For example, remarks "x" alone gives
            // {"remarks":"x"}, while the outer toString would give {"request":{"remarks":"x"}}.
            return new Gson().toJson(this);
        }

    }

}
