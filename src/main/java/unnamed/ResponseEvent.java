/*
 * Stores the result of one API call for event subscribers in plain mutable fields, filled by
 * chained setters that each return self() typed as the concrete subclass, so new
 * SomeEvent().setUrl(u).setStatus(200) keeps the subclass type through the chain. Nothing is
 * checked or converted on set, and the only getter that derives anything is getUrlType, which cuts
 * the name at its last slash.
 */
package unnamed;

import android.os.Bundle;

/**
 * What the API result events share: the name (the request URL, endpoint or event name, matched by
 * subscribers with endsWith), the status, the server's code and message, the response and
 * request bodies and the request headers. Getters with other names read the same fields.
 */
public abstract class ResponseEvent<E extends ResponseEvent<E>> {

    /**
     * One field holds the URL, endpoint or tag, so setUrl and setTag overwrite each other and the
     * last call wins.
     */
    protected String name;
    /**
     * The status and the server's code are separate fields: setStatus never changes getErrorCode
     * and setCode never changes getStatus.
     */
    protected int status;
    protected int code;
    protected String message;
    protected String responseBody;
    protected String requestBody;
    protected Bundle headers;
    /**
     * Written only through setDeemedSuccess; being protected, it is also open to subclasses.
     */
    protected boolean deemedSuccess;

    @SuppressWarnings("unchecked")
    protected E self() {
        // The cast is unchecked, so it holds only when each subclass names itself as E, as in
        // class X extends ResponseEvent<X>; otherwise a ClassCastException appears at the caller's
        // assignment, not here.
        return (E) this;
    }

    public E setUrl(String url) {
        this.name = url;
        return self();
    }

    public E setTag(String tag) {
        this.name = tag;
        return self();
    }

    public String getEventName() {
        return name;
    }

    public String getApiName() {
        return name;
    }

    public String getUrl() {
        return name;
    }

    public String getRequestUrl() {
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

    public String getEventTag() {
        return name;
    }

    public String getMethodName() {
        return name;
    }

    public String getMethod() {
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

    public String getEventType() {
        return name;
    }

    public String getAction() {
        return name;
    }

    public String getFunctionId() {
        return name;
    }

    public String getApiIdentifier() {
        return name;
    }

    public String getRequestId() {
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

    /**
     * The last path segment of the name, e.g. "getWadhValue" for ".../api/2.0/getWadhValue".
     */
    public String getUrlType() {
        // With no slash, lastIndexOf gives -1 and the whole name comes back; a name ending in "/"
        // gives "". For "a/b/c", lastIndexOf is 3 and substring(4) is "c".
        return name == null ? null : name.substring(name.lastIndexOf('/') + 1);
    }

    public E setStatus(int status) {
        this.status = status;
        return self();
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

    public int getResponseType() {
        return status;
    }

    public int getState() {
        return status;
    }

    public int getResponseCode() {
        return status;
    }

    public int getFlag() {
        return status;
    }

    public E setCode(int code) {
        this.code = code;
        return self();
    }

    public int getErrorCode() {
        return code;
    }

    public E setMessage(String message) {
        this.message = message;
        return self();
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * setResponse and setResponseBody write the same field, so they replace each other.
     */
    public E setResponse(String response) {
        this.responseBody = response;
        return self();
    }

    public E setResponseBody(String responseBody) {
        this.responseBody = responseBody;
        return self();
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

    public String getResponseData() {
        return responseBody;
    }

    public String getBody() {
        return responseBody;
    }

    /**
     * setRequest and setRequestBody both write requestBody; the last call wins.
     */
    public E setRequest(String request) {
        this.requestBody = request;
        return self();
    }

    public E setRequestBody(String requestBody) {
        this.requestBody = requestBody;
        return self();
    }

    public String getRequestBody() {
        return requestBody;
    }

    public E setHeaders(Bundle headers) {
        // The Bundle reference itself is stored, so later changes the caller makes to that Bundle
        // are seen through this event.
        this.headers = headers;
        return self();
    }

    public E setDeemedSuccess(boolean deemedSuccess) {
        this.deemedSuccess = deemedSuccess;
        return self();
    }
}
