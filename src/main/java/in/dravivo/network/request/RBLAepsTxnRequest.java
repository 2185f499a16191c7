/*
 * Holds a transaction request body as a wrapper around one nested Request, alongside the
 * CardAuthData and DeviceMetaData value holders. Callers build a Request, either empty or through
 * its four-argument constructor, which keeps only non-empty values. They fill the rest through
 * setters and hand the Request to the wrapper's setRequest. Each toString turns its object into
 * JSON with a default Gson, so the private field names become the JSON keys and fields that are
 * still null are left out. No type here checks formats or ranges; every value is stored as the
 * caller passes it.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Java serialization of the wrapper succeeds only if the Request and every object it reaches,
 * including its AadhaarAuthData and BasicActorAssistorDetails values, are serializable too.
 */
public class RBLAepsTxnRequest implements Serializable {

    /**
     * Null until setRequest is called, and default Gson omits null fields, so toString on a fresh
     * wrapper gives {}.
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
        // A new Gson is built per call; the nested Request is written by reflecting over its
        // fields under the key request, not by calling its own toString.
        return new Gson().toJson(this);
    }

    public static class Request implements Serializable {
        private String partnerId;
        private String operationMode;
        private String bankId;
        private String customerIdType;
        private String customerIdValue;
        private AadhaarAuthData aadhaarAuthData;
        /**
         * Reached through getAmount and setAmount, but Gson uses the field name, so the JSON key
         * is transactionAmount, not amount.
         */
        private String transactionAmount;
        private String clientRefNumber;

        private String originalGatewayRRN;
        private BasicActorAssistorDetails assistorDetails;
        private String beneficiaryBankId;
        private String beneficiaryIdType;
        private String beneficiaryIdValue;
        private String customerAccountType;
        private String senderName;

        /**
         * TextUtils.isEmpty is true for null and for zero-length strings, so such arguments leave
         * the field null and absent from the JSON. For example, Request("", type, value, data)
         * serializes with no transactionAmount key. A string of spaces is not empty and is stored
         * as is.
         */
        public Request(String amount, String customerIdType, String customerIdValue, AadhaarAuthData aadhaarAuthData) {
            if (!TextUtils.isEmpty(amount)) setAmount(amount);
            if (!TextUtils.isEmpty(customerIdType)) setCustomerIdType(customerIdType);
            if (!TextUtils.isEmpty(customerIdValue)) setCustomerIdValue(customerIdValue);
            // Only null is filtered for the auth data; an AadhaarAuthData with empty contents is
            // still stored.
            if (aadhaarAuthData != null) setAadhaarAuthData(aadhaarAuthData);
        }

        public AadhaarAuthData getAadhaarAuthData() {
            return aadhaarAuthData;
        }

