package in.dravivo.networklib.response;

import com.google.gson.Gson;

import in.dravivo.networklib.base.BaseResponse;

public class ValidateOTPResponse extends BaseResponse {

    /**
     * Uses a fresh default Gson, which also writes the inherited BaseResponse fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
