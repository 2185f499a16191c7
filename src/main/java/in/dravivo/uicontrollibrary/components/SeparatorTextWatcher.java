/*
 * Regroups edited text into fixed-size runs joined by a separator after every change, by stripping
 * all existing separators and inserting them again. Replacing the text fires this watcher again,
 * and the mEditing flag makes that nested call return at once.
 */
package in.dravivo.uicontrollibrary.components;

import android.text.Editable;
import android.text.TextWatcher;

public class SeparatorTextWatcher implements TextWatcher {
    private final String separator;
    private final int separatorCount;
    // Guards against re-entering while the text is being replaced.
    public boolean mEditing = false;

    public SeparatorTextWatcher(int separatorCount, String separator) {
        this.separator = separator;
        this.separatorCount = separatorCount;
    }

    @Override
    public void afterTextChanged(Editable editText) {
        if (!mEditing) {
            mEditing = true;
            String digits = editText.toString().replace(separator, "");
            StringBuilder formatedDigit = new StringBuilder();
            // With separatorCount 4 and separator "-", 1234567890 becomes 1234-5678-90. The strict
            // less-than test means a run that reaches the end gets no trailing separator, so
            // 12345678 becomes 1234-5678. Empty text yields an empty result.
            for (int i = 0; i < digits.length(); i = i + separatorCount) {
                if (separatorCount < digits.length() - i)
                    formatedDigit.append(digits.substring(i, i + separatorCount) + separator);
                else
                    formatedDigit.append(digits.substring(i));
            }
            editText.replace(0, editText.length(), formatedDigit.toString());
            // Reset only after replace returns, so the nested callback still saw the flag set.
            mEditing = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
