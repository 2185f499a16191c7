/*
 * Holds a mini-statement reply in private fields with plain accessors, and keeps the statement
 * rows as nested StatementData entries. No field carries @SerializedName, so under Gson's default
 * naming each JSON key is the field's own name. Both toString methods render the object back to
 * JSON with a fresh default Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MiniStmtResponseForIdfc {

    private String aadhaarRefCode;

    /**
     * The key is the field name itself, so renaming avaliableBalance changes the key that toString
     * writes and, under default Gson naming, the key that is read.
     */
    private String avaliableBalance;

    private String customerName;

    private String ledgerBalance;

    private ResponseStatus responseStatus;

    /**
     * This is null, not an empty list, when the reply lacks the key, so check for null before
     * iterating.
     */
    private ArrayList<StatementData> statementData;

    private String transactionCharges;

    private String transactionRefNumber;

    public String getAadhaarRefCode() {
        return aadhaarRefCode;
    }

    public String getAvaliableBalance() {
        return avaliableBalance;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getLedgerBalance() {
        return ledgerBalance;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public ArrayList<StatementData> getStatementData() {
        return statementData;
    }

    public String getTransactionCharges() {
        return transactionCharges;
    }

    public String getTransactionRefNumber() {
        return transactionRefNumber;
    }

    public void setAadhaarRefCode(String aadhaarRefCode) {
        this.aadhaarRefCode = aadhaarRefCode;
    }

    public void setAvaliableBalance(String avaliableBalance) {
        this.avaliableBalance = avaliableBalance;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLedgerBalance(String ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setStatementData(ArrayList<StatementData> statementData) {
        this.statementData = statementData;
    }

    public void setTransactionCharges(String transactionCharges) {
        this.transactionCharges = transactionCharges;
    }

    public void setTransactionRefNumber(String transactionRefNumber) {
        this.transactionRefNumber = transactionRefNumber;
    }

    /**
     * new Gson() leaves out null fields, so an unset balance disappears from the output instead of
     * printing as null. A new Gson is built on every call.
     */
    public String toString() {
        return new Gson().toJson(this);
    }


    /**
     * Declared non-static, so every StatementData is bound to an enclosing MiniStmtResponseForIdfc
     * instance. Code outside needs outer.new StatementData() to build one.
     */
    public class StatementData {

        private String amount;

        private String date;

        private String description;

        private String type;

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String toString() {
            return new Gson().toJson(this);
        }
    }


}
