/*
 * Models a three-level catalogue read by Gson: categories hold groups, and groups hold items
 * carrying display and blocking details. Branding and TxnGroup are inner classes of
 * TxnCategoryList, while TxnItem is declared directly in the outer class, which is why getTxnItems
 * names NewTransactionListResponse.TxnItem. The top level carries its own responseStatus and
 * updateAddress instead of extending GenericResponse, and toString prints the whole tree as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewTransactionListResponse {

    private ResponseStatus responseStatus;

    private String updateAddress;

    @Expose
    @SerializedName("txnCategoryList")
    private ArrayList<TxnCategoryList> txnCategoryList = null;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public ArrayList<NewTransactionListResponse.TxnCategoryList> getTxnCategoryList() {
        return txnCategoryList;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTxnCategoryList(ArrayList<NewTransactionListResponse.TxnCategoryList> txnCategoryList) {
        this.txnCategoryList = txnCategoryList;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * A non-static inner class whose group list is null when its key is missing.
     */
    public class TxnCategoryList {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("txnGroups")
        private List<TxnGroup> txnGroups = null;

        public String getCode() {
            return code;
        }

        public List<NewTransactionListResponse.TxnCategoryList.TxnGroup> getTxnGroups() {
            return txnGroups;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTxnGroups(List<NewTransactionListResponse.TxnCategoryList.TxnGroup> txnGroups) {
            this.txnGroups = txnGroups;
        }

        /**
         * Holds a group's colour and logo, both kept as the raw strings from the payload.
         */
        public class Branding {

            @Expose
            @SerializedName("bgColor")
            private String bgColor;

            @Expose
            @SerializedName("logoUrl")
            private String logoUrl;

            public String getBgColor() {
                return bgColor;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }

        /**
         * whereToShow is plain text, and nothing in this class restricts its values.
         */
        public class TxnGroup {

            @Expose
            @SerializedName("branding")
            private Branding branding;

            @Expose
            @SerializedName("code")
            private String code;

            @Expose
            @SerializedName("label")
            private String label;

            @Expose
            @SerializedName("whereToShow")
            private String whereToShow;

            /**
             * Holds TxnItem, which is a member of the outer class rather than of TxnCategoryList.
             */
            @Expose
            @SerializedName("txnItems")
            private ArrayList<TxnItem> txnItems = null;

            public Branding getBranding() {
                return branding;
            }

            public String getCode() {
                return code;
            }

            public String getLabel() {
                return label;
            }

            public ArrayList<NewTransactionListResponse.TxnItem> getTxnItems() {
                return txnItems;
            }

            public String getWhereToShow() {
                return whereToShow;
            }

            public void setBranding(NewTransactionListResponse.TxnCategoryList.Branding branding) {
                this.branding = branding;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setTxnItems(ArrayList<NewTransactionListResponse.TxnItem> txnItems) {
                this.txnItems = txnItems;
            }

            public void setWhereToShow(String whereToShow) {
                this.whereToShow = whereToShow;
            }
        }
    }

        /**
         * Declared as a member of NewTransactionListResponse, at the same level as TxnCategoryList
         * despite its indentation.
         */
        public class TxnItem {

            @Expose
            @SerializedName("blocked")
            private Boolean blocked;

            private long blockedFrom;

            private long blockedTo;

            private String blockingRemarks;

            @Expose
            @SerializedName("code")
            private String code;

            /**
             * Held as text, so a string comparison puts "10" before "9", and it must be parsed
             * before sorting numerically.
             */
            @Expose
            @SerializedName("displayOrder")
            private String displayOrder;

            @Expose
            @SerializedName("label")
            private String label;

            /**
             * Also a String, and comparing versions as text misorders them, for example "1.10"
             * before "1.9".
             */
            @Expose
            @SerializedName("minimumAppVersionRequired")
            private String minimumAppVersionRequired;

            @Expose
            @SerializedName("partner")
            private String partner;

            /**
             * Returns the raw value, which is null when the key is absent, and isBlocked turns
             * that null into false.
             */
            public Boolean getBlocked() {
                return blocked;
            }

            public long getBlockedFrom() {
                return blockedFrom;
            }

            public long getBlockedTo() {
                return blockedTo;
            }

            public String getBlockingRemarks() {
                return blockingRemarks;
            }

            public String getCode() {
                return code;
            }

            public String getDisplayOrder() {
                return displayOrder;
            }

            public String getLabel() {
                return label;
            }

            public String getMinimumAppVersionRequired() {
                return minimumAppVersionRequired;
            }

            public String getPartner() {
                return partner;
            }

            public boolean isBlocked() {
                // a missing "blocked" field counts as not blocked
                return blocked != null && blocked;
            }

            /**
             * Passing null returns the item to the unblocked state as isBlocked sees it.
             */
            public void setBlocked(Boolean bln) {
                blocked = bln;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDisplayOrder(String displayOrder) {
                this.displayOrder = displayOrder;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setMinimumAppVersionRequired(String minimumAppVersionRequired) {
                this.minimumAppVersionRequired = minimumAppVersionRequired;
            }

            public void setPartner(String partner) {
                this.partner = partner;
            }
        }

}
