/*
 * A wrapper around one Request that pairs the agent's handle value with a category code. It has
 * only the default constructor, so callers build the Request, fill both fields and pass it to
 * setRequest.
 */
package in.dravivo.network.request;

/**
 * Asks for the billers of one bill-payment category.
 */
public class FetchBillerRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        private String categoryCode;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }
    }
}
