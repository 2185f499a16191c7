package io.realm;

/**
 * Accessor contract for a RemitterAttribute row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_RemitterAttributeRealmProxyInterface {
    public String realmGet$attrKey();
    public String realmGet$attrValue();
    public String realmGet$id();
    public long realmGet$remitterId();
    public void realmSet$attrKey(String value);
    public void realmSet$attrValue(String value);
    public void realmSet$id(String value);
    public void realmSet$remitterId(long value);
}
