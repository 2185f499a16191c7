/*
 * Checks that MobileNumberTextWatcher leaves five digits alone, puts one space after the fifth
 * digit of a ten-digit number, and adds no second space when the formatted text is set again.
 */
package in.dravivo.uicontrollibrary.components.textwatchers;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileNumberTextWatcherTest {

    @Test
    public void mobileNumberFieldSplitsAfterTheFifthDigitOnlyOnce() {
        EditText mobile = new EditText(RuntimeEnvironment.getApplication());
        mobile.addTextChangedListener(new MobileNumberTextWatcher());

        mobile.setText("98765");
        assertEquals("98765", mobile.getText().toString());

        mobile.setText("9876543210");
        assertEquals("98765 43210", mobile.getText().toString());

        // An empty append and re-setting the same text both run the watcher on text that already
        // holds the space.
        mobile.append("");
        mobile.setText(mobile.getText().toString());
        assertEquals("98765 43210", mobile.getText().toString());
    }
}
