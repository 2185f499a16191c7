/*
 * Collects the data for an insurance proposal call in one Request, which owns five detail objects:
 * vehicle, previous policy, customer, nominee and assistor. The outer object creates its Request,
 * and the Request creates all five children, in field initializers, so a new instance is fully
 * navigable and callers only fill values through setters. Every type is a non-static inner class
 * implementing Serializable. Nothing is validated, defaulted or converted, and every value,
 * numbers included, is stored as a string. No serialization annotations are used, so the field
 * names are the only naming a reflective mapper sees.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class InsuranceProposalRequest implements Serializable {



    /**
     * Created eagerly so getRequest() returns an object from the start; setRequest may replace it,
     * and a replacement keeps the enclosing instance it was created with rather than this one.
     */
    private Request request= new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Inner class, so outside code creates it as outer.new AssistorDetails(). Unlike the payment
     * request's assistor type, it has no auth fields, only the actor type and a handle type/value
     * pair.
     */
    public class AssistorDetails implements Serializable {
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

        private String handleType;

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        private String handleValue;
    }

    /**
     * Age is a String, so whatever the caller gives is kept unchanged; no numeric parse or range
     * check happens here.
     */
    public class CustomerNomineeDetails implements Serializable {
        private String age;
        private String name;
        private String relationship;

        public String getAge() {
            return age;
        }

        public String getName() {
            return name;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }
    }

    /**
     * Field declarations are split, with addressLine1 above the accessors and the rest below them;
     * all thirteen are plain strings, each with one getter and one setter.
     */
    public class CustomerDetails implements Serializable {
        private String addressLine1;

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getAddressLine3() {
            return addressLine3;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getPincode() {
            return pincode;
        }

        public String getSalutation() {
            return salutation;
        }

        public String getState() {
            return state;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setAddressLine3(String addressLine3) {
            this.addressLine3 = addressLine3;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setSalutation(String salutation) {
            this.salutation = salutation;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The remaining fields follow the accessors that use them; declaration order has no effect
         * on Java behaviour here.
         */
        private String addressLine2;

        private String addressLine3;

        private String city;

        private String district;

        private String firstName;

        private String landmark;

        private String lastName;
        private String middleName;
        /**
         * Mobile number and pincode are strings, so leading zeros and any separators survive
         * exactly as entered.
         */
        private String mobileNumber;
        private String pincode;
        private String salutation;
        private String state;

    }

    /**
     * Two string fields, insurer name and policy number, each with a getter and setter; nothing
     * ties them to the quote request's own previous-policy type.
     */
    public class PreviousPolicyDetails implements Serializable {
        private String insurerName;

        public String getInsurerName() {
            return insurerName;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public void setInsurerName(String insurerName) {
            this.insurerName = insurerName;
        }

        public void setPolicyNumber(String policyNumber) {
            this.policyNumber = policyNumber;
        }

        private String policyNumber;
    }

    /**
     * Holds engine and chassis numbers, a photo as a single String and three registered address
     * lines; nothing here reads the photo, so its encoding is up to the caller.
     */
    public class VehicleDetails implements Serializable {

        public String getChassisNumber() {
            return chassisNumber;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public String getPhoto() {
            return photo;
        }

        public void setChassisNumber(String chassisNumber) {
            this.chassisNumber = chassisNumber;
        }

        public void setEngineNumber(String engineNumber) {
            this.engineNumber = engineNumber;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        private String chassisNumber;
        private String engineNumber;
        private String photo;

        public void setRegisteredAddressLine3(String registeredAddressLine3) {
            this.registeredAddressLine3 = registeredAddressLine3;
        }

        public void setRegisteredAddressLine2(String registeredAddressLine2) {
            this.registeredAddressLine2 = registeredAddressLine2;
        }

        public void setRegisteredAddressLine1(String registeredAddressLine1) {
            this.registeredAddressLine1 = registeredAddressLine1;
        }

        public String getRegisteredAddressLine3() {
            return registeredAddressLine3;
        }

        public String getRegisteredAddressLine2() {
            return registeredAddressLine2;
        }

        public String getRegisteredAddressLine1() {
            return registeredAddressLine1;
        }

        private String registeredAddressLine3;
        private String registeredAddressLine2;
        private String registeredAddressLine1;
    }

    /**
     * Four string fields plus five child objects; the children are built in the initializers below
     * and bound to the same enclosing instance as this Request.
     */
    public class Request implements Serializable {
        private String insuranceType;

        public VehicleDetails getVehicleDetails() {
            return vehicleDetails;
        }

        public PreviousPolicyDetails getPreviousPolicyDetails() {
            return previousPolicyDetails;
        }

        public CustomerDetails getCustomerDetails() {
            return customerDetails;
        }

        public CustomerNomineeDetails getCustomerNomineeDetails() {
            return customerNomineeDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public void setVehicleDetails(VehicleDetails vehicleDetails) {
            this.vehicleDetails = vehicleDetails;
        }

        public void setPreviousPolicyDetails(PreviousPolicyDetails previousPolicyDetails) {
            this.previousPolicyDetails = previousPolicyDetails;
        }

        public void setCustomerDetails(CustomerDetails customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setCustomerNomineeDetails(CustomerNomineeDetails customerNomineeDetails) {
            this.customerNomineeDetails = customerNomineeDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        private String operationMode;
        private String partnerId;
        private String quoteNumber;
        /**
         * Each child is created here rather than on first use, so its getter returns an object
         * until a setter stores null; replacing one via a setter simply drops the old object.
         */
        private VehicleDetails vehicleDetails = new VehicleDetails();
        private PreviousPolicyDetails previousPolicyDetails = new PreviousPolicyDetails();
        private CustomerDetails customerDetails = new CustomerDetails();
        private CustomerNomineeDetails customerNomineeDetails = new CustomerNomineeDetails();
        private AssistorDetails assistorDetails = new AssistorDetails();

        public void setInsuranceType(String insuranceType) {
            this.insuranceType = insuranceType;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setQuoteNumber(String quoteNumber) {
            this.quoteNumber = quoteNumber;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getQuoteNumber() {
            return quoteNumber;
        }

    }

}
