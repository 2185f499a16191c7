/*
 * Holds one beneficiary's status with one partner as a Realm row keyed by beneficiary id, type and
 * partner id, with helpers that turn the status string into edit and registration checks.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class BeneficiaryStatusEntity extends RealmObject {

    public static final String PENDING = "PENDING";
    public static final String ACTIVE = "ACTIVE";
    public static final String NOT_PRESENT = "NOTPRESENT";
    private long beneId;
    private String type;
    private String partnerId;
    private String status;

    /**
     * True only for NOTPRESENT in any letter case; a null status throws rather than returning
     * false.
     */
    public boolean canEditDetails() {
        return status.equalsIgnoreCase(NOT_PRESENT);
    }

    public long getBeneId() {
        return beneId;
    }

    public void setBeneId(long beneId) {
        this.beneId = beneId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * True for ACTIVE in any letter case; PENDING and every other value give false.
     */
    public boolean isBeneficiaryRegistered() {
        return status.equalsIgnoreCase(ACTIVE);
    }
}
