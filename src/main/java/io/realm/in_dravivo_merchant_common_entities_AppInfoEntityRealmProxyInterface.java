package io.realm;

/**
 * Accessor contract for a AppInfoEntity row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_AppInfoEntityRealmProxyInterface {
    public String realmGet$app_name();
    public String realmGet$checksum();
    public String realmGet$force_to_install();
    public String realmGet$is_peripheral();
    public String realmGet$mandatory();
    public String realmGet$packageName();
    public String realmGet$path();
    public String realmGet$version_code();
    public String realmGet$version_name();
    public String realmGet$weight();
    public void realmSet$app_name(String value);
    public void realmSet$checksum(String value);
    public void realmSet$force_to_install(String value);
    public void realmSet$is_peripheral(String value);
    public void realmSet$mandatory(String value);
    public void realmSet$packageName(String value);
    public void realmSet$path(String value);
    public void realmSet$version_code(String value);
    public void realmSet$version_name(String value);
    public void realmSet$weight(String value);
}
