package unnamed;

/**
 * One MPIN entered on the MPIN screen: the digits as typed (shown in the field and compared when
 * the PIN is confirmed) and the encrypted value, Base64 encoded, that goes to the server.
 */
public class MpinValue {

    private final String mpin;
    private final String authValue;

    public MpinValue(String mpin, String authValue) {
        this.mpin = mpin;
        this.authValue = authValue;
    }

    public String getMpin() {
        return mpin;
    }

    public String getDisplayText() {
        return mpin;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getValue() {
        return authValue;
    }
}
