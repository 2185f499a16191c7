/*
 * Carries the result of a status enquiry on top of GenericResponse: actor and assistor details, a
 * list of metadata entries and a list of transaction records. The response and TransactionDetails
 * both implement Serializable. A full object can only be serialized if the imported MetaData and
 * BasicActorAssistorDetails types are serializable too. TransactionDetails is a static nested
 * class, so it has no link to an outer instance and can be built on its own.
 */
package in.dravivo.network.response;

import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.BasicActorAssistorDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class StatusEnquiryResponse extends GenericResponse implements Serializable {

    private BasicActorAssistorDetails actorDetails;
    /**
     * Declared as ArrayList rather than List, so setters must be given an ArrayList, and a
     * deserializer fills this concrete type.
     */
    private ArrayList<MetaData> metaData;
    /**
     * Holds zero or more transactions. It is null until set, and nothing here sorts it or removes
     * duplicates.
     */
    private ArrayList<TransactionDetails> txnDetails;

    public BasicActorAssistorDetails getActorDetails() {
        return actorDetails;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * response.
     */
    public ArrayList<MetaData> getMetaData() {
        return metaData;
    }

    public ArrayList<TransactionDetails> getTxnDetails() {
        return txnDetails;
    }

    public void setActorDetails(BasicActorAssistorDetails actorDetails) {
        this.actorDetails = actorDetails;
    }

    public void setMetaData(ArrayList<MetaData> metaData) {
        this.metaData = metaData;
    }

    public void setTxnDetails(ArrayList<TransactionDetails> txnDetails) {
        this.txnDetails = txnDetails;
    }

    /**
     * Every field, amounts and dates included, is a String. Any arithmetic or date handling has to
     * parse the value first, so a blank or malformed value only fails at that point, in the
     * caller.
     */
    public static class TransactionDetails implements Serializable{

        private String accountNumber;
        private String balanceAfterReversal;
        private String bankName;
        private String bankReferenceNo;
        private String beneficiaryName;
        /**
         * Cash, cash payable, wallet, transaction, charge and total amounts are separate strings.
         * Nothing here checks that they add up; for example, a total of 110 beside an amount of
         * 100 and a charge of 5 is stored as is.
         */
        private String cashAmount;
        private String cashPayable;
        private String ifscCode;
        private String dravivoReferenceNo;
        /**
         * The response code is stored as given; this class does not map it to a meaning.
         */
        private String npciResponseCode;
        private String partnerId;
        private String partnerReferenceNo;
        /**
         * The payer's handle type and value travel as two separate strings, so callers must read
         * and set them together to keep them consistent.
         */
        private String payerHandleType;
        private String payerHandleValue;
        private String payerName;
        /**
         * Like every field here, this stays null when the data leaves it out.
         */
        private String refundDate;
        private String totalAmount;
        private String transactionAmount;
        private String transactionCharge;
        /**
         * The currency is separate from the amount strings, so an amount on its own does not say
         * what unit it is in.
         */
        private String transactionCurrency;
        private String transactionDate;
        private String transactionNarration;
        private String transactionStatus;
        private String transactionType;
        private String walletAmount;

        /**
         * The getters below return the stored references unchanged, with no trimming, defaulting
         * or validation.
         */
        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBalanceAfterReversal() {
            return balanceAfterReversal;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankReferenceNo() {
            return bankReferenceNo;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getCashAmount() {
            return cashAmount;
        }

        public String getCashPayable() {
            return cashPayable;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getDravivoReferenceNo() {
            return dravivoReferenceNo;
        }

        public String getNpciResponseCode() {
            return npciResponseCode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPartnerReferenceNo() {
            return partnerReferenceNo;
        }

        public String getPayerHandleType() {
            return payerHandleType;
        }

        public String getPayerHandleValue() {
            return payerHandleValue;
        }

        public String getPayerName() {
            return payerName;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public String getTotalAmount() {
            return totalAmount;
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

        public String getWalletAmount() {
            return walletAmount;
        }

        /**
         * The setters accept null and any text, and each replaces the earlier value outright.
         */
        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBalanceAfterReversal(String balanceAfterReversal) {
            this.balanceAfterReversal = balanceAfterReversal;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankReferenceNo(String bankReferenceNo) {
            this.bankReferenceNo = bankReferenceNo;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        public void setCashAmount(String cashAmount) {
            this.cashAmount = cashAmount;
        }

        public void setCashPayable(String cashPayable) {
            this.cashPayable = cashPayable;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setDravivoReferenceNo(String dravivoReferenceNo) {
            this.dravivoReferenceNo = dravivoReferenceNo;
        }

        public void setNpciResponseCode(String npciResponseCode) {
            this.npciResponseCode = npciResponseCode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPartnerReferenceNo(String partnerReferenceNo) {
            this.partnerReferenceNo = partnerReferenceNo;
        }

        public void setPayerHandleType(String payerHandleType) {
            this.payerHandleType = payerHandleType;
        }

        public void setPayerHandleValue(String payerHandleValue) {
            this.payerHandleValue = payerHandleValue;
        }

        public void setPayerName(String payerName) {
            this.payerName = payerName;
        }

        public void setRefundDate(String refundDate) {
            this.refundDate = refundDate;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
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

        /**
         * This setter stores its value as is, like the others. The class defines no equals or
         * hashCode, so two records holding identical strings are still unequal under equals and
         * count as distinct in a HashSet.
         */
        public void setWalletAmount(String walletAmount) {
            this.walletAmount = walletAmount;
        }
    }
}
