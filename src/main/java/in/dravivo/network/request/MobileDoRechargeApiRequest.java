/*
 * Holds the body of a mobile recharge call as plain data. An outer wrapper carries one Request,
 * and that Request carries scalar fields plus three nested groups for depositor, payer and payment
 * details. Callers fill the objects through no-argument constructors and setters, then hand the
 * wrapper to Gson, which turns the field tree into JSON. No method here checks or changes a value:
 * each getter returns what its setter last stored, or null if nothing was set.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDoRechargeApiRequest {

    private Request request;

    /**
     * Stores the given Request reference as is, so setter calls made on it later still appear when
     * the wrapper is serialized. If null is passed, a default Gson, which omits null fields,
     * writes the wrapper as {}.
     */
    public MobileDoRechargeApiRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("agentHandleValue")
        private String agentHandleValue;
        private String agentId;
        private String agentName;
        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;
        @Expose
        @SerializedName("payerDetails")
        private PayerDetails payerDetails;
        @Expose
        @SerializedName("paymentDetails")
        private PaymentDetails paymentDetails;
        private String shopName;
        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;
        /**
         * The amount is kept as a String, so its exact text, such as decimals or leading zeros, is
         * sent as the caller wrote it. PaymentDetails has its own transactionAmount that must be
         * set separately, because nothing here copies one value into the other.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;


        /**
         * Leaves every field null. Nothing has to be set before serialization, and with a default
         * Gson any unset field is simply absent from the output.
         */
        public Request() {
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public PaymentDetails getPaymentDetails() {
            return paymentDetails;
        }

        public void setPaymentDetails(PaymentDetails paymentDetails) {
            this.paymentDetails = paymentDetails;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        /**
         * Groups the payment target under the key paymentDetails. Every value except
         * isSpecialRecharge is a free-form String that is sent without any parsing.
         */
        public static class PaymentDetails {

            @Expose
            @SerializedName("billerId")
            private String billerId;
            @Expose
            @SerializedName("category")
            private String category;
            @Expose
            @SerializedName("handleDisplayName")
            private String handleDisplayName;
            @Expose
            @SerializedName("handleValue")
            private String handleValue;
            /**
             * isPostpaid is a String while isSpecialRecharge is a Boolean. Gson therefore writes
             * the first as a quoted value such as "true", and the second as a bare true or false,
             * or leaves it out when it is null.
             */
            @Expose
            @SerializedName("isPostpaid")
            private String isPostpaid;
            @Expose
            @SerializedName("isSpecialRecharge")
            private Boolean isSpecialRecharge;
            @Expose
            @SerializedName("transactionAmount")
            private String transactionAmount;

            public PaymentDetails() {
            }

            public String getBillerId() {
                return billerId;
            }

            public void setBillerId(String billerId) {
                this.billerId = billerId;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getHandleDisplayName() {
                return handleDisplayName;
            }

            public void setHandleDisplayName(String handleDisplayName) {
                this.handleDisplayName = handleDisplayName;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }

            public String getIsPostpaid() {
                return isPostpaid;
            }

            public void setIsPostpaid(String isPostpaid) {
                this.isPostpaid = isPostpaid;
            }

            public Boolean getIsSpecialRecharge() {
                return isSpecialRecharge;
            }

            public void setIsSpecialRecharge(Boolean isSpecialRecharge) {
                this.isSpecialRecharge = isSpecialRecharge;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public void setTransactionAmount(String transactionAmount) {
                this.transactionAmount = transactionAmount;
            }
        }

        /**
         * Holds two strings, authType and authValue, sent under payerDetails. Neither is checked
         * here or tied to the other.
         */
        public static class PayerDetails {

            @Expose
            @SerializedName("authType")
            private String authType;
            @Expose
            @SerializedName("authValue")
            private String authValue;


            public PayerDetails() {
            }

            public String getAuthType() {
                return authType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }
        }

        /**
         * Three identity strings sent under depositorDetails. With a default Gson an unset one is
         * omitted rather than sent as an empty value.
         */
        public static class DepositorDetails {

            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;
            @Expose
            @SerializedName("depositorIdValue")
            private String depositorIdValue;
            @Expose
            @SerializedName("depositorName")
            private String depositorName;



            public DepositorDetails() {
            }

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public String getDepositorName() {
                return depositorName;
            }

            public void setDepositorName(String depositorName) {
                this.depositorName = depositorName;
            }
        }

    }
}
