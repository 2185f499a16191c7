/*
 * Carries an agent-profile update as a tree of plain objects. A wrapper holds one Request with
 * identity strings (name, mobile, PAN, Aadhaar, date of birth), one address object and a list of
 * documents. Each document has attribute key/value pairs and file entries with page numbers. Every
 * class in the tree implements Serializable, so the whole request can go through Java object
 * serialization as well as being turned into JSON by Gson. The wrapper creates its Request
 * eagerly, so callers can fill fields through getRequest() without calling setRequest first.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object works only if every object reachable from it is Serializable.
 * The nested classes all declare it, and the two lists must hold Serializable implementations,
 * such as ArrayList, at runtime.
 */
public class UpdateAgentRequest implements Serializable {
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Serializable but declares no serialVersionUID, so the JVM computes one from the class shape.
     * Adding or removing members changes that value and stops previously serialized instances from
     * being read back.
     */
    public static class Request implements Serializable {
        @Expose
        @SerializedName("aadhar")
        private String aadhar;
        @Expose
        @SerializedName("addressDetails")
        private AddressDetailsEntity addressDetails;
        @Expose
        @SerializedName("dob")
        private String dob;
        @Expose
        @SerializedName("documentDetails")
        private List<DocumentDetailsEntity> documentDetails;
        @Expose
        @SerializedName("mobileNumber")
        private String mobileNumber;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("pan")
        private String pan;

        public String getAadhar() {
            return aadhar;
        }

        public AddressDetailsEntity getAddressDetails() {
            return addressDetails;
        }

        public String getDob() {
            return dob;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * modify the request in place.
         */
        public List<DocumentDetailsEntity> getDocumentDetails() {
            return documentDetails;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getName() {
            return name;
        }

        public String getPan() {
            return pan;
        }

        public void setAadhar(String aadhar) {
            this.aadhar = aadhar;
        }

        public void setAddressDetails(AddressDetailsEntity addressDetails) {
            this.addressDetails = addressDetails;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show up in
         * the request.
         */
        public void setDocumentDetails(List<DocumentDetailsEntity> documentDetails) {
            this.documentDetails = documentDetails;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public static class AddressDetailsEntity implements Serializable {
            @Expose
            @SerializedName("district")
            private String district;
            @Expose
            @SerializedName("districtCode")
            private String districtCode;
            @Expose
            @SerializedName("line1")
            private String line1;
            @Expose
            @SerializedName("line2")
            private String line2;
            @Expose
            @SerializedName("pincode")
            private String pincode;
            @Expose
            @SerializedName("state")
            private String state;
            @Expose
            @SerializedName("stateCode")
            private String stateCode;
            /**
             * The Java field is subdistrict, but the JSON key is the camel-cased "subDistrict".
             * The getter and setter follow the field name, so code calls getSubdistrict while the
             * wire says subDistrict.
             */
            @Expose
            @SerializedName("subDistrict")
            private String subdistrict;
            @Expose
            @SerializedName("vtc")
            private String vtc;
            @Expose
            @SerializedName("vtcCode")
            private String vtcCode;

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

            public String getPincode() {
                return pincode;
            }

            public String getState() {
                return state;
            }

            public String getStateCode() {
                return stateCode;
            }

            public String getSubdistrict() {
                return subdistrict;
            }

            public String getVtc() {
                return vtc;
            }

            public String getVtcCode() {
                return vtcCode;
            }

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

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStateCode(String stateCode) {
                this.stateCode = stateCode;
            }

            public void setSubdistrict(String subdistrict) {
                this.subdistrict = subdistrict;
            }

            public void setVtc(String vtc) {
                this.vtc = vtc;
            }

            public void setVtcCode(String vtcCode) {
                this.vtcCode = vtcCode;
            }
        }

        /**
         * One uploaded or referenced document. Its metadata strings sit beside two lists:
         * attributeDetails for key/value pairs, and fileDetails for the files with their page
         * numbers.
         */
        public static class DocumentDetailsEntity implements Serializable {
            @Expose
            @SerializedName("attributeDetails")
            private List<AttributeDetailsEntity> attributeDetails;
            @Expose
            @SerializedName("description")
            private String description;
            @Expose
            @SerializedName("fileDetails")
            private List<FileDetailsEntity> fileDetails;
            @Expose
            @SerializedName("identifier")
            private String identifier;
            @Expose
            @SerializedName("purpose")
            private String purpose;
            @Expose
            @SerializedName("type")
            private String type;
            @Expose
            @SerializedName("urn")
            private String urn;
            @Expose
            @SerializedName("version")
            private String version;

            public List<AttributeDetailsEntity> getAttributeDetails() {
                return attributeDetails;
            }

            public String getDescription() {
                return description;
            }

            public List<FileDetailsEntity> getFileDetails() {
                return fileDetails;
            }

            public String getIdentifier() {
                return identifier;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getType() {
                return type;
            }

            public String getUrn() {
                return urn;
            }

            public String getVersion() {
                return version;
            }

            public void setAttributeDetails(List<AttributeDetailsEntity> attributeDetails) {
                this.attributeDetails = attributeDetails;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFileDetails(List<FileDetailsEntity> fileDetails) {
                this.fileDetails = fileDetails;
            }

            public void setIdentifier(String identifier) {
                this.identifier = identifier;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrn(String urn) {
                this.urn = urn;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            /**
             * A single key/value pair. A document may hold any number of them, and duplicate keys
             * stay as separate list entries because nothing here checks for them.
             */
            public static class AttributeDetailsEntity implements Serializable {
                @Expose
                @SerializedName("attrKey")
                private String attrKey;
                @Expose
                @SerializedName("attrValue")
                private String attrValue;

                public String getAttrKey() {
                    return attrKey;
                }

                public String getAttrValue() {
                    return attrValue;
                }

                public void setAttrKey(String attrKey) {
                    this.attrKey = attrKey;
                }

                public void setAttrValue(String attrValue) {
                    this.attrValue = attrValue;
                }
            }

            public static class FileDetailsEntity implements Serializable {
                @Expose
                @SerializedName("name")
                private String name;
                /**
                 * A primitive int, so an entry whose page is never set is written as 0, and a JSON
                 * entry without "page" reads back as 0.
                 */
                @Expose
                @SerializedName("page")
                private int page;

                public String getName() {
                    return name;
                }

                public int getPage() {
                    return page;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPage(int page) {
                    this.page = page;
                }
            }
        }
    }
}
