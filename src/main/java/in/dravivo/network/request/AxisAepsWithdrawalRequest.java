/*
 * Builds the body of a withdrawal call; its fields and method shapes match the deposit request
 * field for field. One Request is made with the wrapper. setDataInRequest copies the customer,
 * bank, auth and amount values onto it, and setAssitorDetailsInRequest attaches the assisting
 * party, in either order. Calling either one again overwrites only the fields it sets, and only
 * bankName, clientRefNumber and transactionAmount can be read back.
 */
package in.dravivo.network.request;

public class AxisAepsWithdrawalRequest {

    /**
     * Final and never reassigned, so getRequest always returns the same non-null object, and edits
     * made through it change this request.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    /**
     * Stores the passed object by reference, so later changes to it are seen here.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails) {
        request.setAssistorDetails(assistorDetails);
    }

    /**
     * Each argument goes to the matching Request field unchanged, nulls included. All parameters
     * except aadhaarAuthData are String, so the compiler does not check argument order; note that
     * bankName comes last although bankId is sixth.
     */
    public void setDataInRequest(String operationMode,
                                 String partnerId,
                                 String customerIdType,
                                 String customerIdValue,
                                 String customerIdMobile,
                                 String bankId,
                                 AadhaarAuthData aadhaarAuthData,
                                 String transactionAmount,
                                 String clientRefNumber, String bankName) {

        request.setOperationMode(operationMode);

        request.setPartnerId(partnerId);

        request.setBankId(bankId);

        request.setCustomerIdType(customerIdType);

        request.setCustomerIdValue(customerIdValue);

        request.setCustomerIdMobile(customerIdMobile);

        request.setAadhaarAuthData(aadhaarAuthData);

        request.setTransactionAmount(transactionAmount);

        request.setClientRefNumber(clientRefNumber);

        request.setBankName(bankName);
    }

    public static class Request {

        private String operationMode;
        private String partnerId;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * The wrapper leaves this null; only getRequest().setActorDetails fills it.
         */
        private BasicActorAssistorDetails actorDetails;
        private String bankId;
        private String customerIdType;
        private String customerIdValue;
        private String customerIdMobile;
        private AadhaarAuthData aadhaarAuthData;
        /**
         * A String, so its format is whatever the caller passes; nothing here parses or checks it.
         */
        private String transactionAmount;
        private String clientRefNumber;
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setCustomerIdMobile(String customerIdMobile) {
            this.customerIdMobile = customerIdMobile;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

}
