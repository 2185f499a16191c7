/*
 * Wraps the payer and agent handles in an inner Request object. The only constructor takes that
 * inner object ready-made, so a caller builds and fills Request first. When Gson serializes it by
 * field names, both handles sit nested under a "request" key.
 */
package in.dravivo.network.request;

/**
 * Asks for the billers and values a payer has saved.
 */
public class PayerDetailsModelRequest {

    private Request request;

    public PayerDetailsModelRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        /**
         * Both handles start null and stay null until their setters run; nothing here checks them.
         */
        private String payerHandleValue;
        private String agentHandleValue;

        public String getPayerHandleValue() {
            return payerHandleValue;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public void setPayerHandleValue(String payerHandleValue) {
            this.payerHandleValue = payerHandleValue;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }
    }
}
