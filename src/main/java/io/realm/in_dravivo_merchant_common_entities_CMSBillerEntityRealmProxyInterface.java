package io.realm;

/**
 * Accessor contract for a CMSBillerEntity row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_CMSBillerEntityRealmProxyInterface {
    public String realmGet$_id();
    public String realmGet$billerCode();
    public String realmGet$billerName();
    public String realmGet$logoUrl();
    public Integer realmGet$order();
    public String realmGet$partnerCode();
    public void realmSet$_id(String value);
    public void realmSet$billerCode(String value);
    public void realmSet$billerName(String value);
    public void realmSet$logoUrl(String value);
    public void realmSet$order(Integer value);
    public void realmSet$partnerCode(String value);
}
