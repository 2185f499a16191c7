/*
 * Carries the data saved after a face check: a BaseRequest holding a nested Request of ten string
 * fields that Gson maps to snake_case JSON keys. The outer field is written under "request". No
 * field here carries @Expose, so a Gson configured to require that annotation would drop them all.
 * The classes hold only plain getters and setters, so every value, including the match figure,
 * travels as text supplied by the caller.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class SaveFaceAuthDataRequest extends BaseRequest implements Serializable {

    /**
     * Stays null until setRequest is called, and default Gson omits a null field, so the body
     * would then have no "request" key at all.
     */
    @SerializedName("request")
    private Request request;

    public SaveFaceAuthDataRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @SerializedName("code")
        private String code;

        @SerializedName("face_data_aadhar")
        private String faceDataAadhar;

        @SerializedName("face_data_live")
        private String faceDataLive;

        @SerializedName("handle_type")
        private String handleType;

        @SerializedName("handle_value")
        private String handleValue;

        /**
         * The key keeps this spelling, and the value is a String, so any number must be formatted
         * as text by the caller before it is set.
         */
        @SerializedName("match_persent")
        private String matchPersent;

        /**
         * Unlike its neighbours, the Java name itself is snake_case, and the accessor names
         * getOkyc_status and setOkyc_status follow it.
         */
        @SerializedName("okyc_status")
        private String okyc_status;

        @SerializedName("org_code")
        private String orgCode;

        @SerializedName("remark")
        private String remark;

        @SerializedName("uid")
        private String uid;

        public String getCode() {
            return code;
        }

        public String getFaceDataAadhar() {
            return faceDataAadhar;
        }

        public String getFaceDataLive() {
            return faceDataLive;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getMatchPersent() {
            return matchPersent;
        }

        public String getOkyc_status() {
            return okyc_status;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getRemark() {
            return remark;
        }

        public String getUid() {
            return uid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFaceDataAadhar(String faceDataAadhar) {
            this.faceDataAadhar = faceDataAadhar;
        }

        public void setFaceDataLive(String faceDataLive) {
            this.faceDataLive = faceDataLive;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setMatchPersent(String matchPersent) {
            this.matchPersent = matchPersent;
        }

        public void setOkyc_status(String okyc_status) {
            this.okyc_status = okyc_status;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
