package in.dravivo.network.response;

import java.io.Serializable;

/**
 * The responseStatus block of every agent API answer. Serializable, because GenericResponse is.
 * The code is 0 on success; other values are the server's error codes.
 */
public class ResponseStatus implements Serializable {

    private int code;
    private String message;
    private String status;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
