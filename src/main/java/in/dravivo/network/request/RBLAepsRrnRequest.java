/*
 * Builds the body for a lookup by transaction reference. setDataInRequest fills the mode, the
 * partner and the two reference numbers on a Request created with the outer object.
 * assistorDetails is set only through Request.setAssistorDetails, since this class has no outer
 * assistor helper.
 */
package in.dravivo.network.request;

public class RBLAepsRrnRequest {
    /**
     * Final, so getRequest never returns null.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    /**
     * Overwrites all four fields on each call. transactionRefNumber and clientRefNumber are
     * separate strings, and neither is compared or checked.
     */
    public void setDataInRequest(String operationMode, String partnerId, String transactionRefNumber, String clientRefNumber) {
        this.request.operationMode = operationMode;
        this.request.partnerId = partnerId;
        this.request.transactionRefNumber = transactionRefNumber;
        this.request.clientRefNumber = clientRefNumber;
    }

    public static class Request {
        private String operationMode;
        private String partnerId;
        private String transactionRefNumber;
        private String clientRefNumber;
        /**
         * The only object-typed field; it stays null unless setAssistorDetails is called.
         */
        private BasicActorAssistorDetails assistorDetails;

        public BasicActorAssistorDetails getAssistorDetails() {
            return this.assistorDetails;
        }

        public String getClientRefNumber() {
            return this.clientRefNumber;
        }

        public String getTransactionRefNumber() {
            return this.transactionRefNumber;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTransactionRefNumber(String transactionRefNumber) {
            this.transactionRefNumber = transactionRefNumber;
        }
    }
}
