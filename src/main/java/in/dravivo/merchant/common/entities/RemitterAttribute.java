/*
 * Realm object for one key/value attribute of a remitter, linked to the remitter by the numeric
 * remitterId, with a text id. Every constructor call, including the super call made by a Realm
 * proxy subclass, assigns an id from getNextId. getNextId queries the default Realm. Getters and
 * setters go through the realmGet$/realmSet$ proxy methods.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_RemitterAttributeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RemitterAttribute extends RealmObject
        implements in_dravivo_merchant_common_entities_RemitterAttributeRealmProxyInterface {

    private String id;
    private String attrKey;
    private String attrValue;
    /**
     * Links the attribute to a remitter. RemitterEntityDao passes the stored remitter's getId()
     * here through RemitterAttributeDao.copy.
     */
    private long remitterId;

    public RemitterAttribute() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This runs after the proxy check, so every new instance has an id before any setter is
        // called. setId can replace the id later.
        realmSet$id(String.valueOf(getNextId()));
    }

    /**
     * Opens and closes its own default Realm instance on each call. Example: with 4 stored
     * attributes it returns 5, which the constructor stores as the text "5".
     */
    private int getNextId() {
        Realm realm = Realm.getDefaultInstance();
        // The id is text, so the next one follows the count of stored attributes, which are never
        // deleted.
        int count = realm.where(RemitterAttribute.class).findAll().size();
        realm.close();
        return count + 1;
    }

    public String getAttrKey() {
        return realmGet$attrKey();
    }

    public String getAttrValue() {
        return realmGet$attrValue();
    }

    public String getId() {
        return realmGet$id();
    }

    public long getRemitterId() {
        return realmGet$remitterId();
    }

    public void setAttrKey(String attrKey) {
        realmSet$attrKey(attrKey);
    }

    public void setAttrValue(String attrValue) {
        realmSet$attrValue(attrValue);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setRemitterId(long remitterId) {
        realmSet$remitterId(remitterId);
    }

    @Override
    public String realmGet$attrKey() {
        return attrKey;
    }

    @Override
    public String realmGet$attrValue() {
        return attrValue;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$remitterId() {
        return remitterId;
    }

    @Override
    public void realmSet$attrKey(String attrKey) {
        this.attrKey = attrKey;
    }

    @Override
    public void realmSet$attrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$remitterId(long remitterId) {
        this.remitterId = remitterId;
    }

}
