/*
 * Static helpers for stored usage counters on the default Realm: clear all, read all sorted by
 * use, and bump one code. The bump defers to TransactionUsageEntity.increaseCount, which does the
 * find-or-create itself.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class TransactionUsageEntityDao {

    /**
     * Starts null so the finally block closes only an instance that was actually obtained. Any
     * exception is swallowed, so a failed clear leaves no trace for the caller.
     */
    public static void clear() {
        Realm defaultRealm = null;
        try {
            defaultRealm = Realm.getDefaultInstance();
            final RealmResults<TransactionUsageEntity> transactionUsageEntities = defaultRealm.where(TransactionUsageEntity.class)
                    .findAll();
            defaultRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    transactionUsageEntities.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {

        } finally {
            if (defaultRealm != null) {
                defaultRealm.close();
            }
        }
    }

    /**
     * Most-used first; live results on an instance that is not closed here.
     */
    public static List<TransactionUsageEntity> getTransactionUsage() {
        return Realm.getDefaultInstance().where(TransactionUsageEntity.class)
                .sort("usedCount", Sort.DESCENDING).findAll();
    }

    /**
     * The lookup only supplies an object carrying the code, since increaseCount finds or creates
     * the row itself. The found managed object needs defaultRealm open until increaseCount
     * returns, which is why the close is in finally after it.
     */
    public static void increaseCountForTxn(String transactionId) {
        Realm defaultRealm = Realm.getDefaultInstance();
        try {
            TransactionUsageEntity transactionUsageEntity = defaultRealm
                    .where(TransactionUsageEntity.class)
                    .equalTo("code", transactionId).findFirst();
            if (transactionUsageEntity == null) {
                transactionUsageEntity = new TransactionUsageEntity();
                transactionUsageEntity.setCode(transactionId);
            }
            transactionUsageEntity.increaseCount();
        } finally {
            defaultRealm.close();
        }
    }
}
