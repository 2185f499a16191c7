/*
 * Holds the data for an insurance payment call as one Request, which in turn owns an
 * AssistorDetails and a CustomerDetails object. Every level creates its children in field
 * initializers, so a fresh InsurancePaymentRequest can be filled straight through chains such as
 * getRequest().getAssistorDetails().setActorType(...) without creating anything. All types
 * implement Serializable and carry no serialization annotations, so any mapping goes by the field
 * names as written.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class InsurancePaymentRequest implements Serializable {


    /**
     * Created eagerly, so getRequest() returns an object from the start unless setRequest later
     * stores null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Inner, not static: each instance is tied to an enclosing InsurancePaymentRequest, so outside
     * code must create it as outer.new AssistorDetails(), and Java serialization writes that
     * enclosing object along with it.
     */
    public class AssistorDetails implements Serializable {
        private String actorType;
        private String authType;
        private String authValue;
        private String handleType;
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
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

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }

    /**
     * Inner class like AssistorDetails, holding only the customer's authType and authValue pair.
     */
    public class CustomerDetails implements Serializable {
        private String authType;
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
     * Inner class whose own field initializers create both detail objects, each bound to the same
     * enclosing InsurancePaymentRequest as this Request.
     */
    public class Request implements Serializable {

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }

        /**
         * All values are strings, amount and value date included, so their format is whatever the
         * caller supplies; nothing here parses or checks them.
         */
        private String clientRefNumber;
        private String operationMode;
        private String partnerId;
        private String paymentMode;
        private String remarks;
        private String transactionAmount;
        private String transactionValueDate;
        /**
         * Built here rather than on first use, so getAssistorDetails() and getCustomerDetails()
         * return objects until a setter stores null.
         */
        private AssistorDetails assistorDetails = new AssistorDetails();
        private CustomerDetails customerDetails = new CustomerDetails();

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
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

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

    }


}
