/*
 * Describes a request to send an OTP, holding a key, a message template, a send-SMS flag and a
 * destination address inside a Request. Both classes implement Serializable, so the object can go
 * through Java serialization, and Gson maps it to JSON using the keys given in SerializedName.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenerateOtpRequest implements Serializable {
    /**
     * Created eagerly, so getRequest returns a usable object right after construction unless
     * setRequest is later given null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request implements Serializable {

        @SerializedName("otpKey")
        @Expose
        private String otpKey;
        @SerializedName("otpMessageTemplate")
        @Expose
        private String otpMessageTemplate;
        /**
         * Held as a String rather than a boolean, so it is sent as a JSON string, for example
         * "true" in quotes.
         */
        @SerializedName("sendSMS")
        @Expose
        private String sendSMS;
        @SerializedName("toAddress")
        @Expose
        private String toAddress;

        public String getOtpKey() {
            return otpKey;
        }

        public String getOtpMessageTemplate() {
            return otpMessageTemplate;
        }

        public String getSendSMS() {
            return sendSMS;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setOtpKey(String otpKey) {
            this.otpKey = otpKey;
        }

        public void setOtpMessageTemplate(String otpMessageTemplate) {
            this.otpMessageTemplate = otpMessageTemplate;
        }

        public void setSendSMS(String sendSMS) {
            this.sendSMS = sendSMS;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }
    }
}
