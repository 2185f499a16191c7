/*
 * Static queries and bulk delete over stored transaction groups, each fetching a default Realm
 * instance. Most lookups copy matches out and close the instance, so results stay usable
 * afterwards. getAllTxnGroups instead hands back the managed results and leaves its instance open.
 * Methods returning a list give null, never an empty list, when nothing matches.
 */
package in.dravivo.merchant.common.entities;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class TransactionGroupEntityDao {
    /**
     * The query runs before the write begins and the deletion inside it. A failure is cancelled
     * and not rethrown, so the caller cannot tell whether rows were removed.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<TransactionGroupEntity> results = realm.where(TransactionGroupEntity.class).findAll();
            realm.beginTransaction();
            results.deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            realm.close();
        }
    }


    /**
     * Returns managed results bound to the instance opened here, which is not closed; they stay
     * live, or null when the table is empty.
     */
    public static List<TransactionGroupEntity> getAllTxnGroups(Context context) {
        List<TransactionGroupEntity> groupEntities = Realm.getDefaultInstance().where(TransactionGroupEntity.class)
                .findAll();
        if (groupEntities != null && groupEntities.size() != 0) {
            return groupEntities;
        }
        return null;
    }

    /**
     * Copied before the close so the list outlives the instance; null when no group has this code.
     */
    @Nullable
    public static List<TransactionGroupEntity> getTXNByCode(String code) {
        Realm realm = Realm.getDefaultInstance();
        try {
            List<TransactionGroupEntity> groupEntities = realm.where(TransactionGroupEntity.class).equalTo("code", code)
                    .findAll();
            if (groupEntities != null && groupEntities.size() != 0) {
                return realm.copyFromRealm(groupEntities);
            }
            return null;
        } finally {
            realm.close();
        }
    }


    /**
     * Delegates unchanged, so only the code is matched.
     */
    @Nullable
    public static List<TransactionGroupEntity> getTXNByCodeAndPartner(String code) {
        return getTXNByCode(code);
    }

    /**
     * Never returns null. With no match it gives a blank entity (id 0, all strings null);
     * otherwise a detached copy of the first match.
     */
    public static @NonNull
    TransactionGroupEntity getTransactionGroupByCode(String code) {
        Realm realm = Realm.getDefaultInstance();
        try {
            TransactionGroupEntity groupEntity = realm.where(TransactionGroupEntity.class).equalTo("code", code)
                    .findFirst();
            return groupEntity == null ?  new TransactionGroupEntity() : realm.copyFromRealm(groupEntity);
        } finally {
            realm.close();
        }
    }

    /**
     * Exact match on whereToShow, copied out before close; null when nothing matches.
     */
    public static @Nullable
    List<TransactionGroupEntity> getTransactionGroupByWhereToShow(String where) {
        Realm realm = Realm.getDefaultInstance();
        try {
            List<TransactionGroupEntity> groupEntities = realm.where(TransactionGroupEntity.class).equalTo("whereToShow", where)
                    .findAll();
            if (groupEntities != null && groupEntities.size() != 0) {
                return realm.copyFromRealm(groupEntities);
            }
            return null;
        } finally {
            realm.close();
        }
    }

}
