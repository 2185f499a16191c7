/*
 * Realm object holding a remitter's status for one combination of mobile number, type and partner
 * id. RemitterStatusEntityDao uses that combination as its lookup key. Two checks read the status
 * text: canEditDetails is true for NOTPRESENT and isRemitterRegistered for ACTIVE, both ignoring
 * case. Accessors go through the realmGet$/realmSet$ proxy methods.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This entity saves the status of the remitter.
 */
public class RemitterStatusEntity extends RealmObject
        implements in_dravivo_merchant_common_entities_RemitterStatusEntityRealmProxyInterface {

    /**
     * The status for which canEditDetails is true. It is compared ignoring case, so "notpresent"
     * also matches.
     */
    public static final String NOT_PRESENT = "NOTPRESENT";
    /**
     * The status for which isRemitterRegistered returns true, also compared ignoring case.
     */
    public static final String ACTIVE = "ACTIVE";

    private String mobileNumber;
    /**
     * Free text. Only NOT_PRESENT and ACTIVE mean anything in this class, and any other value
     * makes both checks false.
     */
    private String status;
    private String type;
    private String partnerId;

    public RemitterStatusEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The status must be set before calling, because equalsIgnoreCase is called on the stored
     * value and a null status throws NullPointerException.
     */
    public boolean canEditDetails() {
        return realmGet$status().equalsIgnoreCase(NOT_PRESENT);
    }

    /**
     * Has the same precondition as canEditDetails: a null status throws NullPointerException.
     */
    public boolean isRemitterRegistered() {
        return realmGet$status().equalsIgnoreCase(ACTIVE);
    }

    public String getMobileNumber() {
        return realmGet$mobileNumber();
    }

    public String getPartnerId() {
        return realmGet$partnerId();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setStatus(String status) {
        this.realmSet$status(status);
    }

    public void setType(String type) {
        this.realmSet$type(type);
    }

    public void setMobileNumber(String mobileNumber) {
        this.realmSet$mobileNumber(mobileNumber);
    }

    public void setPartnerId(String partnerId) {
        this.realmSet$partnerId(partnerId);
    }

    @Override
    public String realmGet$mobileNumber() {
        return mobileNumber;
    }

    @Override
    public String realmGet$partnerId() {
        return partnerId;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$mobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void realmSet$partnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
