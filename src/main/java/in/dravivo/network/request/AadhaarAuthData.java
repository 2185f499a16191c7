/*
 * Carries the capture and authentication data for one Aadhaar operation: capture attributes such
 * as types, counts, score, timestamp and error details, the encrypted PID block with its HMAC,
 * certificate identifier and session key, plus device and card data typed by nested classes of
 * AepsTxnRequest. The eight-argument constructor copies only the values that are present, while
 * the no-argument constructor and setters cover the remaining fields. When rdServiceEnabled is
 * set, the RdServiceParameters object holds a flat set of device and environment strings. toString
 * turns the whole graph, nested objects included, into one JSON string through Gson.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class AadhaarAuthData implements Serializable {

    /**
     * Every capture attribute is kept as a String, so counts and scores are neither parsed nor
     * range-checked here.
     */
    private String iType;
    private String pType;
    private String nmPoints;
    private String fType;
    private String iCount;
    private String pCount;
    private String fCount;
    private String errInfo;
    private String errCode;
    private String pidType;
    private String qScore;
    private String pidTs;

    private String aadhaarNumber;
    private String aadhaarType;
    /**
     * Both nested objects are shared references, not copies, so a later change to the passed
     * object shows up here.
     */
    private AepsTxnRequest.DeviceMetaData deviceMetaData;
    private AepsTxnRequest.CardAuthData cardAuthData;
    private String encryptedPID;
    private String encryptedHMAC;
    private String certificateIdentifier;
    private String sessionKey;
    private String fingerType;
    private String kycToken;
    private String device;
    private String wadhValue;
    /**
     * Defaults to false; rdServiceParameters is never filled automatically when this flag changes.
     */
    private boolean rdServiceEnabled = false;
    private RdServiceParameters rdServiceParameters;

    @Override
    public String toString() {
        // Gson reads the fields, not the getters, so the JSON keys are the exact field names such
        // as iType and qScore; null fields are left out under Gson's default settings.
        return new Gson().toJson(this);
    }

    /**
     * Leaves every field null and the flag false; values are then filled through the setters.
     */
    public AadhaarAuthData() {
    }

    public String getKycToken() {
        return kycToken;
    }

    public void setKycToken(String kycToken) {
        this.kycToken = kycToken;
    }

    public boolean isRdServiceEnabled() {
        return rdServiceEnabled;
    }

    public void setRdServiceEnabled(boolean rdServiceEnabled) {
        this.rdServiceEnabled = rdServiceEnabled;
    }

    public String getWadhValue() {
        return wadhValue;
    }

    public void setWadhValue(String wadhValue) {
        this.wadhValue = wadhValue;
    }

    public String getNmPoints() {
        return nmPoints;
    }

    public void setNmPoints(String nmPoints) {
        this.nmPoints = nmPoints;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * The getter names use a lowercase letter after "get" to match the field names; the JSON
     * output does not depend on them.
     */
    public String getiType() {
        return iType;
    }

    public void setiType(String iType) {
        this.iType = iType;
    }

    public String getpType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public String getiCount() {
        return iCount;
    }

    public void setiCount(String iCount) {
        this.iCount = iCount;
    }

    public String getpCount() {
        return pCount;
    }

    public void setpCount(String pCount) {
        this.pCount = pCount;
    }

    public String getfCount() {
        return fCount;
    }

    public void setfCount(String fCount) {
        this.fCount = fCount;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getPidType() {
        return pidType;
    }

    public void setPidType(String pidType) {
        this.pidType = pidType;
    }

    public String getqScore() {
        return qScore;
    }

    public void setqScore(String qScore) {
        this.qScore = qScore;
    }

    public String getPidTs() {
        return pidTs;
    }

    public void setPidTs(String pidTs) {
        this.pidTs = pidTs;
    }

    /**
     * Stays null until it is set, even when rdServiceEnabled is true.
     */
    public RdServiceParameters getRdServiceParameters() {
        return rdServiceParameters;
    }

    public void setRdServiceParameters(RdServiceParameters rdServiceParameters) {
        this.rdServiceParameters = rdServiceParameters;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public AepsTxnRequest.DeviceMetaData getDeviceMetaData() {
        return deviceMetaData;
    }

    public void setDeviceMetaData(AepsTxnRequest.DeviceMetaData deviceMetaData) {
        this.deviceMetaData = deviceMetaData;
    }

    public String getEncryptedPID() {
        return encryptedPID;
    }

    public void setEncryptedPID(String encryptedPID) {
        this.encryptedPID = encryptedPID;
    }

    public String getEncryptedHMAC() {
        return encryptedHMAC;
    }

    public void setEncryptedHMAC(String encryptedHMAC) {
        this.encryptedHMAC = encryptedHMAC;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public AepsTxnRequest.CardAuthData getCardAuthData() {
        return cardAuthData;
    }

    public void setCardAuthData(AepsTxnRequest.CardAuthData cardAuthData) {
        this.cardAuthData = cardAuthData;
    }

    public String getFingerType() {
        return fingerType;
    }

    public void setFingerType(String fingerType) {
        this.fingerType = fingerType;
    }

    public String getAadhaarType() {
        return aadhaarType;
    }

    public void setAadhaarType(String aadhaarType) {
        this.aadhaarType = aadhaarType;
    }


    /**
     * Copies only the values that are present; aadhaarNumber, aadhaarType, fingerType, kycToken,
     * device, wadhValue and all capture attributes other than pidType and pidTs stay null.
     */
    public AadhaarAuthData(String pidType, AepsTxnRequest.DeviceMetaData deviceMetaData, String encryptedPID, String certificateIdentifier,
                           String sessionKey, AepsTxnRequest.CardAuthData cardAuthData,
                           String pidTs, String encryptedHMAC) {
        // TextUtils.isEmpty treats both null and "" as absent, so passing "" for pidType leaves
        // the field null, and Gson then leaves it out of the JSON entirely instead of writing an
        // empty string.
        if (!TextUtils.isEmpty(pidType))
            this.setPidType(pidType);

        // Object arguments are only checked for null; a non-null but empty DeviceMetaData is still
        // stored.
        if (null != deviceMetaData)
            this.setDeviceMetaData(deviceMetaData);

        // The encrypted block, certificate identifier, session key and HMAC each go through the
        // same empty check, so any one of them can be missing without an error being raised here.
        if (!TextUtils.isEmpty(encryptedPID))
            this.setEncryptedPID(encryptedPID);

        if (!TextUtils.isEmpty(certificateIdentifier))
            this.setCertificateIdentifier(certificateIdentifier);

        if (!TextUtils.isEmpty(sessionKey))
            this.setSessionKey(sessionKey);

        if (null != cardAuthData)
            this.setCardAuthData(cardAuthData);

        // pidTs is stored as given; no format or parsing check is applied.
        if (!TextUtils.isEmpty(pidTs))
            this.setPidTs(pidTs);

        if (!TextUtils.isEmpty(encryptedHMAC))
            this.setEncryptedHMAC(encryptedHMAC);
    }

    /**
     * A flat holder of device and environment strings whose key names follow the field names when
     * serialized; every field is a String, including the coordinates, network strength, pincode
     * and score, so there is no numeric checking or conversion here.
     */
    public static class RdServiceParameters implements Serializable {

        /**
         * Every field starts as null and is set one at a time; nothing ties the values to each
         * other.
         */
        private String ac;
        private String apiversion;
        private String appversion;
        private String authversion;
        private String bio;
        private String bt;
        private String ci;
        private String dc;
        private String deviceType;
        private String dpId;
        /**
         * Latitude and longitude are kept as separate strings with no range check, so a missing
         * half is not detected here.
         */
        private String geoloclat;
        private String geoloclong;
        private String ipaddress;
        private String lk;
        private String mc;
        private String mi;
        private String networkcarrier;
        private String networkstrength;
        private String nmpoints;
        private String osversion;
        private String osversiontype;
        private String otp;
        private String pa;
        private String pfa;
        private String pi;
        private String pin;
        private String pincode;
        /**
         * Kept apart from the outer qScore field; the two are neither linked nor kept in sync.
         */
        private String qscore;
        private String rdsId;
        private String rdsVer;
        private String sa;
        private String srno;
        private String udc;

        public String getAc() {
            return ac;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public String getApiversion() {
            return apiversion;
        }

        public void setApiversion(String apiversion) {
            this.apiversion = apiversion;
        }

        public String getAppversion() {
            return appversion;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public String getAuthversion() {
            return authversion;
        }

        public void setAuthversion(String authversion) {
            this.authversion = authversion;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getCi() {
            return ci;
        }

        public void setCi(String ci) {
            this.ci = ci;
        }

        public String getDc() {
            return dc;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDpId() {
            return dpId;
        }

        public void setDpId(String dpId) {
            this.dpId = dpId;
        }

        public String getGeoloclat() {
            return geoloclat;
        }

        public void setGeoloclat(String geoloclat) {
            this.geoloclat = geoloclat;
        }

        public String getGeoloclong() {
            return geoloclong;
        }

        public void setGeoloclong(String geoloclong) {
            this.geoloclong = geoloclong;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getLk() {
            return lk;
        }

        public void setLk(String lk) {
            this.lk = lk;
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

        public String getNetworkcarrier() {
            return networkcarrier;
        }

        public void setNetworkcarrier(String networkcarrier) {
            this.networkcarrier = networkcarrier;
        }

        public String getNetworkstrength() {
            return networkstrength;
        }

        public void setNetworkstrength(String networkstrength) {
            this.networkstrength = networkstrength;
        }

        public String getNmpoints() {
            return nmpoints;
        }

        public void setNmpoints(String nmpoints) {
            this.nmpoints = nmpoints;
        }

        public String getOsversion() {
            return osversion;
        }

        public void setOsversion(String osversion) {
            this.osversion = osversion;
        }

        public String getOsversiontype() {
            return osversiontype;
        }

        public void setOsversiontype(String osversiontype) {
            this.osversiontype = osversiontype;
        }

        public String getOtp() {
            return otp;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }

        public String getPa() {
            return pa;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public String getPfa() {
            return pfa;
        }

        public void setPfa(String pfa) {
            this.pfa = pfa;
        }

        public String getPi() {
            return pi;
        }

        public void setPi(String pi) {
            this.pi = pi;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getQscore() {
            return qscore;
        }

        public void setQscore(String qscore) {
            this.qscore = qscore;
        }

        public String getRdsId() {
            return rdsId;
        }

        public void setRdsId(String rdsId) {
            this.rdsId = rdsId;
        }

        public String getRdsVer() {
            return rdsVer;
        }

        public void setRdsVer(String rdsVer) {
            this.rdsVer = rdsVer;
        }

        public String getSa() {
            return sa;
        }

        public void setSa(String sa) {
            this.sa = sa;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getUdc() {
            return udc;
        }

        public void setUdc(String udc) {
            this.udc = udc;
        }
    }

}
