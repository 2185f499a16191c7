/*
 * Holds the search filters for a transaction-history query: a wrapper around one Request with six
 * string fields covering the agent, the customer mobile, a date range, the product and a
 * transaction ID. No Gson annotations are used, so each JSON key is the exact Java field name.
 */
package in.dravivo.network.request;

public class TxnHistoryRequest {
    /**
     * Public and also reachable through the accessors, so it can be read or replaced either way.
     */
    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        /**
         * The snake_case name agent_id is itself the JSON key, and the accessors keep the
         * underscore (getAgent_id) to match.
         */
        private String agent_id;
        private String customerMobileNumber;
        /**
         * Both dates are plain strings with no parsing or range check here, so any format the
         * caller passes goes out as is.
         */
        private String endDate;
        private String product;
        private String startDate;
        private String txnId;

        public String getAgent_id() {
            return agent_id;
        }

        public String getCustomerMobileNumber() {
            return customerMobileNumber;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getProduct() {
            return product;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTxnId() {
            return txnId;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public void setCustomerMobileNumber(String customerMobileNumber) {
            this.customerMobileNumber = customerMobileNumber;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }
    }
}
