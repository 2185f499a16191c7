/*
 * A wrapper around a Request that pairs a corporate code with a Location holding latitude and
 * longitude. Callers build the Location, attach it with setLocation, then set the Request on the
 * wrapper.
 */
package in.dravivo.network.request;

/**
 * Sends where a QR code was scanned, for a corporate.
 */
public class LocationRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String corpCode;
        private Location location;

        public String getCorpCode() {
            return corpCode;
        }

        public Location getLocation() {
            return location;
        }

        public void setCorpCode(String corpCode) {
            this.corpCode = corpCode;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    /**
     * Location sits beside Request, not inside it. Latitude and longitude are strings, so their
     * precision and format are whatever the caller writes, and either stays null if unset.
     */
    public static class Location {

        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
