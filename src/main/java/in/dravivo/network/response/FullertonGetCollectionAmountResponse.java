/*
 * Models a collection-amount response as a list of Collection rows. Each row holds a customer
 * name, a due amount and date, an emi figure, a lanId and amount limits. Each row also has two
 * flags, isInEditMode and hasError, that can hold per-row state beside the received figures. Both
 * types are Serializable, so a whole response can be written with Java serialization.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FullertonGetCollectionAmountResponse extends GenericResponse implements Serializable {

    /**
     * The annotation maps the JSON key billDetails to this list. A response without that key
     * leaves the list null.
     */
    @Expose
    @SerializedName("billDetails")
    private ArrayList<Collection> billDetails;

    public ArrayList<Collection> getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(ArrayList<Collection> billDetails) {
        this.billDetails = billDetails;
    }

    public static class Collection implements Serializable {
        private String customerName;
        /**
         * The amount fields are boxed Doubles, so a missing value reads as null. lanId is a
         * primitive long, so a missing value becomes 0.
         */
        private Double dueAmount;
        private String dueDate;
        private Double emi;
        private long lanId;
        private Double maxAmount;
        private Double updateAmount;

        /**
         * Gson builds a row through its implicit no-argument constructor, so these initialisers
         * run and both flags start false unless the JSON supplies them.
         */
        private boolean isInEditMode = false;
        private boolean hasError = false;

        public String getCustomerName() {
            return customerName;
        }

        public Double getDueAmount() {
            return dueAmount;
        }

        public String getDueDate() {
            return dueDate;
        }

        public Double getEmi() {
            return emi;
        }

        public long getLanId() {
            return lanId;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public Double getUpdateAmount() {
            return updateAmount;
        }

        public boolean isHasError() {
            return hasError;
        }

        public boolean isInEditMode() {
            return isInEditMode;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDueAmount(Double dueAmount) {
            this.dueAmount = dueAmount;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setEmi(Double emi) {
            this.emi = emi;
        }

        public void setHasError(boolean hasError) {
            this.hasError = hasError;
        }

        public void setInEditMode(boolean inEditMode) {
            isInEditMode = inEditMode;
        }

        public void setLanId(long lanId) {
            this.lanId = lanId;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setUpdateAmount(Double updateAmount) {
            this.updateAmount = updateAmount;
        }
    }
}
