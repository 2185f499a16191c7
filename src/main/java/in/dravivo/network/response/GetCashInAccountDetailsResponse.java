/*
 * Parses a list of bank-account records, each with holder name, account number, bank name, IFSC
 * code, status and a numeric creation value. The fields carry an m prefix in Java, but
 * @SerializedName binds them to unprefixed JSON keys, so the prefix never appears on the wire. No
 * field has @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation() would skip every
 * one of them.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCashInAccountDetailsResponse extends GenericResponse {

    /**
     * Null when accountDetailsList is missing from the JSON, while an empty array gives an empty
     * list. Callers must check for null before looping.
     */
    @SerializedName("accountDetailsList")
    private List<AccountDetailsList> mAccountDetailsList;

    /* Getters */
    public List<AccountDetailsList> getAccountDetailsList() {
        return mAccountDetailsList;
    }
    /* Getters */

    /* Setters */
    public void setAccountDetailsList(List<AccountDetailsList> mAccountDetailsList) {
        this.mAccountDetailsList = mAccountDetailsList;
    }
    /* Setters */

    public class AccountDetailsList implements Serializable {

        /**
         * Each record is a non-static inner class, so creating one in Java code needs an enclosing
         * response, as in response.new AccountDetailsList().
         */
        @SerializedName("accountHolderName")
        private String mAccountHolderName;

        @SerializedName("accountNumber")
        private String mAccountNumber;

        @SerializedName("bankName")
        private String mBankName;

        /**
         * A boxed Long that is null when absent. The class does no conversion, so its unit and
         * epoch are exactly whatever the server sends.
         */
        @SerializedName("createdOn")
        private Long mCreatedOn;

        @SerializedName("ifscCode")
        private String mIfscCode;

        /**
         * Status is kept as raw text, and no allowed values are checked here.
         */
        @SerializedName("status")
        private String mStatus;

        /* Getters */
        public String getAccountHolderName() {
            return mAccountHolderName;
        }

        public String getAccountNumber() {
            return mAccountNumber;
        }

        public String getBankName() {
            return mBankName;
        }

        public Long getCreatedOn() {
            return mCreatedOn;
        }

        public String getIfscCode() {
            return mIfscCode;
        }

        public String getStatus() {
            return mStatus;
        }
        /* Getters */

        /* Setters */
        public void setAccountHolderName(String mAccountHolderName) {
            this.mAccountHolderName = mAccountHolderName;
        }

        public void setAccountNumber(String mAccountNumber) {
            this.mAccountNumber = mAccountNumber;
        }

        public void setBankName(String mBankName) {
            this.mBankName = mBankName;
        }

        public void setCreatedOn(Long mCreatedOn) {
            this.mCreatedOn = mCreatedOn;
        }

        public void setIfscCode(String mIfscCode) {
            this.mIfscCode = mIfscCode;
        }

        public void setStatus(String mStatus) {
            this.mStatus = mStatus;
        }
        /* Setters */

    }
}
