/*
 * Builds the request body for updating or deleting a beneficiary. An outer wrapper holds one
 * Request, and each setXxxInRequest helper builds a details object with fixed actor and handle
 * types and attaches it to that Request. setRequestData or setRequest has to run first, because
 * the other helpers write into the request field, which starts as null. setRequestData always
 * creates a new Request, so calling it again drops any details added before it. toString turns the
 * wrapper into JSON with Gson, nesting everything under a request key.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

public class UpdateOrDeleteBeneRequest {

    /**
     * Null until setRequestData or setRequest assigns it; every helper except
     * setBeneDetailsInRequest dereferences it without a check and throws NullPointerException
     * while it is still null.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    /**
     * Reuses RemittanceRequest.AccountDetails with the routing type fixed to IFSC, so the ifsc
     * argument becomes the routing value; nickName is stored as given.
     */
    public void setAccountDetailsInRequest(String accountHolderName, String nickName, String accountNumber, String ifsc) {
        RemittanceRequest.AccountDetails account = new RemittanceRequest.AccountDetails();
        account.setAccountHolderName(accountHolderName);
        account.setAccountNumber(accountNumber);
        account.setNickName(nickName);
        account.setAccountRoutingType("IFSC");
        account.setAccountRoutingValue(ifsc);
        request.setAccountDetails(account);
    }

    /**
     * Marks the assistor as an AGENT identified by handle type MSISDN, with agentNumber as the
     * handle value.
     */
    public void setAssistorDetailsInRequest(String agentNumber) {
        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();
        basicActorAssistorDetails.setActorType("AGENT");
        basicActorAssistorDetails.setHandleType("MSISDN");
        basicActorAssistorDetails.setHandleValue(agentNumber);
        request.setAssistorDetails(basicActorAssistorDetails);
    }

    /**
     * Unlike the other helpers, this one does nothing when request is null instead of throwing.
     * beneId goes into accountType and snivNumber into accountValue, while msisdn identifies a
     * CUSTOMER actor. It returns false on both paths, so the result does not tell whether the
     * details were attached.
     */
    public boolean setBeneDetailsInRequest(String msisdn, String beneId, String snivNumber) {
        if (request != null) {
            BeneficiaryDetails beneficiaryDetails = new BeneficiaryDetails();
            beneficiaryDetails.setActorType("CUSTOMER");
            beneficiaryDetails.setHandleType("MSISDN");
            beneficiaryDetails.setHandleValue(msisdn);
            beneficiaryDetails.setAccountType(beneId);
            beneficiaryDetails.setAccountValue(snivNumber);
            request.setBeneficiaryDetails(beneficiaryDetails);
        }
        return false;
    }

    /**
     * The customer actor object comes from BasicActorAssistorDetails.createCustomerWithoutAuth,
     * keyed by the MSISDN handle type.
     */
    public void setRemitterDetailsInRequest(String msisdn) {
        BasicActorAssistorDetails basicActorAssistorDetails = BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", msisdn);
        request.setActorDetails(basicActorAssistorDetails);
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The local Request shadows the field, and only the last line stores it, replacing whatever
     * Request and attached details were held before.
     */
    public void setRequestData(String partnerId, String operationMode, String remittanceType) {
        Request request = new Request();
        request.setPartnerId(partnerId);
        request.setOperationMode(operationMode);
        request.setRemittanceType(remittanceType);
        this.request = request;
    }

    /**
     * Gson reads fields directly rather than getters, so the JSON keys are the field names of this
     * class and of Request; fields left null are omitted under Gson's default settings.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing UpdateOrDeleteBeneRequest;
     * setBeneDetailsInRequest creates it from inside that outer instance.
     */
    public class BeneficiaryDetails {
        private String accountType, accountValue, actorType, handleType, handleValue;

        public String getAccountType() {
            return accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public String getActorType() {
            return actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAccountValue(String accountValue) {
            this.accountValue = accountValue;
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

        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }


    /**
     * Payload placed under request: the actor, assistor and beneficiary blocks plus account
     * details, alongside the three plain strings that setRequestData fills.
     */
    public class Request {

        private RemittanceRequest.AccountDetails accountDetails;
        private BasicActorAssistorDetails actorDetails, assistorDetails;
        private BeneficiaryDetails beneficiaryDetails;
        private String operationMode, partnerId, remittanceType;

        public RemittanceRequest.AccountDetails getAccountDetails() {
            return accountDetails;
        }

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public BeneficiaryDetails getBeneficiaryDetails() {
            return beneficiaryDetails;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getRemittanceType() {
            return remittanceType;
        }

        public void setAccountDetails(RemittanceRequest.AccountDetails accountDetails) {
            this.accountDetails = accountDetails;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setBeneficiaryDetails(BeneficiaryDetails beneficiaryDetails) {
            this.beneficiaryDetails = beneficiaryDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setRemittanceType(String remittanceType) {
            this.remittanceType = remittanceType;
        }

        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

    }
}
