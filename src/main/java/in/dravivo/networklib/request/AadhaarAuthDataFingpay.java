/*
 * Holds an Aadhaar biometric authentication payload: the encrypted PID with its session key, HMAC,
 * certificate identifier and timestamp, many further flat string fields, and two nested holders
 * for device metadata and RD service parameters. Values arrive either through the seven-argument
 * constructor, which copies only non-empty inputs, or through setters. Two parallel accessor sets,
 * camelCase and snake_case, read and write the same fields. toString turns the whole tree into
 * JSON with Gson, and the nested objects appear as embedded JSON objects. The outer class and both
 * nested classes implement Serializable, so the full tree can go through Java serialization.
 */
package in.dravivo.networklib.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * No Gson annotations appear here, so Gson writes each non-null field under its exact Java field
 * name; renaming a field changes its JSON key.
 */
public class AadhaarAuthDataFingpay implements Serializable {

    /**
     * Leaves every field null for the caller to fill through setters; default Gson omits null
     * fields, so an untouched field does not appear in toString output.
     */
    public AadhaarAuthDataFingpay() {
    }

    /**
     * Creates an Aadhaar auth object; only non-empty values are set.
     *
     * @param pidType               pid type
     * @param deviceMetaData        device metadata
     * @param encryptedPid          encrypted pid data
     * @param certificateIdentifier certificate identifier
     * @param sessionKey            session key
     * @param pidTs                 pid timestamp
     * @param encrytedHmac          encrypted hmac
     */
    public AadhaarAuthDataFingpay(String pidType, DeviceMetaData deviceMetaData, String encryptedPid,
                                  String certificateIdentifier,
                                  String sessionKey, String pidTs, String encrytedHmac) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are skipped and
        // the field stays null, while a blank string such as " " is stored. Example: pidType "X",
        // a null deviceMetaData and encryptedPid "" set pid_type to "X" and leave device_meta_data
        // and encrypted_pid null.
        if (!TextUtils.isEmpty(pidType)) {
            this.setPidType(pidType);
        }
        // Only null is checked for the object, so an instance whose own fields are all null is
        // still stored and serializes as an empty JSON object.
        if (deviceMetaData != null) {
            this.setDeviceMetaData(deviceMetaData);
        }
        if (!TextUtils.isEmpty(encryptedPid)) {
            this.setEncryptedPID(encryptedPid);
        }
        if (!TextUtils.isEmpty(certificateIdentifier)) {
            this.setCertificateIdentifier(certificateIdentifier);
        }

