/*
 * Carries three strings, an actor type, a handle type and a handle value, inside a Request
 * wrapper, with no defaults or checks.
 */
package in.dravivo.network.request;

public class LoanConsentRequest {

    /**
     * The field is public as well as having accessors, so code may assign it either way; it stays
     * null until something does.
     */
    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    public static class Request {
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
