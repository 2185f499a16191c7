/*
 * Builds the body of a fund transfer call in the same way as the deposit request: one Request is
 * created with the wrapper, filled by setDataInRequest and setAssitorDetailsInRequest, and read
 * back through getRequest. Besides the sender's customer fields, it holds the sender name and
 * Aadhaar value, the beneficiary Aadhaar value with a confirmation copy, and the beneficiary bank
 * and id fields. Only bankName, clientRefNumber and transactionAmount have getters.
 */
package in.dravivo.network.request;

public class AxisAepsFundTransferRequest {

    /**
     * Final and created eagerly, so getRequest never returns null and all setters work on this one
     * object.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails) {
        request.setAssistorDetails(assistorDetails);
    }

    /**
     * Fifteen of the sixteen parameters are String, so the compiler does not catch swapped
     * arguments. Here clientRefNumber comes before beneficiaryIdValue, the reverse of their order
     * among the Request fields. Every value is copied as given, with no checks.
     */
    public void setDataInRequest(String operationMode,
                                 String partnerId,
                                 String customerIdType,
                                 String customerIdValue,
                                 String senderName,
                                 String senderAadhaarValue,
                                 String bankId,
                                 String beneAadhaarValue,
                                 AadhaarAuthData aadhaarAuthData,
                                 String transactionAmount,
                                 String confirmABeneadhaarValue,
                                 String beneficiaryBankId,
                                 String beneficiaryIdType,
                                 String clientRefNumber,
                                 String beneficiaryIdValue, String bankName) {

        request.setOperationMode(operationMode);

        request.setPartnerId(partnerId);

        request.setBankId(bankId);

        request.setCustomerIdType(customerIdType);

        request.setCustomerIdValue(customerIdValue);

        // Request has no setters for the sender and beneficiary fields, so the wrapper writes them
        // directly. Java allows this because a top-level class can reach the private members of
        // its own nested class.
        request.senderName = senderName;

        request.senderAadhaarValue = senderAadhaarValue;

        request.beneAadhaarValue = beneAadhaarValue;

        // Stored as given; nothing here compares it with beneAadhaarValue.
        request.confirmABeneadhaarValue = confirmABeneadhaarValue;

        request.setAadhaarAuthData(aadhaarAuthData);

        request.setTransactionAmount(transactionAmount);

        request.beneficiaryBankId = beneficiaryBankId;

        request.beneficiaryIdType = beneficiaryIdType;

        request.beneficiaryIdValue = beneficiaryIdValue;

        request.setClientRefNumber(clientRefNumber);

        request.setBankName(bankName);
    }

    public static class Request {

        private String operationMode;
        private String partnerId;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * The wrapper never touches this field; set it through getRequest().setActorDetails.
         */
        private BasicActorAssistorDetails actorDetails;
        private String bankId;
        private String customerIdType;
        private String customerIdValue;
        private String senderName;
        private String senderAadhaarValue;
        private String beneAadhaarValue;
        /**
         * The name is used exactly as spelled, so renaming it changes the field name that any
         * reflection-based serializer writes.
         */
        private String confirmABeneadhaarValue;
        private AadhaarAuthData aadhaarAuthData;
        private String transactionAmount;
        private String beneficiaryBankId;
        private String beneficiaryIdType;
        private String beneficiaryIdValue;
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
