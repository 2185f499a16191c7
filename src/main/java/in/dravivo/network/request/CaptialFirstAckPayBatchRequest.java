/*
 * Plain data model for a batch payment request, layered as wrapper, Request, PayerDetails and
 * PayeeDetails, with every value held as a String. Callers build PayerDetails and PayeeDetails,
 * attach them to a Request that also holds partner, session, batch and transaction fields, and
 * place the Request in the wrapper. The wrapper extends GenericResponse, so its toString also
 * serializes any fields inherited from that class alongside "request". No field carries
 * @SerializedName, so JSON keys equal the Java field names.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.response.GenericResponse;

/**
 * Inherits from GenericResponse instead of standing alone. An instance can therefore be passed
 * wherever a GenericResponse is expected, and Gson walks the superclass fields too.
 */
public class CaptialFirstAckPayBatchRequest extends GenericResponse {
    private Request request;
    public CaptialFirstAckPayBatchRequest(){}

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public CaptialFirstAckPayBatchRequest(Request request) {
        this.request = request;
    }

    /**
     * Outer form: the output is {"request":{...}} plus any inherited non-null fields.
     * Request.toString, by contrast, prints the inner object alone.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    public static class Request{
        private String partnerId;
        private String transactionAmount;
        private String operationMode;
        /**
         * Appears as the lower-case key "runmode" in JSON, because Gson uses the field name
         * verbatim.
         */
        private String runmode;
        /**
         * Carried as plain text in the body; this class neither creates nor checks it.
         */
        private String sessionToken;
        private String bbPayPartnerAgentMobileNumber;
        private String bbPayPartnerAgentEmailId;
        private String agentHandleValue;
        /**
         * PayerDetails and PayeeDetails are static members of the outer class, so they are
         * referenced here by simple name. They are serialized as nested objects under
         * "payerDetails" and "payeeDetails".
         */
        private PayerDetails payerDetails;
        private PayeeDetails payeeDetails;
        private String batchId;
        private String clientRefNumber;
        private String transactionType;
        private String transactionSubType;

        private String merchantId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getBatchId() {
            return batchId;
        }

        public String getBbPayPartnerAgentEmailId() {
            return bbPayPartnerAgentEmailId;
        }

        public String getBbPayPartnerAgentMobileNumber() {
            return bbPayPartnerAgentMobileNumber;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayeeDetails getPayeeDetails() {
            return payeeDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getRunmode() {
            return runmode;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionSubType() {
            return transactionSubType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setBbPayPartnerAgentEmailId(String bbPayPartnerAgentEmailId) {
            this.bbPayPartnerAgentEmailId = bbPayPartnerAgentEmailId;
        }

        public void setBbPayPartnerAgentMobileNumber(String bbPayPartnerAgentMobileNumber) {
            this.bbPayPartnerAgentMobileNumber = bbPayPartnerAgentMobileNumber;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(PayeeDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setRunmode(String runmode) {
            this.runmode = runmode;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionSubType(String transactionSubType) {
            this.transactionSubType = transactionSubType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Describes the paying side: an account, a handle, and an auth value with its type, each a
     * free string. It has no toString of its own, so it appears in JSON only through Request.
     */
    public static class PayerDetails{
        private String accountValue;
        private String actorType;
        private String handleValue;
        private String handleType;
        private String accountType;
        /**
         * Serialized exactly as set by the caller; authType beside it names its kind as a separate
         * string.
         */
        private String authValue;
        private String authType;

        public String getAccountType() {
            return accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public String getActorType() {
            return actorType;
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAccountValue(String accountValue) {
            this.accountValue = accountValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }

    /**
     * Describes the receiving side, limited to account type, account value and actor type. Unlike
     * PayerDetails, it has no handle or auth fields.
     */
    public static class PayeeDetails{
        private String accountType;
        private String accountValue;
        private String actorType;

        public String getAccountType() {
            return accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public String getActorType() {
            return actorType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAccountValue(String accountValue) {
            this.accountValue = accountValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }
    }
}
