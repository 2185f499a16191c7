/*
 * Maps a beneficiary lookup reply into a details object and a status object, both static nested
 * classes that Gson can build without an enclosing instance. The details hold account type,
 * account value, bank name and a list of allowed network types. Only beneficiaryDetails has
 * accessors on the outer class. The responseStatus field and the fields of the status and network
 * classes are visible only in the JSON that toString prints.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisteredBeneficaryPaytmResponse extends GenericResponse{

    @SerializedName("beneficiaryDetails")
    @Expose
    private BeneficiaryDetailsEntity beneficiaryDetails;
    /**
     * Has no getter or setter, so the parsed code, message and status appear only in toString's
     * output.
     */
    @SerializedName("responseStatus")
    @Expose
    private ResponseStatusEntity responseStatus;

    public BeneficiaryDetailsEntity getBeneficiaryDetails() {
        return beneficiaryDetails;
    }

    public void setBeneficiaryDetails(BeneficiaryDetailsEntity beneficiaryDetails) {
        this.beneficiaryDetails = beneficiaryDetails;
    }

    /**
     * Creates a new Gson on each call. Null fields, such as a missing responseStatus, are left out
     * of the output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class BeneficiaryDetailsEntity {

        @SerializedName("accountType")
        @Expose
        private String accountType;
        @SerializedName("accountValue")
        @Expose
        private String accountValue;
        @SerializedName("bankName")
        @Expose
        private String bankName;
        /**
         * Reads a JSON array of objects that each hold networkType, turning each element into one
         * AllowedNetworksEntity. An absent key leaves the list null.
         */
        @SerializedName("allowedNetworks")
        @Expose
        private List<AllowedNetworksEntity> allowedNetworks;

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public void setAccountValue(String accountValue) {
            this.accountValue = accountValue;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public List<AllowedNetworksEntity> getAllowedNetworks() {
            return allowedNetworks;
        }

        public void setAllowedNetworks(List<AllowedNetworksEntity> allowedNetworks) {
            this.allowedNetworks = allowedNetworks;
        }

    }

    public static class ResponseStatusEntity {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("status")
        @Expose
        private String status;

    }

    public static class AllowedNetworksEntity {

        @SerializedName("networkType")
        @Expose
        private String networkType;

    }
}
