/*
 * Adds no fields; toString renders the inherited fields as JSON through a new Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class TvsPayCollectionResponse extends CmsGenericResponse {
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
