/*
 * Builds a paged settlement history query. The wrapper's Request holds start and end dates, an
 * offset and a page size as longs. Both classes print themselves as JSON through Gson.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.response.SettlementHistoryResponse;

import java.io.Serializable;

public class SettlementHistoryRequest implements Serializable {

    /**
     * Field initializers run before any constructor body, so the paging constructor below can
     * already read this Request through getRequest.
     */
    private Request request = new Request();

    public SettlementHistoryRequest() {

    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Request implements Serializable {

        /**
         * Primitive longs default to 0, so any value left unset is sent as 0.
         */
        private long startDate;
        private long endDate;
        private long offSet;
        private long pageSize;

        public long getEndDate() {
            return endDate;
        }

        public long getOffSet() {
            return offSet;
        }

        public long getPageSize() {
            return pageSize;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setOffSet(long offSet) {
            this.offSet = offSet;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }


    /**
     * Builds the next-page query from the previous response. For offSet 40 and a response page
     * size of 20, the request gets offSet 40 and pageSize 20. With a null response, the offSet
     * argument is ignored and both values stay 0. Start and end dates are not copied from the
     * response.
     */
    public SettlementHistoryRequest(SettlementHistoryResponse response, long offSet) {
        Request request = getRequest();
        if (response != null) {
            request.setOffSet(offSet);
            request.setPageSize(response.getPageSize());
        }
        this.request = request;
    }
}
