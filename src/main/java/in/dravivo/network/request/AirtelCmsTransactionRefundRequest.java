/*
 * Holds an agent handle value, an OTP value and a transaction id inside a Request that is nested
 * under a "request" key when serialized. All three are plain strings with no checks, so null or
 * empty values pass through as given.
 */
package in.dravivo.network.request;

public class AirtelCmsTransactionRefundRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Has no explicit constructor; fields start null until their setters are called.
     */
    public static class Request {

        private String agentHandleValue;
        private String otpValue;
        private String transactionId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getOtpValue() {
            return otpValue;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setOtpValue(String otpValue) {
            this.otpValue = otpValue;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }
}
