/*
 * Rewrites mobile input in afterTextChanged as five digits, a space and the remaining digits.
 */
package in.dravivo.uicontrollibrary.components;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that formats a mobile number by inserting a space
 * after the first five characters.
 */
public class MobileNumberTextWatcher implements TextWatcher {

    /**
     * Guards against re-entry: editable.replace triggers afterTextChanged again, and the flag
     * makes that nested call return without changes.
     */
    public boolean mEditing;

    public MobileNumberTextWatcher() {

        this.mEditing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!mEditing) {
            mEditing = true;
            // "9876543210" becomes "98765 43210"; text with five digits or fewer is left as typed.
            String digits = editable.toString().replaceAll(" ", "");

            if (digits.length() > 5) {
                String first5digits = digits.substring(0, 5);
                first5digits += " ";

                int length = editable.length();
                digits = digits.substring(5);
                digits = first5digits + digits;
                editable.replace(0, length, digits);

            }

            mEditing = false;
        }
    }
}
