/*
 * Request wrapper for a terms-acceptance call: a BaseRequest holding a nested Request whose five
 * fields map to snake_case JSON keys through @SerializedName.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class AcceptTermsRequest extends BaseRequest {
    /**
     * Null until setRequest is called; the constructor only passes the context on to BaseRequest.
     */
    private Request request;

    public AcceptTermsRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;
        /**
         * hasAccepted is a String, not a boolean, so it is sent as a JSON string holding whatever
         * text the caller sets; nothing here checks its value.
         */
        @SerializedName("has_accepted")
        private String hasAccepted;
        @SerializedName("terms_link")
        private String termsLink;
        @SerializedName("terms_version")
        private String termsVersion;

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

        public String getHasAccepted() {
            return hasAccepted;
        }

        public void setHasAccepted(String hasAccepted) {
            this.hasAccepted = hasAccepted;
        }

        public String getTermsLink() {
            return termsLink;
        }

        public void setTermsLink(String termsLink) {
            this.termsLink = termsLink;
        }

        public String getTermsVersion() {
            return termsVersion;
        }

        public void setTermsVersion(String termsVersion) {
            this.termsVersion = termsVersion;
        }
    }
}
