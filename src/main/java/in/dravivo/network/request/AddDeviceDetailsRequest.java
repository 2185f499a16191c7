/*
 * Wraps the payload under request, which starts null, so getRequest returns null until setRequest
 * is called. CreateLeadsRequest differs here, since its payload exists from construction.
 */
package in.dravivo.network.request;

/**
 * Body that links a card device serial number to the agent who adds it.
 */
public class AddDeviceDetailsRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private BasicActorAssistorDetails assistorDetails;
        /**
         * Sent as a String, so the serial number stays exactly as typed, leading zeros included.
         */
        private String deviceSerialNo;

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getDeviceSerialNo() {
            return deviceSerialNo;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setDeviceSerialNo(String deviceSerialNo) {
            this.deviceSerialNo = deviceSerialNo;
        }
    }
}
