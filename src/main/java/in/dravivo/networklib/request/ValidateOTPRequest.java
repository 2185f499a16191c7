/*
 * Holds an OTP check: the outer BaseRequest carries a nested Request with a handle type, handle
 * value and OTP, and toString turns the whole object into JSON with Gson.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.Gson;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class ValidateOTPRequest extends BaseRequest implements Serializable {
    /**
     * Stays null until setRequest is called, and default Gson then leaves "request" out of the
     * JSON.
     */
    private Request request;

    public ValidateOTPRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    public static class Request {
        /**
         * These fields have no annotations, so Gson takes the keys from the field names; they are
         * already snake_case, and renaming a field changes the JSON.
         */
        public String handle_type;
        public String handle_value;
        public String otp;

        public String getHandle_type() {
            return handle_type;
        }

        public String getHandle_value() {
            return handle_value;
        }

        public String getOtp() {
            return otp;
        }

        public void setHandle_type(String handle_type) {
            this.handle_type = handle_type;
        }

        public void setHandle_value(String handle_value) {
            this.handle_value = handle_value;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }
    }
}
