/*
 * A TextWatcher that rewrites an amount field on each edit into digits grouped by thousands with
 * two decimals. It strips the decimal part and every non-digit, parses what remains and formats
 * it; text that does not parse clears the field.
 */
package in.dravivo.uicontrollibrary.components;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

public class CurrencyTextWatcher implements TextWatcher {

    /**
     * Guards against re-entry: replacing or clearing the Editable calls afterTextChanged again,
     * and this flag makes that inner call do nothing.
     */
    public boolean mEditing;

    public CurrencyTextWatcher() {
        mEditing = false;
    }

    public synchronized void afterTextChanged(Editable s) {
        if (!mEditing) {
            mEditing = true;
            String cleanString;

            // Typing "3" after "12.00" gives "12.003"; removing ".00" leaves "123", which is shown
            // as "123.00".
            if (s.toString().contains(".00"))
                cleanString = s.toString().replace(".00", "").replaceAll("\\D", "");
            else if (s.toString().contains(".0")) {
                String withoutDecimal = s.toString().replace(".0","");
                // Deleting the last digit of "12.00" gives "12.0"; removing ".0" leaves "12",
                // dropping its last character leaves "1", shown as "1.00".
                cleanString = withoutDecimal.substring(0, withoutDecimal.length()-1).replaceAll("\\D", "");
            }
            else {
                //It will eliminate any non-numeric character
                cleanString = s.toString().replaceAll("\\D", "");
            }

            // DecimalFormat groups by the interval after the last separator only, so 123456 is
            // formatted as "123,456.00".
            DecimalFormat decimalFormat = new DecimalFormat("##,##,##0.00");
            try {
                String formatted = decimalFormat.format(Double.parseDouble(cleanString));

                s.replace(0, s.length(), formatted);
            } catch (NumberFormatException e) {
                // An empty remainder, such as after deleting every digit, fails to parse and
                // clears the field.
                s.clear();
            }

            mEditing = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {}

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {}

}
