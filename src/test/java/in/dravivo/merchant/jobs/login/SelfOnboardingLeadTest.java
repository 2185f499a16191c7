/*
 * Runs the retailer self-onboarding screens end to end: form() plays the language screen, the
 * introduction, the SMS number check and the terms to reach the lead form, and each test then
 * works that form. photo() plays the camera and crop screens for one photo list. tap() wraps every
 * click in settling of app time. lead() and dialogs() read the results from the harness backend
 * and from the shown dialogs. Each test starts its own harness. The onboarding's calls run on
 * their own thread, so results are polled with waitFor rather than asserted right after a click.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.common.entities.LocalCacheManger;
import in.dravivo.merchant.common.entities.UserSelfProfile;
import in.dravivo.sob.ui.activities.ChooseLanguageActivity;
import in.dravivo.sob.ui.activities.OnboardingActivity;
import in.dravivo.sob.utils.Preferences;
import io.realm.Realm;
import unnamed.R;

/**
 * A.9 Self-onboarding lead: on a phone nobody signed in to yet, the onboarding's language screen
 * (started by intent, as nothing in the app starts it) leads through the introduction to the
 * mobile number check by SMS; the lead form lists the states and districts the app downloaded, the
 * retailer fills the shop, photos and PAN and submits; the onboarding server keeps the lead.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfOnboardingLeadTest {

    /**
     * The number both verified by SMS and used to find the saved profile in Realm.
     */
    private static final String MOBILE = "9345678120";
    private AppHarness harness;

    @After
    public void tearDown() {
        // The harness is created inside each test, so it is still null if a test failed before
        // start returned.
        if (harness != null) harness.stop();
    }

    @Test
    public void leadWithStateAndDistrictIsSubmitted() throws Exception {
        harness = AppHarness.start();
        harness.loginScreen();
        Activity form = form();
        AutoCompleteTextView state = form.findViewById(R.id.shop_state);
        AutoCompleteTextView district = form.findViewById(R.id.shop_district);
        // At least eight downloaded states must be offered before one is picked.
        assertTrue(state.getAdapter() != null && state.getAdapter().getCount() >= 8);
        SignedIn.pick(state, "Maharashtra");
        harness.settle(0);
        // Picking Maharashtra narrows the district list to exactly two entries.
        assertEquals(2, district.getAdapter().getCount());
        SignedIn.pick(district, "Pune");
        harness.settle(0);

        SignedIn.type(form, R.id.referrer_mobile, "9812345670");
        SignedIn.type(form, R.id.shop_name, "Shinde General Stores");
        SignedIn.type(form, R.id.shop_owner_name, "Ganesh Shinde");
        SignedIn.type(form, R.id.shop_address, "14 Station Road, Wagholi");
        SignedIn.type(form, R.id.pan_number, "ABCPS1234K");
        photo(form, R.id.shop_photo_scan, true);
        // the retailer opens the shop photo, taps the enlarged picture and closes it; the photo stays
        RecyclerView shopPhotos = form.findViewById(R.id.shop_photo_scan);
        // Child 0 is the photo just added; photo() adds through the last child, the add tile.
        tap(shopPhotos.getChildAt(0).findViewById(R.id.scanned_image_preview));
        androidx.appcompat.app.AlertDialog preview = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(preview.findViewById(R.id.iv_photo));
        tap(preview.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE));
        photo(form, R.id.owner_photo_scan, false);
        photo(form, R.id.np_agreement_scan, true);
        photo(form, R.id.pan_scan, true);
        photo(form, R.id.poa_scan, true);
        // a pin code of four digits is refused on the form
        SignedIn.type(form, R.id.shop_pincode, "4122");
        tap(form.findViewById(R.id.submit));
        assertTrue(((TextView) form.findViewById(R.id.shop_pincode)).getError() != null);
        assertNull(lead());
        SignedIn.type(form, R.id.shop_pincode, "412207");
        tap(form.findViewById(R.id.submit));
        // The lead reaches the backend from the onboarding's thread, so it is polled for.
        waitFor(() -> lead() != null);

        String lead = lead();
        // The lead is text of KEY=value pairs; passing it as the message shows all of it on
        // failure. The district code only has to start with the state code and a dash.
        assertTrue(lead, lead.contains("SHOP_NAME=Shinde General Stores"));
        assertTrue(lead, lead.contains("STATE_CODE=MH"));
        assertTrue(lead, lead.contains("DISTRICT_CODE=MH-"));
        // the server's answer comes on the onboarding's own thread
        waitFor(() -> dialogs().contains("Your application has been submitted"));
    }

    @Test
    public void districtIsKeptWhenTheRetailerLeavesTheForm() throws Exception {
        harness = AppHarness.start();
        harness.loginScreen();
        Activity form = form();
        SignedIn.pick((AutoCompleteTextView) form.findViewById(R.id.shop_state), "Maharashtra");
        harness.settle(0);
        SignedIn.pick((AutoCompleteTextView) form.findViewById(R.id.shop_district), "Pune");
        harness.settle(0);
        // The toolbar's home item leaves the form, which should save the choices.
        shadowOf(form).clickMenuItem(android.R.id.home);
        harness.settle(0);

        // The expected district code comes from the local cache by state code and district name.
        String pune = LocalCacheManger.getCodeForADistrict("MH", "Pune");
        boolean kept = false;
        for (UserSelfProfile profile : Realm.getDefaultInstance().where(UserSelfProfile.class).equalTo("mobile", MOBILE).findAll()) {
            // Any saved profile for the number may match; |= keeps true once one row has both
            // codes.
            kept |= "MH".equals(profile.getShopStateCode()) && pune.equals(profile.getShopDistrictCode());
        }
        assertTrue(pune, kept);
    }

    @Test
    public void submitBeforeTheShopTypesAreDownloadedAsksToWait() throws Exception {
        harness = AppHarness.start();
        harness.loginScreen();
        // the shop types are not on the phone yet
        Preferences.getInstance(harness.app).setHasDownloadedBankAndBusinessTypeData(harness.app, false);
        Activity form = form();
        photo(form, R.id.shop_photo_scan, true);
        photo(form, R.id.owner_photo_scan, false);
        tap(form.findViewById(R.id.submit));
        // The wait message is looked for in the form's own window text.
        assertTrue(SignedIn.texts(form.getWindow().getDecorView()).contains("Wait till we download the data"));
        assertNull(lead());
    }

    /** The retailer opens the onboarding on a phone with a camera app, verifies the number by SMS and accepts the terms. */
    private Activity form() throws Exception {
        // the phone's camera app
        ResolveInfo camera = new ResolveInfo();
        // Registers a camera app for image capture, so the app's capture intent finds a handler.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        shadowOf(harness.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // The language screen is launched directly by intent.
        harness.launch(new Intent(harness.app, ChooseLanguageActivity.class));
        harness.settle(0);
        Activity intro = harness.follow();
        harness.settle(0);
        tap(intro.findViewById(R.id.next));
        // Two taps on next step through the introduction to the registration screen.
        tap(intro.findViewById(R.id.next));
        Activity registration = harness.follow();
        harness.settle(0);
        SignedIn.type(registration, R.id.device_registration_mobile, MOBILE);
        tap(registration.findViewById(R.id.device_registration_submit));
        // Waits until the backend has sent an SMS to the number, then hands that same text to the
        // phone.
        waitFor(() -> harness.backend.smsSentTo(MOBILE) != null);
        receiveSms("VM-DRVSOB", harness.backend.smsSentTo(MOBILE));
        // The number is verified once the app starts its next screen after reading the SMS.
        waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        Activity form = harness.follow();
        harness.settle(0);
        assertTrue(String.valueOf(form), form instanceof OnboardingActivity);

        ((CheckBox) form.findViewById(R.id.i_agree_checkbox)).setChecked(true);
        // The box must be checked before the agree button is tapped.
        tap(form.findViewById(R.id.i_agree));
        return form;
    }

    /** Lets the app's background work run until the condition holds (the onboarding calls run on their own thread). */
    private void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // SignedIn.waitFor returns false when the condition never held, which fails the test.
        assertTrue(SignedIn.waitFor(harness, condition));
    }

    private static String dialogs() {
        String shown = "";
        // Only dialogs still showing count, so the texts of dismissed dialogs are left out.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown += SignedIn.texts(d.getWindow().getDecorView());
        return shown;
    }

    private String lead() {
        // Gives the first lead's text, or null when the backend holds none.
        return harness.backend.leads().isEmpty() ? null : harness.backend.leads().values().iterator().next();
    }

    private void tap(android.view.View view) throws Exception {
        // Every tap lets 3100 ms of app time pass first and settles afterward, so the click's
        // effects have run before the next step.
        harness.settle(3100);
        view.performClick();
        harness.settle(0);
    }

    /** The retailer adds a page: the camera takes it (played here) and the crop screen keeps it. */
    private void photo(Activity form, int listId, boolean asksCameraOrGallery) throws Exception {
        RecyclerView list = form.findViewById(listId);
        // The last child of a photo list is the add tile.
        tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.linearLayout));
        if (asksCameraOrGallery) {
            ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Picks the entry at position 1 of the choice dialog's list.
            options.performItemClick(options.getChildAt(1), 1, 1);
            harness.settle(0);
        }
        ShadowActivity.IntentForResult shot;
        // Skips any other intents started for result until the image-capture one.
        do {
            shot = shadowOf(form).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()));
        // A 160 by 120 green image is written as PNG to the output URI the app put in the capture
        // intent, which is what a camera app does.
        Bitmap image = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        try (OutputStream out = harness.app.getContentResolver().openOutputStream(
                (Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result intent is empty; the app takes the picture from the URI it chose.
        shadowOf(form).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        harness.settle(0);
        // The crop screen is started for result from the form, and its result is handed back after
        // the crop button.
        Activity crop = harness.followForResult(form);
        harness.settle(0);
        tap(crop.findViewById(R.id.btn_crop_image));
        harness.returnResult(form, crop);
        harness.settle(0);
    }

    /** The phone receives an SMS from this sender (a GSM SMS-DELIVER PDU, as the radio hands it over). */
    private void receiveSms(String sender, String text) throws Exception {
        // Packs the sender and the text with the platform's internal 7-bit GSM packer, reached by
        // reflection.
        Method pack = Class.forName("com.android.internal.telephony.GsmAlphabet").getMethod("stringToGsm7BitPacked", String.class);
        byte[] address = (byte[]) pack.invoke(null, sender);
        byte[] body = (byte[]) pack.invoke(null, text);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The packed address's first byte is a count that is skipped when the address is copied.
        // The length field is that count times 7, over 4, rounded up, so a count of 9 gives (63 +
        // 3) / 4 = 16.
        pdu.write((address[0] * 7 + 3) / 4);
        pdu.write(0xD0);
        pdu.write(address, 1, address.length - 1);
        pdu.write(0x00);
        pdu.write(0x00);
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00});
        // The packed body is written whole, first byte included.
        pdu.write(body, 0, body.length);
        // Delivers the PDU as the platform's SMS-received broadcast, under the pdus and format
        // extras.
        harness.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        harness.settle(0);
    }
}
