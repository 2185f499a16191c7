/*
 * Wraps an OTP key and an OTP value under request for an OTP validation call. Both classes are
 * Serializable, so the object can also be passed as a Java-serialized value.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateOtpRequest implements Serializable {

    private ValidateOtpRequest.Request request = new ValidateOtpRequest.Request();

    public ValidateOtpRequest.Request getRequest() {
        return request;
    }

    public void setRequest(ValidateOtpRequest.Request request) {
        this.request = request;
    }


    public static class Request implements Serializable {

        @SerializedName("otpKey")
        @Expose
        private String otpKey;
        @SerializedName("otpSMSMessage")
        @Expose
        private String otpSMSMessage;

        public String getOtpKey() {
            return otpKey;
        }

        /**
         * The OTP value is kept in otpSMSMessage, so its JSON key is otpSMSMessage even though the
         * accessors are named OtpValue.
         */
        public String getOtpValue() {
            return otpSMSMessage;
        }

        public void setOtpKey(String otpKey) {
            this.otpKey = otpKey;
        }

        public void setOtpValue(String otpSMSMessage) {
            this.otpSMSMessage = otpSMSMessage;
        }
    }
}
