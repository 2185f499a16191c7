/*
 * Gson writes the body as {"request": {"channel": ..., "org_type": ...}} beside BaseRequest's
 * members.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the home-screen banners of a channel and organisation type.
 */
public class BannerNotificationRequest extends BaseRequest implements Serializable {

    /**
     * The constructor leaves this null, so setRequest must be called with a filled Request before
     * sending. Otherwise Gson's default settings leave the "request" key out of the JSON.
     */
    @SerializedName("request")
    private Request request;

    public BannerNotificationRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Has only the implicit no-argument constructor and is filled through its setters; an unset
     * field is omitted from the JSON rather than sent as null.
     */
    public static class Request {

        @SerializedName("channel")
        private String channel;
        @SerializedName("org_type")
        private String orgType;

        public String getChannel() {
            return channel;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }
    }
}
