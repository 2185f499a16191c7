/*
 * Declares getter and setter pairs for a beneficiary status record, with beneId as a long and
 * partnerId, status and type as String.
 */
package io.realm;

public interface in_dravivo_merchant_common_entities_BeneficiaryStatusEntityRealmProxyInterface {
    public long realmGet$beneId();
    public String realmGet$partnerId();
    public String realmGet$status();
    public String realmGet$type();
    public void realmSet$beneId(long value);
    public void realmSet$partnerId(String value);
    public void realmSet$status(String value);
    public void realmSet$type(String value);
}
