/*
 * A wrapper around a Request that names the agent through AssistorDetails, gives a status filter
 * and asks for a page by offset and pageSize. Callers fill AssistorDetails, attach it, set the
 * paging values, then set the Request on the wrapper.
 */
package in.dravivo.network.request;

/**
 * Asks for one page of the agent's settlement accounts in a status.
 */
public class GetSettlementInfoRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private AssistorDetails assistorDetails;
        private String status;
        /**
         * offset and pageSize are boxed Integers, so a value never set stays null rather than 0.
         * Nothing here checks that either is non-negative.
         */
        private Integer offset;
        private Integer pageSize;

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getStatus() {
            return status;
        }

        public Integer getOffset() {
            return offset;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * AssistorDetails sits beside Request, not inside it, and pairs a handle type with its value.
     */
    public static class AssistorDetails {

        private String handleType;
        private String handleValue;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
