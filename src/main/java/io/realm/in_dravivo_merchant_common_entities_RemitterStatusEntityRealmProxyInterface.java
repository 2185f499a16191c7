package io.realm;

/**
 * Accessor contract for a RemitterStatusEntity row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxyInterface {
    public String realmGet$mobileNumber();
    public String realmGet$partnerId();
    public String realmGet$status();
    public String realmGet$type();
    public void realmSet$mobileNumber(String value);
    public void realmSet$partnerId(String value);
    public void realmSet$status(String value);
    public void realmSet$type(String value);
}
