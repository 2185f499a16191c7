/*
 * Adds only a toString that renders this response as Gson JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class CreateLeadsResponse extends GenericResponse {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
