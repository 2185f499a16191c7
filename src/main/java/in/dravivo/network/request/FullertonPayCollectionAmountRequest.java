/*
 * Describes a collection payment. The wrapper holds one Request carrying agent data, depositor
 * details, a fetch id, the amount, customer attributes, payer authentication and a list of bills.
 * The supporting types sit directly in the wrapper, not inside Request, so callers reach them as
 * FullertonPayCollectionAmountRequest.BillsList and so on. Every field is public and also has a
 * getter and setter, so values may be set either way. toString serializes the tree with a default
 * Gson, which uses the @SerializedName keys and drops null references but never primitives.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullertonPayCollectionAmountRequest {
    private Request request;

    /**
     * Without a Request, toString yields {}.
     */
    public FullertonPayCollectionAmountRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public FullertonPayCollectionAmountRequest(Request request) {
        this.request = request;
    }


    public static class Request {

        @Expose
        @SerializedName("agentId")
        public String agentId;

        @Expose
        @SerializedName("agentName")
        public String agentName;

        @Expose
        @SerializedName("shopName")
        public String shopName;

        @Expose
        @SerializedName("depositorDetails")
        public DepositorDetails depositorDetails;

        @Expose
        @SerializedName("agentHandleValue")
        public String agentHandleValue;

        @Expose
        @SerializedName("fetchId")
        public String fetchId;

        @Expose
        @SerializedName("transactingWalletType")
        public String transactingWalletType;

        /**
         * A primitive double defaults to 0.0 and is always written, so an amount that was never
         * set goes out as 0.0 instead of being omitted. Fractional values such as 1250.75 are
         * kept, within binary floating-point precision.
         */
        @Expose
        @SerializedName("transactionAmount")
        public double transactionAmount;

        /**
         * Serialized as a JSON array in list order. A null list is omitted, and an empty one is
         * written as [].
         */
        @Expose
        @SerializedName("customerAttributes")
        public List<CustomerAttributes> customerAttributes;

        @Expose
        @SerializedName("payerDetails")
        public PayerDetails payerDetails;

        /**
         * The Java name billsLists maps to the JSON key "billDetails", so match the wire format
         * against the key, not the field name.
         */
        @Expose
        @SerializedName("billDetails")
        public List<BillsList> billsLists;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public List<BillsList> getBillsLists() {
            return billsLists;
        }

        public List<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getFetchId() {
            return fetchId;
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

        public double getTransactionAmount() {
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

        public void setBillsLists(List<BillsList> billsLists) {
            this.billsLists = billsLists;
        }

        public void setCustomerAttributes(List<CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setFetchId(String fetchId) {
            this.fetchId = fetchId;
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

        public void setTransactionAmount(double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

    /**
     * Writes attributeName/attributeValue keys, whereas FinoTransactionApiRequest's
     * CustomerAttributes writes name/value, so the two cannot stand in for each other.
     */
    public static class CustomerAttributes {

        @Expose
        @SerializedName("attributeName")
        public String attributeName;

        @Expose
        @SerializedName("attributeValue")
        public String attributeValue;

        public String getAttributeName() {
            return attributeName;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }
    }

    public static class PayerDetails {

        @Expose
        @SerializedName("authType")
        public String authType;

        @Expose
        @SerializedName("authValue")
        public String authValue;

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

    /**
     * Holds only the id type and value, without the depositorType found in the other Fullerton
     * depositor classes.
     */
    public static class DepositorDetails {

        @Expose
        @SerializedName("depositorIdType")
        public String depositorIdType;

        @Expose
        @SerializedName("depositorIdValue")
        public String depositorIdValue;


        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }
    }

    /**
     * One bill line. Every numeric field is a primitive, so each is always present in the JSON,
     * defaulting to 0 or 0.0 when never set.
     */
    public static class BillsList {

        /**
         * A long, so the id is sent as a JSON number; a value parsed from "00123" goes out as 123.
         */
        @Expose
        @SerializedName("lanId")
        public long lanId;

        @Expose
        @SerializedName("customerName")
        public String customerName;

        /**
         * A plain String, so its format is whatever the caller supplies and no date parsing
         * happens.
         */
        @Expose
        @SerializedName("dueDate")
        public String dueDate;

        /**
         * txnAmount, maxAmount, emi and dueAmount are set independently; nothing here checks that
         * txnAmount stays within maxAmount or relates to dueAmount.
         */
        @Expose
        @SerializedName("txnAmount")
        public double txnAmount;

        @Expose
        @SerializedName("maxAmount")
        public double maxAmount;

        @Expose
        @SerializedName("emi")
        public double emi;

        @Expose
        @SerializedName("dueAmount")
        public double dueAmount;

        public String getCustomerName() {
            return customerName;
        }

        public double getDueAmount() {
            return dueAmount;
        }

        public String getDueDate() {
            return dueDate;
        }

        public double getEmi() {
            return emi;
        }

        public long getLanId() {
            return lanId;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public double getTxnAmount() {
            return txnAmount;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDueAmount(double dueAmount) {
            this.dueAmount = dueAmount;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setEmi(double emi) {
            this.emi = emi;
        }

        public void setLanId(long lanId) {
            this.lanId = lanId;
        }

        public void setMaxAmount(double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setTxnAmount(double txnAmount) {
            this.txnAmount = txnAmount;
        }
    }
}
