/*
 * Holds one biometric authentication payload as a mutable, Serializable bean whose toString
 * renders it as JSON through Gson. Callers either use the eight-argument constructor, which copies
 * across only the values that are present, or use the empty constructor followed by setters.
 * Fields such as aadhaarNumber, wadhValue, kycToken and fingerType can be filled only through
 * setters. The nested RdServiceParameters is a separate flat bean, attached with
 * setRdServiceParameters and written inside the same JSON object. Apart from the constructor's
 * emptiness checks, nothing here validates or cross-checks the values, so the caller decides which
 * combination is filled in.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialization. Every non-null field
 * must then be serializable too: RdServiceParameters implements it, and the two AepsTxnRequest
 * types must as well for a populated instance to serialize.
 */
public class AadhaarAuthData2 implements Serializable {

    private String certificateIdentifier;
    /**
     * This field and cardAuthData reuse nested types from AepsTxnRequest, so changes to those
     * types alter the JSON this class produces.
     */
    private AepsTxnRequest.DeviceMetaData deviceMetaData;
    private String encryptedHMAC;
    private String encryptedPID;
    private String pidTs;
    private String pidType;
    /**
     * Kept as text rather than a boolean, so Gson writes it as a JSON string. It is the only field
     * with a starting value, so it appears in the JSON from construction onward. Calling
     * setRdServiceEnabled(null) removes it from the output, because Gson skips null fields by
     * default.
     */
    private String rdServiceEnabled = "false";
    private RdServiceParameters rdServiceParameters;
    private String sessionKey;
    private String aadhaarType;
    private String aadhaarNumber;
    private String wadhValue;
    private String kycToken;
    private String fingerType;
    private AepsTxnRequest.CardAuthData cardAuthData;

    /**
     * Each argument is applied through its setter only when it carries a value, and
     * TextUtils.isEmpty treats both null and zero-length strings as empty. Example: passing an
     * empty pidType and a null cardAuthData leaves both fields null, and toString then omits both
     * keys. The parameter order differs from the field declaration order, so match argument
     * positions carefully when calling.
     */
    public AadhaarAuthData2(String pidType,
                            AepsTxnRequest.DeviceMetaData deviceMetaData,
                            String encryptedPID,
                            String certificateIdentifier,
                            String sessionKey,
                            AepsTxnRequest.CardAuthData cardAuthData,
                            String pidTs,
                            String encryptedHMAC) {

        if (!TextUtils.isEmpty(pidType))
            setPidType(pidType);
        if (deviceMetaData != null)
            setDeviceMetaData(deviceMetaData);
        if (!TextUtils.isEmpty(encryptedPID))
            setEncryptedPID(encryptedPID);
        if (!TextUtils.isEmpty(certificateIdentifier))
            setCertificateIdentifier(certificateIdentifier);
        if (!TextUtils.isEmpty(sessionKey))
            setSessionKey(sessionKey);
        if (cardAuthData != null)
            setCardAuthData(cardAuthData);
        if (!TextUtils.isEmpty(pidTs))
            setPidTs(pidTs);
        if (!TextUtils.isEmpty(encryptedHMAC))
            setEncryptedHMAC(encryptedHMAC);
    }

