/*
 * Gson serializes this as {"auth_type": ..., "auth_value": ...}, storing both strings exactly as
 * passed. The setters let one instance be refilled, for example with a new value, before it is
 * sent.
 */
package in.dravivo.networklib.request;

import com.google.gson.annotations.SerializedName;

/**
 * How the customer authenticates an AEPS eKYC step, for example with an OTP.
 */
public class AuthDetailss {

    @SerializedName("auth_type")
    private String authType;
    @SerializedName("auth_value")
    private String authValue;

    public AuthDetailss(String authType, String authValue) {
        this.authType = authType;
        this.authValue = authValue;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAuthValue() {
        return authValue;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }
}
