/*
 * Static helpers that clear, read and add CMSBillerEntity rows in the default Realm, each opening
 * and closing its own instance. Reads return detached copies that outlive the close, and deletes
 * and inserts run in one write transaction.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class CMSBillerEntityDao {

    public static void deleteAllCmsBillersFromRealm() {
        // The instance is obtained outside the try, so a failure to open it propagates to the
        // caller, while later failures are swallowed.
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            RealmResults<CMSBillerEntity> cmsBillerEntities = defaultInstance
                    .where(CMSBillerEntity.class).findAll();
            defaultInstance.beginTransaction();
            cmsBillerEntities.deleteAllFromRealm();
            defaultInstance.commitTransaction();
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            defaultInstance.close();
        }
    }

    public static ArrayList<CMSBillerEntity> getAllCmsBillersFromRealm() {
        final ArrayList<CMSBillerEntity> cmsBillerEntities = new ArrayList<>();
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            // The copies stay valid after the close below; on failure the list comes back empty.
            cmsBillerEntities.addAll(defaultInstance.
                    copyFromRealm(defaultInstance.where(CMSBillerEntity.class).findAll()));
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (defaultInstance != null) {
                defaultInstance.close();
            }
        }
        return cmsBillerEntities;
    }

    /**
     * Any exception between begin and commit propagates to the caller.
     */
    public static void saveBillerToRealm(CMSBillerEntity billerCategoryEntity) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(billerCategoryEntity);
        realm.commitTransaction();
        realm.close();
    }
}
