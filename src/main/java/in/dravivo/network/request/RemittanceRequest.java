/*
 * Models a money remittance request as a tree of Gson beans. The outer object creates its Request
 * eagerly, so callers can call getRequest() and fill it straight away. That Request groups the
 * sender account, the beneficiary, the remitter's personal details, actor and assistor details, a
 * metaData array and scalar codes. Every class here overrides toString with Gson, so any part can
 * be turned into its own JSON, and since no Gson annotations are used, each JSON key is the Java
 * field name.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.common.MetaData;

public class RemittanceRequest {

    /**
     * Created up front, so getRequest() returns a usable object without a prior setRequest call;
     * it becomes null only if setRequest(null) is called.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Serializes the whole tree in one pass; nested objects left null are omitted, so a request
     * that was never filled prints as {"request":{}}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Carries the account holder's name, the account number, the routing type and value, and a
     * nickname.
     */
    public static class AccountDetails {

        private String accountHolderName;
        private String accountNumber;
        private String accountRoutingType;
        private String accountRoutingValue;
        /**
         * nickName has a setter but no getter; Gson reads fields directly, so a value set here is
         * still written under the key nickName.
         */
        private String nickName;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountRoutingType() {
            return accountRoutingType;
        }

        public String getAccountRoutingValue() {
            return accountRoutingValue;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountRoutingType(String accountRoutingType) {
            this.accountRoutingType = accountRoutingType;
        }

        public void setAccountRoutingValue(String accountRoutingValue) {
            this.accountRoutingValue = accountRoutingValue;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Carries both a set of account fields and a handle type and value pair for the receiver;
     * nothing here requires either set to be filled or stops both from being filled.
     */
    public static class BeneficiaryDetails {

        private String accountHolderName;
        private String accountNumber;
        private String accountRoutingType;
        private String accountRoutingValue;
        private String accountType;
        private String accountValue;
        private String bankId;
        private String handleType;
        private String handleValue;
        /**
         * A String rather than a boolean, so it is sent as a quoted value and the caller decides
         * its exact text.
         */
        private String isBeneficiaryValidated;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountRoutingType() {
            return accountRoutingType;
        }

        public String getAccountRoutingValue() {
            return accountRoutingValue;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public String getBankId() {
            return bankId;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getIsBeneficiaryValidated() {
            return isBeneficiaryValidated;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountRoutingType(String accountRoutingType) {
            this.accountRoutingType = accountRoutingType;
        }

        public void setAccountRoutingValue(String accountRoutingValue) {
            this.accountRoutingValue = accountRoutingValue;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAccountValue(String accountValue) {
            this.accountValue = accountValue;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setIsBeneficiaryValidated(String isBeneficiaryValidated) {
            this.isBeneficiaryValidated = isBeneficiaryValidated;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Holds name, gender and date of birth as free-form strings; no format is enforced, so the
     * values go out exactly as set.
     */
    public static class RemitterDetails {

        private String dob;
        private String gender;
        private String name;

        public String getDob() {
            return dob;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Gathers the nested parts of the request; actorDetails and assistorDetails share the type
     * BasicActorAssistorDetails but are written under separate keys.
     */
    public static class Request {

        private AccountDetails accountDetails;
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private BeneficiaryDetails beneficiaryDetails;
        /**
         * An array of in.dravivo.network.common.MetaData, written as a JSON array in element
         * order; the array is stored by reference, so later edits to its elements change the
         * output.
         */
        private MetaData[] metaData;
        /**
         * operationMode and serviceCode are plain strings with no allowed values defined here, and
         * they go out as given.
         */
        private String operationMode;
        private String partnerId;
        private RemitterDetails remitterDetails;
        private String serviceCode;

        public AccountDetails getAccountDetails() {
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

        public MetaData[] getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public RemitterDetails getRemitterDetails() {
            return remitterDetails;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setAccountDetails(AccountDetails accountDetails) {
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

        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setRemitterDetails(RemitterDetails remitterDetails) {
            this.remitterDetails = remitterDetails;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        /**
         * Lets the Request be printed without its outer wrapper, which gives the JSON of the inner
         * object alone.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
