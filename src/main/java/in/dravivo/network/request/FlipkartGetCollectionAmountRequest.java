/*
 * A wrapper whose Request pairs the agent's handle value with a CustomerDetails holding one
 * mobile. Nothing is created up front, so callers build the inner objects and link them with
 * setCustomerDetails and setRequest.
 */
package in.dravivo.network.request;

/**
 * Looks up the bills a Flipkart collector owes, by the collector's mobile.
 */
public class FlipkartGetCollectionAmountRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        private CustomerDetails customerDetails;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }
    }

    /**
     * CustomerDetails sits at the top level of the wrapper rather than inside Request, so it is
     * referred to as FlipkartGetCollectionAmountRequest.CustomerDetails.
     */
    public static class CustomerDetails {

        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
