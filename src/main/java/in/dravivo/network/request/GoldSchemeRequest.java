/*
 * Assembles a request body of agent, channel, reference and session identifiers and renders it as
 * JSON through toString. The five-string constructor fills the nested Request directly, writing
 * its private fields from the enclosing class, and leaves simnumber and deviceid null for their
 * setters. toString uses a default Gson, which ignores @Expose and omits null fields, so those two
 * keys appear only once set.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldSchemeRequest {

    private Request request;

    /**
     * Parameters run orgCode, agentHandleValue, channelId, clientRefNumber, sessionToken, which
     * differs from the field order, so callers must match this signature. The local request
     * shadows the field and is stored only after every value is set.
     */
    public GoldSchemeRequest(String orgCode, String agentHandleValue, String channelId, String clientRefNumber, String sessionToken) {
        Request  request = new Request();
        request.orgCode = orgCode;
        request.agentHandleValue = agentHandleValue;
        request.channelId = channelId;
        request.clientRefNumber = clientRefNumber;
        request.sessionToken = sessionToken;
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
        // Creates a new Gson on each call. Output nests the fields under "request", e.g.
        // {"request":{"agentHandleValue":"A1",...}}, and a null request gives {}.
        return new Gson().toJson(this);
    }

    /**
     * Stores the given Request as is, so any field it leaves null stays out of the toString
     * output.
     */
    public GoldSchemeRequest(Request request) {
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
        /**
         * The five-string constructor never sets simnumber or deviceid; they are filled only
         * through their setters.
         */
        @Expose
        @SerializedName("simnumber")
        private String simnumber;
        @Expose
        @SerializedName("deviceid")
        private String deviceid;
        @Expose
        @SerializedName("orgCode")
        private String orgCode;
        @Expose
        @SerializedName("sessionToken")
        private String sessionToken;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getOrgCode() {
            return orgCode;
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

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setSimnumber(String simnumber) {
            this.simnumber = simnumber;
        }
    }
}
