/*
 * Accepts text that, after trimming and optionally deleting every match of trimCharacter, is
 * non-empty and wholly matches the pattern; with no pattern only non-emptiness is checked.
 */
package in.dravivo.uicontrollibrary.validator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.regex.Pattern;

public class PatternBasedValidator extends METValidator {
    private Pattern pattern;
    private boolean trimSpaces = false;
    private String trimCharacter = "";

    /**
     * No pattern is compiled, so isValid only rejects blank text.
     */
    public PatternBasedValidator(@NonNull String errorMessage) {
        super(errorMessage);
    }

    public PatternBasedValidator(@NonNull String errorMessage, String regex) {
        super(errorMessage);
        pattern = Pattern.compile(regex);
    }

    public PatternBasedValidator(@NonNull String errorMessage, String regex, boolean trimSpaces, String trimCharacter) {
        super(errorMessage);
        pattern = Pattern.compile(regex);
        this.trimSpaces = trimSpaces;
        this.trimCharacter = trimCharacter;
    }


    public PatternBasedValidator(@NonNull String errorMessage, boolean trimSpaces, String trimCharacter) {
        super(errorMessage);
        this.trimSpaces = trimSpaces;
        this.trimCharacter = trimCharacter;
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {

        String newString = text.toString().trim();
        if (trimSpaces) {
            // trimCharacter is used as a regex, so with "-" and pattern \d{6} the input "9876-54"
            // becomes "987654" and passes.
            newString = newString.replaceAll(trimCharacter, "");
        }

        // matches() needs the whole string to fit, not just a part.
        return !TextUtils.isEmpty(newString) && (pattern == null || pattern.matcher(newString)
                .matches());
    }


}
