/*
 * Response model for starting an eKYC; it exposes three server identifiers as public strings that
 * callers read directly, with no getters.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class AepsInitiateEkycFingpayResponse extends BaseResponse{

    @SerializedName("encode_fp_txn_id")
    public String encodeFpTxnId;

    @SerializedName("dravivo_ref_number")
    public String dravivoRefNumber;

    @SerializedName("primary_key_id")
    public String primaryKeyId;
}
