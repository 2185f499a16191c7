/*
 * Realm-stored bank master-data row with name, code, short name and a parent number.
 * BankListEntityDao sets only code and name, so shortName and parent keep their defaults unless
 * set elsewhere.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class BankListEntity extends RealmObject {

    public String name;
    public String code;
    public String shortName;
    private int parent;

    public BankListEntity() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getParent() {
        return parent;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
