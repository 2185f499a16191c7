/*
 * Reformats an editable field as an amount with two decimals after each edit: the text is cut down
 * to its digits, read as a whole number and written back through DecimalFormat. The mEditing flag
 * stops the rewrite from re-entering afterTextChanged when s.replace fires the watcher again.
 */
package in.dravivo.uicontrollibrary.components.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public class CurrencyTextWatcher implements TextWatcher {

    public boolean mEditing;

    public CurrencyTextWatcher() {
        mEditing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (!mEditing) {
            mEditing = true;

            // Strip the currency symbol and all non-number characters
            String digits;
            // Typing after ".00" or deleting its last zero lands in the first two branches:
            // "1,234.005" gives 12345, shown as "12,345.00", and "1,234.0" loses ".0" and its last
            // digit, giving "123.00".
            if (s.toString().contains(".00")) {
                digits = s.toString().replace(".00", "").replaceAll("\\D", "");
            } else if (s.toString().contains(".0")) {
                digits = s.toString().replace(".0", "");
                digits = digits.substring(0, digits.length() - 1).replaceAll("\\D", "");
            } else {
                digits = s.toString().replaceAll("\\D", "");
            }

            DecimalFormat formatter = new DecimalFormat("##,##,##0.00");

            try {
                digits = formatter.format(Double.parseDouble(digits));
                s.replace(0, s.length(), digits);
            } catch (NumberFormatException e) {
                // No digits leaves an empty string, which parseDouble rejects, so the field is
                // cleared.
                s.clear();
            }

            mEditing = false;
        }
    }
}
