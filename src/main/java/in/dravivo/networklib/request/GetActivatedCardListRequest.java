/*
 * Requests the list of activated cards for an actor, described by an actor type and an actor
 * handle type and value inside ActorDetails, which sits in a Request attached with setRequest. The
 * result serializes as
 * {"request":{"actor_details":{"actor_handle_type":...,"actor_handle_value":...,"actor_type":...}}}.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class GetActivatedCardListRequest extends BaseRequest {

    @Expose
    private Request request;


    public GetActivatedCardListRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        /**
         * Serialized as "actor_details"; it can only be set through setActorDetails.
         */
        @SerializedName("actor_details")
        private ActorDetails actorDetails;

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public static class ActorDetails {

            /**
             * The Java names handleType and handleValue map to the keys "actor_handle_type" and
             * "actor_handle_value", so the getters and setters use the short names while the JSON
             * uses the prefixed ones.
             */
            @SerializedName("actor_handle_type")
            private String handleType;

            @SerializedName("actor_handle_value")
            private String handleValue;

            /**
             * Sent as "actor_type"; its allowed values are not checked here.
             */
            @SerializedName("actor_type")
            private String actorType;

            public String getHandleType() {
                return handleType;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }
    }
}
