/*
 * Holds three string values, wadhValue, faceWadhValue and kycToken, next to the GenericResponse
 * fields, with plain getters and setters.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

public class GetWadhValueResponse extends GenericResponse{

    public GetWadhValueResponse() {
    }

    public String getFaceWadhValue() {
        return faceWadhValue;
    }

    public String getKycToken() {
        return kycToken;
    }

    public String getWadhValue() {
        return wadhValue;
    }

    public void setFaceWadhValue(String faceWadhValue) {
        this.faceWadhValue = faceWadhValue;
    }

    public void setKycToken(String kycToken) {
        this.kycToken = kycToken;
    }

    public void setWadhValue(String wadhValue) {
        this.wadhValue = wadhValue;
    }

    /**
     * Each SerializedName key equals its field name, so renaming a Java field leaves the JSON key
     * unchanged; an absent key leaves the field null.
     */
    @SerializedName("faceWadhValue")
    private String faceWadhValue;

    @SerializedName("kycToken")
    private String kycToken;

    @SerializedName("wadhValue")
    private String wadhValue;

}
