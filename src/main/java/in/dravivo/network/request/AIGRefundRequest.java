/*
 * Builds the body of a refund request as nested objects: an outer wrapper that holds a Request,
 * which in turn holds an operation mode, a partner id, actor and assistor details, and a reference
 * number given as a type and a value. The wrapper and its ReferenceDetails start out already
 * created, so callers can fill nested fields through the getters without building the parent
 * objects first.
 */
package in.dravivo.network.request;

public class AIGRefundRequest {

    /**
     * Created eagerly, so getRequest returns a usable object unless setRequest has replaced it
     * with null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        private String operationMode;
        private String partnerId;
        /**
         * Actor and assistor details start as null and must be set explicitly.
         */
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * Created eagerly, like the outer request, so
         * getReferenceDetails().setReferenceNoType(...) works straight away.
         */
        private ReferenceDetails referenceDetails = new ReferenceDetails();

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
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

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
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

    }

    /**
     * Carries a reference number as a pair: the kind of number and its value.
     */
    public static class ReferenceDetails {
        private String referenceNoType;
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
