/*
 * Asks the user whether they can read the proposed language: confirming saves the locale index
 * from WHICH_LOCALE and opens the introduction, and declining just closes.
 */
package in.dravivo.sob.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.dravivo.sob.ui.activities.common.BaseActivity;
import in.dravivo.sob.utils.Preferences;

import unnamed.R;

public class VerifyLanguageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_language);
    }

    public void canRead(View view) {
        // Index 0 is saved if the extra is absent; RESULT_OK tells the caller the language was
        // accepted.
        Preferences.getInstance(this).setLanguage(this, getIntent().getIntExtra("WHICH_LOCALE", 0));
        startActivity(new Intent(this, IntroductionActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    public void canNotRead(View view) {
        finish();
    }
}
