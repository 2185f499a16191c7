/*
 * Holds an agent's onboarding profile parsed from JSON. It has scalar fields for the name, status
 * and organisation codes, the source fields, one nested Address, and a list of DocumentDetail
 * entries, each with its own list of DocumentFile pages. Each field is bound to its JSON key by
 * @SerializedName, so a Java field can be renamed without changing the wire format, but changing
 * an annotation value changes the key that is read. Getters return the stored references and
 * setters replace them. No method validates, copies or derives a value. The outer class and all
 * three inner classes are marked Serializable.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * All fields start null on a new instance. Gson fills only the keys present in the JSON, so any
 * field whose key is absent stays null.
 */
public class GetAgentOnBoardingProfileResponse extends GenericResponse implements Serializable {

    @SerializedName("address")
    @Expose
    private Address address;
    /**
     * Stays null when the JSON has no documentDetails key, so check for null before iterating. An
     * empty JSON array gives an empty list instead, and Gson keeps the elements in array order.
     */
    @SerializedName("documentDetails")
    @Expose
    private List<DocumentDetail> documentDetails = null;
    /**
     * A boxed Boolean that is null when the key is missing. Unboxing it directly in a condition
     * throws NullPointerException, while Boolean.TRUE.equals(getIsKycChangeRequired()) treats the
     * missing case as false.
     */
    @SerializedName("isKycChangeRequired")
    @Expose
    private Boolean isKycChangeRequired;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as free text. This class checks no set of allowed status values, so any comparison must
     * match the server's exact spelling and case.
     */
    @SerializedName("onboardingStatus")
    @Expose
    private String onboardingStatus;
    @SerializedName("orgCode")
    @Expose
    private String orgCode;
    /**
     * The four source fields are independent strings. Nothing here requires them to be filled
     * together or checks their format.
     */
    @SerializedName("sourceMsisdn")
    @Expose
    private String sourceMsisdn;
    @SerializedName("sourceName")
    @Expose
    private String sourceName;
    @SerializedName("sourceOrgCode")
    @Expose
    private String sourceOrgCode;
    @SerializedName("sourceOrgType")
    @Expose
    private String sourceOrgType;

    /* Getters */
    public Address getAddress() {
        return address;
    }

    public List<DocumentDetail> getDocumentDetails() {
        return documentDetails;
    }

    public Boolean getIsKycChangeRequired() {
        return isKycChangeRequired;
    }

    public String getName() {
        return name;
    }

    public String getOnboardingStatus() {
        return onboardingStatus;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSourceMsisdn() {
        return sourceMsisdn;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceOrgCode() {
        return sourceOrgCode;
    }

    public String getSourceOrgType() {
        return sourceOrgType;
    }
    /* Getters */

    /* Setters */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list also show through
     * getDocumentDetails().
     */
    public void setDocumentDetails(List<DocumentDetail> documentDetails) {
        this.documentDetails = documentDetails;
    }

    public void setIsKycChangeRequired(Boolean isKycChangeRequired) {
        this.isKycChangeRequired = isKycChangeRequired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnboardingStatus(String onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setSourceMsisdn(String sourceMsisdn) {
        this.sourceMsisdn = sourceMsisdn;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceOrgCode(String sourceOrgCode) {
        this.sourceOrgCode = sourceOrgCode;
    }

    public void setSourceOrgType(String sourceOrgType) {
        this.sourceOrgType = sourceOrgType;
    }
    /* Setters */

    public class Address implements Serializable {
        /**
         * Address is a non-static inner class, so Java code that builds one needs an enclosing
         * response, as in response.new Address(). All twelve fields are strings, so codes and
         * pincode keep their text exactly, including any leading zeros.
         */
        @SerializedName("district")
        @Expose
        private String district;

        @SerializedName("districtCode")
        @Expose
        private String districtCode;

        @SerializedName("line1")
        @Expose
        private String line1;

        @SerializedName("line2")
        @Expose
        private String line2;

        @SerializedName("line3")
        @Expose
        private String line3;

        @SerializedName("pincode")
        @Expose
        private String pincode;

        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("stateCode")
        @Expose
        private String stateCode;

        /**
         * Gson matches this key literally. The annotation value must stay identical to the key the
         * server sends, whatever spelling the Java field uses.
         */
        @SerializedName("subsdistrict")
        @Expose
        private String subsdistrict;

        @SerializedName("subsdistrictCode")
        @Expose
        private String subsdistrictCode;

        @SerializedName("vtc")
        @Expose
        private String vtc;

        @SerializedName("vtcCode")
        @Expose
        private String vtcCode;

        /* Getters */
        public String getDistrict() {
            return district;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getLine1() {
            return line1;
        }

        public String getLine2() {
            return line2;
        }

        public String getLine3() {
            return line3;
        }

        public String getPincode() {
            return pincode;
        }

        public String getState() {
            return state;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getSubsdistrict() {
            return subsdistrict;
        }

        public String getSubsdistrictCode() {
            return subsdistrictCode;
        }

        public String getVtc() {
            return vtc;
        }

        public String getVtcCode() {
            return vtcCode;
        }
        /* Getters */

        /* Setters */
        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setLine1(String line1) {
            this.line1 = line1;
        }

        public void setLine2(String line2) {
            this.line2 = line2;
        }

        public void setLine3(String line3) {
            this.line3 = line3;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public void setSubsdistrict(String subsdistrict) {
            this.subsdistrict = subsdistrict;
        }

        public void setSubsdistrictCode(String subsdistrictCode) {
            this.subsdistrictCode = subsdistrictCode;
        }

        public void setVtc(String vtc) {
            this.vtc = vtc;
        }

        public void setVtcCode(String vtcCode) {
            this.vtcCode = vtcCode;
        }
        /* Setters */

    }

    /**
     * One document entry in documentDetails. Its scalar fields are raw strings, with no parsing of
     * dob and no fixed set of status or type values.
     */
    public class DocumentDetail implements Serializable {

        @SerializedName("dob")
        @Expose
        private String dob;

        @SerializedName("identifier")
        @Expose
        private String identifier;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("remarks")
        @Expose
        private String remarks;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("urn")
        @Expose
        private String urn;

        /**
         * Null when the entry has no documentFiles key, which differs from an empty list. Check it
         * separately from the outer documentDetails list.
         */
        @SerializedName("documentFiles")
        @Expose
        private List<DocumentFile> documentFiles = null;

        /* Getters */
        public String getDob() {
            return dob;
        }

        public List<DocumentFile> getDocumentFiles() {
            return documentFiles;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUrn() {
            return urn;
        }
        /* Getters */

        /* Setters */
        public void setDob(String dob) {
            this.dob = dob;
        }

        /**
         * Keeps the given list reference without copying, the same as setDocumentDetails on the
         * outer class.
         */
        public void setDocumentFiles(List<DocumentFile> documentFiles) {
            this.documentFiles = documentFiles;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrn(String urn) {
            this.urn = urn;
        }
        /* Setters */
    }

    /**
     * One file within a document. page is a boxed Integer that is null when absent, and the files
     * are not sorted by page here, so they keep the JSON array order.
     */
    public class DocumentFile implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("page")
        @Expose
        private Integer page;

        /* Getters */
        public String getName() {
            return name;
        }

        public Integer getPage() {
            return page;
        }
        /* Getters */

        /* Setters */
        public void setName(String name) {
            this.name = name;
        }

        public void setPage(Integer page) {
            this.page = page;
        }
        /* Setters */
    }

}
