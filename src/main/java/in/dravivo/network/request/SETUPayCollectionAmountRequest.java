/*
 * Carries the request for paying a collected bill amount. The wrapper holds a single Request with
 * the agent's identity, the bill and partner ids, the amount and the wallet type, plus nested
 * payer, depositor and customer-attribute objects. displayData uses the DisplayData type of
 * SETUGetCollectionAmountResponse, so entries read from a get-amount response can be placed
 * straight into the pay request. The class has no constructor or serialization code of its own. A
 * caller builds each nested object with its setters and attaches them before the request is used.
 */
package in.dravivo.network.request;

import in.dravivo.network.response.SETUGetCollectionAmountResponse;

import java.util.ArrayList;

public class SETUPayCollectionAmountRequest {

    /**
     * Null until setRequest is called; no constructor creates it.
     */
    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Holds the payer's authType and authValue pair; being static, it can be created without an
     * outer instance.
     */
    public static class PayerDetails {

        public String authType;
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

    public static class Request {

        /**
         * Some fields here are public and others private, yet each has a getter and a setter, so
         * callers can reach the public ones either directly or through the accessors.
         */
        public String agentHandleValue;


        private String agentId;

        private String agentName;

        /**
         * Name/value pairs that describe the customer; the setter stores the given list itself
         * rather than a copy.
         */
        public ArrayList<CustomerAttributes> customerAttributes;


        /**
         * Reuses the response type's entries instead of a request-side class, so any change to
         * that response class also changes what this request holds.
         */
        private  ArrayList<SETUGetCollectionAmountResponse.DisplayData> displayData;

        public String platformBillId;

        private String shopName;

        public String partnerId;

        public DepositorDetails depositorDetails;

        public PayerDetails payerDetails;

        /**
         * Boxed Integer, so the amount stays null until it is set instead of defaulting to 0 as an
         * int would.
         */
        public Integer  transactionAmount;

        public String transactingWalletType;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public ArrayList<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public ArrayList<SETUGetCollectionAmountResponse.DisplayData> getDisplayData() {
            return displayData;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getPlatformBillId() {
            return platformBillId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Integer getTransactionAmount() {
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

        public void setCustomerAttributes(ArrayList<CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setDisplayData(ArrayList<SETUGetCollectionAmountResponse.DisplayData> displayData) {
            this.displayData = displayData;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setPlatformBillId(String platformBillId) {
            this.platformBillId = platformBillId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

    /**
     * Identifies the depositor by an id type and an id value, held as two plain strings.
     */
    public static class DepositorDetails {

        public String depositorIdType;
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
     * One customer attribute as a name and a value; a Request holds any number of these in
     * customerAttributes.
     */
    public static class CustomerAttributes {

        public String attributeName;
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

}
