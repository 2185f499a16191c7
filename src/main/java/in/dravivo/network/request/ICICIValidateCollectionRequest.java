/*
 * Models the body of a collection validation request. The outer wrapper holds one Request with
 * agent, customer, deposit slip, stop, wallet type and amount fields plus a nested depositor
 * identity. Compared with the pay collection amount request, it has no denomination details, no
 * Gson annotations and no toString, so it defines no serialization of its own.
 */
package in.dravivo.network.request;

/**
 * This class is used for the ICICI bank validate collection
 * request
 */

public class ICICIValidateCollectionRequest {
    /**
     * Stays null until setRequest is called; nothing here creates it on demand.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Declared separately from the DepositorDetails nested in
     * ICICIPayCollectionAmountRequest.Request, with the same three fields, so an instance of one
     * cannot be passed where the other is expected.
     */
    public static class DepositorDetails {
        /**
         * Public, so it can be set directly or through the setter; a field-based serializer sees
         * the same value either way.
         */
        public String depositorIdType;
        public String depositorIdValue;
        public String depositorName;

        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public String getDepositorName() {
            return depositorName;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }

        public void setDepositorName(String depositorName) {
            this.depositorName = depositorName;
        }
    }

    /**
     * Every field is private and reached only through the getters and setters below, and any field
     * left unset stays null.
     */
    public static class Request {
        private String agentHandleValue;
        private String agentId;
        private String customerCode;
        private String depositSlipNumber;
        private DepositorDetails depositorDetails;
        private String stopID;
        private String transactingWalletType;
        /**
         * Boxed, so an unset amount is null rather than 0, and a serializer that omits nulls
         * leaves it out.
         */
        private Integer transactionAmount;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getDepositSlipNumber() {
            return depositSlipNumber;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        /**
         * The getter is spelled getStopId while the field and its setter use stopID. A field-based
         * serializer such as Gson therefore writes the key as "stopID".
         */
        public String getStopId() {
            return stopID;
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

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setDepositSlipNumber(String depositSlipNumber) {
            this.depositSlipNumber = depositSlipNumber;
        }

        /**
         * Stores the caller's object by reference, not a copy.
         */
        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setStopID(String stopID) {
            this.stopID = stopID;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }
}
