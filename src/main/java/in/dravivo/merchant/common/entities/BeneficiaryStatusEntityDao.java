/*
 * Looks up and upserts beneficiary status rows keyed by beneficiary id, type and partner id in the
 * default Realm. setBeneficiaryStatus reads through getBeneficiaryStatus and then writes in its
 * own transaction, so it must not be called while another transaction is open on the thread.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class BeneficiaryStatusEntityDao {
    /**
     * Closes its instance only when nothing is found. A found row is returned managed, with the
     * instance still open, so it stays readable.
     */
    public static BeneficiaryStatusEntity getBeneficiaryStatus(long beneId, String type, String partnerId) {
        Realm realm = Realm.getDefaultInstance();
        BeneficiaryStatusEntity beneficiaryStatusEntity = realm.where(BeneficiaryStatusEntity.class)
                .equalTo("beneId", beneId)
                .and()
                .equalTo("type", type)
                .and()
                .equalTo("partnerId", partnerId)
                .findFirst();
        if (beneficiaryStatusEntity == null) {
            realm.close();
        }
        return beneficiaryStatusEntity;
    }

    /**
     * Inserts a row when none matches the key, and otherwise overwrites its status. On insert, the
     * returned object is the detached one handed to copyToRealm, so later changes to it are not
     * stored; on update, it is the managed row.
     */
    public static BeneficiaryStatusEntity setBeneficiaryStatus(String status, long beneId, String type, String partnerId) {
        BeneficiaryStatusEntity beneficiaryStatusEntity = getBeneficiaryStatus(beneId, type, partnerId);
        Realm realm = Realm.getDefaultInstance();
        if (beneficiaryStatusEntity == null) {
            realm.beginTransaction();
            beneficiaryStatusEntity = new BeneficiaryStatusEntity();
            beneficiaryStatusEntity.setBeneId(beneId);
            beneficiaryStatusEntity.setType(type);
            beneficiaryStatusEntity.setPartnerId(partnerId);
            beneficiaryStatusEntity.setStatus(status);
            realm.copyToRealm(beneficiaryStatusEntity);
            realm.commitTransaction();
            realm.close();
        } else {
            realm.beginTransaction();
            beneficiaryStatusEntity.setStatus(status);
            realm.commitTransaction();
            realm.close();
        }
        return beneficiaryStatusEntity;
    }
}
