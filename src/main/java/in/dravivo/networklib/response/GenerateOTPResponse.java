/*
 * Response model whose toString serializes the object to JSON with a new Gson.
 */
package in.dravivo.networklib.response;

import com.google.gson.Gson;

import in.dravivo.networklib.base.BaseResponse;

public class GenerateOTPResponse extends BaseResponse {
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
