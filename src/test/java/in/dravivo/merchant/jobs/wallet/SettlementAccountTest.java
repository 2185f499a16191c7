package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AddNewBankAccountActivity;
import in.dravivo.merchant.ui.activities.DeletedAndRejectedAccountsActivity;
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

    /**
     * The agent deletes an account from the one row that has a menu: its "Account options" icon, Delete,
     * then YES on the dialog that names the account; the app says so.
     */
    static void deleteFromRowMenu(SignedIn agent, Activity list, String account) throws Exception {
        ArrayList<View> icons = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(icons, "Account options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, icons.size());
        agent.click(icons.get(0));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem delete = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if ("Delete".contentEquals(menu.getMenu().getItem(i).getTitle())) delete = menu.getMenu().getItem(i);
        }
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
        agent.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(SignedIn.texts(confirm.getWindow().getDecorView()).contains(account));
        agent.click(confirm.findViewById(R.id.tv_action_positive_btn));
        assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedAccountIsListedAmongTheDeletedAndRejected() throws Exception {
        // the agent's own primary account, then a second account added from Update settlement
        account.attributes.put("settlement:777", "50100012345678|HDFC0001234|HDFC Bank|Ravi Kumar|YES|IMPS|VERIFIED|2026-12-01 10:00:00");
        fillNewAccount(agent, "50100098765432");
        Activity list = agent.next();
        // the second account's row menu (the primary account's row has none)
        deleteFromRowMenu(agent, list, "50100098765432");
        // the list is loaded again from the server after the toast
        agent.waitFor(() -> !SignedIn.texts(list).contains("50100098765432"));
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("50100012345678") && !shown.contains("50100098765432"));
        assertTrue(account.attributes.entrySet().stream().noneMatch(e -> e.getKey().startsWith("settlement:") && e.getValue().startsWith("50100098765432")));
        // the link to the removed accounts shows now; it lists the deleted one
        agent.tapText(list, "View deleted and rejected accounts");
        Activity removed = agent.next();
        assertTrue(String.valueOf(removed), removed instanceof DeletedAndRejectedAccountsActivity);
        String listed = SignedIn.texts(removed);
        assertTrue(listed, listed.contains("Deleted and rejected accounts") && listed.contains("50100098765432")
                && listed.contains("DELETED") && !listed.contains("50100012345678"));
    }
}
