/*
 * Builds the payment body for Flipkart bills as a wrapper holding one Request. That Request
 * gathers the agent's identity both as flat strings and in AgentDetails, along with the collector,
 * the depositor's id, the payer's authentication, the wallet type, the amount, free-form
 * name/value attributes and the bills to pay. The bills reuse the Collection type from
 * FlipkartGetCollectionAmountResponse, so items read from that lookup can be placed straight into
 * collectionList. Every field, nested object and list starts null and must be built and attached
 * through its setter before the Request is passed to setRequest.
 */
package in.dravivo.network.request;

import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;

import java.util.ArrayList;

/**
 * Pays the selected Flipkart bills. The MPIN goes in payerDetails.
 */
public class FlipkartPayCollectionAmountRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Request keeps agentId, agentName and shopName as plain fields and also has an AgentDetails
     * with id, name and shopName. Nothing here keeps the two copies in step, so whoever fills it
     * decides what each holds.
     */
    public static class Request {

        private String agentId;
        private String agentHandleValue;
        private String agentName;
        private String shopName;
        private AgentDetails agentDetails;
        private CollectorDetails collectorDetails;
        private DepositorDetails depositorDetails;
        private PayerDetails payerDetails;
        private String transactingWalletType;
        /**
         * transactionAmount is a boxed Double, so an unset amount stays null instead of 0.0.
         * Nothing here computes it from collectionList, so the caller sets it separately.
         */
        private Double transactionAmount;
        /**
         * customerAttributes is a list of name/value pairs with no fixed set of names in this
         * code. The setter stores the list by reference, so later changes to the list passed in
         * show up in the request.
         */
        private ArrayList<CustomerAttributes> customerAttributes;
        /**
         * collectionList holds the response's own Collection objects, so a change to that class's
         * fields changes what this request carries too.
         */
        private ArrayList<FlipkartGetCollectionAmountResponse.Collection> collectionList;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getShopName() {
            return shopName;
        }

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public CollectorDetails getCollectorDetails() {
            return collectorDetails;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Double getTransactionAmount() {
            return transactionAmount;
        }

        public ArrayList<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public ArrayList<FlipkartGetCollectionAmountResponse.Collection> getCollectionList() {
            return collectionList;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setAgentDetails(AgentDetails agentDetails) {
            this.agentDetails = agentDetails;
        }

        public void setCollectorDetails(CollectorDetails collectorDetails) {
            this.collectorDetails = collectorDetails;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setCustomerAttributes(ArrayList<CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }

        public void setCollectionList(ArrayList<FlipkartGetCollectionAmountResponse.Collection> collectionList) {
            this.collectionList = collectionList;
        }
    }

    /**
     * AgentDetails keeps lat and lon as strings, so any formatting of the coordinates, such as the
     * number of decimals, is left to the caller.
     */
    public static class AgentDetails {

        private String id;
        private String name;
        private String mobile;
        private String shopName;
        private String lat;
        private String lon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }

    /**
     * CollectorDetails identifies the collector by id, name and mobile, each a string that stays
     * null until set.
     */
    public static class CollectorDetails {

        private String id;
        private String name;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Each CustomerAttributes is one name/value pair. Two entries with the same attributeName can
     * both sit in the list, since nothing here checks for duplicates.
     */
    public static class CustomerAttributes {

        private String attributeName;
        private String attributeValue;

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

    /**
     * DepositorDetails pairs an id type with its value. The two are separate strings, so nothing
     * here checks that the value fits the type.
     */
    public static class DepositorDetails {

        private String depositorIdType;
        private String depositorIdValue;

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
     * authType names how the payer is authenticated and authValue carries the matching value; both
     * are plain strings set independently.
     */
    public static class PayerDetails {

        private String authType;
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
