/*
 * Response model holding a single doGeoFencing flag.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class CheckGeoFenceResponse extends BaseResponse {

    /**
     * A boxed Boolean stays null when the key is missing, so unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("doGeoFencing")
    private Boolean doGeoFencing;

    public Boolean getDoGeoFencing() {
        return doGeoFencing;
    }

    public void setDoGeoFencing(Boolean doGeoFencing) {
        this.doGeoFencing = doGeoFencing;
    }

}
