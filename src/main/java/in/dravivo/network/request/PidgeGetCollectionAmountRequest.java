/*
 * Holds the body for fetching a collection amount: an outer wrapper carrying one Request, which
 * names an agent handle and a CustomerDetails with a mobile and a rider id. All three types are
 * plain mutable beans with no validation or defaults.
 */
package in.dravivo.network.request;

public class PidgeGetCollectionAmountRequest {

    /**
     * Starts null, so getRequest returns null until setRequest is called.
     */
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

    public static class CustomerDetails {

        private String mobile;
        /**
         * A boxed Integer, so an unset rider id stays null. The pay request's CustomerDetails
         * keeps riderId as a String instead.
         */
        private Integer riderId;

        public String getMobile() {
            return mobile;
        }

        public Integer getRiderId() {
            return riderId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRiderId(Integer riderId) {
            this.riderId = riderId;
        }
    }
}
