/*
 * Carries the data for an insurance quote call as one Request that owns vehicle, previous-policy
 * and assistor detail objects. Field initializers create the Request and its three children, so
 * callers fill values through chained getters and setters without creating anything. The three
 * detail types are non-static inner classes whose lower-case names match the Request fields that
 * hold them, and every type implements Serializable. Values are stored as given, with no checks or
 * conversion.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class InsuranceQuoteRequest implements Serializable {


    /**
     * Created eagerly; a Request passed to setRequest keeps the enclosing InsuranceQuoteRequest it
     * was built under, not this one.
     */
    private Request request= new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    /**
     * Lower-case class name equals the Request field and parameter names that use it; Java tells
     * them apart by context, so a declaration like assistorDetails assistorDetails compiles, and a
     * rename must update the type uses and the field uses separately.
     */
    public class assistorDetails implements Serializable{
        private String actorType;

        public String getActorType() {
            return actorType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        private String handleType;
        private String handleValue;
    }
    public class previousPolicyDetails implements Serializable{
        /**
         * A String, so the date format is whatever the caller supplies.
         */
        private String effectiveTo;
        /**
         * Primitive boolean, so it defaults to false and can never be null; an unset value cannot
         * be told apart from an explicit false.
         */
        private boolean ncbApplicable;
        /**
         * Kept as a String alongside the flag; nothing here checks that a percentage is present
         * when the flag is true or absent when it is false.
         */
        private String ncbPercentage;

        public String getEffectiveTo() {
            return effectiveTo;
        }

        public boolean getNcbApplicable() {
            return ncbApplicable;
        }

        public String getNcbPercentage() {
            return ncbPercentage;
        }

        public void setEffectiveTo(String effectiveTo) {
            this.effectiveTo = effectiveTo;
        }

        public void setNcbApplicable(boolean ncbApplicable) {
            this.ncbApplicable = ncbApplicable;
        }

        public void setNcbPercentage(String ncbPercentage) {
            this.ncbPercentage = ncbPercentage;
        }

    }
    /**
     * Stores the registration number as four separate string parts, each set and read on its own;
     * nothing here joins, orders or validates them.
     */
    public class vehicleDetails implements Serializable{
        private String cityUsed;
        private String manufacturer;
        private String model;

        public String getCityUsed() {
            return cityUsed;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getRegistrationDate() {
            return registrationDate;
        }

        public String getRegistrationNumber1() {
            return registrationNumber1;
        }

        public String getRegistrationNumber2() {
            return registrationNumber2;
        }

        public String getRegistrationNumber3() {
            return registrationNumber3;
        }

        public String getRegistrationNumber4() {
            return registrationNumber4;
        }

        public String getVariant() {
            return variant;
        }

        public String getYearOfManufacture() {
            return yearOfManufacture;
        }

        public void setCityUsed(String cityUsed) {
            this.cityUsed = cityUsed;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setRegistrationDate(String registrationDate) {
            this.registrationDate = registrationDate;
        }

        public void setRegistrationNumber1(String registrationNumber1) {
            this.registrationNumber1 = registrationNumber1;
        }

        public void setRegistrationNumber2(String registrationNumber2) {
            this.registrationNumber2 = registrationNumber2;
        }

        public void setRegistrationNumber3(String registrationNumber3) {
            this.registrationNumber3 = registrationNumber3;
        }

        public void setRegistrationNumber4(String registrationNumber4) {
            this.registrationNumber4 = registrationNumber4;
        }

        public void setVariant(String variant) {
            this.variant = variant;
        }

        public void setYearOfManufacture(String yearOfManufacture) {
            this.yearOfManufacture = yearOfManufacture;
        }

        private String registrationDate;
        private String registrationNumber1;
        private String registrationNumber2;
        private String registrationNumber3;
        private String registrationNumber4;
        private String variant;
        private String yearOfManufacture;
    }

    /**
     * Besides the three children, holds its own applicableNCBPercentage, which is separate from
     * previousPolicyDetails.ncbPercentage; neither is derived from or checked against the other.
     */
    public class Request implements Serializable {
        public vehicleDetails getVehicleDetails() {
            return vehicleDetails;
        }

        public previousPolicyDetails getPreviousPolicyDetails() {
            return previousPolicyDetails;
        }

        public void setPreviousPolicyDetails(previousPolicyDetails previousPolicyDetails) {
            this.previousPolicyDetails = previousPolicyDetails;
        }

        public void setVehicleDetails(vehicleDetails vehicleDetails) {
            this.vehicleDetails = vehicleDetails;
        }

        public void setAssistorDetails(assistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public assistorDetails getAssistorDetails() {
            return assistorDetails;
        }



        public void setInsuranceType(String insuranceType) {
            this.insuranceType = insuranceType;
        }

        public void setApplicableNCBPercentage(String applicableNCBPercentage) {
            this.applicableNCBPercentage = applicableNCBPercentage;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * A String like the other values, so the term's unit and format are up to the caller.
         */
        public void setTerm(String term) {
            this.term = term;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getApplicableNCBPercentage() {
            return applicableNCBPercentage;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTerm() {
            return term;
        }

        private String insuranceType;
        private String applicableNCBPercentage;
        private String effectiveDate;
        private String operationMode;
        private String partnerId;
        private String term;
        /**
         * Type and field share a name; in new vehicleDetails() the name resolves to the class.
         * Each child is created eagerly and bound to the same enclosing InsuranceQuoteRequest as
         * this Request.
         */
        private vehicleDetails vehicleDetails = new vehicleDetails();
        private previousPolicyDetails previousPolicyDetails = new previousPolicyDetails();
        private assistorDetails assistorDetails = new assistorDetails();

    }
}
