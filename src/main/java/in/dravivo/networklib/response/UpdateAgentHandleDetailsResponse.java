/*
 * A reply that carries update_request_id; it has no setter, so Gson parsing fills it, and it stays
 * null when the key is absent.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class UpdateAgentHandleDetailsResponse extends BaseResponse {

    @SerializedName("update_request_id")
    private String updateRequestId;

    public String getUpdateRequestId() {
        return updateRequestId;
    }
}
