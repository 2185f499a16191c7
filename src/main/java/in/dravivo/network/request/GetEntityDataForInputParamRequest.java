/*
 * Pairs a fetch URL and a type string with a request that carries a single agent handle.
 */
package in.dravivo.network.request;

public class GetEntityDataForInputParamRequest {
    /**
     * All three outer fields are public and also have accessors, and each stays null until a
     * caller assigns it.
     */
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

    /**
     * The URL is stored as a plain string and is not parsed or checked here.
     */
    public void setFetchUrl(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setType(String type) {
        this.type = type;
    }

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
