/*
 * Holds paging and agent handle details for a wallet load history query, under a request field
 * that the constructor creates.
 */
package in.dravivo.network.request;

public class WalletLoadHistoryRequest {

    public Request request;

    public WalletLoadHistoryRequest() {
        request = new Request();
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    public class Request {
        private String assistorHandleType;
        private String assistorHandleValue;
        /**
         * The defaults ask for the first page of 10 entries from offset 0 when callers set only
         * the assistor handle.
         */
        private String pageSize = "10", offset = "0";

        public String getOffset() {
            return this.offset;
        }

        public String getPageSize() {
            return this.pageSize;
        }

        /**
         * Each setter returns this Request so calls can chain, for example
         * getRequest().setAssistorHandleType(type).setAssistorHandleValue(id).setOffset("10").
         */
        public Request setAssistorHandleType(String handleType) {
            assistorHandleType = handleType;
            return this;
        }

        public Request setAssistorHandleValue(String agentId) {
            assistorHandleValue = agentId;
            return this;
        }

        public Request setOffset(String offset) {
            this.offset = offset;
            return this;
        }

        public Request setPageSize(String pageSize) {
            this.pageSize = pageSize;
            return this;
        }


    }
}
