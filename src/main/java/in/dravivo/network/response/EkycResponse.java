/*
 * Holds the person data an eKYC lookup returns, with the reference number of that lookup, read
 * from JSON keys named like the fields. Names, birth date and gender arrive as separate strings.
 * The address comes both as two text lines and as a structured AddressDetails, and the photo comes
 * as raw bytes. Screens copy values out through the getters; nothing here parses or checks them.
 */
package in.dravivo.network.response;

import in.dravivo.network.request.CustomerCreationRequest;

/**
 * Demographic data returned by an Aadhaar eKYC. It travels between screens as a Serializable
 * extra, so every field type is Serializable too.
 */
public class EkycResponse extends GenericResponse {

    /**
     * The reference number of this lookup, kept as text.
     */
    private String ekycRRN;
    private String aadhaar;
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * Birth date as text, in whatever format the server sends, since nothing here parses it.
     */
    private String dob;
    private String gender;
    private String mobileNumber;
    private String emailAddress;
    /**
     * Raw image bytes; null when the answer holds no photo.
     */
    private byte[] photo;
    private String address1;
    private String address2;
    /**
     * The nominee codes and nominee address sit beside the person's own fields in the same flat
     * object. They are separate values, not derived from address1, address2 or pincode.
     */
    private String nomineeDistrictCode;
    private String nomineeStateCode;
    private String pincode;
    private String nomineeAddress;
    /**
     * Shares the address type of CustomerCreationRequest rather than a response-side copy, so both
     * hold the address in one shape.
     */
    private CustomerCreationRequest.AddressDetails addressDetails;

    public String getEkycRRN() {
        return ekycRRN;
    }

    public String getAadhaar() {
        return aadhaar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this response as
     * well.
     */
    public byte[] getPhoto() {
        return photo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getNomineeDistrictCode() {
        return nomineeDistrictCode;
    }

    public String getNomineeStateCode() {
        return nomineeStateCode;
    }

    public String getPincode() {
        return pincode;
    }

    public String getNomineeAddress() {
        return nomineeAddress;
    }

    public CustomerCreationRequest.AddressDetails getAddressDetails() {
        return addressDetails;
    }

    public void setEkycRRN(String ekycRRN) {
        this.ekycRRN = ekycRRN;
    }

    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Keeps the caller's array by reference; later changes to that array show through getPhoto.
     */
    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setNomineeDistrictCode(String nomineeDistrictCode) {
        this.nomineeDistrictCode = nomineeDistrictCode;
    }

    public void setNomineeStateCode(String nomineeStateCode) {
        this.nomineeStateCode = nomineeStateCode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setNomineeAddress(String nomineeAddress) {
        this.nomineeAddress = nomineeAddress;
    }

    public void setAddressDetails(CustomerCreationRequest.AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }
}
