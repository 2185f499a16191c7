/*
 * Builds the request body for resetting an MPIN-type credential. The wrapper holds one nested
 * Request that carries the handle, the current auth value, the new value entered twice and a
 * poiValue. Either constructor fills a fresh Request and stores it. toString then turns the whole
 * wrapper into JSON through Gson, so the output is nested under a "request" key.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class ResetMPINRequest {

    /**
     * Set by either constructor, so it stays non-null unless setRequest is called with null.
     */
    private Request request;

    /**
     * Assigns all eight values, including actorType, handleType and authType, so the Request
     * defaults are replaced even when an argument is null.
     */
    public ResetMPINRequest(String actorType, String handleType, String handleValue, String authType, String authValue, String newAuthValue, String reEnterNewAuthValue, String poiValue) {
        Request request = new Request();
        request.setActorType(actorType);
        request.setHandleType(handleType);
        request.setHandleValue(handleValue);
        request.setAuthType(authType);
        request.setAuthValue(authValue);
        request.setNewAuthValue(newAuthValue);
        request.setReEnterNewAuthValue(reEnterNewAuthValue);
        request.setPoiValue(poiValue);
        this.request = request;
    }

    /**
     * Takes its arguments in a different order from the full constructor and never sets actorType
     * or handleType, so those keep "AGENT" and "MSISDN"; authType still comes from the argument.
     * For example, ("h", "p", "MPIN", "a", "n", "n") yields actorType "AGENT", handleType
     * "MSISDN", handleValue "h", poiValue "p" and authValue "a".
     */
    public ResetMPINRequest(String handleValue, String poiValue, String authType, String authValue, String newAuthValue, String reEnterNewAuthValue){
        Request request = new Request();
        request.setHandleValue(handleValue);
        request.setPoiValue(poiValue);
        request.setAuthType(authType);
        request.setAuthValue(authValue);
        request.setNewAuthValue(newAuthValue);
        request.setReEnterNewAuthValue(reEnterNewAuthValue);
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ResetMPINRequest; both
     * constructors create it from inside that instance.
     */
    public class Request {

        /**
         * These three defaults apply only when a constructor or caller leaves the field unset.
         */
        private String actorType = "AGENT";
        private String handleType = "MSISDN";
        private String handleValue;
        private String authType = "MPIN";
        private String authValue;
        private String newAuthValue;
        private String reEnterNewAuthValue;
        private String poiValue;
        /**
         * Neither constructor sets these two fields, so they stay null unless their setters are
         * called; with Gson's default settings, null fields are left out of the JSON.
         */
        private String agentHandleValue;
        private String functionSubCode;

        public String getActorType() {
            return actorType;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getFunctionSubCode() {
            return functionSubCode;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getNewAuthValue() {
            return newAuthValue;
        }

        public String getPoiValue() {
            return poiValue;
        }

        public String getReEnterNewAuthValue() {
            return reEnterNewAuthValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setFunctionSubCode(String functionSubCode) {
            this.functionSubCode = functionSubCode;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setNewAuthValue(String newAuthValue) {
            this.newAuthValue = newAuthValue;
        }

        public void setPoiValue(String poiValue) {
            this.poiValue = poiValue;
        }

        public void setReEnterNewAuthValue(String reEnterNewAuthValue) {
            this.reEnterNewAuthValue = reEnterNewAuthValue;
        }

        @Override
        public String toString() {
            // Serializes only this Request's fields, without the outer "request" key that the
            // wrapper's toString adds.
            return new Gson().toJson(this);
        }
    }
}
