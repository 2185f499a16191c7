/*
 * Models a transaction body: a Serializable outer holder around a Request with amount, customer
 * and beneficiary ids, bank ids, operation mode, partner and reference fields, an AadhaarAuthData
 * and assistor details. CardAuthData and DeviceMetaData are sibling value types that follow the
 * same pattern. Each argument constructor copies an argument only when it is non-empty (or
 * non-null for objects), so a blank input leaves the field null rather than an empty string. Every
 * class here renders itself as JSON through a fresh Gson in toString.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Java serialization of this object requires every object reachable from its fields to be
 * Serializable too, including the nested types referenced by Request.
 */
public class AepsTxnRequest implements Serializable {

    private Request request;

    public AepsTxnRequest() {
    }

    public Request getRequest() {
        return this.request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Returns the whole tree as JSON. With a default Gson, null fields are dropped, so a holder
     * with no Request prints as {}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    /**
     * Carries three strings exactly as given; no encryption or decoding happens in this class.
     */
    public static class CardAuthData implements Serializable {

        private String encPinBlock;
        private String encTrack2;
        private String pedSerialNumber;

        /**
         * TextUtils.isEmpty is true for both null and "", so such arguments are skipped. For
         * example, CardAuthData("", "x", null) sets only encTrack2 and leaves the other two fields
         * null.
         */
        public CardAuthData(String encPinBlock, String encTrack2, String pedSerialNumber) {

            if (!TextUtils.isEmpty(encPinBlock)) {
                setEncPinBlock(encPinBlock);
            }
            if (!TextUtils.isEmpty(encTrack2)) {
                setEncTrack2(encTrack2);
            }
            if (!TextUtils.isEmpty(pedSerialNumber)) {
                setPedSerialNumber(pedSerialNumber);
            }
        }

        public String getEncPinBlock() {
            return this.encPinBlock;
        }

        public String getEncTrack2() {
            return this.encTrack2;
        }

        public String getPedSerialNumber() {
            return this.pedSerialNumber;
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
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    public static class DeviceMetaData implements Serializable {

        private String clientPublicIP;
        private String deviceIdentifier;
        private String deviceVendorName;
        private String fingerPrintDeviceCode;
        private String irisDeviceCode;
        private String locationType;
        private String locationValue;
        private String uniqueDeviceCode;

        /**
         * The no-arg constructor lets Gson build instances and lets callers fill fields through
         * setters alone.
         */
        public DeviceMetaData() {
        }

        /**
         * Parameter order differs from field order: locationValue comes first and locationType
         * second, so swapping the two at a call site still compiles. deviceIdentifier and
         * deviceVendorName are not parameters and stay null unless their setters are called
         * afterwards.
         */
        public DeviceMetaData(String locationValue, String locationType, String fingerPrintDeviceCode, String clientPublicIP, String irisDeviceCode, String uniqueDeviceCode) {
            if (!TextUtils.isEmpty(locationValue)) {
                setLocationValue(locationValue);
            }
            if (!TextUtils.isEmpty(locationType)) {
                setLocationType(locationType);
            }
            if (!TextUtils.isEmpty(fingerPrintDeviceCode)) {
                setFingerPrintDeviceCode(fingerPrintDeviceCode);
            }
            if (!TextUtils.isEmpty(clientPublicIP)) {
                setClientPublicIP(clientPublicIP);
            }
            if (!TextUtils.isEmpty(irisDeviceCode)) {
                setIrisDeviceCode(irisDeviceCode);
            }
            if (!TextUtils.isEmpty(uniqueDeviceCode)) {
                setUniqueDeviceCode(uniqueDeviceCode);
            }
        }

        public String getClientPublicIP() {
            return this.clientPublicIP;
        }

        public String getDeviceIdentifier() {
            return this.deviceIdentifier;
        }

        public String getDeviceVendorName() {
            return this.deviceVendorName;
        }

        public String getFingerPrintDeviceCode() {
            return this.fingerPrintDeviceCode;
        }

        public String getIrisDeviceCode() {
            return this.irisDeviceCode;
        }

        public String getLocationType() {
            return this.locationType;
        }

        public String getLocationValue() {
            return this.locationValue;
        }

        public String getUniqueDeviceCode() {
            return this.uniqueDeviceCode;
        }

        public void setClientPublicIP(String clientPublicIP) {
            this.clientPublicIP = clientPublicIP;
        }

        public void setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
        }

        public void setDeviceVendorName(String deviceVendorName) {
            this.deviceVendorName = deviceVendorName;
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
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    public static class Request implements Serializable {

        private AadhaarAuthData aadhaarAuthData;
        /**
         * The field is transactionAmount but its accessors are getAmount/setAmount. Gson reads the
         * field name, so the JSON key is transactionAmount. The amount is kept as a String, and
         * its formatting is up to the caller.
         */
        private String transactionAmount;
        private BasicActorAssistorDetails assistorDetails;
        private String bankId;
        private String beneficiaryBankId;
        private String beneficiaryIdType;
        private String beneficiaryIdValue;
        private String clientRefNumber;
        private String customerAccountType;
        private String customerIdType;
        private String customerIdValue;
        private String operationMode;
        private String originalGatewayRRN;
        private String partnerId;
        private String senderName;

        public Request() {
        }

        /**
         * Same skip-empty rule as the other constructors; aadhaarAuthData is only checked for
         * null. For example, Request("100", null, "42", null) sets only transactionAmount and
         * customerIdValue, and the rest stay null.
         */
        public Request(String amount, String customerIdType, String customerIdValue, AadhaarAuthData aadhaarAuthData) {
            if (!TextUtils.isEmpty(amount)) {
                setAmount(amount);
            }
            if (!TextUtils.isEmpty(customerIdType)) {
                setCustomerIdType(customerIdType);
            }
            if (!TextUtils.isEmpty(customerIdValue)) {
                setCustomerIdValue(customerIdValue);
            }
            if (aadhaarAuthData != null) {
                setAadhaarAuthData(aadhaarAuthData);
            }
        }

        public AadhaarAuthData getAadhaarAuthData() {
            return this.aadhaarAuthData;
        }

        public String getAmount() {
            return this.transactionAmount;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return this.assistorDetails;
        }

        public String getBankId() {
            return this.bankId;
        }

        public String getBeneficiaryBankId() {
            return this.beneficiaryBankId;
        }

        public String getBeneficiaryIdType() {
            return this.beneficiaryIdType;
        }

        public String getBeneficiaryIdValue() {
            return this.beneficiaryIdValue;
        }

        public String getClientRefNumber() {
            return this.clientRefNumber;
        }

        public String getCustomerAccountType() {
            return this.customerAccountType;
        }

        public String getCustomerIdType() {
            return this.customerIdType;
        }

        public String getCustomerIdValue() {
            return this.customerIdValue;
        }

        public String getOperationMode() {
            return this.operationMode;
        }

        public String getOriginalGatewayRRN() {
            return this.originalGatewayRRN;
        }

        public String getPartnerId() {
            return this.partnerId;
        }

        public String getSenderName() {
            return this.senderName;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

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

        /**
         * Renders only this Request, without the outer "request" wrapper, so its output differs in
         * shape from AepsTxnRequest.toString.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
