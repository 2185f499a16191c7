/*
 * Static helpers for the stored ProfileInfoEntity. saveProfileData writes login-response fields
 * into the first stored profile, or into a new one. getCurrentProfileData reads that first
 * profile, and deleteProfile removes every stored profile. Each method opens the default Realm,
 * and the two writers close it before returning.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.response.LoginResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.internal.SyncObjectServerFacade;

public class ProfileInfoEntityDao {

    /**
     * The delete runs inside executeTransaction, so a failure rolls the write back. The exception
     * message is shown to the user instead of being thrown, and the Realm is closed in either
     * case.
     */
    public static void deleteProfile() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final RealmResults<ProfileInfoEntity> results
                    = realm.where(ProfileInfoEntity.class).findAll();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), e.getMessage());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Returns the first stored profile, or null when none is stored. The Realm instance opened
     * here stays open, so the returned live object stays readable.
     */
    public static ProfileInfoEntity getCurrentProfileData() {
        return Realm.getDefaultInstance().where(ProfileInfoEntity.class).findFirst();
    }

    public static void saveProfileData(LoginResponse loginResponse) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // The lookup happens inside the open transaction, so the read and the writes below see
            // the same state. Only the first profile is touched, so at most one profile changes
            // per call.
            ProfileInfoEntity entity = realm.where(ProfileInfoEntity.class).findFirst();

            if (entity == null) {
                entity = new ProfileInfoEntity();
            }


            entity.realmSet$agentPhotoUrl(loginResponse.getPhoto());
            entity.realmSet$firstName(loginResponse.getFirstName());
            entity.realmSet$lastName(loginResponse.getLastName());
            entity.realmSet$lastLoginTime(loginResponse.getLastLoginTime());
            entity.realmSet$orgCode(loginResponse.getOrgCode());
            entity.realmSet$shopName(loginResponse.getShopName());
            entity.realmSet$shopPhotoUrl(loginResponse.getShopPhoto());

            realm.copyToRealm(entity);
            realm.commitTransaction();
        } finally {
            // If a step above threw before the commit, the open transaction is cancelled and no
            // partial profile is written. After a successful commit, isInTransaction is false and
            // this is skipped.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }
}
