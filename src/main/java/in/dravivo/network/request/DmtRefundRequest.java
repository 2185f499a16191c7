/*
 * Models a refund request as a wrapper around one Request, which groups actor handle details,
 * assistor handle details, an operation mode, a partner id, and a reference number given as a type
 * and value pair. The caller builds the Request and its nested objects through the no-argument
 * constructors and setters, then hands it to the wrapper's constructor. Every field carries
 * @Expose, and every field inside Request and its nested classes also names its JSON key with
 * @SerializedName, so Gson writes these keys whether or not it is set to require @Expose.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DmtRefundRequest {

    @Expose
    private Request request;

    /**
     * There is no no-argument constructor, so code building this wrapper must already have a
     * Request; a null argument is stored as given.
     */
    public DmtRefundRequest(Request request){
        this.request=request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Static nested classes, unlike the inner classes of the wallet and merchant requests, so each
     * can be created on its own, for example with new DmtRefundRequest.Request().
     */
    public static class Request {

        @Expose
        @SerializedName("actorDetails")
        private ActorDetails actorDetails;
        @Expose
        @SerializedName("assistorDetails")
        private AssistorDetails assistorDetails;
        @Expose
        @SerializedName("operationMode")
        private String operationMode;
        @Expose
        @SerializedName("partnerId")
        private String partnerId;
        /**
         * With Gson's default settings a null nested object, such as an unset referenceDetails, is
         * left out of the JSON rather than written as null.
         */
        @Expose
        @SerializedName("referenceDetails")
        private ReferenceDetails referenceDetails;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public ReferenceDetails getReferenceDetails() {
            return referenceDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setReferenceDetails(ReferenceDetails referenceDetails) {
            this.referenceDetails = referenceDetails;
        }

        /**
         * Unlike AssistorDetails, the actor side also carries an actorType; otherwise both are a
         * handle type and value pair of plain strings.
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

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

        }

        /**
         * Two plain strings; nothing here ties the type to the value, so the caller must set them
         * to match each other.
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

            public String getReferenceNoValue() {
                return referenceNoValue;
            }

            public void setReferenceNoType(String referenceNoType) {
                this.referenceNoType = referenceNoType;
            }

            public void setReferenceNoValue(String referenceNoValue) {
                this.referenceNoValue = referenceNoValue;
            }

        }

    }
}
