/*
 * Builds a loan-details query for an agent. The two static helpers chain: createActorDetailsObject
 * turns a mobile number into an AGENT actor identified by MSISDN, and getRequestObject wraps that
 * actor with fixed partner and product codes. The caller still has to place the returned Request
 * into an AgentLoanDetailsRequest, through setRequest or the public field. toString then gives
 * JSON with the body under a "request" key.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class AgentLoanDetailsRequest {
    /**
     * Public, so direct assignment and setRequest both write the same slot.
     */
    public Request request;

    /**
     * Partner and product codes are hardcoded, so every Request built here carries the same pair.
     * A null details argument is stored as is.
     */
    public static Request getRequestObject(ActorDetails details) {
        Request request = new Request();
        request.setPartnerId("HAPPY_LOANS");
        request.setProductCode("LOCKDOWN_LOAN");
        request.setActorDetails(details);
        return request;
    }

    /**
     * The mobile number is not validated; null or empty values go straight into handleValue.
     */
    public static ActorDetails createActorDetailsObject(String mobileNumber) {
        ActorDetails actorDetails = new ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(mobileNumber);
        return actorDetails;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class Request {

        private ActorDetails actorDetails;
        private String partnerId;
        private String productCode;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
    }

    public static class ActorDetails {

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
