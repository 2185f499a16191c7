/*
 * Applies bank master-data changes to Realm and looks banks up by code. Both lookups fall back to
 * a new unmanaged object carrying only the code, so callers get an object rather than null when a
 * code is missing.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.MasterDataResponse;

import io.realm.Realm;

public class BankListEntityDao {

    /**
     * Applies one master-data change chosen by op code, ignoring case. A write transaction is
     * opened first, and INSERT, UPDATE and DELETE commit it.
     */
    public static void copy(MasterDataResponse.MasterData masterData) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        BankListEntity bankEntity;
        if (masterData.getOpCode().equalsIgnoreCase("INSERT")) {
            bankEntity = realm.createObject(BankListEntity.class);
            bankEntity.setCode(masterData.getCode());
            bankEntity.setName(masterData.getValue());
            realm.copyToRealm(bankEntity);
            realm.commitTransaction();
            realm.close();

        } else if (masterData.getOpCode().equalsIgnoreCase("DELETE")) {
            try {
                // When the code is missing, findBankEntity returns an unmanaged object and
                // deleteFromRealm throws; the catch cancels the transaction, so a delete of an
                // unknown code changes nothing.
                final BankListEntity stateEntity = findBankEntity(realm, masterData.getCode());
                stateEntity.deleteFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            }
            realm.close();
        } else if (masterData.getOpCode().equalsIgnoreCase("UPDATE")) {
            // When the code is missing, the unmanaged fallback is filled and copyToRealm inserts
            // it as a new row, so UPDATE for an unknown code behaves like INSERT.
            bankEntity = findBankEntity(realm, masterData.getCode());
            bankEntity.setCode(masterData.getCode());
            bankEntity.setName(masterData.getValue());
            realm.copyToRealm(bankEntity);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Returns the managed row with this code, or a new unmanaged object with only the code set,
     * never null.
     */
    private static BankListEntity findBankEntity(Realm realm, String code) {
        BankListEntity bankEntity = realm.where(BankListEntity.class)
                .equalTo("code", code).findFirst();
        if (bankEntity == null) {
            bankEntity = new BankListEntity();
            bankEntity.setCode(code);
        }
        return bankEntity;
    }

    /**
     * Uses the default instance directly; when no row matches, the returned object has the code
     * and a null name.
     */
    public static BankListEntity getBankEntityFromCode(String code) {
        BankListEntity bankEntity = Realm.getDefaultInstance().where(BankListEntity.class)
                .equalTo("code", code).findFirst();
        if (bankEntity == null) {
            bankEntity = new BankListEntity();
            bankEntity.setCode(code);
        }
        return bankEntity;
    }
}
