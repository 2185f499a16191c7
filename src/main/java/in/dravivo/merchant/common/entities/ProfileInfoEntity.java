/*
 * Stores one retailer profile as a Realm object: first and last name, last login time, shop name
 * and photo, agent photo, org code, and an agent balance summary kept as text. Plain getters read
 * through the realmGet$ accessors. The balance summary has a typed getter that parses the stored
 * text with Gson, and two setters, one taking a response object and one taking raw text. The
 * realmGet$/realmSet$ methods implement the Realm proxy interface by reading or writing the
 * backing fields of this instance.
 */
package in.dravivo.merchant.common.entities;

import android.text.TextUtils;

import com.google.gson.Gson;

import in.dravivo.network.response.BalanceSummaryResponse;

import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This managed class deals with the retailer information.
 */
public class ProfileInfoEntity extends RealmObject
        implements in_dravivo_merchant_common_entities_ProfileInfoEntityRealmProxyInterface {

    public String firstName;

    public String lastName;

    public String lastLoginTime;

    public String shopName;

    public String shopPhotoUrl;

    public String agentPhotoUrl;

    public String orgCode;

    /**
     * The balance summary is held as text rather than as a nested object, and
     * getAgentBalanceSummary turns it back into a BalanceSummaryResponse on every call.
     */
    private String agentBalanceSummary;

    public ProfileInfoEntity() {
        // The instanceof check is true only for the Realm-generated proxy subclass, so a plain new
        // ProfileInfoEntity skips this call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when the stored text is null or empty. Otherwise it parses the text as JSON
     * with a new Gson on each call, so the text must be JSON that maps onto
     * BalanceSummaryResponse.
     */
    public BalanceSummaryResponse getAgentBalanceSummary() {
        String temp = realmGet$agentBalanceSummary();
        if (!TextUtils.isEmpty(temp)) {
            Gson json = new Gson();
            return json.fromJson(temp, BalanceSummaryResponse.class);
        }
        else return null;
    }

    /**
     * A null argument leaves the stored value unchanged rather than clearing it. The stored value
     * is whatever toString returns, and getAgentBalanceSummary can read it back only if that text
     * is JSON.
     */
    public void setAgentBalanceSummary(BalanceSummaryResponse agentBalanceSummary) {
        if (agentBalanceSummary != null)
        this.realmSet$agentBalanceSummary(agentBalanceSummary.toString());
    }

    /**
     * Stores the text as given. A null or empty value is later reported as null by
     * getAgentBalanceSummary.
     */
    public void setAgentBalanceSummary(String agentBalanceSummary) {
        this.realmSet$agentBalanceSummary(agentBalanceSummary);
    }

    public String getAgentPhotoUrl() {
        return realmGet$agentPhotoUrl();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastLoginTime() {
        return realmGet$lastLoginTime();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getOrgCode() {
        return realmGet$orgCode();
    }

    public String getShopName() {
        return realmGet$shopName();
    }

    public String getShopPhotoUrl() {
        return realmGet$shopPhotoUrl();
    }

    @Override
    public String realmGet$agentBalanceSummary() {
        return agentBalanceSummary;
    }

    @Override
    public String realmGet$agentPhotoUrl() {
        return agentPhotoUrl;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$lastLoginTime() {
        return lastLoginTime;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$orgCode() {
        return orgCode;
    }

    @Override
    public String realmGet$shopName() {
        return shopName;
    }

    @Override
    public String realmGet$shopPhotoUrl() {
        return shopPhotoUrl;
    }

    @Override
    public void realmSet$agentBalanceSummary(String agentBalanceSummary) {
        this.agentBalanceSummary = agentBalanceSummary;
    }

    @Override
    public void realmSet$agentPhotoUrl(String agentPhotoUrl) {
        this.agentPhotoUrl = agentPhotoUrl;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$lastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$orgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    @Override
    public void realmSet$shopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void realmSet$shopPhotoUrl(String shopPhotoUrl) {
        this.shopPhotoUrl = shopPhotoUrl;
    }
}
