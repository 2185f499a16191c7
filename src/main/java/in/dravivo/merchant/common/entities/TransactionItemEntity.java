/*
 * Realm-stored transaction item linked to its group by the group's numeric id, with an enable flag
 * and a blocking window. isTransactionEnabled combines the flag with the block end time.
 * markDisabled and markEnabled change those fields inside a write transaction on the default
 * instance. saveDetails fills the entity passed to it and inserts a copy.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;

public class TransactionItemEntity extends RealmObject {
    /**
     * Holds the group's int id widened to long; getTxnItemOfGroup queries on this field.
     */
    public long groupEntityId;
    public String partnerName;
    public String code;
    public String logoCode;
    public String name;
    /**
     * Starts at 1 for objects built with the empty constructor.
     */
    public int minAPKVersionCode = 1;
    /**
     * 1 means enabled and 0 disabled; markEnabled and markDisabled write only these two values.
     */
    private int isEnabled = 1;
    public long blockStartTime;
    public long blockEndTime;
    public String blockingRemarks;

    public long getBlockEndTime() {
        return blockEndTime;
    }

    public long getBlockStartTime() {
        return blockStartTime;
    }

    public String getBlockingRemarks() {
        return blockingRemarks;
    }

    public String getCode() {
        return code;
    }

    public long getGroupEntity() {
        return groupEntityId;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    /**
     * The item counts as enabled when the flag is set or the block has ended. With flag 0 and
     * blockEndTime one second in the past it returns true; one hour in the future gives false.
     */
    public boolean isTransactionEnabled(){
        return (isEnabled != 0 || blockEndTime <= System.currentTimeMillis());
    }

    public String getLogoCode() {
        return logoCode;
    }

    public int getMinAPKVersionCode() {
        return minAPKVersionCode;
    }

    public String getName() {
        return name;
    }

    public String getPartnerName() {
        return partnerName;
    }

    /**
     * Writes go to this object's own fields inside the transaction; they are stored only when this
     * is a managed object of the calling thread.
     */
    public void markDisabled(long blockStartTime, long blockEndTime, String blockingRemarks){
        Realm realm = Realm.getDefaultInstance();
        try{
            realm.beginTransaction();
            this.isEnabled = 0;
            this.blockStartTime = blockStartTime;
            this.blockEndTime = blockEndTime;
            this.blockingRemarks = blockingRemarks;
            realm.commitTransaction();
        }catch (Exception e){
            // Cancels the open write, then rethrows the original exception unchanged.
            realm.cancelTransaction();
            throw e;
        }finally {
            realm.close();
        }
    }

    public void markEnabled(){
        Realm realm = Realm.getDefaultInstance();
        try{
            realm.beginTransaction();
            this.isEnabled = 1;
            // -1 is below any current time, so isTransactionEnabled would stay true even with the
            // flag at 0.
            this.blockStartTime = -1;
            this.blockEndTime = -1;
            this.blockingRemarks = null;
            realm.commitTransaction();
        }catch (Exception e){
            realm.cancelTransaction();
            throw e;
        }finally {
            realm.close();
        }
    }

    /**
     * Fills and inserts the entity argument, not the receiver; copyToRealm stores a new managed
     * copy, and the argument stays as it was passed in.
     */
    public void saveDetails(TransactionItemEntity entity, TransactionGroupEntity transactionGroupEntity, String txnCode, String logoCode, String onboardingName, String partnerName, int minApkVersionCode) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        entity.groupEntityId = transactionGroupEntity.getId();
        entity.code = txnCode;
        entity.logoCode = logoCode;
        entity.name = onboardingName;
        entity.partnerName = partnerName;
        entity.minAPKVersionCode = minApkVersionCode;
        realm.copyToRealm(entity);
        realm.commitTransaction();
        realm.close();
    }

    @SuppressWarnings("WeakerAccess")
    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public TransactionItemEntity() {
    }

    /**
     * Copies the group's id at construction; a group built with its six-argument constructor and
     * not saved has id 0 here.
     */
    public TransactionItemEntity(TransactionGroupEntity transactionGroupEntity, String txnCode, String logoCode, String onboardingName, String partnerName, int minApkVersionCode) {
        this.groupEntityId = transactionGroupEntity.getId();
        this.code = txnCode;
        this.logoCode = logoCode;
        this.name = onboardingName;
        this.partnerName = partnerName;
        this.minAPKVersionCode = minApkVersionCode;
    }

}
