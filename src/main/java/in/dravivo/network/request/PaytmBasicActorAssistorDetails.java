/*
 * Builds the handle and auth record used for actor and assistor parties, through four static
 * factories that differ in which of the five fields they fill. An agent gets auth type MPIN only
 * when an auth value is given, and a customer with auth always gets type OTP. The remaining two
 * factories set handles and, for a customer, the actor type. toString serializes the object with a
 * fresh Gson; default Gson drops null fields, so the choice of factory decides which keys appear.
 */
package in.dravivo.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class PaytmBasicActorAssistorDetails implements Serializable {
    private String actorType;
    private String authType;
    private String authValue;
    private String handleType;
    private String handleValue;

    /**
     * Never sets actorType. TextUtils.isEmpty is true for null or "", so createAgent("T","V","")
     * leaves both auth fields null and toString gives {"handleType":"T","handleValue":"V"}.
     * Passing "1234" as authValue adds authType MPIN and authValue 1234.
     */
    public static PaytmBasicActorAssistorDetails createAgent(String handleType, String handleValue, String authValue) {
        PaytmBasicActorAssistorDetails paytmBasicActorAssistorDetails = new PaytmBasicActorAssistorDetails();
        if (!TextUtils.isEmpty(authValue)) {
            paytmBasicActorAssistorDetails.setAuthType("MPIN");
            paytmBasicActorAssistorDetails.setAuthValue(authValue);
        }
        paytmBasicActorAssistorDetails.setHandleType(handleType);
        paytmBasicActorAssistorDetails.setHandleValue(handleValue);
        return paytmBasicActorAssistorDetails;
    }

    /**
     * Sets OTP without checking authValue, so a null authValue still produces authType OTP with no
     * authValue key.
     */
    public static PaytmBasicActorAssistorDetails createCustomerWithAuth(String handleType, String handleValue, String authValue) {
        PaytmBasicActorAssistorDetails paytmBasicActorAssistorDetails = new PaytmBasicActorAssistorDetails();
        paytmBasicActorAssistorDetails.setActorType("CUSTOMER");
        paytmBasicActorAssistorDetails.setHandleType(handleType);
        paytmBasicActorAssistorDetails.setHandleValue(handleValue);
        paytmBasicActorAssistorDetails.setAuthValue(authValue);
        paytmBasicActorAssistorDetails.setAuthType("OTP");
        return paytmBasicActorAssistorDetails;
    }

    public static PaytmBasicActorAssistorDetails createCustomerWithoutAuth(String handleType, String handleValue) {
        PaytmBasicActorAssistorDetails paytmBasicActorAssistorDetails = new PaytmBasicActorAssistorDetails();
        paytmBasicActorAssistorDetails.setActorType("CUSTOMER");
        paytmBasicActorAssistorDetails.setHandleType(handleType);
        paytmBasicActorAssistorDetails.setHandleValue(handleValue);
        return paytmBasicActorAssistorDetails;
    }

    /**
     * Leaves actorType and both auth fields null, so the JSON holds only the two handle keys.
     */
    public static PaytmBasicActorAssistorDetails createWithoutActorAssitorType(String handleType, String handleValue) {
        PaytmBasicActorAssistorDetails paytmBasicActorAssistorDetails = new PaytmBasicActorAssistorDetails();
        paytmBasicActorAssistorDetails.setHandleType(handleType);
        paytmBasicActorAssistorDetails.setHandleValue(handleValue);
        return paytmBasicActorAssistorDetails;
    }

    public String getActorType() {
        return this.actorType;
    }

    public String getAuthType() {
        return this.authType;
    }

    public String getAuthValue() {
        return this.authValue;
    }

    public String getHandleType() {
        return this.handleType;
    }

    public String getHandleValue() {
        return this.handleValue;
    }

    /**
     * These three setters return this for chaining, but setHandleType and setHandleValue return
     * void, so a chain can only end with a handle setter.
     */
    public PaytmBasicActorAssistorDetails setActorType(String actorType) {
        this.actorType = actorType;
        return this;
    }

    public PaytmBasicActorAssistorDetails setAuthType(String authType) {
        this.authType = authType;
        return this;
    }

    public PaytmBasicActorAssistorDetails setAuthValue(String authValue) {
        this.authValue = authValue;
        return this;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setHandleValue(String handleValue) {
        this.handleValue = handleValue;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
