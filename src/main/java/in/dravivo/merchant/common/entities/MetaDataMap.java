/*
 * Realm model holding one key/value pair of strings. Both fields stay null until their setters are
 * called.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class MetaDataMap extends RealmObject {

    private String key;
    private String value;

    public MetaDataMap() {
        //Empty constructor is needed for Realm
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
