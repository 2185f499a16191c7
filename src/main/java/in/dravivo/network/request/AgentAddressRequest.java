/*
 * Wraps a Request that names an actor by type and handle (handle type plus value) together with an
 * address type, nested under a "request" key. Every field carries @Expose, so the whole tree still
 * serializes when Gson is built with excludeFieldsWithoutExposeAnnotation. A new field added
 * without @Expose would be left out of the JSON in that setup.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class AgentAddressRequest {

    @Expose
    private Request request;

    /**
     * Request has no explicit constructor; it is filled through setters before or after being
     * passed here.
     */
    public AgentAddressRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        private ActorDetails actorDetails;
        @Expose
        private String addressType;

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setActorDetails(ActorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        /**
         * This ActorDetails is nested inside Request and is a separate type from the same-named
         * classes in other request files. An object of one cannot be passed where another is
         * expected, even though the fields match.
         */
        public static class ActorDetails {

            @Expose
            private String actorType;
            @Expose
            private String handleType;
            @Expose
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
