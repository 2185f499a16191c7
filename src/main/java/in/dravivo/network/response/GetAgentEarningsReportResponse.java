/*
 * Models an earnings-report summary as a totalEarnings string plus a list of EarningsDetail rows.
 * Each row holds an amount, a transactionCode and a transactionLabel, all strings. The status and
 * other common fields come from GenericResponse, and the rows are Serializable, so the whole
 * response can go through Java serialization.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetAgentEarningsReportResponse extends GenericResponse {

    /**
     * Kept as a received string and never recomputed from the rows; nothing in this class checks
     * that it matches the sum of their amounts.
     */
    @Expose
    @SerializedName("totalEarnings")
    private String totalEarnings;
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

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setEarningsDetails(List<EarningsDetail> earningsDetails) {
        this.earningsDetails = earningsDetails;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    /**
     * As a non-static inner class, each row keeps a reference to its enclosing response. Java
     * serialization of a row therefore also writes that response, which is Serializable through
     * GenericResponse.
     */
    public class EarningsDetail implements Serializable {

        /**
         * The amount stays a string, so adding rows up requires parsing each one first.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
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
