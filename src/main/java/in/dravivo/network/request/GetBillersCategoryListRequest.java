/*
 * Wraps an agent handle, a permission code and a type string in a request object, serialized by
 * Gson under the keys given in SerializedName.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBillersCategoryListRequest {

    /**
     * Public and also reachable through accessors, so callers may assign it directly; either way
     * Gson writes it under the key request and leaves it out while it is null.
     */
    @SerializedName("request")
    @Expose
    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @SerializedName("agentHandleValue")
        @Expose
        private String agentHandleValue;
        @SerializedName("permissionCode")
        @Expose
        private String permissionCode;
        /**
         * A free-form string, with no set of allowed values enforced here.
         */
        @SerializedName("type")
        @Expose
        private String type;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public String getType() {
            return type;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
