/*
 * Static helpers that clear, read and add BillerCategoryEntity rows in the default Realm. Each
 * method opens its own default instance and closes it before returning. Reads hand back detached
 * copies, so the list stays usable after the instance is closed. Deleting and saving each run
 * inside one write transaction.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class BillerCategoryEntityDao {

    public static void deleteAllBillersCategoriesFromRealm() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<BillerCategoryEntity> billerCategoryEntities = realm
                    .where(BillerCategoryEntity.class).findAll();
            // The query runs before the transaction opens, and its live results are then deleted
            // inside it.
            realm.beginTransaction();
            billerCategoryEntities.deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            // A failure is swallowed and the method returns normally; the finally block still
            // closes the instance.
            e.getLocalizedMessage();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static ArrayList<BillerCategoryEntity> getAllBillersFromRealm() {
        final ArrayList<BillerCategoryEntity> billerCategoryEntities = new ArrayList<>();
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches every row, so the list remains readable after the close
            // below; on failure the empty list is returned.
            billerCategoryEntities.addAll(defaultInstance.
                    copyFromRealm(defaultInstance.where(BillerCategoryEntity.class).findAll()));
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (defaultInstance != null) {
                defaultInstance.close();
            }
        }
        return billerCategoryEntities;
    }

    /**
     * With no try/finally here, an exception between begin and commit propagates to the caller.
     */
    public static void saveBillerToRealm(BillerCategoryEntity billerCategoryEntity) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(billerCategoryEntity);
        realm.commitTransaction();
        realm.close();
    }
}
