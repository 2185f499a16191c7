/*
 * Describes one party in a request, an agent or a customer, through actor, handle, auth, wallet,
 * id and personal fields. Static factories fill fixed combinations of these and write the constant
 * actor and auth type strings themselves; the plain and eight-argument constructors cover the
 * rest. The request classes take these objects for their assistor and actor slots. Any field a
 * factory does not set stays null, and toString prints the Gson JSON without those fields.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so Java serialization of an instance needs nothing
 * more.
 */
public class BasicActorAssistorDetails implements Serializable {

    private String actorType;

    private String authType;

    private String authValue;

    private String handleType;

    private String handleValue;

    private String walletType;

    private String idType;

    private String idValue;

    /**
     * fullName, gender, dob, pan and aadhaar have no getters or setters; only the eight-argument
     * constructor writes them.
     */
    private String fullName;

    private String gender;

    private String dob;

    private String pan;

    private String aadhaar;

    public BasicActorAssistorDetails() {
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives an agent with no auth
     * fields: createAgent(t, v, "") sets only actorType, handleType and handleValue. Any other
     * authValue, such as "1234", is stored and also sets authType to MPIN.
     */
    public static BasicActorAssistorDetails createAgent(String handleType, String handleValue,
                                                        String authValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();

        basicActorAssistorDetails.setActorType("AGENT");

        if (!TextUtils.isEmpty(authValue)) {

            basicActorAssistorDetails.setAuthType("MPIN");

            basicActorAssistorDetails.setAuthValue(authValue);

        }
        basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);

        return basicActorAssistorDetails;
    }

    /**
     * Despite the name, the caller chooses actorType; no auth fields are set.
     */
    public static BasicActorAssistorDetails createCustomerWithActor(String actorType, String handleType,
                                                                    String handleValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();

        basicActorAssistorDetails.setActorType(actorType);

         basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);

        return basicActorAssistorDetails;
    }
    /**
     * Sets authType to OTP even when authValue is null or empty, unlike createAgent.
     */
    public static BasicActorAssistorDetails createCustomerWithAuth(String handleType,
                                                                   String handleValue, String authValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();

        basicActorAssistorDetails.setActorType("CUSTOMER");

        basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);

        basicActorAssistorDetails.setAuthValue(authValue) ;

        basicActorAssistorDetails.setAuthType("OTP");

        return basicActorAssistorDetails;
    }

    /**
     * Fills the same fields as createCustomerWithAuth, except that actorType is AGENT, not
     * CUSTOMER.
     */
    public static BasicActorAssistorDetails createCustomerWithAuthandIndusInd(String handleType,
                                                                              String handleValue, String authValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();

        basicActorAssistorDetails.setActorType("AGENT");

        basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);

        basicActorAssistorDetails.setAuthValue(authValue) ;

        basicActorAssistorDetails.setAuthType("OTP");

        return basicActorAssistorDetails;
    }


    /**
     * Sets actor type CUSTOMER with the handle fields only; the auth fields stay null.
     */
    public static BasicActorAssistorDetails createCustomerWithoutAuth( String handleType, String handleValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();

        basicActorAssistorDetails.setActorType("CUSTOMER");

        basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);




        return basicActorAssistorDetails;
    }

    /**
     * Leaves actorType null and sets the id type and value instead of the auth fields. It is the
     * only factory that writes idType and idValue.
     */
    public static BasicActorAssistorDetails createIndusindBioAuth( String handleType,
                                                                String handleValue,String idType, String idValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();


        basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);

        basicActorAssistorDetails.setIdType(idType);

        basicActorAssistorDetails.setIdValue(idValue);


        return basicActorAssistorDetails;
    }

    /**
     * Sets only the handle pair; the actor and auth fields stay null.
     */
    public static BasicActorAssistorDetails createWithoutActorAssitorType( String handleType, String handleValue) {

        BasicActorAssistorDetails basicActorAssistorDetails = new BasicActorAssistorDetails();

        basicActorAssistorDetails.setHandleType(handleType);

        basicActorAssistorDetails.setHandleValue(handleValue);

        return basicActorAssistorDetails;
    }



    public String getActorType() {
        return actorType;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getHandleType() {
        return handleType;
    }

    public String getHandleValue() {
        return handleValue;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public String getWalletType() {
        return walletType;
    }

    /**
     * The setters for actorType, authType and authValue return this, so calls to them can be
     * chained; the other setters return void.
     */
    public BasicActorAssistorDetails setActorType(String actorType) {
        this.actorType = actorType;

        return this;
    }

    public BasicActorAssistorDetails setAuthType(String authType) {
        this.authType = authType;

        return this;
    }

    public BasicActorAssistorDetails setAuthValue(String authValue) {
        this.authValue = authValue;

        return this;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setHandleValue(String handleValue) {
        this.handleValue = handleValue;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    /**
     * The only way to set walletType; no factory or constructor touches it.
     */
    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    @Override
    public String toString() {
        // Creates a new default Gson on each call, which skips null fields, so the printed JSON
        // lists only what was set.
        return (new Gson()).toJson(this);
    }

    /**
     * The only writer of the personal fields; the auth, wallet and id fields stay null.
     */
    public BasicActorAssistorDetails(String actorType,  String handleType, String handleValue,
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
