/*
 * Wraps a status-enquiry Request under the key request; the inner object carries an agent handle,
 * a payer handle, a transaction id and a fetch flag, each written by Gson under its own key.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayBillStatusEnquiryRequest {

    @SerializedName("request")
    private Request request;

    public PayBillStatusEnquiryRequest(Request request) {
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

        /**
         * A boxed Boolean, so it has three states; when left null, default Gson omits the key
         * instead of writing false.
         */
        @Expose
        @SerializedName("fetch")
        private Boolean fetch;

        @Expose
        @SerializedName("payerHandleValue")
        private String payerHandleValue;

        @Expose
        @SerializedName("transactionId")
        private String transactionId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public Boolean getFetch() {
            return fetch;
        }

        public String getPayerHandleValue() {
            return payerHandleValue;
        }

        /**
         * The accessor names use a lowercase t, but Gson reads the field directly, so the JSON key
         * stays transactionId.
         */
        public String gettransactionId() {
            return transactionId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setFetch(Boolean fetch) {
            this.fetch = fetch;
        }

        public void setPayerHandleValue(String payerHandleValue) {
            this.payerHandleValue = payerHandleValue;
        }

        public void settransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }
}
