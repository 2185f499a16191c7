/*
 * Shows a splash fragment, reads any deep-link path from the launching intent, and after a
 * one-second delay opens either the home screen or the login screen. The target is chosen from the
 * current page saved in Preferences. A value of 4 goes to the home screen with the deep-link
 * parameters attached, and every other value goes to login. Each target starts in a cleared new
 * task, and the splash finishes itself, so back does not return to it.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import in.dravivo.merchant.R;
import in.dravivo.merchant.objects.DeepLinkParams;
import in.dravivo.merchant.ui.fragment.SplashScreenFragment;
import in.dravivo.sob.utils.Preferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SplashScreenActivity extends AppCompatActivity {


    /**
     * Stays null when the launching intent carries no data URI. In that case the home screen
     * receives a null extra.
     */
    private DeepLinkParams deepLinkingParams;
    private void getDataForDeeplinking() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if(data!=null) {
            deepLinkingParams = new DeepLinkParams();
            // The path segments are copied into a list. For example, a path a/b yields [a, b].
            ArrayList<String> list = new ArrayList<>(data.getPathSegments());
            deepLinkingParams.setValues(list);
        }

    }

    private void redirectToSpecificPage() {

        Intent intent;
        // Only 4 leads to the home screen. Case 3 and the default both open login in the same way.
        int flag = Preferences.getInstance(this).getCurrentPage(this);
        switch (flag) {
            case 3:

                intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                break;

            case 4:
                intent = new Intent(this,NewHomeScreenActivity.class);
                intent.putExtra("deep_link_params", deepLinkingParams);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                break;

            default:
                intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

        }

        startActivity(intent);
        // Finishing removes the splash, so it is not left behind the new task.
        finish();
    }

    public void addContentFragment() {
        SplashScreenFragment fragment = new SplashScreenFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "")
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        addContentFragment();

        sendLastTxnTimeToCleverTap(new Date());

        // Runs before the delayed redirect is scheduled, so the deep-link parameters are set by
        // the time redirectToSpecificPage reads them.
        getDataForDeeplinking();
        // The Handler is created in onCreate on the main thread, so the callback runs there. The
        // message code is ignored, and returning false lets the Handler's own empty handleMessage
        // run afterwards.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                redirectSplash(SplashScreenActivity.this);
                return false;
            }
        }).sendEmptyMessageDelayed(100, 1000);
    }

    private void sendLastTxnTimeToCleverTap(Date currentDate) {
        Map<String, Object> props = new HashMap<String, Object>();
        props.put("Last_Opened_at", currentDate);
    }

    public static void redirectSplash(SplashScreenActivity activity) {
        activity.redirectToSpecificPage();
    }
}
