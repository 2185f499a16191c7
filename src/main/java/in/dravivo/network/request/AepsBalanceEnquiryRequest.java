/*
 * Collects the parameters of a balance enquiry in one Request that is created with the object and
 * never replaced. Callers fill it either through the two outer helpers, which write the nested
 * fields directly, or through the Request setters. Each call overwrites only the fields it names,
 * so the order of calls does not change the result.
 */
package in.dravivo.network.request;

public class AepsBalanceEnquiryRequest {
    /**
     * Final and built here, so getRequest never returns null and every helper writes into the same
     * object.
     */
    private final Request request = new Request();

    public Request getRequest() {
        return request;
    }

    /**
     * Sets only assistorDetails. actorDetails can be filled only through Request.setActorDetails.
     */
    public void setAssitorDetailsInRequest(BasicActorAssistorDetails basicActorAssistorDetails) {
        request.assistorDetails = basicActorAssistorDetails;
    }

    /**
     * Arguments are matched by position among many Strings: bankId is sixth and bankName is last,
     * with aadhaarAuthData and clientRefNumber between them. Assistor and actor details are left
     * as they were.
     */
    public void setDataInRequest(String operationMode, String partnerId, String customerIdType, String customerIdValue, String customerIdMobile, String bankId, AadhaarAuthData aadhaarAuthData, String clientRefNumber, String bankName) {
        request.operationMode = operationMode;
        request.partnerId = partnerId;
        request.bankId = bankId;
        request.customerIdType = customerIdType;
        request.customerIdValue = customerIdValue;
        request.customerIdMobile = customerIdMobile;
        request.aadhaarAuthData = aadhaarAuthData;
        request.clientRefNumber = clientRefNumber;
        request.bankName = bankName;
    }

    /**
     * Because this class is nested here, the outer helpers can assign its private fields without
     * going through setters.
     */
    public static class Request {
        private BasicActorAssistorDetails actorDetails;

        private BasicActorAssistorDetails assistorDetails;

        private AadhaarAuthData aadhaarAuthData;

        private String bankId;
        private String bankName;

        private String operationMode;

        private String partnerId;
        private String clientRefNumber;


        private String customerIdType;
        private String customerIdValue;
        private String customerIdMobile;

        public String getBankName() {
            return bankName;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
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
    }
}
