/*
 * Models a remittance request as a wrapper whose Request groups account, beneficiary and remitter
 * details, actor and assistor records, metadata, an operation mode and a partner id. No field
 * carries Gson annotations, so every JSON key equals its Java field name. Each class overrides
 * toString to build its JSON with a new Gson, so printing or concatenating any of these objects
 * yields JSON. The wrapper creates its Request eagerly, so callers can fill it through
 * getRequest() without constructing one.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.common.MetaData;

public class PaytmRemittanceRequest {
    /**
     * Initialized at construction, so getRequest() returns non-null until setRequest(null) is
     * called. With nothing set, toString returns {"request":{}} because default Gson omits null
     * fields.
     */
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Request {
        private AccountDetails accountDetails;
        /**
         * actorDetails and assistorDetails share one type, and the factory that built each record
         * decides whether actorType and auth keys appear.
         */
        private PaytmBasicActorAssistorDetails actorDetails;
        private PaytmBasicActorAssistorDetails assistorDetails;
        private BeneficiaryDetails beneficiaryDetails;
        /**
         * Serialized as a JSON array; a null array is omitted, while a zero-length array is
         * written as [].
         */
        private MetaData[] metaData;
        /**
         * A free-form string, like partnerId; this class checks neither value.
         */
        private String operationMode;
        private String partnerId;
        private RemitterDetails remitterDetails;

        public AccountDetails getAccountDetails() {
            return this.accountDetails;
        }

        public PaytmBasicActorAssistorDetails getActorDetails() {
            return this.actorDetails;
        }

        public PaytmBasicActorAssistorDetails getAssistorDetails() {
            return this.assistorDetails;
        }

        public BeneficiaryDetails getBeneficiaryDetails() {
            return this.beneficiaryDetails;
        }

        public MetaData[] getMetaData() {
            return this.metaData;
        }

        public String getOperationMode() {
            return this.operationMode;
        }

        public String getPartnerId() {
            return this.partnerId;
        }

        public RemitterDetails getRemitterDetails() {
            return this.remitterDetails;
        }

        public void setAccountDetails(AccountDetails accountDetails) {
            this.accountDetails = accountDetails;
        }

        public void setActorDetails(PaytmBasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(PaytmBasicActorAssistorDetails assistorDetails) {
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

        /**
         * Serializes only the inner object, so its output lacks the request key that the wrapper's
         * toString adds.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Remitter identity as three strings; dob and gender are passed through as given, with no
     * format check.
     */
    public static class RemitterDetails {
        private String dob;
        private String gender;
        private String name;

        public String getDob() {
            return this.dob;
        }

        public String getGender() {
            return this.gender;
        }

        public String getName() {
            return this.name;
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
     * Sender-side account data. nickName has a setter but no getter, yet Gson reads fields
     * directly, so a nickName that has been set is still written to the JSON.
     */
    public static class AccountDetails {
        private String accountHolderName;
        private String accountNumber;
        /**
         * accountRoutingType and accountRoutingValue form a pair, each written under its own key;
         * nothing here ties one to the other or requires both.
         */
        private String accountRoutingType;
        private String accountRoutingValue;
        private String nickName;

        public String getAccountHolderName() {
            return this.accountHolderName;
        }

        public String getAccountNumber() {
            return this.accountNumber;
        }

        public String getAccountRoutingType() {
            return this.accountRoutingType;
        }

        public String getAccountRoutingValue() {
            return this.accountRoutingValue;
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
     * Recipient data with three pairs of identifying fields: account number with routing type and
     * value, accountType with accountValue, and handleType with handleValue. Nothing here requires
     * a particular combination, and unset pairs are simply omitted.
     */
    public static class BeneficiaryDetails {
        private String accountHolderName;
        private String accountNumber;
        private String accountRoutingType;
        private String accountRoutingValue;
        private String accountType;
        private String accountValue;
        private String handleType;
        private String handleValue;
        /**
         * A String, not a boolean, so whatever text the caller sets is sent as a quoted JSON
         * string.
         */
        private String isBeneficiaryValidated;

        public String getAccountHolderName() {
            return this.accountHolderName;
        }

        public String getAccountNumber() {
            return this.accountNumber;
        }

        public String getAccountRoutingType() {
            return this.accountRoutingType;
        }

        public String getAccountRoutingValue() {
            return this.accountRoutingValue;
        }

        public String getAccountType() {
            return this.accountType;
        }

        public String getAccountValue() {
            return this.accountValue;
        }

        public String getHandleType() {
            return this.handleType;
        }

        public String getHandleValue() {
            return this.handleValue;
        }

        public String getIsBeneficiaryValidated() {
            return this.isBeneficiaryValidated;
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
}
