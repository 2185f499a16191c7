/*
 * Holds two status flags that Gson reads as Strings, each null when its key is missing.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class IsEkycCompletedResponse  extends BaseResponse {

    @SerializedName("is_ekyc_completed")
    private String is_ekyc_completed;

    public String getIs_ekyc_completed() {
        return is_ekyc_completed;
    }

    public String getIs_verified() {
        return is_verified;
    }

    /**
     * Declared after its getter, which Java allows; field order does not affect how Gson maps the
     * key.
     */
    @SerializedName("is_verified")
    private String is_verified;

    public void setIs_ekyc_completed(String is_ekyc_completed) {
        this.is_ekyc_completed = is_ekyc_completed;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }
}
