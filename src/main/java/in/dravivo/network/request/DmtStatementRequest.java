/*
 * Carries the filter for a DMT statement query: an assistor handle, a wallet type, a date range
 * and paging values. The constructor takes the inner Request, so the body is assembled first and
 * then wrapped. Every field is tagged @Expose. That tag only matters when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, and in that case just these fields are written.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class DmtStatementRequest {
    @Expose
    private Request request;

    public DmtStatementRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        private String assistorHandleType;

        @Expose
        private String assistorHandleValue;

        /**
         * Dates are plain strings and go out as given, with no check here on their format or on
         * fromDate coming before toDate.
         */
        @Expose
        private String fromDate;

        /**
         * Primitive ints default to 0 and Gson writes them even when unset, so an untouched
         * request sends offset 0 and pageSize 0.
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
