/*
 * Adds only a toString that renders the object, inherited fields included, as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class SwiggyAmountPayResponse extends CmsGenericResponse {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
