/*
 * Builds a transaction status enquiry for assisted operation. The main constructor fills a Request
 * with the partner id, the "ASSISTED" mode and actor and assistor details made from "MSISDN"
 * handles. When a reference number is given, it also adds a ReferenceDetails of type "ALL".
 * Request, ReferenceDetails and FilterDetails are inner classes, so each belongs to a
 * StatusEnquiryRequest instance. The filter starts empty, and toString returns the Gson JSON of
 * the whole object.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

public class StatusEnquiryRequest {

    private Request request;

    /**
     * Leaves request null, so getRequest then hands out a fresh Request on each call.
     */
    public StatusEnquiryRequest() {
    }

    public StatusEnquiryRequest(String referenceNo, String actorHandleValue, String partnerId,
                                String assistorHandle) {
        Request request = new Request();
        request.setPartnerId(partnerId);
        request.setOperationMode("ASSISTED");
        // Actor and assistor come from two different factory methods, each given "MSISDN" together
        // with its own handle value.
        request.setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", actorHandleValue));
        request.setAssistorDetails(BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN",assistorHandle));

        // TextUtils.isEmpty is true for both null and "", so in either case no reference is
        // attached and referenceDetails stays null.
        if(!TextUtils.isEmpty(referenceNo)) {
            request.setReferenceDetails(new ReferenceDetails(referenceNo, "ALL"));
        }
        setRequest(request);
    }

    public Request getRequest() {
        // When no Request is set, this returns a new object without storing it, so changes made to
        // it are lost; call setRequest before editing.
        return request == null ? new Request() : request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Non-static inner class, so it can only be created through an enclosing StatusEnquiryRequest,
     * as the constructor does.
     */
    public class Request {

        private BasicActorAssistorDetails actorDetails;

        private BasicActorAssistorDetails assistorDetails;

        /**
         * Created eagerly, with every filter field null.
         */
        private FilterDetails filterDetails = new FilterDetails();

        private String operationMode;

        private String partnerId;

        private ReferenceDetails referenceDetails;

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public FilterDetails getFilterDetails() {
            return filterDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public ReferenceDetails getReferenceDetails() {
            // Lazily stores an empty ReferenceDetails whose type is "ALL", so merely calling this
            // getter adds reference details to the request's JSON.
            if (referenceDetails == null) {
                referenceDetails = new ReferenceDetails();
            }
            return referenceDetails;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setFilterDetails(FilterDetails filterDetails) {
            this.filterDetails = filterDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setReferenceDetails(ReferenceDetails referenceDetails) {
            this.referenceDetails = referenceDetails;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public class ReferenceDetails {

        private String referenceNoType = "ALL";

        private String referenceNoValue;

        public ReferenceDetails() {
        }

        /**
         * Takes the value first and the type second, the reverse of the field order.
         */
        public ReferenceDetails(String referenceNoValue, String referenceNoType) {
            this.referenceNoType = referenceNoType;
            this.referenceNoValue = referenceNoValue;
        }

        public String getReferenceNoType() {
            return referenceNoType;
        }

        public String getReferenceNoValue() {
            return referenceNoValue;
        }

        /**
         * Both setters return this, so calls on one ReferenceDetails can be chained.
         */
        public ReferenceDetails setReferenceNoType(String referenceNoType) {
            this.referenceNoType = referenceNoType;
            return this;
        }

        public ReferenceDetails setReferenceNoValue(String referenceNoValue) {
            this.referenceNoValue = referenceNoValue;
            return this;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Paging and filtering fields, all held as strings, including limit and offset; every one
     * starts null.
     */
    public class FilterDetails {

        private String endDate;

        private String limit;

        private String offset;

        private String startDate;

        private String status;

        private String txnType;

        public String getEndDate() {
            return endDate;
        }

        public String getLimit() {
            return limit;
        }

        public String getOffset() {
            return offset;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStatus() {
            return status;
        }

        public String getTxnType() {
            return txnType;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }
    }
}
