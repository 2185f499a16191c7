/*
 * Realm model for a mock-location app entry, holding a code and a display name. Realm needs the
 * no-argument constructor.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class MockLocationAppsEntity extends RealmObject {

    public String code;
    public String name;

    public MockLocationAppsEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
