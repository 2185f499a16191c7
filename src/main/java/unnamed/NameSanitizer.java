/*
 * Replaces each character of a name that is not a letter or digit with an underscore, one for one,
 * so "a-b c1" becomes "a_b_c1" and "a--b" becomes "a__b".
 */
package unnamed;

import kotlin.text.Regex;

public final class NameSanitizer {

    @af1
    public static final Regex NON_LETTER_OR_DIGIT;
    @af1
    public static final NameSanitizer INSTANCE;

    @hz0
    @af1
    public static String sanitize(@af1 String name) {
        st0.p(name, "name");
        String sanitized = NON_LETTER_OR_DIGIT.replace(name, "_");
        return sanitized;
    }

    static {
        INSTANCE = new NameSanitizer();
        NON_LETTER_OR_DIGIT = new Regex("[^\\p{L}\\p{Digit}]");
    }
}
