/*
 * Gson serializes this as {"request": {"mobile_number": ...}} beside BaseRequest's members; the
 * Context goes only to the BaseRequest constructor.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the certificates issued to the agent with this mobile number.
 */
public class CertificateApiRequest extends BaseRequest implements Serializable {

    /**
     * Null until setRequest is called, and with Gson's defaults a null field is dropped from the
     * JSON, so the payload must be set before sending.
     */
    @SerializedName("request")
    private Request request;

    public CertificateApiRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @SerializedName("mobile_number")
        private String mobileNumber;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }
}
