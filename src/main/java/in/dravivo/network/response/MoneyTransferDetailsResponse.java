/*
 * Carries a money transfer result read by Gson: the beneficiary's bank name, IFSC and name, the
 * amount and time as text, and an array of per-step MoneyTransferDetails entries. Each field is
 * bound to the JSON key in its @SerializedName, so a field can be renamed without changing what it
 * parses. The outer class and the nested entry type both implement Serializable, and toString
 * prints the whole object as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyTransferDetailsResponse extends GenericResponse implements Serializable {

    @SerializedName("beneficiaryBankName")
    private String beneficiaryBankName;

    @SerializedName("beneficiaryIFSC")
    private String beneficiaryIFSC;

    @SerializedName("beneficiaryName")
    private String beneficiaryName;

    @SerializedName("moneyTransferResponses")
    private MoneyTransferDetails[] moneyTransferResponses;

    @SerializedName("transactionAmount")
    private String transactionAmount;

    @SerializedName("txnDateTime")
    private String txnDateTime;

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public String getBeneficiaryIFSC() {
        return beneficiaryIFSC;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public MoneyTransferDetails[] getMoneyTransferResponses() {
        return moneyTransferResponses;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public void setBeneficiaryIFSC(String beneficiaryIFSC) {
        this.beneficiaryIFSC = beneficiaryIFSC;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setMoneyTransferResponses(MoneyTransferDetails[] moneyTransferResponses) {
        this.moneyTransferResponses = moneyTransferResponses;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class MoneyTransferDetails implements Serializable {

        @SerializedName("amount")
        private String amount;

        @SerializedName("bankRRN")
        private String bankRRN;

        @SerializedName("dravivoRefNumber")
        private String dravivoRefNumber;

        @SerializedName("status")
        private String status;

        @SerializedName("step")
        private Integer step;

        @SerializedName("txnDateTime")
        private String txnDateTime;

        public String getAmount() {
            return amount;
        }

        public String getBankRRN() {
            return bankRRN;
        }

        public String getDravivoRefNumber() {
            return dravivoRefNumber;
        }

        public String getStatus() {
            return status;
        }

        public Integer getStep() {
            return step;
        }

        public String getTxnDateTime() {
            return txnDateTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBankRRN(String bankRRN) {
            this.bankRRN = bankRRN;
        }

        public void setDravivoRefNumber(String dravivoRefNumber) {
            this.dravivoRefNumber = dravivoRefNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

        public void setTxnDateTime(String txnDateTime) {
            this.txnDateTime = txnDateTime;
        }

        public int size() {
            return 0;
        }
    }
}
