/*
 * Models a two-level tree of balance sources: the response holds an array of SourceList, and each
 * SourceList holds its own array of DestinationList entries. Every value except infoId,
 * isSelfAccount and transferMode is a String. With no annotations, each JSON key must equal the
 * Java field name. Both nested classes override toString to print themselves as JSON through Gson,
 * which recurses into the destination arrays.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class GetManageBalanceResponse extends GenericResponse {

    /**
     * Null when the JSON has no sourceList, so callers must check before looping. A source array
     * of length zero is a separate, non-null case.
     */
    private SourceList[] sourceList;

    /* Getters */
    public SourceList[] getSourceList() {
        return sourceList;
    }
    /* Getters */

    /* Setters */
    public void setSourceList(SourceList[] sourceList) {
        this.sourceList = sourceList;
    }
    /* Setters */

    /* Class */
    public class DestinationList {

        /**
         * allowed and balance are kept as text. No numeric parsing, comparison or arithmetic
         * happens in this class.
         */
        private String allowed;
        private String balance;
        private String displayName;
        /**
         * A boxed Integer that is null when the key is absent.
         */
        private Integer infoId;
        private String remark;
        /**
         * The JSON key is isSelfAccount, the field name, even though the accessors are
         * getSelfAccount and setSelfAccount. Renaming the field changes the key Gson reads.
         */
        private Boolean isSelfAccount;
        /**
         * Filled from a JSON array of strings. The class offers no setter for it, so Java code can
         * change it only through the array returned by getTransferMode().
         */
        private String[] transferMode;
        private String value;

        /* Getters */
        public String getAllowed() {
            return allowed;
        }

        public String getBalance() {
            return balance;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Integer getInfoId() {
            return infoId;
        }

        public String getRemark() {
            return remark;
        }

        public Boolean getSelfAccount() {
            return isSelfAccount;
        }

        public String[] getTransferMode() {
            return transferMode;
        }

        public String getValue() {
            return value;
        }
        /* Getters */

        /* Setters */
        public void setAllowed(String allowed) {
            this.allowed = allowed;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setInfoId(Integer infoId) {
            this.infoId = infoId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelfAccount(Boolean is_selfAccount) {
            this.isSelfAccount = is_selfAccount;
        }

        public void setValue(String value) {
            this.value = value;
        }
        /* Setters */

        @Override
        public String toString() {
            // Creates a new Gson on each call and serialises this entry. Null fields are omitted
            // by default.
            return new Gson().toJson(this);
        }
    }

    public class SourceList {

        private String allowed;
        private String balance;
        /**
         * The second level of the tree. It is null when a source has no destinationList key, so
         * check it before indexing.
         */
        private DestinationList[] destinationList;
        private String displayName;
        private String remark;
        private String value;

        /* Getters */
        public String getAllowed() {
            return allowed;
        }

        public String getBalance() {
            return balance;
        }

        public DestinationList[] getDestinationList() {
            return destinationList;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
        /* Getters */

        /* Setters */
        public void setAllowed(String allowed) {
            this.allowed = allowed;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDestinationList(DestinationList[] destinationList) {
            this.destinationList = destinationList;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setValue(String value) {
            this.value = value;
        }
        /* Setters */

        @Override
        public String toString() {
            // Serialises the source together with every nested destination entry, so the output
            // grows with the number of destinations.
            return new Gson().toJson(this);
        }
    }
    /* Class */
}
