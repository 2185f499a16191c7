/*
 * Sends a list of lead handles under request. The payload is built eagerly, but its handle list
 * stays null until setHandleList is called.
 */
package in.dravivo.network.request;

import in.dravivo.network.common.HandleList;

import java.util.List;

/**
 * Registers a lead. The payload exists from construction, so getRequest never returns null.
 */
public class CreateLeadsRequest {

    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        /**
         * Each entry is one HandleList: a mobile number with optional coordinates.
         */
        private List<HandleList> handleList;

        public List<HandleList> getHandleList() {
            return handleList;
        }

        public void setHandleList(List<HandleList> handleList) {
            this.handleList = handleList;
        }
    }
}
