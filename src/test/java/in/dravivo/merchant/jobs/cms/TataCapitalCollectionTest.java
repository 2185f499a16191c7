/*
 * Pays collections in two modes, chosen by a radio button on one info screen. In customer mode a
 * contract number finds an overdue that is paid in part. In agent mode a CRE code and batch ID
 * find a batch whose prefilled amount is deposited whole. `entry` opens the screen, picks the mode
 * and types the depositor's mobile. `pay` proceeds, answers the OTP, pays from the main wallet
 * with the MPIN and returns the result text. Both tests check the success message and the balance.
 * The `SignedIn` session is created before each test and stopped after it.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** H.15 Tata Capital: a customer's loan overdue found by its contract number is paid in part after the depositor's OTP. */
@RunWith(RobolectricTestRunner.class)
public class TataCapitalCollectionTest {

    /**
     * A fresh session is created before each test and stopped after it.
     */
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
    public void customerLoanIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Activity info = entry(R.id.radio_button_customer, "9855500088");
        SignedIn.type(info, R.id.et_loan_account_number, "TC123");
        agent.click(((TransactionActivity) info).actionButton);
        // "TC123" is refused before any getCollectionAmount request is sent.
        assertNull(agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(info, R.id.et_loan_account_number, "TC1234567");
        agent.click(((TransactionActivity) info).actionButton);

        Activity details = agent.next();
        String shown = SignedIn.texts(details);
        // Customer mode shows the customer name, derived from the contract's last four digits, and
        // no batch ID row.
        assertTrue(shown, shown.contains("Customer name\nCustomer 4567") && !shown.contains("Batch ID"));
        SignedIn.type(details, R.id.et_amount_to_pay, "250");
        String outcome = pay(details, "9855500088");
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_TATACAPITAL", booked.get("txnType").getAsString());
        assertEquals("TC1234567", booked.get("customerKey").getAsString());
        // BigDecimal equals compares scale, so the balance must keep the scale of "250".
        assertEquals(before.subtract(new BigDecimal("250")), account.balance);
    }

    /** H.15 An employee's batch found by its CRE code and batch ID shows the batch's receipts and is deposited whole. */
    @Test
    public void agentBatchIsDeposited() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        Activity info = entry(R.id.radio_button_agent, "9855500077");
        SignedIn.type(info, R.id.et_cre_number, "CRE4410");
        SignedIn.type(info, R.id.et_batchid, "BT778899");
        // Both agent-mode fields are filled before the first proceed, so a single click opens the
        // details.
        agent.click(((TransactionActivity) info).actionButton);

        Activity details = agent.next();
        String shown = SignedIn.texts(details);
        // the first receipt of the batch (customer contract TC88991) and the batch ID
        assertTrue(shown, shown.contains("Contract number\nTC88991") && shown.contains("Batch ID\nBT778899") && !shown.contains("Customer name"));
        // No amount is typed in agent mode, so the prefilled amount field is read as the amount
        // that will be paid.
        String amount = ((TextView) details.findViewById(R.id.et_amount_to_pay)).getText().toString();
        String outcome = pay(details, "9855500077");
        assertTrue(outcome, outcome.contains("Collection successful"));
        // The pay request must carry both of the batch's receipts, even though only the first is
        // shown.
        assertEquals(2, agent.harness.backend.last("payCollectionAmount").json().getAsJsonObject("request")
                .getAsJsonArray("receiptDetails").size());
        // compareTo is used because the prefilled text may carry a different scale than the
        // balance.
        assertEquals(0, before.subtract(new BigDecimal(amount)).compareTo(account.balance));
    }

    /** Tata Capital from the CMS landing list, in the mode of the radio button, with the depositor's mobile typed. */
    private Activity entry(int mode, String depositor) throws Exception {
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Tata Capital");
        Activity info = agent.next();
        // The mode is clicked before the mobile is typed, so the fields the chosen mode shows are
        // on screen.
        agent.click(info, mode);
        SignedIn.type(info, R.id.et_depositor_mobile, depositor);
        return info;
    }

    /** Proceeds, types the depositor's OTP, pays from the main wallet with the MPIN: the result shown. */
    private String pay(Activity details, String depositor) throws Exception {
        agent.click(details, R.id.proceed_button);
        // The OTP dialog appears after proceeding and is answered with the code the backend
        // records for the depositor's mobile.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(depositor));
        agent.click(otp.findViewById(R.id.submit_otp));
        agent.payFromMainWallet();
        agent.enterMpin(details, AppHarness.MPIN);
        // The result screen is started for a result from the details screen, and all of its text
        // is returned for the caller's assertions.
        return SignedIn.texts(agent.nextForResult(details));
    }
}
