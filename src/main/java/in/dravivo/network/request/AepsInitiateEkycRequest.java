/*
 * Wraps one Request that holds assistor details, operation mode, partner ID and a service code for
 * an eKYC initiate body. Request can start empty and be filled by setters, or be filled at once by
 * its four-argument constructor.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class AepsInitiateEkycRequest {


    @Expose
    private Request request;

    /**
     * The fully qualified parameter type is this class's own nested Request.
     */
    public AepsInitiateEkycRequest(in.dravivo.network.request.AepsInitiateEkycRequest.Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @Expose
        private AssistorDetails assistorDetails;


        @Expose
        private String operationMode;

        @Expose
        private String partnerId;
        /**
         * Has no getter, setter or Expose mark. It is set only through the four-argument
         * constructor, and Gson drops it when built to require Expose.
         */
        private String serviceCode;

        public Request() {
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }



        /**
         * Assigns all four fields, including serviceCode, which the no-argument constructor leaves
         * null.
         */
        public Request(AssistorDetails assistorDetails, String operationMode, String partnerId, String serviceCode) {
            this.assistorDetails = assistorDetails;
            this.operationMode = operationMode;
            this.partnerId = partnerId;
            this.serviceCode=serviceCode;
        }
    }


}
