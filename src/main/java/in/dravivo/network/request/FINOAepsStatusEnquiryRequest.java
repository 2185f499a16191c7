/*
 * Builds the body of a status enquiry call. The wrapper owns one final Request, and its two helper
 * methods copy caller values onto it; every other field is filled through getRequest() and the
 * Request setters. The Request instance is never replaced, so every call writes into the same
 * object, and a value set earlier stays until something overwrites it. setDataInRequest and
 * setAssitorDetailsInRequest touch separate fields, so they can run in either order.
 */
package in.dravivo.network.request;

public class FINOAepsStatusEnquiryRequest {

        /**
         * Created once with the wrapper and final, so the helper methods and every caller of
         * getRequest() share this single instance for the wrapper's whole life.
         */
        private final Request request = new Request();

        public Request getRequest() {
            return request;
        }

        /**
         * Only the assistor slot is filled here. Actor details, Aadhaar auth data, bank fields and
         * amount must be set directly on getRequest() when they are needed.
         */
        public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails){
            request.setAssistorDetails(basicActorAssistorDetails);
        }

        /**
         * Copies five values onto the shared Request. Fields not named here, such as bankId or
         * transactionAmount, keep whatever they held before, which is null on a fresh wrapper. For
         * example, setDataInRequest(mode, id, "R1", vid, rrn) followed by
         * getRequest().getClientRefNumber() returns "R1".
         */
        public void setDataInRequest(String operationMode, String partnerId, String clientRefNumber, String customerAadhaarVID, String partnerRRN){
            request.setOperationMode(operationMode);
            request.setPartnerId(partnerId);
            // The client reference lands in the field named transactionRefNumber, so a serializer
            // keyed on field names emits it under that name and not under clientRefNumber.
            request.setClientRefNumber(clientRefNumber);
            request.setCustomerAadhaarVID(customerAadhaarVID);
            request.setPartnerRRN(partnerRRN);
        }

        /**
         * A plain holder with no serialization annotations. Only some of its fields have getters,
         * and the rest are written from Java but never read back in this class.
         */
        public static class Request {

            private AadhaarAuthData aadhaarAuthData;
            private BasicActorAssistorDetails actorDetails;
            private BasicActorAssistorDetails assistorDetails;
            private String bankId;
            private String bankName;
            private String customerAadhaarVID;
            private String customerIdMobile;
            private String customerIdType;
            private String customerIdValue;
            private String operationMode;
            private String partnerId;
            private String partnerRRN;
            private String partnerTxnRemarks;
            private String transactionAmount;
            private String transactionStatus;

            /**
             * Backs both getClientRefNumber and setClientRefNumber even though its name differs
             * from theirs.
             */
            private String transactionRefNumber;

            public String getBankName() {
                return bankName;
            }

            public String getClientRefNumber() {
                return transactionRefNumber;
            }

            public String getCustomerAadhaarVID() {
                return customerAadhaarVID;
            }

            public String getPartnerRRN() {
                return partnerRRN;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public String getTransactionStatus() {
                return transactionStatus;
            }

            public String getpartnerTxnRemarks() {
                return partnerTxnRemarks;
            }

            public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
                this.aadhaarAuthData = aadhaarAuthData;
            }

            public void setActorDetails(BasicActorAssistorDetails actorDetails) {
                this.actorDetails = actorDetails;
            }

            public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
                this.assistorDetails = assistorDetails;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            /**
             * Writes the same field that setDataInRequest fills from its clientRefNumber argument,
             * so when both are called the later value wins.
             */
            public void setClientRefNumber(String transactionRefNumber) {
                this.transactionRefNumber = transactionRefNumber;
            }

            public void setCustomerAadhaarVID(String customerAadhaarVID) {
                this.customerAadhaarVID = customerAadhaarVID;
            }

            public void setCustomerIdMobile(String customerIdMobile) {
                this.customerIdMobile = customerIdMobile;
            }

            public void setCustomerIdType(String customerIdType) {
                this.customerIdType = customerIdType;
            }

            public void setCustomerIdValue(String customerIdValue) {
                this.customerIdValue = customerIdValue;
            }

            public void setOperationMode(String operationMode) {
                this.operationMode = operationMode;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setPartnerRRN(String partnerRRN) {
                this.partnerRRN = partnerRRN;
            }

            public void setTransactionAmount(String transactionAmount) {
                this.transactionAmount = transactionAmount;
            }

            public void setTransactionStatus(String transactionStatus) {
                this.transactionStatus = transactionStatus;
            }

            public void setpartnerTxnRemarks(String partnerTxnRemarks) {
                this.partnerTxnRemarks = partnerTxnRemarks;
            }
    }
}
