/*
 * Collects the data for a wallet load as strings in a Request held under request. These cover
 * amount, assistor handle, deposit details (type, cash deposit type, account number, date, UTR),
 * email, encoded document, remarks, machine id, partner id and transaction id. The wrapper creates
 * its Request up front. Most of Request's setters return that same Request, so a caller can fill
 * it in one chained expression.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class WalletLoadRequest {
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Inner class, so each Request is tied to its enclosing WalletLoadRequest; machineId is the
     * only field here with a getter.
     */
    public class Request implements Serializable {


        private String amount;
        private String assistorHandleType;
        private String assistorHandleValue;
        private String cashDepositType;
        private String depositAccountNumber;
        /**
         * Stored exactly as given; no date format is checked here.
         */
        private String depositDate;
        private String depositType;
        private String email;
        private String encodedDocument;
        private String federalBankBranch;
        private String machineId;
        private String partnerId;
        private String remarks;
        private String transactionId;
        private String utrNumber;

        public String getMachineId() {
            return this.machineId;
        }

        public Request setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Request setAssistorHandleType(String assistorHandleType) {
            this.assistorHandleType = assistorHandleType;
            return this;
        }

        public Request setAssistorHandleValue(String assistorHandleValue) {
            this.assistorHandleValue = assistorHandleValue;
            return this;
        }

        public Request setCashDepositType(String cashDepositType) {
            this.cashDepositType = cashDepositType;
            return this;
        }

        public Request setDepositAccountNumber(String depositAccountNumber) {
            this.depositAccountNumber = depositAccountNumber;
            return this;
        }

        public Request setDepositDate(String depositDate) {
            this.depositDate = depositDate;
            return this;
        }

        public Request setDepositType(String depositType) {
            this.depositType = depositType;
            return this;
        }

        public Request setEmail(String email) {
            this.email = email;
            return this;
        }

        public Request setEncodedDocument(String encodedDocument) {
            this.encodedDocument = encodedDocument;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so in a chain it can only come last; otherwise
         * call it as a separate statement.
         */
        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public Request setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Request setRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        public Request setUtrNumber(String utrNumber) {
            this.utrNumber = utrNumber;
            return this;
        }

        /**
         * Keeps the lower-case t in its name as it stands; it sets transactionId and returns this
         * for chaining.
         */
        public Request settransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }
    }
}
