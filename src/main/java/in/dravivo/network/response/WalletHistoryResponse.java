/*
 * Holds one page of wallet history returned by the server. The outer object keeps the paging
 * values (offset, page size and total count), and each entry of the list is a TransactionList row
 * of deposit details. Callers read the page through getters. Every per-row value, amounts and
 * dates included, is kept as a string, so any arithmetic or date handling has to parse it first.
 */
package in.dravivo.network.response;

import java.util.ArrayList;

public class WalletHistoryResponse extends GenericResponse {
    private String cspCode;
    /**
     * Paging counts are primitive ints, so an unset value reads as 0 rather than null, and a zero
     * totalCount can't be told apart from one that was never filled.
     */
    private int offset;
    private int pageSize;
    private int totalCount;
    /**
     * This class has only a getter for this list, and it hands back the same ArrayList object. A
     * caller that adds or removes rows therefore changes this response, and the list is null until
     * something assigns it.
     */
    private ArrayList<TransactionList> transactionList;

    public String getCspCode() {
        return this.cspCode;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public ArrayList<TransactionList> getTransactionList() {
        return this.transactionList;
    }


    public void setCspCode(String cspCode) {
        this.cspCode = cspCode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing
     * WalletHistoryResponse instance, written as outer.new TransactionList(). In this class
     * createdOn, processedOn and remarks have getters only, while the other fields have both
     * getters and setters.
     */
    public class TransactionList {
        private String amount;
        private String createdOn;
        private String depositAccountNumber;
        private String depositDate;
        private String depositType;
        private String documentUrl;
        private String id;
        private String processedOn;
        private String remarks;
        private String status;
        private String utrNumber;
        private String van;


        public String getAmount() {
            return this.amount;
        }

        public String getCreatedOn() {
            return this.createdOn;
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

        public String getProcessedOn() {
            return this.processedOn;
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

        public String getVan() {
            return this.van;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUtrNumber(String utrNumber) {
            this.utrNumber = utrNumber;
        }

        public void setVan(String van) {
            this.van = van;
        }
    }
}
