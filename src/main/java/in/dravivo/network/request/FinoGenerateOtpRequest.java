/*
 * Models the body of an OTP generation call. A wrapper holds one Request with an agent handle, a
 * partner id and a free-form partnerDetails map.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class FinoGenerateOtpRequest {

    private Request request;

    public FinoGenerateOtpRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose @SerializedName("agentHandleValue")
        private String agentHandleValue;

        /**
         * Gson writes the map as a JSON object, turning each Object key into its string form.
         * Values are written by their runtime types, so whatever is placed here, nested maps
         * included, goes into the payload as given.
         */
        @Expose @SerializedName("partnerDetails")
        private HashMap<Object, Object> partnerDetails;

        @Expose @SerializedName("partnerId")
        private String partnerId;


        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public HashMap<Object, Object> getPartnerDetails() {
            return partnerDetails;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPartnerDetails(HashMap<Object, Object> partnerDetails) {
            this.partnerDetails = partnerDetails;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }

}
