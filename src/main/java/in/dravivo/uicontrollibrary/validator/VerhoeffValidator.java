package in.dravivo.uicontrollibrary.validator;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Edit-text validator for Aadhaar numbers and virtual IDs: the Verhoeff checksum must hold.
 */
public class VerhoeffValidator extends METValidator {

    public VerhoeffValidator(@NonNull String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        return !isEmpty && in.dravivo.uicontrollibrary.components.validators.VerhoeffValidator.isValid(text.toString());
    }
}
