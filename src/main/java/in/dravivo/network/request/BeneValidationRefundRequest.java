/*
 * Builds a refund request body that holds an OTP and a transaction id inside a Request created
 * with the wrapper.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneValidationRefundRequest {
    /**
     * Created eagerly, so getRequest is non-null unless setRequest(null) is called.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        /**
         * The serialized names equal the field names, so renaming a field in Java leaves the JSON
         * key unchanged.
         */
        @SerializedName("refundOtp")
        @Expose
        private String refundOtp;
        @SerializedName("txnId")
        @Expose
        private String txnId;

        public String getRefundOtp() {
            return refundOtp;
        }

        public String getTxnId() {
            return txnId;
        }

        public void setRefundOtp(String refundOtp) {
            this.refundOtp = refundOtp;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }
    }
}
