/*
 * Models the payload for an insurance payment: a Request with partner and reference fields, amount
 * and type codes, a payer, a payee and a metaData array of label/value pairs. The caller builds
 * PayerDetails, PayeeDetails and MetaData entries, sets them on a Request, and passes that Request
 * to the constructor of the outer wrapper. The wrapper and every Request field are marked @Expose,
 * so a Gson built with excludeFieldsWithoutExposeAnnotation writes them and skips unmarked fields.
 * MetaData, and the AddressDetails class nested inside it, hold only unmarked fields.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public class DoInsuranceTransactionRequest {
    /**
     * Set through the constructor; setRequest can replace it later, for example to send again with
     * a new Request.
     */
    @Expose
    private Request request;

    /**
     * The Request is stored by reference, so changes made to it after construction still show when
     * the wrapper is serialized.
     */
    public DoInsuranceTransactionRequest(Request request) {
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
        private String clientRefNumber;

        /**
         * This array has only a setter, so the entries can be read back only from the serialized
         * JSON. They keep their array order in the output.
         */
        @Expose
        private MetaData[] metaData;

        @Expose
        private String operationMode;

        @Expose
        private String partnerId;

        @Expose
        private PayeeDetails payeeDetails;

        @Expose
        private PayerDetails payerDetails;

        @Expose
        private String proposalNumber;

        @Expose
        private String transactingWalletType;

        /**
         * The amount is a string and is sent exactly as passed, so the caller decides its
         * formatting, for example "250.00" or "250".
         */
        @Expose
        private String transactionAmount;

        @Expose
        private String transactionSubType;

        @Expose
        private String transactionType;

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayeeDetails getPayeeDetails() {
            return payeeDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getProposalNumber() {
            return proposalNumber;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionSubType() {
            return transactionSubType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(PayeeDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setProposalNumber(String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionSubType(String transactionSubType) {
            this.transactionSubType = transactionSubType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public static class MetaData {

            private String dataValue;
            private String dataLabel;

            public MetaData() {
            }

            /**
             * getName and setName read and write dataLabel, so the JSON key is dataLabel even
             * though the Java accessor says name.
             */
            public String getName() {
                return this.dataLabel;
            }

            public String getValue() {
                return this.dataValue;
            }

            public void setName(String dataLabel) {
                this.dataLabel = dataLabel;
            }

            public void setValue(String dataValue) {
                this.dataValue = dataValue;
            }

            public String toString() {
                return new Gson().toJson(this);
            }

            /**
             * Value comes first and label second, which follows the field order rather than the
             * name-then-value feel of the accessors.
             */
            public MetaData(String dataValue, String dataLabel) {
                this.dataValue = dataValue;
                this.dataLabel = dataLabel;
            }


            public static class AddressDetails {

                private String addressLine1;
                private String addressLine2;
                private String city;
                private String pincode;
                private String state;

                public String getAddressLine1() {
                    return addressLine1;
                }

                public String getAddressLine2() {
                    return addressLine2;
                }

                public String getCity() {
                    return city;
                }

                public String getPincode() {
                    return pincode;
                }

                public String getState() {
                    return state;
                }

                public void setAddressLine1(String addressLine1) {
                    this.addressLine1 = addressLine1;
                }

                public void setAddressLine2(String addressLine2) {
                    this.addressLine2 = addressLine2;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setPincode(String pincode) {
                    this.pincode = pincode;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }
        }

        public static class PayerDetails {

            /**
             * authType and authValue travel with the payer only, so the payer is identified by
             * actor, handle and auth pair.
             */
            @Expose
            private String actorType;

            @Expose
            private String authType;

            @Expose
            private String authValue;

            @Expose
            private String handleType;

            @Expose
            private String handleValue;

            public String getActorType() {
                return actorType;
            }

            public String getAuthType() {
                return authType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        public static class PayeeDetails {

            @Expose
            private String actorType;

            @Expose
            private String handleType;

            @Expose
            private String handleValue;

            public String getActorType() {
                return actorType;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }
    }
}
