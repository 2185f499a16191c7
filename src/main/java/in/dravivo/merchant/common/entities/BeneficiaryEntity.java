package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Stored beneficiary of a remitter. The int flags only ever hold 0 or 1, and the DAO queries
 * filter on exactly those two values.
 */
public class BeneficiaryEntity extends RealmObject {

    public int id;
    public String accountHolderName;
    public String accountNumber;
    public String accountRoutingType;
    public String accountRoutingValue;
    public String accountType;
    public String accountValue;
    public String bankId;
    public String bankName;
    public int isEditable;

    public
    int isRegistered;
    /**
     * Compared case-insensitively against the partner status to set isRegistered.
     */
    public static final String ACTIVE = "ACTIVE";

    public String beneNickName;
    public String handleType;

    public String handleValue;
    public int isVerified;
    public String remitterMobile;

    public int isEligibleForDelete;

    /**
     * Every flag starts at 0, so a new row counts as unregistered, unverified, not editable and
     * not deletable until it is synced.
     */
    public BeneficiaryEntity() {

        isVerified = 0;
        isRegistered = 0;
        isEligibleForDelete = 0;
        isEditable = 0;

    }

    /**
     * The next id is the current maximum plus 1, or 1 when the table is empty. For example, with
     * ids 1, 2 and 5 it returns 6. An id comes back only if the rows with the highest ids are
     * deleted.
     */
    public static int getNextId() {
        Number maxIndex = Realm.getDefaultInstance().where(BeneficiaryEntity.class).max("id");
        if (maxIndex == null) {
            return 1;
        } else {
            return 1 + maxIndex.intValue();
        }
    }

    public boolean isEligibleForDelete() {
        return isEligibleForDelete == 1;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Returns the raw 0/1 value, unlike isEditable and isEligibleForDelete, which return booleans.
     */
    public int isRegistered() {
        return isRegistered;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public boolean isEditable() {
        return isEditable == 1;
    }

    /**
     * Returns the raw 0/1 value. Callers compare it to 1.
     */
    public int isVerified() {
        return isVerified;
    }

    public int getId() {
        return id;
    }

    public void setId(final int beneId) {
        id = beneId;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountRoutingType() {
        return accountRoutingType;
    }

    public void setAccountRoutingType(String accountRoutingType) {
        this.accountRoutingType = accountRoutingType;
    }

    public String getAccountRoutingValue() {
        return accountRoutingValue;
    }

    public void setAccountRoutingValue(String accountRoutingValue) {
        this.accountRoutingValue = accountRoutingValue;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountValue() {
        return accountValue;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBeneNickName() {
        return beneNickName;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getHandleValue() {
        return handleValue;
    }

    public void setHandleValue(String handleValue) {
        this.handleValue = handleValue;
    }

    public String getRemitterMobile() {
        return remitterMobile;
    }

    public void setRemitterMobile(String remitterMobile) {
        this.remitterMobile = remitterMobile;
    }

}
