/*
 * Holds a money-transfer batch result read by Gson: a batch id, beneficiary details, an OTP flow
 * marker, a numeric timestamp and two arrays, MTBatchSteps and MTTxnResponse. No field has
 * @SerializedName, so each JSON key must match its field name exactly. The beneficiary account
 * number, bank name and IFSC have getters but no setters, so only deserialization fills them.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class MoneyTransferResponse extends GenericResponse implements Serializable {

    private String batchId;

    private MTBatchSteps[] batchSteps;

    private String beneficiaryAccountNumber;

    private String beneficiaryBankName;

    private String beneficiaryIFSC;

    private String dmtTxnOtpFlow;

    /**
     * A primitive long, so a payload without this key leaves it at 0, and toString always prints
     * it.
     */
    private long txnDateTime;

    /**
     * Null when the payload has no "txnResponses" key.
     */
    private MTTxnResponse[] txnResponses;

    public String getBatchId() {
        return batchId;
    }

    public MTBatchSteps[] getBatchSteps() {
        return batchSteps;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public String getBeneficiaryIFSC() {
        return beneficiaryIFSC;
    }

    public String getDmtTxnOtpFlow() {
        return dmtTxnOtpFlow;
    }

    public long getTxnDateTime() {
        return txnDateTime;
    }

    public MTTxnResponse[] getTxnResponses() {
        return txnResponses;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchSteps(MTBatchSteps[] batchSteps) {
        this.batchSteps = batchSteps;
    }

    public void setDmtTxnOtpFlow(String dmtTxnOtpFlow) {
        this.dmtTxnOtpFlow = dmtTxnOtpFlow;
    }

    public void setTxnDateTime(long txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public void setTxnResponses(MTTxnResponse[] txnResponses) {
        this.txnResponses = txnResponses;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class MTBatchSteps implements Serializable {

        private String amount;

        private String bankRRN;

        private String dravivoRefNumber;

        private String status;

        private Integer step;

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
    }
}
