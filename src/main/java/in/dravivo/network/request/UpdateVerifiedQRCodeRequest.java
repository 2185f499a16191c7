/*
 * Pairs the scanned QR code with the actor details that go with it, inside one payload.
 */
package in.dravivo.network.request;

/**
 * Links a verified QR code to the merchant. The payload and its actor details exist from
 * construction.
 */
public class UpdateVerifiedQRCodeRequest {

    /**
     * Created eagerly, so getRequest().setQrCode(...) works on a fresh object without a null
     * check; setRequest(null) would remove that guarantee.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String qrCode;
        /**
         * Also eager, so callers can fill the actor details in place through getActorDetails(). A
         * replacement passed to setActorDetails is stored by reference.
         */
        private BasicActorAssistorDetails actorDetails = new BasicActorAssistorDetails();

        public String getQrCode() {
            return qrCode;
        }

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }
    }
}
