/*
 * Response model saying whether face authentication is required, together with the transaction id
 * to use for it.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class GetFaceAuthResponse extends BaseResponse {
        @SerializedName("uniqueTxnId")
        private String uniqueTxnId;

        /**
         * A primitive boolean, so a missing doFaceAuth key reads as false.
         */
        @SerializedName("doFaceAuth")
        private boolean doFaceAuth;

    public String getUniqueTxnId() {
        return uniqueTxnId;
    }

    public void setUniqueTxnId(String uniqueTxnId) {
        this.uniqueTxnId = uniqueTxnId;
    }

    public boolean isDoFaceAuth() {
        return doFaceAuth;
    }

    public void setDoFaceAuth(boolean doFaceAuth) {
        this.doFaceAuth = doFaceAuth;
    }
}
