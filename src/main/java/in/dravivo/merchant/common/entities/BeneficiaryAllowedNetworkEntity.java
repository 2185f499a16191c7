/*
 * Realm-stored row tying a beneficiary id to a network, a type and a partner id, filled through
 * plain setters. No primary key is declared, so several rows may share one beneId, one for each
 * allowed network.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class BeneficiaryAllowedNetworkEntity extends RealmObject {
    private long beneId;
    private String network;
    private String type;
    private String partnerId;

    public BeneficiaryAllowedNetworkEntity() {
    }

    public long getBeneId() {
        return beneId;
    }

    public String getNetwork() {
        return network;
    }

    public String getType() {
        return type;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setBeneId(long beneId) {
        this.beneId = beneId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
