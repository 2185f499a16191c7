/*
 * Adds no fields of its own; toString renders the object, inherited fields included, as JSON.
 */
package in.dravivo.networklib.response;

import com.google.gson.Gson;

import in.dravivo.networklib.base.BaseResponse;

public class InitiateWalletLoadResponse extends BaseResponse {



    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
