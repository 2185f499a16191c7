/*
 * Carries a pay-collection request keyed by a policy number. One Request holds the agent's handle,
 * id and name, the shop name, the amount and the wallet type, plus nested PayerDetails and
 * DepositorDetails. Unlike the bill-based pay request in this package, every field here is private
 * and reached only through getters and setters. Its nested types are its own, so objects of one
 * class can't be passed to the other. Nothing here creates the Request or serializes it; callers
 * assemble each part with setters.
 */
package in.dravivo.network.request;

public class ShriramPayCollectionAmountRequest {

    /**
     * Null until setRequest is called.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The payer's auth type and value; being static, it needs no outer instance.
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

    public static class Request {

        private String agentHandleValue;
        private String agentId;
        private String agentName;

        /**
         * Both nested objects must be built and set separately, because a new Request leaves them
         * null.
         */
        private DepositorDetails depositorDetails;

        private PayerDetails payerDetails;

        /**
         * Identifies what is being paid, where the bill-based request uses a platformBillId
         * instead.
         */
        private String policyNumber;

        private String shopName;

        /**
         * Boxed Integer, so an unset amount is null rather than 0.
         */
        private Integer transactionAmount;

        private String transactingWalletType;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setPolicyNumber(String policyNumber) {
            this.policyNumber = policyNumber;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

    /**
     * Depositor identity as an id type and id value string pair, set independently of the payer
     * details.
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
}
