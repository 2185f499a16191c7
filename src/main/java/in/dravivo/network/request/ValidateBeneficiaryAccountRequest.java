/*
 * Holds the body for a beneficiary account validation call. A wrapper's Request gathers the
 * remitter, assistor and beneficiary blocks, account details reused from RemittanceRequest, and
 * plain strings such as partner id, service code and wallet type. The wrapper creates its Request
 * up front, so callers can fill it through getRequest() without calling setRequest. toString
 * produces the JSON with Gson, with the Request appearing under the request key.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class ValidateBeneficiaryAccountRequest {
    /**
     * Created eagerly, so getRequest() returns a usable object until setRequest replaces it,
     * possibly with null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    /**
     * Static nested class, so it can be built on its own and passed to setRequest; accountDetails
     * is public and can also be assigned directly, bypassing its setter.
     */
    public static class Request {
        public RemittanceRequest.BeneficiaryDetails accountDetails;
        private MoneyTransferRequest.Details assistorDetails, beneficiaryDetails;
        private String operationMode, partnerId;
        private MoneyTransferRequest.Details remitterDetails;
        private String serviceCode;
        private String transactingWalletType;

        public RemittanceRequest.BeneficiaryDetails getAccountDetails() {
            return accountDetails;
        }

        public MoneyTransferRequest.Details getAssistorDetails() {
            return assistorDetails;
        }

        public MoneyTransferRequest.Details getBeneficiaryDetails() {
            return beneficiaryDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public MoneyTransferRequest.Details getRemitterDetails() {
            return remitterDetails;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public void setAccountDetails(RemittanceRequest.BeneficiaryDetails accountDetails) {
            this.accountDetails = accountDetails;
        }

        public void setAssistorDetails(MoneyTransferRequest.Details assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setBeneficiaryDetails(MoneyTransferRequest.Details beneficiaryDetails) {
            this.beneficiaryDetails = beneficiaryDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setRemitterDetails(MoneyTransferRequest.Details remitterDetails) {
            this.remitterDetails = remitterDetails;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        /**
         * Gives only the Request's JSON, without the request key that the outer toString adds
         * around it.
         */
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
