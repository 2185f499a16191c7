/*
 * Keeps support-request master data in Realm. Entries arrive as result lists, each with a
 * datatype, a datasubtype and code/value pairs, and each pair is saved as its own
 * SupportRequestMasterDataEntity. Reads return unmanaged copies filtered by datatype and
 * datasubtype, and a delete clears all entries. Each method opens and closes its own default
 * Realm.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SupportRequestMasterDataDao {

    /**
     * Exceptions are caught and dropped, so a failed delete is not reported to the caller. The
     * Realm is closed either way.
     */
    public static void deleteAllSupportRequestDataFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<SupportRequestMasterDataEntity> results =
                    realm.where(SupportRequestMasterDataEntity.class).findAll();
            realm.beginTransaction();
            results.deleteAllFromRealm();
            realm.commitTransaction();

        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns copies detached by copyFromRealm, so they stay usable after the Realm is closed.
     * With no match or on an error, the list is empty, never null.
     */
    public static ArrayList<SupportRequestMasterDataEntity> getAllSupportRequestDataFromRealm(String datatype, String datasubtype) {
        ArrayList<SupportRequestMasterDataEntity> entities = new ArrayList<SupportRequestMasterDataEntity>();
        Realm realm = Realm.getDefaultInstance();
        try {
            entities.addAll(realm.copyFromRealm(realm.where(SupportRequestMasterDataEntity.class)
                    .equalTo("datatype", datatype).and()
                    .equalTo("datasubtype", datasubtype).findAll()));
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return entities;
    }

    /**
     * One entity object is refilled before each save, and saveToRealm copies its current field
     * values into Realm every time. Example: two result lists with three and two codes give five
     * saves.
     */
    public static void saveSupportRequestDataToRealm(ArrayList<GetBulkDataTypeMasterResponse.ResultList> resultList) {
        SupportRequestMasterDataEntity masterDataEntity = new SupportRequestMasterDataEntity();

        for (int i = 0; i < resultList.size(); i++) {
            for (GetBulkDataTypeMasterResponse.ResultList.Codevalue codeValue : resultList.get(i).getCodevalues()) {
                // The id is derived from the datasubtype and the code only; the datatype plays no
                // part in it.
                masterDataEntity.setId(SupportRequestMasterDataEntity.getPrimaryKey(
                        resultList.get(i).getDatasubtype(),
                        codeValue.getCode()));
                masterDataEntity.setDatatype(resultList.get(i).getDatatype());
                masterDataEntity.setDatasubtype(resultList.get(i).getDatasubtype());
                masterDataEntity.setCode(codeValue.getCode());
                masterDataEntity.setValue(codeValue.getValue());

                saveToRealm(masterDataEntity);
            }
        }
    }

    /**
     * Runs one transaction per entry. Any exception is caught and dropped, so one failed entry
     * does not stop the loop in saveSupportRequestDataToRealm, and the Realm is closed after each
     * entry.
     */
    private static void saveToRealm(SupportRequestMasterDataEntity masterDataEntity) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealm(masterDataEntity);
            realm.commitTransaction();
        } catch (Exception e) {

        } finally {
            realm.close();
        }
    }
}
