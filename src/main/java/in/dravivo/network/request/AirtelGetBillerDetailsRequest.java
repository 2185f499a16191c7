/*
 * Unlike the other holders in this package, fetchUrl and type sit on the outer object beside
 * request. In JSON they therefore appear at top level, next to a nested request that carries only
 * the agent handle value.
 */
package in.dravivo.network.request;

public class AirtelGetBillerDetailsRequest {

    public String fetchUrl;
    public Request request;
    public String type;

    public String getFetchUrl() {
        return fetchUrl;
    }

    public Request getRequest() {
        return request;
    }

    public String getType() {
        return type;
    }

    public void setFetchUrl(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Has a single field; a null agentHandleValue is omitted by a default Gson, leaving an empty
     * object.
     */
    public static class Request {

        private String agentHandleValue;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }
    }
}
