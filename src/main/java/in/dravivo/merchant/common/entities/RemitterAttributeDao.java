/*
 * Reads and writes remitter attributes keyed by remitter id plus attribute key. copy takes the
 * match from getRemitterAttrs, or a new attribute, fills in the given values and stores it in one
 * transaction. hasBalance checks the stored wallet balance attribute.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class RemitterAttributeDao {

    /**
     * The attribute key that hasBalance looks up.
     */
    public static final String WALLET_BALANCE = "wallet_balance";

    public static RemitterAttribute copy(long remitterId, String attrKey, String attrValue) {

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            RemitterAttribute object = getRemitterAttrs(remitterId, attrKey);
            // releases the reference taken by getRemitterAttrs; the one above keeps the Realm open
            realm.close();
            object.setAttrKey(attrKey);
            object.setAttrValue(attrValue);
            object.setRemitterId(remitterId);

            realm.copyToRealm(object);
            realm.commitTransaction();
            return object;
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        } finally {
            realm.close();
        }

    }

    /**
     * Never returns null. With no match it returns a new unmanaged attribute that carries only its
     * generated id, so callers must set key, value and remitterId themselves. The Realm opened for
     * the query stays open.
     */
    public static RemitterAttribute getRemitterAttrs(long remitterId, String attrKey) {

        RemitterAttribute entity = Realm.getDefaultInstance().where(RemitterAttribute.class)
                .equalTo("remitterId", remitterId)
                .and()
                .equalTo("attrKey", attrKey)
                .findFirst();

        if (entity == null) {
            entity = new RemitterAttribute();
        }

        return entity;
    }

    /**
     * Returns true only when a value is stored and it is not "0.00", compared ignoring case, so a
     * value such as "0" or "0.0" counts as a balance. getRemitterAttrs always returns an object
     * with an id, so a missing attribute reaches the null attrValue check and gives false.
     */
    public static boolean hasBalance(long remitterId) {
        RemitterAttribute attrs = getRemitterAttrs(remitterId, WALLET_BALANCE);
        if (attrs.getId() != null) {
            return (attrs.getId() != null && attrs.getAttrValue() != null
                    && !attrs.getAttrValue().equalsIgnoreCase("0.00"));
        }
        else return false;
    }
}
