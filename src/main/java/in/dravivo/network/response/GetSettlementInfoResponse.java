/*
 * Carries a settlement-info reply in two shapes: SettlementInfo summaries (id, retailer, mobile,
 * account, IFSC code, submit time) with a total count, and SettlementInfoDetail records with
 * status, flags and reject reason, plus a top-level settlement mode and a removed-accounts flag.
 * Only SettlementInfoDetail can pass between Android components, since it implements Parcelable.
 * It writes its fourteen fields in a fixed order in writeToParcel and reads them back in the same
 * order through the Parcel constructor, which CREATOR calls. The other classes are plain holders
 * filled by setters and read by getters.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class GetSettlementInfoResponse extends GenericResponse {
    /**
     * Boxed, so null when unset; nothing in this class ties it to the size of settlementInfoList.
     */
    private Integer totalCount;
    private ArrayList<SettlementInfo> settlementInfoList;

    /**
     * Defers entirely to GenericResponse; none of the fields declared in this class are compared
     * here.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Boxed Boolean, so it can be null, TRUE or FALSE; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean hasRemovedAccounts;
    /**
     * Static nested summary record; unlike SettlementInfoDetail it does not implement Parcelable.
     */
    public static class SettlementInfo {
        private Integer settlementInfoId;
        private String retailerName;
        private String mobile;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String submittedAt;
        private String accountNumber;
        private String ifscCode;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRetailerName() {
            return retailerName;
        }

        public Integer getSettlementInfoId() {
            return settlementInfoId;
        }

        public String getSubmittedAt() {
            return submittedAt;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRetailerName(String retailerName) {
            this.retailerName = retailerName;
        }

        public void setSettlementInfoId(Integer settlementInfoId) {
            this.settlementInfoId = settlementInfoId;
        }

        public void setSubmittedAt(String submittedAt) {
            this.submittedAt = submittedAt;
        }

    }

    public Boolean getHasRemovedAccounts() {
        return hasRemovedAccounts;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setSettlementInfoList(ArrayList<SettlementInfo> settlementInfoList) {
        this.settlementInfoList = settlementInfoList;
    }

    public void setHasRemovedAccounts(Boolean hasRemovedAccounts) {
        this.hasRemovedAccounts = hasRemovedAccounts;
    }

    /**
     * Full record for one settlement account, carrying status, reject reason, three boxed flags
     * and timestamps. It can travel through a Parcel because write and read follow one field
     * order.
     */
    public static class SettlementInfoDetail implements Parcelable {

        private Integer settlementInfoId;
        private String accountNumber;
        private String ifscCode;
        private String bankName;
        private String accountHolderName;
        private String proof;
        private String status;
        /**
         * The three flags are boxed and may be null; writeValue and readValue carry that null
         * across the Parcel.
         */
        private Boolean isPrimaryAccount;
        private Boolean isSelfAccount;
        private Boolean isDeletable;
        private String settlementMode;
        private String rejectReason;

        private String submittedAt;
        private String updatedAt;

        /**
         * Reads must follow writeToParcel's order exactly, since a Parcel holds no field names. A
         * field added to only one side, or moved, shifts every later value. For example, dropping
         * the proof read would put status into proof. readValue with the class loader for the
         * boxed types returns null when a null was written.
         */
        public SettlementInfoDetail(Parcel in) {
            settlementInfoId = (Integer) in.readValue(Integer.class.getClassLoader());
            accountNumber = in.readString();
            ifscCode = in.readString();
            bankName = in.readString();
            accountHolderName = in.readString();
            proof = in.readString();
            status = in.readString();
            isPrimaryAccount = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isSelfAccount = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isDeletable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            settlementMode = in.readString();
            rejectReason = in.readString();
            submittedAt = in.readString();
            updatedAt = in.readString();
        }

        /**
         * Leaves every field null; setters fill it afterwards.
         */
        public SettlementInfoDetail() {

        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // The superclass is Object, so this is identity equality: two details built from the
            // same Parcel compare unequal.
            return super.equals(obj);
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild a Parcelable;
         * newArray only allocates an array of nulls.
         */
        public static final Creator<SettlementInfoDetail> CREATOR = new Creator<SettlementInfoDetail>() {
            @Override
            public SettlementInfoDetail createFromParcel(Parcel in) {
                return new SettlementInfoDetail(in);
            }

            @Override
            public SettlementInfoDetail[] newArray(int size) {
                return new SettlementInfoDetail[size];
            }
        };

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Boxed result, so it may be null; callers that unbox it need a null check.
         */
        public Boolean getDeletable() {
            return isDeletable;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public Boolean getPrimaryAccount() {
            return isPrimaryAccount;
        }

        public String getProof() {
            return proof;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public Boolean getSelfAccount() {
            return isSelfAccount;
        }

        public Integer getSettlementInfoId() {
            return settlementInfoId;
        }

        public String getSettlementMode() {
            return settlementMode;
        }

        public String getStatus() {
            return status;
        }

        public String getSubmittedAt() {
            return submittedAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDeletable(Boolean deletable) {
            isDeletable = deletable;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setPrimaryAccount(Boolean primaryAccount) {
            isPrimaryAccount = primaryAccount;
        }

        public void setProof(String proof) {
            this.proof = proof;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setSelfAccount(Boolean selfAccount) {
            isSelfAccount = selfAccount;
        }

        public void setSettlementInfoId(Integer settlementInfoId) {
            this.settlementInfoId = settlementInfoId;
        }

        public void setSettlementMode(String settlementMode) {
            this.settlementMode = settlementMode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubmittedAt(String submittedAt) {
            this.submittedAt = submittedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public int describeContents() {
            // Zero means the written contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue rather than writeInt keeps a null id intact; writeInt would throw on
            // unboxing null.
            dest.writeValue(settlementInfoId);
            dest.writeString(accountNumber);
            dest.writeString(ifscCode);
            dest.writeString(bankName);
            dest.writeString(accountHolderName);
            dest.writeString(proof);
            dest.writeString(status);
            // Boxed flags go through writeValue for the same reason, so null is preserved
            // alongside TRUE and FALSE.
            dest.writeValue(isPrimaryAccount);
            dest.writeValue(isSelfAccount);
            dest.writeValue(isDeletable);
            dest.writeString(settlementMode);
            dest.writeString(rejectReason);
            dest.writeString(submittedAt);
            dest.writeString(updatedAt);
        }
    }
    /**
     * Its elements are Parcelable, so the whole list can be placed in a Bundle with
     * putParcelableArrayList.
     */
    private ArrayList<SettlementInfoDetail> settlementInfoDetailList;
    /**
     * Separate from each SettlementInfoDetail's own settlementMode; nothing here keeps them in
     * step.
     */
    private String settlementMode;

    public ArrayList<SettlementInfo> getSettlementInfoList() {
        // Returns the list reference itself, so adding or removing through it changes this
        // response.
        return settlementInfoList;
    }
    public ArrayList<SettlementInfoDetail> getSettlementInfoDetailList() {
        return settlementInfoDetailList;
    }

    public String getSettlementMode() {
        return settlementMode;
    }

    public void setSettlementInfoDetailList(ArrayList<SettlementInfoDetail> settlementInfoDetailList) {
        this.settlementInfoDetailList = settlementInfoDetailList;
    }

    public void setSettlementMode(String settlementMode) {
        this.settlementMode = settlementMode;
    }
}
