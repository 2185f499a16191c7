/*
 * Realm-stored record of one app entry from the server, written by AppInfoEntityDao.save from an
 * AppInfoResponse. Every field is a String, including the version code, weight and the flag-like
 * fields, so readers compare text or parse it themselves. Two sets of accessors reach the same
 * fields: the plain getters and setters, and the realmGet$/realmSet$ methods of the Realm proxy
 * interface. On an object not yet managed by Realm both sets read and write the same field, so a
 * value set through one is seen through the other.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface;

/**
 * Class to maintain APP information
 */
public class AppInfoEntity extends RealmObject
        implements in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface {

    /**
     * These four fields are public, so code can read or assign them directly as well as through
     * the accessors.
     */
    public String app_name;
    public String packageName;
    public String checksum;
    /**
     * Flag-like values are kept as text, so callers decide how to interpret them, for example by
     * comparing them with a string.
     */
    public String force_to_install;
    private String is_peripheral;
    private String mandatory;
    private String path;
    /**
     * Version code is held as text, so comparing two codes as strings orders them character by
     * character; "10" sorts before "9" unless both are parsed to numbers first.
     */
    private String version_code;
    private String version_name;
    /**
     * Weight is stored as text; callers that rank entries by it must parse it.
     */
    private String weight;

    public String getApp_name() {
        return app_name;
    }

    /**
     * Plain setters write the field directly, and the DAO uses these after createObject to fill
     * each row.
     */
    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getForce_to_install() {
        return force_to_install;
    }

    public void setForce_to_install(String force_to_install) {
        this.force_to_install = force_to_install;
    }

    public String getIs_peripheral() {
        return is_peripheral;
    }

    public void setIs_peripheral(String is_peripheral) {
        this.is_peripheral = is_peripheral;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Field accessors of the Realm proxy interface, which the generated proxy overrides to reach
     * its row; on a plain object they read and write the fields.
     */
    public String realmGet$app_name() {
        return app_name;
    }

    /**
     * Each realmSet$ method assigns its field, matching what the plain setter with the same field
     * name does.
     */
    public void realmSet$app_name(String value) {
        this.app_name = value;
    }

    public String realmGet$checksum() {
        return checksum;
    }

    public void realmSet$checksum(String value) {
        this.checksum = value;
    }

    public String realmGet$force_to_install() {
        return force_to_install;
    }

    public void realmSet$force_to_install(String value) {
        this.force_to_install = value;
    }

    public String realmGet$is_peripheral() {
        return is_peripheral;
    }

    public void realmSet$is_peripheral(String value) {
        this.is_peripheral = value;
    }

    public String realmGet$mandatory() {
        return mandatory;
    }

    public void realmSet$mandatory(String value) {
        this.mandatory = value;
    }

    /**
     * packageName is the field AppInfoEntityDao.getAppInfoOfPackageName queries on.
     */
    public String realmGet$packageName() {
        return packageName;
    }

    public void realmSet$packageName(String value) {
        this.packageName = value;
    }

    public String realmGet$path() {
        return path;
    }

    public void realmSet$path(String value) {
        this.path = value;
    }

    public String realmGet$version_code() {
        return version_code;
    }

    public void realmSet$version_code(String value) {
        this.version_code = value;
    }

    public String realmGet$version_name() {
        return version_name;
    }

    public void realmSet$version_name(String value) {
        this.version_name = value;
    }

    public String realmGet$weight() {
        return weight;
    }

    public void realmSet$weight(String value) {
        this.weight = value;
    }
}
