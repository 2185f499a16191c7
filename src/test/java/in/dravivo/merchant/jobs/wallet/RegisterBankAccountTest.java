package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.AgentBackend;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.RegisterBankAccountActivity;
import in.dravivo.merchant.ui.activities.remitterRegistration.RemitterAddBankAccountActivity;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;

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

        // a photo of the passbook, from the phone's gallery
        agent.attachFromGallery(add, ((DocumentPhotoControl) add.findViewById(R.id.dpc_upload_view)).getChildAt(0), "passbook.png");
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
