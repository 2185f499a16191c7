/*
 * Builds the request body for a withdrawal authenticated with Aadhaar data. One Request object is
 * created with the wrapper and lives as long as it does. Callers fill it through setDataInRequest
 * and setAssitorDetailsInRequest, then read it back with getRequest. Both filling methods write
 * into that same object, so they may be called in any order, and a later call overwrites what an
 * earlier one set. Actor details, client IP, the Fingpay auth data and the withdrawal auth
 * transaction id are touched by neither method and stay null until set through the Request's own
 * setters.
 */
package in.dravivo.network.request;

import in.dravivo.networklib.request.AadhaarAuthDataFingpay;

public class YBLAepsWithdrawalRequest
{
    /**
     * Final and created eagerly, so getRequest cannot return null and every caller shares this one
     * instance.
     */
    private final Request request = new Request();

    /**
     * Returns the live object, not a copy, so changes made through it show up in this wrapper too.
     */
    public Request getRequest () {
        return request;
    }

    /**
     * Stores the given details in the assistor slot only and leaves the actor slot of Request as
     * it was.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails){
        request.setAssistorDetails(assistorDetails);
    }

    /**
     * Copies sixteen values into the shared Request, replacing whatever each of those fields held.
     * All but aadhaarAuthData are Strings, and the parameter order differs from the field order
     * (bankId comes after customerIdMobile here, customerIdAadhaar comes last). Swapped arguments
     * therefore compile and land in the wrong field. Values are stored as given without checks, so
     * null or empty strings pass straight through.
     */
    public void setDataInRequest(String operationMode, String partnerId, String customerIdType, String customerIdValue,
                                 String customerIdMobile, String bankId, String aadhaarConsent,
                                 AadhaarAuthData aadhaarAuthData, String transactionAmount, String clientRefNumber,
                                 String bankName, String deviceCode, String deviceModel, String deviceIMEI,
                                 String geoLocatinon, String customerIdAadhaar){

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
        // These fields are written directly rather than through setters, because Request exposes
        // no setters for customerIdAadhaar, deviceCode, deviceModel or geoLocation. The outer
        // class is allowed to reach a nested class's private members.
        request.customerIdAadhaar = customerIdAadhaar;
        request.deviceCode = deviceCode;
        request.deviceModel = deviceModel;
        request.setAadhaarConsent(aadhaarConsent);
        request.setDeviceIMEI(deviceIMEI);
        request.geoLocation = geoLocatinon;

    }
    /**
     * Plain holder for the withdrawal fields. It does no validation, and any field may be null.
     */
    public static class Request
    {
        private AadhaarAuthData aadhaarAuthData;

        /**
         * Filled only through its own setter; setDataInRequest fills aadhaarAuthData instead.
         */
        private AadhaarAuthDataFingpay aadhaarAuthDataFingpay;

        private String aadhaarConsent;

        private BasicActorAssistorDetails actorDetails;

        private BasicActorAssistorDetails assistorDetails;

        private String bankId;

        private String bankName;

        private String clientIP;

        private String clientRefNumber;

        private String customerIdAadhaar;

        private String customerIdMobile;

        private String customerIdType;

        private String customerIdValue;

        private String deviceCode;

        private String deviceIMEI;

        private String deviceModel;

        private String geoLocation;

        private String operationMode;

        private String partnerId;

        private String transactionAmount;

        /**
         * Not filled by setDataInRequest, so set it with setWithdrawalAuthTxnId when it is needed.
         */
        private String withdrawalAuthTxnId;

        public AadhaarAuthData getAadhaarAuthData ()
        {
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

        public String getBankName() {
            return bankName;
        }

        public String getClientIP() {
            return clientIP;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getDeviceIMEI() {
            return deviceIMEI;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getWithdrawalAuthTxnId() {
            return withdrawalAuthTxnId;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public void setAadhaarAuthDataFingpay(AadhaarAuthDataFingpay aadhaarAuthDataFingpay) {
            this.aadhaarAuthDataFingpay = aadhaarAuthDataFingpay;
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

        public void setCustomerIdMobile(String customerIdMobile) {
            this.customerIdMobile = customerIdMobile;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        public void setDeviceIMEI(String deviceIMEI) {
            this.deviceIMEI = deviceIMEI;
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

        public void setWithdrawalAuthTxnId(String withdrawalAuthTxnId) {
            this.withdrawalAuthTxnId = withdrawalAuthTxnId;
        }


    }
}
