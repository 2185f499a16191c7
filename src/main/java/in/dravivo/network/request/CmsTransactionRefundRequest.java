/*
 * Wraps the payload under request, which is null until setRequest is called. The payload names the
 * agent's handle, the transaction to refund and an AuthParams. AuthParams sits directly in the
 * outer class, so it is built as CmsTransactionRefundRequest.AuthParams and then attached with
 * setAuthParams.
 */
package in.dravivo.network.request;

/**
 * Refunds a collection transaction; the customer confirms it with an OTP in authParams.
 */
public class CmsTransactionRefundRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        /**
         * Identifies the collection transaction being refunded.
         */
        private String transactionId;
        private AuthParams authParams;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public AuthParams getAuthParams() {
            return authParams;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setAuthParams(AuthParams authParams) {
            this.authParams = authParams;
        }
    }

    /**
     * authType says how the customer confirms, and authValue holds what was entered; in the OTP
     * case, that is the OTP itself.
     */
    public static class AuthParams {

        private String authType;
        private String authValue;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }
}
