/*
 * Deposits part of a rider's outstanding cash, found by rider ID, after an OTP to the depositor.
 * With only the depositor's mobile filled in, no OTP may be sent. Once the rider ID is added, the
 * OTP dialog is answered from the backend. The details screen then names the rider and takes a 120
 * part amount. A confirm screen, the main wallet and the MPIN finish the payment, and the booked
 * transaction and balance are checked.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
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

/** H.5 Pidge: the rider's outstanding cash, found by rider ID after the depositor's OTP, is deposited in part. */
@RunWith(RobolectricTestRunner.class)
public class PidgeRiderDepositTest {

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
    public void riderCashIsDeposited() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Pidge");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_depositor_mobile, "9833300044");
        agent.click(((TransactionActivity) info).actionButton);
        // The rider ID is still empty, so proceeding must not send an OTP.
        assertEquals(null, agent.harness.backend.otpSentTo("9833300044"));
        SignedIn.type(info, R.id.et_rider_id, "4455");
        agent.click(((TransactionActivity) info).actionButton);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9833300044"));
        agent.click(otp.findViewById(R.id.submit_otp));

        Activity details = agent.next();
        // The rider name shown is derived from the rider ID.
        assertTrue(SignedIn.texts(details), SignedIn.texts(details).contains("Rider 4455"));
        SignedIn.type(details, R.id.et_amount_to_pay, "120");
        agent.click(((TransactionActivity) details).actionButton);
        Activity confirm = agent.next();
        // The confirm screen must repeat the typed part amount.
        assertTrue(SignedIn.texts(confirm), SignedIn.texts(confirm).contains("120"));
        agent.click(((TransactionActivity) confirm).actionButton);
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(confirm));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_PIDGE", booked.get("txnType").getAsString());
        assertEquals("4455", booked.get("customerKey").getAsString());
        // BigDecimal equals compares scale, so the balance must keep the scale of "120".
        assertEquals(before.subtract(new BigDecimal("120")), account.balance);
    }
}
