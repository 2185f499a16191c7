/*
 * Holds the lookup data for a policy document: partner id, mobile number, transaction type and
 * sub-type, and policy or proposal number, all wrapped in a Request. Every field is marked with
 * Expose, so even a Gson set to keep only exposed fields writes the full tree. No SerializedName
 * is used, so the keys equal the field names.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class GetInsurancePolicyDocumentRequest {
    @Expose
    private Request request;

    /**
     * The only constructor takes the Request, so callers build and fill it first; passing null
     * leaves the wrapper empty until setRequest is called.
     */
    public GetInsurancePolicyDocumentRequest(final Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(final Request request) {
        this.request = request;
    }

    public static class Request {
        @Expose
        private String partnerId;

        @Expose
        private String mobileNumber;

        @Expose
        private String transactionType;

        /**
         * Set through setPolicyNumber and, like the other fields, written to JSON under its field
         * name.
         */
        @Expose
        private String policyNumber;

        @Expose
        private String proposalNumber;

        @Expose
        private String transactionSubType;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getProposalNumber() {
            return proposalNumber;
        }

        public String getTransactionSubType() {
            return transactionSubType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setMobileNumber(final String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPartnerId(final String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPolicyNumber(final String policyNumber) {
            this.policyNumber = policyNumber;
        }

        public void setProposalNumber(final String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }

        public void setTransactionSubType(final String transactionSubType) {
            this.transactionSubType = transactionSubType;
        }

        public void setTransactionType(final String transactionType) {
            this.transactionType = transactionType;
        }
    }
}
