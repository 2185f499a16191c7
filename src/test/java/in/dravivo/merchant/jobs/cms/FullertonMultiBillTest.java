/*
 * Pays a loan bill found by LAN after the depositor's OTP, through the cash-service menu. A
 * too-short LAN must not trigger an OTP. With the full LAN, the OTP dialog is filled from the
 * backend, and the bill selection screen shows the customer and the total. The edit icon's
 * accessibility text is also checked. The total is confirmed, paid from the main wallet with the
 * MPIN, and checked against the booked transaction and the new balance.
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

/** H.9 Fullerton: after the depositor's OTP the loan's bill by LAN is selected, confirmed and paid. */
@RunWith(RobolectricTestRunner.class)
public class FullertonMultiBillTest {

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
    public void loanBillIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Fullerton India");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_depositor_mobile, "9866600099");
        SignedIn.type(info, R.id.et_lan_or_center_id, "LAN12");
        // "LAN12" is too short to be accepted: no OTP may reach the depositor's mobile.
        agent.click(((TransactionActivity) info).actionButton);
        assertNull(agent.harness.backend.otpSentTo("9866600099"));
        SignedIn.type(info, R.id.et_lan_or_center_id, "LAN12345678");
        agent.click(((TransactionActivity) info).actionButton);
        // The OTP dialog is taken as the latest dialog shown, and it is answered with the code the
        // backend records for the depositor.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9866600099"));
        agent.click(otp.findViewById(R.id.submit_otp));

        Activity selection = agent.next();
        String shown = SignedIn.texts(selection);
        // The customer name shown is derived from the LAN's last four digits.
        assertTrue(shown, shown.contains("Customer name\nCustomer 5678") && shown.contains("Total amount to pay"));
        // the pencil beside the bill's amount says that it edits the amount
        assertEquals("Edit amount", SignedIn.shown(selection.findViewById(R.id.edit_iv)).getContentDescription());
        // The displayed total is kept as text, for the confirm screen check and the balance
        // subtraction.
        String total = ((TextView) selection.findViewById(R.id.tv_amount_to_pay)).getText().toString();
        agent.click(selection, R.id.proceed_button);
        Activity confirm = agent.next();
        assertTrue(SignedIn.texts(confirm), SignedIn.texts(confirm).contains(total));
        agent.click(confirm, R.id.proceed_button);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(confirm));
        assertTrue(outcome, outcome.contains("Collection successful"));
        // the bills paid are listed under one heading, the caller's keys for it are not shown
        assertTrue(outcome, outcome.contains("Payments:") && !outcome.contains("remove_") && !outcome.contains("should_check"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_FULLERTON", booked.get("txnType").getAsString());
        assertEquals("LAN12345678", booked.get("customerKey").getAsString());
        // new BigDecimal(total) requires the displayed total to be a plain decimal. Because equals
        // compares scale, the scale must also match the balance's.
        assertEquals(before.subtract(new BigDecimal(total)), account.balance);
    }
}
