/*
 * Holds the agent handle, the partner and its id, and a list of name/value pairs that identify the
 * customer at that partner, all in one Request payload. Nothing is created up front: a caller
 * builds Request and its list, then passes Request to setRequest. Until then getRequest returns
 * null.
 */
package in.dravivo.network.request;

import java.util.ArrayList;

/**
 * Looks up the amount due at a Setu partner, by the partner's customer attributes.
 */
public class SETUGetCollectionAmountRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String agentHandleValue;
        private String partner;
        private String partnerId;
        /**
         * The list is stored by reference, so adding to it after setCustomerAttributes still
         * changes what this request holds. An unset list stays null, not empty.
         */
        private ArrayList<CustomerAttributes> customerAttributes;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getPartner() {
            return partner;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public ArrayList<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setCustomerAttributes(ArrayList<CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }
    }

    /**
     * One name/value pair. It is a sibling of Request rather than nested in it, so callers write
     * SETUGetCollectionAmountRequest.CustomerAttributes.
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
}
