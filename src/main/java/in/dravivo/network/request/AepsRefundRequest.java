/*
 * Builds a refund body: an outer holder with one Request that carries an operation mode, a partner
 * id, actor and assistor details, and a ReferenceDetails pair of type and value. Request setters
 * return the Request itself so calls can chain, while ReferenceDetails uses plain void setters.
 * Request is an inner, non-static class, so each of its instances is tied to an enclosing
 * AepsRefundRequest.
 */
package in.dravivo.network.request;

public class AepsRefundRequest {

    private Request request;

    public AepsRefundRequest() {
    }

    /**
     * When no Request has been set, this returns a new empty one without storing it. Values set on
     * that object stay out of this holder until it is passed to setRequest, and two calls in a row
     * return two different objects.
     */
    public Request getRequest() {
        return this.request == null ? new Request() : this.request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Being non-static, this class is created from outside through a holder instance, as in
     * holder.new Request().
     */
    public class Request {


        private String operationMode;
        private String partnerId;
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private AepsRefundRequest.ReferenceDetails referenceDetails;

        public Request() {
        }

        public BasicActorAssistorDetails getActorDetails() {
            return this.actorDetails;
        }

        /**
         * Each setter here returns this, so a body can be filled in one chain such as
         * req.setOperationMode(m).setPartnerId(p).setActorDetails(a).
         */
        public AepsRefundRequest.Request setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
            return this;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return this.assistorDetails;
        }

        public AepsRefundRequest.Request setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
            return this;
        }

        public String getOperationMode() {
            return this.operationMode;
        }

        public AepsRefundRequest.Request setOperationMode(String operationMode) {
            this.operationMode = operationMode;
            return this;
        }

        public String getPartnerId() {
            return this.partnerId;
        }

        public AepsRefundRequest.Request setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public AepsRefundRequest.ReferenceDetails getReferenceDetails() {
            return this.referenceDetails;
        }

        public AepsRefundRequest.Request setReferenceDetails(AepsRefundRequest.ReferenceDetails referenceDetails) {
            this.referenceDetails = referenceDetails;
            return this;
        }
    }

    /**
     * Static, unlike Request, so it can be built without an enclosing holder.
     */
    public static class ReferenceDetails {
        private String referenceNoType;
        private String referenceNoValue;

        public ReferenceDetails() {
        }

        public String getReferenceNoType() {
            return this.referenceNoType;
        }

        public void setReferenceNoType(String referenceNoType) {
            this.referenceNoType = referenceNoType;
        }

        public String getReferenceNoValue() {
            return this.referenceNoValue;
        }

        public void setReferenceNoValue(String referenceNoValue) {
            this.referenceNoValue = referenceNoValue;
        }
    }
}
