/*
 * Builds its payload in the constructor from the customer's mobile number and the partner id, so a
 * new object already holds both values; setRequest swaps in a different payload.
 */
package in.dravivo.network.request;

/**
 * Asks for the KYC details a customer already has with a partner.
 */
public class WalletUpgradeGetKycDetailsRequest {

    private Request request;

    public WalletUpgradeGetKycDetailsRequest(String mobileNumber, String partnerId) {
        Request request = new Request();
        request.setMobileNumber(mobileNumber);
        request.setPartnerId(partnerId);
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
         * The mobile number stays text, keeping any leading digits or prefix exactly as given;
         * nothing here checks its length or format.
         */
        private String mobileNumber;
        private String partnerId;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
