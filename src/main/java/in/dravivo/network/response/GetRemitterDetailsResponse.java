/*
 * Holds the parsed reply to a remitter-details request: the remitter's basic profile, the saved
 * beneficiaries, limit figures, a KYC charge string and metadata entries, alongside the fields of
 * GenericResponse. Setters fill the fields and callers read them back through getters, with no
 * checks between fields. Only BeneficiaryList has logic: it turns the string flags isEditable and
 * eligibleForDelete into booleans and keeps its own verification flag, which setVerified changes.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import in.dravivo.network.common.AllowedNetwork;

public class GetRemitterDetailsResponse extends GenericResponse {

    /**
     * Kept as a String, so any arithmetic needs parsing by the caller; it stays null until set.
     */
    private String customerKycCharge;

    /**
     * Static nested, so it can be created without an enclosing response. Every field is a String;
     * isEditable here has only a raw getter, with none of the "True" test that BeneficiaryList
     * applies.
     */
    public static class BasicDetails {
        private String dob;

        private String gender;

        private String isEditable;


        private String mobileNumber;

        private String name;

        private String dravivoStatus;

        private String partnerStatus;

        public BasicDetails() {
        }

        public String getDob() {
            return dob;
        }

        public String getGender() {
            return gender;
        }

        public String getIsEditable() {
            return isEditable;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getName() {
            return name;
        }

        public String getDravivoStatus() {
            return dravivoStatus;
        }

        public String getPartnerStatus() {
            return partnerStatus;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIsEditable(String isEditable) {
            this.isEditable = isEditable;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDravivoStatus(String dravivoStatus) {
            this.dravivoStatus = dravivoStatus;
        }

        public void setPartnerStatus(String partnerStatus) {
            this.partnerStatus = partnerStatus;
        }

        @Override
        public String toString() {
            // A fresh Gson renders the fields as JSON; Gson leaves out null fields by default, so
            // an empty BasicDetails prints as {}.
            return new Gson().toJson(this);
        }
    }




    /**
     * Inner (non-static) class, so Java code must create it through an enclosing instance, as in
     * response.new LimitInfo(). Both limits are strings and are never compared or computed here.
     */
    public class LimitInfo {
        private String availableLimit;
        private String consumedLimit;

        public String getAvailableLimit() {
            return availableLimit;
        }

        public String getConsumedLimit() {
            return consumedLimit;
        }

        public void setAvailableLimit(String availableLimit) {
            this.availableLimit = availableLimit;
        }

        public void setConsumedLimit(String consumedLimit) {
            this.consumedLimit = consumedLimit;
        }
    }

    /**
     * Each instance is one beneficiary; the enclosing response holds an array of them. Like
     * LimitInfo it is an inner class and needs an enclosing instance when built in Java.
     */
    public class BeneficiaryList {

        private String accountHolderName;

        private String accountNumber;

        private String accountRoutingType;

        private String accountRoutingValue;

        private String accountType;

        private String accountValue;

        /**
         * The getter hands back this same array reference, so changes a caller makes to its
         * elements show up in this object.
         */
        private AllowedNetwork[] allowedNetworks;

        private String bankId;

        private String bankName;

        private String beneNickName;

        /**
         * Read as a boolean through isEligibleForDelete, which accepts only the exact string
         * "True".
         */
        private String eligibleForDelete;

        private String handleType;

        private String handleValue;

        /**
         * No raw getter exists; isEditable() turns this string into a boolean.
         */
        private String isEditable;

        private String dravivoStatus;

        private String partnerStatus;
        /**
         * Starts false on construction; in this class only setVerified changes it, independent of
         * either status string.
         */
        private boolean isValidated = false;

        public BeneficiaryList() {
        }

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountRoutingType() {
            return accountRoutingType;
        }

        public String getAccountRoutingValue() {
            return accountRoutingValue;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAccountValue() {
            return accountValue;
        }

        public AllowedNetwork[] getAllowedNetworks() {
            return allowedNetworks;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBeneNickName() {
            return beneNickName;
        }

        public String getEligibleForDelete() {
            return eligibleForDelete;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getDravivoStatus() {
            return dravivoStatus;
        }

        public String getPartnerStatus() {
            return partnerStatus;
        }

        public boolean isEditable() {
            // Matching is exact and case-sensitive: "True" gives true, while "true", "TRUE", "1"
            // or null all give false.
            return null != isEditable && "True".equals(isEditable);
        }

        public boolean isEligibleForDelete() {
            // Same rule as isEditable: only "True" counts, so a null or lower-case value reports
            // the beneficiary as not deletable.
            return null != eligibleForDelete && "True".equals(eligibleForDelete);
        }

        /**
         * Reports the local isValidated flag, not dravivoStatus or partnerStatus.
         */
        public boolean isVerified() {
            return isValidated;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountRoutingType(String accountRoutingType) {
            this.accountRoutingType = accountRoutingType;
        }

        public void setAccountRoutingValue(String accountRoutingValue) {
            this.accountRoutingValue = accountRoutingValue;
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

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBeneNickName(String beneNickName) {
            this.beneNickName = beneNickName;
        }

        public void setEligibleForDelete(String eligibleForDelete) {
            this.eligibleForDelete = eligibleForDelete;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setIsEditable(String isEditable) {
            this.isEditable = isEditable;
        }

        public void setDravivoStatus(String dravivoStatus) {
            this.dravivoStatus = dravivoStatus;
        }

        public void setPartnerStatus(String partnerStatus) {
            this.partnerStatus = partnerStatus;
        }

        /**
         * Sets only the local flag; dravivoStatus and partnerStatus keep whatever values they had.
         */
        public void setVerified(boolean validated) {
            isValidated = validated;
        }

        @Override
        public String toString() {
            // The primitive isValidated is never null, so the JSON always includes it, even when
            // false; null string fields are left out.
            return new Gson().toJson(this);
        }
    }

    private BasicDetails basicDetails;

    /**
     * Returned as is by getBeneficiaryList, so a null or empty array reaches the caller unchanged
     * and needs a check before iterating.
     */
    private GetRemitterDetailsResponse.BeneficiaryList[] beneficiaryList;

    /**
     * Read through getLimitInfo; null when the reply carries no limit block.
     */
    private LimitInfo limitInfo;

    /**
     * Written with the fully qualified type name; getMetaData returns the array reference itself.
     */
    private in.dravivo.network.common.MetaData[] metaData;

    public GetRemitterDetailsResponse() {
    }

    public BasicDetails getBasicDetails() {
        return basicDetails;
    }

    public GetRemitterDetailsResponse.BeneficiaryList[] getBeneficiaryList() {
        return beneficiaryList;
    }

    public String getCustomerKycCharge() {
        return customerKycCharge;
    }

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    public in.dravivo.network.common.MetaData[] getMetaData() {
        return metaData;
    }

    public void setBasicDetails(BasicDetails basicDetails) {
        this.basicDetails = basicDetails;
    }

    public void setBeneficiaryList(GetRemitterDetailsResponse.BeneficiaryList[] beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }

    public void setCustomerKycCharge(String customerKycCharge) {
        this.customerKycCharge = customerKycCharge;
    }

    public void setMetaData(in.dravivo.network.common.MetaData[] metaData) {
        this.metaData = metaData;
    }
}
