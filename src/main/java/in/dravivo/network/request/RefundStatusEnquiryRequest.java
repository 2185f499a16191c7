/*
 * Wraps an agent handle value, an OTP value and a transaction id in a nested Request for a refund
 * status enquiry. The Request is filled through its setters and handed to the constructor, and
 * this class has no serializing code of its own.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundStatusEnquiryRequest {

    private Request request;

    public RefundStatusEnquiryRequest(Request request) {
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
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose
        @SerializedName("otpValue")
        private String otpValue;

        @Expose
        @SerializedName("transactionId")
        private String transactionId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getOtpValue() {
            return otpValue;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setOtpValue(String otpValue) {
            this.otpValue = otpValue;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }
}