    /**
     * Leaves every field null except rdServiceEnabled; populate the fields through setters before
     * serializing.
     */
    public AadhaarAuthData2() {
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public String getAadhaarType() {
        return aadhaarType;
    }

    public AepsTxnRequest.CardAuthData getCardAuthData() {
        return cardAuthData;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public AepsTxnRequest.DeviceMetaData getDeviceMetaData() {
        return deviceMetaData;
    }

    public String getEncryptedHMAC() {
        return encryptedHMAC;
    }

    public String getEncryptedPID() {
        return encryptedPID;
    }

    public String getFingerType() {
        return fingerType;
    }

    public String getKycToken() {
        return kycToken;
    }

    public String getPidTs() {
        return pidTs;
    }

    public String getPidType() {
        return pidType;
    }

    public String  getRdServiceEnabled() {
        return rdServiceEnabled;
    }

    public RdServiceParameters getRdServiceParameters() {
        return rdServiceParameters;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getWadhValue() {
        return wadhValue;
    }

    /**
     * Returns the same String as getRdServiceEnabled despite the is- prefix. Callers that need a
     * boolean must parse it, e.g. Boolean.parseBoolean on the default value gives false.
     */
    public String isRdServiceEnabled() {
        return rdServiceEnabled;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public void setAadhaarType(String aadhaarType) {
        this.aadhaarType = aadhaarType;
    }

    public void setCardAuthData(AepsTxnRequest.CardAuthData cardAuthData) {
        this.cardAuthData = cardAuthData;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public void setDeviceMetaData(AepsTxnRequest.DeviceMetaData deviceMetaData) {
        this.deviceMetaData = deviceMetaData;
    }

    public void setEncryptedHMAC(String encryptedHMAC) {
        this.encryptedHMAC = encryptedHMAC;
    }

    public void setEncryptedPID(String encryptedPID) {
        this.encryptedPID = encryptedPID;
    }

    public void setFingerType(String fingerType) {
        this.fingerType = fingerType;
    }

    public void setKycToken(String kycToken) {
        this.kycToken = kycToken;
    }

    public void setPidTs(String pidTs) {
        this.pidTs = pidTs;
    }

    public void setPidType(String pidType) {
        this.pidType = pidType;
    }

    public void setRdServiceEnabled(String rdServiceEnabled) {
        this.rdServiceEnabled = rdServiceEnabled;
    }

    public void setRdServiceParameters(RdServiceParameters rdServiceParameters) {
        this.rdServiceParameters = rdServiceParameters;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setWadhValue(String wadhValue) {
        this.wadhValue = wadhValue;
    }

    /**
     * Builds a fresh Gson on each call and serializes the fields by their Java names, including
     * the nested rdServiceParameters and the two AepsTxnRequest objects. Null fields are left out
     * under Gson's defaults, so an instance made with the empty constructor prints only
     * {"rdServiceEnabled":"false"}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Static, so it can be created with new AadhaarAuthData2.RdServiceParameters() without an
     * outer instance. It has no toString of its own and reaches JSON only through the outer
     * object. Its fields are declared in two blocks, the first six at the top and the rest after
     * the accessors. Gson reads fields by reflection, so where a field is declared does not change
     * which keys are written.
     */
    public static class RdServiceParameters implements Serializable {
        private String mc;
        private String rdsVer;
        private String mi;
        private String dc;
        private String dpId;
        private String rdsId;

        public String getMc() {
            return mc;
        }

        public String getRdsVer() {
            return rdsVer;
        }

        public String getMi() {
            return mi;
        }

        public String getDc() {
            return dc;
        }

        public String getDpId() {
            return dpId;
        }

        public String getRdsId() {
            return rdsId;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setRdsVer(String rdsVer) {
            this.rdsVer = rdsVer;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        public void setDpId(String dpId) {
            this.dpId = dpId;
        }

        public void setRdsId(String rdsId) {
            this.rdsId = rdsId;
        }

        /**
         * Declared between accessors; like every field in this class, it starts null and appears
         * in the JSON only once set.
         */
        private String apiversion;

        public String getApiversion() {
            return apiversion;
        }

        public String getAppversion() {
            return appversion;
        }

        public String getAuthversion() {
            return authversion;
        }

        public String getBio() {
            return bio;
        }

        public String getBt() {
            return bt;
        }

        public String getGeoloclat() {
            return geoloclat;
        }

        public String getGeoloclong() {
            return geoloclong;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public String getNetworkcarrier() {
            return networkcarrier;
        }

        public String getNetworkstrength() {
            return networkstrength;
        }

        public String getNmpoints() {
            return nmpoints;
        }

        public String getOsversion() {
            return osversion;
        }

        public String getOsversiontype() {
            return osversiontype;
        }

        public String getOtp() {
            return otp;
        }

        public String getPa() {
            return pa;
        }

        public String getPfa() {
            return pfa;
        }

        public String getPi() {
            return pi;
        }

        public String getPin() {
            return pin;
        }

        public String getPincode() {
            return pincode;
        }

        public String getQscore() {
            return qscore;
        }

        public String getSrno() {
            return srno;
        }

        public String getUdc() {
            return udc;
        }

        public void setApiversion(String apiversion) {
            this.apiversion = apiversion;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public void setAuthversion(String authversion) {
            this.authversion = authversion;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public void setGeoloclat(String geoloclat) {
            this.geoloclat = geoloclat;
        }

        public void setGeoloclong(String geoloclong) {
            this.geoloclong = geoloclong;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public void setNetworkcarrier(String networkcarrier) {
            this.networkcarrier = networkcarrier;
        }

        public void setNetworkstrength(String networkstrength) {
            this.networkstrength = networkstrength;
        }

        public void setNmpoints(String nmpoints) {
            this.nmpoints = nmpoints;
        }

        public void setOsversion(String osversion) {
            this.osversion = osversion;
        }

        public void setOsversiontype(String osversiontype) {
            this.osversiontype = osversiontype;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }

        public void setPa(String pa) {
            this.pa = pa;
        }

        public void setPfa(String pfa) {
            this.pfa = pfa;
        }

        public void setPi(String pi) {
            this.pi = pi;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setQscore(String qscore) {
            this.qscore = qscore;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public void setUdc(String udc) {
            this.udc = udc;
        }

        private String appversion;
        private String authversion;
        private String bio;
        private String bt;
        private String geoloclat;
        private String geoloclong;
        private String ipaddress;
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
        private String qscore;
        private String srno;
        private String udc;
    }

}
