/*
 * Builds the body that starts a wallet load: a Request holds agent and assistor credentials, a
 * client reference number, the operation and payment modes, the amount and date as strings, and a
 * list of Metadata entries. Each Metadata entry pairs a key with a Value holding name and shop
 * fields. The nested objects give the JSON shape
 * {"request":{"agent_details":{...},"assistor_details":{...},"metadata":[{"key":...,"value":{...}}],...}}.
 * toString renders the whole object, including fields inherited from BaseRequest, as JSON for
 * logging or inspection.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class InitiateWalletLoadRequest extends BaseRequest {

    /**
     * Public and also reachable through the getter and setter, so it can be changed either way;
     * both paths read and write the same field.
     */
    @Expose
    @SerializedName("request")
    public Request request;


    public InitiateWalletLoadRequest(Context mContext) {
        super(mContext);
    }

    /**
     * Only delegates to BaseRequest, so headers behave exactly as in the parent.
     */
    @Override
    public BaseRequest.Headers getHeaders() {
        return super.getHeaders();
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Also only delegates, so storing headers is unchanged from BaseRequest.
     */
    @Override
    public void setHeaders(BaseRequest.Headers headers) {
        super.setHeaders(headers);
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * The value side of a metadata entry: four name and shop strings serialized as first_name,
     * last_name, middle_name and shop_name.
     */
    public static class Value implements Serializable {

        @Expose
        @SerializedName("first_name")
        public String firstName;
        @Expose
        @SerializedName("last_name")
        public String lastName;
        @Expose
        @SerializedName("middle_name")
        public String middleName;
        @Expose
        @SerializedName("shop_name")
        public String shopName;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /**
     * One metadata entry, a string key plus a Value object; several entries can share a key, since
     * the list does not enforce uniqueness.
     */
    public static class Metadata implements Serializable {

        @Expose
        @SerializedName("key")
        public String key;
        @Expose
        @SerializedName("value")
        public Value value;

        public String getKey() {
            return key;
        }

        public Value getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(Value value) {
            this.value = value;
        }
    }

    /**
     * Identifies and authenticates the assistor with an auth type and value, a handle type and
     * value and an id, all strings under the same keys that AgentDetails uses.
     */
    public static class AssistorDetails implements Serializable {

        @Expose
        @SerializedName("auth_type")
        public String authType;
        @Expose
        @SerializedName("auth_value")
        public String authValue;
        @Expose
        @SerializedName("handle_type")
        public String handleType;
        @Expose
        @SerializedName("handle_value")
        public String handleValue;
        @Expose
        @SerializedName("id")
        public String id;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getId() {
            return id;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Has the same fields and JSON keys as AssistorDetails but is a separate type, so the two
     * cannot be swapped in Request without changing the field types.
     */
    public static class AgentDetails implements Serializable {

        @Expose
        @SerializedName("auth_type")
        public String authType;
        @Expose
        @SerializedName("auth_value")
        public String authValue;
        @Expose
        @SerializedName("handle_type")
        public String handleType;
        @Expose
        @SerializedName("handle_value")
        public String handleValue;
        @Expose
        @SerializedName("id")
        public String id;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getId() {
            return id;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Top-level body under "request"; every field is optional as far as this class goes, and a
     * default Gson drops null ones.
     */
    public static class Request implements Serializable {

        @Expose
        @SerializedName("agent_details")
        public AgentDetails agentDetails;
        @Expose
        @SerializedName("assistor_details")
        public AssistorDetails assistorDetails;
        /**
         * The caller supplies the client reference number; it is neither generated nor checked for
         * uniqueness here.
         */
        @Expose
        @SerializedName("client_ref_number")
        public String clientRefNumber;
        /**
         * Stored as given by setMetadata, so the caller's list and the request share entries; list
         * order is kept in the JSON.
         */
        @Expose
        @SerializedName("metadata")
        public List<Metadata> metadata;
        @Expose
        @SerializedName("operation_mode")
        public String operationMode;
        @Expose
        @SerializedName("payment_mode")
        public String paymentMode;
        /**
         * The amount is a string, so "100.50" is sent exactly as written and nothing here parses
         * or rounds it.
         */
        @Expose
        @SerializedName("transaction_amount")
        public String transactionAmount;
        /**
         * The date is a free string with no format enforced in this class.
         */
        @Expose
        @SerializedName("transaction_date")
        public String transactionDate;

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public List<Metadata> getMetadata() {
            return metadata;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setMetadata(List<Metadata> metadata) {
            this.metadata = metadata;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }
    }
}
