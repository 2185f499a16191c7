/*
 * Holds one actor identity as three strings. @SerializedName maps the m-prefixed fields to the
 * keys actorType, handleType and handleValue, so the prefix never appears in JSON.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class AgentDetails2 {


    @SerializedName("actorType")
    private String mActorType;

    @SerializedName("handleType")
    private String mHandleType;

    @SerializedName("handleValue")
    private String mHandleValue;

    /**
     * The no-arg constructor serves Gson and setter-based filling. The three-argument constructor
     * below assigns all fields directly, with no empty-string check.
     */
    public AgentDetails2() {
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
        mActorType = actorType;
    }

    public void setHandleType(String handleType) {
        mHandleType = handleType;
    }

    public void setHandleValue(String handleValue) {
        mHandleValue = handleValue;
    }

    public AgentDetails2(String actorType, String handleType, String handleValue) {
        mActorType = actorType;
        mHandleType = handleType;
        mHandleValue = handleValue;
    }
}
