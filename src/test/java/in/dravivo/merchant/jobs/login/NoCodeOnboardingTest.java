package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.OnboardingWebiewActivity;

/**
 * A.8: where the server has no-code onboarding on, "New user" on the login screen asks whether
 * onboarding is open at the phone's pincode and opens the onboarding site with the location; the
 * exit arrow goes back to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class NoCodeOnboardingTest {

    /** The site the app opens when the server does not confirm onboarding at the pincode. */
    private static final String SITE = "https://www.acmepay.example/";
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // the phone's chooser and camera app
        for (String action : new String[]{Intent.ACTION_CHOOSER, MediaStore.ACTION_IMAGE_CAPTURE}) {
            ResolveInfo handler = new ResolveInfo();
            handler.activityInfo = new ActivityInfo();
            handler.activityInfo.packageName = "com.example.phone";
            handler.activityInfo.name = action;
            shadowOf(harness.app.getPackageManager()).addResolveInfoForIntent(new Intent(action), handler);
        }
        harness.backend.masterData.put("DRAVIVO_SELF_ONBOARDING_RETAILER:IS_NO_CODE_ENABLED", "YES");
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void newUserOpensTheOnboardingSite() throws Exception {
        Activity login = harness.loginScreen();
        harness.settle(3100);
        login.findViewById(R.id.textViewNewUser1).performClick();
        harness.settle(0);
        Activity site = harness.follow();
        assertTrue(String.valueOf(site), site instanceof OnboardingWebiewActivity);
        harness.settle(0);

        // no geocoder service here: the pincode is unknown, the server does not confirm it
        assertEquals("", harness.backend.last("checkOnboardingPermission").json()
                .getAsJsonObject("request").get("pincode").getAsString());
        WebView page = site.findViewById(R.id.webview);
        assertEquals(SITE, shadowOf(page).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(SITE).contains("lat=12.9716"));
        // the site's photo step gets the camera; a page of another site reached by a link does not
        assertTrue(askCamera(page, SITE));
        assertFalse(askCamera(page, "https://www.example.org/"));
        // the site's upload field: the retailer takes a photo with the camera app, which hands back an empty result
        Uri[][] upload = {null};
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> upload[0] = uris, null);
        Intent chooser = shadowOf(site).getNextStartedActivityForResult().intent;
        Intent shot = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        try (OutputStream out = harness.app.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(site).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertNotNull(upload[0]);

        SignedIn.shown(site.findViewById(R.id.exit_arrow)).performClick();
        harness.settle(0);
        assertTrue(harness.follow() instanceof LoginActivity);
    }

    /** A page of this origin asks for the camera; tells whether the app gave it. */
    private static boolean askCamera(WebView page, String origin) {
        boolean[] granted = {false};
        shadowOf(page).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = true; }
            @Override public void deny() { }
        });
        return granted[0];
    }
}
