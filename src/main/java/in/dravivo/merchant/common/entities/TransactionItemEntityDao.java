/*
 * Static access to stored transaction items on the default Realm: a bulk delete that closes its
 * instance and rethrows failures, and lookups that return managed objects or live results. Those
 * lookups never close the instances they open, so what they return stays tied to them.
 */
package in.dravivo.merchant.common.entities;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class TransactionItemEntityDao {
    /**
     * Unlike the group DAO's deleteAll, a failure here is rethrown wrapped in a RuntimeException
     * after the cancel.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<TransactionItemEntity> results = realm.where(TransactionItemEntity.class).findAll();
            realm.beginTransaction();
            results.deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw new RuntimeException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first managed match or null; the instance opened here stays open.
     */
    public static TransactionItemEntity getTransactionItemByCode(String code){
        return Realm.getDefaultInstance().where(TransactionItemEntity.class).equalTo("code", code)
                .findFirst();
    }

    /**
     * Only the code is matched. Never returns null: with no match it gives a new unmanaged entity
     * whose flag is 1 and minimum version 1.
     */
    public static @NonNull TransactionItemEntity getTransactionItemByCodeAndGroup(String code){
        TransactionItemEntity itemEntity = Realm.getDefaultInstance()
                .where(TransactionItemEntity.class)
                .equalTo("code", code)
                .findFirst();
        return itemEntity == null ? new TransactionItemEntity() : itemEntity;
    }

    /**
     * Live results for items whose groupEntityId equals the group's id; the group only needs its
     * id set.
     */
    public static List<TransactionItemEntity> getTxnItemOfGroup(TransactionGroupEntity groupEntity) {
        return  Realm.getDefaultInstance().where(TransactionItemEntity.class).
                equalTo("groupEntityId", groupEntity.getId()).findAll();
    }
}
