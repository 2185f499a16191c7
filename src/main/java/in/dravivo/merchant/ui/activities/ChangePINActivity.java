/*
 * Lets a signed-in user change their MPIN through three fields, each filled by an MPIN entry
 * screen that opens when the field is touched. Results come back through onActivityResult, keyed
 * by request code, and getMPIN turns them into MpinValue pairs of display text and Base64 value.
 * Entering a new PIN clears any confirmation, and a confirmation is kept only if its display text
 * matches the new PIN. The main action button validates the fields, checks connectivity, sends the
 * current, new and confirmation values, and opens the transaction result screen. onResume closes
 * the screen when no session token is stored.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.ChangePINRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.MpinValue;
import unnamed.NetworkUtils;

/**
 * Each of the three fields is filled by its own MPIN entry screen, told apart by request code
 * (REQUEST_PIN current, REQUEST_CREATE_NEW_PIN new, REQUEST_RE_ENTER_NEW_PIN confirm).
 */
public class ChangePINActivity extends TransactionActivity implements View
        .OnTouchListener {

    /*Views*/
    private EditText currentMPINEditText;
    private EditText newMPINEditText;
    private EditText confirmMPINEditText ;

    /*Data*/
    private MpinValue currentMpin;
    /**
     * Set from MPIN screen results; confirmMpin is reset to null whenever the new PIN changes or
     * the confirmation does not match.
     */
    private MpinValue newMpin;
    private MpinValue confirmMpin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_change_pin);

        initViewsAndSetListeners();

        // Action Button
        setActionButtonText(R.string.submit);
        setTitle(R.string.activity_title_change_pin);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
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
    public void retry(boolean retry, String originalAction) {

    }

    private void initViewsAndSetListeners() {

        currentMPINEditText = (EditText) findViewById(R.id.current_pin);
        newMPINEditText = (EditText) findViewById(R.id.new_pin);
        confirmMPINEditText = (EditText) findViewById(R.id.confirm_new_pin);

        currentMPINEditText.setOnTouchListener(this);
        newMPINEditText.setOnTouchListener(this);
        confirmMPINEditText.setOnTouchListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The instance is obtained before the static token is read; a null or empty token finishes
        // the screen.
        AppPreferences.getInstance(getApplicationContext());
        if (TextUtils.isEmpty(AppPreferences.getSessionToken())) {
            // No session is present finish this activity.
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lift opens MPIN entry; returning false leaves the touch to the view's own
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                launchMPINEntryActivity(v);
        }
        return false;
    }

    private void launchMPINEntryActivity(View view) {
        // If the view matches none of the three ids, the launcher gets request code 0 and a null
        // label.
        int requestCode = 0;
        String position = null;

        switch (view.getId()) {
            case R.id.current_pin:
                requestCode = AppConstants.REQUEST_PIN;
                position = "enter current pin";
                break;

            case R.id.new_pin:
                requestCode = AppConstants.REQUEST_CREATE_NEW_PIN;
                position = "enter new pin";
                break;

            case R.id.confirm_new_pin:
                requestCode = AppConstants.REQUEST_RE_ENTER_NEW_PIN;
                position ="re-enter new pin";
                break;
        }

        MpinLauncher.startMpinWithRequestCode(this, position, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so cancelling entry leaves the field
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQUEST_PIN:
                    MpinValue mpinValue = getMPIN(data);
                    if (mpinValue != null) {
                        currentMpin = mpinValue;
                        currentMPINEditText.setText(mpinValue.getDisplayText());
                    }
                    break;

                case AppConstants.REQUEST_CREATE_NEW_PIN:
                    MpinValue mpin = getMPIN(data);
                    if (mpin != null) {
                        newMpin = mpin;
                        newMPINEditText.setText(mpin.getDisplayText());
                        // A new PIN invalidates any earlier confirmation, so the confirmation must
                        // be entered again.
                        confirmMpin = null;
                        confirmMPINEditText.setText("");
                        //enable confirm pin
                        confirmMPINEditText.setEnabled(true);
                    }
                    break;

                case AppConstants.REQUEST_RE_ENTER_NEW_PIN:
                    MpinValue confirmMPIN = getMPIN(data);
                    if (confirmMPIN == null) {
                        break;
                    }
                    confirmMpin = confirmMPIN;
                    // The match is checked on display text, so newMpin must already have been
                    // entered before the confirmation.
                    if (!confirmMpin.getDisplayText().equals(newMpin.getDisplayText())) {
                        confirmMPINEditText.setText("");
                        confirmMPINEditText.setError("Enter the correct mpin");
                        confirmMpin = null;
                    } else {
                        confirmMPINEditText.setText(confirmMpin.getDisplayText());
                    }
                    break;
            }
        }
    }

    /**
     * Reads the BUNDLE extra: on success it pairs the display string with Base64 of the MPIN
     * bytes; on failure it shows the error and returns null, so the caller leaves its field
     * unchanged.
     */
    private MpinValue getMPIN(Intent data){
        Bundle bundle = data.getBundleExtra("BUNDLE");
        boolean isSuccess = bundle.getBoolean("STATUS", false);
        if (isSuccess) {
            String stringmpin = bundle.getString("EXTRA_MPIN_STRING");
            byte[] mpin = bundle.getByteArray("MPIN");
            String value = Base64.encodeToString(mpin, Base64.DEFAULT);

            return new MpinValue(stringmpin, value);

        } else {
            String error = bundle.getString("ERROR_MESSAGE");
            UXUtils.showMessage(getApplicationContext(),error);
        }
        return null;
    }

    public boolean validate() {
        return currentMPINEditText.validate() && newMPINEditText.validate() && confirmMPINEditText.validate();
    }

    @Override
    public void callToMainActionButton(View v) {
        // The request is built only when all three fields validate and a connection exists;
        // otherwise nothing happens.
        if(validate() && NetworkUtils.isInternetAvailable(getApplicationContext())){
            ChangePINRequest changePINRequest = new ChangePINRequest(AppPreferences.getInstance(getApplicationContext()).getMobile(this),
                    currentMpin.getValue(), newMpin.getValue(), confirmMpin.getValue());
            try {
                APIManager.getInstance(getApplicationContext(),AppPreferences.getInstance(getApplicationContext()).getMobile(this)).changeMpin(changePINRequest);
                // The result screen opens right after the request call returns, using the
                // "changeMPIN" action name; an IOException shows its message and no result screen
                // is opened.
                openTransactionResultActivity("changeMPIN", false);
            } catch (IOException e) {
                UXUtils.showMessage(getApplicationContext(),e.getMessage());
            }
        }
    }

}
