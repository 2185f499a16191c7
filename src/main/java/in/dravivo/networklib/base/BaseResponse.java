package in.dravivo.networklib.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The base for the networklib response types: every answer carries a response_status block.
 * Serializable, so every field type of a subclass must be too.
 */
public class BaseResponse implements Serializable {

    /**
     * Null when response_status is absent; check it before reading code, message or status.
     */
    @SerializedName("response_status")
    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * The same code, message and status as the agent API's ResponseStatus, which it extends, so
     * screens can hold either answer's status in one ResponseStatus variable. The code is 0 on
     * success; other values are the server's error codes.
     */
    public static class ResponseStatus extends in.dravivo.network.response.ResponseStatus {
    }
}
