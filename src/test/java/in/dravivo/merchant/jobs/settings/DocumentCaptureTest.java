package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.SupportRequestResultActivity;
import in.dravivo.uicontrollibrary.photo_control.CropImageActivity;
import in.dravivo.uicontrollibrary.photo_control.GetDocumentActivity;

/**
 * O.7 Document capture: on the support request form the agent adds a photo of a document, picks
 * it from the phone's gallery, crops it and is done; the form shows the cropped photo and sends
 * it with the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCaptureTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void galleryPhotoIsCroppedAndAttached() throws Exception {
        agent = SignedIn.start();
        // the phone's gallery app, and a photo in it
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(agent.harness.app.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        File photo = new File(agent.harness.app.getCacheDir(), "receipt.png");
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        agent.click(agent.home, R.id.raise_request_liner_layout);
        Activity categories = agent.next();
        agent.tapText(categories, "Wallet load and settlement");
        agent.tapText(categories, "Wallet load not credited");
        Activity form = agent.next();
        agent.click(form, R.id.ui_scan_new_image_layout);
        Activity documents = agent.nextForResult(form);
        assertTrue(String.valueOf(documents), documents instanceof GetDocumentActivity);
        agent.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        ShadowActivity.IntentForResult asked = shadowOf(documents).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        shadowOf(documents).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        agent.settle();

        Activity crop = agent.nextForResult(documents);
        assertTrue(String.valueOf(crop), crop instanceof CropImageActivity);
        agent.click(crop, R.id.btn_crop_image);
        agent.back(documents, crop);
        agent.click(documents, R.id.btn_give_back_results);
        agent.back(form, documents);

        assertEquals(View.VISIBLE, form.findViewById(R.id.attachment_added_container).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.agreement_img1).getVisibility());
        // the cropped photo the form attaches is kept on the phone
        File[] sent = new File(agent.harness.app.getExternalMediaDirs()[0], "Dravivo/sent").listFiles();
        assertTrue(sent != null && sent.length > 0 && sent[0].length() > 0);

        // the ticket goes to the help desk with the photo attached
        SignedIn.type(form, R.id.et_email, "ravi.stores@example.in");
        SignedIn.type(form, R.id.et_text_field_1, "UTR123456");
        SignedIn.type(form, R.id.et_description, "Deposit slip attached, amount not in my wallet");
        agent.click(form, R.id.button);
        String ticket = agent.harness.backend.last("tickets").body;
        assertTrue(ticket, ticket.contains("ravi.stores@example.in") && ticket.contains("filename=\"" + sent[0].getName() + "\""));
        assertTrue(agent.next() instanceof SupportRequestResultActivity);
        assertTrue(agent.harness.backend.last("saveSupportTicket").body.contains("LOAD_NOT_CREDITED"));
    }
}
