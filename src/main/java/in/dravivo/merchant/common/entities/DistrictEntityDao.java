/*
 * Lookups and change application for DistrictEntity rows. The lookups return either a stored row
 * or a fresh entity that is not stored. copy applies INSERT, DELETE or UPDATE operations from
 * master-data responses inside one transaction.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.response.IfscAddressResponse;

import io.realm.Realm;

public class DistrictEntityDao {
    /**
     * Queries the caller's Realm by the literal column name code, so renaming that field breaks
     * this query. On a miss it returns an unstored entity that has only its code set.
     */
    public static DistrictEntity getDistrictEntityFromCode(Realm realm, String districtEntityCode) {
        DistrictEntity districtEntity = realm.where(DistrictEntity.class)
                .equalTo("code", districtEntityCode).findFirst();

        if (districtEntity == null) {
            districtEntity = new DistrictEntity();
            districtEntity.setCode(districtEntityCode);
        }
        return districtEntity;
    }

    /**
     * A match needs both the code and the name to be equal. On a miss only the code is set, and
     * the name is left unset.
     */
    public static DistrictEntity getDistrictEntityFromCodeAndName(String districtEntityCode, String name) {
        DistrictEntity districtEntity = Realm.getDefaultInstance().where(DistrictEntity.class)
                .equalTo("code", districtEntityCode)
                .and().equalTo("name", name).findFirst();
        if (districtEntity == null) {
            districtEntity = new DistrictEntity();
            districtEntity.setCode(districtEntityCode);
        }
        return districtEntity;
    }

    /**
     * On a miss the returned entity is unstored and has no fields set, so callers must not rely on
     * its code or name.
     */
    public static DistrictEntity getDistrictEntityFromName(String districtEntityName) {
        DistrictEntity districtEntity = Realm.getDefaultInstance().where(DistrictEntity.class)
                .equalTo("name", districtEntityName)
                .findFirst();
        if (districtEntity == null)
            districtEntity = new DistrictEntity();
        return districtEntity;
    }

    /**
     * Applies one master-data change chosen by opCode, compared case-insensitively. A write
     * transaction is opened first; each branch commits or cancels it and closes the instance.
     */
    public static void copy(final IfscAddressResponse.MasterDataList.NOVOPAYDISTRICT response) {


        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        if (response.getOpCode().equalsIgnoreCase("INSERT")) {
            DistrictEntity districtEntity = realm.createObject(DistrictEntity.class);


                districtEntity.setCode(response.getCode());
                districtEntity.setName(response.getValue());
                districtEntity.setStateCode(response.getDataSubType());
                // The state is looked up in this same transaction's Realm, so the link refers to a
                // row of this instance.
                districtEntity.setParent(StateEntityDao.getStateEntityFromCode(realm, response.getDataSubType()));

                realm.copyToRealm(districtEntity);
                realm.commitTransaction();
               realm.close();
            
        }else if (response.getOpCode().equalsIgnoreCase("DELETE")) {
            try{
                // An unknown code yields an unstored entity. Any exception from the lookup or
                // delete is caught so that the commit below still runs.
                final DistrictEntity districtEntity=getDistrictEntityFromCode(realm, response.getCode());
                districtEntity.deleteFromRealm();
            }catch (Exception e){
                // ignored
            }
            // Commits even when nothing was deleted, which ends the transaction opened above.
            realm.commitTransaction();
            realm.close();
            
            
        }else if (response.getOpCode().equalsIgnoreCase("UPDATE")){

            // This lookup matches the code column against the response code. If nothing matches,
            // the fresh unsaved entity is filled and copied in as a new row.
            DistrictEntity districtEntity=getDistrictEntityFromCode(realm, response.getCode());
                // When the lookup found a stored row, these setters change it in place within the
                // open transaction.
                districtEntity.setCode(response.getCode());
                districtEntity.setName(response.getValue());
                districtEntity.setStateCode(response.getDataSubType());
                districtEntity.setParent(StateEntityDao.getStateEntityFromCode(realm, response.getDataSubType()));

                realm.copyToRealm(districtEntity);
                realm.commitTransaction();
                realm.close();

        }else {
            // Any other op code, such as "MERGE", cancels the transaction, so nothing is written.
            realm.cancelTransaction();
            realm.close();
        }

    }

}
