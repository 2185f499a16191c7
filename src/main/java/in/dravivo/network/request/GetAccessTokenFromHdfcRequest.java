/*
 * A wrapper around a Request that names a handle by type and value. It has only the default
 * constructor, so the request field is null until setRequest runs, and both handle fields stay
 * null until their setters run.
 */
package in.dravivo.network.request;

/**
 * Asks for a token to open the HDFC account journey for a handle.
 */
public class GetAccessTokenFromHdfcRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String handleType;
        private String handleValue;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
