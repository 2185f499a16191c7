package in.dravivo.networklib.request;

import com.google.gson.annotations.SerializedName;

/**
 * Contains details of the event initiator
 */
public class ActorDetails {

    /**
     * There are no getters. Values leave this object only through serialization, under the
     * annotated snake_case keys.
     */
    @SerializedName("auth_type")
    private String authType;
    @SerializedName("auth_value")
    private String authValue;
    @SerializedName("handle_type")
    private String handleType;
    @SerializedName("handle_value")
    private String handleValue;

    /**
     * Used with the setters when fields are filled one at a time.
     */
    public ActorDetails() {
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setHandleValue(String handleValue) {
        this.handleValue = handleValue;
    }

    /**
     * Gets filled with handle information
     *
     * @param handleType  Handle type
     * @param handleValue Handle value
     */
    public ActorDetails(String handleType, String handleValue) {
        // authType and authValue stay null. Default Gson then omits auth_type and auth_value.
        this.handleType = handleType;
        this.handleValue = handleValue;
    }

    /**
     * Gets filled with handle & auth information
     *
     * @param handleType  Handle type
     * @param handleValue Handle value
     * @param authType    Auth type
     * @param authValue   Auth value
     */
    public ActorDetails(String handleType, String handleValue, String authType, String authValue) {
        this.handleType = handleType;
        this.handleValue = handleValue;
        this.authType = authType;
        this.authValue = authValue;
    }
}
