/*
 * Wraps two plain strings under request: the agent's handle value and a permission code. request
 * stays null until setRequest is called.
 */
package in.dravivo.network.request;

/**
 * Asks for the collection billers the agent may use under a permission code.
 */
public class CMSGetBillersListRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        /**
         * The server chooses the billers it returns by this code.
         */
        private String permissionCode;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }
    }
}
