/*
 * Gson data model for a small request carrying a partner ID, an agent handle and three depositor
 * identity strings, all under one Request object. Callers build the Request with setters and wrap
 * it through the constructor or setRequest. toString then turns the wrapper into JSON shaped
 * {"request":{...}} with a default Gson, which leaves out null fields.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapitalFirstAmountRequest {
    private Request request;

    public CapitalFirstAmountRequest(){}

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call. With request null the output is "{}"; with only
        // partnerId set to "P1" it is {"request":{"partnerId":"P1"}}.
        return new Gson().toJson(this);
    }

    public CapitalFirstAmountRequest(Request request) {
        this.request = request;
    }


    public static class Request{
           @Expose
        @SerializedName("partnerId")
        private String partnerId;
           @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
           @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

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
         * Nested in Request, so it is a different type from the DepositorDetails of the other
         * request classes even where field names match. It holds only the three identity strings.
         */
        public static class DepositorDetails{

            @Expose
            @SerializedName("depositorType")
            private String depositorType;
            @Expose
            @SerializedName("depositorIdValue")
            private String depositorIdValue;
            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;
            public  String getDepositorIdType() {
                return depositorIdType;
            }

            public  String getDepositorIdValue() {
                return depositorIdValue;
            }

            public  String getDepositorType() {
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
