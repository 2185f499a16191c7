/*
 * Stores one beneficiary of a remitter as a Realm row: account and routing details, a handle, the
 * remitter's mobile number, and four status flags held as ints. Rows are told apart by an int id
 * that getNextId derives from the largest stored id. The DAO matches an existing row on remitter
 * mobile, account number, handle value and routing value. The DAO writes the flags as 1 or 0 and
 * filters them with equalTo on those exact numbers, so any other value drops a row out of every
 * sorted group.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxyInterface;

public class BeneficiaryEntity extends RealmObject
        implements in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxyInterface {

    /**
     * Row identifier, taken from getNextId when the DAO inserts a row; no uniqueness constraint is
     * declared on it here.
     */
    public int id;
    public String accountHolderName;
    public String accountNumber;
    public String accountRoutingType;
    public String accountRoutingValue;
    public String accountType;
    public String accountValue;
    public String bankId;
    public String bankName;
    /**
     * 1 when the beneficiary may be edited, 0 otherwise; isEditable() turns it into a boolean by
     * comparing with 1.
     */
    public int isEditable;

    /**
     * 1 when the partner status equals ACTIVE ignoring case, 0 otherwise; isRegistered() returns
     * the raw int.
     */
    public
    int isRegistered;
    /**
     * The DAO compares against this with equalsIgnoreCase, so a partner status of "active" or
     * "Active" also counts as registered.
     */
    public static final String ACTIVE = "ACTIVE";

    public String beneNickName;
    public String handleType;

    public String handleValue;
    /**
     * 1 for verified, 0 for not; the DAO's sorted groups filter on exactly these two values.
     */
    public int isVerified;
    /**
     * Mobile number of the owning remitter; every DAO lookup and delete for beneficiaries filters
     * on it.
     */
    public String remitterMobile;

    /**
     * 1 when deletion is allowed; isEligibleForDelete() reads it as true only when it is exactly
     * 1.
     */
    public int isEligibleForDelete;

    /**
     * Sets all four flags to 0, so a new beneficiary starts unregistered, unverified, not editable
     * and not deletable until the DAO copies real values in.
     */
    public BeneficiaryEntity() {

        isVerified = 0;
        isRegistered = 0;
        isEligibleForDelete = 0;
        isEditable = 0;

    }

    /**
     * Returns one more than the largest stored id, found by a max query on a short-lived instance
     * that is closed before the result is used. For example, stored ids 3 and 7 give 8.
     */
    public static int getNextId() {
        Number maxIndex;
        Realm realm = Realm.getDefaultInstance();
        try {
            maxIndex = realm.where(BeneficiaryEntity.class).max("id");
        } finally {
            realm.close();
        }
        // max returns null only for an empty table, which gives 1; intValue is reached only when
        // at least one row exists.
        if (maxIndex == null) {
            return 1;
        } else {
            return 1 + maxIndex.intValue();
        }
    }

    /**
     * Any stored value other than exactly 1 reads as false.
     */
    public boolean isEligibleForDelete() {
        return isEligibleForDelete == 1;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Unlike isEditable and isEligibleForDelete, this method and isVerified return the stored int
     * rather than a boolean.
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

    public int isVerified() {
        return isVerified;
    }

    public int getId() {
        return id;
    }

    /**
     * The DAO calls this with getNextId() before the first insert. The status and allowed-network
     * rows are keyed by this id, so changing it on a stored row would leave those rows pointing at
     * the old value.
     */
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

    /**
     * Field accessors of the Realm proxy interface, which the generated proxy overrides to reach
     * its row; on a plain object they read and write the fields.
     */
    public String realmGet$accountHolderName() {
        return accountHolderName;
    }

    public void realmSet$accountHolderName(String value) {
        this.accountHolderName = value;
    }

    public String realmGet$accountNumber() {
        return accountNumber;
    }

    public void realmSet$accountNumber(String value) {
        this.accountNumber = value;
    }

    public String realmGet$accountRoutingType() {
        return accountRoutingType;
    }

    public void realmSet$accountRoutingType(String value) {
        this.accountRoutingType = value;
    }

    public String realmGet$accountRoutingValue() {
        return accountRoutingValue;
    }

    public void realmSet$accountRoutingValue(String value) {
        this.accountRoutingValue = value;
    }

    public String realmGet$accountType() {
        return accountType;
    }

    public void realmSet$accountType(String value) {
        this.accountType = value;
    }

    public String realmGet$accountValue() {
        return accountValue;
    }

    public void realmSet$accountValue(String value) {
        this.accountValue = value;
    }

    public String realmGet$bankId() {
        return bankId;
    }

    public void realmSet$bankId(String value) {
        this.bankId = value;
    }

    public String realmGet$bankName() {
        return bankName;
    }

    public void realmSet$bankName(String value) {
        this.bankName = value;
    }

    public String realmGet$beneNickName() {
        return beneNickName;
    }

    public void realmSet$beneNickName(String value) {
        this.beneNickName = value;
    }

    public String realmGet$handleType() {
        return handleType;
    }

    public void realmSet$handleType(String value) {
        this.handleType = value;
    }

    public String realmGet$handleValue() {
        return handleValue;
    }

    public void realmSet$handleValue(String value) {
        this.handleValue = value;
    }

    /**
     * Like the flag accessors below, these pass the int through unchanged, so the stored value is
     * exactly the 0 or 1 the DAO wrote.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public int realmGet$isEditable() {
        return isEditable;
    }

    public void realmSet$isEditable(int value) {
        this.isEditable = value;
    }

    public int realmGet$isEligibleForDelete() {
        return isEligibleForDelete;
    }

    public void realmSet$isEligibleForDelete(int value) {
        this.isEligibleForDelete = value;
    }

    public int realmGet$isRegistered() {
        return isRegistered;
    }

    public void realmSet$isRegistered(int value) {
        this.isRegistered = value;
    }

    public int realmGet$isVerified() {
        return isVerified;
    }

    public void realmSet$isVerified(int value) {
        this.isVerified = value;
    }

    public String realmGet$remitterMobile() {
        return remitterMobile;
    }

    public void realmSet$remitterMobile(String value) {
        this.remitterMobile = value;
    }
}
