/*
 * Keeps the stored app list in step with the latest server response and looks entries up by
 * package name. save first clears every stored AppInfoEntity through deleteAll, then writes each
 * response item as a new row. Lookups return the first row whose packageName matches.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.AppInfoResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class AppInfoEntityDao {

    /**
     * Deletes every AppInfoEntity in one transaction; any exception is swallowed and the instance
     * is still closed in finally, so save goes on writing rows after a failed clear.
     */
    private static void deleteAll() {
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getDefaultInstance();
            final RealmResults<AppInfoEntity> deviceList = realmInstance.where(AppInfoEntity.class).findAll();
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    deviceList.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
    }
    /**
     * Returns the first row with an equal packageName, or null when none matches.
     */
    public static AppInfoEntity getAppInfoOfPackageName(String packageName) {
        return Realm.getDefaultInstance().where(AppInfoEntity.class).equalTo("packageName", packageName).findFirst();
    }
    /**
     * Each item gets its own Realm instance and commit, so if one item fails, items already
     * committed stay stored while the earlier rows are already gone; an empty list leaves the
     * table empty.
     */
    public static void save(ArrayList<AppInfoResponse> app_info) {
        deleteAll();
        for (AppInfoResponse appInfo : app_info) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            AppInfoEntity appInfoEntity = realm.createObject(AppInfoEntity.class);
            appInfoEntity.setApp_name(appInfo.getApp_name());
            appInfoEntity.setChecksum(appInfo.getChecksum());
            appInfoEntity.setForce_to_install(appInfo.getForce_to_install());
            appInfoEntity.setIs_peripheral(appInfo.getIs_peripheral());
            appInfoEntity.setMandatory(appInfo.getMandatory());
            appInfoEntity.setPackageName(appInfo.getPackageName());
            appInfoEntity.setPath(appInfo.getPath());
            appInfoEntity.setVersion_code(appInfo.getVersion_code());
            appInfoEntity.setVersion_name(appInfo.getVersion_name());
            appInfoEntity.setWeight(appInfo.getWeight());

            realm.copyToRealm(appInfoEntity);
            realm.commitTransaction();
            realm.close();
        }
    }
}
