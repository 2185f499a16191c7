/*
 * Builds the body for a deposit. The outer object owns one Request created along with it.
 * setDataInRequest fills the core customer, bank, amount and reference fields in one call, and
 * setAssitorDetailsInRequest attaches the assistor. All other fields are written through the
 * Request setters. Request has the same fields as the balance enquiry transaction request plus
 * geoLocation, with a getter and setter for each. No value is checked, converted or defaulted.
 */
package in.dravivo.network.request;

public class RBLAepsDepositRequest {
    /**
     * Final and created once, so getRequest hands out the same object on every call and never
     * returns null.
     */
    private final Request request = new Request();

    /**
     * Returns the live Request, not a copy, so setter calls on it change this object.
     */
    public Request getRequest() {
        return this.request;
    }

    /**
     * Only assistorDetails is written. actorDetails stays null unless Request.setActorDetails is
     * called.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails) {
        this.request.assistorDetails = assistorDetails;
    }

    /**
     * Overwrites ten fields, nulls included. txnAmount comes after aadhaarAuthData in the argument
     * list. It is stored as the String transactionAmount without parsing, so a value such as
     * "100.00" is passed on exactly as written.
     */
    public void setDataInRequest(String operationMode, String partnerId, String customerIdType, String customerIdValue, String mobileNumber, String bankId, AadhaarAuthData aadhaarAuthData, String txnAmount, String clientRefNumber, String bankName) {
        this.request.operationMode = operationMode;
        this.request.partnerId = partnerId;
        this.request.bankId = bankId;
        this.request.customerIdType = customerIdType;
        this.request.customerIdValue = customerIdValue;
        // mobileNumber is stored as customerIdMobile; besides txnAmount, it is the only argument
        // renamed on the way in.
        this.request.customerIdMobile = mobileNumber;
        this.request.aadhaarAuthData = aadhaarAuthData;
        this.request.transactionAmount = txnAmount;
        this.request.clientRefNumber = clientRefNumber;
        // Fields not assigned here, including deviceCode, deviceModel, customerIdAadhaar,
        // aadhaarConsent and geoLocation, keep their earlier values on a reused instance.
        this.request.bankName = bankName;
    }

    public static class Request {
        private String operationMode;
        private String partnerId;
        /**
         * Kept as a String in this family of requests, unlike the Integer amount in
         * PidgePayCollectionAmountRequest.
         */
        private String transactionAmount;
        private String customerIdType;
        private String customerIdValue;
        private String customerIdMobile;
        private String bankId;
        /**
         * actorDetails and assistorDetails share one type but are separate slots. The outer helper
         * fills only assistorDetails.
         */
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private AadhaarAuthData aadhaarAuthData;
        private String clientRefNumber;
        private String bankName;
        private String deviceCode;
        private String deviceModel;
        private String customerIdAadhaar;
        private String aadhaarConsent;
        /**
         * authtype, customerVIdValue, type, maskeduidvid, consentmessage and purpose are reached
         * only through their own setters and are null until set.
         */
        private String authtype;
        private String customerVIdValue;
        private String type;
        private String maskeduidvid;
        private String consentmessage;
        private String purpose;
        /**
         * Present only here and in RBLAepsBalanceEnquiryRequest. setDataInRequest does not fill
         * it, so use setGeoLocation.
         */
        private String geoLocation;

        /**
         * Getters return stored references directly, so an AadhaarAuthData obtained here is the
         * same object the request holds.
         */
        public AadhaarAuthData getAadhaarAuthData() {
            return this.aadhaarAuthData;
        }

        public String getAadhaarConsent() {
            return this.aadhaarConsent;
        }

        public BasicActorAssistorDetails getActorDetails() {
            return this.actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return this.assistorDetails;
        }

        public String getAuthtype() {
            return this.authtype;
        }

        public String getBankId() {
            return this.bankId;
        }

        public String getBankName() {
            return this.bankName;
        }

        public String getClientRefNumber() {
            return this.clientRefNumber;
        }

        public String getConsentmessage() {
            return this.consentmessage;
        }

        public String getCustomerIdAadhaar() {
            return this.customerIdAadhaar;
        }

        public String getCustomerIdMobile() {
            return this.customerIdMobile;
        }

        public String getCustomerIdType() {
            return this.customerIdType;
        }

        public String getCustomerIdValue() {
            return this.customerIdValue;
        }

        public String getCustomerVIdValue() {
            return this.customerVIdValue;
        }

        public String getDeviceCode() {
            return this.deviceCode;
        }

        public String getDeviceModel() {
            return this.deviceModel;
        }

        public String getGeoLocation() {
            return this.geoLocation;
        }

        public String getMaskeduidvid() {
            return this.maskeduidvid;
        }

        public String getOperationMode() {
            return this.operationMode;
        }

        public String getPartnerId() {
            return this.partnerId;
        }

        public String getPurpose() {
            return this.purpose;
        }

        public String getTransactionAmount() {
            return this.transactionAmount;
        }

        public String getType() {
            return this.type;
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

        /**
         * Also written by the outer setAssitorDetailsInRequest; whichever of the two calls runs
         * later decides the value.
         */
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

        public void setGeoLocation(String geoLocation) {
            this.geoLocation = geoLocation;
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

        /**
         * Replaces the amount set by setDataInRequest; whichever call runs last wins.
         */
        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
