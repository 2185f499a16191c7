/*
 * Carries a login-check reply: a daily 2FA attempt charge and a date of birth as strings, plus six
 * flags. The flags say whether deposit login, AEPS login, or one of four named cash 2FA checks is
 * required. Every member is a plain getter or setter.
 */
package in.dravivo.network.response;

public class AepsMatchLoginDateResponse extends GenericResponse {

    /**
     * Kept as text, so callers parse it when they need a number.
     */
    private String daily2FaAttemptCharge;
    /**
     * Because the name is in snake case, the accessors are getDate_of_birth and setDate_of_birth,
     * and a name-based JSON mapper would expect the key date_of_birth.
     */
    private String date_of_birth;
    /**
     * Primitive booleans default to false, so any flag left unset reads as not required.
     */
    private boolean depositLoginRequired;
    private boolean aepsLoginRequired;
    private boolean yblcashAuth2FARequired;
    private boolean nsdlcashAuth2FARequired;
    private boolean fingpaycashAuth2FARequired;
    private boolean rblcashAuth2FARequired;

    public String getDaily2FaAttemptCharge() {
        return daily2FaAttemptCharge;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public boolean isAepsLoginRequired() {
        return aepsLoginRequired;
    }

    public boolean isDepositLoginRequired() {
        return depositLoginRequired;
    }

    public boolean isFingpaycashAuth2FARequired() {
        return fingpaycashAuth2FARequired;
    }

    public boolean isNsdlcashAuth2FARequired() {
        return nsdlcashAuth2FARequired;
    }

    public boolean isRblcashAuth2FARequired() {
        return rblcashAuth2FARequired;
    }

    public boolean isYblcashAuth2FARequired() {
        return yblcashAuth2FARequired;
    }

    public void setAepsLoginRequired(boolean aepsLoginRequired) {
        this.aepsLoginRequired = aepsLoginRequired;
    }

    public void setDaily2FaAttemptCharge(String daily2FaAttemptCharge) {
        this.daily2FaAttemptCharge = daily2FaAttemptCharge;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDepositLoginRequired(boolean depositLoginRequired) {
        this.depositLoginRequired = depositLoginRequired;
    }

    public void setFingpaycashAuth2FARequired(boolean fingpaycashAuth2FARequired) {
        this.fingpaycashAuth2FARequired = fingpaycashAuth2FARequired;
    }

    public void setNsdlcashAuth2FARequired(boolean nsdlcashAuth2FARequired) {
        this.nsdlcashAuth2FARequired = nsdlcashAuth2FARequired;
    }

    public void setRblcashAuth2FARequired(boolean rblcashAuth2FARequired) {
        this.rblcashAuth2FARequired = rblcashAuth2FARequired;
    }

    public void setYblcashAuth2FARequired(boolean yblcashAuth2FARequired) {
        this.yblcashAuth2FARequired = yblcashAuth2FARequired;
    }


}
