// Stand-in for the Ubercms BC SDK model com.selbetix.ubercms_bc_sdk.data.PayworldCorporates: a
// corporate (lender) the agent collects for, with its super merchant and its input attributes.
package com.selbetix.ubercms_bc_sdk.data;

public class PayworldCorporates {
    private int superMerchantId;
    private String superMerchantName;
    private PayworldAttributesData attributes;

    public int getSuperMerchantId() {
        return superMerchantId;
    }

    public String getSuperMerchantName() {
        return superMerchantName;
    }

    public PayworldAttributesData getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return superMerchantName != null ? superMerchantName : String.valueOf(superMerchantId);
    }
}
