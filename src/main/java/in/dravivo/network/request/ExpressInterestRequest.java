/*
 * A wrapper that holds one Request carrying a mobile number and a product name. Its only
 * constructor takes that Request, so a wrapper can't be made without passing one in, though
 * setRequest can replace it later.
 */
package in.dravivo.network.request;

/**
 * Records that a customer is interested in a product shown on a demo screen.
 */
public class ExpressInterestRequest {

    private Request request;

    public ExpressInterestRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Both fields stay null until their setters run.
     */
    public static class Request {

        private String mobileNumber;
        private String productName;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getProductName() {
            return productName;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
