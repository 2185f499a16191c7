/*
 * Realm-stored counter of how often a transaction code has been used, one row per code as written
 * by increaseCount. The increment always works on the stored row found by this object's code, not
 * on this instance's own count.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;

public class TransactionUsageEntity extends RealmObject {
    private String code;
    private int usedCount;

    public TransactionUsageEntity() {
    }

    public String getCode() {
        return code;
    }

    public int getUsedCount() {
        return usedCount;
    }

    /**
     * Finds the row with this object's code or creates it with count 0, then adds one in a single
     * transaction. A stored count of 3 becomes 4; a missing row ends at 1. The receiver only
     * supplies the code, so an unmanaged one works.
     */
    public void increaseCount() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                TransactionUsageEntity usageEntity = r.where(TransactionUsageEntity.class).equalTo("code", getCode()).findFirst();
                if (usageEntity == null) {
                    usageEntity = r.createObject(TransactionUsageEntity.class);
                    usageEntity.setCode(getCode());
                }
                usageEntity.setUsedCount(usageEntity.getUsedCount() + 1);
            });
        } finally {
            realm.close();
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
