/*
 * Wraps three string values in a nested Request object so that Gson writes them under a top-level
 * "request" key; callers fill the inner object through its setters and attach it with setRequest.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillerCustomerDetailsRequest {

    @Expose
    @SerializedName("request")
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose
        @SerializedName("categoryCode")
        private String categoryCode;

        /**
         * The Java name differs from the wire name: this value is read and written as
         * "payerMobile" in JSON, so searching payloads for "customerMobile" finds nothing.
         */
        @Expose
        @SerializedName("payerMobile")
        private String customerMobile;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }
    }
}
