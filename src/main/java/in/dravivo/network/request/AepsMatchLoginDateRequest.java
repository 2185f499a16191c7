/*
 * Wraps one Request body of three strings. When Gson serializes the outer object, the body sits
 * under a "request" key.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsMatchLoginDateRequest {

    private Request request;

    /**
     * A null Request is stored as is. Under Gson's default settings, null fields are left out of
     * the JSON, so no request key appears.
     */
    public AepsMatchLoginDateRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("aepsType")
        private String aepsType;
        @Expose
        @SerializedName("orgId")
        private String orgId;
        @Expose
        @SerializedName("partner")
        private String partner;

        public String getAepsType() {
            return aepsType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPartner() {
            return partner;
        }

        public void setAepsType(String aepsType) {
            this.aepsType = aepsType;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }
    }
}
