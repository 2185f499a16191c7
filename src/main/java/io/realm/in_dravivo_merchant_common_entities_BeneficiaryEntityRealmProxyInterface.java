/*
 * Declares the accessor contract for beneficiary records: one getter and one setter per stored
 * field, named realmGet$ or realmSet$ followed by the field name. Text fields use String, while id
 * and the four is-prefixed fields use int.
 */
package io.realm;

public interface in_dravivo_merchant_common_entities_BeneficiaryEntityRealmProxyInterface {
    public String realmGet$accountHolderName();
    public String realmGet$accountNumber();
    public String realmGet$accountRoutingType();
    public String realmGet$accountRoutingValue();
    public String realmGet$accountType();
    public String realmGet$accountValue();
    public String realmGet$bankId();
    public String realmGet$bankName();
    public String realmGet$beneNickName();
    public String realmGet$handleType();
    public String realmGet$handleValue();
    public int realmGet$id();
    /**
     * The is-prefixed accessors take and return int rather than boolean, so callers decide which
     * values count as true.
     */
    public int realmGet$isEditable();
    public int realmGet$isEligibleForDelete();
    public int realmGet$isRegistered();
    public int realmGet$isVerified();
    public String realmGet$remitterMobile();
    /**
     * Setters match the getters above one for one with the same types, so any value read can be
     * written back unchanged.
     */
    public void realmSet$accountHolderName(String value);
    public void realmSet$accountNumber(String value);
    public void realmSet$accountRoutingType(String value);
    public void realmSet$accountRoutingValue(String value);
    public void realmSet$accountType(String value);
    public void realmSet$accountValue(String value);
    public void realmSet$bankId(String value);
    public void realmSet$bankName(String value);
    public void realmSet$beneNickName(String value);
    public void realmSet$handleType(String value);
    public void realmSet$handleValue(String value);
    public void realmSet$id(int value);
    public void realmSet$isEditable(int value);
    public void realmSet$isEligibleForDelete(int value);
    public void realmSet$isRegistered(int value);
    public void realmSet$isVerified(int value);
    public void realmSet$remitterMobile(String value);
}
