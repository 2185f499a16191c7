/*
 * Builds the body of an AEPS call in two shapes. One shape carries a bank id and an amount; the
 * other leaves both out and is used for a balance enquiry. The wrapper owns one final Request, and
 * both fill methods copy caller values onto it, storing the caller's newTransactionId as the
 * client reference number. The Request is never replaced, so repeated fills on one wrapper
 * overwrite the fields they share and leave the others as they were.
 */
package in.dravivo.network.request;

public class FINOAepsWithdrawalRequest {

        /**
         * A single shared instance, so the fill methods and callers of getRequest() all change
         * this same object.
         */
        private final Request request = new Request();

        public Request getRequest() {
            return request;
        }

        public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails){
            request.setAssistorDetails(basicActorAssistorDetails);
        }

        /**
         * The parameter order differs from the order of the setter calls: customerIdMobile comes
         * before bankId in the signature, so callers must pass arguments in the declared order.
         * operationMode and transactionType are stored as separate opaque strings.
         */
        public void setDataInRequest(String operationMode, String partnerId, String customerIdMobile, String bankId, String transactionAmount, String newTransactionId,
									 String transactionType){
            request.setOperationMode(operationMode);
            request.setPartnerId(partnerId);
            request.setBankId(bankId);
            request.setCustomerIdMobile(customerIdMobile);
            request.setTransactionAmount(transactionAmount);
            request.setTransactionType(transactionType);
            // newTransactionId becomes clientRefNumber, which is what getClientRefNumber later
            // returns.
            request.setClientRefNumber(newTransactionId);

        }

        /**
         * Sets the same fields as setDataInRequest except bankId and transactionAmount. On a fresh
         * wrapper those two stay null. If setDataInRequest already ran on this wrapper, its bank
         * and amount remain: fill with amount "500", call this method, and getTransactionAmount()
         * still returns "500".
         */
        public void setDataInRequestForBalanceEnquiry(String operationMode, String partnerId, String customerIdMobile, String newTransactionId,
													  String transactionType){
            request.setOperationMode(operationMode);
            request.setPartnerId(partnerId);
            request.setCustomerIdMobile(customerIdMobile);
            request.setTransactionType(transactionType);
            request.setClientRefNumber(newTransactionId);

        }


        /**
         * Getters exist only for bankName, clientRefNumber, transactionAmount and transactionType.
         * The other fields are set here but not read from Java in this class.
         */
        public static class Request {

            private AadhaarAuthData aadhaarAuthData;
            private BasicActorAssistorDetails actorDetails;
            private BasicActorAssistorDetails assistorDetails;
            private String bankId;
            private String bankName;
            private String clientRefNumber;
            private String customerIdMobile;
            private String customerIdType;
            private String customerIdValue;
            private String operationMode;
            private String partnerId;
            private String transactionAmount;
            private String transactionType;

            public String getBankName() {
                return bankName;
            }

            public String getClientRefNumber() {
                return clientRefNumber;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public String getTransactionType() {
                return transactionType;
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

            public void setClientRefNumber(String clientRefNumber) {
                this.clientRefNumber = clientRefNumber;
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

            public void setTransactionAmount(String transactionAmount) {
                this.transactionAmount = transactionAmount;
            }

            public void setTransactionType(String transactionType) {
                this.transactionType = transactionType;
            }
	}
}
