package in.dravivo.network.request;

/**
 * Asks whether the local database configuration of this device and app version is up to date.
 * The payload exists from construction.
 */
public class RealmUpdateCheckRequest {

    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String deviceId;
        private String currentAppVersion;

        public String getDeviceId() {
            return deviceId;
        }

        public String getCurrentAppVersion() {
            return currentAppVersion;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setCurrentAppVersion(String currentAppVersion) {
            this.currentAppVersion = currentAppVersion;
        }
    }
}
