/*
 * Holds the reply of getFpMerchantDetails as Gson-annotated string fields, which a Gson reader
 * fills directly from the JSON keys named in each @SerializedName. Fields inherited from
 * BaseResponse come from the same JSON object. Callers then read the values through the getters. A
 * key missing from the reply leaves its field null.
 */
package in.dravivo.networklib.core;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.io.Serializable;

public class GetMerchantDetailsResponse extends BaseResponse implements Serializable {

    @SerializedName("first_name")
    private String first_name;

    /**
     * Coordinates are kept as Strings. Gson's string adapter also accepts a JSON number and keeps
     * its text, so 12.5 becomes "12.5".
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("merchant_login_id")
    private String merchant_login_id;

    @SerializedName("merchant_pin")
    private String merchant_pin;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("secret_key")
    private String secret_key;

    @SerializedName("super_merchant_id")
    private String super_merchant_id;

    @SerializedName("super_merchant_login_id")
    private String super_merchant_login_id;

    @SerializedName("super_merchant_password")
    private String super_merchant_password;

    @SerializedName("longitude")
    private String longitude;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMerchant_login_id() {
        return merchant_login_id;
    }

    public String getMerchant_pin() {
        return merchant_pin;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    /**
     * Unlike the other accessors, the getter is getSecretKey while the setter is setSecret_key.
     * Gson uses neither and works on the field itself.
     */
    public String getSecretKey() {
        return secret_key;
    }

    public String getSuper_merchant_id() {
        return super_merchant_id;
    }

    public String getSuper_merchant_login_id() {
        return super_merchant_login_id;
    }

    public String getSuper_merchant_password() {
        return super_merchant_password;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchant_login_id(String merchant_login_id) {
        this.merchant_login_id = merchant_login_id;
    }

    public void setMerchant_pin(String merchant_pin) {
        this.merchant_pin = merchant_pin;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public void setSuper_merchant_id(String super_merchant_id) {
        this.super_merchant_id = super_merchant_id;
    }

    public void setSuper_merchant_login_id(String super_merchant_login_id) {
        this.super_merchant_login_id = super_merchant_login_id;
    }

    public void setSuper_merchant_password(String super_merchant_password) {
        this.super_merchant_password = super_merchant_password;
    }
}
