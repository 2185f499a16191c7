/*
 * Builds the request body for an assisted customer-creation call as a tree of Serializable holders
 * rooted at Request, and renders any node of that tree to JSON with Gson. The constructor seeds
 * the partner id, a fixed operation mode and the agent's assistor details. The set helpers then
 * fill Aadhaar and nominee data through children of the root that are created on first access,
 * while the other sections are attached as whole objects through the Request setters. Gson reads
 * the private fields directly, so JSON keys follow field names and null fields are left out. The
 * guardian helpers need a GuardianDetails that already holds an AddressDetails, because those
 * getters create nothing.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Outer wrapper whose only state is the Request root; serialising it yields a JSON object with a
 * single "request" key, which holds everything else.
 */
public class CustomerCreationRequest implements Serializable {

    /**
     * Set by the constructor and replaced only by setRequest; getRequest recreates it if a caller
     * has set it to null.
     */
    private Request request;

    /**
     * The three values stored here are the only fields the request carries by default; every other
     * section stays null, and so stays out of the JSON, until a helper or setter fills it.
     */
    public CustomerCreationRequest(String partnerId, String agentId) {

        Request request = new Request();

        // The root must be stored before the assignments below, because they write through
        // this.request rather than through the local variable.
        this.request = request;

        this.request.partnerId = partnerId;
        this.request.operationMode = "ASSISTED";
        // The assistor is built from the agent id with the identifier kind "MSISDN" and a null
        // third argument; the constructor never sets an assistor any other way.
        this.request.assistorDetails = BasicActorAssistorDetails.createAgent("MSISDN", agentId, null);
    }

    /**
     * Static helper that returns a detached AddressDetails. It is not linked into any request, so
     * the caller must attach it, for example through AadhaarDetails.setCommAddressDetails or
     * NomineeDetail.setAddressDetails.
     */
    public static AddressDetails getAddressDetails(String state, String district, String subDistrict,
            String vtc, String pincode, String careOf, String house,
            String street, String landmark, String locality) {

        AddressDetails addressDetails = new AddressDetails();
        // The chain works because every AddressDetails setter returns the same instance; each
        // argument is stored as given, and null arguments remain null.
        addressDetails.setState(state).setDistrict(district)
                .setSubDistrict(subDistrict).setVtc(vtc)
                .setPincode(pincode).setCareOf(careOf)
                .setHouse(house).setStreet(street)
                .setLandmark(landmark).setLocality(locality);

        return addressDetails;
    }


    /**
     * Lazily recreates the root, so the helper methods below can rely on a non-null Request even
     * after setRequest(null).
     */
    public Request getRequest() {
        if (null == request) {
            request = new Request();
        }
        return request;
    }

    /**
     * Fills the Aadhaar section in place and keeps any Aadhaar fields these parameters do not
     * cover, such as the two address objects. The boolean becomes the string "YES" or "NO", so
     * passing true stores "YES".
     */
    public void setAadharDetails(String firstName, String middleName, String lastName, String salutations,
            String dob, String photograph, String gender, String mobileNumber, String email,
            boolean addressSameAsOfficial) {

        Request request = getRequest();
        // getAadhaarDetails creates the section on first use, so this never returns null, and
        // repeated calls update the same object.
        AadhaarDetails aadhaarDetails = request.getAadhaarDetails();

        if (addressSameAsOfficial) {
            aadhaarDetails.addresSameAsOfficial = "YES";
        } else {
            aadhaarDetails.addresSameAsOfficial = "NO";
        }

        aadhaarDetails.firstName = firstName;
        aadhaarDetails.middleName = middleName;
        aadhaarDetails.lastName = lastName;
        aadhaarDetails.salutations = salutations;
        aadhaarDetails.dob = dob;

        // An empty or null photograph leaves the earlier value untouched. If the first call passes
        // "" and a later call passes a real image string, the image is stored; if a later call
        // passes "", the previous image is kept.
        if (!TextUtils.isEmpty(photograph)) {
            aadhaarDetails.photograph = photograph;
        }
        aadhaarDetails.gender = gender;
        aadhaarDetails.mobileNumber = mobileNumber;
        aadhaarDetails.email = email;
        // The object is already the one held by the request, so this reassignment changes nothing;
        // it only makes the link explicit.
        request.setAadhaarDetails(aadhaarDetails);
    }

