/*
 * Describes a collection payment body. A wrapper holds one Request, which nests a depositor, a
 * payer with an auth type and value, the customer attribute list, the amount and the agent fields.
 * Unlike the request classes that build their own Request, this wrapper starts with request null,
 * so callers must build a Request and pass it to setRequest before using getRequest. Most fields
 * are public and also have accessors, so they can be set either way.
 */
package in.dravivo.network.request;

import in.dravivo.network.response.BajajAutoGetCollectionAmountResponse;

import java.util.ArrayList;

public class BajajAutoPayCollectionAmountRequest {

    /**
     * Null until setRequest runs; because it is public, it can also be assigned directly.
     */
    public Request request;



    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * A plain holder; both fields are public and also have accessors.
     */
    public static class PayerDetails{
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

    /**
     * Identifies the depositor by an id type and value, both of which start null.
     */
    public static class DepositorDetails{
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

    public static class Request{

        public String agentHandleValue;
        public String transactingWalletType;
        public DepositorDetails depositorDetails;
        public PayerDetails payerDetails;
       /**
        * Reuses the element type from the collection amount response, so a list read from that
        * response can be passed in without conversion. The list is stored as given, not copied.
        */
       public ArrayList<BajajAutoGetCollectionAmountResponse.CustomerAttributes> customerAttributes;
        /**
         * A boxed Integer, so it can be null; unboxing a null value into an int throws
         * NullPointerException.
         */
        public Integer transactionAmount;
        /**
         * Unlike the fields above, the last four fields are private and can be reached only
         * through their accessors.
         */
        private String agentId;
        private String shopName;
        private String agentName;
        /**
         * Has a setter but no getter, so code outside this class cannot read it back.
         */
        private String lanNumber;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public ArrayList<BajajAutoGetCollectionAmountResponse.CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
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

        public void setCustomerAttributes(ArrayList<BajajAutoGetCollectionAmountResponse.CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setLanNumber(String lanNumber) {
            this.lanNumber = lanNumber;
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

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }


}
