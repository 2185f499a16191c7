package io.realm;

/**
 * Accessor contract for a StateEntity row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_StateEntityRealmProxyInterface {
    public String realmGet$code();
    public String realmGet$name();
    public int realmGet$parent();
    public void realmSet$code(String value);
    public void realmSet$name(String value);
    public void realmSet$parent(int value);
}
