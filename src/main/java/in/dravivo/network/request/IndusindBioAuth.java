/*
 * Builds an authentication request that carries AadhaarAuthData together with bank, partner,
 * device and actor or assistor details. The outer object owns one Request created up front and
 * never replaced, so every caller reads and fills the same instance. Values go in either through
 * the two bulk helpers on the outer class or through the Request's own setters. Only bankName,
 * clientRefNumber and transactionAmount have getters, so the rest can only be read through
 * reflection, for example by a field-based JSON serializer.
 */
package in.dravivo.network.request;

public class IndusindBioAuth {
    /**
     * Final and created here, so getRequest never returns null and returns the live object; there
     * is no way to swap in a different Request.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    /**
     * Writes the private field directly, which the outer class may do for its nested class. The
     * effect is the same as Request.setAssistorDetails, and passing null clears the value.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails ) {
        request.assistorDetails = basicActorAssistorDetails;
    }

    /**
     * Overwrites five fields in one call and leaves bankId, actorDetails, the customer ID fields,
     * clientRefNumber and transactionAmount as they were. A null argument clears the matching
     * field.
     */
    public void setDataInRequest(String operationMode, String partnerId, AadhaarAuthData aadhaarAuthData, String deviceCode, String deviceVendorName) {
        request.operationMode = operationMode;
        request.partnerId = partnerId;
        request.aadhaarAuthData = aadhaarAuthData;
        request.deviceCode = deviceCode;
        request.deviceVendorName = deviceVendorName;
    }

    public static class Request {
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        private String bankId;
        private String operationMode;
        /**
         * No setter writes this field, so it changes only through reflection.
         */
        private String customerIdAadhaar;
        private String partnerId;
        private String deviceCode;
        private String deviceVendorName;
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private AadhaarAuthData aadhaarAuthData;
        private String clientRefNumber;
        private String idType;
        private String idValue;
        /**
         * The amount is held as a String, so no numeric parsing or checking happens here.
         */
        private String transactionAmount;

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        /**
         * Writes the field idType, so a field-based serializer emits the key "idType", not
         * "customerIdType"; setCustomerIdValue below likewise writes "idValue".
         */
        public void setCustomerIdType(String idType) {
            this.idType = idType;
        }

        public void setCustomerIdValue(String idValue) {
            this.idValue = idValue;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }
    }
}
