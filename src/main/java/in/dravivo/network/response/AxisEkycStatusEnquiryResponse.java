/*
 * Carries a status enquiry result as an array of per-account records on top of GenericResponse.
 * Each record holds account name, status and number, reference number, processed and request
 * dates, cif, customer identifier and mobile number as strings. Both the outer object and each
 * record print themselves as JSON through Gson in toString.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class AxisEkycStatusEnquiryResponse extends GenericResponse {

    /**
     * This is a plain array rather than a list. It is null when never set and may be empty, so
     * callers must check both cases before indexing.
     */
    private KycAccountsResponse[] kycAccountsResponse;

    public KycAccountsResponse[] getKycAccountsResponse() {
        return kycAccountsResponse;
    }

    public void setKycAccountsResponse(KycAccountsResponse[] kycAccountsResponse) {
        this.kycAccountsResponse = kycAccountsResponse;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing instance,
     * as in outer.new KycAccountsResponse().
     */
    public class KycAccountsResponse {
        private String accountName;
        private String accountStatus;
        private String accountNumber;
        private String referenceNumber;
        /**
         * Dates are kept as strings without parsing, so their format is whatever the setter or the
         * incoming JSON supplied.
         */
        private String processedDate;
        private String requestDate;
        private String cif;
        private String customerIdentifier;
        private String mobileNumber;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public String getCif() {
            return cif;
        }

        public String getCustomerIdentifier() {
            return customerIdentifier;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getProcessedDate() {
            return processedDate;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getRequestDate() {
            return requestDate;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setCif(String cif) {
            this.cif = cif;
        }

        public void setCustomerIdentifier(String customerIdentifier) {
            this.customerIdentifier = customerIdentifier;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setProcessedDate(String processedDate) {
            this.processedDate = processedDate;
        }

        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public void setRequestDate(String requestDate) {
            this.requestDate = requestDate;
        }

        /**
         * Serialises only this record's own fields. The outer toString nests each record as an
         * object inside the kycAccountsResponse array.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
