/*
 * Realm record pairing a name with a raw byte-array value.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class CustomerDataEntity extends RealmObject {
    public String name;
    public byte[] value;
    // defaults for a new entity
    {
        // This instance initializer runs for every constructor, so a new entity starts with an
        // empty name and an empty array rather than nulls.
        setName("");
        setValue(new byte[0]);
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public byte[] getValue() {
        return value;
    }
    public void setValue(byte[] value) {
        this.value = value;
    }
}
