/*
 * Response model whose toString renders the whole object, inherited fields included, as JSON
 * through a fresh Gson.
 */
package in.dravivo.networklib.response;

import com.google.gson.Gson;

import in.dravivo.networklib.base.BaseResponse;

public class CreateAndUpdateResponse extends BaseResponse {

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
