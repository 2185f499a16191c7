/*
 * Stores and finds remitter status rows keyed by mobile number, type and partner id.
 * setRemitterStatus updates the matching row, or creates one with those three keys, then sets the
 * status and commits.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class RemitterStatusEntityDao {

    public static RemitterStatusEntity setRemitterStatus(String status,String partnerId, String mobileNumber,String type) {

        // The lookup runs before the transaction opens. A null result means no row matches all
        // three keys.
        RemitterStatusEntity object = getRemitterStatus(mobileNumber,type,partnerId);

        Realm.getDefaultInstance().beginTransaction();
        // The key fields are set only for a new row. An existing row keeps its keys and changes
        // only its status.
        if (object == null) {
            object = new RemitterStatusEntity();
            object.setMobileNumber(mobileNumber);
            object.setType(type);
            object.setPartnerId(partnerId);
        }

        object.setStatus(status);
        Realm.getDefaultInstance().copyToRealm(object);
        Realm.getDefaultInstance().commitTransaction();
        Realm.getDefaultInstance().close();
        return object;
    }

    /**
     * Returns the first row matching all three values exactly, or null. Unlike the other lookups
     * in this package, it never creates a new object.
     */
    public static RemitterStatusEntity getRemitterStatus(String mobileNumber,String type,String partnerId) {

        RemitterStatusEntity entity = Realm.getDefaultInstance().where(RemitterStatusEntity.class)
                .equalTo("mobileNumber", mobileNumber)
                .and()
                .equalTo("type", type)
                .and()
                .equalTo("partnerId", partnerId)
                .findFirst();

        return entity;
    }
}
