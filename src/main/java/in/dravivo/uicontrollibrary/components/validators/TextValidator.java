/*
 * Base for field validators: each holds a Context for resources and a field name for its messages.
 */
package in.dravivo.uicontrollibrary.components.validators;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class TextValidator {

    public String fieldName;
    public Context context;


    public TextValidator(@NonNull Context context, @NonNull String fieldName) {
        this.fieldName = fieldName;
        this.context = context;
    }


    @NonNull
    public abstract TextValidationResponse isValid(String text);

    /**
     * Starts as valid with an empty error, and subclasses change these when a check fails.
     */
    public static class TextValidationResponse {
        public String error = "";
        public Boolean isValid = true;
    }
}
