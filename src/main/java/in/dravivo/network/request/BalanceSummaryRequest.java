/*
 * Builds a balance summary body shaped as request, then actorDetails, which holds the partner id,
 * actor type and handle fields. The constructor is the only shown place that builds the nested
 * objects, so a new instance already has both levels filled. toString returns the Gson JSON of the
 * whole object.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class BalanceSummaryRequest {
    private Request request;

    /**
     * A non-static inner class, so each instance needs an enclosing BalanceSummaryRequest; the
     * constructor supplies one implicitly.
     */
    public class ActorDetails {
        private String partnerId;
        private String actorType;
        private String handleType;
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

        public String getPartnerId() {
            return partnerId;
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

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        @Override
        public String toString() {
            // Uses a fresh default Gson, which leaves out null fields, so unset values do not
            // appear in the string.
            return (new Gson()).toJson(this);
        }
    }

    public class Request {
        private ActorDetails actorDetails;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

    }

    public BalanceSummaryRequest (String partnerId, String actorType, String handleType, String handleValue) {
        Request request = new Request();
        ActorDetails actorDetails = new ActorDetails();
        actorDetails.setPartnerId(partnerId);
        actorDetails.setActorType(actorType);
        actorDetails.setHandleType(handleType);
        actorDetails.setHandleValue(handleValue);
        request.setActorDetails(actorDetails);

        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Replaces the Request built by the constructor; passing null makes getRequest return null.
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString () {
        return (new Gson()).toJson(this);
    }
}
