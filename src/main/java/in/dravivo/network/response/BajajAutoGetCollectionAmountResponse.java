/*
 * Models a collection-amount reply as a BillDetails block plus a second top-level
 * CustomerAttributes list. BillDetails holds a lan number, a TransactionAmount and its own
 * CustomerAttributes list. The outer class and CustomerAttributes offer getters only, so their
 * fields are filled by reflective mapping rather than by calling code. The @SerializedName
 * annotations pin the JSON keys for BillDetails and TransactionAmount to the names shown.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BajajAutoGetCollectionAmountResponse extends GenericResponse {
    private BillDetails billDetails;
    /**
     * This list is separate from billDetails.customerAttributes because it maps a top-level key.
     * Either list, or both, may be present, or absent and therefore null.
     */
    private ArrayList<CustomerAttributes> customerAttributes;

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public ArrayList<CustomerAttributes> getCustomerAttributes() {
        return customerAttributes;
    }

    public static class BillDetails {

        @SerializedName("customerAttributes")
        public ArrayList<CustomerAttributes> customerAttributes;

        @SerializedName("lanNumber")
        public String lanNumber;

        @SerializedName("transactionAmount")
        public TransactionAmount transactionAmount;

        public ArrayList<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public String getLanNumber() {
            return lanNumber;
        }

        public TransactionAmount getTransactionAmount() {
            return transactionAmount;
        }

    }

    public static class TransactionAmount{
        /**
         * The field is named isEditable, but its accessors are getEditable and setEditable; the
         * annotation keeps the JSON key as isEditable. Because it is boxed, it is null when the
         * key is absent.
         */
        @SerializedName("isEditable")
        private Boolean isEditable;
        /**
         * The limits and the value are strings, so callers must parse them before comparing an
         * entered amount against them.
         */
        @SerializedName("maxPaymentAllowed")
        private String maxPaymentAllowed;
        @SerializedName("minPaymentAllowed")
        private String minPaymentAllowed;
        @SerializedName("value")
        private String value;

        public Boolean getEditable() {
            return isEditable;
        }

        public String getMaxPaymentAllowed() {
            return maxPaymentAllowed;
        }

        public String getMinPaymentAllowed() {
            return minPaymentAllowed;
        }

        public String getValue() {
            return value;
        }

        public void setEditable(Boolean editable) {
            isEditable = editable;
        }

        public void setMaxPaymentAllowed(String maxPaymentAllowed) {
            this.maxPaymentAllowed = maxPaymentAllowed;
        }

        public void setMinPaymentAllowed(String minPaymentAllowed) {
            this.minPaymentAllowed = minPaymentAllowed;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class CustomerAttributes{
        private String label;
        private String name;
        private String value;
        /**
         * This is a primitive boolean, so a missing visible key leaves it false rather than null.
         */
        private boolean visible;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean getVisible() {
            return visible;
        }
    }

}
