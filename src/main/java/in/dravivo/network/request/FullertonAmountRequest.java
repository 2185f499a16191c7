/*
 * Describes a request that names an agent handle, a partner id and the depositor, nested under a
 * top-level "request" key. Callers build the Request and attach it through the constructor or
 * setRequest. The wrapper's toString then turns the whole tree into JSON. That JSON comes from a
 * fresh default Gson, which honours @SerializedName but ignores @Expose and omits null fields, so
 * unset values simply vanish from the output.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullertonAmountRequest {
    private Request request;

    /**
     * Leaves request null, so toString prints {} until setRequest is called.
     */
    public FullertonAmountRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // A new Gson per call keeps toString free of shared state. With only partnerId "P1" set,
        // the output is {"request":{"partnerId":"P1"}}.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public FullertonAmountRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;


        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }


        /**
         * Adds depositorType to the id type/value pair. It is its own class, separate from the
         * other depositor classes, so values must be copied field by field between them.
         */
        public static class DepositorDetails {

            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;

            @Expose
            @SerializedName("depositorType")
            private String depositorType;

            @Expose
            @SerializedName("depositorIdValue")
            private String depositorIdValue;

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorType() {
                return depositorType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorType(String depositorType) {
                this.depositorType = depositorType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }
        }
    }
}
