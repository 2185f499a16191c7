/*
 * Only overrides toString, rendering the inherited fields as JSON through a new Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class ValidateOtpResponse extends GenericResponse {

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
