/*
 * Describes a status-enquiry request body as a wrapper around one nested Request. The Request
 * holds actor, assistor and reference sub-objects plus two plain strings. Callers build the nested
 * objects through setters, attach them to a Request, and pass that Request to the wrapper's
 * constructor or setRequest. Each field's @SerializedName repeats its own name, so the JSON keys
 * stay fixed even if a Java field is renamed. @Expose matters only to a Gson built to exclude
 * fields without it.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayAfterTxnStatusEnquiryRequest {

    private Request request;

    /**
     * Keeps the given reference, so later setter calls on that Request show up through this
     * wrapper; null is accepted.
     */
    public RazorPayAfterTxnStatusEnquiryRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Any sub-object or string left unset stays null; whether it is written as null or omitted
     * depends on the Gson settings in use.
     */
    public static class Request {

        @Expose
        @SerializedName("actorDetails")
        private ActorDetails actorDetails;

        @Expose
        @SerializedName("assistorDetails")
        private AssistorDetails assistorDetails;

        @Expose
        @SerializedName("referenceDetails")
        private ReferenceDetails referenceDetails;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        @Expose
        @SerializedName("operationMode")
        private String operationMode;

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
         * Has the same handle pair as ActorDetails but no actorType, and is a separate class, so
         * one cannot be passed where the other is expected.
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
         * Pairs a reference kind with its value as two plain strings; nothing checks that they
         * match.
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


        /**
         * A separate type from RazorPayCashinMethodRequest.Request.ActorDetails despite the same
         * three keys, so instances cannot be shared between the two requests.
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
    }
}
