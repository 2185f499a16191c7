package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Starts the forgot-MPIN flow for a handle.
 */
public class ForgotAuthValueApiRequest extends BaseRequest implements Serializable {

    @SerializedName("request")
    private Request request;

    public ForgotAuthValueApiRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
