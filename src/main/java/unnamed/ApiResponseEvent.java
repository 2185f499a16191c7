package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Result of one agent API call, posted sticky on the default EventBus by APIManager,
 * CMSAPIManager, ReadonlyAPIManager and the download services. A "_start_io" event with only a
 * name is posted before the call is sent.
 * <p>
 * The name is the full request URL (or the event name a service gives), so subscribers match it
 * with endsWith. The status is the response type: 1 success, 2 failure, 3 no usable response,
 * 4 warning or network failure, 5 pending, 6 rejected. The code is the server's responseStatus
 * code. The many getters with other names read the same fields.
 */
public class ApiResponseEvent extends ResponseEvent<ApiResponseEvent> {

    private String stan;
    private boolean networkError;
    private boolean consumed;

    public ApiResponseEvent() {
    }

    // ---- name: URL, endpoint or event name ----

    public ApiResponseEvent setEventName(String eventName) {
        this.name = eventName;
        return this;
    }

    public ApiResponseEvent setApiUrl(String apiUrl) {
        this.name = apiUrl;
        return this;
    }

    public ApiResponseEvent setIoEvent(String ioEvent) {
        this.name = ioEvent;
        return this;
    }

    public ApiResponseEvent setAction(String action) {
        this.name = action;
        return this;
    }

    public ApiResponseEvent setEventType(String eventType) {
        this.name = eventType;
        return this;
    }

    public String getOperationName() {
        return name;
    }

    public String getRequestTag() {
        return name;
    }

    public String getApiPath() {
        return name;
    }

    public String getPartnerPath() {
        return name;
    }

    public String getFetchFlag() {
        return name;
    }

    public String getApiCallId() {
        return name;
    }

    public String getRequestedApi() {
        return name;
    }

    public String getFunctionName() {
        return name;
    }

    public String getApiId() {
        return name;
    }

    public String getApiCode() {
        return name;
    }

    public String getEventUrl() {
        return name;
    }

    public String getEventKey() {
        return name;
    }

    public String getProcessId() {
        return name;
    }

    public String getInvokedClass() {
        return name;
    }

    public String getTypeString() {
        return getUrlType();
    }

    // ---- status: the response type ----

    public ApiResponseEvent setResponseType(int responseType) {
        this.status = responseType;
        return this;
    }

    public int getResultType() {
        return status;
    }

    public int getRequestStatus() {
        return status;
    }

    public int getOperationStatus() {
        return status;
    }

    public int getEventCode() {
        return status;
    }

    /**
     * The status text ("SUCCESS", "FAIL", ...) of the responseStatus object in the body, or null
     * when the body has none.
     */
    public String getResponseStatus() {
        if (responseBody == null) {
            return null;
        }
        try {
            JSONObject responseStatus = new JSONObject(responseBody).optJSONObject("responseStatus");
            return responseStatus == null ? null : responseStatus.optString("status", null);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- code: the server's responseStatus code ----

    public ApiResponseEvent setResponseCode(int responseCode) {
        this.code = responseCode;
        return this;
    }

    public ApiResponseEvent setErrorCode(int errorCode) {
        this.code = errorCode;
        return this;
    }

    // ---- message ----

    public ApiResponseEvent setErrorMessage(String errorMessage) {
        this.message = errorMessage;
        return this;
    }

    public ApiResponseEvent setSuccessMessage(String successMessage) {
        this.message = successMessage;
        return this;
    }

    public String getError() {
        return message;
    }

    // ---- response body ----

    public ApiResponseEvent setData(String data) {
        this.responseBody = data;
        return this;
    }

    public String getRawResponse() {
        return responseBody;
    }

    public String getPayload() {
        return responseBody;
    }

    // ---- request body ----

    public String getRequest() {
        return requestBody;
    }

    public String getRequestJson() {
        return requestBody;
    }

    public String getRequestData() {
        return requestBody;
    }

    // ---- request headers (functioncode, functionsubcode, runMode, stan ...) ----

    private Bundle getHeaders() {
        return headers != null ? headers : new Bundle();
    }

    public Bundle getBundle() {
        return getHeaders();
    }

    public Bundle getExtras() {
        return getHeaders();
    }

    public Bundle getData() {
        return getHeaders();
    }

    public Bundle getFunctionData() {
        return getHeaders();
    }

    // ---- stan, network failure, deemed success ----

    public ApiResponseEvent setStan(String stan) {
        this.stan = stan;
        return this;
    }

    public String getStan() {
        return stan;
    }

    /**
     * True when the call failed on the network (timeout, unknown host, no connection), so the
     * same request may be sent again.
     */
    public ApiResponseEvent setOffline(boolean offline) {
        this.networkError = offline;
        return this;
    }

    public ApiResponseEvent setNetworkError(boolean networkError) {
        this.networkError = networkError;
        return this;
    }

    public ApiResponseEvent setRetryable(boolean retryable) {
        this.networkError = retryable;
        return this;
    }

    public boolean isOffline() {
        return networkError;
    }

    // ---- handled marker ----

    /**
     * Marks the event as handled by a subscriber.
     */
    public void consume() {
        consumed = true;
    }

    public void handle() {
        consumed = true;
    }

    public void process() {
        consumed = true;
    }

    /** True once a subscriber marked the event as handled. */
    public boolean isConsumed() {
        return consumed;
    }
}
