/*
 * Rejects text that is empty or holds only space characters; any other character, including a tab,
 * makes it valid.
 */
package in.dravivo.uicontrollibrary.validator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.validation.METValidator;

public class EmptyValidator extends METValidator {

    public EmptyValidator(@NonNull String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        // The isEmpty flag is ignored.
        return !TextUtils.isEmpty(text.toString().replaceAll(" ", ""));
    }


}
