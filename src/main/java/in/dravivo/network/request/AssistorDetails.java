/*
 * Holds the identity fields of one party for a request body: actor and handle fields, an optional
 * shop name and optional personal fields. Every field carries @Expose, so a Gson instance built to
 * honour only exposed fields still writes all of them. Each constructor fills a different subset,
 * and any field it leaves out stays null.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;

public class AssistorDetails {

    @Expose
    private String actorType;

    @Expose
    private String handleType;

    @Expose
    private String handleValue;
    /**
     * Public, unlike the other fields, and it has no getter or setter; only the four-argument
     * constructor or a direct assignment sets it.
     */
    @Expose
    public String shopName;

    @Expose
    private String fullName;
    @Expose
    private String gender;
    @Expose
    private String dob;
    @Expose
    private String pan;
    @Expose
    private String aadhaar;

    public AssistorDetails() {
    }

    public String getActorType() {
        return actorType;
    }

    public String getHandleType() {
        return handleType;
    }

    public String getHandleValue() {
        return handleValue;
    }

    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setHandleValue(String handleValue) {
        this.handleValue = handleValue;
    }

    public AssistorDetails(String actorType, String handleType, String handleValue,String shopName) {
        this.actorType = actorType;
        this.handleType = handleType;
        this.handleValue = handleValue;
        this.shopName = shopName;
    }

    public AssistorDetails(String actorType, String handleType, String handleValue) {
        this.actorType = actorType;
        this.handleType = handleType;
        this.handleValue = handleValue;
    }

    /**
     * The personal fields have no getters or setters, so this constructor is the only shown way to
     * set them.
     */
    public AssistorDetails(String actorType, String handleType, String handleValue,
                           String fullName, String gender, String dob, String pan, String aadhaar) {
        this.actorType = actorType;
        this.handleType = handleType;
        this.handleValue = handleValue;
        this.fullName = fullName;
        this.gender = gender;
        this.dob = dob;
        this.pan = pan;
        this.aadhaar = aadhaar;
    }


}
