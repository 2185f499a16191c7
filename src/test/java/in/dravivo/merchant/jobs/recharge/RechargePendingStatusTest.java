/*
 * Pays a 199 mobile recharge through the usual screens, takes the reference the backend booked for
 * it, and starts the status screen directly with extras that describe that recharge. The test
 * checks that the screen shows the reference, number and amount and that its success layout is
 * visible. It then taps the status enquiry button and expects the bill payment success screen to
 * show the same reference.
 */
package in.dravivo.merchant.jobs.recharge;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.BIllPaymentSucessActivity;
import in.dravivo.merchant.ui.activities.DTHPendingScreenActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** G.5: the post-recharge status screen asks the server about a recharge just paid and shows its status. */
@RunWith(RobolectricTestRunner.class)
public class RechargePendingStatusTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void statusOfThePaidRechargeIsShown() throws Exception {
        agent.click(agent.home, R.id.recharges_linera_layout);
        agent.tapText(agent.next(), "mobile");
        Activity details = agent.next();
        ((Spinner) details.findViewById(R.id.operator_list_spinner)).setSelection(1);
        agent.settle();
        SignedIn.type(details, R.id.customer_mobile_number_edit_text, "9123456780");
        SignedIn.type(details, R.id.amount_field_edit_text, "199");
        agent.click(((TransactionActivity) details).actionButton);
        Activity confirm = agent.next();
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        // Waiting for the result screen means doRecharge has finished, so the newest booking read
        // below is this recharge.
        agent.nextForResult(confirm);
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The reference comes from the backend's own booking, so the status screen asks about a
        // transaction the backend really holds.
        String reference = account.transactions.get(account.transactions.size() - 1).get("reference").getAsString();

        // nothing in the app starts the status screen: its manifest entry is its way in
        Activity status = agent.harness.launch(new Intent(agent.home, DTHPendingScreenActivity.class)
                .putExtra("TRANSACTION_ID", reference).putExtra("MOBILE_NUMBER", "9123456780")
                .putExtra("TXN_BILLER_NAME", "Jio Prepaid").putExtra("TXN_BILL_AMOUNT", "199")
                .putExtra("TXN_DATE_TIME", "17-12-2026 10:15").putExtra("TEXT_MOBILE_NUMBER", "Mobile Number"));
        // Lets the screen's start-up work finish before its text is read.
        agent.settle();
        String shown = SignedIn.texts(status);
        assertTrue(shown, shown.contains(reference) && shown.contains("9123456780") && shown.contains("199"));
        // The success layout must be visible, not only the texts taken from the extras.
        assertTrue(status.findViewById(R.id.sucess_containt_layout).getVisibility() == View.VISIBLE);

        // The enquiry tap opens the next screen, which must be the bill payment success screen
        // carrying the same reference.
        agent.click(status, R.id.status_enq_check);
        Activity result = agent.next();
        assertTrue(String.valueOf(result), result instanceof BIllPaymentSucessActivity);
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains(reference));
    }
}
