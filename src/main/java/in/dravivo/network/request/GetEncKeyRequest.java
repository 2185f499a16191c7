/*
 * A wrapper whose Request has only a constructor taking the key name, so every Request is created
 * with a name, though setKeyName can still change or clear it.
 */
package in.dravivo.network.request;

/**
 * Asks for the value of one named encryption key.
 */
public class GetEncKeyRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        private String keyName;

        public Request(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }
    }
}
