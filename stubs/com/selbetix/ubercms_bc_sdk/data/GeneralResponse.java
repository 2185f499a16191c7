// Stand-in for the Ubercms BC SDK response com.selbetix.ubercms_bc_sdk.data.GeneralResponse: the
// common reply of the CMS server (status, message, data).
package com.selbetix.ubercms_bc_sdk.data;

public class GeneralResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private Object data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GeneralResponse{status=" + status + ", message='" + message + "', statusCode=" + statusCode
                + ", data=" + data + "}";
    }
}
