/*
 * Maps a bill-fetch reply into BillDetails: a list of label/value display rows, a platform bill
 * id, and a TransactionAmount with the amount, an editable flag and minimum and maximum payment
 * bounds. Every value is stored as sent, and nothing here enforces the bounds or the flag.
 * BillDetails has public fields alongside its getters and setters, so writes can go around the
 * setters.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SETUGetCollectionAmountResponse extends GenericResponse {


    public BillDetails getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    @SerializedName("billDetails")
   private BillDetails billDetails;

    public static class BillDetails{

        public ArrayList<DisplayData> getDisplayData() {
            return displayData;
        }

        public void setDisplayData(ArrayList<DisplayData> displayData) {
            this.displayData = displayData;
        }

        @SerializedName("displayData")
        public ArrayList<DisplayData> displayData;

        @SerializedName("transactionAmount")
        public TransactionAmount transactionAmount;

        @SerializedName("platformBillId")
        public String platformBillId;

        public String getPlatformBillId() {
            return platformBillId;
        }

        public void setPlatformBillId(String platformBillId) {
            this.platformBillId = platformBillId;
        }

        public TransactionAmount getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(TransactionAmount transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }
    public static class DisplayData{
        @SerializedName("label")
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @SerializedName("value")
        private String value;
    }

    public static class TransactionAmount{
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * A boxed Boolean, so a missing or null isEditable yields null rather than false. As a
         * result, if (getEditable()) throws NullPointerException when the flag is absent.
         */
        public Boolean getEditable() {
            return isEditable;
        }

        public void setEditable(Boolean editable) {
            isEditable = editable;
        }

        @SerializedName("isEditable")
        private Boolean isEditable;


        public String getMaxPaymentAllowed() {
            return maxPaymentAllowed;
        }

        public void setMaxPaymentAllowed(String maxPaymentAllowed) {
            this.maxPaymentAllowed = maxPaymentAllowed;
        }

        public String getMinPaymentAllowed() {
            return minPaymentAllowed;
        }

        public void setMinPaymentAllowed(String minPaymentAllowed) {
            this.minPaymentAllowed = minPaymentAllowed;
        }

        /**
         * The bounds are strings, so checking an entered amount needs parsing first. For example,
         * a minPaymentAllowed of "100.00" and a maxPaymentAllowed of "5000.00" must be read as
         * numbers before testing 250 against them.
         */
        @SerializedName("maxPaymentAllowed")
        private String maxPaymentAllowed;
        @SerializedName("minPaymentAllowed")
        private String minPaymentAllowed;
    }
}