    /**
     * Writes into the guardian's existing address object. This works only if setGuardianDetails
     * has already been called on the nominee with a GuardianDetails whose addressDetails is
     * non-null; otherwise the chain throws NullPointerException, because neither getter creates an
     * object.
     */
    public void setGuardianAddressDetailsInNomineeDetails(String state, String district,
            String subDistrict, String vtc, String pincode, String careOf, String house,
            String street, String landmark, String locality) {

        // getNomineeDetails is the only lazily creating link here; the guardian and its address
        // must already exist.
        getRequest().getNomineeDetails().getGuardianDetails().getAddressDetails().setState(state)
                .setDistrict(district).setSubDistrict(subDistrict)
                .setVtc(vtc).setPincode(pincode)
                .setCareOf(careOf).setHouse(house)
                .setStreet(street).setLandmark(landmark)
                .setLocality(locality);
    }


    /**
     * Same precondition as the address helper above: the nominee's GuardianDetails must already be
     * attached, or this throws NullPointerException. The addressSameAsOvd value is stored as
     * passed, without the YES/NO conversion that setNomineeDetails applies.
     */
    public void setGuardianDetailsInNomineeDetails(String name, String relationShip,
            String addressSameAsOvd) {

        getRequest().getNomineeDetails().getGuardianDetails().setAddressSameAsOvd(addressSameAsOvd)
                .setName(name).setRelationShip(relationShip);

    }

    /**
     * Updates the nominee section in place. Address, guardian and isMinor are left untouched, so
     * they keep whatever was attached earlier, or stay null and are omitted from the JSON.
     */
    public void setNomineeDetails(String name, String maritalStatus, String relationShip,
            String salutations,
            boolean addressSameAsOvd, String dob, String gender) {

        Request request = getRequest();
        // Lazily created by Request.getNomineeDetails, so both this method and the guardian
        // helpers share one NomineeDetail instance.
        NomineeDetail nomineeDetail = request.getNomineeDetails();

        // The boolean is mapped to the literal strings "YES" and "NO"; false becomes "NO" rather
        // than leaving the field null.
        if (addressSameAsOvd) {
            nomineeDetail.addressSameAsOvd = "YES";
        } else {
            nomineeDetail.addressSameAsOvd = "NO";
        }
        nomineeDetail.name = name;
        nomineeDetail.salutations = salutations;
        nomineeDetail.dob = dob;
        nomineeDetail.maritalStatus = maritalStatus;
        nomineeDetail.gender = gender;
        // The parameter relationShip feeds the field relationship; the JSON key is "relationship",
        // because Gson uses the field name.
        nomineeDetail.relationship = relationShip;
        request.setNomineeDetails(nomineeDetail);
    }


    /**
     * Replaces the whole tree, including the partner id, operation mode and assistor the
     * constructor set; anything built earlier through the helpers is dropped with the old root.
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // A new Gson instance serialises the object's fields. Null fields are skipped under Gson's
        // default settings, so sections never touched do not appear in the output.
        return new Gson().toJson(this);
    }

    /**
     * Each of the five flags starts as "N", so the product section always serialises all five keys
     * once it is attached with Request.setProductDetails. Each setter stores its string as given,
     * with no check against "N".
     */
    public static class ProductDetails implements Serializable {

        private String chequeBookRequired = "N";
        private String mobileBankingRequired = "N";
        private String debitCardRequired = "N";
        private String smsAlertRequired = "N";
        private String internetBnkingRequired = "N";

        public String getChequeBookRequired() {
            return chequeBookRequired;
        }

        public String getDebitCardRequired() {
            return debitCardRequired;
        }

        public String getInternetBnkingRequired() {
            return internetBnkingRequired;
        }

        public String getMobileBankingRequired() {
            return mobileBankingRequired;
        }

        public String getSmsAlertRequired() {
            return smsAlertRequired;
        }

        public void setChequeBookRequired(String chequeBookRequired) {
            this.chequeBookRequired = chequeBookRequired;
        }

        public void setDebitCardRequired(String debitCardRequired) {
            this.debitCardRequired = debitCardRequired;
        }

        public void setInternetBnkingRequired(String internetBnkingRequired) {
            this.internetBnkingRequired = internetBnkingRequired;
        }

        public void setMobileBankingRequired(String mobileBankingRequired) {
            this.mobileBankingRequired = mobileBankingRequired;
        }

        public void setSmsAlertRequired(String smsAlertRequired) {
            this.smsAlertRequired = smsAlertRequired;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

    }


