/*
 * Gson writes {"request": {"partner_id": ..., "corporate_code": ...}}. The payload is attached
 * with setRequest, because the constructor only passes the Context on to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks whether the agent of a corporate has completed eKYC with a partner. The accessors
 * follow the snake_case field names.
 */
public class IsEkycCompletedRequest extends BaseRequest implements Serializable {

    /**
     * Null until set, so with Gson's defaults a request sent now would carry no "request" member.
     */
    @SerializedName("request")
    private Request request;

    public IsEkycCompletedRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Both values are plain strings sent as given; nothing here checks that they are present or
     * well formed.
     */
    public static class Request {

        @SerializedName("partner_id")
        private String partner_id;
        @SerializedName("corporate_code")
        private String corporate_code;

        public String getPartner_id() {
            return partner_id;
        }

        public String getCorporate_code() {
            return corporate_code;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public void setCorporate_code(String corporate_code) {
            this.corporate_code = corporate_code;
        }
    }
}
