/*
 * Realm-stored lookup row for support requests: a type, subtype, code and display value, keyed by
 * a string id. The helper only builds a key string and does not look anything up or assign it.
 */
package in.dravivo.merchant.common.entities;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SupportRequestMasterDataEntity extends RealmObject {
    /**
     * The primary key makes Realm reject a second row with the same id, so callers must set a
     * unique id before inserting.
     */
    @PrimaryKey
    private String id;
    private String datasubtype;
    private String datatype;
    private String code;
    private String value;

    /**
     * Plain concatenation with no separator, so datatype "X" and code "7" give "X7". The
     * datasubtype plays no part in the key.
     */
    public static String getPrimaryKey(@NonNull String datatype, @NonNull String code) {
        return datatype.concat(code);
    }
    public SupportRequestMasterDataEntity() {

    }

    public String getCode() {
        return code;
    }

    public String getDatasubtype() {
        return datasubtype;
    }

    public String getDatatype() {
        return datatype;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDatasubtype(String datasubtype) {
        this.datasubtype = datasubtype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SupportRequestMasterDataEntity(String id, String datasubtype, String datatype, String code, String value) {
        this.id = id;
        this.datasubtype = datasubtype;
        this.datatype = datatype;
        this.code = code;
        this.value = value;
    }
}
