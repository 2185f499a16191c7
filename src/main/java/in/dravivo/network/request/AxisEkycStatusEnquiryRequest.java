/*
 * Builds the body of a status enquiry. setDataInRequest copies the mode, partner, customer id,
 * transaction reference and mobile number onto one Request owned by the wrapper, and
 * setAssitorDetailsInRequest attaches the assisting party. Unlike the money requests, it has no
 * bank, amount or auth data. Only mobileNumber and transactionRefNumber can be read back through
 * getters.
 */
package in.dravivo.network.request;

public class AxisEkycStatusEnquiryRequest {

    /**
     * Final and created with the wrapper, so the setters always have a target and getRequest never
     * yields null.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    /**
     * Keeps the passed object itself, so changes made to it later show in this request.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails) {
        request.setAssistorDetails(assistorDetails);
    }

    /**
     * All six parameters are String, so the compiler cannot catch a swap; values are stored
     * unchanged, null included.
     */
    public void setDataInRequest(String operationMode,
                                 String partnerId,
                                 String customerIdType,
                                 String customerIdValue,
                                 String transactionRefNumber,
                                 String mobileNumber) {

        request.setOperationMode(operationMode);

        request.setPartnerId(partnerId);

        request.setCustomerIdType(customerIdType);

        request.setCustomerIdValue(customerIdValue);

        request.setTransactionRefNumber(transactionRefNumber);

        request.setMobileNumber(mobileNumber);
    }

    public static class Request {

        private String operationMode;
        private String partnerId;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * The wrapper never fills this field; set it through getRequest().setActorDetails.
         */
        private BasicActorAssistorDetails actorDetails;
        private String customerIdType;
        private String customerIdValue;
        private String mobileNumber;
        private String transactionRefNumber;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getTransactionRefNumber() {
            return transactionRefNumber;
        }


        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTransactionRefNumber(String transactionRefNumber) {
            this.transactionRefNumber = transactionRefNumber;
        }
    }

}
