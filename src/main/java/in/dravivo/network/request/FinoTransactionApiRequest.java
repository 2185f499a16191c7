/*
 * Models the body of a transaction request as a wrapper holding one Request object, which groups
 * agent, depositor, payer and partner data into nested plain objects. Callers fill the Request
 * through its setters, pass it to the wrapper's constructor, and hand the wrapper to a JSON
 * serializer. No method here validates or derives anything, so every value is sent exactly as set.
 * Fields marked @Expose are written under their @SerializedName keys. Whether the unannotated
 * fields are included depends on how the Gson instance that serializes this object is configured.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serialized whole, this yields an object whose single key is "request" holding the Request
 * fields. Unlike the Fullerton request classes, it overrides no toString, so printing it does not
 * produce JSON.
 */
public class FinoTransactionApiRequest {

    private Request request;

    /**
     * Stores the given Request by reference, so later changes made through its setters still show
     * up when the wrapper is serialized. A null argument leaves no "request" key under Gson's
     * default handling of nulls.
     */
    public FinoTransactionApiRequest(Request request) {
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
        /**
         * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be set.
         * Elements are serialized as a JSON array in list order.
         */
        private ArrayList<CustomerAttributes> customerAttributes;

        @Expose
        @SerializedName("depositorDetails")
        private DepositorDetails depositorDetails;

        @Expose
        @SerializedName("partnerDetails")
        private PartnerDetails partnerDetails;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        @Expose
        @SerializedName("payerDetails")
        private PayerDetails payerDetails;

        @Expose
        @SerializedName("sessionId")
        private String sessionId;

        private String shopName;

        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;

        /**
         * The amount travels as a String, so no numeric check or rounding happens here: "150.00"
         * goes out exactly as "150.00". The Fullerton payment requests use Integer and double
         * instead.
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

        public ArrayList<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public PartnerDetails getPartnerDetails() {
            return partnerDetails;
        }

        public String getPartnerId() {
            return partnerId;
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

        public void setCustomerAttributes(ArrayList<CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPartnerDetails(PartnerDetails partnerDetails) {
            this.partnerDetails = partnerDetails;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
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
         * Name/value pair written with the keys "name" and "value", since neither field is
         * annotated. It offers a two-argument constructor for callers and a no-argument one for
         * creating an empty instance.
         */
        public static class CustomerAttributes {

            private String name;
            private String value;

            public CustomerAttributes(String name, String value) {
                this.name = name;
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public CustomerAttributes() {

            }
        }


        /**
         * Type/value pair written as "authType" and "authValue". Nothing here restricts which
         * values of one may go with the other.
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
         * Identifies the depositor by an id type plus an id value. It has no depositorType field,
         * unlike the DepositorDetails classes in the Fullerton requests, so these classes are not
         * interchangeable.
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
         * Partner-specific block made of two free-form maps and one CustomerAuth object. Each is
         * serialized only when non-null.
         */
        public static class PartnerDetails {

            public class CommonDataField {
            }

            /**
             * Its JSON keys begin with capitals ("CustomerMobileNo", "OTPPin", "ReferenceNo"),
             * unlike the camelCase keys used elsewhere in this request. Renaming a Java field
             * leaves the wire format unchanged, but editing an annotation changes it.
             */
            public static class CustomerAuth {

                @Expose
                @SerializedName("CustomerMobileNo")
                private String customerMobileNo;

                @Expose
                @SerializedName("OTPPin")
                private String oTPPin;

                @Expose
                @SerializedName("ReferenceNo")
                private String ReferenceNo;


                public String getCustomerMobileNo() {
                    return customerMobileNo;
                }

                public String getOTPPin() {
                    return oTPPin;
                }

                public String getReferenceNo() {
                    return ReferenceNo;
                }

                public void setCustomerMobileNo(String customerMobileNo) {
                    this.customerMobileNo = customerMobileNo;
                }

                public void setOTPPin(String oTPPin) {
                    this.oTPPin = oTPPin;
                }

                public void setReferenceNo(String referenceNo) {
                    this.ReferenceNo = referenceNo;
                }
            }

            public class GridDataField {
            }

            /**
             * Untyped map, so any key and value can be stored. On serialization Gson writes each
             * key through its string form and each value with the adapter for its runtime class,
             * so {1: 2.5} becomes {"1":2.5}. The explicit null matches the default, and a null map
             * is omitted.
             */
            @Expose
            @SerializedName("gridDataField")
            private HashMap<Object, Object> gridDataField = null;

            /**
             * Same untyped shape as gridDataField. When JSON is read back into it, nested objects
             * arrive as maps and numbers as Double rather than as their original types.
             */
            @Expose
            @SerializedName("commonDataField")
            private HashMap<Object, Object> commonDataField;

            @Expose
            @SerializedName("customerAuth")
            private CustomerAuth customerAuth;

            public HashMap<Object, Object> getCommonDataField() {
                return commonDataField;
            }

            public CustomerAuth getCustomerAuth() {
                return customerAuth;
            }

            public HashMap<Object, Object> getGridDataField() {
                return gridDataField;
            }

            public void setCommonDataField(HashMap<Object, Object> commonDataField) {
                this.commonDataField = commonDataField;
            }

            public void setCustomerAuth(CustomerAuth customerAuth) {
                this.customerAuth = customerAuth;
            }

            public void setGridDataField(HashMap<Object, Object> gridDataField) {
                this.gridDataField = gridDataField;
            }
        }

    }
}