    /**
     * Root of the payload. Aadhaar and nominee sections are created lazily by their getters; every
     * other section is null until its setter attaches an object.
     */
    public static class Request implements Serializable {

        private AadhaarDetails aadhaarDetails;
        private AdditionalDetails additionalDetails;
        private CommunicationAddress communicationAddress;
        private PermanentAddress permanentAddress;
        private FatcaDetails fatcaDetails;
        private NomineeDetail nomineeDetails;
        private InsurenceDetails insurenceDetails;
        private DataSubmission dataSubmission;
        private ProductDetails productDetails;
        /**
         * aadhaarAuthData, signature and productDetails have setters but no getters here; they
         * reach the output only through Gson, which reads the fields directly.
         */
        private AadhaarAuthData aadhaarAuthData;
        private String customerIdType;
        private String customerIdValue;
        private String signature;
        private BasicActorAssistorDetails assistorDetails;
        /**
         * Public fields written directly by the CustomerCreationRequest constructor; they
         * serialise under these names like the private fields do.
         */
        public String operationMode;
        public String partnerId;

        /**
         * Unlike most getters in this class, this one never returns null: it creates an empty
         * AadhaarDetails on first call and keeps it, so callers can mutate the result in place.
         */
        public AadhaarDetails getAadhaarDetails() {
            if (aadhaarDetails == null) {
                aadhaarDetails = new AadhaarDetails();
            }
            return aadhaarDetails;
        }

        public AdditionalDetails getAdditionalDetails() {
            return additionalDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public CommunicationAddress getCommunicationAddress() {
            return communicationAddress;
        }

        public String getCustomerIdType() {
            return customerIdType;
        }

        public String getCustomerIdValue() {
            return customerIdValue;
        }


        public DataSubmission getDataSubmission() {
            return dataSubmission;
        }

        public FatcaDetails getFatcaDetails() {
            return fatcaDetails;
        }

        public InsurenceDetails getInsurenceDetails() {
            return insurenceDetails;
        }

        /**
         * Also lazily creates its section, which is what lets setNomineeDetails and the guardian
         * helpers work without any prior setup on the nominee itself.
         */
        public NomineeDetail getNomineeDetails() {
            if (nomineeDetails == null) {
                nomineeDetails = new NomineeDetail();
            }
            return nomineeDetails;
        }

        /**
         * Returns null until setPermanentAddress is called; this getter does not create the
         * section.
         */
        public PermanentAddress getPermanentAddress() {
            return permanentAddress;
        }

        public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
            this.aadhaarAuthData = aadhaarAuthData;
        }

        public void setAadhaarDetails(AadhaarDetails aadhaarDetails) {
            this.aadhaarDetails = aadhaarDetails;
        }

        public void setAdditionalDetails(AdditionalDetails additionalDetails) {
            this.additionalDetails = additionalDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setCommunicationAddress(CommunicationAddress communicationAddress) {
            this.communicationAddress = communicationAddress;
        }


        public void setCustomerIdType(String customerIdType) {
            this.customerIdType = customerIdType;
        }

        public void setCustomerIdValue(String customerIdValue) {
            this.customerIdValue = customerIdValue;
        }

        public void setDataSubmission(DataSubmission dataSubmission) {
            this.dataSubmission = dataSubmission;
        }

        public void setFatcaDetails(FatcaDetails fatcaDetails) {
            this.fatcaDetails = fatcaDetails;
        }

        public void setInsurenceDetails(InsurenceDetails insurenceDetails) {
            this.insurenceDetails = insurenceDetails;
        }

        public void setNomineeDetails(NomineeDetail nomineeDetails) {
            this.nomineeDetails = nomineeDetails;
        }

        public void setPermanentAddress(PermanentAddress permanentAddress) {
            this.permanentAddress = permanentAddress;
        }

        /**
         * Replaces the default product section. Until this is called, productDetails stays null
         * and the all-"N" defaults of ProductDetails do not appear in the JSON.
         */
        public void setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public String toString() {
            // Serialises only the Request subtree, without the outer "request" wrapper that
            // CustomerCreationRequest.toString adds.
            return new Gson().toJson(this);
        }
    }

    /**
     * Flat address holder shared by the Aadhaar, nominee and guardian sections. Its setters return
     * the instance so that getAddressDetails and the guardian helper can fill every field in one
     * chain.
     */
    public static class AddressDetails implements Serializable {

        private String careOf;
        private String district;
        private String house;
        private String landmark;
        private String locality;
        private String pincode;
        private String state;
        private String street;
        private String subDistrict;
        private String vtc;