        if (!TextUtils.isEmpty(sessionKey)) {
            this.setSessionKey(sessionKey);
        }
        if (!TextUtils.isEmpty(pidTs)) {
            this.setPidTs(pidTs);
        }
        // This is the last of the seven copies; aadhaar_number, aadhaar_type, finger_type, the p_,
        // i_ and f_ fields, the err_ fields, rd_service_parameters and wadh_value are not
        // constructor inputs and stay null until their setters run.
        if (!TextUtils.isEmpty(encrytedHmac)) {
            this.setEncryptedHMAC(encrytedHmac);
        }
    }

    public String getFingerType() {
        return finger_type;
    }

    public void setFingerType(String finger_type) {
        this.finger_type = finger_type;
    }

    public String getSessionKey() {
        return session_key;
    }

    public void setSessionKey(String sessionKey) {
        this.session_key = sessionKey;
    }

    public String getEncryptedHMAC() {
        return encrypted_hmac;
    }

    public void setEncryptedHMAC(String encryptedHMAC) {
        this.encrypted_hmac = encryptedHMAC;
    }

    /**
     * Declared apart from the other fields but serialized the same way, under the key
     * aadhaar_number; both setAadhaarNumber and setAadhaar_number write it.
     */
    private String aadhaar_number;

    public String getAadhaarNumber() {
        return aadhaar_number;
    }

    public void setAadhaarNumber(final String aadhaarNumber) {
        this.aadhaar_number = aadhaarNumber;
    }

    /**
     * Every one of these is a String, including p_count, f_count, q_score and err_code, so the
     * text the caller sets is sent as a JSON string with no parsing or range check here.
     */
    private String aadhaar_type;
    private String pid_type;
    private String finger_type;
    private String session_key;
    private String encrypted_hmac;
    private DeviceMetaData device_meta_data;
    private String encrypted_pid;
    private String certificate_identifier;
    private String pid_ts;
    private String p_type;
    private String p_count;
    private String i_type;
    private String i_count;
    private String f_type;
    private String f_count;
    private String nm_points;
    private String q_score;
    private String err_code;
    private String err_info;
    private RdServiceParameters rd_service_parameters;
    private String wadh_value;

    public String getPidType() {
        return pid_type;
    }

    public void setPidType(String pidType) {
        this.pid_type = pidType;
    }

    /**
     * Returns the stored instance itself, so edits made through the returned object change what
     * this payload serializes.
     */
    public AadhaarAuthDataFingpay.DeviceMetaData getDeviceMetaData() {
        return device_meta_data;
    }

    public void setDeviceMetaData(AadhaarAuthDataFingpay.DeviceMetaData deviceMetaData) {
        this.device_meta_data = deviceMetaData;
    }

    public String getEncryptedPID() {
        return encrypted_pid;
    }

    public void setEncryptedPID(String encryptedPID) {
        this.encrypted_pid = encryptedPID;
    }

    public String getCertificateIdentifier() {
        return certificate_identifier;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificate_identifier = certificateIdentifier;
    }

    public String getPidTs() {
        return pid_ts;
    }

    public void setPidTs(String PidTs) {
        this.pid_ts = PidTs;
    }

    @Override
    public String toString() {
        // A new Gson with default settings is built on each call: null fields are dropped, nested
        // objects are written inline, and keys are the Java field names. Example: pid_type set to
        // "X" with every other field null yields {"pid_type":"X"}.
        return new Gson().toJson(this);
    }

    /**
     * From here the snake_case accessors read and write the same fields as the camelCase ones
     * above; for example setFinger_type and setFingerType both change finger_type, so a value set
     * through one name is returned by the other.
     */
    public String getAadhaar_number() {
        return aadhaar_number;
    }

    public void setAadhaar_number(String aadhaar_number) {
        this.aadhaar_number = aadhaar_number;
    }

    public String getPid_type() {
        return pid_type;
    }

    public void setPid_type(String pid_type) {
        this.pid_type = pid_type;
    }

    public DeviceMetaData getDevice_meta_data() {
        return device_meta_data;
    }

    public void setDevice_meta_data(DeviceMetaData device_meta_data) {
        this.device_meta_data = device_meta_data;
    }

    public String getEncrypted_pid() {
        return encrypted_pid;
    }

    public void setEncrypted_pid(String encrypted_pid) {
        this.encrypted_pid = encrypted_pid;
    }

    public String getCertificate_identifier() {
        return certificate_identifier;
    }

    public void setCertificate_identifier(String certificate_identifier) {
        this.certificate_identifier = certificate_identifier;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getPid_ts() {
        return pid_ts;
    }

    public void setPid_ts(String pid_ts) {
        this.pid_ts = pid_ts;
    }

    public String getEncrypted_hmac() {
        return encrypted_hmac;
    }

    public void setEncrypted_hmac(String encrypted_hmac) {
        this.encrypted_hmac = encrypted_hmac;
    }

    public String getFinger_type() {
        return finger_type;
    }

    public void setFinger_type(String finger_type) {
        this.finger_type = finger_type;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getP_count() {
        return p_count;
    }

    public void setP_count(String p_count) {
        this.p_count = p_count;
    }

    public String getI_type() {
        return i_type;
    }

    public void setI_type(String i_type) {
        this.i_type = i_type;
    }

    public String getI_count() {
        return i_count;
    }

    public void setI_count(String i_count) {
        this.i_count = i_count;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_count() {
        return f_count;
    }

    public void setF_count(String f_count) {
        this.f_count = f_count;
    }

    public String getNm_points() {
        return nm_points;
    }

    public void setNm_points(String nm_points) {
        this.nm_points = nm_points;
    }

    public String getQ_score() {
        return q_score;
    }

    public void setQ_score(String q_score) {
        this.q_score = q_score;
    }

    /**
     * Both this pair and getRd_service_parameters/setRd_service_parameters below share
     * rd_service_parameters.
     */
    public RdServiceParameters getRdServiceParameters() {
        return rd_service_parameters;
    }

    public void setRdServiceParameters(RdServiceParameters rd_service_parameters) {
        this.rd_service_parameters = rd_service_parameters;
    }

    public RdServiceParameters getRd_service_parameters() {
        return rd_service_parameters;
    }

    public void setRd_service_parameters(RdServiceParameters rd_service_parameters) {
        this.rd_service_parameters = rd_service_parameters;
    }

    public String getWadhValue() {
        return wadh_value;
    }

    public void setWadhValue(String wadh_value) {
        this.wadh_value = wadh_value;
    }

    public String getWadh_value() {
        return wadh_value;
    }

    public void setWadh_value(String wadh_value) {
        this.wadh_value = wadh_value;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_info() {
        return err_info;
    }

    public void setErr_info(String err_info) {
        this.err_info = err_info;
    }

    public String getAadhaar_type() {
        return aadhaar_type;
    }

    public void setAadhaar_type(String aadhaar_type){
        this.aadhaar_type = aadhaar_type;
    }

    /**
     * aadhaar_type has two setters that write the same field but only the snake_case getter
     * getAadhaar_type.
     */
    public void setAadhaarType(String aadhaarType){
        this.aadhaar_type = aadhaarType;
    }

    /**
     * Its fields are also keyed by their Java names in JSON, and it implements Serializable so
     * Java serialization of the outer object can include it.
     */
    public static class DeviceMetaData implements Serializable {
        private String device_identifier;
        private String finger_print_device_code;
        private String iris_device_code;
        private String location_type;
        private String location_value;
        private String client_public_ip;
        private String unique_device_code;
        private String device_vendor_name;

        public String getDevice_identifier() {
            return device_identifier;
        }

        public void setDevice_identifier(String device_identifier) {
            this.device_identifier = device_identifier;
        }

        public String getFinger_print_device_code() {
            return finger_print_device_code;
        }

        public void setFinger_print_device_code(String finger_print_device_code) {
            this.finger_print_device_code = finger_print_device_code;
        }

        public String getIris_device_code() {
            return iris_device_code;
        }

        public void setIris_device_code(String iris_device_code) {
            this.iris_device_code = iris_device_code;
        }

        public String getLocation_type() {
            return location_type;
        }

        public void setLocation_type(String location_type) {
            this.location_type = location_type;
        }

        public String getLocation_value() {
            return location_value;
        }

        public void setLocation_value(String location_value) {
            this.location_value = location_value;
        }

        public String getClient_public_ip() {
            return client_public_ip;
        }

        public void setClient_public_ip(String client_public_ip) {
            this.client_public_ip = client_public_ip;
        }

        public String getUnique_device_code() {
            return unique_device_code;
        }

        public void setUnique_device_code(String unique_device_code) {
            this.unique_device_code = unique_device_code;
        }

        public String getDevice_vendor_name() {
            return device_vendor_name;
        }

        public void setDevice_vendor_name(String device_vendor_name) {
            this.device_vendor_name = device_vendor_name;
        }
    }

    /**
     * The getters use camelCase names such as getRdsId and getDpId, but the JSON keys come from
     * the fields, so those values are written as rds_id and dp_id.
     */
    public static class RdServiceParameters implements Serializable {
        private String ci;
        private String mc;
        private String mi;
        private String rds_id;
        private String rds_ver;
        private String dp_id;
        private String dc;
        private String device_type;

        public String getCi() {
            return ci;
        }

        public void setCi(String ci) {
            this.ci = ci;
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

        public String getRdsId() {
            return rds_id;
        }

        public void setRdsId(String rds_id) {
            this.rds_id = rds_id;
        }

        public String getRdsVer() {
            return rds_ver;
        }

        public void setRdsVer(String rds_ver) {
            this.rds_ver = rds_ver;
        }

        public String getDpId() {
            return dp_id;
        }

        public void setDpId(String dp_id) {
            this.dp_id = dp_id;
        }

        public String getDc() {
            return dc;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }
    }
}
