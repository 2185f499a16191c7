/*
 * Builds the body for opening an account after eKYC: the customer's name, IDs, contact details,
 * PAN answers, nominee data, Aadhaar auth data, and actor and assistor details. The outer class
 * creates one Request up front and exposes it only through getRequest, so callers fill that same
 * instance in place rather than replacing it. Some setters return the Request so calls can be
 * chained, while others return void and end a chain. toString hands the whole tree to a default
 * Gson, which reads fields directly, so fields with no getter still appear in the JSON.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class EkycAccountOpeningRequest implements Serializable {

     /**
      * Final and created eagerly, so getRequest never returns null and every caller of one wrapper
      * works on the same Request.
      */
     private final Request request = new Request();

    public Request getRequest() {
     return  request;
    }

    @Override
    public String toString() {
        return new Gson().toJson( this);
    }

    public static class Request implements Serializable {

        private String aadhaar;
        /**
         * These three fields are public, so they can also be assigned directly, bypassing the
         * chaining setters.
         */
        public  AadhaarAuthData aadhaarAuthData;
        public BasicActorAssistorDetails actorDetails;
        public BasicActorAssistorDetails assistorDetails;
        private String clientRefNumber;
        private  String custFirstName;
        private String custLastName;
        private String custMiddleName;
        private  String customerIdType;
        private  String customerIdValue;
        private String dob;
        private  String ekycRRN;
        private String emailId;
        private String gender;
        /**
         * Holds the string "YES" or "NO" once setHasPan runs; until then it is null and a default
         * Gson omits it.
         */
        private String hasPan;
        private String isTaxPayOutSideIndia;
        private String mobileNumber;
        private  String mothersMaidenName;
        private  String nominee;
        private String nomineeAddress;
        private String nomineeDOB;
        private String nomineeDistrictCode;
        private String nomineeRelation;

        private String nomineeStateCode;
        private String notHavingPANReason;
        private String occupation;
        private String operationMode;
        private String pan;
        private String partnerId;

        /**
         * Only aadhaar and clientRefNumber have getters. Other values can be read back only from
         * the public fields or from the JSON.
         */
        public String getAadhaar() {
            return aadhaar;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public void setAadhaar(String aadhaar) {
            this.aadhaar = aadhaar;
        }

        /**
         * Returns this, so getRequest().setAadhaarAuthData(a).setEkycRRN(rrn).setMobileNumber(m)
         * fills three fields in one expression.
         */
        public Request  setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
            return this;
        }

        public Request setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
            return this;
        }

        public Request setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
            return this;
        }

        /**
         * Returns void, so a chain that reaches setClientRefNumber stops there and must continue
         * in a new statement.
         */
        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setCustFirstName(String custFirstName) {
            this.custFirstName = custFirstName;
        }

        public void setCustLastName(String custLastName) {
            this.custLastName = custLastName;
        }

        public void setCustMiddleName(String custMiddleName) {
            this.custMiddleName = custMiddleName;
        }

        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        /**
         * Writes nomineeDistrictCode, the same field that setNomineeDistrictCode writes, so
         * whichever runs last wins.
         */
        public void setDistrictCode(String nomineeDistrictCode) {
            this.nomineeDistrictCode = nomineeDistrictCode;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public Request setEkycRRN(String ekycRRN) {
            this.ekycRRN = ekycRRN;
            return this;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Request setHasPan(boolean hasPan) {
            // true becomes "YES" and false becomes "NO", so the JSON carries a word rather than a
            // boolean.
            this.hasPan = hasPan?"YES":"NO";
            return this;
        }

        public Request  setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public Request  setMothersMaidenName(String mothersMaidenName) {
            this.mothersMaidenName = mothersMaidenName;
            return this;
        }

        public Request setNominee(String nominee) {
            this.nominee = nominee;
            return this;
        }

        public Request  setNomineeAddress(String nomineeAddress) {
            this.nomineeAddress = nomineeAddress;
            return this;
        }

        public Request setNomineeDOB(String nomineeDOB) {
            this.nomineeDOB = nomineeDOB;
            return this;
        }

        public void setNomineeDistrictCode(String nomineeDistrictCode) {
            this.nomineeDistrictCode = nomineeDistrictCode;
        }

        public Request setNomineeRelation(String nomineeRelation) {
            this.nomineeRelation = nomineeRelation;
            return this;
        }

        public void setNomineeStateCode(String nomineeStateCode) {
            this.nomineeStateCode = nomineeStateCode;
        }

        public Request setNotHavingPANReason(String notHavingPANReason) {
            this.notHavingPANReason = notHavingPANReason;
            return this;
        }

        public Request  setOccupation(String occupation) {
            this.occupation = occupation;
            return this;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Another name for setNomineeStateCode; both fill nomineeStateCode.
         */
        public void setStateCode(String nomineeStateCode) {
            this.nomineeStateCode = nomineeStateCode;
        }

        public Request setTaxPayOutSideIndia(boolean  isTaxPayOutSideIndia) {
            // Uses the same mapping as setHasPan: setTaxPayOutSideIndia(true) stores "YES" in
            // isTaxPayOutSideIndia, which is also the JSON key.
            this.isTaxPayOutSideIndia = isTaxPayOutSideIndia?"YES":"NO";
            return this;
        }

    }
}
