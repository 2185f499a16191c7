/*
 * Holds the inputs for a mini statement call in one Request with a getter and setter per field.
 * These cover customer identifiers (customerIdType/customerIdValue, customerIdMobile,
 * customerIdAadhaar), the bank, device and location details, client IP and reference, operation
 * mode and partner. The Request also carries actor and assistor details and Aadhaar authentication
 * data. Nothing is checked or defaulted, so any field left unset stays null. The outer toString
 * writes the whole wrapper as JSON through a fresh default Gson.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class MiniStatementRequest {
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Request has no toString of its own, so printing the inner object alone gives the default
        // Object form; JSON comes only from this outer method.
        return new Gson().toJson(this);
    }

    public static class Request {

        /**
         * The amount is a String, so its format is whatever the caller supplies, and Gson sends it
         * as a JSON string rather than a number.
         */
        private String transactionAmount;
        private String operationMode;
        private String partnerId;
        /**
         * assistorDetails and actorDetails share the type BasicActorAssistorDetails, so mixing
         * them up still compiles and the mistake shows only in the JSON.
         */
        private BasicActorAssistorDetails assistorDetails;
        private String bankName;
        /**
         * customerIdAadhaar and customerIdMobile sit beside the generic
         * customerIdType/customerIdValue pair, and this class does not keep them consistent with
         * each other.
         */
        private String customerIdAadhaar;
        private String customerIdType;
        private String customerIdValue;
        private String geoLocation;
        private String customerIdMobile;
        private String bankId;
        private BasicActorAssistorDetails actorDetails;
        private String deviceIMEI;
        /**
         * A nested object that stays null unless set; under Gson's defaults it is then left out of
         * the JSON entirely.
         */
        private AadhaarAuthData aadhaarAuthData;
        private String deviceModel;
        private String clientIP;
        private String clientRefNumber;
        private String deviceCode;
        /**
         * A String rather than a Boolean, so it is sent as whatever text is set.
         */
        private String aadhaarConsent;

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

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getClientIP() {
            return clientIP;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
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

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceIMEI() {
            return deviceIMEI;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getGeoLocation() {
            return geoLocation;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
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

        public void setClientIP(String clientIP) {
            this.clientIP = clientIP;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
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

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceIMEI(String deviceIMEI) {
            this.deviceIMEI = deviceIMEI;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setGeoLocation(String geoLocation) {
            this.geoLocation = geoLocation;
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
