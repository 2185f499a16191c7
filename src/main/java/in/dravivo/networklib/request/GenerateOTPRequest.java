/*
 * Gson writes {"request": {"handle_type": ..., "handle_value": ...}}, the same handle pair the
 * profile request sends. The payload is attached with setRequest after construction.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks for an OTP to be sent to a handle. The accessors follow the snake_case field names.
 */
public class GenerateOTPRequest extends BaseRequest implements Serializable {

    /**
     * Null until setRequest runs, and because Gson omits null fields by default, the body would
     * then have no "request" key.
     */
    @SerializedName("request")
    private Request request;

    public GenerateOTPRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The snake_case Java names have no effect on the JSON keys, which come only from the
     * SerializedName annotations.
     */
    public static class Request {

        @SerializedName("handle_type")
        private String handle_type;
        @SerializedName("handle_value")
        private String handle_value;

        public String getHandle_type() {
            return handle_type;
        }

        public String getHandle_value() {
            return handle_value;
        }

        public void setHandle_type(String handle_type) {
            this.handle_type = handle_type;
        }

        public void setHandle_value(String handle_value) {
            this.handle_value = handle_value;
        }
    }
}
