/*
 * Realm object for one remitter, with an int id and text fields for mobile number, name, gender,
 * date of birth and wallet id. Every constructor call takes the next id from getNextId, so a new
 * remitter gets one more than the largest stored id. RemitterEntityDao looks remitters up by
 * mobile number. RemitterAttribute rows refer to this id through their remitterId.
 */
package in.dravivo.merchant.common.entities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_RemitterEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This entity saves the remitter details for future reference
 */
public class RemitterEntity extends RealmObject
        implements in_dravivo_merchant_common_entities_RemitterEntityRealmProxyInterface {

    /**
     * Set from getNextId in the constructor. Its value becomes the remitterId of each
     * RemitterAttribute that RemitterEntityDao writes for this remitter.
     */
    private int id;
    private String dob;
    private String gender;
    private String mobileNumber;
    private String name;
    private String walletId;

    public RemitterEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Assigned on every construction, so an instance has an id before any setter runs. setId
        // can overwrite it.
        realmSet$id(getNextId());
    }

    /**
     * Opens and closes its own default Realm instance. max returns null when no remitter is
     * stored, which gives 1. With stored ids 1, 2 and 7 it returns 8, so gaps are not reused.
     */
    private int getNextId() {
        Realm realm = Realm.getDefaultInstance();
        Number number = realm.where(RemitterEntity.class).max("id");
        realm.close();
        return number != null ? number.intValue() + 1 : 1;
    }

    public String getDob() {
        return realmGet$dob();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getMobileNumber() {
        return realmGet$mobileNumber();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getWalletId() {
        return realmGet$walletId();
    }

    public void setDob(String dob) {
        this.realmSet$dob(dob);
    }

    public void setGender(String gender) {
        this.realmSet$gender(gender);
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public void setMobileNumber(String mobileNumber) {
        this.realmSet$mobileNumber(mobileNumber);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setWalletId(String walletId) {
        this.realmSet$walletId(walletId);
    }

    @Override
    public String realmGet$dob() {
        return dob;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$mobileNumber() {
        return mobileNumber;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$walletId() {
        return walletId;
    }

    @Override
    public void realmSet$dob(String dob) {
        this.dob = dob;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$mobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$walletId(String walletId) {
        this.walletId = walletId;
    }

}
