/*
 * Holds the fields for an OTP request inside a wrapper with a single Request: agent handle,
 * amount, customer mobile, partner id, request type, transaction id and biller name. No Gson
 * annotations or toString appear here, so the JSON keys come from the field names as the
 * serializer derives them. Nothing is checked or converted along the way.
 */
package in.dravivo.network.request;

/**
 * Has only the implicit no-argument constructor, so the Request must be attached with setRequest.
 */
public class GenerateCmsOtpRequest {
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        public String agentHandleValue;
        /**
         * The amount is a String, so "100" and "100.00" are sent exactly as given.
         */
        public String amount;
        public String customerMobile;
        public String partnerId;
        public String otpRequestType;
        public String transactionId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAmount() {
            return amount;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getOtpRequestType() {
            return otpRequestType;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setOtpRequestType(String otpRequestType) {
            this.otpRequestType = otpRequestType;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String billerName;

        public String getBillerName() {
            return billerName;
        }

        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }
    }
}
