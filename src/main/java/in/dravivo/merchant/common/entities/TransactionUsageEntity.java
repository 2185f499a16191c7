package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Usage count for a transaction code. TransactionUsageEntityDao lists these highest count first.
 */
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

    public void increaseCount() {
        setUsedCount(getUsedCount() + 1);
        Realm.getDefaultInstance().beginTransaction();
        // createObject starts usedCount at 0, so this new row holds 1.
        TransactionUsageEntity usageEntity = Realm.getDefaultInstance().createObject(TransactionUsageEntity.class);
        usageEntity.setUsedCount(usageEntity.getUsedCount() + 1);
        Realm.getDefaultInstance().copyToRealm(usageEntity);
        Realm.getDefaultInstance().commitTransaction();
        Realm.getDefaultInstance().close();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
