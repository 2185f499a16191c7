/*
 * Builds a PIN change body. The constructor creates the inner Request, copies the handle, current
 * value, new value and repeated new value into it, and stores it; toString then writes it as JSON
 * with a plain Gson. actorType, handleType and authType come from field defaults, not from the
 * constructor.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class ChangePINRequest {
    private Request request;

    public ChangePINRequest(String handleValue, String authValue, String newAuthValue, String reEnterNewAuthValue) {
        // Request is a non-static inner class, so this new Request() is bound to the
        // ChangePINRequest being constructed. Code outside this class needs an existing instance
        // to create one.
        Request request = new Request();
        request.setHandleValue(handleValue);
        request.setAuthValue(authValue);
        // The new value and its repeat are stored separately and not compared here; the order of
        // these setter calls has no effect.
        request.setReEnterNewAuthValue(reEnterNewAuthValue);
        request.setNewAuthValue(newAuthValue);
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
        // The hidden reference an inner class keeps to its outer instance is a synthetic field,
        // which Gson excludes. The output is therefore {"request":{...}} holding the Request's
        // non-null string fields.
        return new Gson().toJson(this);
    }

    public class Request {
        /**
         * Field initializers give every Request actorType "AGENT", handleType "MSISDN" and
         * authType "MPIN". These values appear in the JSON unless a setter replaces them or sets
         * them to null.
         */
        private String actorType = "AGENT";
        private String handleValue;
        private String handleType ="MSISDN";
        private String authType ="MPIN";
        private String authValue;
        private String newAuthValue;
        private String reEnterNewAuthValue;

        public String getActorType() {
            return actorType;
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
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

        public String getReEnterNewAuthValue() {
            return reEnterNewAuthValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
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

        public void setReEnterNewAuthValue(String reEnterNewAuthValue) {
            this.reEnterNewAuthValue = reEnterNewAuthValue;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
