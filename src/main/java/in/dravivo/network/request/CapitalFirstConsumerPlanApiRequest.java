/*
 * Gson data model with the same shape as CapitalFirstAmountRequest: a partner ID, an agent handle
 * and three depositor identity strings under one Request. toString serializes it as
 * {"request":{...}}. The only constructor takes the Request, so code cannot create an empty
 * wrapper, though setRequest can still replace the Request or set it to null.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapitalFirstConsumerPlanApiRequest {

    private Request request;

    /**
     * Stores the reference as given, without copying or a null check. Setter calls made later on
     * that Request still change what toString prints.
     */
    public CapitalFirstConsumerPlanApiRequest(Request request) {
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
        // A null request yields "{}". A request with only agentHandleValue "A1" yields
        // {"request":{"agentHandleValue":"A1"}}, since default Gson drops null fields.
        return new Gson().toJson(this);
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
