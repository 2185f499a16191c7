/*
 * Builds the body for a fund transfer between a sender and a beneficiary. The outer object owns
 * one Request, created eagerly. setDataInRequest is the only place that writes the sender,
 * beneficiary and confirmation fields, because Request exposes setters only for the shared
 * customer, bank, amount and reference fields. Getters exist only for bankName, clientRefNumber
 * and transactionAmount.
 */
package in.dravivo.network.request;

public class RBLAepsFundTransferRequest {
    private final Request request = new Request();

    /**
     * Returns the live Request; changes made through its setters affect this object.
     */
    public Request getRequest() {
        return this.request;
    }

    /**
     * Writes only assistorDetails. actorDetails is set through Request.setActorDetails.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails) {
        this.request.assistorDetails = assistorDetails;
    }

    /**
     * Overwrites sixteen fields on each call, nulls included. Several arguments are renamed on the
     * way in, so positions matter: senderAadhaar goes to senderAadhaarValue, benoficaryAadhaar to
     * beneAadhaarValue, and confirmBeneadhaarValue to confirmABeneadhaarValue.
     */
    public void setDataInRequest(String operationMode, String partnerId, String customerIdType, String customerIdValue, String senderName, String senderAadhaar, String bankId, String benoficaryAadhaar, AadhaarAuthData aadhaarAuthData, String transactionAmount, String confirmBeneadhaarValue, String beneficiaryBankId, String beneficiaryIdType, String clientRefNumber, String beneficiaryIdValue, String bankName) {
        // The local variable shadows the field but points to the same final instance, so every
        // assignment below lands in this.request.
        Request request = this.request;
        request.operationMode = operationMode;
        request.partnerId = partnerId;
        request.bankId = bankId;
        request.customerIdType = customerIdType;
        request.customerIdValue = customerIdValue;
        request.senderName = senderName;
        request.senderAadhaarValue = senderAadhaar;
        request.beneAadhaarValue = benoficaryAadhaar;
        // The confirmation value is stored beside beneAadhaarValue without being compared to it.
        request.confirmABeneadhaarValue = confirmBeneadhaarValue;
        request.aadhaarAuthData = aadhaarAuthData;
        request.transactionAmount = transactionAmount;
        request.beneficiaryBankId = beneficiaryBankId;
        request.beneficiaryIdType = beneficiaryIdType;
        request.beneficiaryIdValue = beneficiaryIdValue;
        request.clientRefNumber = clientRefNumber;
        request.bankName = bankName;
    }

    public static class Request {
        private String operationMode;
        private String partnerId;
        /**
         * A String amount, stored exactly as passed.
         */
        private String transactionAmount;
        private String customerIdType;
        private String customerIdValue;
        private String clientRefNumber;
        private String bankId;
        /**
         * Separate from assistorDetails; setDataInRequest fills neither of them.
         */
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private AadhaarAuthData aadhaarAuthData;
        private String bankName;
        /**
         * senderName through beneficiaryIdValue have no accessors, so once setDataInRequest has
         * run they cannot be read back or changed individually.
         */
        private String senderName;
        private String senderAadhaarValue;
        private String beneAadhaarValue;
        private String confirmABeneadhaarValue;
        private String beneficiaryBankId;
        private String beneficiaryIdType;
        private String beneficiaryIdValue;

        public String getBankName() {
            return this.bankName;
        }

        public String getClientRefNumber() {
            return this.clientRefNumber;
        }

        public String getTransactionAmount() {
            return this.transactionAmount;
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
