/*
 * Builds a JSON payload with an outer object holding one Request, which carries seven string
 * fields and a DepositorDetails object; Gson maps each field to the key in its @SerializedName.
 * Callers create the nested objects, fill them through setters, and link them with
 * setDepositorDetails and then setRequest or the one-argument constructor before serializing. Both
 * toString methods return JSON rather than a readable dump. Under Gson's default settings, any
 * field left null is left out of that JSON.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyGoldCatlg {

    private Request request;

    public BuyGoldCatlg() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // A new Gson instance on each call ignores @Expose and writes every non-transient field,
        // so the output looks like {"request":{...}}; with no request set the result is {}.
        return new Gson().toJson(this);
    }

    public BuyGoldCatlg(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;

        @Expose
        @SerializedName("channelId")
        private String channelId;

        @Expose
        @SerializedName("clientRefNumber")
        private String clientRefNumber;

        @Expose
        @SerializedName("deviceid")
        private String deviceid;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        @Expose
        @SerializedName("sessionToken")
        private String sessionToken;

        @Expose
        @SerializedName("simnumber")
        private String simnumber;

        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getSimnumber() {
            return simnumber;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setSimnumber(String simnumber) {
            this.simnumber = simnumber;
        }

        @Override
        public String toString() {
            // Renders only the inner object, without the "request" wrapper that the outer toString
            // adds.
            return new Gson().toJson(this);
        }
    }

    /**
     * Declared beside Request rather than inside it, so it is referenced as
     * BuyGoldCatlg.DepositorDetails; Request holds one instance under the "depositorDetails" key,
     * and all three of its values are strings.
     */
    public static class DepositorDetails {

        @Expose
        @SerializedName("depositorIdType")
        private String depositorIdType;

        @Expose
        @SerializedName("depositorIdValue")
        private String depositorIdValue;

        @Expose
        @SerializedName("depositorType")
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
