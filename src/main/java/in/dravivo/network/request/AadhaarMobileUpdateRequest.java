/*
 * Models a mobile-number update request as nested beans. The outer object holds one Request, which
 * carries identifiers, assistor details, customer details and two separate AadhaarAuthData blocks,
 * one for the customer and one for the agent. Each level has a Gson-backed toString, so printing
 * the outer object yields {"request":{...}}, while printing a Request alone gives its contents
 * without the wrapper.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class AadhaarMobileUpdateRequest {
    /**
     * Created eagerly, so getRequest() returns a usable object right away and callers can fill it
     * in place instead of building and setting a new one.
     */
    private Request request = new Request();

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

    /**
     * Static, so it can be constructed without an outer instance. It is Serializable, which also
     * requires the assistor, customer and auth objects it holds to be serializable whenever they
     * are non-null.
     */
    public static class Request implements Serializable {
        private String clientRefNumber;
        private String operationMode;
        private String partnerId;
        /**
         * Both detail objects start non-null, so getter calls can be chained, as in
         * getCustomerDetails().setEmail(...), without a null check unless a setter has replaced
         * them with null.
         */
        private BasicActorAssistorDetails assistorDetails = new BasicActorAssistorDetails();
        private CustomerDetails customerDetails = new CustomerDetails();
        /**
         * The customer and agent auth blocks start null and are omitted from the JSON under Gson's
         * defaults until they are set. Both use AadhaarAuthData, not AadhaarAuthData2.
         */
        private AadhaarAuthData aadhaarAuthDataCustomer;
        private AadhaarAuthData aadhaarAuthDataAgent;

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }

        public AadhaarAuthData getAadhaarAuthDataAgent() {
            return aadhaarAuthDataAgent;
        }

        public void setAadhaarAuthDataAgent(AadhaarAuthData aadhaarAuthDataAgent) {
            this.aadhaarAuthDataAgent = aadhaarAuthDataAgent;
        }

        public AadhaarAuthData getAadhaarAuthDataCustomer() {
            return aadhaarAuthDataCustomer;
        }

        public void setAadhaarAuthDataCustomer(AadhaarAuthData aadhaarAuthDataCustomer) {
            this.aadhaarAuthDataCustomer = aadhaarAuthDataCustomer;
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Static nested bean for the customer side. No pairing is enforced between authType and
     * authValue, and newMobileNumber is sent exactly as given, with no format check here.
     */
    public static class CustomerDetails implements Serializable {
        private String aadhaarNumber;

        private String authType;
        private String authValue;

        private String email;

        private String newMobileNumber;

        public String getAadhaarNumber() {
            return aadhaarNumber;
        }

        public void setAadhaarNumber(String aadhaarNumber) {
            this.aadhaarNumber = aadhaarNumber;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getNewMobileNumber() {
            return newMobileNumber;
        }

        public void setNewMobileNumber(String newMobileNumber) {
            this.newMobileNumber = newMobileNumber;
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }




}
