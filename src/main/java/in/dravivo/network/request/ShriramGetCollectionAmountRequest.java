/*
 * Carries the agent handle and a policy number in a nested Request that the caller must create and
 * attach with setRequest; getRequest is null before that.
 */
package in.dravivo.network.request;

/**
 * Looks up the premium due on a Shriram Life policy.
 */
public class ShriramGetCollectionAmountRequest {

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
         * The policy number is kept as text, so leading zeros survive exactly as given.
         */
        private String policyNumber;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPolicyNumber(String policyNumber) {
            this.policyNumber = policyNumber;
        }
    }
}
