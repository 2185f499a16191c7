package in.dravivo.merchant.jobs.home;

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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AadharDetailsActivity;
import in.dravivo.merchant.ui.activities.CompleteYourFullKYCActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.PanCardDetailsActivity;
import in.dravivo.merchant.ui.fragment.KycSubmittedDialog;
import in.dravivo.uicontrollibrary.components.DatePickerComponent;

/**
 * A.10: an agent whose KYC is pending opens the KYC summary from the home's KYC card, gives the
 * PAN details with a photo of the card from the gallery; the server keeps the photo and answers
 * its URN, and the Aadhaar step opens; there the agent gives the card's details, an address in the
 * first state of the server's list and both sides of the card, and the summary shows the Aadhaar number.
 * A.11: the agent submits the KYC, reads that it was submitted and taps OK back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KycCompletionCardTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        harness.backend.agent(AppHarness.MOBILE).kycStatus = "KYC_PENDING";
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void panPhotoGetsItsUrnAndTheAadhaarStepOpens() throws Exception {
        Activity home = harness.signInToHome();
        View card = home.findViewById(R.id.kyc_upload_dialog);
        assertEquals(View.VISIBLE, card.getVisibility());
        SignedIn.shown(card).performClick();
        Activity kyc = harness.follow();

        assertTrue(kyc instanceof CompleteYourFullKYCActivity);
        assertEquals("AADHAAR", kyc.getIntent().getStringExtra("TYPE"));
        assertEquals("PENDING", kyc.getIntent().getStringExtra("STATUS"));
        assertNull(harness.backend.last("createOrUpdateAgent"));
        harness.settle(3100);
        SignedIn.shown(kyc.findViewById(R.id.submit_kyc)).performClick();
        assertEquals("Please enter PAN details", SignedIn.toast());

        // the PAN step: number, name, date of birth and a photo of the card from the gallery
        harness.settle(3100);
        SignedIn.shown(kyc.findViewById(R.id.pan_card_details_tab)).performClick();
        Activity pan = harness.followForResult(kyc);
        assertTrue(String.valueOf(pan), pan instanceof PanCardDetailsActivity);
        SignedIn.type(pan, R.id.crpf_pan_edit_text, "ABCDE1234F");
        SignedIn.type(pan, R.id.donor_payer_name_edit_text, "Ravi Kumar");
        Calendar dob = Calendar.getInstance();
        dob.set(1985, Calendar.MARCH, 14);
        ((DatePickerComponent) pan.findViewById(R.id.dob)).setDate(dob.getTime());
        File photo = galleryPhoto();
        scanFromGallery(pan, photo);
        harness.settle(3100);
        SignedIn.shown(pan.findViewById(R.id.submit)).performClick();
        // the PAN screen closes with the URN once the server has kept the photo
        SignedIn.waitFor(harness, pan::isFinishing);
        harness.returnResult(kyc, pan);

        assertTrue(harness.backend.last("setImage").json().getAsJsonObject("request").has("scan"));
        assertEquals("ABCDE1234F", ((TextView) kyc.findViewById(R.id.fetched_pancard_number)).getText().toString());
        harness.settle(3100);
        SignedIn.shown(kyc.findViewById(R.id.aadhar_details)).performClick();
        Activity aadhaar = harness.followForResult(kyc);
        assertTrue(aadhaar instanceof AadharDetailsActivity);
        // the Aadhaar step's scan-again control reads as what it does, and the agent can tap it
        TextView scanAgain = (TextView) SignedIn.shown(aadhaar.findViewById(R.id.scan_doc_again));
        assertEquals("Remove the Aadhaar card photos", scanAgain.getText().toString());
        assertTrue(scanAgain.performClick());

        // the Aadhaar step: the card's details, an address in the first state of the server's
        // list (its districts load once the agent picks it) and both sides of the card
        SignedIn.type(aadhaar, R.id.aadhaarNumberEdittext, "234567890124");
        String hints = ((TextView) aadhaar.findViewById(R.id.donor_payer_name_edit_text)).getHint() + "|"
                + ((TextView) aadhaar.findViewById(R.id.dob)).getHint();
        assertTrue(hints, hints.startsWith("Name as on Aadhaar card") && hints.contains("|Date of birth"));
        SignedIn.type(aadhaar, R.id.donor_payer_name_edit_text, "Ravi Kumar");
        // a birth date wiped from its field is asked for again
        SignedIn.type(aadhaar, R.id.dob, "");
        SignedIn.shown(aadhaar.findViewById(R.id.submit)).performClick();
        assertEquals("You should be above 18 years old", String.valueOf(((DatePickerComponent) aadhaar.findViewById(R.id.dob)).getError()));
        ((DatePickerComponent) aadhaar.findViewById(R.id.dob)).setDate(dob.getTime());
        SignedIn.type(aadhaar, R.id.line_1, "12 Temple Road");
        SignedIn.type(aadhaar, R.id.line_2, "Near the bus stand");
        SignedIn.type(aadhaar, R.id.pin_code, "570017");
        SignedIn.pickShown(harness, aadhaar, R.id.state_list_spinner, "Karnataka");
        SignedIn.pickShown(harness, aadhaar, R.id.district_list_spinner, "Mysuru");
        SignedIn.pickShown(harness, aadhaar, R.id.sub_distric_list_spinner, "Mysuru");
        SignedIn.pickShown(harness, aadhaar, R.id.village_list_spinner, "Vijayanagar");
        scanFromGallery(aadhaar, photo);
        scanFromGallery(aadhaar, photo);
        harness.settle(3100);
        SignedIn.shown(aadhaar.findViewById(R.id.submit)).performClick();
        SignedIn.waitFor(harness, aadhaar::isFinishing);
        Intent address = shadowOf(aadhaar).getResultIntent();
        harness.returnResult(kyc, aadhaar);
        assertEquals(2, harness.backend.last("setImage").json().getAsJsonObject("request").getAsJsonArray("scan").size());
        assertEquals("Karnataka", address.getStringExtra("statename"));
        assertEquals("Mysuru", address.getStringExtra("districtname"));
        assertEquals("234567890124", ((TextView) kyc.findViewById(R.id.fetched_aadhar_card_number)).getText().toString());

        // A.11: the agent submits the KYC; once the server has kept it a dialog says so, and its OK goes home
        harness.settle(3100);
        SignedIn.shown(kyc.findViewById(R.id.submit_kyc)).performClick();
        SignedIn.waitFor(harness, () -> ((FragmentActivity) kyc).getSupportFragmentManager().findFragmentByTag("") != null);
        Fragment submitted = ((FragmentActivity) kyc).getSupportFragmentManager().findFragmentByTag("");
        assertEquals("ABCDE1234F", harness.backend.last("createOrUpdateAgent").json().getAsJsonObject("request").get("pan").getAsString());
        assertEquals("PENDING_KYC_VERIFICATION", harness.backend.agent(AppHarness.MOBILE).kycStatus);
        Dialog dialog = ((KycSubmittedDialog) submitted).getDialog();
        assertEquals("Your KYC details have been submitted for verification.\nOK\n", SignedIn.texts(dialog.getWindow().getDecorView()));
        SignedIn.shown(dialog.findViewById(R.id.ok_tv)).performClick();
        Activity next = harness.follow();
        assertTrue(String.valueOf(next), next instanceof NewHomeScreenActivity);
        assertTrue(kyc.isFinishing());
    }

    /** The agent taps the add tile of the photo strip and takes a photo of the card from the gallery, cropped. */
    private void scanFromGallery(Activity screen, File photo) throws Exception {
        RecyclerView strip = screen.findViewById(R.id.shop_photo_scan);
        // the add tile comes last, after the photos already taken: the agent swipes the strip to it
        int last = strip.getAdapter().getItemCount() - 1;
        strip.scrollToPosition(last);
        harness.settle(3100);
        SignedIn.shown(strip.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.linearLayout)).performClick();
        harness.settle(0);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        TextView gallery = choices.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("Choose from gallery", ((TextView) SignedIn.shown(gallery)).getText().toString());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult picked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picked.intent.getAction());
        shadowOf(screen).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        harness.settle(0);
        Activity crop = harness.followForResult(screen);
        SignedIn.shown(crop.findViewById(R.id.btn_crop_image)).performClick();
        harness.returnResult(screen, crop);
    }

    /** A photo of the PAN card in the phone's gallery, and the gallery app that picks it. */
    private File galleryPhoto() throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(harness.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_PICK_IMAGES), gallery);
        File photo = new File(harness.app.getCacheDir(), "pan.png");
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
