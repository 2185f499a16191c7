package in.dravivo.merchant.common.entities;

import io.realm.Realm;

/**
 * Lookup and upsert of beneficiary status rows keyed by beneId, type and partnerId.
 */
public class BeneficiaryStatusEntityDao {
    public static BeneficiaryStatusEntity getBeneficiaryStatus(long beneId, String type, String partnerId) {
        BeneficiaryStatusEntity beneficiaryStatusEntity = Realm.getDefaultInstance().where(BeneficiaryStatusEntity.class)
                .equalTo("beneId", beneId)
                .and()
                .equalTo("type", type)
                .and()
                .equalTo("partnerId", partnerId)
                .findFirst();
        return beneficiaryStatusEntity;
    }

    /**
     * Updates the status of an existing row, or creates the row if none exists.
     */
    public static BeneficiaryStatusEntity setBeneficiaryStatus(String status, long beneId, String type, String partnerId) {
        BeneficiaryStatusEntity beneficiaryStatusEntity = getBeneficiaryStatus(beneId, type, partnerId);
        if (beneficiaryStatusEntity == null) {
            Realm.getDefaultInstance().beginTransaction();
            beneficiaryStatusEntity = new BeneficiaryStatusEntity();
            beneficiaryStatusEntity.setBeneId(beneId);
            beneficiaryStatusEntity.setType(type);
            beneficiaryStatusEntity.setPartnerId(partnerId);
            beneficiaryStatusEntity.setStatus(status);
            // The return value of copyToRealm is dropped. In this branch the method therefore
            // returns the local instance, and later setter calls on it are not persisted.
            Realm.getDefaultInstance().copyToRealm(beneficiaryStatusEntity);
            Realm.getDefaultInstance().commitTransaction();
            Realm.getDefaultInstance().close();
        } else {
            Realm.getDefaultInstance().beginTransaction();
            // Here the object is managed, so the change must happen inside the transaction.
            beneficiaryStatusEntity.setStatus(status);
            Realm.getDefaultInstance().commitTransaction();
            Realm.getDefaultInstance().close();
        }
        return beneficiaryStatusEntity;
    }
}
