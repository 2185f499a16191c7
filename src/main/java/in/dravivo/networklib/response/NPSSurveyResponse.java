/*
 * Holds the has_submitted value from the survey reply as a String, null when the key is missing.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class NPSSurveyResponse extends BaseResponse {


    public String getHasSubmitted() {
        return hasSubmitted;
    }

    public void setHasSubmitted(String hasSubmitted) {
        this.hasSubmitted = hasSubmitted;
    }

    @SerializedName("has_submitted")
    private String hasSubmitted;

}
