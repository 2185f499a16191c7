/*
 * Gson serializes this as {"request": {"pincode": ...}}. Because the pincode is a String, leading
 * zeros and the exact text entered are sent unchanged.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks whether onboarding is open for a pincode.
 */
public class OnboardingPermissionRequest extends BaseRequest implements Serializable {

    /**
     * Null after construction, and Gson omits a null field by default, so setRequest must be
     * called before sending.
     */
    @SerializedName("request")
    private Request request;

    public OnboardingPermissionRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @SerializedName("pincode")
        private String pincode;

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }
}
