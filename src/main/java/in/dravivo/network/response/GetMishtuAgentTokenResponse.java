/*
 * Holds a token response with an access token, a dashboard URL, an OTP flag, an agent identifier
 * and an expiry value. Each is read from the JSON key named in its @SerializedName, and all are
 * kept as strings.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMishtuAgentTokenResponse extends GenericResponse {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("dashboardUrl")
    @Expose
    private String dashboardUrl;

    /**
     * A String, not a Boolean, so callers must compare its text. Gson's string adapter reads a
     * JSON boolean true here as "true".
     */
    @SerializedName("isOtpRequired")
    @Expose
    private String isOtpRequired;

    @SerializedName("mishtuAgentId")
    @Expose
    private String mishtuAgentId;

    /**
     * The expiry is kept as unparsed text. Nothing in this class compares it with the current time
     * or refreshes the token.
     */
    @SerializedName("tokenExpiryDate")
    @Expose
    private String tokenExpiryDate;

    /* Getters */
    public String getAccessToken() {
        return accessToken;
    }

    public String getDashboardUrl() {
        return dashboardUrl;
    }

    public String getIsOtpRequired() {
        return isOtpRequired;
    }

    public String getMishtuAgentId() {
        return mishtuAgentId;
    }

    public String getTokenExpiryDate() {
        return tokenExpiryDate;
    }
    /* Getters */

    /* Setters */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDashboardUrl(String dashboardUrl) {
        this.dashboardUrl = dashboardUrl;
    }

    public void setIsOtpRequired(String isOtpRequired) {
        this.isOtpRequired = isOtpRequired;
    }

    public void setMishtuAgentId(String mishtuAgentId) {
        this.mishtuAgentId = mishtuAgentId;
    }

    public void setTokenExpiryDate(String tokenExpiryDate) {
        this.tokenExpiryDate = tokenExpiryDate;
    }
    /* Setters */
}
