/*
 * Adds only toString, which serializes this response with a fresh Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class CreateOrUpdateAgentResponse extends GenericResponse {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
