/*
 * Wraps the payload under request, which stays null until setRequest is called. The payload names
 * the agent's handle and one customer parameter. That parameter is a type and value pair, where
 * type says what kind of identifier value holds.
 */
package in.dravivo.network.request;

/**
 * Looks up the amount a Bajaj Auto customer has to pay, by one customer parameter.
 */
public class BajajGetCollectionAmountRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        private CustomerParam customerParam;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public CustomerParam getCustomerParam() {
            return customerParam;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setCustomerParam(CustomerParam customerParam) {
            this.customerParam = customerParam;
        }

        /**
         * Nested inside Request, so it is written
         * BajajGetCollectionAmountRequest.Request.CustomerParam, unlike the nested types of the
         * other requests, which sit directly in the outer class.
         */
        public static class CustomerParam {

            private String type;
            private String value;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
