/*
 * Groups a mobile number as five characters, a space, then the rest, rewriting the field after
 * each edit; mEditing keeps the rewrite from re-entering afterTextChanged.
 */
package in.dravivo.uicontrollibrary.components.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

public class MobileNumberTextWatcher implements TextWatcher {

    public boolean mEditing;

    public MobileNumberTextWatcher() {
        mEditing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!mEditing) {
            mEditing = true;

            // Strip all spaces, then put one after the first five digits
            String digits = s.toString().replaceAll(" ", "");

            // Five characters or fewer are left as typed, spaces included; "9876543210" becomes
            // "98765 43210".
            if(digits.length()>5)
            {
                digits = digits.substring(0,5)+" "+digits.substring(5);
                s.replace(0, s.length(), digits);
            }

            mEditing = false;
        }
    }
}
