/*
 * Defines the JSON body for a transaction request that carries an amount, customer and bank
 * identifiers, and encrypted authentication data. The outer object wraps a Request under the key
 * "request". Request nests AadhaarAuthData (with its DeviceMetaData and RdServiceParameters),
 * ActorDetails and AssistorDetails. Every field carries @SerializedName, so a Java field can be
 * renamed without changing the wire format, while editing an annotation string changes the JSON
 * key. No class here has a constructor, validation or toString, and all fields start null until
 * setters fill them. Three nested classes are inner classes and three are static, which decides
 * how instances are created.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class AadhaarPayTxnRequest {

    /**
     * The accessors come before the field they expose; Gson reads the field directly by
     * reflection, not through these methods.
     */
    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * As the only field, it becomes the single top-level key, so a serialized instance looks like
     * {"request":{...}}, or {} while it is still null under Gson's defaults.
     */
    @SerializedName("request")
    private Request request;



    /**
     * A non-static inner class, so outside this class it must be created through an outer
     * instance, e.g. txn.new AadhaarAuthData(), and each instance keeps a reference to that outer
     * object. Its field names overlap those of AadhaarAuthData2, but it has fewer fields and uses
     * this class's own DeviceMetaData and RdServiceParameters types.
     */
    public class AadhaarAuthData {
        @SerializedName("encryptedPID")
        private String encryptedPID;

        @SerializedName("pidTs")
        private String pidTs;

        @SerializedName("rdServiceParameters")
        private RdServiceParameters rdServiceParameters;


        @SerializedName("sessionKey")
        private String sessionKey;

        /**
         * Every string here is stored unchanged, and this class performs no encryption or
         * encoding. Values such as encryptedPID, sessionKey and encryptedHMAC must therefore
         * already be in their final form when set.
         */
        @SerializedName("encryptedHMAC")
        private String encryptedHMAC;


        @SerializedName("pidType")
        private String pidType;



        /**
         * Refers to the inner DeviceMetaData declared below, not to AepsTxnRequest.DeviceMetaData,
         * so the two request types cannot share device metadata objects.
         */
        @SerializedName("deviceMetaData")
        private DeviceMetaData deviceMetaData;


        @SerializedName("certificateIdentifier")
        private String certificateIdentifier;


        /**
         * A boxed Boolean with three states: null leaves the key out under Gson's defaults, while
         * true or false is written as a JSON boolean, unlike the string form used in
         * AadhaarAuthData2.
         */
        @SerializedName("rdServiceEnabled")

        private Boolean rdServiceEnabled;


        public String getEncryptedPID() {
            return encryptedPID;
        }

        public String getPidTs() {
            return pidTs;
        }

        public RdServiceParameters getRdServiceParameters() {
            return rdServiceParameters;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public String getEncryptedHMAC() {
            return encryptedHMAC;
        }

        public String getPidType() {
            return pidType;
        }

        public DeviceMetaData getDeviceMetaData() {
            return deviceMetaData;
        }

        public String getCertificateIdentifier() {
            return certificateIdentifier;
        }

        public Boolean getRdServiceEnabled() {
            return rdServiceEnabled;
        }

        public void setEncryptedPID(String encryptedPID) {
            this.encryptedPID = encryptedPID;
        }

        public void setPidTs(String pidTs) {
            this.pidTs = pidTs;
        }

        public void setRdServiceParameters(RdServiceParameters rdServiceParameters) {
            this.rdServiceParameters = rdServiceParameters;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        public void setEncryptedHMAC(String encryptedHMAC) {
            this.encryptedHMAC = encryptedHMAC;
        }

        public void setPidType(String pidType) {
            this.pidType = pidType;
        }

        public void setDeviceMetaData(DeviceMetaData deviceMetaData) {
            this.deviceMetaData = deviceMetaData;
        }

        public void setCertificateIdentifier(String certificateIdentifier) {
            this.certificateIdentifier = certificateIdentifier;
        }

        public void setRdServiceEnabled(Boolean rdServiceEnabled) {
            this.rdServiceEnabled = rdServiceEnabled;
        }


    }

    /**
     * An inner class, created as txn.new DeviceMetaData(). It groups a location type and value
     * with several device identifiers, all sent as strings and null until set.
     */
    public class DeviceMetaData {

        public String getLocationType() {
            return locationType;
        }

        public void setLocationType(String locationType) {
            this.locationType = locationType;
        }

        public String getLocationValue() {
            return locationValue;
        }

        public void setLocationValue(String locationValue) {
            this.locationValue = locationValue;
        }


        @SerializedName("locationType")
        private String locationType;

        @SerializedName("locationValue")
        private String locationValue;

        public String getDeviceVendorName() {
            return deviceVendorName;
        }

        public void setDeviceVendorName(String deviceVendorName) {
            this.deviceVendorName = deviceVendorName;
        }

        public String getFingerPrintDeviceCode() {
            return fingerPrintDeviceCode;
        }

        public void setFingerPrintDeviceCode(String fingerPrintDeviceCode) {
            this.fingerPrintDeviceCode = fingerPrintDeviceCode;
        }

        public String getIrisDeviceCode() {
            return irisDeviceCode;
        }

        public void setIrisDeviceCode(String irisDeviceCode) {
            this.irisDeviceCode = irisDeviceCode;
        }

        public String getClientPublicIP() {
            return clientPublicIP;
        }

        public void setClientPublicIP(String clientPublicIP) {
            this.clientPublicIP = clientPublicIP;
        }

        public String getUniqueDeviceCode() {
            return uniqueDeviceCode;
        }

        public void setUniqueDeviceCode(String uniqueDeviceCode) {
            this.uniqueDeviceCode = uniqueDeviceCode;
        }


        @SerializedName("deviceVendorName")
        private String deviceVendorName;

        @SerializedName("fingerPrintDeviceCode")
        private String fingerPrintDeviceCode;

        @SerializedName("irisDeviceCode")
        private String irisDeviceCode;

        @SerializedName("clientPublicIP")
        private String clientPublicIP;

        @SerializedName("uniqueDeviceCode")
        private String uniqueDeviceCode;

    }

    /**
     * An inner class with six string fields named after their JSON keys. It matches the first six
     * fields of AadhaarAuthData2.RdServiceParameters but is a separate type, so values must be
     * copied field by field between the two.
     */
    public class RdServiceParameters{

        @SerializedName("mc")
        private String mc;


        @SerializedName("rdsVer")
        private String rdsVer;

        @SerializedName("mi")
        private String mi;

        @SerializedName("dc")
        private String dc;

        @SerializedName("dpId")
        private String dpId;

        @SerializedName("rdsId")
        private String rdsId;

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getRdsVer() {
            return rdsVer;
        }

        public void setRdsVer(String rdsVer) {
            this.rdsVer = rdsVer;
        }

        public String getMi() {
            return mi;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public String getDc() {
            return dc;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        public String getDpId() {
            return dpId;
        }

        public void setDpId(String dpId) {
            this.dpId = dpId;
        }

        public String getRdsId() {
            return rdsId;
        }

        public void setRdsId(String rdsId) {
            this.rdsId = rdsId;
        }
    }

    /**
     * Static, so it can be built with new AadhaarPayTxnRequest.Request() and then passed to
     * setRequest. Of its field types, only AadhaarAuthData needs an outer instance to construct.
     */
    public static class Request {
        /**
         * customerIdType and customerIdValue are independent of customerIdAadhaar and
         * customerIdMobile, and no code here links them. Each key is sent only if its own setter
         * was called with a non-null value.
         */
        @SerializedName("customerIdType")
        private String customerIdType;

        @SerializedName("operationMode")
        private String operationMode;

        /**
         * The amount is stored as a String and written to JSON exactly as given, e.g. 150.00 goes
         * out as the quoted string "150.00". No rounding or number parsing happens here.
         */
        @SerializedName("transactionAmount")
        private String transactionAmount;

        @SerializedName("actorDetails")
        private ActorDetails actorDetails;
        
        @SerializedName("partnerId")
        private String partnerId;
        
        @SerializedName("bankName")
        private String bankName;
        
        @SerializedName("deviceModel")
        private String deviceModel;

        @SerializedName("customerIdValue")
        private String customerIdValue;

        @SerializedName("customerIdAadhaar")
        private String customerIdAadhaar;

        @SerializedName("customerIdMobile")
        private String customerIdMobile;

        @SerializedName("deviceCode")
        private String deviceCode;

        @SerializedName("clientRefNumber")
        private String clientRefNumber;
        
        @SerializedName("bankId")
        private String bankId;

        @SerializedName("aadhaarAuthData")
        private AadhaarAuthData aadhaarAuthData;

        /**
         * AssistorDetails repeats the three ActorDetails keys and adds authType and authValue,
         * whereas actorDetails above carries only the three shared keys.
         */
        @SerializedName("assistorDetails")
        private AssistorDetails assistorDetails;

        public String getOperationMode() {
            return operationMode;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getCustomerIdType() {
            return customerIdType;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public String getCustomerIdValue() {
            return customerIdValue;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        public String getCustomerIdAadhaar() {
            return customerIdAadhaar;
        }

        public void setCustomerIdAadhaar(String customerIdAadhaar) {
            this.customerIdAadhaar = customerIdAadhaar;
        }

        public String getCustomerIdMobile() {
            return customerIdMobile;
        }

        public void setCustomerIdMobile(String customerIdMobile) {
            this.customerIdMobile = customerIdMobile;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public AadhaarAuthData getAadhaarAuthData() {
            return aadhaarAuthData;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

    }


    /**
     * A static bean of three strings. AssistorDetails declares the same three keys on its own,
     * since neither class inherits from the other, so editing a key in one does not affect the
     * other.
     */
    public static class ActorDetails {
        @SerializedName("actorType")
        private String actorType;

        @SerializedName("handleType")
        private String handleType;

        @SerializedName("handleValue")
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }


    /**
     * A static bean with the three ActorDetails keys plus authType and authValue. Both are free
     * text, sent as set, and dropped from the JSON when null under Gson's defaults.
     */
    public static class AssistorDetails {
        @SerializedName("actorType")
        private String actorType;

        @SerializedName("handleType")
        private String handleType;

        @SerializedName("handleValue")
        private String handleValue;

        @SerializedName("authType")
        private String authType;

        @SerializedName("authValue")
        private String authValue;

        public String getActorType() {
            return actorType;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

    }
}
