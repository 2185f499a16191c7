/*
 * Models the request that starts a merchant payment: amount, currency, dates, modes, remarks, and
 * payer and payee handles. The outer wrapper creates its Request up front, and Request creates
 * each UserDetails on the first call to its getter, so callers can chain calls like
 * getRequest().getPayerDetails().setHandleValue(...) without any null checks. Request and
 * UserDetails are inner, non-static classes, so each instance holds a hidden reference to the
 * outer object that created it, and Java serialization of one also writes that enclosing object.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class InitiateMerchantPaymentRequest implements Serializable {
    /**
     * Never null at construction; it becomes null only if setRequest(null) is called.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    /**
     * Because Request is an inner class, a replacement has to be built from an existing outer
     * instance, as in outer.new Request().
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Used for both the payer and the payee. The three handle fields are plain Strings with no
     * defaults.
     */
    public class UserDetails implements Serializable {
        private String actorType;
        private String handleType;
        private String handleValue;

        public UserDetails() {
        }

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
     * All fields start null. It is Serializable like the outer class, which Java serialization
     * needs because the hidden outer reference is written along with it.
     */
    public class Request implements Serializable {
        private String clientRefNumber;
        private String currency;
        private String expiryDate;
        private String operationMode;
        private String partnerId;
        private UserDetails payeeDetails;
        private UserDetails payerDetails;
        private String paymentMode;
        private String remarks;
        /**
         * A String, so the amount is sent exactly as given, such as "100.50", with no rounding or
         * checking here.
         */
        private String transactionAmount;
        private String transactionValueDate;

        public Request() {

        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getCurrency() {
            return currency;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        /**
         * Creates an empty UserDetails on the first call and returns that same instance
         * afterwards. Because this getter changes state, calling it before serializing turns an
         * absent payee into an empty object: Gson writes "payeeDetails":{} instead of leaving the
         * key out.
         */
        public UserDetails getPayeeDetails() {
            if (payeeDetails == null) {
                payeeDetails = new UserDetails();
            }
            return payeeDetails;
        }

        /**
         * Follows the same lazy pattern as getPayeeDetails, with its own separate instance.
         */
        public UserDetails getPayerDetails() {
            if (payerDetails == null) {
                payerDetails = new UserDetails();
            }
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

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Setting null clears the value, but the next getPayeeDetails call creates a fresh empty
         * instance in its place.
         */
        public void setPayeeDetails(UserDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(UserDetails payerDetails) {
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
    }
}
