/*
 * Holds one party's actor type, handle type and handle value. @SerializedName maps the m-prefixed
 * fields to the JSON keys actorType, handleType and handleValue.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class ActorDetails {

    @SerializedName("actorType")
    private String mActorType;

    @SerializedName("handleType")
    private String mHandleType;

    @SerializedName("handleValue")
    private String mHandleValue;

    public ActorDetails(String actorType, String handleType, String handleValue) {
        this.mActorType = actorType;
        this.mHandleType = handleType;
        this.mHandleValue = handleValue;
    }

    /**
     * Leaves all three fields null, so Gson or a caller can create an empty instance and fill it
     * through the setters.
     */
    public ActorDetails() {
    }

    public String getActorType() {
        return mActorType;
    }

    public String getHandleType() {
        return mHandleType;
    }

    public String getHandleValue() {
        return mHandleValue;
    }

    public void setActorType(String actorType) {
        this.mActorType = actorType;
    }

    public void setHandleType(String handleType) {
        this.mHandleType = handleType;
    }

    public void setHandleValue(String handleValue) {
        this.mHandleValue = handleValue;
    }

}
