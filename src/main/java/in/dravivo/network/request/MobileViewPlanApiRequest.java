/*
 * Carries the inputs for a mobile plan lookup as a wrapper around one Request with three strings:
 * agentHandleValue, location and operator. Each string is exposed to Gson under its own field
 * name. Callers set the fields, wrap the Request and serialize it; nothing is validated or given a
 * default.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileViewPlanApiRequest {

    private Request request;

    /**
     * Keeps the Request reference rather than a copy, so later setter calls on that Request show
     * up when the wrapper is serialized.
     */
    public MobileViewPlanApiRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request{

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
        @Expose
        @SerializedName("location")
        private String location;
        @Expose
        @SerializedName("operator")
        private String operator;


        public Request() {
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }
}
