/*
 * Carries a handle type, a handle value and an org code inside a request wrapper, shaped for Gson
 * mapping. The SerializedName values match the field names, so the keys are handleType,
 * handleValue and org_code.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateOndcUrlRequest {
    /**
     * Has no annotation, so Gson writes it under its field name, request.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @SerializedName("handleType")
        @Expose
        private String handleType;
        @SerializedName("handleValue")
        @Expose
        private String handleValue;
        /**
         * The underscore key is fixed by SerializedName, so renaming the field alone leaves the
         * JSON key unchanged.
         */
        @SerializedName("org_code")
        @Expose
        private String org_code;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getOrg_code() {
            return org_code;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
        }
    }
}
