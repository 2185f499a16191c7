/*
 * Request wrapper that links two references, sent as aeps_txn_ref and face_auth_ref in a nested
 * Request; that nested object is null until setRequest is called, because the constructor only
 * passes the context on to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class AepsTxnFaceAuthDataRequest extends BaseRequest implements Serializable {

    private Request request;

    public AepsTxnFaceAuthDataRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("aeps_txn_ref")
        private String aepsTxnRef;

        @Expose
        @SerializedName("face_auth_ref")
        private String faceAuthRef;

        public String getAepsTxnRef() {
            return aepsTxnRef;
        }

        public void setAepsTxnRef(String aepsTxnRef) {
            this.aepsTxnRef = aepsTxnRef;
        }

        public String getFaceAuthRef() {
            return faceAuthRef;
        }

        public void setFaceAuthRef(String faceAuthRef) {
            this.faceAuthRef = faceAuthRef;
        }

    }

}
