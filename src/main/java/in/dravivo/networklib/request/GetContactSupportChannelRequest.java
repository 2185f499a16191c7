/*
 * Gson serializes this as {"request": {"contact_number": ...}} beside BaseRequest's members, with
 * the payload set after construction through setRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the support channels (numbers and addresses) for this contact number.
 */
public class GetContactSupportChannelRequest extends BaseRequest implements Serializable {

    /**
     * Left null by the constructor, so under Gson's default settings the "request" key is absent
     * from the JSON until setRequest supplies a value.
     */
    @SerializedName("request")
    private Request request;

    public GetContactSupportChannelRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @SerializedName("contact_number")
        private String contactNumber;

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }
    }
}
