/*
 * Saves remitter details from a GetRemitterDetailsResponse. The remitter is found or created by
 * mobile number, and its name, gender and date of birth are written in one transaction. Each
 * metadata entry is then stored as a RemitterAttribute under the remitter's id. getRemitter does
 * the lookup.
 */
package in.dravivo.merchant.common.entities;

import in.dravivo.network.common.MetaData;
import in.dravivo.network.response.GetRemitterDetailsResponse;

import io.realm.Realm;

/**
 * This class manages the Remitter Entity
 */

public class RemitterEntityDao {

    public static RemitterEntity copy(GetRemitterDetailsResponse entity) {

        Realm realm = Realm.getDefaultInstance();
        try {

        RemitterEntity object = RemitterEntityDao.getRemitter(entity.getBasicDetails().getMobileNumber());
        // releases the reference taken by getRemitter; the one above keeps the Realm open
        realm.close();

        realm.beginTransaction();

        object.setName(entity.getBasicDetails().getName());
        object.setGender(entity.getBasicDetails().getGender());
        object.setDob(entity.getBasicDetails().getDob());

        realm.copyToRealm(object);
        realm.commitTransaction();


        // Attributes are written after the commit, and each RemitterAttributeDao.copy call runs
        // its own transaction. A failure there leaves the remitter already saved. Null metadata
        // skips this step.
        if (entity.getMetaData() != null) {
            for (MetaData data : entity.getMetaData()) {
                RemitterAttributeDao.copy(object.getId(), data.getName(), data.getValue());
            }
        }

        return object;

        } finally {
            // Cancels only when a step failed between beginTransaction and commit, then closes the
            // Realm opened above.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Never returns null. An unknown number gives a new unmanaged remitter with the next id and
     * that number set. The Realm opened for the query stays open.
     */
    public static RemitterEntity getRemitter(String mobileNumber) {

        RemitterEntity entity = Realm.getDefaultInstance().where(RemitterEntity.class)
                .equalTo("mobileNumber", mobileNumber)
                .findFirst();

        if (entity == null) {
            entity = new RemitterEntity();
            entity.setMobileNumber(mobileNumber);
        }

        return entity;
    }
}
