/*
 * Applies master-data change records for mock-location apps to Realm, and looks entries up by
 * code, by name or by both. copy dispatches on the record's opCode, compared case-insensitively:
 * INSERT adds a row, DELETE removes the row with that code, and UPDATE overwrites it. Any other
 * opCode is ignored. The lookups return a stored managed row or a new unmanaged placeholder, so
 * they never return null. copy's DELETE and UPDATE branches rely on that placeholder.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.network.response.MockLocationResponse;

import io.realm.Realm;

import java.util.List;

public class MockLocationAppsEntityDao {

    /**
     * These strings are used as Realm field names in queries, so they must match the fields of
     * MockLocationAppsEntity.
     */
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_NAME = "name";

    public static void copy(MockLocationResponse.MasterDataList.NOVOPAYMOCKLOCATIONAPP apps) {

        //if the opCode is insert then insert it to the db
        if (apps.getOpCode().equalsIgnoreCase("INSERT")) {

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // The object is created as a managed row inside the transaction. The record's code
            // becomes its code and the record's value becomes its name.
            MockLocationAppsEntity tableContents = realm.createObject(MockLocationAppsEntity.class);
            tableContents.setCode(apps.getCode());
            tableContents.setName(apps.getValue());
            realm.copyToRealm(tableContents);
            realm.commitTransaction();
            realm.close();
        }
        //If opcode is delete, then search for that particular object and delete it
        else if (apps.getOpCode().equalsIgnoreCase("DELETE")) {

            try {

                // If no row has this code, the lookup returns an unmanaged placeholder. Deleting
                // an unmanaged object throws, and the outer catch absorbs that, so an unknown code
                // leaves the table unchanged.
                final MockLocationAppsEntity mocklocationapps = getMockLocationAppsEntityFromCode(apps.getCode());

                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realmDeleter) {
                            mocklocationapps.deleteFromRealm();
                        }
                    });
                } finally {
                    // finally closes this Realm even when the delete throws.
                    realm.close();
                }
            } catch (Exception e) {
            }

        }
        //if opcode is update then look up the entry by its code and
        // overwrite its code and value with the new parameters
        else if (apps.getOpCode().equalsIgnoreCase("UPDATE")) {

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // The lookup runs inside the open transaction, so the setters can change a managed
            // row. For an unknown code, the placeholder is unmanaged and copyToRealm adds it as a
            // new row.
            MockLocationAppsEntity tableContents = getMockLocationAppsEntityFromCode(apps.getCode());
            tableContents.setCode(apps.getCode());
            tableContents.setName(apps.getValue());
            realm.copyToRealm(tableContents);
            realm.commitTransaction();
            realm.close();
        }
    }

    public static MockLocationAppsEntity getMockLocationAppsEntityFromCode(String code) {
        MockLocationAppsEntity mocklocationappsEntity = Realm.getDefaultInstance().where(MockLocationAppsEntity.class)
                .equalTo(COLUMN_CODE, code)
                .findFirst();
        if (mocklocationappsEntity == null) {
            mocklocationappsEntity = new MockLocationAppsEntity();
            mocklocationappsEntity.setCode(code);
        }
        return mocklocationappsEntity;
    }

    /**
     * Unlike the code lookups, the fallback here sets neither code nor name.
     */
    public static MockLocationAppsEntity getMockLocationAppsEntityFromName(String name) {
        MockLocationAppsEntity mocklocationappsEntity = Realm.getDefaultInstance().where(MockLocationAppsEntity.class)
                .equalTo(COLUMN_NAME, name)
                .findFirst();
        if (mocklocationappsEntity == null) {
            mocklocationappsEntity = new MockLocationAppsEntity();
        }
        return mocklocationappsEntity;
    }

    /**
     * Both code and name must match. The fallback carries only the code.
     */
    public static MockLocationAppsEntity getMockLocationAppsFromCodeAndName(String code, String name) {
        MockLocationAppsEntity mocklocationappsEntity = Realm.getDefaultInstance().where(MockLocationAppsEntity.class)
                .equalTo(COLUMN_CODE, code).and()
                .equalTo(COLUMN_NAME, name)
                .findFirst();
        if (mocklocationappsEntity == null) {
            mocklocationappsEntity = new MockLocationAppsEntity();
            mocklocationappsEntity.setCode(code);
        }
        return mocklocationappsEntity;
    }

    /**
     * Returns every stored entry as a live list, in Realm order.
     */
    public static List<MockLocationAppsEntity> getValues(String columnName) {
        List<MockLocationAppsEntity> mocklocationappsEntity = Realm.getDefaultInstance().where(MockLocationAppsEntity.class)
                .findAll();
        ModelsUtils.isNotEmpty(mocklocationappsEntity);
        return mocklocationappsEntity;
    }
}
