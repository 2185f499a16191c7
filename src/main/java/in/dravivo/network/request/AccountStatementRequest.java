/*
 * Holds the body of an account statement query: one Request with the assistor handle, a from/to
 * date range kept as strings, offset and pageSize for paging, and a wallet type, all nested under
 * a "request" key. Every field carries @Expose, so a Gson instance set to write exposed fields
 * only still writes all of them.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class AccountStatementRequest {
    @Expose
    private Request request;

    public AccountStatementRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * This class is static, so it can be built on its own and then handed to the outer
     * constructor.
     */
    public static class Request {

        @Expose
        private String assistorHandleType;

        @Expose
        private String assistorHandleValue;

        @Expose
        private String fromDate;

        /**
         * offset and pageSize are primitives, so if they are never set they go out as 0. Unset
         * strings are null, and Gson skips null fields by default.
         */
        @Expose
        private int offset;

        @Expose
        private int pageSize;

        @Expose
        private String toDate;

        @Expose
        private String walletType;

        public String getAssistorHandleType() {
            return assistorHandleType;
        }

        public String getAssistorHandleValue() {
            return assistorHandleValue;
        }

        public String getFromDate() {
            return fromDate;
        }

        public int getOffset() {
            return offset;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getToDate() {
            return toDate;
        }

        public String getWalletType() {
            return walletType;
        }

        public void setAssistorHandleType(String assistorHandleType) {
            this.assistorHandleType = assistorHandleType;
        }

        public void setAssistorHandleValue(String assistorHandleValue) {
            this.assistorHandleValue = assistorHandleValue;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setWalletType(String walletType) {
            this.walletType = walletType;
        }
    }
}
