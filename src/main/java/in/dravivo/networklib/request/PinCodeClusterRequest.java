/*
 * Gson writes the same body shape as OnboardingPermissionRequest, {"request": {"pincode": ...}},
 * with the pincode kept as text.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the cluster, office and place details of a pincode.
 */
public class PinCodeClusterRequest extends BaseRequest implements Serializable {

    /**
     * The constructor leaves this null, so setRequest must supply it; under Gson's default
     * settings a null field is not written.
     */
    @SerializedName("request")
    private Request request;

    public PinCodeClusterRequest(Context context) {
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
