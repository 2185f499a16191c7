/*
 * Plain holder for ten string metadata fields, including name, version name and code, weight,
 * checksum, package name, path and three flag values. It does no parsing or validation of its own,
 * and toString renders the current values as JSON through Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class AppInfoResponse {
    private String app_name;
    private String version_name;
    private String weight;
    private String version_code;
    /**
     * mandatory, force_to_install and is_peripheral are stored as raw strings. Any interpretation
     * or comparison is left to callers, and null means the value was never set.
     */
    private String mandatory;
    private String force_to_install;
    private String checksum;
    private String packageName;
    private String path;
    private String is_peripheral;

    public String getApp_name() {
        return app_name;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getForce_to_install() {
        return force_to_install;
    }

    public String getIs_peripheral() {
        return is_peripheral;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getWeight() {
        return weight;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setForce_to_install(String force_to_install) {
        this.force_to_install = force_to_install;
    }

    public void setIs_peripheral(String is_peripheral) {
        this.is_peripheral = is_peripheral;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Gson writes every non-null field under its Java field name. For example, an object with only
     * app_name set to X prints as {"app_name":"X"}, because null fields are left out under Gson's
     * default settings.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
