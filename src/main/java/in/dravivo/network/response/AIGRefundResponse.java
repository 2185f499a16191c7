/*
 * Models a refund response. Beyond what GenericResponse supplies, it holds a list of transaction
 * details. Each detail records amounts, charges, reference numbers, date, narration, status and
 * metadata for one transaction. All values are kept as strings, so amounts and dates must be
 * parsed by whoever reads them. The class and its detail type implement Serializable.
 */
package in.dravivo.network.response;

import java.io.Serializable;
import java.util.ArrayList;

import in.dravivo.network.common.MetaData;

public class AIGRefundResponse extends GenericResponse implements Serializable{

    /**
     * Null until set, so callers should handle both a null list and an empty one.
     */
    private ArrayList<TransactionDetails> txnDetails;

    /**
     * Returns the stored list itself, so changes to it alter this response.
     */
    public ArrayList<TransactionDetails> getTxnDetails() {
        return txnDetails;
    }

    public void setTxnDetails(ArrayList<TransactionDetails> txnDetails) {
        this.txnDetails = txnDetails;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing
     * AIGRefundResponse and can only be created through one. Java serialization of a detail
     * therefore also writes that enclosing response.
     */
    public class TransactionDetails implements Serializable{

        /**
         * Money fields are kept as strings exactly as received. No rounding or currency conversion
         * happens here, and transactionCurrency is stored alongside them.
         */
        private String balanceAfterReversal;
        private String cashAmount;
        private String cashPayable;
        private String clientRefNo;
        /**
         * Stored by reference, and the getter returns the same array, so edits through it change
         * this record.
         */
        private MetaData[] metaData;
        private String dravivoRefNo;
        private String partnerRefNo;
        private String transactionAmount;
        private String transactionCharge;
        private String transactionCurrency;
        private String transactionDate;
        private String transactionNarration;
        private String transactionStatus;
        private String transactionType;

        public String getBalanceAfterReversal() {
            return balanceAfterReversal;
        }

        public String getCashAmount() {
            return cashAmount;
        }

        public String getCashPayable() {
            return cashPayable;
        }

        public String getClientRefNo() {
            return clientRefNo;
        }

        public MetaData[] getMetaData() {
            return metaData;
        }

        public String getDravivoRefNo() {
            return dravivoRefNo;
        }

        public String getPartnerRefNo() {
            return partnerRefNo;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionCharge() {
            return transactionCharge;
        }

        public String getTransactionCurrency() {
            return transactionCurrency;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionNarration() {
            return transactionNarration;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setBalanceAfterReversal(String balanceAfterReversal) {
            this.balanceAfterReversal = balanceAfterReversal;
        }

        public void setCashAmount(String cashAmount) {
            this.cashAmount = cashAmount;
        }

        public void setCashPayable(String cashPayable) {
            this.cashPayable = cashPayable;
        }

        public void setClientRefNo(String clientRefNo) {
            this.clientRefNo = clientRefNo;
        }

        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setDravivoRefNo(String dravivoRefNo) {
            this.dravivoRefNo = dravivoRefNo;
        }

        public void setPartnerRefNo(String partnerRefNo) {
            this.partnerRefNo = partnerRefNo;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionCharge(String transactionCharge) {
            this.transactionCharge = transactionCharge;
        }

        public void setTransactionCurrency(String transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionNarration(String transactionNarration) {
            this.transactionNarration = transactionNarration;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }
}
