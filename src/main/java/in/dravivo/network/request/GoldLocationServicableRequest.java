package in.dravivo.network.request;

/**
 * Holds the body of the gold delivery check; the Request itself is what is posted.
 */
public class GoldLocationServicableRequest {


    public static class Request {

        private String pincode;

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }
}
