/*
 * Builds a device registration body from an OTP message and the device details of a
 * LoginRequest.Request, nests both in an inner Request, and renders it as JSON through toString.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class RegisterDeviceRequest {

    private Request request;

    public RegisterDeviceRequest(String otpMessage,  LoginRequest.Request request) {
        Request registerRequest = new Request();
        registerRequest.setOtpMessage(otpMessage);
        registerRequest.setDeviceDetails(request);
        setRequest(registerRequest);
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

    /**
     * A non-static inner class, so each instance needs an enclosing RegisterDeviceRequest, which
     * the outer constructor supplies implicitly.
     */
    public class Request {

        private LoginRequest.Request deviceDetails;
        /**
         * Gson reads fields, not accessors, so this value goes out under the key otpSMSMessage
         * even though its accessors are named getOtpMessage and setOtpMessage.
         */
        private String otpSMSMessage;
        private String otpType;

        public LoginRequest.Request getDeviceDetails() {
            return deviceDetails;
        }

        public String getOtpMessage() {
            return otpSMSMessage;
        }

        public String getOtpType() {
            return otpType;
        }

        public void setDeviceDetails(LoginRequest.Request deviceDetails) {
            this.deviceDetails = deviceDetails;
        }
        public void setOtpMessage(String otpSMSMessage) {
            this.otpSMSMessage = otpSMSMessage;
        }
        public void setOtpType(String otpType) {
            this.otpType = otpType;
        }

        /**
         * Setting otpType to an empty string makes "otpType":"" appear in the JSON; if it were
         * left null, the default Gson would drop the key.
         */
        public Request(){
            setOtpType("");
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
