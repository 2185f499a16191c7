/*
 * Response model for agent onboarding whose payload sits in a nested ActivationDetails object.
 * That object holds the agent id and the onboarding status, both as strings, each with a getter
 * and setter.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class FingpayOnboardingResponse extends BaseResponse {
    private ActivationDetails activation_details;

    public static class ActivationDetails {
        @SerializedName("agent_id")
        private String agentId;

        @SerializedName("fingpay_onboarded_status")
        private String fingpayOnboardedStatus;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getFingpayOnboardedStatus() {
            return fingpayOnboardedStatus;
        }

        public void setFingpayOnboardedStatus(String fingpayOnboardedStatus) {
            this.fingpayOnboardedStatus = fingpayOnboardedStatus;
        }
    }

    public ActivationDetails getActivation_details() {
        return activation_details;
    }

    public void setActivation_details(ActivationDetails activation_details) {
        this.activation_details = activation_details;
    }
}
