package in.dravivo.network.request;

/**
 * Status enquiry for an Airtel collection, searched by one typed value (for example a mobile number or a
 * reference). fetch asks the server to fetch the latest state from the partner.
 */
public class AirtelCmsTransactionEnquiryRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        private Boolean fetch;
        private SearchParams searchParams;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public Boolean getFetch() {
            return fetch;
        }

        public SearchParams getSearchParams() {
            return searchParams;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setFetch(Boolean fetch) {
            this.fetch = fetch;
        }

        public void setSearchParams(SearchParams searchParams) {
            this.searchParams = searchParams;
        }
    }

    public static class SearchParams {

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
