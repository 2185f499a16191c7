/*
 * Regroups a field's text into blocks of separatorCount characters joined by separator after each
 * edit: every separator is stripped, then separators are re-inserted counting from the left.
 * mEditing guards against the re-entry that s.replace triggers.
 */
package in.dravivo.uicontrollibrary.components.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

public class SeparatorTextWatcher implements TextWatcher {
    private final String separator;
    private final int separatorCount;

    public boolean mEditing;

    public SeparatorTextWatcher(int separatorCount, String separator) {
        this.separator = separator;
        this.separatorCount = separatorCount;
        mEditing = false;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (!mEditing) {
            mEditing = true;

            // Remove all separator characters from the string
            String digits = s.toString().replaceAll(separator, "");

            StringBuilder builder = new StringBuilder();

            // Add a separator every separatorCount characters from the left
            for (int i = 0; i < digits.length(); i += separatorCount) {
                // A separator follows a block only when more characters come after it, so count 4
                // with " " turns "12345678" into "1234 5678" with no trailing space.
                if (separatorCount < digits.length() - i) {
                    builder.append(digits.substring(i, separatorCount + i) + separator);
                } else {
                    builder.append(digits.substring(i));
                }
            }

            // Replace the string in the Editable
            s.replace(0, s.length(), builder.toString());

            mEditing = false;
        }
    }
}
