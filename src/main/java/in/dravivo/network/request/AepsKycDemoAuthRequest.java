/*
 * Holds a demo-auth KYC request body with a reference number, partner ID and assistor details
 * (actor type, handle type and handle value). No field has a Gson annotation, so each JSON key is
 * the Java field name as written.
 */
package in.dravivo.network.request;

public class AepsKycDemoAuthRequest {

    private Request request;

    public AepsKycDemoAuthRequest(Request request) {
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
        // Request does not override toString, so this prints Object's default class name and hash
        // code for it, not its field values.
        return "ClassPojo [request = " + request + "]";
    }

    /**
     * Inside Request, the simple name AssistorDetails resolves to the nested class below. Any
     * same-named top-level class in the package is not used here.
     */
    public static class Request {
        private String dravivoRefNumber;

        private String partnerId;

        private AssistorDetails assistorDetails;

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public String getDravivoRefNumber() {
            return dravivoRefNumber;
        }

        public void setDravivoRefNumber(String dravivoRefNumber) {
            this.dravivoRefNumber = dravivoRefNumber;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Serialized with the keys "actorType", "handleValue" and "handleType", taken straight
         * from the field names.
         */
        public static class AssistorDetails {
            private String actorType;

            private String handleValue;

            private String handleType;

            public String getActorType() {
                return actorType;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

            public String getHandleType() {
                return handleType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }
        }

    }
}
