/*
 * Holds the JSON body for a collection-amount query: a wrapper with one Request carrying the agent
 * handle, a partner ID and a nested depositor object. The constructor takes the Request, so
 * callers creating a wrapper supply the payload up front and can swap it later with setRequest. No
 * field has @SerializedName, so every JSON key is the Java field name exactly as written, and
 * every field carries @Expose.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class TvsCollectionAmountRequest {

    @Expose
    private Request request;

    public TvsCollectionAmountRequest(Request request) {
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
        private String agentHandleValue;
        @Expose
        private DepositorDetails depositorDetails;
        @Expose
        private String partnerId;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Nested inside Request rather than beside it, so it is referenced as
         * TvsCollectionAmountRequest.Request.DepositorDetails. It is a distinct type from the
         * depositor classes in the other request files, even where their field names overlap.
         */
        public static class DepositorDetails {
            @Expose
            private String depositorIdType;
            @Expose
            private String depositorIdValue;
            @Expose
            private String depositorType;

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public String getDepositorType() {
                return depositorType;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setDepositorType(String depositorType) {
                this.depositorType = depositorType;
            }
        }
    }
}
