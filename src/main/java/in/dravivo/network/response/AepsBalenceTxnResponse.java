/*
 * Carries a transaction reply: a date-time, two balance strings, a customer name, a reference
 * number and mini-statement rows. The fields are plain getters and setters with no parsing, so
 * callers convert the balance strings themselves.
 */
package in.dravivo.network.response;

public class AepsBalenceTxnResponse extends GenericResponse {
    private String transactionDateTime;
    /**
     * Has a getter but no setter here, unlike customerAvailableBalance.
     */
    private String availableBalance;
    private String customerAvailableBalance;
    private String customerName;
    private String transactionRefNumber;
    private String aadhaarRefCode;
    /**
     * Reuses the StatementData type nested in MiniStmtResponseForIdfc, so changes to that type
     * change what this reply holds. The array stays null unless set.
     */
    private MiniStmtResponseForIdfc.StatementData [] statementData;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCustomerAvailableBalance() {
        return customerAvailableBalance;
    }

    public String getCustomerName() {
        return customerName;
    }

    public MiniStmtResponseForIdfc.StatementData[] getStatementData() {
        return statementData;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }


    public void setCustomerAvailableBalance(String customerAvailableBalance) {
        this.customerAvailableBalance = customerAvailableBalance;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }



    public void setStatementData(MiniStmtResponseForIdfc.StatementData[] statementData) {
        this.statementData = statementData;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

}
