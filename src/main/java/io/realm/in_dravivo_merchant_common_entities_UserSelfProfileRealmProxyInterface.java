package io.realm;

/**
 * Accessor contract for a UserSelfProfile row: one get/set pair per persisted field, as the Realm
 * annotation processor generates it (written by hand here, since the processor does not run in
 * this build).
 */
public interface in_dravivo_merchant_common_entities_UserSelfProfileRealmProxyInterface {
    public String realmGet$applicationStatus();
    public int realmGet$id();
    public String realmGet$idProofNumber();
    public String realmGet$idProofType();
    public String realmGet$mobile();
    public String realmGet$otherShopType();
    public String realmGet$referrerMobile();
    public String realmGet$shopAddress();
    public String realmGet$shopDistrictCode();
    public String realmGet$shopName();
    public String realmGet$shopOwnerName();
    public String realmGet$shopPinCode();
    public String realmGet$shopStateCode();
    public String realmGet$shopTypeCode();
    public void realmSet$applicationStatus(String value);
    public void realmSet$id(int value);
    public void realmSet$idProofNumber(String value);
    public void realmSet$idProofType(String value);
    public void realmSet$mobile(String value);
    public void realmSet$otherShopType(String value);
    public void realmSet$referrerMobile(String value);
    public void realmSet$shopAddress(String value);
    public void realmSet$shopDistrictCode(String value);
    public void realmSet$shopName(String value);
    public void realmSet$shopOwnerName(String value);
    public void realmSet$shopPinCode(String value);
    public void realmSet$shopStateCode(String value);
    public void realmSet$shopTypeCode(String value);
}
