/*
 * Collects a numeric PIN of configurable length through an on-screen keypad and returns it to the
 * calling activity as a result. Intent extras set the title, the PIN length, whether to encrypt,
 * and an id that is echoed back unchanged. Each keypad button gets its own listener instance,
 * which edits the shared pinEditText and toggles the done button. The done key packs the PIN,
 * encrypted or plain, into a bundle under the BUNDLE extra and finishes. Leaving through finish
 * plays a slide-out animation.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;

import unnamed.AppHelper;

public class EnterMPINActivity extends AppCompatActivity {

    private EditText pinEditText;
    /**
     * Maximum digits, read from MPIN_LENGTH with a default of 6. It drives both the input filter
     * and the point at which done is enabled.
     */
    private int pinLength;
    /**
     * When true (the default), done encrypts the PIN through AppHelper; otherwise the plain string
     * is returned.
     */
    private boolean shouldEncrypt;
    /**
     * Caller-supplied id, default -1, kept on the EditText tag and returned as EDIT_TEXT_RES_ID.
     */
    private int editTextResId;
    private ImageButton doneImageButton;

    @Override
    public void finish() {
        super.finish();
        // Uses no enter animation and a slide-out exit; back and home both end in finish, so they
        // both get this exit.
        overridePendingTransition(0, R.anim.abc_slide_out_top);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_mpin);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Title built from the length; it is replaced below when a non-empty TITLE extra is
        // supplied.
        getSupportActionBar().setTitle("Enter " + getIntent().getIntExtra("MPIN_LENGTH", 6) + " digit PIN");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        shouldEncrypt = getIntent().getBooleanExtra("SHOULD_ENCRYPT", true);
        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        editTextResId = getIntent().getIntExtra("EDIT_TEXT_RES_ID", -1);

        pinLength = getIntent().getIntExtra("MPIN_LENGTH", 6);
        pinEditText = (EditText) findViewById(R.id.pin_edit_text);
        pinEditText.setTag(editTextResId);
        // The length filter caps what the field holds: with pinLength 6, a seventh digit appended
        // in onClick is cut back to six when set.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(pinLength);
        pinEditText.setFilters(fArray);

        doneImageButton = (ImageButton) findViewById(R.id.btnDone);

        // Key values: 0-9 digits, 10 done, -1 erase
        findViewById(R.id.btnNum0).setOnClickListener(new PinPadClickListener(0));
        findViewById(R.id.btnNum1).setOnClickListener(new PinPadClickListener(1));
        findViewById(R.id.btnNum2).setOnClickListener(new PinPadClickListener(2));
        findViewById(R.id.btnNum3).setOnClickListener(new PinPadClickListener(3));
        findViewById(R.id.btnNum4).setOnClickListener(new PinPadClickListener(4));
        findViewById(R.id.btnNum5).setOnClickListener(new PinPadClickListener(5));
        findViewById(R.id.btnNum6).setOnClickListener(new PinPadClickListener(6));
        findViewById(R.id.btnNum7).setOnClickListener(new PinPadClickListener(7));
        findViewById(R.id.btnNum8).setOnClickListener(new PinPadClickListener(8));
        findViewById(R.id.btnNum9).setOnClickListener(new PinPadClickListener(9));
        findViewById(R.id.btnDone).setOnClickListener(new PinPadClickListener(10));
        findViewById(R.id.btnNumErase).setOnClickListener(new PinPadClickListener(-1));

        // Starts disabled; only onClick and onPostCreate enable it, once the field holds pinLength
        // digits.
        doneImageButton.setEnabled(false);
        findViewById(R.id.btnNumErase).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clears the whole PIN, then goes through the erase listener, which finds nothing
                // to remove but still disables done and resets its icon.
                pinEditText.setText("");
                findViewById(R.id.btnNumErase).performClick();
                return true;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UXUtils.showMessage(getApplicationContext(), "Hi");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after any saved view state is restored, so a field that already holds a full PIN
        // gets an enabled done button without a key press.
        if (pinEditText.getText().toString().length() == pinLength) {
            doneImageButton.setEnabled(true);
            doneImageButton.setImageResource(R.drawable.ic_mpin_done_activated);
        }
    }

    /**
     * One instance per key: keyValue 0-9 appends that digit, 10 or more submits, and a negative
     * value erases the last character.
     */
    public class PinPadClickListener implements View.OnClickListener {

        private int keyValue = 0;

        public PinPadClickListener(int val) {
            keyValue = val;
        }

        @Override
        public void onClick(View v) {
            String text = pinEditText.getText().toString();
            if (keyValue >= 0 && keyValue < 10) {
                text = text + keyValue;
            } else if (keyValue >= 10) {
                boolean status = true;
                Bundle data = new Bundle();
                data.putInt("EDIT_TEXT_RES_ID", (Integer) pinEditText.getTag());
                // Submits whatever the field holds, trimmed; this branch itself does not check the
                // length.
                String mPIN = pinEditText.getText().toString().trim();
                if (shouldEncrypt) {
                    String error = "Please exit the app and try again";
                    byte[] encryptedPayload = AppHelper.encryptMpinPayload(v.getContext(), mPIN);
                    // A null payload counts as failure: STATUS becomes false and only
                    // ERROR_MESSAGE is returned, with no MPIN.
                    if (encryptedPayload == null) {
                        status = false;
                        error = "Error while encrypting PIN. " + error + ".";
                        data.putString("ERROR_MESSAGE", error);
                    } else {
                        status = true;
                        data.putByteArray("MPIN", encryptedPayload);
                        // The encrypted path returns bytes under MPIN and the plain PIN under
                        // EXTRA_MPIN_STRING. The plain path puts a string under MPIN, so readers
                        // must match the type to shouldEncrypt.
                        data.putString("EXTRA_MPIN_STRING", mPIN);
                    }
                } else {
                    status = true;
                    data.putString("MPIN", mPIN);
                }
                Intent intent = new Intent();
                data.putBoolean("STATUS", status);
                intent.putExtra("BUNDLE", data);
                // The result code is RESULT_OK even when encryption failed; the outcome is carried
                // only by STATUS inside the BUNDLE extra.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Erase on an empty field leaves it unchanged.
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                }
            }
            pinEditText.setText(text);
            // Uses >= because text can exceed pinLength before the filter trims it, e.g. a seventh
            // digit with pinLength 6 keeps done enabled.
            if (text.length() >= pinLength) {
                doneImageButton.setEnabled(true);
                doneImageButton.setImageResource(R.drawable.ic_mpin_done_activated);
            } else {
                doneImageButton.setEnabled(false);
                doneImageButton.setImageResource(R.drawable.ic_mpin_done_normal);
            }
        }
    }

}
