package io.realm;

/**
 * Accessor contract for a RemitterEntity row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_RemitterEntityRealmProxyInterface {
    public String realmGet$dob();
    public String realmGet$gender();
    public int realmGet$id();
    public String realmGet$mobileNumber();
    public String realmGet$name();
    public String realmGet$walletId();
    public void realmSet$dob(String value);
    public void realmSet$gender(String value);
    public void realmSet$id(int value);
    public void realmSet$mobileNumber(String value);
    public void realmSet$name(String value);
    public void realmSet$walletId(String value);
}
