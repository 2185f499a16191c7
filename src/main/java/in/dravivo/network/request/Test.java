/*
 * Describes the JSON shape of an agent-profile request using annotated fields only: identity
 * strings, one address object and a list of documents. Each document in turn holds lists of
 * key/value attributes and file references. The outer class is abstract, and none of the types has
 * accessors, so the private fields can only be filled or read through reflection, which is how
 * Gson maps JSON onto them.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class Test {
    @Expose
    @SerializedName("request")
    private RequestEntity request;

    public static class RequestEntity {
        @Expose
        @SerializedName("aadhar")
        private String aadhar;
        @Expose
        @SerializedName("addressDetails")
        private AddressDetailsEntity addressDetails;
        @Expose
        @SerializedName("dob")
        private String dob;
        /**
         * Maps a JSON array, turning each element into a DocumentDetailsEntity. A missing key
         * leaves the list null rather than empty.
         */
        @Expose
        @SerializedName("documentDetails")
        private List<DocumentDetailsEntity> documentDetails;
        @Expose
        @SerializedName("mobileNumber")
        private String mobileNumber;
        @Expose
        @SerializedName("pan")
        private String pan;

    }

    public static class AddressDetailsEntity {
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
         * The key is all lowercase, "subdistrict", so JSON that spells it "subDistrict" does not
         * map onto this field.
         */
        @Expose
        @SerializedName("subdistrict")
        private String subdistrict;
        @Expose
        @SerializedName("vtc")
        private String vtc;
        @Expose
        @SerializedName("vtcCode")
        private String vtcCode;

    }

    public static class DocumentDetailsEntity {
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

    }

    public static class AttributeDetailsEntity {
        @Expose
        @SerializedName("attrKey")
        private String attrKey;
        @Expose
        @SerializedName("attrValue")
        private String attrValue;

    }

    public static class FileDetailsEntity {
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * A primitive int, so a missing "page" key reads as 0 and an unset value is still written
         * as 0, while the String fields stay null and are omitted.
         */
        @Expose
        @SerializedName("page")
        private int page;

    }
}
