/*
 * Shared string constants: a preference key for a boolean flag and an action for a local
 * broadcast.
 */
package in.dravivo.merchant.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
