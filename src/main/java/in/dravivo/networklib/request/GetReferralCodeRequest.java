/*
 * Asks for a referral code for the user identified by a handle type and value. These are held in a
 * nested Request that exists from construction. The constructor passes the Context to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

import in.dravivo.networklib.base.BaseRequest;

public class GetReferralCodeRequest extends BaseRequest {

    /**
     * Created eagerly, so getRequest() is non-null after construction and callers can fill it
     * directly.
     */
    private Request request = new Request();

    public GetReferralCodeRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing GetReferralCodeRequest
     * and is created from outside as outer.new Request(). The JSON keys are the field names
     * handle_type and handle_value.
     */
    public class Request {

        @Expose
        private String handle_type;
        @Expose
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
