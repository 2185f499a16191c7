/*
 * Checks that a string's length lies within inclusive bounds, either of which may be null to skip
 * it, and leaves the error text untouched.
 */
package in.dravivo.uicontrollibrary.components.validators;

import android.content.Context;

import androidx.annotation.NonNull;

public class LengthValidator extends TextValidator {

    public Integer maxLength;
    public Integer minLength;

    public LengthValidator(@NonNull Context context, @NonNull String fieldName, Integer minLength, Integer maxLength) {
        super(context, fieldName);
        this.maxLength = maxLength;
        this.minLength = minLength;
    }

    @Override
    public TextValidationResponse isValid(@NonNull String amountStr) {
        TextValidationResponse response = new TextValidationResponse();

        // A null string counts as valid, since the response starts out valid.
        if(amountStr == null)
            return response;

        if (minLength != null) {
            // With bounds 2 and 4, lengths 2 to 4 pass.
            response.isValid &= amountStr.length() >= minLength;
        }

        if (maxLength != null) {
            response.isValid &= amountStr.length() <= maxLength;
        }

        if (!response.isValid) {
        }

        return response;
    }
}
