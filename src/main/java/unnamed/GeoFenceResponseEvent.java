package unnamed;

/**
 * Result of one networklib API call (ApiClient, ApiClient2, SupportRequestDataDownloadService),
 * posted sticky on the default EventBus. A "_start_io" event with only a name is posted before
 * the call is sent.
 * <p>
 * The name is the full request URL (or the tag a service gives), matched by subscribers with
 * endsWith. The status is: 0 success, 2 failure, 3 no usable response, 4 warning or network
 * failure. The code is the server's responseStatus code. Getters with other names read the same
 * fields.
 */
public class GeoFenceResponseEvent extends ResponseEvent<GeoFenceResponseEvent> {

    private boolean serverCallFailed;

    public GeoFenceResponseEvent() {
    }

    // ---- name: URL, endpoint or tag ----

    public GeoFenceResponseEvent setEndpoint(String endpoint) {
        this.name = endpoint;
        return this;
    }

    public GeoFenceResponseEvent setStartTag(String startTag) {
        this.name = startTag;
        return this;
    }

    public GeoFenceResponseEvent withEventType(String eventType) {
        this.name = eventType;
        return this;
    }

    public String getUrlName() {
        return name;
    }

    public String getApiTag() {
        return name;
    }

    // ---- response body ----

    public GeoFenceResponseEvent setResult(String result) {
        this.responseBody = result;
        return this;
    }

    public GeoFenceResponseEvent withPayload(String payload) {
        this.responseBody = payload;
        return this;
    }

    public String getResponseString() {
        return responseBody;
    }

    // ---- network failure, deemed success ----

    /**
     * True when the call failed on the network (timeout, unknown host, no connection).
     */
    public GeoFenceResponseEvent setServerCallFailed(boolean serverCallFailed) {
        this.serverCallFailed = serverCallFailed;
        return this;
    }

    public GeoFenceResponseEvent setSuccess(boolean success) {
        this.serverCallFailed = success;
        return this;
    }
}
