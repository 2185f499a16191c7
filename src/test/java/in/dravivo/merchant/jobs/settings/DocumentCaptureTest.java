package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.SupportRequestResultActivity;

/**
 * O.7 Document capture: on the support request form the agent adds a photo of a document, picks
 * it from the phone's gallery, crops it and is done, then adds a second through the previews; the
 * form shows the cropped photos and sends them with the ticket.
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
        agent.click(agent.home, R.id.raise_request_liner_layout);
        Activity categories = agent.next();
        agent.tapText(categories, "Wallet load and settlement");
        agent.tapText(categories, "Wallet load not credited");
        Activity form = agent.next();
        agent.attachFromGallery(form, form.findViewById(R.id.ui_scan_new_image_layout), "receipt.png");

        assertEquals(View.VISIBLE, form.findViewById(R.id.attachment_added_container).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.agreement_img1).getVisibility());

        // a second photo: the agent taps the attached previews, adds one more on the picker and is done
        agent.click(form, R.id.attachment_added_container);
        Activity documents = agent.nextForResult(form);
        RecyclerView grid = documents.findViewById(R.id.card_recycler_view);
        agent.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageView));
        agent.pickFromGallery(form, documents, new File(agent.harness.app.getCacheDir(), "receipt.png"));
        ImageView second = form.findViewById(R.id.agreement_img2);
        // the picture loader decodes the preview on its own thread and hands it over 200 ms later
        Thread.sleep(300);
        agent.harness.settle(300);
        assertTrue(agent.waitFor(() -> second.getDrawable() != null));
        SignedIn.shown(form.findViewById(R.id.agreement_img1));
        SignedIn.shown(second);

        // the cropped photos the form attaches are kept on the phone
        File[] sent = new File(agent.harness.app.getExternalMediaDirs()[0], "Dravivo/sent").listFiles();
        assertTrue(sent != null && sent.length == 2 && sent[0].length() > 0);

        // the ticket goes to the help desk with the photo attached
        SignedIn.type(form, R.id.et_email, "ravi.stores@example.in");
        SignedIn.type(form, R.id.et_text_field_1, "UTR123456");
        SignedIn.type(form, R.id.et_description, "Deposit slip attached, amount not in my wallet");
        agent.click(form, R.id.button);
        String ticket = agent.harness.backend.last("tickets").body;
        assertTrue(ticket, ticket.contains("ravi.stores@example.in") && ticket.contains("filename=\"" + sent[0].getName() + "\"")
                && ticket.contains("filename=\"" + sent[1].getName() + "\""));
        assertTrue(agent.next() instanceof SupportRequestResultActivity);
        assertTrue(agent.harness.backend.last("saveSupportTicket").body.contains("LOAD_NOT_CREDITED"));
    }
}
