package unnamed;

import android.os.Bundle;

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
public class GeoFenceResponseEvent {

    private String name;
    private int status;
    private int code;
    private String message;
    private String responseBody;
    private String requestBody;
    private Bundle headers;
    private boolean serverCallFailed;
    private boolean deemedSuccess;

    public GeoFenceResponseEvent() {
    }

    // ---- name: URL, endpoint or tag ----

    public GeoFenceResponseEvent setUrl(String url) {
        this.name = url;
        return this;
    }

    public GeoFenceResponseEvent setEndpoint(String endpoint) {
        this.name = endpoint;
        return this;
    }

    public GeoFenceResponseEvent setTag(String tag) {
        this.name = tag;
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

    public String n() {
        return name;
    }

    public String getApiName() {
        return name;
    }

    public String getUrl() {
        return name;
    }

    /**
     * The last path segment of the name, e.g. "aepsEkyc" for ".../api/2.0/aepsEkyc".
     */
    public String getUrlType() {
        return name == null ? null : name.substring(name.lastIndexOf('/') + 1);
    }

    public String getUrlName() {
        return name;
    }

    public String getEventName() {
        return name;
    }

    public String getRequestUrl() {
        return name;
    }

    public String getMethodName() {
        return name;
    }

    public String getMethod() {
        return name;
    }

    public String getEndpoint() {
        return name;
    }

    public String getEndPoint() {
        return name;
    }

    public String getEndpointName() {
        return name;
    }

    public String getApiEndPoint() {
        return name;
    }

    public String getTag() {
        return name;
    }

    public String getApiTag() {
        return name;
    }

    public String getEventTag() {
        return name;
    }

    public String getEventType() {
        return name;
    }

    public String getAction() {
        return name;
    }

    public String getRequestName() {
        return name;
    }

    public String getRequestPath() {
        return name;
    }

    public String getPath() {
        return name;
    }

    public String getRequestId() {
        return name;
    }

    public String getFunctionId() {
        return name;
    }

    public String getCallKey() {
        return name;
    }

    public String getDocId() {
        return name;
    }

    public String getNetwork() {
        return name;
    }

    public String getApiIdentifier() {
        return name;
    }

    // ---- status ----

    public GeoFenceResponseEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status;
    }

    public int getResultCode() {
        return status;
    }

    public int getState() {
        return status;
    }

    public int getFlag() {
        return status;
    }

    public int getResponseType() {
        return status;
    }

    public int getResponseCode() {
        return status;
    }

    // ---- code: the server's responseStatus code ----

    public GeoFenceResponseEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public int getErrorCode() {
        return code;
    }

    // ---- message ----

    public GeoFenceResponseEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    // ---- response body ----

    public GeoFenceResponseEvent setResponse(String response) {
        this.responseBody = response;
        return this;
    }

    public GeoFenceResponseEvent setResponseBody(String responseBody) {
        this.responseBody = responseBody;
        return this;
    }

    public GeoFenceResponseEvent setResult(String result) {
        this.responseBody = result;
        return this;
    }

    public GeoFenceResponseEvent withPayload(String payload) {
        this.responseBody = payload;
        return this;
    }

    public String g() {
        return responseBody;
    }

    public String getResponse() {
        return responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getResponseJson() {
        return responseBody;
    }

    public String getResponseString() {
        return responseBody;
    }

    public String getResponseData() {
        return responseBody;
    }

    public String getBody() {
        return responseBody;
    }

    // ---- request body ----

    public GeoFenceResponseEvent setRequest(String request) {
        this.requestBody = request;
        return this;
    }

    public GeoFenceResponseEvent setRequestBody(String requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public String getRequestBody() {
        return requestBody;
    }

    // ---- request headers ----

    public GeoFenceResponseEvent setHeaders(Bundle headers) {
        this.headers = headers;
        return this;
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

    public GeoFenceResponseEvent setDeemedSuccess(boolean deemedSuccess) {
        this.deemedSuccess = deemedSuccess;
        return this;
    }
}
