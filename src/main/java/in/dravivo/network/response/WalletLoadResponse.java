/*
 * Carries one page of wallet load records. The outer object holds the paging values and an array
 * of TransactionList entries, each describing one deposit with its amount, account, date, type,
 * document link, status and reference number. Everything is set and read through plain accessors
 * with no checks, and every value, counts included, is a String.
 */
package in.dravivo.network.response;

public class WalletLoadResponse extends GenericResponse {
    /**
     * These paging fields are strings and stay null when never set. A caller must null-check and
     * parse them, for example Integer.parseInt(getTotalCount()), before comparing or adding.
     */
    private String offset;
    private String pageSize;
    private String totalCount;
    /**
     * Held as a plain array, and the getter and setter pass the same array reference. Element
     * edits a caller makes through either one show up in this response.
     */
    private TransactionList[] transactionList;

    public String getOffset() {
        return this.offset;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getTotalCount() {
        return this.totalCount;
    }

    public TransactionList[] getTransactionList() {
        return this.transactionList;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTransactionList(TransactionList[] transactionList) {
        this.transactionList = transactionList;
    }

    /**
     * Non-static inner class, so constructing one in code requires an enclosing
     * WalletLoadResponse, written as outer.new TransactionList(). Each field has a matching getter
     * and setter, and none of them validates its value.
     */
    public class TransactionList {
        private String amount;
        private String cspCode;
        private String depositAccountNumber;
        private String depositDate;
        private String depositType;
        private String documentUrl;
        private String id;
        private String remarks;
        private String status;
        private String utrNumber;

        public String getAmount() {
            return this.amount;
        }

        public String getCspCode() {
            return this.cspCode;
        }

        public String getDepositAccountNumber() {
            return this.depositAccountNumber;
        }

        public String getDepositDate() {
            return this.depositDate;
        }

        public String getDepositType() {
            return this.depositType;
        }

        public String getDocumentUrl() {
            return this.documentUrl;
        }

        public String getId() {
            return this.id;
        }

        public String getRemarks() {
            return this.remarks;
        }

        public String getStatus() {
            return this.status;
        }

        public String getUtrNumber() {
            return this.utrNumber;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCspCode(String cspCode) {
            this.cspCode = cspCode;
        }

        public void setDepositAccountNumber(String depositAccountNumber) {
            this.depositAccountNumber = depositAccountNumber;
        }

        public void setDepositDate(String depositDate) {
            this.depositDate = depositDate;
        }

        public void setDepositType(String depositType) {
            this.depositType = depositType;
        }

        public void setDocumentUrl(String documentUrl) {
            this.documentUrl = documentUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUtrNumber(String utrNumber) {
            this.utrNumber = utrNumber;
        }
    }
}
