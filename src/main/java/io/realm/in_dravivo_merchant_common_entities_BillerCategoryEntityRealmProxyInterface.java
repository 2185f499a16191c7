/*
 * Declares the three String getter and setter pairs that the biller category proxy implements and
 * that its static helpers call through casts.
 */
package io.realm;

public interface in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface {
    public String realmGet$logoUrl();
    public void realmSet$logoUrl(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$categoryCode();
    public void realmSet$categoryCode(String value);
}
