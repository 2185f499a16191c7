/*
 * Realm-stored record of a merchant's shop registration: two mobile numbers, shop type, name,
 * owner, address with state, district and PIN codes, ID proof details and an application status
 * string. Public fields are paired with plain setters and getters. saveUserSelfProfile is the only
 * method here that touches storage: it opens the default Realm, creates a row inside one
 * transaction and fills it from its arguments. Realm must already be initialised with a default
 * configuration before that call.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;

public class UserSelfProfile extends RealmObject {
    /**
     * Status strings; nothing in this class assigns them, and setApplicationStatus stores whatever
     * string it is given without checking it against this set.
     */
    public static final String NEW = "NEW";
    public static final String ONBOARDED = "ONBOARDED";

    public static final String PENDING_ONBOARD = "PENDING_ONBOARD";
    public static final String DATA_VERIFICATION_FAILED = "DATA_VERIFICATION_FAILED";
    public static final String ACTIVATED = "ACTIVATED";

    /**
     * saveUserSelfProfile never assigns id, so rows it creates keep 0 unless setId is later called
     * on the managed object inside a write transaction.
     */
    public int id;
    public String mobile;
    public String shopTypeCode;
    public String otherShopType;
    public String shopName;
    public String shopOwnerName;
    public String shopAddress;
    public String shopStateCode;
    public String shopDistrictCode;
    public String shopPinCode;
    public String idProofType;
    public String idProofNumber;
    public String applicationStatus;
    public String referrerMobile;

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public void setShopTypeCode(String shopTypeCode) {
        this.shopTypeCode = shopTypeCode;
    }

    public void setOtherShopType(String otherShopType) {
        this.otherShopType = otherShopType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopOwnerName(String shopOwnerName) {
        this.shopOwnerName = shopOwnerName;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopStateCode(String shopStateCode) {
        this.shopStateCode = shopStateCode;
    }

    public void setShopDistrictCode(String shopDistrictCode) {
        this.shopDistrictCode = shopDistrictCode;
    }

    public void setShopPinCode(String shopPinCode) {
        this.shopPinCode = shopPinCode;
    }

    public void setIdProofType(String idProofType) {
        this.idProofType = idProofType;
    }

    public void setIdProofNumber(String idProofNumber) {
        this.idProofNumber = idProofNumber;
    }

    public void setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public UserSelfProfile() {
    }

    public String getMobile() {
        return mobile;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public String getShopTypeCode() {
        return shopTypeCode;
    }

    public String getOtherShopType() {
        return otherShopType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopStateCode() {
        return shopStateCode;
    }

    public String getShopDistrictCode() {
        return shopDistrictCode;
    }

    public String getShopPinCode() {
        return shopPinCode;
    }

    public String getIdProofType() {
        return idProofType;
    }

    public String getIdProofNumber() {
        return idProofNumber;
    }

    public String getApplicationStatus() {
        return applicationStatus;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds one new stored row from the twelve arguments, leaving applicationStatus null. Any
     * argument may be null, since each goes straight into a String field.
     */
    public void saveUserSelfProfile(String mobile, String referrerMobile, String shopTypeCode, String otherShopType, String shopName,
                                    String shopOwnerName, String shopAddress, String shopStateCode, String shopDistrictCode,
                                    String shopPinCode, String idProofType, String idProofNumber) {
        // Each call opens its own Realm reference. The finally block closes it even when the
        // transaction throws, and executeTransaction cancels the uncommitted writes before
        // rethrowing.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                // createObject already adds a managed row to this Realm, so the setters below
                // write directly into storage.
                UserSelfProfile userSelfProfile = r.createObject(UserSelfProfile.class);
                userSelfProfile.setMobile(mobile);
                userSelfProfile.setReferrerMobile(referrerMobile);
                userSelfProfile.setShopTypeCode(shopTypeCode);
                userSelfProfile.setOtherShopType(otherShopType);
                userSelfProfile.setShopName(shopName);
                userSelfProfile.setShopOwnerName(shopOwnerName);
                userSelfProfile.setShopAddress(shopAddress);
                userSelfProfile.setShopStateCode(shopStateCode);
                userSelfProfile.setShopDistrictCode(shopDistrictCode);
                userSelfProfile.setShopPinCode(shopPinCode);
                userSelfProfile.setIdProofNumber(idProofNumber);
                userSelfProfile.setIdProofType(idProofType);
                // The writes above go into the same transaction, which executeTransaction commits.
                r.copyToRealm(userSelfProfile);
            });
        } finally {
            realm.close();
        }
    }
}
