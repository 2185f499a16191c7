/*
 * Holds the settlement settings a user submits: account holder name, account number, IFSC code,
 * cancelled cheque, an array of MetaData entries, a settlement mode and an authValue. The wrapper
 * creates its Request up front. Each level's toString gives Gson JSON, and the wrapper's output is
 * nested under a "request" key.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.common.MetaData;

import java.io.Serializable;

public class SettlementSettingsRequest implements Serializable {

    /**
     * Created eagerly, so getRequest is non-null unless setRequest is given null.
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
        return new Gson().toJson(this);
    }

    public static class Request implements Serializable {

        private String accountHolderName;
        private String accountNumber;
        /**
         * The credential travels in the same object as the account details, so one request both
         * states the settings and carries the auth value.
         */
        private String authValue;
        private String bankIFSCCode;
        private String cancelledCheque;
        /**
         * Kept as an array; the setter stores the caller's array without copying it, so later
         * changes to its elements show up in this request.
         */
        private MetaData[] metaData;
        private String settlementMode;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getBankIFSCCode() {
            return bankIFSCCode;
        }

        public String getCancelledCheque() {
            return cancelledCheque;
        }

        public MetaData[] getMetaData() {
            return metaData;
        }

        public String getSettlementMode() {
            return settlementMode;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setBankIFSCCode(String bankIFSCCode) {
            this.bankIFSCCode = bankIFSCCode;
        }

        public void setCancelledCheque(String cancelledCheque) {
            this.cancelledCheque = cancelledCheque;
        }

        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setSettlementMode(String settlementMode) {
            this.settlementMode = settlementMode;
        }

        @Override
        public String toString() {
            // Prints only the settings fields, without the "request" key that the outer toString
            // adds.
            return new Gson().toJson(this);
        }
    }
}
