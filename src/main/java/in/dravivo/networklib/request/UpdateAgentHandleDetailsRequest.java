/*
 * Wraps an agent handle update: the constructor takes the Context and a prepared Request, which
 * holds the actor's handle details, the new handle value, a poiIdentifier and an update request
 * id. Gson serializes these fields under their snake_case keys.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class UpdateAgentHandleDetailsRequest extends BaseRequest {

    @Expose
    private UpdateAgentHandleDetailsRequest.Request request;


    /**
     * Assigns the Request right after super(context), so the body is set from construction onward;
     * setRequest can replace it later.
     */
    public UpdateAgentHandleDetailsRequest(Context context, UpdateAgentHandleDetailsRequest.Request request) {
        super(context);
        this.request = request;
    }

    public UpdateAgentHandleDetailsRequest.Request getRequest() {
        return request;
    }

    public void setRequest(UpdateAgentHandleDetailsRequest.Request request) {
        this.request = request;
    }

    /**
     * Write-only from outside: there are no getters, so the values are read back only by
     * reflection, as Gson does when it serializes the fields under their snake_case keys.
     */
    public static class Request {
        @SerializedName("actor_details")
        private ActorDetails actorDetails;

        @SerializedName("new_handle_value")
        private String newHandleValue;

        @SerializedName("poi_identifier")
        private String poiIdentifier;

        @SerializedName("update_request_id")
        private String updateRequestId;

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setNewHandleValue(String newHandleValue) {
            this.newHandleValue = newHandleValue;
        }

        public void setPoiIdentifier(String poiIdentifier) {
            this.poiIdentifier = poiIdentifier;
        }

        public void setUpdateRequestId(String updateRequestId) {
            this.updateRequestId = updateRequestId;
        }
    }

}
