/*
 * A wrapper around a Request holding a mobile and an amount, both kept as strings, so the amount's
 * format is whatever the caller writes. The wrapper has only the default constructor and is filled
 * through setRequest.
 */
package in.dravivo.network.request;

/**
 * Asks for the encrypted payload that opens the collection web journey.
 */
public class GetCmsEncryptedRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String mobile;
        private String amount;

        public String getMobile() {
            return mobile;
        }

        public String getAmount() {
            return amount;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
