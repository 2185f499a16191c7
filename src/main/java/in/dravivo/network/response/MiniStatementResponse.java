/*
 * Holds a mini-statement reply as nine text fields: balances, the statement body and its print
 * form, a transaction count, and the reference, amount and time of the request. Every value is a
 * String, so counts and amounts must be parsed before use. printData is a static nested
 * label/value pair with its own getters and setters.
 */
package in.dravivo.network.response;

public class MiniStatementResponse extends GenericResponse {

    private String availableBalance;
    /**
     * The customer available and ledger balances come from their own keys, separate from
     * availableBalance; nothing here checks that they agree.
     */
    private String customerAvailableBalance;
    private String customerLedgerBalance;
    /**
     * The statement arrives as one String, not a list, so whoever reads it splits it into rows.
     */
    private String miniStatementData;
    private String miniStatementPrintData;
    /**
     * Integer.parseInt on this throws NumberFormatException when it is null, empty or not a whole
     * number, so guard the parse.
     */
    private String noOfTransactions;
    private String transactionAmount;
    private String transactionDateTime;
    private String transactionRefNumber;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCustomerAvailableBalance() {
        return customerAvailableBalance;
    }

    public String getCustomerLedgerBalance() {
        return customerLedgerBalance;
    }

    public String getMiniStatementData() {
        return miniStatementData;
    }

    public String getMiniStatementPrintData() {
        return miniStatementPrintData;
    }

    public String getNoOfTransactions() {
        return noOfTransactions;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCustomerAvailableBalance(String customerAvailableBalance) {
        this.customerAvailableBalance = customerAvailableBalance;
    }

    public void setCustomerLedgerBalance(String customerLedgerBalance) {
        this.customerLedgerBalance = customerLedgerBalance;
    }

    public void setMiniStatementData(String miniStatementData) {
        this.miniStatementData = miniStatementData;
    }

    public void setMiniStatementPrintData(String miniStatementPrintData) {
        this.miniStatementPrintData = miniStatementPrintData;
    }

    public void setNoOfTransactions(String noOfTransactions) {
        this.noOfTransactions = noOfTransactions;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

    /**
     * Holds one printable line as a label and a value, both Strings. Being static, it can be
     * created and parsed without any MiniStatementResponse instance.
     */
    public static class printData {

        private String printLabel;
        private String printValue;

        public String getPrintLabel() {
            return printLabel;
        }

        public String getPrintValue() {
            return printValue;
        }

        public void setPrintLabel(String printLabel) {
            this.printLabel = printLabel;
        }

        public void setPrintValue(String printValue) {
            this.printValue = printValue;
        }
    }
}
