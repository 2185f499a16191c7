/*
 * Builds a withdrawal transaction request body with the same fill path as the plain withdrawal
 * request, plus fields for a follow-up transaction. The nested Request is created with the
 * wrapper, and setDataInRequest copies fourteen positional values into it.
 * setAssitorDetailsInRequest sets the assistor. Fields such as withdrawalAuthTxnId, type, purpose
 * and authtype are reached only through getRequest and the Request setters. Because
 * setDataInRequest rewrites its fourteen fields on every call, per-field setter calls for those
 * same fields should come after it.
 */
package in.dravivo.network.request;

public class RBLAepsWithdrawalTxnRequest {

    /**
     * Final and created eagerly, so getRequest never returns null and edits made through it land
     * in the object this wrapper holds.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails) {
        // Writes the same field as Request.setAssistorDetails, so whichever call runs last decides
        // the value.
        request.assistorDetails = basicActorAssistorDetails;
    }

    /**
     * Touches only its fourteen fields and stores nulls as passed. actorDetails, type,
     * consentmessage, withdrawalAuthTxnId, maskeduidvid, customerVIdValue, authtype and purpose
     * keep their values, so they can be set before or after this call.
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


    /**
     * Every field here has a plain getter and setter, so a Request can also be filled entirely
     * without setDataInRequest.
     */
    public static class Request {

        private String partnerId;

        private String operationMode;

        private String transactionAmount;

        private BasicActorAssistorDetails assistorDetails;

        /**
         * Same type as assistorDetails but a separate slot; setAssitorDetailsInRequest never
         * writes here, only setActorDetails does.
         */
        private BasicActorAssistorDetails actorDetails;

        private String bankId;

        private String bankName;

        private String customerIdType;

        private String customerIdValue;

        private String customerIdMobile;

        private AadhaarAuthData aadhaarAuthData;
        /**
         * type and consentmessage are filled only through their setters and stay null on a fresh
         * wrapper otherwise.
         */
        private String type;
        private String consentmessage;
        private String clientRefNumber;
        /**
         * Set only through setWithdrawalAuthTxnId; setDataInRequest leaves it as it was, which is
         * null on a fresh wrapper.
         */
        private String withdrawalAuthTxnId;
        private String customerIdAadhaar;

        private String aadhaarConsent;

        private String deviceCode;
        private String deviceModel;

        /**
         * maskeduidvid and customerVIdValue, like authtype and purpose below, are filled only
         * through their setters.
         */
        private String maskeduidvid;
        private String customerVIdValue;
        private String authtype;
        private String purpose;

        public AadhaarAuthData getAadhaarAuthData() {
            return aadhaarAuthData;
        }

        public String getAadhaarConsent() {
            return aadhaarConsent;
        }

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getAuthtype() {
            return authtype;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getConsentmessage() {
            return consentmessage;
        }

        public String getCustomerIdAadhaar() {
            return customerIdAadhaar;
        }

        public String getCustomerIdMobile() {
            return customerIdMobile;
        }

        public String getCustomerIdType() {
            return customerIdType;
        }

        public String getCustomerIdValue() {
            return customerIdValue;
        }

        public String getCustomerVIdValue() {
            return customerVIdValue;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getMaskeduidvid() {
            return maskeduidvid;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getType() {
            return type;
        }

        public String getWithdrawalAuthTxnId() {
            return withdrawalAuthTxnId;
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

        public void setAuthtype(String authtype) {
            this.authtype = authtype;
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

        public void setConsentmessage(String consentmessage) {
            this.consentmessage = consentmessage;
        }

        public void setCustomerIdAadhaar(String customerIdAadhaar) {
            this.customerIdAadhaar = customerIdAadhaar;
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

        public void setCustomerVIdValue(String customerVIdValue) {
            this.customerVIdValue = customerVIdValue;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setMaskeduidvid(String maskeduidvid) {
            this.maskeduidvid = maskeduidvid;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWithdrawalAuthTxnId(String withdrawalAuthTxnId) {
            this.withdrawalAuthTxnId = withdrawalAuthTxnId;
        }
    }
}
