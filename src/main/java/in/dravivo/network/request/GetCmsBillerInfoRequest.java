/*
 * Carries an agent handle, a biller code and a partner code inside a request wrapper; with no Gson
 * annotations, any field-based JSON mapping takes its keys straight from the field names.
 */
package in.dravivo.network.request;

public class GetCmsBillerInfoRequest {
    /**
     * Public and also reachable through accessors; it stays null until setRequest or a direct
     * assignment fills it.
     */
    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        private String agentHandleValue;
        private String billerCode;
        private String partnerCode;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getBillerCode() {
            return billerCode;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setBillerCode(String billerCode) {
            this.billerCode = billerCode;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }
    }
}
