/*
 * Adds a string-to-string map of display values to the inherited response fields and prints itself
 * as JSON with a default Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ManageBalanceResponse extends GenericResponse {

    /**
     * Starts as an empty HashMap, so a reply without displayInfo gives an empty map. An explicit
     * JSON null, or null passed to the setter, leaves it null.
     */
    private Map<String, String> displayInfo = new HashMap<>();

    public Map<String, String> getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(Map<String, String> displayInfo) {
        this.displayInfo = displayInfo;
    }

    @Override
    public String toString() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
