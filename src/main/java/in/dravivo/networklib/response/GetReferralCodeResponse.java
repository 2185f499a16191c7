/*
 * Carries the referral-code reply: Gson fills four String fields from their annotated keys and
 * leaves a field null when its key is absent.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class GetReferralCodeResponse extends BaseResponse {


    /**
     * The field name is shorter than its key, and the getter and setter names follow the field,
     * not the JSON key.
     */
    @SerializedName("referral_code")
    private String refCode;

    @SerializedName("referral_url")
    private String refUrl;

    @SerializedName("referral_message")
    private String referralMessage;

    @SerializedName("user_id")
    private String userId;

    public String getRefCode() {
        return refCode;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getReferralMessage() {
        return referralMessage;
    }

    public String getUserId() {
        return userId;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setReferralMessage(String referralMessage) {
        this.referralMessage = referralMessage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
