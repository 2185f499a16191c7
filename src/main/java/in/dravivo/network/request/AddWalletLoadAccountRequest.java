/*
 * Carries a request to add a wallet-load bank account. A Request wraps the account details (holder
 * name, number, IFSC code, bank mobile number, proof URN and an agent cash-in details id) and the
 * actor's type, handle and auth pair. All four classes implement Serializable, so the whole object
 * graph can go through Java serialization. A nested class without Serializable would make that
 * throw NotSerializableException.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class AddWalletLoadAccountRequest implements Serializable{
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * The empty constructor leaves request null until setRequest is called.
     */
    public AddWalletLoadAccountRequest() {
    }
    public AddWalletLoadAccountRequest(Request request) {
        this.request = request;
    }

    public static class Request implements Serializable{
        private AccountDetails accountDetails;
        /**
         * In this file, this type is the nested ActorDetails below, which shadows the
         * package-level ActorDetails class.
         */
        private ActorDetails actorDetails;

        public AccountDetails getAccountDetails() {
            return accountDetails;
        }

        public ActorDetails getActorDetails() {
            return actorDetails;
        }

        public void setAccountDetails(AccountDetails accountDetails) {
            this.accountDetails = accountDetails;
        }

        /**
         * Named for an assistor, but it writes the same field that getActorDetails reads.
         */
        public void setAssistorDetails(ActorDetails assistorDetails) {
            this.actorDetails = assistorDetails;
        }
    }

    /**
     * Every field is a plain String with no checks, and unset fields stay null.
     */
    public static class AccountDetails implements Serializable{
        private String accountHolderName;
        private String accountNumber;
        private String agentCashInAccountDetailsId;
        /**
         * Read and written through getMobileNumber and setMobileNumber, so the field name differs
         * from its accessor names.
         */
        private String bankMobileNumber;
        private String ifscCode;
        private String proofUrn;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAgentCashInAccountDetailsId() {
            return agentCashInAccountDetailsId;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getMobileNumber() {
            return bankMobileNumber;
        }

        public String getProofUrn() {
            return proofUrn;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAgentCashInAccountDetailsId(String agentCashInAccountDetailsId) {
            this.agentCashInAccountDetailsId = agentCashInAccountDetailsId;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setMobileNumber(String mobileNumber) {
            this.bankMobileNumber = mobileNumber;
        }

        public void setProofUrn(String proofUrn) {
            this.proofUrn = proofUrn;
        }
    }

    /**
     * Unlike the package-level ActorDetails, this adds an auth type and value. Its getAuthType and
     * getAuthValue accessors drop the actor prefix that the fields carry.
     */
    public static class ActorDetails implements Serializable{

        private String actorAuthType;
        private String actorAuthValue;
        private String actorHandleType;
        private String actorHandleValue;
        private String actorType;

        public String getActorType() {
            return actorType;
        }

        public String getAuthType() {
            return actorAuthType;
        }

        public String getAuthValue() {
            return actorAuthValue;
        }

        public String getHandleType() {
            return actorHandleType;
        }

        public String getHandleValue() {
            return actorHandleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setAuthType(String authType) {
            this.actorAuthType = authType;
        }

        public void setAuthValue(String authValue) {
            this.actorAuthValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.actorHandleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.actorHandleValue = handleValue;
        }
    }
}
