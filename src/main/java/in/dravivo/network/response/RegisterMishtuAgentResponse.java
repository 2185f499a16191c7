/*
 * Carries an agent-registration reply as plain strings with getters and setters: an access token,
 * its expiry date, a dashboard URL and an agent id.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterMishtuAgentResponse extends GenericResponse {

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getDashboardUrl() {
        return dashboardUrl;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public void setDashboardUrl(String dashboardUrl) {
        this.dashboardUrl = dashboardUrl;
    }

    @SerializedName("accessToken")
    private String mAccessToken;

    public String getTokenExpiryDate() {
        return mTokenExpiryDate;
    }

    public void setTokenExpiryDate(String mTokenExpiryDate) {
        this.mTokenExpiryDate = mTokenExpiryDate;
    }

    @SerializedName("tokenExpiryDate")
    private String mTokenExpiryDate;

    @Expose
    @SerializedName("dashboardUrl")
    private String dashboardUrl;

    public String getMishtuAgentId() {
        return mMishtuAgentId;
    }

    public void setMishtuAgentId(String mMishtuAgentId) {
        this.mMishtuAgentId = mMishtuAgentId;
    }

    @SerializedName("mishtuAgentId")
    private String mMishtuAgentId;

}