        public String getCareOf() {
            return careOf;
        }

        public String getDistrict() {
            return district;
        }

        public String getHouse() {
            return house;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLocality() {
            return locality;
        }

        public String getPincode() {
            return pincode;
        }

        public String getState() {
            return state;
        }

        public String getStreet() {
            return street;
        }

        public String getSubDistrict() {
            return subDistrict;
        }

        public String getVtc() {
            return vtc;
        }

        public AddressDetails setCareOf(String careOf) {
            this.careOf = careOf;
            // Inside this static nested class, AddressDetails.this is the same object as this;
            // returning it is what makes chained calls land on one instance.
            return AddressDetails.this;
        }

        public AddressDetails setDistrict(String district) {
            this.district = district;
            return AddressDetails.this;
        }

        public AddressDetails setHouse(String house) {
            this.house = house;
            return AddressDetails.this;
        }

        public AddressDetails setLandmark(String landmark) {
            this.landmark = landmark;
            return AddressDetails.this;
        }

        public AddressDetails setLocality(String locality) {
            this.locality = locality;
            return AddressDetails.this;
        }

        public AddressDetails setPincode(String pincode) {
            this.pincode = pincode;
            return AddressDetails.this;
        }

        public AddressDetails setState(String state) {
            this.state = state;
            return AddressDetails.this;
        }

        public AddressDetails setStreet(String street) {
            this.street = street;
            return AddressDetails.this;
        }

        public AddressDetails setSubDistrict(String subDistrict) {
            this.subDistrict = subDistrict;
            return AddressDetails.this;
        }

        public AddressDetails setVtc(String vtc) {
            this.vtc = vtc;
            return AddressDetails.this;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Additional customer profile values, attached as a whole with Request.setAdditionalDetails.
     * All values are strings stored without validation.
     */
    public static class AdditionalDetails implements Serializable {

        private String community;
        private String incomeRange;
        private String lpgConsumerNumber;
        private String maritalStatus;
        private String mothersMaidenName;
        private String nregaJobCardNumber;
        private String occupationType;
        private String pan;
        private String relativeIndicator;
        private String relativeName;

        /**
         * The JSON key is "sourceOfFunds", taken from this field name, not from the
         * getSoureOfFunds and setSoureOfFunds accessor names.
         */
        private String sourceOfFunds;

        public String getCommunity() {
            return community;
        }

        public String getIncomeRange() {
            return incomeRange;
        }

        public String getLpgConsumerNumber() {
            return lpgConsumerNumber;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public String getMothersMaidenName() {
            return mothersMaidenName;
        }

        public String getNregaJobCardNumber() {
            return nregaJobCardNumber;
        }

        public String getOccupationType() {
            return occupationType;
        }

        public String getPan() {
            return pan;
        }

        public String getRelativeIndicator() {
            return relativeIndicator;
        }

        public String getRelativeName() {
            return relativeName;
        }

        public String getSoureOfFunds() {
            return sourceOfFunds;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public void setIncomeRange(String incomeRange) {
            this.incomeRange = incomeRange;
        }

        public void setLpgConsumerNumber(String lpgConsumerNumber) {
            this.lpgConsumerNumber = lpgConsumerNumber;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMothersMaidenName(String mothersMaidenName) {
            this.mothersMaidenName = mothersMaidenName;
        }

        public void setNregaJobCardNumber(String nregaJobCardNumber) {
            this.nregaJobCardNumber = nregaJobCardNumber;
        }

        public void setOccupationType(String occupationType) {
            this.occupationType = occupationType;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public void setRelativeIndicator(String relativeIndicator) {
            this.relativeIndicator = relativeIndicator;
        }

        public void setRelativeName(String relativeName) {
            this.relativeName = relativeName;
        }

        /**
         * Writes the sourceOfFunds field, so the value is serialised under the field's name.
         */
        public void setSoureOfFunds(String soureOfFunds) {
            this.sourceOfFunds = soureOfFunds;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Holds the customer's identity data. One instance is created lazily by
     * Request.getAadhaarDetails and filled by setAadharDetails; the two address objects can only
     * be attached through their own setters here.
     */
    public static class AadhaarDetails implements Serializable {

        /**
         * Holds "YES" or "NO" when set by setAadharDetails, and is serialised under this exact
         * key.
         */
        private String addresSameAsOfficial;
        /**
         * Not touched by setAadharDetails; it stays null, and so absent from the JSON, until
         * setCommAddressDetails is called, typically with an object from the static
         * getAddressDetails helper.
         */
        private AddressDetails commAddressDetails;
        private String dob;
        private String email;
        private String firstName;
        private String gender;
        private String lastName;
        private String middleName;
        private String mobileNumber;
        private AddressDetails officialValidAddressDetails;
        /**
         * Only setAadharDetails skips empty values for this field; the plain setter below stores
         * whatever it is given, including "".
         */
        private String photograph;
        private String salutations;

        public String getAddresSameAsOfficial() {
            return addresSameAsOfficial;
        }

        public AddressDetails getCommAddressDetails() {
            return commAddressDetails;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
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

        public AddressDetails getOfficialValidAddressDetails() {
            return officialValidAddressDetails;
        }

        public String getPhotograph() {
            return photograph;
        }

        public String getSalutations() {
            return salutations;
        }

        public void setAddresSameAsOfficial(String addresSameAsOfficial) {
            this.addresSameAsOfficial = addresSameAsOfficial;
        }

        public void setCommAddressDetails(AddressDetails commAddressDetails) {
            this.commAddressDetails = commAddressDetails;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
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

        public void setOfficialValidAddressDetails(AddressDetails officialValidAddressDetails) {
            this.officialValidAddressDetails = officialValidAddressDetails;
        }

        public void setPhotograph(String photograph) {
            this.photograph = photograph;
        }

        public void setSalutations(String salutations) {
            this.salutations = salutations;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }


    /**
     * Nominee section. It is created lazily by Request.getNomineeDetails, and the same instance is
     * also reached through the guardian helpers. Some setters return the instance and others
     * return void, so a chain breaks at setDob, setIsMinor, setRelationship and setAddressDetails.
     */
    public static class NomineeDetail implements Serializable {

        private AddressDetails addressDetails;

        private String addressSameAsOvd;
        private String dob;
        private String gender;
        private GuardianDetails guardianDetails;
        /**
         * No helper in the outer class sets this flag; it appears in the JSON only if a caller
         * invokes setIsMinor.
         */
        private String isMinor;
        private String maritalStatus;
        private String name;
        private String relationship;
        private String salutations;

        /**
         * May be null; setNomineeDetails never creates the nominee's own address.
         */
        public AddressDetails getAddressDetails() {
            return addressDetails;
        }

        public String getAddressSameAsOvd() {
            return addressSameAsOvd;
        }

        public String getDob() {
            return dob;
        }

        public String getGender() {
            return gender;
        }

        /**
         * Returns null until setGuardianDetails is called; the outer guardian helpers dereference
         * this result directly.
         */
        public GuardianDetails getGuardianDetails() {
            return guardianDetails;
        }

        public String getIsMinor() {
            return isMinor;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public String getName() {
            return name;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getSalutations() {
            return salutations;
        }

        /**
         * The nominee's own address is separate from the guardian's address, and each must be
         * attached with its own setter.
         */
        public void setAddressDetails(AddressDetails addressDetails) {
            this.addressDetails = addressDetails;
        }


        /**
         * Returns the instance for chaining; setNomineeDetails bypasses this setter and writes the
         * field directly with "YES" or "NO".
         */
        public NomineeDetail setAddressSameAsOvd(String addressSameAsOvd) {
            this.addressSameAsOvd = addressSameAsOvd;
            return NomineeDetail.this;
        }

        /**
         * Returns void, so it cannot appear in the middle of a chain of the fluent setters.
         */
        public void setDob(String dob) {
            this.dob = dob;
        }

        public NomineeDetail setGender(String gender) {
            this.gender = gender;
            return NomineeDetail.this;
        }

        public NomineeDetail setGuardianDetails(GuardianDetails guardianDetails) {
            this.guardianDetails = guardianDetails;
            return NomineeDetail.this;
        }

        public void setIsMinor(String isMinor) {
            this.isMinor = isMinor;
        }

        public NomineeDetail setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
            return NomineeDetail.this;
        }

        public NomineeDetail setName(String name) {
            this.name = name;
            return NomineeDetail.this;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public NomineeDetail setSalutations(String salutations) {
            this.salutations = salutations;
            return NomineeDetail.this;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Guardian data nested in NomineeDetail. Its address is a separate AddressDetails that must be
     * attached before setGuardianAddressDetailsInNomineeDetails can fill it.
     */
    public static class GuardianDetails implements Serializable {

        private AddressDetails addressDetails;
        private String addressSameAsOvd;
        private String name;
        private String relationShip;

        /**
         * Returns null until setAddressDetails is called, so the outer address helper fails on a
         * guardian created with no address.
         */
        public AddressDetails getAddressDetails() {
            return addressDetails;
        }

        public String getAddressSameAsOvd() {
            return addressSameAsOvd;
        }

        public String getName() {
            return name;
        }

        public String getRelationShip() {
            return relationShip;
        }

        public void setAddressDetails(AddressDetails addressDetails) {
            this.addressDetails = addressDetails;
        }

        /**
         * Fluent setters let setGuardianDetailsInNomineeDetails set three fields in one chain on
         * the same guardian.
         */
        public GuardianDetails setAddressSameAsOvd(String addressSameAsOvd) {
            this.addressSameAsOvd = addressSameAsOvd;
            return GuardianDetails.this;
        }

        public GuardianDetails setName(String name) {
            this.name = name;
            return GuardianDetails.this;
        }

        public GuardianDetails setRelationShip(String relationShip) {
            this.relationShip = relationShip;
            return GuardianDetails.this;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Non-static inner class: code outside an instance of the outer class must create it through
     * an existing CustomerCreationRequest, for example outer.new CommunicationAddress(), before
     * passing it to Request.setCommunicationAddress.
     */
    public class CommunicationAddress implements Serializable {

        /**
         * Every field carries the prefix "c", and Gson writes these names unchanged as the JSON
         * keys of the communication-address section.
         */
        private String caddress1;
        private String caddress2;
        private String caddress3;
        private String caddress4;
        private String ccityName;
        private String cdistrictName;
        /**
         * The name fields and the code fields are independent strings; nothing here checks that a
         * name and its code agree.
         */
        private String cdistrictSensusCode;
        private String cpinCode;
        private String cstateName;
        private String cstateSensusCode;
        private String csubDistrictName;
        private String csubDistrictSensusCode;
        private String ctype;
        private String cvillageName;
        private String cvillageSensusCode;

        public String getCaddress1() {
            return caddress1;
        }

        public String getCaddress2() {
            return caddress2;
        }

        public String getCaddress3() {
            return caddress3;
        }

        public String getCaddress4() {
            return caddress4;
        }

        public String getCcityName() {
            return ccityName;
        }

        public String getCdistrictName() {
            return cdistrictName;
        }

        public String getCdistrictSensusCode() {
            return cdistrictSensusCode;
        }

        public String getCpinCode() {
            return cpinCode;
        }

        public String getCstateName() {
            return cstateName;
        }

        public String getCstateSensusCode() {
            return cstateSensusCode;
        }

        public String getCsubDistrictName() {
            return csubDistrictName;
        }

        public String getCsubDistrictSensusCode() {
            return csubDistrictSensusCode;
        }

        public String getCtype() {
            return ctype;
        }

        public String getCvillageName() {
            return cvillageName;
        }

        public String getCvillageSensusCode() {
            return cvillageSensusCode;
        }

        public void setCaddress1(String caddress1) {
            this.caddress1 = caddress1;
        }

        public void setCaddress2(String caddress2) {
            this.caddress2 = caddress2;
        }

        public void setCaddress3(String caddress3) {
            this.caddress3 = caddress3;
        }

        public void setCaddress4(String caddress4) {
            this.caddress4 = caddress4;
        }

        public void setCcityName(String ccityName) {
            this.ccityName = ccityName;
        }

        public void setCdistrictName(String cdistrictName) {
            this.cdistrictName = cdistrictName;
        }

        public void setCdistrictSensusCode(String cdistrictSensusCode) {
            this.cdistrictSensusCode = cdistrictSensusCode;
        }

        public void setCpinCode(String cpinCode) {
            this.cpinCode = cpinCode;
        }

        public void setCstateName(String cstateName) {
            this.cstateName = cstateName;
        }

        public void setCstateSensusCode(String cstateSensusCode) {
            this.cstateSensusCode = cstateSensusCode;
        }

        public void setCsubDistrictName(String csubDistrictName) {
            this.csubDistrictName = csubDistrictName;
        }

        public void setCsubDistrictSensusCode(String csubDistrictSensusCode) {
            this.csubDistrictSensusCode = csubDistrictSensusCode;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public void setCvillageName(String cvillageName) {
            this.cvillageName = cvillageName;
        }

        public void setCvillageSensusCode(String cvillageSensusCode) {
            this.cvillageSensusCode = cvillageSensusCode;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Non-static inner class, like CommunicationAddress: it needs an enclosing
     * CustomerCreationRequest to be constructed, and it is attached with
     * Request.setPermanentAddress.
     */
    public class PermanentAddress implements Serializable {

        /**
         * Same layout as CommunicationAddress, but with the prefix "p", so the two address
         * sections produce distinct JSON keys.
         */
        private String paddress1;
        private String paddress2;
        private String paddress3;
        private String paddress4;
        private String pcityName;
        private String pdistrictName;
        private String pdistrictSensusCode;
        private String ppinCode;
        private String pstateName;
        private String pstateSensusCode;
        private String psubDistrictName;
        private String psubDistrictSensusCode;
        private String ptype;
        private String pvillageName;
        private String pvillageSensusCode;

        public String getPaddress1() {
            return paddress1;
        }

        public String getPaddress2() {
            return paddress2;
        }

        public String getPaddress3() {
            return paddress3;
        }

        public String getPaddress4() {
            return paddress4;
        }

        public String getPcityName() {
            return pcityName;
        }

        public String getPdistrictName() {
            return pdistrictName;
        }

        public String getPdistrictSensusCode() {
            return pdistrictSensusCode;
        }

        public String getPpinCode() {
            return ppinCode;
        }

        public String getPstateName() {
            return pstateName;
        }

        public String getPstateSensusCode() {
            return pstateSensusCode;
        }

        public String getPsubDistrictName() {
            return psubDistrictName;
        }

        public String getPsubDistrictSensusCode() {
            return psubDistrictSensusCode;
        }

        public String getPtype() {
            return ptype;
        }

        public String getPvillageName() {
            return pvillageName;
        }

        public String getPvillageSensusCode() {
            return pvillageSensusCode;
        }

        public void setPaddress1(String paddress1) {
            this.paddress1 = paddress1;
        }

        public void setPaddress2(String paddress2) {
            this.paddress2 = paddress2;
        }

        public void setPaddress3(String paddress3) {
            this.paddress3 = paddress3;
        }

        public void setPaddress4(String paddress4) {
            this.paddress4 = paddress4;
        }

        public void setPcityName(String pcityName) {
            this.pcityName = pcityName;
        }

        public void setPdistrictName(String pdistrictName) {
            this.pdistrictName = pdistrictName;
        }

        public void setPdistrictSensusCode(String pdistrictSensusCode) {
            this.pdistrictSensusCode = pdistrictSensusCode;
        }

        public void setPpinCode(String ppinCode) {
            this.ppinCode = ppinCode;
        }

        public void setPstateName(String pstateName) {
            this.pstateName = pstateName;
        }

        public void setPstateSensusCode(String pstateSensusCode) {
            this.pstateSensusCode = pstateSensusCode;
        }

        public void setPsubDistrictName(String psubDistrictName) {
            this.psubDistrictName = psubDistrictName;
        }

        public void setPsubDistrictSensusCode(String psubDistrictSensusCode) {
            this.psubDistrictSensusCode = psubDistrictSensusCode;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public void setPvillageName(String pvillageName) {
            this.pvillageName = pvillageName;
        }

        public void setPvillageSensusCode(String pvillageSensusCode) {
            this.pvillageSensusCode = pvillageSensusCode;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Tax-residence fields, attached as a whole with Request.setFatcaDetails; every value is a
     * plain string stored without checks.
     */
    public static class FatcaDetails implements Serializable {

        private String countryOfBirth;
        private String countryOfTaxResidence;
        private String foreignTin;
        private String placeOfBirth;
        private String tinIssuingCountry;

        public String getCountryOfBirth() {
            return countryOfBirth;
        }

        public String getCountryOfTaxResidence() {
            return countryOfTaxResidence;
        }

        public String getForeignTin() {
            return foreignTin;
        }

        public String getPlaceOfBirth() {
            return placeOfBirth;
        }

        public String getTinIssuingCountry() {
            return tinIssuingCountry;
        }

        public void setCountryOfBirth(String countryOfBirth) {
            this.countryOfBirth = countryOfBirth;
        }

        public void setCountryOfTaxResidence(String countryOfTaxResidence) {
            this.countryOfTaxResidence = countryOfTaxResidence;
        }

        public void setForeignTin(String foreignTin) {
            this.foreignTin = foreignTin;
        }

        public void setPlaceOfBirth(String placeOfBirth) {
            this.placeOfBirth = placeOfBirth;
        }

        public void setTinIssuingCountry(String tinIssuingCountry) {
            this.tinIssuingCountry = tinIssuingCountry;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Declaration block used for each insurance scheme in InsurenceDetails. It has no setters or
     * getters, so its contents are fixed at construction and are seen only by serialisation.
     */
    public static class InsuaranceDeclarationDetails implements Serializable {

        private String disability;
        private String disabilityDetails;
        /**
         * Final and assigned by both constructors; the same NomineeDetail may be shared with the
         * request's nominee section if the caller passes that instance.
         */
        private final NomineeDetail nomineeDetails;
        private final String nomineeDetailsSameAsAccount;
        private String nomineePresent;


        /**
         * The disability details are kept only when disability equals "YES" exactly, with the same
         * case. For example, "Yes" or "NO" leave disabilityDetails null, so it is dropped from the
         * JSON, while disability itself is always stored.
         */
        public InsuaranceDeclarationDetails(NomineeDetail nomineeDetails,
                String nomineeDetailsSameAsAccount, String disability,
                String disabilityDetails) {
            this.disability = disability;
            // Calls equals on the argument, so a null disability throws NullPointerException
            // before the nominee fields are assigned.
            if (disability.equals("YES")) {
                this.disabilityDetails = disabilityDetails;
            }
            this.nomineeDetailsSameAsAccount = nomineeDetailsSameAsAccount;
            this.nomineeDetails = nomineeDetails;
        }

        /**
         * Leaves disability and disabilityDetails null, so a declaration built this way serialises
         * only the nominee and the sameness flag.
         */
        public InsuaranceDeclarationDetails(NomineeDetail nomineeDetails,
                String nomineeDetailsSameAsAccount) {
            this.nomineeDetailsSameAsAccount = nomineeDetailsSameAsAccount;
            this.nomineeDetails = nomineeDetails;
        }

    }

    /**
     * Insurance section, attached with Request.setInsurenceDetails. The two schemes each have a
     * declaration object and a flag, and both flags are set independently of whether the matching
     * declaration is present.
     */
    public static class InsurenceDetails implements Serializable {

        /**
         * The same InsuaranceDeclarationDetails type serves both schemes; the field name alone
         * decides which scheme a declaration belongs to in the JSON.
         */
        private InsuaranceDeclarationDetails pmjjbyDeclarationDetails;
        /**
         * Setter-only, like pmsbyFlag; the value reaches the output only through Gson.
         */
        private String pmjjbyFlag;
        private InsuaranceDeclarationDetails pmsbyDeclarationDetails;
        private String pmsbyFlag;
        private String subscriber;


        public InsuaranceDeclarationDetails getPmjjbyDeclarationDetails() {
            return pmjjbyDeclarationDetails;
        }


        public InsuaranceDeclarationDetails getPmsbyDeclarationDetails() {
            return pmsbyDeclarationDetails;
        }

        public String getSubscriber() {
            return subscriber;
        }

        public void setPmjjbyDeclarationDetails(
                InsuaranceDeclarationDetails pmjjbyDeclarationDetails) {
            this.pmjjbyDeclarationDetails = pmjjbyDeclarationDetails;
        }

        public void setPmjjbyFlag(String pmjjbyFlag) {
            this.pmjjbyFlag = pmjjbyFlag;
        }

        public void setPmsbyDeclarationDetails(
                InsuaranceDeclarationDetails pmsbyDeclarationDetails) {
            this.pmsbyDeclarationDetails = pmsbyDeclarationDetails;
        }

        public void setPmsbyFlag(String pmsbyFlag) {
            this.pmsbyFlag = pmsbyFlag;
        }

        public void setSubscriber(String subscriber) {
            this.subscriber = subscriber;
        }

    }

    /**
     * Non-static inner class holding a single finger index. Like the two address classes, it must
     * be constructed through an enclosing CustomerCreationRequest before it is passed to
     * Request.setDataSubmission.
     */
    public class DataSubmission implements Serializable {

        private String fingerIndex;

        public String getFingerIndex() {
            return fingerIndex;
        }

        public void setFingerIndex(String fingerIndex) {
            this.fingerIndex = fingerIndex;
        }

        @Override
        public String toString() {
            // Serialises only this object's own field; Gson skips the synthetic reference to the
            // enclosing instance.
            return new Gson().toJson(this);
        }
    }
}
