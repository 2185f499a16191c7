/*
 * A wrapper around one Request that carries a loan operation as seven plain strings: the operation
 * mode, the amount, remarks, a client reference, a value date, and an auth type with its value.
 * Only the default constructor exists, so the caller fills every field and then attaches the
 * Request with setRequest.
 */
package in.dravivo.network.request;

/**
 * A loan withdrawal or repayment; the MPIN goes in authValue.
 */
public class LoansAppRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String operationMode;
        /**
         * transactionAmount and transactionValueDate are strings, so no number or date parsing
         * happens here; their format is exactly what the caller writes.
         */
        private String transactionAmount;
        private String remarks;
        /**
         * clientRefNumber is stored as given. Nothing here generates it or checks that it is
         * unique across calls.
         */
        private String clientRefNumber;
        private String transactionValueDate;
        private String authType;
        private String authValue;

        public String getOperationMode() {
            return operationMode;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }
}
