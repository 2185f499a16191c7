/*
 * Models the JSON body of an electricity bill payment as a wrapper holding one Request. That
 * Request carries agent, biller, amount and session strings plus three nested objects of its own:
 * BillDetail, DepositorDetails and PayerDetails. These nested types are declared inside Request
 * and are separate from the like-named ones in PayBillRequest; this DepositorDetails has only an
 * id type and value. Fields marked @Expose map to explicit keys, while agentId, agentName,
 * shopName and the outer request field have no annotations. All methods are plain accessors with
 * no validation.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayElectricityBillModelRequest {

    /**
     * Has no annotations, so Gson writes it under its field name, request.
     */
    private Request request;

    public PayElectricityBillModelRequest(Request request) {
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

        /**
         * Unannotated, like agentName and shopName. A plain Gson writes these three under their
         * field names, but a Gson built with excludeFieldsWithoutExposeAnnotation skips them.
         */
        private String agentId;

        private String agentName;

        @Expose
        @SerializedName("billDetail")
        private BillDetail billDetail;

        /**
         * Separate from agentId, with its own key and setter; nothing here copies one into the
         * other.
         */
        @Expose
        @SerializedName("billavenueAgentId")
        private String billavenueAgentId;

        @Expose
        @SerializedName("billerId")
        private String billerId;

        /**
         * A free-form reference string; this class enforces no format or uniqueness on it.
         */
        @Expose
        @SerializedName("clientRefNumber")
        private String clientRefNumber;

        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        @Expose
        @SerializedName("fetchDocId")
        private String fetchDocId;

        @Expose
        @SerializedName("sessionId")
        private String sessionId;

        private String shopName;

        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;

        /**
         * The amount is a String, so formatting is left to the caller; nothing here parses or
         * rounds it.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;

        @Expose
        @SerializedName("payerDetails")
        private PayerDetails payerDetails;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public BillDetail getBillDetail() {
            return billDetail;
        }

        public String getBillavenueAgentId() {
            return billavenueAgentId;
        }

        public String getBillerId() {
            return billerId;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getFetchDocId() {
            return fetchDocId;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getSessionId() {
            return sessionId;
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

        public void setBillDetail(BillDetail billDetail) {
            this.billDetail = billDetail;
        }

        public void setBillavenueAgentId(String billavenueAgentId) {
            this.billavenueAgentId = billavenueAgentId;
        }

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setFetchDocId(String fetchDocId) {
            this.fetchDocId = fetchDocId;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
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

        /**
         * Narrower than PayBillRequest.DepositorDetails, holding only the id type and value, so no
         * depositor name or PAN number can be sent through this request.
         */
        public static class DepositorDetails {

            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;

            @Expose
            @SerializedName("depositorIdValue")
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
         * Uses the same two keys, authType and authValue, as PayBillRequest.PayerDetails, but it
         * is a separate class, so instances of one cannot be assigned to the other.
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

        /**
         * Bill lookup data: a category, an id written under the key _id, and three positional
         * values p1, p2 and p3 whose accessors go by other names.
         */
        public static class BillDetail {

            @Expose
            @SerializedName("category")
            private String category;

            @Expose
            @SerializedName("_id")
            private String id;

            @Expose
            @SerializedName("p1")
            private String p1;

            @Expose
            @SerializedName("p2")
            private String p2;

            @Expose
            @SerializedName("p3")
            private String p3;

            /**
             * getACCOUNT reads p2; there is no field named ACCOUNT, and the JSON key stays p2.
             */
            public String getACCOUNT() {
                return p2;
            }

            /**
             * getAuthenticator3 and setAuthenticator3 read and write p3.
             */
            public String getAuthenticator3() {
                return p3;
            }

            public String getCategory() {
                return category;
            }

            public String getId() {
                return id;
            }

            /**
             * getNUMBER and setNUMBER read and write p1. For example, setNUMBER("123") makes the
             * JSON contain "p1":"123".
             */
            public String getNUMBER() {
                return p1;
            }

            public void setACCOUNT(String p2) {
                this.p2 = p2;
            }

            public void setAuthenticator3(String p3) {
                this.p3 = p3;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNUMBER(String p1) {
                this.p1 = p1;
            }
        }
    }
}
