/*
 * Holds the agent's transactions as records whose every value is a string, and turns the whole
 * response, inherited status fields included, into JSON in toString.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * The agent's transactions for the history screen. toString gives the JSON that the details
 * screen parses back.
 */
public class TxnHistoryResponse extends GenericResponse {

    /**
     * Null until set, so check it before iterating.
     */
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public String toString() {
        // A fresh default Gson leaves out null fields, so a transaction without a status has no
        // "status" key in the output, and the parsing side reads it as null again.
        return new Gson().toJson(this);
    }

    public static class Transaction {

        private String txnId;
        private String transactionType;
        /**
         * A string, so the amount shows as sent and must be parsed before any arithmetic.
         */
        private String amount;
        private String status;
        private String txnEndTime;

        public String getTxnId() {
            return txnId;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getTxnEndTime() {
            return txnEndTime;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTxnEndTime(String txnEndTime) {
            this.txnEndTime = txnEndTime;
        }
    }
}
