/*
 * Realm-persisted business type record holding a code, a full name, a short name and an integer
 * parent, reached only through plain getters and setters.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class BusinessTypeListEntity extends RealmObject{

    /**
     * The parent is a plain int, not a link to another entity, and nothing here interprets it.
     */
    private int parent;
    public String code;
    public String name;
    public String shortName;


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
