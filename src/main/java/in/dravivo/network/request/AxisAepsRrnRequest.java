/*
 * Builds the body of a lookup by transaction reference. setDataInRequest fills the mode, the
 * partner and the two reference numbers on one Request that lives as long as the wrapper. The
 * wrapper has no assistor setter, so callers attach one through getRequest().setAssistorDetails,
 * before or after filling the data.
 */
package in.dravivo.network.request;

public class AxisAepsRrnRequest {

    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    /**
     * Overwrites all four fields on each call without checking them, so null or empty values pass
     * straight through.
     */
    public void setDataInRequest(String operationMode, String partnerId, String transactionRefNumber, String clientRefNumber) {

        request.setOperationMode(operationMode);

        request.setPartnerId(partnerId);

        request.setTransactionRefNumber(transactionRefNumber);

        request.setClientRefNumber(clientRefNumber);

    }

    public static class Request {

        private String operationMode;
        private String partnerId;
        /**
         * The only object-valued field here; operationMode and partnerId, by contrast, have
         * setters but no getters.
         */
        private BasicActorAssistorDetails assistorDetails;
        private String transactionRefNumber;
        private String clientRefNumber;


        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getTransactionRefNumber() {
            return transactionRefNumber;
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
