/*
 * Models one page of an account statement. offset and pageSize describe the window, totalCount
 * gives the overall number of entries, and transactionsList holds the entries of this page. Each
 * entry keeps amounts, charges, commission and reference numbers as strings, except
 * closingBalance, which is a double.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AccountStatementResponse extends GenericResponse {

    /**
     * Primitive int, so it reads 0 when no value was set, and a missing offset cannot be told
     * apart from an offset of 0.
     */
    @Expose
    private int offset;
    @Expose
    private int pageSize;
    /**
     * Unlike offset and pageSize this is a String, so parse it before comparing it or using it in
     * paging arithmetic.
     */
    @Expose
    private String totalCount;
    /**
     * May be null when no entries were set, so check it before iterating.
     */
    @Expose
    private List<TransactionsList> transactionsList;

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it alter this response.
     */
    public List<TransactionsList> getTransactionsList() {
        return transactionsList;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTransactionsList(List<TransactionsList> transactionsList) {
        this.transactionsList = transactionsList;
    }

    /**
     * One statement entry. It is Serializable, so entries can go through Java serialization on
     * their own.
     */
    public static class TransactionsList implements Serializable {

        @Expose
        private String txnTime;
        @Expose
        private String txnAmount;
        @Expose
        private String commission;
        @Expose
        private String tds;
        @Expose
        private String remitterMobileNumber;
        @Expose
        private String narration;
        @Expose
        private String walletReferenceNumber;
        @Expose
        private String transactionReferenceNumber;
        /**
         * The only numeric money field in the entry; it reads 0.0 when no value was set, while the
         * other amounts stay strings as received.
         */
        @Expose
        private double closingBalance;
        @Expose
        private String charges;
        @Expose
        private String txnDate;

        public String getCharges() {
            return charges;
        }

        public double getClosingBalance() {
            return closingBalance;
        }

        public String getCommission() {
            return commission;
        }

        public String getNarration() {
            return narration;
        }

        public String getRemitterMobileNumber() {
            return remitterMobileNumber;
        }

        public String getTds() {
            return tds;
        }

        public String getTransactionReferenceNumber() {
            return transactionReferenceNumber;
        }

        public String getTxnAmount() {
            return txnAmount;
        }

        public String getTxnDate() {
            return txnDate;
        }

        public String getTxnTime() {
            return txnTime;
        }

        public String getWalletReferenceNumber() {
            return walletReferenceNumber;
        }

        public void setCharges(String charges) {
            this.charges = charges;
        }

        public void setClosingBalance(double closingBalance) {
            this.closingBalance = closingBalance;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setNarration(String narration) {
            this.narration = narration;
        }

        public void setRemitterMobileNumber(String remitterMobileNumber) {
            this.remitterMobileNumber = remitterMobileNumber;
        }

        public void setTransactionReferenceNumber(String transactionReferenceNumber) {
            this.transactionReferenceNumber = transactionReferenceNumber;
        }

        public void setTxnAmount(String txnAmount) {
            this.txnAmount = txnAmount;
        }

        public void setTxnDate(String txnDate) {
            this.txnDate = txnDate;
        }

        public void setTxnTime(String txnTime) {
            this.txnTime = txnTime;
        }

        public void setWalletReferenceNumber(String walletReferenceNumber) {
            this.walletReferenceNumber = walletReferenceNumber;
        }
    }
}
