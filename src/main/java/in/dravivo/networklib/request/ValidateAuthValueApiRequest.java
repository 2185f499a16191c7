/*
 * Carries a value-validation call: a BaseRequest whose nested Request holds a handle type and
 * value, a document type and value, an auth type and value, and an OTP. The caller fills the
 * Request through its setters and attaches it with setRequest, and toString then renders the whole
 * object as JSON via Gson. Every field is a plain string with no checks, so nothing here enforces
 * which fields must be filled for a given auth type.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class ValidateAuthValueApiRequest extends BaseRequest implements Serializable {
        private Request request;

    public ValidateAuthValueApiRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
            return request;
        }

        public void setRequest(Request request) {
            this.request = request;
        }


        @Override
        public String toString() {
            // A new default Gson ignores @Expose, so every non-transient field is written, along
            // with any non-transient fields inherited from BaseRequest.
            return new Gson().toJson(this);
        }

        public static class Request {
            @Expose
            @SerializedName("document_type")
            private String documentType;

            @Expose
            @SerializedName("handle_type")
            private String handleType;

            @Expose
            @SerializedName("handle_value")
            private String handleValue;

            @Expose
            @SerializedName("auth_type")
            private String authType;

            @Expose
            @SerializedName("otp")
            private String otp;

            @Expose
            @SerializedName("document_value")
            private String documentValue;

            @Expose
            @SerializedName("auth_value")
            private String authValue;

            public String getDocumentType() {
                return documentType;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public String getAuthType() {
                return authType;
            }

            public String getOtp() {
                return otp;
            }

            public String getDocumentValue() {
                return documentValue;
            }

            public String getAuthValue() {
                return authValue;
            }

            public void setDocumentType(String documentType) {
                this.documentType = documentType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setOtp(String otp) {
                this.otp = otp;
            }

            public void setDocumentValue(String documentValue) {
                this.documentValue = documentValue;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }
        }

}
