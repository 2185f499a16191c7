package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AddNewBankAccountActivity;
import in.dravivo.merchant.ui.activities.UpdateSettlementActivity;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

/** I.11 Settlement bank accounts: add an account (validated by the bank, MPIN) from Update settlement. */
@RunWith(RobolectricTestRunner.class)
public class SettlementAccountTest {

    private SignedIn agent;
    private AgentBackend.Agent account;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** Adds a settlement account of the number from Update settlement, validated by the bank, with the MPIN. */
    static Activity fillNewAccount(SignedIn agent, String number) throws Exception {
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settlement bank account");
        Activity settlement = agent.next();
        assertTrue(settlement instanceof UpdateSettlementActivity);
        settlement.findViewById(R.id.btn_add_acc).performClick();
        Activity add = agent.next();
        assertTrue(String.valueOf(add), add instanceof AddNewBankAccountActivity);
        SignedIn.type(add, R.id.et_acc_holder_name, "Ravi Kumar");
        SignedIn.type(add, R.id.et_acc_number, number);
        SignedIn.type(add, R.id.et_confirm_acc_number, number);
        ((IfscControl) add.findViewById(R.id.account_info_ifsc_number)).getAutoCompleteTextView().setText("HDFC0001234");
        agent.click(((TransactionActivityWithoutNestedScrollView) add).actionButton);
        agent.enterMpin(add, AppHarness.MPIN);
        return add;
    }

    @Test
    public void aValidatedAccountIsAddedAndListed() throws Exception {
        BigDecimal before = account.balance;
        Activity add = fillNewAccount(agent, "50100098765432");
        // the form's last line names the validation charge the server's master data gave
        assertEquals("Account validation charge: 2", SignedIn.texts(add.findViewById(R.id.tv_bottom_hint)).trim());

        assertEquals("Account validated and added", ShadowToast.getTextOfLatestToast());
        AgentBackend.Received sent = agent.harness.backend.last("createOrModifySettlementInfo");
        assertEquals("VALIDATE", sent.headers.get("functioncode"));
        assertEquals("MPIN", sent.json().getAsJsonObject("request").getAsJsonObject("assistorDetails").get("authType").getAsString());
        assertEquals("50100098765432|HDFC0001234|", account.attributes.values().stream()
                .filter(v -> v.startsWith("50100098765432")).findFirst().orElse("").substring(0, 27));
        // the bank's validation is charged to the wallet
        assertEquals(before.subtract(new BigDecimal("2.00")), account.balance);

        Activity list = agent.next();
        assertTrue(String.valueOf(list), list instanceof UpdateSettlementActivity);
        String shown = SignedIn.texts(list);
        // listed under the holder's name the agent typed
        assertTrue(shown, shown.contains("5432") && shown.contains("Ravi Kumar"));
    }

    @Test
    public void anAccountTheBankCannotValidateIsNotAdded() throws Exception {
        agent.harness.backend.failingAccounts.add("50100011112222");
        Activity add = fillNewAccount(agent, "50100011112222");

        assertEquals("The account could not be validated", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(account.attributes.keySet().stream().noneMatch(k -> k.startsWith("settlement:")));
    }
}
