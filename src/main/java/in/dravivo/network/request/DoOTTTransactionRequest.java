/*
 * Describes the payload of an OTT transaction: a Request with a client reference, an order id, a
 * partner, wallet and amount strings, payer and payee details, and an array of label/value
 * MetaDatum entries. Every field carries @SerializedName with its own name plus @Expose. So JSON
 * keys stay the same if a Java field is renamed, and the fields are written whether or not Gson is
 * built to require @Expose. The outer class extends GenericResponse and adds one request field, so
 * Gson may also write fields it inherits from that class besides "request".
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.network.response.GenericResponse;

import java.io.Serializable;

public class DoOTTTransactionRequest extends GenericResponse {

    /**
     * The wrapper has no constructor that takes a Request, so callers create it empty and attach
     * the body with setRequest, and until then request is null.
     */
    @SerializedName("request")
    @Expose
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Implements Serializable on its own, so entries can go through Java serialization even though
     * Request does not implement Serializable.
     */
    public static class MetaDatum  implements Serializable{

        /**
         * These accessors are named after the fields, so getDataLabel maps straight to the
         * "dataLabel" key with no name/value renaming.
         */
        @SerializedName("dataLabel")
        @Expose
        private String dataLabel;
        @SerializedName("dataValue")
        @Expose
        private String dataValue;

        public String getDataLabel() {
            return dataLabel;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataLabel(String dataLabel) {
            this.dataLabel = dataLabel;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }

    /**
     * Names the receiving side by actorType plus a handleType/handleValue pair and has no auth
     * fields.
     */
    public static class PayeeDetails {

        @SerializedName("actorType")
        @Expose
        private String actorType;
        @SerializedName("handleType")
        @Expose
        private String handleType;
        @SerializedName("handleValue")
        @Expose
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }

    public static class PayerDetails {

        /**
         * The payer adds authType and authValue to the actor and handle fields it shares with
         * PayeeDetails.
         */
        @SerializedName("actorType")
        @Expose
        private String actorType;
        @SerializedName("authType")
        @Expose
        private String authType;
        @SerializedName("authValue")
        @Expose
        private String authValue;
        @SerializedName("handleType")
        @Expose
        private String handleType;
        @SerializedName("handleValue")
        @Expose
        private String handleValue;

        public String getActorType() {
            return actorType;
        }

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

        public void setActorType(String actorType) {
            this.actorType = actorType;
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
    }

    /**
     * Filled by the caller through setters only. No field has a default, so each unset field is
     * null and a default Gson drops it.
     */
    public static class Request {

        @SerializedName("clientRefNumber")
        @Expose
        private String clientRefNumber;
        @SerializedName("operationMode")
        @Expose
        private String operationMode;
        /**
         * Sent as given; if it is left null, a default Gson omits the "orderId" key rather than
         * writing null.
         */
        @SerializedName("orderId")
        @Expose
        private String orderId;
        @SerializedName("partnerId")
        @Expose
        private String partnerId;
        @SerializedName("payeeDetails")
        @Expose
        private PayeeDetails payeeDetails;
        @SerializedName("payerDetails")
        @Expose
        private PayerDetails payerDetails;
        @SerializedName("transactingWalletType")
        @Expose
        private String transactingWalletType;
        /**
         * The amount travels as a string, so "199" and "199.00" reach the server as different
         * text, and nothing here parses or rounds it.
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;
        @SerializedName("transactionSubType")
        @Expose
        private String transactionSubType;
        @SerializedName("transactionType")
        @Expose
        private String transactionType;
        /**
         * Starts as null, as it would by default, and Gson then omits "metaData". An empty array
         * set through setMetaData is written as [].
         */
        @SerializedName("metaData")
        @Expose
        private MetaDatum[] metaData = null;

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        /**
         * Returns the stored array itself, so writing into its elements changes what will be
         * serialized.
         */
        public MetaDatum[] getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayeeDetails getPayeeDetails() {
            return payeeDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionSubType() {
            return transactionSubType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        /**
         * Stores the caller's array reference. Passing null removes the key from default Gson
         * output.
         */
        public void setMetaData(MetaDatum[] metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(PayeeDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionSubType(String transactionSubType) {
            this.transactionSubType = transactionSubType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }
}
