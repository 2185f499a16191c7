package io.realm;

/**
 * Accessor contract for a ProfileInfoEntity row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxyInterface {
    public String realmGet$agentBalanceSummary();
    public String realmGet$agentPhotoUrl();
    public String realmGet$firstName();
    public String realmGet$lastLoginTime();
    public String realmGet$lastName();
    public String realmGet$orgCode();
    public String realmGet$shopName();
    public String realmGet$shopPhotoUrl();
    public void realmSet$agentBalanceSummary(String value);
    public void realmSet$agentPhotoUrl(String value);
    public void realmSet$firstName(String value);
    public void realmSet$lastLoginTime(String value);
    public void realmSet$lastName(String value);
    public void realmSet$orgCode(String value);
    public void realmSet$shopName(String value);
    public void realmSet$shopPhotoUrl(String value);
}
