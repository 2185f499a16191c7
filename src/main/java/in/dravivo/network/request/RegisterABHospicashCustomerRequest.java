/*
 * Models a customer registration request as a tree of Gson beans: the outer object holds one
 * Request, which groups AssistorDetails, AuthDetails and CustomerDetails with an operation mode
 * and a partner id. The constructor takes a ready Request, so callers first build the three detail
 * objects, set them on a Request, and then pass it in. Every field at every level carries @Expose,
 * so a Gson set to serialize only exposed fields still writes all of them.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class RegisterABHospicashCustomerRequest {



    @Expose
    private Request request;

    /**
     * Stores the given Request by reference, so setter calls made on it later still change what
     * this wrapper serializes.
     */
    public RegisterABHospicashCustomerRequest( Request request) {
        this.request=request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class AssistorDetails {

        @Expose
        private String actorType;
        @Expose
        private String handleType;
        @Expose
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }

    /**
     * Holds an auth type and its value as two separate strings; nothing here checks that they
     * match, so the caller must keep them consistent.
     */
    public static class AuthDetails {

        @Expose
        private String authType;
        @Expose
        private String authValue;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }

    /**
     * dob is a plain String, so whatever date format the caller supplies is sent unchanged.
     */
    public static class CustomerDetails {

        @Expose
        private String dob;
        @Expose
        private String handleValue;

        public String getDob() {
            return dob;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }

    public static class Request {
        @Expose
        private AssistorDetails assistorDetails;
        @Expose
        private AuthDetails authDetails;
        @Expose
        private CustomerDetails customerDetails;
        @Expose
        private String operationMode;
        @Expose
        private String partnerId;


        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public AuthDetails getAuthDetails() {
            return authDetails;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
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

        public void setAuthDetails(AuthDetails authDetails) {
            this.authDetails = authDetails;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
