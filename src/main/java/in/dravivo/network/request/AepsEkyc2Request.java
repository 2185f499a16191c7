/*
 * Builds an eKYC request body around one Request created in the constructor. setDataInRequest
 * fills the operation mode, transaction type, partner id, Aadhaar auth data, value date and both
 * reference numbers, and setAssitorDetailsInRequest adds the assistor. Aadhaar number and type,
 * finger type, KYC token and wadh value are set only through the Request setters.
 * Rdserviceparameters and Devicemetadata are standalone holders whose lowercase fields map to
 * camelCase JSON keys through @SerializedName.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsEkyc2Request {
    /**
     * Final and assigned once in the constructor, so both outer helpers always write into the same
     * Request.
     */
    private final Request request;

    public Request getRequest() {
        return request;
    }

    public AepsEkyc2Request() {
        this.request = new Request();
    }

    public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails) {
        this.request.assistorDetails = basicActorAssistorDetails;
    }

    public void setDataInRequest(String operationMode, String txnType, String partnerId, AadhaarAuthData2 aadhaarAuthData,
                                 String transactionValueDate, String clientRefNumber, String dravivoRefNumber) {
        this.request.operationMode = operationMode;
        this.request.partnerid = partnerId;
        this.request.txnType = txnType;
        this.request.aadhaarAuthData = aadhaarAuthData;
        this.request.transactionValueDate = transactionValueDate;
        this.request.clientRefNumber = clientRefNumber;
        this.request.dravivoRefNumber = dravivoRefNumber;
    }

    /**
     * Each getter and setter works on a lowercase field while the JSON key keeps its camel case.
     * For example, dpid is written as "dpId" and rdsver as "rdsVer".
     */
    public static class Rdserviceparameters {
        @Expose
        @SerializedName("dc")
        private String dc;
        @Expose
        @SerializedName("dpId")
        private String dpid;
        @Expose
        @SerializedName("mc")
        private String mc;
        @Expose
        @SerializedName("mi")
        private String mi;
        @Expose
        @SerializedName("rdsId")
        private String rdsid;
        @Expose
        @SerializedName("rdsVer")
        private String rdsver;

        public String getDc() {
            return dc;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        public String getDpid() {
            return dpid;
        }

        public void setDpid(String dpid) {
            this.dpid = dpid;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getMi() {
            return mi;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public String getRdsid() {
            return rdsid;
        }

        public void setRdsid(String rdsid) {
            this.rdsid = rdsid;
        }

        public String getRdsver() {
            return rdsver;
        }

        public void setRdsver(String rdsver) {
            this.rdsver = rdsver;
        }
    }

    /**
     * Uses the same mapping: fingerprintdevicecode becomes "fingerPrintDeviceCode" and
     * clientpublicip becomes "clientPublicIP".
     */
    public static class Devicemetadata {
        @Expose
        @SerializedName("deviceVendorName")
        private String devicevendorname;
        @Expose
        @SerializedName("fingerPrintDeviceCode")
        private String fingerprintdevicecode;
        @Expose
        @SerializedName("irisDeviceCode")
        private String irisdevicecode;
        @Expose
        @SerializedName("locationType")
        private String locationtype;
        @Expose
        @SerializedName("locationValue")
        private String locationvalue;
        @Expose
        @SerializedName("uniqueDeviceCode")
        private String uniquedevicecode;
        @Expose
        @SerializedName("clientPublicIP")
        private String clientpublicip;

        public String getDevicevendorname() {
            return devicevendorname;
        }

        public void setDevicevendorname(String devicevendorname) {
            this.devicevendorname = devicevendorname;
        }

        public String getFingerprintdevicecode() {
            return fingerprintdevicecode;
        }

        public void setFingerprintdevicecode(String fingerprintdevicecode) {
            this.fingerprintdevicecode = fingerprintdevicecode;
        }

        public String getIrisdevicecode() {
            return irisdevicecode;
        }

        public void setIrisdevicecode(String irisdevicecode) {
            this.irisdevicecode = irisdevicecode;
        }

        public String getLocationtype() {
            return locationtype;
        }

        public void setLocationtype(String locationtype) {
            this.locationtype = locationtype;
        }

        public String getLocationvalue() {
            return locationvalue;
        }

        public void setLocationvalue(String locationvalue) {
            this.locationvalue = locationvalue;
        }

        public String getUniquedevicecode() {
            return uniquedevicecode;
        }

        public void setUniquedevicecode(String uniquedevicecode) {
            this.uniquedevicecode = uniquedevicecode;
        }

        public String getClientpublicip() {
            return clientpublicip;
        }

        public void setClientpublicip(String clientpublicip) {
            this.clientpublicip = clientpublicip;
        }
    }

    /**
     * Static, so it is created without an outer instance. The outer class writes its private
     * fields directly instead of through setters.
     */
    public static class Request {


        private BasicActorAssistorDetails assistorDetails;
        private AadhaarAuthData2 aadhaarAuthData;

        @Expose
        @SerializedName("txnType")
        private String txnType;
        @Expose
        @SerializedName("partnerId")
        private String partnerid;
        @Expose
        @SerializedName("operationMode")
        private String operationMode;
        @Expose
        @SerializedName("dravivoRefNumber")
        private String dravivoRefNumber;
        @Expose
        @SerializedName("clientRefNumber")
        private String clientRefNumber;
        @SerializedName("aadhaarNumber")
        private String aadhaarNumber;
        @SerializedName("aadhaarType")
        private String aadhaarType;
        @SerializedName("fingerType")
        private String fingerType;
        @SerializedName("kycToken")
        private String kycToken;
        @SerializedName("wadhValue")
        private String wadhValue;
        /**
         * Unlike the Aadhaar fields above, this one is exposed, so it is written in either Gson
         * mode.
         */
        @Expose
        @SerializedName("transactionValueDate")
        private String transactionValueDate;

        public String getDravivoRefNumber() {
            return dravivoRefNumber;
        }

        public AadhaarAuthData2 getAadhaarAuthData() {
            return aadhaarAuthData;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }


        public void setDravivoRefNumber(String dravivoRefNumber) {
            this.dravivoRefNumber = dravivoRefNumber;
        }

        /**
         * These fields can be reached only through getRequest(). setDataInRequest leaves them
         * untouched, so their values survive a later call to it.
         */
        public void setAadhaarNumber(String aadhaarNumber) {
            this.aadhaarNumber = aadhaarNumber;
        }

        public void setAadhaarType(String aadhaarType) {
            this.aadhaarType = aadhaarType;
        }

        public void setFingerType(String fingerType) {
            this.fingerType = fingerType;
        }

        public void setKycToken(String kycToken) {
            this.kycToken = kycToken;
        }

        public void setWadhValue(String wadhValue) {
            this.wadhValue = wadhValue;
        }

        public void setAadhaarAuthData(AadhaarAuthData2 aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

    }
}
