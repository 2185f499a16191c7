/*
 * Builds a withdrawal request body whose nested Request is created once with the wrapper and
 * filled in place. setDataInRequest copies fourteen positional values straight into the Request's
 * private fields. setAssitorDetailsInRequest and the Request's own setters fill single fields, and
 * getRequest hands out the live object for further changes. No value is checked or converted on
 * the way in.
 */
package in.dravivo.network.request;

public class RBLAepsWithdrawalRequest {

    /**
     * Final and created eagerly, so getRequest never returns null and every call on this wrapper
     * changes the same Request.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails) {
        // Direct field access works because an outer class may read and write the private members
        // of its nested class; this writes the same field as Request.setAssistorDetails, so the
        // later call wins.
        request.assistorDetails = basicActorAssistorDetails;
    }

    /**
     * Assigns every argument unconditionally, so a null overwrites any earlier value; calling it
     * with bankname null after setBankName, for example, clears bankName. Per-field setter calls
     * for these fourteen fields therefore belong after this call.
     */
    public void setDataInRequest(String operationMode, String partnerId, String customerIdType
            , String customerIdValue, String customerIdMobile, String bankId, String aadhaar_consent
            , AadhaarAuthData aadhaarAuthData, String transactionAmount, String clientRefNumber,
                                 String bankname, String deviceCode, String deviceModel, String customerIdAadhaar) {
        request.operationMode = operationMode;
        request.partnerId = partnerId;

        request.bankId = bankId;
        request.customerIdType = customerIdType;
        request.customerIdValue = customerIdValue;
        request.customerIdMobile = customerIdMobile;
        request.aadhaarAuthData = aadhaarAuthData;
        request.transactionAmount = transactionAmount;
        request.clientRefNumber = clientRefNumber;
        request.bankName = bankname;
        request.deviceCode = deviceCode;

        request.deviceModel = deviceModel;
        request.customerIdAadhaar = customerIdAadhaar;
        request.aadhaarConsent = aadhaar_consent;
    }

    public static class Request {

        private String partnerId;

        private String operationMode;

        private String transactionAmount;

        private BasicActorAssistorDetails assistorDetails;

        /**
         * Not touched by setDataInRequest; only setActorDetails fills it.
         */
        private BasicActorAssistorDetails actorDetails;

        private String bankId;

        private String bankName;

        private String customerIdType;

        private String customerIdValue;

        private String customerIdMobile;

        private AadhaarAuthData aadhaarAuthData;

        private String aadhaarConsent;

        private String clientRefNumber;

        private String customerIdAadhaar;


        /**
         * deviceCode, deviceModel and customerIdAadhaar have no getters or setters, so
         * setDataInRequest is the only way to set them.
         */
        private String deviceCode;
        private String deviceModel;

        public String getAadhaarConsent() {
            return aadhaarConsent;
        }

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

        public void setAadhaarConsent(String aadhaarConsent) {
            this.aadhaarConsent = aadhaarConsent;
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
