package in.dravivo.merchant.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MockLocationAppsEntity;
import in.dravivo.merchant.common.entities.MockLocationAppsEntityDao;
import in.dravivo.sob.utils.Preferences;
import io.realm.Realm;

/**
 * Q.10 Mock-location app list download: on a phone where the app's setup kept no list of
 * mock-location apps, the registration form stops the new retailer and asks to wait and restart
 * the app; meanwhile the list is downloaded, so after the restart the form goes on to the OTP.
 */
@RunWith(RobolectricTestRunner.class)
public class MockLocationAppsDownloadTest {

    private static final String NEW_MOBILE = "9123456780";
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** From the login screen's "New user", the retailer types the mobile number and registers. */
    private void register(Activity login) throws Exception {
        login.findViewById(R.id.textViewNewUser1).performClick();
        Activity form = harness.follow();
        ((TextView) form.findViewById(R.id.register_mobile_et)).setText(NEW_MOBILE);
        harness.settle(3100);
        form.findViewById(R.id.register_now_btn).performClick();
        harness.settle(0);
    }

    @Test
    public void registrationWaitsForTheListWhichIsDownloaded() throws Exception {
        Activity login = harness.loginScreen();
        Preferences.getInstance(harness.app).setHasDownloadedMockLocationAppsPackages(harness.app, false);
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().where(MockLocationAppsEntity.class).findAll().deleteAllFromRealm();
        Realm.getDefaultInstance().commitTransaction();
        int calls = harness.backend.received().size();

        register(login);
        assertTrue(String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText())
                .startsWith("mandatory master data not found"));
        assertNull(harness.backend.smsSentTo(NEW_MOBILE));
        assertTrue(harness.backend.received().subList(calls, harness.backend.received().size()).stream()
                .anyMatch(r -> r.endpoint.equals("getMasterData") && r.body.contains("MOCK_LOCATION_APPS")));
        assertEquals("com.lexa.fakegps", MockLocationAppsEntityDao.getValues("app_value").get(0).getCode());
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        register(harness.loginScreen());
        assertNotNull(harness.backend.smsSentTo(NEW_MOBILE));
    }
}
