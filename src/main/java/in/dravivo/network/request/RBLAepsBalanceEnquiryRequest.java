/*
 * Builds the body for a balance enquiry. The outer object owns one Request, created at
 * construction, so getRequest never returns null and every call mutates the same instance. The
 * Request can be filled in bulk with setDataInRequest and setAssitorDetailsInRequest, or field by
 * field through the Request setters. Both paths write the same private fields, which the outer
 * class can reach directly because Request is nested inside it.
 */
package in.dravivo.network.request;

import in.dravivo.networklib.request.AadhaarAuthDataFingpay;

public class RBLAepsBalanceEnquiryRequest {
    /**
     * Final and created eagerly, so the reference handed out by getRequest is shared. Changes made
     * through it and through the outer setters land in the same object.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    /**
     * Replaces only assistorDetails. actorDetails has no outer helper and is set only through
     * Request.setActorDetails.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails) {
        this.request.assistorDetails = basicActorAssistorDetails;
    }

    /**
     * Overwrites fifteen fields on each call, including with any nulls passed in. The arguments
     * are positional strings in an order that differs from the field order; for example,
     * mobileNumber goes to customerIdMobile and aadhaarNumber goes to customerIdAadhaar. Swapping
     * two arguments therefore still compiles. aadhaarAuthDataFingpay, actorDetails and
     * assistorDetails are left as they were.
     */
    public void setDataInRequest(String operationMode, String partnerId, String customerIdType, String customerIdValue, String mobileNumber, String bankId, String aadhaarConsent, AadhaarAuthData aadhaarAuthData, String clientRefNumber, String bankName, String deviceCode, String deviceModel, String aadhaarNumber, String deviceIMEI, String geoLocation) {
        this.request.operationMode = operationMode;
        this.request.partnerId = partnerId;

        this.request.bankId = bankId;
        this.request.customerIdType = customerIdType;
        this.request.customerIdValue = customerIdValue;
        this.request.customerIdMobile = mobileNumber;
        this.request.aadhaarAuthData = aadhaarAuthData;
        this.request.clientRefNumber = clientRefNumber;
        this.request.bankName = bankName;
        this.request.customerIdAadhaar = aadhaarNumber;
        // deviceCode, deviceModel and customerIdAadhaar have no getter or setter on Request, so
        // this method is the only place they are written.
        this.request.deviceCode = deviceCode;
        this.request.deviceModel = deviceModel;
        this.request.aadhaarConsent = aadhaarConsent;
        this.request.deviceIMEI = deviceIMEI;
        this.request.geoLocation = geoLocation;
    }

    public static class Request {
        private String operationMode;
        private String partnerId;
        private String customerIdType;
        private String customerIdValue;
        private String customerIdMobile;
        private String bankId;
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * AadhaarAuthData, like BasicActorAssistorDetails, resolves without an import, so it is a
         * type in this same package.
         */
        private AadhaarAuthData aadhaarAuthData;
        /**
         * Typed from the networklib package rather than this one. setDataInRequest never touches
         * it; set it through setAadhaarAuthDataFingpay.
         */
        private AadhaarAuthDataFingpay aadhaarAuthDataFingpay;
        private String clientRefNumber;
        private String bankName;
        private String deviceCode;
        private String deviceModel;
        private String customerIdAadhaar;
        private String aadhaarConsent;
        private String deviceIMEI;
        private String geoLocation;

        public String getBankName() {
            return this.bankName;
        }

        public AadhaarAuthData getAadhaarAuthData() {
            return this.aadhaarAuthData;
        }

        public String getClientRefNumber() {
            return this.clientRefNumber;
        }

        public String getAadhaarConsent() {
            return this.aadhaarConsent;
        }

        public String getDeviceIMEI() {
            return this.deviceIMEI;
        }

        public String getGeoLocation() {
            return this.geoLocation;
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

        public void setGeoLocation(String geoLocation) {
            this.geoLocation = geoLocation;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
