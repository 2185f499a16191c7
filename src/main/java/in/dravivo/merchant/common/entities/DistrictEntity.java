/*
 * Realm record of a district holding its code, its name, the code of its state and a link to that
 * StateEntity.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class DistrictEntity extends RealmObject {
    public String name, code;
    public static final String COLUMN_STATE_CODE = "st_code";
    /**
     * The parent link and stateCode describe the same state; DistrictEntityDao.copy fills both
     * from the response's data sub type.
     */
    private StateEntity parent;
    private String stateCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public StateEntity getParent() {
        return parent;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(StateEntity parent) {
        this.parent = parent;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

}
