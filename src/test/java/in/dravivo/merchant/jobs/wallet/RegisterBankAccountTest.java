package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import backend.AgentBackend;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RegisterBankAccountActivity;
import in.dravivo.merchant.ui.activities.remitterRegistration.RemitterAddBankAccountActivity;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.photo_control.GetDocumentActivity;

/** I.9 Bank accounts for wallet loading: the hub's registered accounts screen lists the accounts the agent registered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBankAccountTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // the agent registered an account earlier
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("cashInAccount:41",
                "50100055556666|ICIC0001234|ICICI Bank|Ravi Kumar|2026-12-01 10:00:00");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void theRegisteredAccountsAreListed() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Registered bank accounts");
        Activity screen = agent.next();
        assertTrue(String.valueOf(screen), screen instanceof RegisterBankAccountActivity);
        RecyclerView list = screen.findViewById(R.id.recycler_view_register_bankAccount);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("ICICI Bank") && shown.contains("Add bank account"));
    }

    /** I.9 The agent adds an account with a photo of its passbook, confirms with the MPIN, and the account is registered. */
    @Test
    public void anAccountIsAddedWithItsPhoto() throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "Registered bank accounts");
        Activity screen = agent.next();
        agent.tapText(screen, "Add bank account");
        Activity add = agent.next();
        assertTrue(String.valueOf(add), add instanceof RemitterAddBankAccountActivity);
        SignedIn.type(add, R.id.et_acc_holder_name, "Ravi Kumar");
        SignedIn.type(add, R.id.et_acc_number, "50100077778888");
        SignedIn.type(add, R.id.et_confirm_acc_number, "50100077778889");
        ((IfscControl) add.findViewById(R.id.account_info_ifsc_number)).getAutoCompleteTextView().setText("HDFC0001234");
        SignedIn.type(add, R.id.et_phone_number, "9876501234");
        TransactionActivity form = (TransactionActivity) add;
        agent.click(form.actionButton);
        // the numbers differ: nothing is sent
        assertNull(agent.harness.backend.last("addWalletLoadAccount"));
        SignedIn.type(add, R.id.et_confirm_acc_number, "50100077778888");

        // the phone's gallery app (played here), and a photo of the passbook in it
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.gallery";
        app.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(agent.harness.app.getPackageManager()).addResolveInfoForIntent(gallery, app);
        File photo = new File(agent.harness.app.getCacheDir(), "passbook.png");
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DocumentPhotoControl proof = add.findViewById(R.id.dpc_upload_view);
        agent.click(proof.getChildAt(0));
        Activity documents = agent.nextForResult(add);
        assertTrue(String.valueOf(documents), documents instanceof GetDocumentActivity);
        agent.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(documents).getNextStartedActivityForResult();
        shadowOf(documents).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        agent.settle();
        Activity crop = agent.nextForResult(documents);
        agent.click(crop, R.id.btn_crop_image);
        agent.back(documents, crop);
        agent.click(documents, R.id.btn_give_back_results);
        agent.back(add, documents);
        assertNotNull(agent.harness.backend.last("uploadDocument"));

        agent.click(form.actionButton);
        agent.enterMpin(add, AppHarness.MPIN);
        AgentBackend.Received sent = agent.harness.backend.last("addWalletLoadAccount");
        String request = sent.json().toString();
        assertTrue(request, request.contains("\"actorAuthType\":\"MPIN\""));
        String kept = String.valueOf(agent.harness.backend.agent(AppHarness.MOBILE).attributes);
        assertTrue(kept, kept.contains("50100077778888|HDFC0001234") && kept.contains("|Ravi Kumar|"));
        // the passbook photo the server took in is the account's proof
        String urn = sent.json().getAsJsonObject("request").getAsJsonObject("accountDetails").get("proofUrn").getAsString();
        assertTrue(kept, kept.contains("document:" + urn + "="));
        Activity result = agent.nextForResult(add);
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Account added"));
    }
}
