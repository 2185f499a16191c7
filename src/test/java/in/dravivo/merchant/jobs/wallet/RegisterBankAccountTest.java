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

import java.util.Map;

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

    /** I.9 The registered accounts are listed; the agent deletes the one in another holder's name, and only the other stays, on screen and on the server. */
    @Test
    public void theRegisteredAccountsAreListed() throws Exception {
        // and a second account, in another holder's name
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("cashInAccount:42",
                "50100033334444|HDFC0001234|HDFC Bank|Meena Kumari|2026-12-02 10:00:00");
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

        // the account's options (only the second account's row has them: the first is the agent's own) -> Delete -> YES
        SettlementAccountTest.deleteFromRowMenu(agent, screen, "50100033334444");
        // the list is loaded again from the server after the toast
        agent.waitFor(() -> SignedIn.texts(screen).contains("50100055556666") && !SignedIn.texts(screen).contains("50100033334444"));
        shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("50100055556666") && !shown.contains("50100033334444"));
        Map<String, String> kept = agent.harness.backend.agent(AppHarness.MOBILE).attributes;
        assertTrue(String.valueOf(kept), kept.containsKey("cashInAccount:41") && !kept.containsKey("cashInAccount:42"));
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
