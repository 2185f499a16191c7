/*
 * Request wrapper for a match call: it extends BaseRequest and carries one nested Request whose
 * four fields each have @Expose and an explicit JSON key.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class AadhaarMatchRequest extends BaseRequest implements Serializable  {
    /**
     * The constructor does not create this object; it stays null until setRequest is called, so
     * getRequest can return null.
     */
    private AadhaarMatchRequest.Request request;

    public AadhaarMatchRequest(Context context) {
        super(context);
    }

    public AadhaarMatchRequest.Request getRequest() {
        return request;
    }

    public void setRequest(AadhaarMatchRequest.Request request) {
        this.request = request;
    }

    public static class Request{

        @Expose
        @SerializedName("uid")
        private String uid;
        @Expose
        @SerializedName("org_code")
        private String orgCode;
        @Expose
        @SerializedName("aepsPartner")
        private String aeps_partner;
        @Expose
        @SerializedName("uniqueTxnId")
        private String uniqueTxnId;

        public String getAeps_partner() {
            return aeps_partner;
        }

        public void setAeps_partner(String aeps_partner) {
            this.aeps_partner = aeps_partner;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUniqueTxnId() {
            return uniqueTxnId;
        }

        public void setUniqueTxnId(String uniqueTxnId) {
            this.uniqueTxnId = uniqueTxnId;
        }

    }

}
