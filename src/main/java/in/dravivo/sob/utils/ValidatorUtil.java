package in.dravivo.sob.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Field checks of the self-onboarding lead form. Each check answers a {@link Result} with the
 * message to show when the value is not valid.
 */
public class ValidatorUtil {

    private static final Pattern MOBILE = Pattern.compile("[6-9][0-9]{9}");
    private static final Pattern POSTAL_CODE = Pattern.compile("[1-9][0-9]{5}");
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final Pattern NAME = Pattern.compile("[A-Za-z .']+");

    private ValidatorUtil() {
    }

    /** Outcome of a check. */
    public static class Result {
        public final boolean isValid;
        public final String errorMessage;

        public Result(boolean isValid, String errorMessage) {
            this.isValid = isValid;
            this.errorMessage = errorMessage;
        }

        static Result valid() {
            return new Result(true, null);
        }

        static Result invalid(String errorMessage) {
            return new Result(false, errorMessage);
        }
    }

    /** A 10-digit Indian mobile number starting with 6 to 9. */
    public static Result validateMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return Result.invalid("Please enter mobile number");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return Result.invalid("Please enter a valid 10 digit mobile number");
        }
        return Result.valid();
    }

    /** A name-like value: at least minLength characters of letters, spaces, dots and apostrophes. */
    public static Result validateString(String value, int minLength, String fieldName) {
        return validateString(value, minLength, fieldName, false);
    }

    /**
     * A value of at least minLength characters; unless anyCharacters is set, only letters, spaces,
     * dots and apostrophes are accepted.
     */
    public static Result validateString(String value, int minLength, String fieldName, boolean anyCharacters) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return Result.invalid("Please enter " + fieldName);
        }
        if (value.trim().length() < minLength) {
            return Result.invalid(fieldName + " should have at least " + minLength + " characters");
        }
        if (!anyCharacters && !NAME.matcher(value.trim()).matches()) {
            return Result.invalid(fieldName + " should contain only letters");
        }
        return Result.valid();
    }

    /** A 6-digit PIN code not starting with 0. */
    public static Result validatePostalCode(String postalCode) {
        if (TextUtils.isEmpty(postalCode)) {
            return Result.invalid("Please enter PIN code");
        }
        if (!POSTAL_CODE.matcher(postalCode).matches()) {
            return Result.invalid("Please enter a valid 6 digit PIN code");
        }
        return Result.valid();
    }

    /** A PAN: five letters, four digits and a letter, e.g. ABCDE1234F. */
    public static Result validatePAN(String pan) {
        if (TextUtils.isEmpty(pan)) {
            return Result.invalid("Please enter PAN");
        }
        if (!PAN.matcher(pan.toUpperCase()).matches()) {
            return Result.invalid("Please enter a valid PAN");
        }
        return Result.valid();
    }
}
