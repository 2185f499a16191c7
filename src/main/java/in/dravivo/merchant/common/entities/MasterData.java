/*
 * Realm model for one master-data item: a value with its code, type, subtype and partner id, keyed
 * by a string primary key. getNextId computes a next integer id from stored rows.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MasterData extends RealmObject {

    private String value;
    private String code;
    private String type;
    private String dataSubType;
    /**
     * As the primary key, id must be unique among MasterData rows.
     */
    @PrimaryKey
    private String id;
    private String partnerId;

    /**
     * The Realm is opened in try-with-resources, so it closes once the max is read. The method
     * takes the largest numeric "id" among TransactionGroupEntity rows and adds 1, returning 1
     * when there are none. For example, a max of 41 gives 42.
     */
    public static int getNextId(){
        Number currentMax;
        try (Realm realm = Realm.getDefaultInstance()) {
            currentMax = realm.where(TransactionGroupEntity.class).max("id");
        }
        int currentId = 1;
        if(currentMax != null){
            currentId = currentMax.intValue() + 1;
        }
        return currentId;
    }

    public MasterData() {
        //Empty constructor is needed for Realm
    }

    /**
     * This convenience constructor leaves id, dataSubType and partnerId null.
     */
    public MasterData(String value, String code, String type) {
        this.value = value;
        this.code = code;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getDataSubType() {
        return dataSubType;
    }

    public String getId() {
        return id;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDataSubType(String dataSubType) {
        this.dataSubType = dataSubType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
