/*
 * Gson mapping target for a paged JSON listing: offset, pageSize and totalCount describe the page,
 * and transactionsList holds one TransactionsList row per array element. Each row keeps
 * beneficiary details, amounts, charges, the refund date and transaction identifiers as raw
 * strings. Nothing here computes or checks the paging values.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Handle response for failed dmt transactions
 */

public class DmtRefundStatusResponse extends GenericResponse {
    @Expose
    private int offset;
    @Expose
    private int pageSize;
    /**
     * A String, unlike offset and pageSize, so it must be parsed before use.
     * Integer.parseInt("25") gives 25, but a null value throws NumberFormatException.
     */
    @Expose
    private String totalCount;
    /**
     * Stays null when the key is absent. The getter returns this same list, not a copy.
     */
    @Expose
    private List<TransactionsList> transactionsList;

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<TransactionsList> getTransactionsList() {
        return transactionsList;
    }

    public String getTotalCount() {
        return totalCount;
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

    public void setTransactionsList(
            List<TransactionsList> transactionsList) {
        this.transactionsList = transactionsList;
    }

    /**
     * A static nested class, so Gson can build rows without an enclosing instance. It implements
     * Serializable with no serialVersionUID declared, so Java derives one from the class shape,
     * and adding or removing members changes it.
     */
    public static class TransactionsList implements Serializable {
        @SerializedName("beneficiaryAccount")
        @Expose
        private String beneficiaryAccount;

        @SerializedName("beneficiaryBank")
        @Expose
        private String beneficiaryBank;

        @SerializedName("beneficiaryIFSC")
        @Expose
        private String beneficiaryIFSC;

        @SerializedName("beneficiaryName")
        @Expose
        private String beneficiaryName;

        /**
         * charges and txnAmount are kept as text, so a value like "100.50" must be parsed, for
         * example with new BigDecimal, before any arithmetic.
         */
        @SerializedName("charges")
        @Expose
        private String charges;

        @SerializedName("refundedDate")
        @Expose
        private String refundedDate;

        @SerializedName("remitterMobileNumber")
        @Expose
        private String remitterMobileNumber;

        @SerializedName("txnAmount")
        @Expose
        private String txnAmount;

        @SerializedName("txnDateTime")
        @Expose
        private String txnDateTime;

        @SerializedName("txnId")
        @Expose
        private String txnId;

        @SerializedName("txnType")
        @Expose
        private String txnType;


        public String getBeneficiaryAccount() {
            return beneficiaryAccount;
        }

        public String getBeneficiaryBank() {
            return beneficiaryBank;
        }

        public String getBeneficiaryIFSC() {
            return beneficiaryIFSC;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getCharges() {
            return charges;
        }

        public String getRefundedDate() {
            return refundedDate;
        }

        public String getRemitterMobileNumber() {
            return remitterMobileNumber;
        }

        public String getTxnAmount() {
            return txnAmount;
        }

        public String getTxnDateTime() {
            return txnDateTime;
        }

        public String getTxnId() {
            return txnId;
        }

        public String getTxnType() {
            return txnType;
        }

        public void setBeneficiaryAccount(String beneficiaryAccount) {
            this.beneficiaryAccount = beneficiaryAccount;
        }

        public void setBeneficiaryBank(String beneficiaryBank) {
            this.beneficiaryBank = beneficiaryBank;
        }

        public void setBeneficiaryIFSC(String beneficiaryIFSC) {
            this.beneficiaryIFSC = beneficiaryIFSC;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        public void setCharges(String charges) {
            this.charges = charges;
        }

        public void setRefundedDate(String refundedDate) {
            this.refundedDate = refundedDate;
        }

        public void setRemitterMobileNumber(String remitterMobileNumber) {
            this.remitterMobileNumber = remitterMobileNumber;
        }

        public void setTxnAmount(String txnAmount) {
            this.txnAmount = txnAmount;
        }

        public void setTxnDateTime(String txnDateTime) {
            this.txnDateTime = txnDateTime;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }
    }
}
