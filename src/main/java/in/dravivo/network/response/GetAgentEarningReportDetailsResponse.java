/*
 * Models an earnings-report detail response as a transactionCode plus a list of EarningsDetail
 * rows. Each row holds an amount, a transactionCode and a transactionLabel, all strings. The
 * status and other common fields come from GenericResponse, and the rows are Serializable, so the
 * response and its rows can go through Java serialization.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAgentEarningReportDetailsResponse extends GenericResponse {

    @Expose
    @SerializedName("transactionCode")
    private String transactionCode;

    /**
     * Explicitly null, the same as the default, so a response without earningsDetails gives null
     * rather than an empty list.
     */
    @Expose
    @SerializedName("earningsDetails")
    private List<EarningsDetail> earningsDetails = null;

    public List<EarningsDetail> getEarningsDetails() {
        return earningsDetails;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setEarningsDetails(List<EarningsDetail> earningsDetails) {
        this.earningsDetails = earningsDetails;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    /**
     * As a non-static inner class, each row keeps a reference to its enclosing response. Java
     * serialization of a row therefore also writes that response, which is Serializable through
     * GenericResponse.
     */
    public class EarningsDetail implements java.io.Serializable {

        /**
         * The amount stays a string, so any sum or formatting must parse it first.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        /**
         * Each row has its own transactionCode, separate from the response-level one above.
         */
        @Expose
        @SerializedName("transactionCode")
        private String transactionCode;
        @Expose
        @SerializedName("transactionLabel")
        private String transactionLabel;

        public String getAmount() {
            return amount;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getTransactionLabel() {
            return transactionLabel;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        public void setTransactionLabel(String transactionLabel) {
            this.transactionLabel = transactionLabel;
        }

    }
}
