/*
 * Models a merchant payment confirmation as a wrapper holding one Request with amount, currency,
 * dates, modes, partner, client reference and paymentRequestId fields, a list of shared MetaData
 * entries, and payee and payer details. Building the wrapper builds the Request, whose constructor
 * in turn builds empty payee and payer objects, so the nested objects can be filled at once
 * without null checks. Its shape follows CollectToWalletRequest with two additions:
 * paymentRequestId on the Request and an authType/authValue pair on the payer. The nested classes
 * are non-static inner classes and need an enclosing ConfirmMerchantPaymentRequest to exist.
 */
package in.dravivo.network.request;

import in.dravivo.network.common.MetaData;

import java.util.List;

public class ConfirmMerchantPaymentRequest {
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Creates the Request up front so getRequest() returns an object straight after construction;
     * the inner Request needs an enclosing instance, which calling new Request() here supplies.
     */
    public ConfirmMerchantPaymentRequest(){
        request = new Request();
    }

    public class Request {
        private String clientRefNumber;
        private String currency;
        private String expiryDate;
        /**
         * This uses the shared in.dravivo.network.common.MetaData list.
         */
        private List<MetaData> metaData;
        private String operationMode;
        private String partnerId;
        private payeeDetails payeeDetails;
        private payerDetails payerDetails;
        private String paymentMode;
        /**
         * The one Request field beyond those of CollectToWalletRequest.Request; it is only stored
         * and returned, with no checks.
         */
        private String paymentRequestId;
        private String remarks;
        /**
         * Amount and value date are strings stored as given, so their format is up to the caller.
         */
        private String transactionAmount;
        private String transactionValueDate;

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getCurrency() {
            return currency;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public List<MetaData> getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public payeeDetails getPayeeDetails() {
            return payeeDetails;
        }

        public payerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getPaymentRequestId() {
            return paymentRequestId;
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

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setMetaData(List<MetaData> metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(payeeDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(payerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setPaymentRequestId(String paymentRequestId) {
            this.paymentRequestId = paymentRequestId;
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

        /**
         * Gives payee and payer fresh empty objects bound to the same outer instance, so their
         * getters return non-null until a setter replaces them.
         */
        public Request() {
            this.payeeDetails = new ConfirmMerchantPaymentRequest.payeeDetails();
            this.payerDetails = new ConfirmMerchantPaymentRequest.payerDetails();
        }
    }

    /**
     * The payer adds an authType and authValue pair to the actor and handle fields; both are plain
     * strings stored as given, in whatever form the caller sets.
     */
    public class payerDetails {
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
     * The payee has only actor and handle fields, with no auth pair, and is a separate type from
     * payerDetails even though they share three field names.
     */
    public class payeeDetails {
        private String actorType;
        private String handleType;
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


}
