/*
 * Shapes an agent registration request as a nested Request holding one ActorDetails. Each
 * @SerializedName maps an m-prefixed field to an unprefixed JSON key, for example mHandleValue
 * becomes handleValue. The class extends GenericResponse, so it also carries whatever members that
 * class declares.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

import in.dravivo.network.response.GenericResponse;

public class RegisterMishtuAgentRequest extends GenericResponse {
    /**
     * Written under the key request; the field name mRequest never appears in the JSON.
     */
    @SerializedName("request")
    private Request mRequest;

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request request) {
        mRequest = request;
    }

    /**
     * Holds the actor's type, its auth type and value, and its handle type and value, each written
     * as a JSON string.
     */
    public static class ActorDetails {

        @SerializedName("actorType")
        private String mActorType;

        @SerializedName("authType")
        private String mAuthType;

        @SerializedName("authValue")
        private String mAuthValue;

        @SerializedName("handleType")
        private String mHandleType;

        @SerializedName("handleValue")
        private String mHandleValue;

        public String getActorType() {
            return mActorType;
        }

        public String getAuthType(String s) {
            return mAuthType;
        }

        public String getAuthValue() {
            return mAuthValue;
        }

        public String getHandleType() {
            return mHandleType;
        }

        public String getHandleValue() {
            return mHandleValue;
        }

        public void setActorType(String actorType) {
            mActorType = actorType;
        }

        public void setAuthType(String authType) {
            mAuthType = authType;
        }

        public void setAuthValue(String authValue) {
            mAuthValue = authValue;
        }

        public void setHandleType(String handleType) {
            mHandleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            mHandleValue = handleValue;
        }
    }

    /**
     * Only wraps ActorDetails, so in the JSON the actor details sit at request.actorDetails.
     */
    public static class Request {

        @SerializedName("actorDetails")
        private ActorDetails mActorDetails;

        public ActorDetails getActorDetails() {
            return mActorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            mActorDetails = actorDetails;
        }
    }
}
