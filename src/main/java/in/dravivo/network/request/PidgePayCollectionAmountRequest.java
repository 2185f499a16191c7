/*
 * Holds the body for paying a collection amount. The outer object wraps a single Request, which
 * bundles agent fields, the transacting wallet type and amount, and three nested groups:
 * CustomerDetails for the rider, DepositorDetails as an id type/value pair, and PayerDetails as an
 * auth type/value pair. Every type is a mutable bean with only getters and setters. Callers build
 * the tree through setters, and nothing is checked or filled in for them.
 */
package in.dravivo.network.request;

public class PidgePayCollectionAmountRequest {

    /**
     * Null until setRequest is called. Unlike the RBL request classes, this wrapper does not
     * create its Request eagerly.
     */
    private Request request;


    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentId;
        private String agentHandleValue;
        private String shopName;
        private String agentName;
        /**
         * Each nested type is a separate object that must be built and attached through its
         * setter; otherwise the field stays null.
         */
        private CustomerDetails customerDetails;
        private String transactingWalletType;
        /**
         * A boxed Integer with no unit or range check. A caller that never calls
         * setTransactionAmount leaves it null rather than zero.
         */
        private Integer transactionAmount;
        private DepositorDetails depositorDetails;
        private PayerDetails payerDetails;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAgentName() {
            return agentName;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }
    }


    /**
     * Shares its simple name with PidgeGetCollectionAmountRequest.CustomerDetails but is a
     * different type. Here riderId is a String and riderName is added, so the two cannot be passed
     * for each other.
     */
    public static class CustomerDetails {

        private String mobile;
        private String riderId;
        private String riderName;

        public String getMobile() {
            return mobile;
        }

        public String getRiderId() {
            return riderId;
        }

        public String getRiderName() {
            return riderName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRiderId(String riderId) {
            this.riderId = riderId;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }
    }

    /**
     * Identifies the depositor as a pair, where depositorIdType says which kind of id
     * depositorIdValue holds. Both are plain strings set independently, with no check that they
     * agree.
     */
    public static class DepositorDetails {

        private String depositorIdType;
        private String depositorIdValue;

        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }
    }

    /**
     * Carries payer authentication as a type/value pair, in the same shape as DepositorDetails.
     * authValue is kept exactly as given.
     */
    public static class PayerDetails {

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

}
