/*
 * Extends GenericResponse with a string-to-string map that starts empty and is replaced only by
 * parsing or the setter.
 */
package in.dravivo.network.response;

import java.util.HashMap;
import java.util.Map;

public class ModifySettlementInfoResponse extends GenericResponse {

    /**
     * Stays empty when the payload lacks this key, but an explicit JSON null or
     * setDisplayInfo(null) makes it null.
     */
    private Map<String, String> displayInfo = new HashMap<>();

    public Map<String, String> getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(Map<String, String> displayInfo) {
        this.displayInfo = displayInfo;
    }
}
