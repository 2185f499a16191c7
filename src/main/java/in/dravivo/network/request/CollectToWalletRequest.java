/*
 * Models a collect-to-wallet request as a wrapper holding one Request, which carries amount,
 * currency, dates, modes, partner and client reference fields, a list of shared MetaData entries,
 * and payee and payer handle details. Constructing the wrapper builds a Request, and that Request
 * builds empty payee and payer objects, so a caller can go straight to
 * getRequest().getPayerDetails().setHandleValue(...) without null checks. Request, payerDetails
 * and payeeDetails are non-static inner classes, so each instance is tied to an enclosing
 * CollectToWalletRequest. All values are plain strings that this class stores without checks.
 */
package in.dravivo.network.request;

import in.dravivo.network.common.MetaData;

import java.util.List;

public class CollectToWalletRequest {
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Builds the Request eagerly so getRequest() is non-null right after construction; setRequest
     * can replace it later, including with null.
     */
    public CollectToWalletRequest(){
        request = new Request();
    }

    /**
     * Being a non-static inner class, a Request can only be created through an existing
     * CollectToWalletRequest, as the constructor above does by calling new Request() on this
     * instance.
     */
    public class Request {
        private String clientRefNumber;
        private String currency;
        private String expiryDate;
        /**
         * This uses the shared in.dravivo.network.common.MetaData, not CmsGetPdfRequest.MetaData.
         */
        private List<MetaData> metaData;
        private String operationMode;
        private String partnerId;
        private payeeDetails payeeDetails;
        private payerDetails payerDetails;
        private String paymentMode;
        private String remarks;
        /**
         * Amount and dates are held as strings, so their number and date format is whatever the
         * caller sets, sent as given.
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
         * Fills payee and payer with fresh empty objects that belong to the same enclosing
         * CollectToWalletRequest; setPayeeDetails and setPayerDetails can swap them out, and
         * passing null there removes them.
         */
        public Request() {
            this.payeeDetails = new CollectToWalletRequest.payeeDetails();
            this.payerDetails = new CollectToWalletRequest.payerDetails();
        }
    }

    /**
     * Payer identity as an actor type plus a handle type and value; payeeDetails has the same
     * three fields but is a separate type, so the two are not interchangeable in the setters.
     */
    public class payerDetails {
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