        public String getAmount() {
            return transactionAmount;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBeneficiaryBankId() {
            return beneficiaryBankId;
        }

        public String getBeneficiaryIdType() {
            return beneficiaryIdType;
        }

        public String getBeneficiaryIdValue() {
            return beneficiaryIdValue;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getCustomerAccountType() {
            return customerAccountType;
        }

        public String getCustomerIdType() {
            return customerIdType;
        }

        public String getCustomerIdValue() {
            return customerIdValue;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getOriginalGatewayRRN() {
            return originalGatewayRRN;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        /**
         * Unlike the constructor, the setters store null and empty strings as given; an empty
         * string is then written to JSON as "" rather than left out.
         */
        public void setAmount(String amount) {
            this.transactionAmount = amount;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBeneficiaryBankId(String beneficiaryBankId) {
            this.beneficiaryBankId = beneficiaryBankId;
        }

        public void setBeneficiaryIdType(String beneficiaryIdType) {
            this.beneficiaryIdType = beneficiaryIdType;
        }

        public void setBeneficiaryIdValue(String beneficiaryIdValue) {
            this.beneficiaryIdValue = beneficiaryIdValue;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setCustomerAccountType(String customerAccountType) {
            this.customerAccountType = customerAccountType;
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

        public void setOriginalGatewayRRN(String originalGatewayRRN) {
            this.originalGatewayRRN = originalGatewayRRN;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        @Override
        public String toString() {
            // Produces the same JSON that appears under the request key when the wrapper is
            // serialized.
            return new Gson().toJson(this);
        }

        /**
         * Leaves every field null for callers that fill the request only through setters.
         */
        public Request() {
        }
    }


    public static class CardAuthData {

        private String encPinBlock;
        private String encTrack2;
        private String pedSerialNumber;

        /**
         * There is no no-argument constructor, so callers must pass all three values, using null
         * or "" for any they lack; those stay null.
         */
        public CardAuthData(String encPinBlock, String encTrack2, String pedSerialNumber) {
            if (!TextUtils.isEmpty(encPinBlock)) setEncPinBlock(encPinBlock);
            if (!TextUtils.isEmpty(encTrack2)) setEncTrack2(encTrack2);
            if (!TextUtils.isEmpty(pedSerialNumber)) setPedSerialNumber(pedSerialNumber);
        }

        public String getEncPinBlock() {
            return encPinBlock;
        }

        public String getEncTrack2() {
            return encTrack2;
        }

        public String getPedSerialNumber() {
            return pedSerialNumber;
        }

        public void setEncPinBlock(String encPinBlock) {
            this.encPinBlock = encPinBlock;
        }

        public void setEncTrack2(String encTrack2) {
            this.encTrack2 = encTrack2;
        }

        public void setPedSerialNumber(String pedSerialNumber) {
            this.pedSerialNumber = pedSerialNumber;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }


    public static class DeviceMetaData implements Serializable {

        private String clientPublicIP;
        private String fingerPrintDeviceCode;
        private String irisDeviceCode;

        private String locationType;
        private String locationValue;
        private String uniqueDeviceCode;

        /**
         * The parameters come in a different order from the fields: location value, location type,
         * fingerprint device code, public IP, iris device code, then unique device code. Swapping
         * two of these positional strings still compiles and sends values under the wrong keys.
         */
        public DeviceMetaData(String locationValue, String locationType, String fingerPrintDeviceCode,
                              String clientPublicIP, String irisDeviceCode, String uniqueDeviceCode) {
            // Each value is kept only when non-empty, so an unused device type passed as "" is
            // left out of the JSON instead of being sent blank.
            if (!TextUtils.isEmpty(locationValue)) setLocationValue(locationValue);
            if (!TextUtils.isEmpty(locationType)) setLocationType(locationType);

            if (!TextUtils.isEmpty(fingerPrintDeviceCode))
                setFingerPrintDeviceCode(fingerPrintDeviceCode);

            if (!TextUtils.isEmpty(clientPublicIP)) setClientPublicIP(clientPublicIP);

            if (!TextUtils.isEmpty(irisDeviceCode)) setIrisDeviceCode(irisDeviceCode);

            if (!TextUtils.isEmpty(uniqueDeviceCode)) setUniqueDeviceCode(uniqueDeviceCode);
        }

        public String getClientPublicIP() {
            return clientPublicIP;
        }

        public String getFingerPrintDeviceCode() {
            return fingerPrintDeviceCode;
        }

        public String getIrisDeviceCode() {
            return irisDeviceCode;
        }

        public String getLocationType() {
            return locationType;
        }

        public String getLocationValue() {
            return locationValue;
        }

        public String getUniqueDeviceCode() {
            return uniqueDeviceCode;
        }

        public void setClientPublicIP(String clientPublicIP) {
            this.clientPublicIP = clientPublicIP;
        }

        public void setFingerPrintDeviceCode(String fingerPrintDeviceCode) {
            this.fingerPrintDeviceCode = fingerPrintDeviceCode;
        }

        public void setIrisDeviceCode(String irisDeviceCode) {
            this.irisDeviceCode = irisDeviceCode;
        }

        public void setLocationType(String locationType) {
            this.locationType = locationType;
        }

        public void setLocationValue(String locationValue) {
            this.locationValue = locationValue;
        }

        public void setUniqueDeviceCode(String uniqueDeviceCode) {
            this.uniqueDeviceCode = uniqueDeviceCode;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * Leaves all six fields null for filling through setters.
         */
        public DeviceMetaData() {
        }
    }


}
