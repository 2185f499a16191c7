/*
 * Models the body for validating a customer KYC OTP. The outer object wraps one Request, and that
 * Request holds actor details, operation mode, OTP, OTP token, partner id and service code. Gson's
 * @SerializedName annotations fix the JSON keys, so the m-prefixed Java fields are written and
 * read under names such as request, actorDetails and otp.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class ValidateCustomerKycOtpRequest {

    @SerializedName("request")
    private Request mRequest;

    /**
     * Leaves mRequest null; setRequest or the one-argument constructor supplies it.
     */
    public ValidateCustomerKycOtpRequest() {
    }

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request request) {
        mRequest = request;
    }

    public ValidateCustomerKycOtpRequest(Request mRequest) {
        this.mRequest = mRequest;
    }

    public static class Request {
        @SerializedName("actorDetails")
        private ActorDetails mActorDetails;

        @SerializedName("operationMode")
        private String mOperationMode;

        @SerializedName("otp")
        private String mOtp;

        @SerializedName("otpToken")
        private String mOtpToken;

        @SerializedName("partnerId")
        private String mPartnerId;

        /**
         * No getter or setter exists for this field, so among the class's methods only the
         * six-argument constructor assigns it; Gson can still fill it from a serviceCode key when
         * reading JSON.
         */
        @SerializedName("serviceCode")
        private String serviceCode;

        /**
         * Leaves every field null so the setters or Gson can fill them one by one.
         */
        public Request() {
        }

        public Request(ActorDetails actorDetails, String operationMode, String otp, String otpToken, String partnerId, String serviceCode) {
            mActorDetails = actorDetails;
            mOperationMode = operationMode;
            mOtp = otp;
            mOtpToken = otpToken;
            mPartnerId = partnerId;
            this.serviceCode = serviceCode;
        }

        public ActorDetails getActorDetails() {
            return mActorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            mActorDetails = actorDetails;
        }

        public String getOperationMode() {
            return mOperationMode;
        }

        public void setOperationMode(String operationMode) {
            mOperationMode = operationMode;
        }

        public String getOtp() {
            return mOtp;
        }

        public void setOtp(String otp) {
            mOtp = otp;
        }

        public String getOtpToken() {
            return mOtpToken;
        }

        public void setOtpToken(String otpToken) {
            mOtpToken = otpToken;
        }

        public String getPartnerId() {
            return mPartnerId;
        }

        public void setPartnerId(String partnerId) {
            mPartnerId = partnerId;
        }
    }
}
