/*
 * Models the JSON body of a pay-collection call as a tree of objects that Gson can write. A
 * wrapper holds one Request under the key "request". That Request holds agent, shop, amount and
 * wallet strings plus three nested objects: customer, depositor and payer details. Callers build
 * the tree bottom-up with the setters, then hand the wrapper to Gson, and the getters read the
 * same types back after deserialization. Every field carries @Expose, so all of them survive a
 * Gson instance built with excludeFieldsWithoutExposeAnnotation, and @SerializedName fixes each
 * JSON key independently of the Java name.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TataCapitalPayCollectionRequest {
    /**
     * Null until setRequest is called, and Gson's default settings leave null fields out of the
     * output, so a wrapper with no Request serializes as {}.
     */
    @Expose
    @SerializedName("request")
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The payload placed under "request". Every member is a plain string except the three detail
     * objects, which are written as nested JSON objects rather than flattened into this level.
     */
    public static class Request {
        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
        @Expose
        @SerializedName("agentId")
        private String agentId;
        @Expose
        @SerializedName("agentName")
        private String agentName;
        @Expose
        @SerializedName("customerDetails")
        private CustomerDetails customerDetails;
        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;
        @Expose
        @SerializedName("payerDetails")
        private PayerDetails payerDetails;
        @Expose
        @SerializedName("shopName")
        private String shopName;
        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;
        /**
         * Kept as a String, so the JSON value is quoted text (for example "250.00"). Whatever
         * format the caller sets goes out unchanged, with no numeric conversion or rounding by
         * Gson.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

    /**
     * Account and dues data for the customer being paid for. All values, including the amounts and
     * the date, travel as strings in whatever format the caller supplies.
     */
    public static class CustomerDetails {
        @Expose
        @SerializedName("BATCH-ID")
        private String batchId;
        @Expose
        @SerializedName("contractNo")
        private String contractNo;
        @Expose
        @SerializedName("customerName")
        private String customerName;
        @Expose
        @SerializedName("odAmount")
        private String odAmount;
        @Expose
        @SerializedName("odCharges")
        private String odCharges;
        @Expose
        @SerializedName("odNumber")
        private String odNumber;
        @Expose
        @SerializedName("productCode")
        private String productCode;
        @Expose
        @SerializedName("sourceSystem")
        private String sourceSystem;
        @Expose
        @SerializedName("subProductCode")
        private String subProductCode;
        /**
         * An unparsed string. No date formatting or validation happens here, so the caller owns
         * the format.
         */
        @Expose
        @SerializedName("txnDate")
        private String txnDate;

        public String getBatchId() {
            return batchId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getOdAmount() {
            return odAmount;
        }

        public String getOdCharges() {
            return odCharges;
        }

        public String getOdNumber() {
            return odNumber;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getSourceSystem() {
            return sourceSystem;
        }

        public String getSubProductCode() {
            return subProductCode;
        }

        public String getTxnDate() {
            return txnDate;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setOdAmount(String odAmount) {
            this.odAmount = odAmount;
        }

        public void setOdCharges(String odCharges) {
            this.odCharges = odCharges;
        }

        public void setOdNumber(String odNumber) {
            this.odNumber = odNumber;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setSourceSystem(String sourceSystem) {
            this.sourceSystem = sourceSystem;
        }

        public void setSubProductCode(String subProductCode) {
            this.subProductCode = subProductCode;
        }

        public void setTxnDate(String txnDate) {
            this.txnDate = txnDate;
        }
    }

    /**
     * Identity of the person depositing the money, sent as four string keys under
     * "depositorDetails". The ID type and ID value are separate fields that the caller sets one by
     * one.
     */
    public static class DepositorDetails {
        @Expose
        @SerializedName("depositorFullName")
        private String depositorFullName;
        @Expose
        @SerializedName("depositorIdType")
        private String depositorIdType;
        @Expose
        @SerializedName("depositorIdValue")
        private String depositorIdValue;
        @Expose
        @SerializedName("depositorPanNumber")
        private String depositorPanNumber;

        public String getDepositorFullName() {
            return depositorFullName;
        }

        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public String getDepositorPanNumber() {
            return depositorPanNumber;
        }

        public void setDepositorFullName(String depositorFullName) {
            this.depositorFullName = depositorFullName;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }

        public void setDepositorPanNumber(String depositorPanNumber) {
            this.depositorPanNumber = depositorPanNumber;
        }
    }

    /**
     * Authentication pair for the payer, written as {"authType": ..., "authValue": ...} under
     * "payerDetails". Either one left null drops out of default Gson output.
     */
    public static class PayerDetails {
        @Expose
        @SerializedName("authType")
        private String authType;
        @Expose
        @SerializedName("authValue")
        private String authValue;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }
}
