/*
 * Gson fills this from JSON, turning the "certificate_urn_list" array into one CertificateUrnList
 * per element, in array order.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The agent's certificates; each value is the document code that downloads it.
 */
public class CertificateApiResponse extends BaseResponse {

    /**
     * Stays null when the JSON has no "certificate_urn_list" key, since Gson leaves absent fields
     * at their default, so check for null before iterating.
     */
    @SerializedName("certificate_urn_list")
    private List<CertificateUrnList> certificateUrnLists;

    public List<CertificateUrnList> getCertificateUrnLists() {
        return certificateUrnLists;
    }

    public void setCertificateUrnLists(List<CertificateUrnList> certificateUrnLists) {
        this.certificateUrnLists = certificateUrnLists;
    }

    /**
     * Holds one code/value pair; a key missing from an element leaves the matching field null.
     */
    public static class CertificateUrnList implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("value")
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
