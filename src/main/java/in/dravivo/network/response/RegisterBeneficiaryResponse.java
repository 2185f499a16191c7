/*
 * Holds a beneficiary registration reply as one BeneficiaryDetails object with account type,
 * account value, bank name and an array of allowed networks. No field carries @SerializedName, so
 * Gson matches JSON keys to the Java field names exactly, and renaming a field changes the key it
 * reads. Both levels override toString to print themselves as JSON with a new Gson instance.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import in.dravivo.network.common.AllowedNetwork;

public class RegisterBeneficiaryResponse extends GenericResponse {

    private BeneficiaryDetails beneficiaryDetails;

    public BeneficiaryDetails getBeneficiaryDetails() {
        return beneficiaryDetails;
    }

    public void setBeneficiaryDetails(BeneficiaryDetails beneficiaryDetails) {
        this.beneficiaryDetails = beneficiaryDetails;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public class BeneficiaryDetails {
        private String accountType;

        private String accountValue;

        /**
         * Array of the common AllowedNetwork type. It is null, not empty, when the key is missing.
         */
        private AllowedNetwork[] allowedNetworks;

        private String bankName;

        public String getAccountType() {
            return accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public AllowedNetwork[] getAllowedNetworks() {
            return allowedNetworks;
        }

        public String getBankName() {
            return bankName;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAccountValue(String accountValue) {
            this.accountValue = accountValue;
        }

        public void setAllowedNetworks(AllowedNetwork[] allowedNetworks) {
            this.allowedNetworks = allowedNetworks;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

}
