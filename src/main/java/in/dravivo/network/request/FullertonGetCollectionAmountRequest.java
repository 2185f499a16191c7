/*
 * Wraps an agent handle and a fetch id under a "request" key, and toString renders it as JSON with
 * a default Gson that drops null fields. For example, a Request with only fetchId "F1" prints
 * {"request":{"fetchId":"F1"}}.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullertonGetCollectionAmountRequest {
    private Request request;

    public FullertonGetCollectionAmountRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public FullertonGetCollectionAmountRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        /**
         * Kept as a String, so any id format passes through without parsing.
         */
        @Expose
        @SerializedName("fetchId")
        private String fetchId;


        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getFetchId() {
            return fetchId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setFetchId(String fetchId) {
            this.fetchId = fetchId;
        }
    }
}
