/*
 * Gson data model for a plan payment request. One Request carries partner and agent handles, the
 * amount, wallet type, auth value, depositor details and a MetaInformation with biller and
 * customer data. Callers fill the nested objects through setters and pass the Request to the
 * constructor; toString then writes the whole tree with a plain Gson. That Gson does not filter on
 * @Expose, so unannotated fields are written too, and only null fields are left out.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapitalFirstConsumerPlanPayApiRequest {
    /**
     * Set only through the constructor or setRequest and has no default. If it is null, toString
     * returns "{}".
     */
    private Request request;

    public CapitalFirstConsumerPlanPayApiRequest(Request request) {
        this.request = request;
    }
    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Creates a new Gson per call. Example: a Request whose only set field is a
        // metaInformation holding billerId "B1" prints
        // {"request":{"metaInformation":{"billerId":"B1"}}}.
        return new Gson().toJson(this);
    }


        /**
         * Static nested type, so it can be created without a wrapper instance. Its
         * DepositorDetails and MetaInformation references are serialized as nested JSON objects,
         * not flattened into this one.
         */
        public static class Request{
            private String agentId;
            private String shopName;
            private String agentName;

            @Expose
            @SerializedName("partnerId")
            private String partnerId;
            @Expose
            @SerializedName("agentHandleValue")
            private String agentHandleValue;
            @Expose
            @SerializedName("agentHandleName")
            private String agentHandleName;
            /**
             * Refers to the Request.DepositorDetails declared further down in this class, not to
             * the same-named classes in the other request files.
             */
            @Expose
            @SerializedName("depositorDetails")
            private DepositorDetails depositorDetails;
            /**
             * Sent as a string exactly as set, with no formatting or range check here. As a
             * result, "100" and "100.00" produce different JSON.
             */
            @Expose
            @SerializedName("transactionAmount")
            private String transactionAmount;
            @Expose
            @SerializedName("transactingWalletType")
            private String transactingWalletType;
            /**
             * Copied into the JSON as set; this class applies no encoding to it.
             */
            @Expose
            @SerializedName("authValue")
            private String authValue;
            /**
             * Holds the biller block described on MetaInformation. If it is left null, the whole
             * metaInformation key is dropped from the output.
             */
            @Expose
            @SerializedName("metaInformation")
            private MetaInformation metaInformation;

            public String getAgentId() {
                return agentId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getAgentHandleValue() {
                return agentHandleValue;
            }

            public String getAgentHandleName() {
                return agentHandleName;
            }

            public DepositorDetails getDepositorDetails() {
                return depositorDetails;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public String getTransactingWalletType() {
                return transactingWalletType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public MetaInformation getMetaInformation() {
                return metaInformation;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setAgentHandleValue(String agentHandleValue) {
                this.agentHandleValue = agentHandleValue;
            }

            public void setAgentHandleName(String agentHandleName) {
                this.agentHandleName = agentHandleName;
            }

            public void setDepositorDetails(DepositorDetails depositorDetails) {
                this.depositorDetails = depositorDetails;
            }

            public void setTransactionAmount(String transactionAmount) {
                this.transactionAmount = transactionAmount;
            }

            public void setTransactingWalletType(String transactingWalletType) {
                this.transactingWalletType = transactingWalletType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            public void setMetaInformation(MetaInformation metaInformation) {
                this.metaInformation = metaInformation;
            }

            /**
             * Biller and customer details for the plan payment. dravivoOrgCode is sent inside
             * metaInformation, not at the top level.
             */
            public static class MetaInformation{
                @Expose
                @SerializedName("beneficiaryName")
                private String beneficiaryName;
                @Expose
                @SerializedName("billerId")
                private String billerId;
                @Expose
                @SerializedName("billerName")
                private String billerName;
                @Expose
                @SerializedName("customerName")
                private String customerName;
                @Expose
                @SerializedName("dravivoOrgCode")
                private String dravivoOrgCode;

                public String getBeneficiaryName() {
                    return beneficiaryName;
                }

                public String getBillerId() {
                    return billerId;
                }

                public String getBillerName() {
                    return billerName;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public String getDravivoOrgCode() {
                    return dravivoOrgCode;
                }

                public void setBeneficiaryName(String beneficiaryName) {
                    this.beneficiaryName = beneficiaryName;
                }

                public void setBillerId(String billerId) {
                    this.billerId = billerId;
                }

                public void setBillerName(String billerName) {
                    this.billerName = billerName;
                }

                public void setCustomerName(String customerName) {
                    this.customerName = customerName;
                }

                public void setDravivoOrgCode(String dravivoOrgCode) {
                    this.dravivoOrgCode = dravivoOrgCode;
                }
            }

        /**
         * Nested in Request beside MetaInformation. It adds handleValue to the three depositor
         * identity strings; the getter and setter for handleValue come after the others.
         */
        public static class DepositorDetails{

            @Expose
            @SerializedName("depositorType")
            private String depositorType;
            @Expose
            @SerializedName("depositorIdValue")
            private String depositorIdValue;
            @Expose
            @SerializedName("depositorIdType")
            private String depositorIdType;
            /**
             * The depositor's own handle, separate from Request.agentHandleValue. Both go out as
             * independent strings, and this class does not link one to the other.
             */
            @Expose
            @SerializedName("handleValue")
            private String handleValue;
            public  String getDepositorIdType() {
                return depositorIdType;
            }

            public  String getDepositorIdValue() {
                return depositorIdValue;
            }

            public  String getDepositorType() {
                return depositorType;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setDepositorType(String depositorType) {
                this.depositorType = depositorType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        }

    }
