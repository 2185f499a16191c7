/*
 * Gives the app's activities shared behaviour: a portrait lock on phones, a translucent tinted
 * status bar, a locale chosen from an intent extra or saved preference, a back-button switch,
 * sticky EventBus registration and a progress indicator. Progress uses an in-layout
 * progress_layout when the no-arg onPostCreate() has found one. Otherwise it falls back to the
 * ProgressDialog created in onCreate. The framework only calls onPostCreate(Bundle), so subclasses
 * must call the no-arg version themselves after setting content.
 */
package in.dravivo.sob.ui.activities.common;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import de.greenrobot.event.EventBus;

import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.activities.PermissionActivity;

import java.util.Locale;

import unnamed.StatusBarTinter;

/**
 * Base activity class with basic features
 *
 */
public class BaseActivity extends PermissionActivity {

    public FragmentManager mFragmentManager = getSupportFragmentManager();

    public int recylerViewResId;

    private ProgressDialog progressDialog;
    private RelativeLayout progressLayout;
    private ImageView progressImageView;

    /**
     * Colour resource read by setStatusBarColor; a subclass can change it before
     * onPostCreate(Bundle) runs to get a different tint.
     */
    public int tintColorResId = R.color.dravivo_color_primary_dark;

    /**
     * Read by onBackPressed; when false, back presses are swallowed.
     */
    public boolean isBackBtnEnabled = true;

    /*
     * Applies the locale given by the intent extra, or the saved language if none is given
     */
    private void setLocale() {

        // -1 means no extra was passed, so the saved language is used. The index selects an entry
        // of lang_tags, so index 1 uses the second tag, and it must be within the array's bounds.
        int localeIndex = getIntent().getIntExtra("WHICH_LOCALE", -1);
        if (localeIndex == -1) {
            localeIndex = Preferences.getInstance(this).getLanguage(this);
        }
        String[] lang_tags = getResources().getStringArray(R.array.lang_tags);
        Configuration config = getResources().getConfiguration();
        config.locale = new Locale(lang_tags[localeIndex]);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Turns the translucent status bar flag of the window on or off
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void disableBackButton() {
        isBackBtnEnabled = false;
    }

    public void enableBackButton() {
        isBackBtnEnabled = true;
    }

    @Override
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    /**
     * Hide the progress
     */
    public void hideProgress() {
        // The layout takes precedence: when it exists only the layout is hidden, and the dialog is
        // left alone.
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Check whether the progress layout is showing or not
     *
     * @return - true , if the progress layout is visible
     */
    public boolean isShowingProgress() {
        // Reflects only the layout, so this returns false while the dialog is the indicator, even
        // when the dialog is showing.
        return progressLayout != null && progressLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        if (isBackBtnEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        /*
         * set the default screen orientation, if it is not a tablet device
         */
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // TransactionActivity keeps its status bar as is; every other subclass gets a translucent
        // one on KitKat or later.
        if (!(this instanceof TransactionActivity)) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
        }

        /** Progressdialog **/
        progressDialog = new ProgressDialog(this);
        // Cancelable, so back dismisses the dialog.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("please wait...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onResume registration. Nothing unregisters in onPause, so the subscription
        // lasts from the first resume until destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed so the dialog window does not outlive the activity.
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Not a framework callback: subclasses call it after setContentView to find progress_layout
     * and its animated image. Until then, every progress call uses the dialog.
     */
    public void onPostCreate() {

        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
        if (progressLayout != null) {
            progressImageView = (ImageView) progressLayout.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            // registerSticky also delivers the latest sticky event of each subscribed type right
            // away.
            EventBus.getDefault().registerSticky(this);
        }
    }

    public void setStatusBarColor() {

        StatusBarTinter tinter = new StatusBarTinter(this);
        tinter.setTranslucentStatus(true);
        tinter.setTranslucentNavigation(true);
        tinter.setTintColor(getResources().getColor(tintColorResId));

    }

    /**
     * Show the progress
     */
    public void showProgress() {
        // Passes null, so the dialog keeps its current message.
        showProgress(null);
    }

    /**
     * Works like showProgress, but a non-empty message also stops outside taps from closing the
     * dialog. With an empty message, the outside-touch setting is left as it was.
     */
    public void showProgressWithOutsideTouch(String message) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            // The image's background must be an AnimationDrawable, or the cast fails.
            if (progressImageView != null) {
                ((AnimationDrawable) progressImageView.getBackground()).start();
            }
        } else if (progressDialog != null && !progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.show();
        }
    }

    /**
     * Show the progress with status
     *
     * @param status - status message
     */
    public void showProgress(String status) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            if (progressImageView != null) {
                ((AnimationDrawable) progressImageView.getBackground()).start();
            }
        } else if (progressDialog != null && !progressDialog.isShowing()) {
            // A null or empty status keeps the previous message, for example "please wait..." on
            // the first show.
            if (!TextUtils.isEmpty(status)) {
                progressDialog.setMessage(status);
            }
            progressDialog.show();
        }
    }
}
