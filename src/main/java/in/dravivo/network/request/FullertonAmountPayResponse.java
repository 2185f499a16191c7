/*
 * Adds no fields of its own to GenericResponse; toString renders the instance, inherited fields
 * included, as JSON through a default Gson.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.response.GenericResponse;

public class FullertonAmountPayResponse extends GenericResponse {

    public FullertonAmountPayResponse() {
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
