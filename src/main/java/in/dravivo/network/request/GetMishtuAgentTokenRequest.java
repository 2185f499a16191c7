/*
 * Wraps a single actor triple of actor type, handle type and handle value in a request for a token
 * call. Callers fill ActorDetails, set it on a Request, then set that Request on the outer object.
 * Gson writes the nested keys given in SerializedName.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMishtuAgentTokenRequest {

    /**
     * Carries no SerializedName, so Gson writes it under its field name, request.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @SerializedName("actorDetails")
        @Expose
        private ActorDetails actorDetails;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }
    }

    /**
     * Declared beside Request, so callers refer to it as GetMishtuAgentTokenRequest.ActorDetails;
     * it is a separate type from the same-shaped classes in the other request files.
     */
    public static class ActorDetails {

        @SerializedName("actorType")
        @Expose
        private String actorType;
        @SerializedName("handleType")
        @Expose
        private String handleType;
        @SerializedName("handleValue")
        @Expose
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

    }

}
