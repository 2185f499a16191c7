/*
 * Describes a balance account management call as one Request. It holds an operation mode, a
 * partner id and three small groups: the assistor's handle, a reference number with its type, and
 * the actor's type and handle. The wrapper can only be created around a Request, and each group is
 * built with its default constructor and setters before being attached. Every @SerializedName
 * value equals its field name, so the JSON keys match the field names whether or not the
 * serializer honours @Expose.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManageBalanceAccountRequest {

    private Request request;

    /**
     * The only constructor, so the Request is normally built first; null is accepted and stored as
     * is.
     */
    public ManageBalanceAccountRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        /**
         * Each nested group stays null until set, and under default settings Gson leaves a null
         * member out of the JSON.
         */
        @Expose
        @SerializedName("assistorDetails")
        private AssistorDetails assistorDetails;
        @Expose
        @SerializedName("referenceDetails")
        private ReferenceDetails referenceDetails;
        @Expose
        @SerializedName("actorDetails")
        private ActorDetails actorDetails;
        /**
         * A free-form string; this class does not limit which modes are accepted.
         */
        @Expose
        @SerializedName("operationMode")
        private String operationMode;
        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public ReferenceDetails getReferenceDetails() {
            return referenceDetails;
        }

        public void setReferenceDetails(ReferenceDetails referenceDetails) {
            this.referenceDetails = referenceDetails;
        }

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Has the same handleType/handleValue pair as ActorDetails but no actorType. The two are
         * separate classes, so one cannot be passed where the other is expected.
         */
        public static class AssistorDetails {
            @Expose
            @SerializedName("handleType")
            private String handleType;
            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getHandleType() {
                return handleType;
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

        /**
         * Pairs a reference number with a string naming its kind; no format is checked.
         */
        public static class ReferenceDetails {
            @Expose
            @SerializedName("referenceNoType")
            private String referenceNoType;
            @Expose
            @SerializedName("referenceNoValue")
            private String referenceNoValue;

            public String getReferenceNoType() {
                return referenceNoType;
            }

            public void setReferenceNoType(String referenceNoType) {
                this.referenceNoType = referenceNoType;
            }

            public String getReferenceNoValue() {
                return referenceNoValue;
            }

            public void setReferenceNoValue(String referenceNoValue) {
                this.referenceNoValue = referenceNoValue;
            }
        }

        /**
         * Adds actorType to the handle pair; all three are plain strings sent as set.
         */
        public static class ActorDetails {
            @Expose
            @SerializedName("actorType")
            private String actorType;
            @Expose
            @SerializedName("handleType")
            private String handleType;
            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getActorType() {
                return actorType;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public String getHandleType() {
                return handleType;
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
