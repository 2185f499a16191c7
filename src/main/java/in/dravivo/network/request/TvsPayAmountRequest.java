/*
 * Models the JSON body for a pay-amount call: a wrapper around one Request that holds agent,
 * partner and wallet strings, a numeric amount, a depositor object and a metaInformation object.
 * The Request is passed to the constructor and filled through setters before the wrapper goes to
 * Gson. Most JSON keys are the Java field names; only some MetaInformation fields get snake_case
 * keys through @SerializedName. Several fields have no @Expose. A Gson instance built with
 * excludeFieldsWithoutExposeAnnotation skips those fields both when writing and when reading,
 * while a default Gson includes them all.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TvsPayAmountRequest {

    @Expose
    private Request request;

    public TvsPayAmountRequest(Request request) {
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
        private String agentHandleName;
        @Expose
        private String agentHandleValue;
        private String agentId;
        private String agentName;
        @Expose
        private String authValue;
        @Expose
        private DepositorDetails depositorDetails;
        @Expose
        private MetaInformation metaInformation;
        @Expose
        private String partnerId;
        private String shopName;
        @Expose
        private String transactingWalletType;
        /**
         * A primitive double, so it is written as a JSON number (for example 150.0, not "150") and
         * defaults to 0.0 when never set. It can't be null, so a zero amount looks the same as an
         * unset one.
         */
        @Expose
        private double transactionAmount;

        public String getAgentHandleName() {
            return agentHandleName;
        }

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAuthValue() {
            return authValue;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public String getPartnerId() {
            return partnerId;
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

        public void setAgentHandleName(String agentHandleName) {
            this.agentHandleName = agentHandleName;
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

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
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

        /**
         * Depositor identity for this call. Besides the ID type and value it has two more keys,
         * engineerBPId and handleValue, written under their Java names.
         */
        public static class DepositorDetails {
            @Expose
            private String depositorIdType;
            @Expose
            private String depositorIdValue;
            @Expose
            private String engineerBPId;
            @Expose
            private String handleValue;

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public String getEngineerBPId() {
                return engineerBPId;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setEngineerBPId(String engineerBPId) {
                this.engineerBPId = engineerBPId;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * Status block saying whether a deposit is allowed. Its Boolean wrappers and Object fields
         * can hold null, and Gson's default output omits null fields.
         */
        public static class MetaInformation {
            /**
             * allowedToDeposit and isAllowedToDeposit are separate fields with separate keys
             * ("allowedToDeposit" and "is_allowed_to_deposit"); setting one does not change the
             * other.
             */
            @Expose
            private Boolean allowedToDeposit;
            @SerializedName("amount_to_deposit")
            private String amountToDeposit;
            /**
             * Typed Object, so Gson writes it according to whatever runtime value is stored. When
             * reading JSON, Gson fills it with a String, Double, Boolean, list or map, depending
             * on the JSON value.
             */
            @Expose
            private Object dob;
            @SerializedName("document_number")
            private String documentNumber;
            @SerializedName("first_name")
            private String firstName;
            @SerializedName("is_allowed_to_deposit")
            private Boolean isAllowedToDeposit;
            /**
             * Also typed Object, so, as with dob, its JSON form follows the runtime type of the
             * stored value, and reading fills it with whatever shape the JSON carries.
             */
            @SerializedName("last_name")
            private Object lastName;
            @Expose
            private String status;
            @SerializedName("status_msg")
            private String statusMsg;
            @SerializedName("verification_document")
            private String verificationDocument;

            public Boolean getAllowedToDeposit() {
                return allowedToDeposit;
            }

            public String getAmountToDeposit() {
                return amountToDeposit;
            }

            public Object getDob() {
                return dob;
            }

            public String getDocumentNumber() {
                return documentNumber;
            }

            public String getFirstName() {
                return firstName;
            }

            public Boolean getIsAllowedToDeposit() {
                return isAllowedToDeposit;
            }

            public Object getLastName() {
                return lastName;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusMsg() {
                return statusMsg;
            }

            public String getVerificationDocument() {
                return verificationDocument;
            }

            public void setAllowedToDeposit(Boolean allowedToDeposit) {
                this.allowedToDeposit = allowedToDeposit;
            }

            public void setAmountToDeposit(String amountToDeposit) {
                this.amountToDeposit = amountToDeposit;
            }

            public void setDob(Object dob) {
                this.dob = dob;
            }

            public void setDocumentNumber(String documentNumber) {
                this.documentNumber = documentNumber;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setIsAllowedToDeposit(Boolean isAllowedToDeposit) {
                this.isAllowedToDeposit = isAllowedToDeposit;
            }

            public void setLastName(Object lastName) {
                this.lastName = lastName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatusMsg(String statusMsg) {
                this.statusMsg = statusMsg;
            }

            public void setVerificationDocument(String verificationDocument) {
                this.verificationDocument = verificationDocument;
            }
        }
    }
}
