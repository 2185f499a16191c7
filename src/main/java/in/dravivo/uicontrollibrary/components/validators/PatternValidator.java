/*
 * Checks a string against a regular expression and, on failure, sets a localized error that names
 * the field.
 */
package in.dravivo.uicontrollibrary.components.validators;

import android.content.Context;

import androidx.annotation.NonNull;

import in.dravivo.uicontrollibrary.R;

public class PatternValidator extends TextValidator {
    private final String pattern;

    public PatternValidator(@NonNull Context context, @NonNull String fieldName, String pattern) {
        super(context,fieldName);
        this.pattern = pattern;
    }

    @Override
    public TextValidationResponse isValid(String text) {
        TextValidationResponse response = new TextValidationResponse();
        // matches needs the whole string to fit, so \d{6} rejects "123456a"; a null pattern or
        // null text leaves the response valid.
        if (pattern != null && text != null)
            response.isValid = text.matches(pattern);

        if (!response.isValid) {
            response.error = context.getResources().getString(R.string.pattern_validation_err, fieldName);
        }

        return response;
    }
}
