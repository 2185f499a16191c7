/*
 * Builds the credential payload for a login call: the constructors fill a nested Request, and
 * toString renders the whole wrapper as JSON with Gson. The Request also implements Parcelable so
 * it can be passed between Android components, which needs its write and read orders to match.
 * handleType and authType start as MSISDN and MPIN and keep those values unless a constructor or
 * setter replaces them.
 */
package in.dravivo.network.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

public class LoginRequest {

    private Request request;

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
     * Sets all five fields, so a null handleType or authType argument replaces the default with
     * null.
     */
    public LoginRequest(String authValue, String handleType, String handleValue,
            String aesKey, String authType) {
        Request request = new Request();
        request.setAesKey(aesKey);
        request.setAuthType(authType);
        request.setAuthValue(authValue);
        request.setHandleType(handleType);
        request.setHandleValue(handleValue);
        this.setRequest(request);
    }

    /**
     * Leaves handleType and authType at their field defaults; for example, new LoginRequest(a, b,
     * c) yields handleType MSISDN and authType MPIN.
     */
    public LoginRequest(String authValue, String handleValue, String aesKey) {
        Request request = new Request();
        request.setAesKey(aesKey);
        request.setAuthValue(authValue);
        request.setHandleValue(handleValue);
        this.setRequest(request);
    }
    public static class Request implements Parcelable {

        private String handleValue;
        private String handleType = "MSISDN";
        private String authValue;
        private String aesKey;
        private String authType = "MPIN";

        public String getAesKey() {
            return aesKey;
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public Request() {

        }

        /**
         * Reads in the same order writeToParcel writes: authValue, handleType, handleValue,
         * aesKey, authType. Swapping any two on either side puts values into the wrong fields. The
         * values read replace the field defaults, and a null that was written comes back as null.
         */
        public Request(Parcel in) {
            authValue = in.readString();
            handleType = in.readString();
            handleValue = in.readString();
            aesKey = in.readString();
            authType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authValue);
            dest.writeString(handleType);
            dest.writeString(handleValue);
            dest.writeString(aesKey);
            dest.writeString(authType);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        public static final Creator<Request> CREATOR = new Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel in) {
                return new Request(in);
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };

        /**
         * authValue is set only when non-empty, so a null or empty argument leaves it null; aesKey
         * and handleValue are stored as given.
         */
        public Request(String authValue, String handleValue, String aesKey) {
            setAesKey(aesKey);
            if (!TextUtils.isEmpty(authValue)) {
                setAuthValue(authValue);
            }
            setHandleValue(handleValue);
        }
    }
}
