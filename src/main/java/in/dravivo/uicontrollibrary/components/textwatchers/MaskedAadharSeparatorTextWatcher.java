package in.dravivo.uicontrollibrary.components.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskedAadharSeparatorTextWatcher implements TextWatcher {
    private final String separator;
    private final int separatorCount;
    /**
     * Shared by every instance and emptied when one is made; built one character at a time in
     * onTextChanged and read through getString().
     */
    public static String ss = "";
    public boolean mEditing;
    public StringBuilder sb = new StringBuilder();

    public MaskedAadharSeparatorTextWatcher(int separatorCount, String separator) {
        this.separator = separator;
        this.separatorCount = separatorCount;
        mEditing = false;
        ss = "";
    }

    public static String getString() {
        return ss;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mEditing) {
            return;
        }
        // A one-character change appends the last character unless it is "." or the text is over
        // 14 long; any other change drops the last stored character, and more when fewer are left
        // in the text, so a cleared field empties it.
        if (count == 1) {
            if (!s.toString().substring(s.toString().length() - 1).equalsIgnoreCase(".") && s.length() <= 14) {
                ss = ss + s.toString().substring(s.toString().length() - 1);
            }
        } else {
            if (ss != null && !ss.isEmpty()) {
                ss = ss.substring(0, Math.min(ss.length() - 1, s.toString().replaceAll(separator, "").length()));
            }
        }
    }

    public static String maskData(String text, int showLast) {

        if (text != null) {
            // Masks each character followed by at least showLast more: showLast 4 turns "12345678"
            // into "••••5678".
            text = text.replaceAll(".(?=.{" + showLast + "})", "•");
        }
        return text;
    }

    public void afterTextChanged(Editable s) {


        if (!mEditing) {
            mEditing = true;

            // Remove all separator characters from the string
            String digits = s.toString().replaceAll(separator, "");
            // The regex "." matches any character, so every shown character becomes a dot; the
            // typed characters are kept only in ss.
            String updated = digits.replaceAll(".", ".");

            StringBuilder builder = new StringBuilder();

            // Add a separator every separatorCount characters from the left
            for (int i = 0; i < updated.length(); i += separatorCount) {
                // Strict less-than keeps a separator off the end when the last group is full.
                if (separatorCount < updated.length() - i) {
                    builder.append(updated.substring(i, separatorCount + i) + separator);
                } else {
                    builder.append(updated.substring(i));
                }
            }

            // Replace the string in the Editable
            s.replace(0, s.length(), builder.toString());

            mEditing = false;
        }
    }
}
