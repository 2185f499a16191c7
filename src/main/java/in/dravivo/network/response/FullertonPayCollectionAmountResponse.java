/*
 * Adds a toString to CmsGenericResponse that renders the object, inherited fields included, as
 * JSON with a default Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class FullertonPayCollectionAmountResponse extends CmsGenericResponse {


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
