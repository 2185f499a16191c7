/*
 * Holds the body of a mini-statement request as plain Gson beans: an outer wrapper whose single
 * request field holds a Request made of strings, one AadhaarAuthData and two
 * BasicActorAssistorDetails parts. Callers fill a Request through its setters, attach it with
 * setRequest, and then call toString to turn the whole tree into JSON. No field carries a Gson
 * annotation, so each JSON key is the Java field name exactly as it is spelled.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class RblMiniStatementRequest {
    /**
     * Starts null, and while it stays null toString yields {}, because Gson's default settings
     * leave null fields out of the output.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Declared static, so it can be created and deserialized without an outer
     * RblMiniStatementRequest instance; nothing here checks that any field is set before
     * serializing.
     */
    public static class Request {

        /**
         * Written as a nested JSON object under the key aadhaarAuthData; if left null, the key is
         * left out entirely.
         */
        private AadhaarAuthData aadhaarAuthData;
        private String aadhaarConsent;
        /**
         * actorDetails and assistorDetails share the type BasicActorAssistorDetails but are
         * written under separate keys, so swapping the two fields swaps the roles in the JSON.
         */
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * The keys authtype, consentmessage and maskeduidvid come out in lower case exactly as
         * these fields are spelled; renaming any of them to camelCase changes the JSON key that is
         * sent.
         */
        private String authtype;
        private String bankId;
        private String bankName;
        private String clientRefNumber;
        private String consentmessage;
        private String customerIdAadhaar;
        private String customerIdMobile;
        private String customerIdType;
        private String customerIdValue;
        private String customerVIdValue;
        private String deviceCode;
        private String deviceModel;
        private String maskeduidvid;
        private String operationMode;
        private String partnerId;
        private String purpose;
        /**
         * Kept as a String, so Gson writes it as a quoted JSON string such as "150.00" rather than
         * a number; any formatting or decimal places must come from the caller.
         */
        private String transactionAmount;
        private String type;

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
    }
}
