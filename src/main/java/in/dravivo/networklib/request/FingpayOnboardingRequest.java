/*
 * Carries the onboarding payload for an agent: bank account details, the client's public IP,
 * partner and agent ids and a handle type and value. The caller fills an AgentDetails, wraps it in
 * a Request and attaches that with setRequest. When serialized this produces
 * {"request":{"agent_details":{...}}}. The @Expose marks on every nested field matter only if the
 * Gson that serializes this excludes fields without @Expose; a default Gson writes all
 * non-transient fields regardless. The constructor passes the Context to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class FingpayOnboardingRequest extends BaseRequest implements Serializable {
    /**
     * Named explicitly "request", so renaming the Java field keeps the JSON key.
     */
    @SerializedName("request")
    private Request request;

    public FingpayOnboardingRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Flat holder of agent and bank attributes, all strings with no validation; it is declared at
     * the top level of this class and referenced by Request.
     */
    public static class AgentDetails {
        @Expose
        @SerializedName("account_holder_name")
        private String accountHolderName;
        @Expose
        @SerializedName("agent_id")
        private String agentId;
        @Expose
        @SerializedName("bank_ifsc_code")
        private String bankIfscCode;
        /**
         * The caller must supply the public IP itself; nothing in this class looks it up.
         */
        @Expose
        @SerializedName("client_public_ip")
        private String clientPublicIp;
        /**
         * Account number, bank name, IFSC code and holder name are independent strings; their
         * consistency is not checked here.
         */
        @Expose
        @SerializedName("company_bank_account_number")
        private String companyBankAccountNumber;
        @Expose
        @SerializedName("company_bank_name")
        private String companyBankName;
        /**
         * The handle type and value identify the agent in this payload, inside agent_details
         * rather than at the top of the request.
         */
        @Expose
        @SerializedName("handle_type")
        private String handleType;
        @Expose
        @SerializedName("handle_value")
        private String handleValue;
        /**
         * Partner id and agent id are separate keys, partner_id and agent_id, and both are plain
         * strings.
         */
        @Expose
        @SerializedName("partner_id")
        private String partnerId;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getBankIfscCode() {
            return bankIfscCode;
        }

        public String getClientPublicIp() {
            return clientPublicIp;
        }

        public String getCompanyBankAccountNumber() {
            return companyBankAccountNumber;
        }

        public String getCompanyBankName() {
            return companyBankName;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setBankIfscCode(String bankIfscCode) {
            this.bankIfscCode = bankIfscCode;
        }

        public void setClientPublicIp(String clientPublicIp) {
            this.clientPublicIp = clientPublicIp;
        }

        public void setCompanyBankAccountNumber(String companyBankAccountNumber) {
            this.companyBankAccountNumber = companyBankAccountNumber;
        }

        public void setCompanyBankName(String companyBankName) {
            this.companyBankName = companyBankName;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }

    /**
     * Only wrapper around AgentDetails; a null agentDetails leaves the request body as an empty
     * object under a default Gson.
     */
    public static class Request {
        @Expose
        @SerializedName("agent_details")
        private AgentDetails agentDetails;

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }
    }
}
