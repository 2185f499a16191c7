/*
 * Models a status enquiry body. A wrapper holds a single Request, written under the key request,
 * that carries the agent handle, an org code, a reference number and a fetch flag.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class FinoCMSStatusEnquiryRequest {

    @SerializedName("request")
    private Request request;

    /**
     * The Request is passed in ready-built, and the wrapper adds nothing to it.
     */
    public FinoCMSStatusEnquiryRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @SerializedName("agentHandleValue")
        @com.google.gson.annotations.Expose
        private String agentHandleValue;
        /**
         * A boxed Boolean, so it has three states: true and false are written out, while null is
         * dropped from the JSON under Gson's default settings.
         */
        @SerializedName("fetch")
        @com.google.gson.annotations.Expose
        private Boolean fetch;
        /**
         * A plain string reference with no format check. It is written under the same key name as
         * the field.
         */
        @SerializedName("dravivoReferenceNumber")
        @com.google.gson.annotations.Expose
        private String dravivoReferenceNumber;
        @SerializedName("orgCode")
        @com.google.gson.annotations.Expose
        private String orgCode;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public Boolean getFetch() {
            return fetch;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setFetch(Boolean fetch) {
            this.fetch = fetch;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }
    }

}
