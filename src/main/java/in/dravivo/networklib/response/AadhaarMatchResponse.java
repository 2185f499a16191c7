/*
 * Response model that adds a single uniqueTxnId value, parsed as a boolean, to the fields
 * inherited from BaseResponse.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class AadhaarMatchResponse extends BaseResponse {


    @SerializedName("uniqueTxnId")
    private boolean uniqueTxnId;

}
