/*
 * Wraps a client reference number, value date, operation mode, remarks and assistor details in a
 * single Request, and renders either level as JSON through Gson in toString.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class LoanBalanceRequest {
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Builds a new Gson with default settings on each call, so null fields are omitted from
        // the text.
        return new Gson().toJson(this);
    }

    public static class Request {

        /**
         * clientRefNumber and transactionValueDate have setters but no getters; Gson reads fields
         * directly, so they still appear in the JSON.
         */
        private String clientRefNumber;
        private BasicActorAssistorDetails assistorDetails;
        private String transactionValueDate;
        private String operationMode;
        private String remarks;

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getRemarks() {
            return remarks;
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

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
