/*
 * Wraps the token given to the constructor in a Request payload, so the object is ready once
 * built; setRequest can replace that payload later.
 */
package in.dravivo.network.request;

/**
 * Sends the device's push-messaging token.
 */
public class UpdateGCMIdRequest {

    private Request request;

    public UpdateGCMIdRequest(String gcmId) {
        Request request = new Request();
        request.setGcmId(gcmId);
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        /**
         * A null passed to the constructor is stored as is; nothing checks the token.
         */
        private String gcmId;

        public String getGcmId() {
            return gcmId;
        }

        public void setGcmId(String gcmId) {
            this.gcmId = gcmId;
        }
    }
}
