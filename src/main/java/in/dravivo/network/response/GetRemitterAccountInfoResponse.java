/*
 * Holds a totalCount alongside an ArrayList of account records. Each record stores holder, bank,
 * IFSC, agent, status, reject reason and timestamps as strings, plus a boxed isSelfAccount flag.
 * totalCount is read separately from the JSON and is not derived from the list, so it can differ
 * from the list's size. With no annotations, JSON keys follow the field names, not the accessor
 * names.
 */
package in.dravivo.network.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRemitterAccountInfoResponse extends GenericResponse implements Serializable {

    /**
     * A boxed Integer that is null when absent. Use getRemitterAccountInfoDetailList().size() for
     * the number of records actually received.
     */
    private Integer totalCount;
    /**
     * Null when the key is missing, while an empty JSON array yields an empty ArrayList.
     */
    private ArrayList<RemitterAccountInfoDetailList> remitterAccountInfoDetailList;

    /* Getters */
    public ArrayList<RemitterAccountInfoDetailList> getRemitterAccountInfoDetailList() {
        return remitterAccountInfoDetailList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }
    /* Getters */

    /* Setters */
    public void setRemitterAccountInfoDetailList(ArrayList<RemitterAccountInfoDetailList> remitterAccountInfoDetailList) {
        this.remitterAccountInfoDetailList = remitterAccountInfoDetailList;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
    /* Setters */

    /* Class */
    public static class RemitterAccountInfoDetailList implements Serializable {
        /**
         * The record class is static and Serializable, so a record can be created on its own and
         * written with Java serialization without the enclosing response.
         */
        private String accountHolderName;
        private String accountNumber;
        private String agentCashInAccountDetailsId;
        private String agentName;
        /**
         * Read from the JSON key bankMobileNumber even though the accessors are getMobileNumber
         * and setMobileNumber, because Gson matches fields, not methods.
         */
        private String bankMobileNumber;
        private String bankName;
        /**
         * A boxed Boolean that is null when absent. if (info.isSelfAccount()) therefore throws
         * NullPointerException on a record without the key.
         */
        private Boolean isSelfAccount;
        private String ifscCode;
        /**
         * rejectReason and status are kept as text, and this class does not link a reject reason
         * to any particular status value.
         */
        private String rejectReason;
        private String status;
        /**
         * submittedAt and updatedAt stay as raw strings. No parsing, ordering or time-zone
         * handling happens here.
         */
        private String submittedAt;
        private String updatedAt;

        /* Getters */
        public String getAccountHolderName() { return accountHolderName; }

        public String getAccountNumber() { return accountNumber; }

        public String getAgentCashInAccountDetailsId() {
            return agentCashInAccountDetailsId;
        }

        public String getAgentName() { return agentName; }

        public String getBankName() { return bankName; }

        public String getIfscCode() { return ifscCode; }

        public String getMobileNumber() { return bankMobileNumber; }

        public String getRejectReason() { return rejectReason; }

        public String getStatus() { return status; }

        public String getSubmittedAt() {
            return submittedAt;
        }

        public String getUpdatedAt() { return updatedAt; }

        public Boolean isSelfAccount() {
            return isSelfAccount;
        }
        /* Getters */

        /* Setters */
        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAgentCashInAccountDetailsId(String agentCashInAccountDetailsId) {
            this.agentCashInAccountDetailsId = agentCashInAccountDetailsId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setMobileNumber(String bankMobileNumber) {
            this.bankMobileNumber = bankMobileNumber;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubmittedAt(String submittedAt) {
            this.submittedAt = submittedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
        /* Setters */
    }
    /* Class */
}
