/*
 * Because the Request is created with the wrapper, callers can fill it in place with
 * getRequest().setHandleType(...) and setHandleValue(...) without building one. getRequest returns
 * null only after setRequest(null), and both handle fields still start null.
 */
package in.dravivo.network.request;

/**
 * Asks for the agent's gold profile. The payload exists from construction.
 */
public class GoldAgentProfile {

    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String handleType;
        private String handleValue;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
