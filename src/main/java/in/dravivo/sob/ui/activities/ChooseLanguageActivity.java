/*
 * Entry screen that routes the user by stored preferences: once a language is recorded it forwards
 * to the intro, device registration or onboarding and then closes itself. Otherwise it shows the
 * language picker and asks an external app for license data. The license reply carries a server
 * URL that is checked, stored and shown in a snackbar. The picker's proceed action opens a
 * verification screen with the chosen index, and a successful reply from that screen ends this
 * activity.
 */
package in.dravivo.sob.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;

import in.dravivo.sob.utils.AppConstants;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.sob.utils.Preferences;

import unnamed.R;

public class ChooseLanguageActivity extends Activity {

    public static final String INTENT_ACTION_GET_LICENSE_DATA = "com.lantelio.GET_LICENSE_DATA";

    private void launchLicenseActivity() {
        try {
            // Implicit action intent; if no installed app answers it, the exception is swallowed
            // and the picker stays usable.
            final Intent intent = new Intent(INTENT_ACTION_GET_LICENSE_DATA);
            startActivityForResult(intent, 1000);
        } catch (ActivityNotFoundException e) {
            // No app handles the license request; continue without it.
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 ties this branch to the launch in launchLicenseActivity.
        if (requestCode == 1000 && resultCode == RESULT_OK) {

            String serverIP = null;

            String url = data.getStringExtra("server_ip");

            // A server URL starting with the checked prefix ends the activity before anything is
            // stored.
            if (url.startsWith("https://live.cashline.example")) {
                GUIUtils.makeShortSnack(this, getWindow().getDecorView(), "Please uninstall Tillbox UAT to continue with production system");
                finish();
                return;
            }

            serverIP = data.getStringExtra("server_ip");
            GUIUtils.makeShortSnack(this, getWindow().getDecorView(), "Server : " + serverIP);

            // The URL is saved before the scheme check, so a demo-scheme URL is still stored when
            // the activity then finishes.
            Preferences.getInstance(this).setServerUrl(this, serverIP);
            final Uri parse = Uri.parse(serverIP);
            final String scheme = parse.getScheme();
            boolean isDemoMode = scheme.equals("demo");

            if (isDemoMode) {
                GUIUtils.makeShortSnack(this, getWindow().getDecorView(), "Demo mode is not supported.");
                finish();
            }
        }
        else if (requestCode == AppConstants.REQUEST_CHOOSE_LANGUAGE && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets language index 0 when no language is recorded; the next check reads the same flag
        // again.
        if (!Preferences.getInstance(this).hasSetupAppLanguage(this)) {
            Preferences.getInstance(this).setLanguage(this, 0);
        }

        if (Preferences.getInstance(this).hasSetupAppLanguage(this)) {
            // An empty stored mobile number sends the user to device registration; any other value
            // sends them to onboarding.
            if (Preferences.getInstance(this).hasShownAppIntro(this)) {
                if (TextUtils.isEmpty(Preferences.getInstance(this).getMobile(this))) {
                    startActivity(new Intent(this, DeviceRegistrationActivity.class));
                } else {
                    startActivity(new Intent(this, OnboardingActivity.class));
                }
                finish();
            } else {
                startActivity(new Intent(this, IntroductionActivity.class));
                finish();
            }
        } else {
            setContentView(R.layout.activity_choose_language);
            launchLicenseActivity();
        }
    }

    public void proceed(View view) {

        Spinner languages = (Spinner) findViewById(R.id.langs);

        Intent verifyLanguageActivity = new Intent(this, VerifyLanguageActivity.class);
        verifyLanguageActivity.putExtra("WHICH_LOCALE", languages.getSelectedItemPosition());
        startActivityForResult(verifyLanguageActivity, AppConstants.REQUEST_CHOOSE_LANGUAGE);
    }
}
