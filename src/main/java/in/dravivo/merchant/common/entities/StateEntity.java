/*
 * Realm object for a state, with a code, a display name and an int parent. StateEntityDao finds
 * states by code or name and applies insert, update and delete changes from master data.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_StateEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StateEntity extends RealmObject
        implements in_dravivo_merchant_common_entities_StateEntityRealmProxyInterface {

    public static final String TABLE_NAME = "State";

    private String code;

    private String name;

    /**
     * Set only through setParent. StateEntityDao.copy leaves it at 0 for the states it writes.
     */
    private int parent;

    public StateEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getParent() {
        return realmGet$parent();
    }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setParent(int parent) {
        this.realmSet$parent(parent);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$parent() {
        return parent;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parent(int parent) {
        this.parent = parent;
    }
}
