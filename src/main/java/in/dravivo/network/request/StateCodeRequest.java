/*
 * Sends only the agent handle, wrapped in a Request that the constructor receives ready-made;
 * passing null leaves getRequest null.
 */
package in.dravivo.network.request;

/**
 * Asks for the list of states.
 */
public class StateCodeRequest {

    private Request request;

    public StateCodeRequest(Request request) {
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
         * The only field; under Gson's default settings a null field is left out, so an unset
         * handle yields an empty payload object.
         */
        private String agentHandleValue;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }
    }
}
