/*
 * Wraps the eKYC payload in a nested Request so that Gson writes it under a "request" key as
 * {"request": {"partner_id", "txn_type", "agent_details", "auth_details"}}, beside whatever
 * members BaseRequest declares. The Context goes only to the BaseRequest constructor and is not
 * stored in this class.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

/**
 * One step (SEND, RESEND or VALIDATE) of the Fingpay AEPS eKYC OTP flow. The step also goes
 * in the function sub code header.
 */
public class AepsInitiateKycFingpayRequest extends BaseRequest implements Serializable {

    /**
     * Set by the constructor; setRequest replaces the whole payload rather than merging into it.
     */
    @SerializedName("request")
    private Request request;

    public AepsInitiateKycFingpayRequest(Request request, Context context) {
        super(context);
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Stores its fields exactly as given, with nothing checked or copied. A null argument to the
     * constructor or a setter becomes a missing key, because Gson's default settings leave null
     * fields out of the JSON.
     */
    public static class Request {

        @SerializedName("partner_id")
        private String partnerId;
        @SerializedName("txn_type")
        private String txnType;
        @SerializedName("agent_details")
        private AgentDetails agentDetails;
        @SerializedName("auth_details")
        private AuthDetailss authDetails;

        /**
         * Takes all four parts at once, unlike the payloads of the other requests, which start
         * empty and are filled through setters.
         */
        public Request(String partnerId, String txnType, AgentDetails agentDetails, AuthDetailss authDetails) {
            this.partnerId = partnerId;
            this.txnType = txnType;
            this.agentDetails = agentDetails;
            this.authDetails = authDetails;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTxnType() {
            return txnType;
        }

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public AuthDetailss getAuthDetails() {
            return authDetails;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }

        public void setAuthDetails(AuthDetailss authDetails) {
            this.authDetails = authDetails;
        }
    }
}
