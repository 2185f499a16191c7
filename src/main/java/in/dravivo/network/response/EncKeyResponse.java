/*
 * Holds a key string and a ResponseStatus, with no setters, and toString prints both, including
 * the key value.
 */
package in.dravivo.network.response;

public class EncKeyResponse {
    private String keyValue;
    private ResponseStatus responseStatus;

    public String getKeyValue() {
        return keyValue;
    }


    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    @Override
    public String toString() {
        return "ClassPojo [responseStatus = " + responseStatus + ", keyValue = " + keyValue + "]";
    }
}
