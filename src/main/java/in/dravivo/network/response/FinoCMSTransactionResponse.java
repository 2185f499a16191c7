/*
 * Adds only a toString that renders the response, inherited fields included, as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class FinoCMSTransactionResponse extends CmsGenericResponse {

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
