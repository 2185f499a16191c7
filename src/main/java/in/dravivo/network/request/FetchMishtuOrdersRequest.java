/*
 * Models a request body that pairs an actor with an assistor, wrapped under the JSON key request.
 * Each party is described by a type plus a handle type and a handle value. The class extends
 * GenericResponse, so Gson serialization also includes any non-transient instance fields declared
 * there. Fields carry only @SerializedName, which maps their m-prefixed Java names to plain keys.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

import in.dravivo.network.response.GenericResponse;

public class FetchMishtuOrdersRequest extends GenericResponse {

    @SerializedName("request")
    private Request mRequest;

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * Uses the same handleType and handleValue keys as ActorDetails and differs only in
     * assistorType versus actorType. The two shapes therefore cannot be swapped without changing
     * that key.
     */
    public static class AssistorDetails {

        @SerializedName("assistorType")
        private String mAssistorType;
        @SerializedName("handleType")
        private String mHandleType;
        @SerializedName("handleValue")
        private String mHandleValue;

        public String getAssistorType() {
            return mAssistorType;
        }

        public String getHandleType() {
            return mHandleType;
        }

        public String getHandleValue() {
            return mHandleValue;
        }

        public void setAssistorType(String mAssistorType) {
            this.mAssistorType = mAssistorType;
        }

        public void setHandleType(String mHandleType) {
            this.mHandleType = mHandleType;
        }

        public void setHandleValue(String mHandleValue) {
            this.mHandleValue = mHandleValue;
        }
    }

    public static class ActorDetails {

        @SerializedName("actorType")
        private String mActorType;
        @SerializedName("handleType")
        private String mHandleType;
        @SerializedName("handleValue")
        private String mHandleValue;

        public String getActorType() {
            return mActorType;
        }

        public String getHandleType() {
            return mHandleType;
        }

        public String getHandleValue() {
            return mHandleValue;
        }

        public void setActorType(String mActorType) {
            this.mActorType = mActorType;
        }

        public void setHandleType(String mHandleType) {
            this.mHandleType = mHandleType;
        }

        public void setHandleValue(String mHandleValue) {
            this.mHandleValue = mHandleValue;
        }
    }

    /**
     * Both parties sit side by side under actorDetails and assistorDetails. Either may be left
     * null, which Gson omits by default.
     */
    public static class Request {

        @SerializedName("actorDetails")
        private ActorDetails mActorDetails;
        @SerializedName("assistorDetails")
        private AssistorDetails mAssistorDetails;

        public ActorDetails getActorDetails() {
            return mActorDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return mAssistorDetails;
        }

        public void setActorDetails(ActorDetails mActorDetails) {
            this.mActorDetails = mActorDetails;
        }

        public void setAssistorDetails(AssistorDetails mAssistorDetails) {
            this.mAssistorDetails = mAssistorDetails;
        }
    }

}
