/*
 * Response type whose toString renders all its fields, inherited ones included, as Gson JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class CapitalFirstAmountPayResponse extends CmsGenericResponse {

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
