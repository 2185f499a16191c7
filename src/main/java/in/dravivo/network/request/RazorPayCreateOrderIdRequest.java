/*
 * Wraps an order-creation request that carries only an amount and a partner id, both plain strings
 * whose @SerializedName keys repeat the field names; the nested Request is passed in through the
 * constructor or setRequest.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayCreateOrderIdRequest {

    private Request request;

    public RazorPayCreateOrderIdRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        /**
         * A String sent as given, with no numeric check or unit conversion here.
         */
        @Expose
        @SerializedName("amount")
        private String amount;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        public String getAmount() {
            return amount;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
