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
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Tata Capital");
        Activity info = agent.next();
        agent.click(info, R.id.radio_button_customer);
        SignedIn.type(info, R.id.et_depositor_mobile, "9855500088");
        SignedIn.type(info, R.id.et_loan_account_number, "TC123");
        agent.click(((TransactionActivity) info).actionButton);
        assertNull(agent.harness.backend.last("getCollectionAmount"));
        SignedIn.type(info, R.id.et_loan_account_number, "TC1234567");
        agent.click(((TransactionActivity) info).actionButton);

        Activity details = agent.next();
        assertTrue(SignedIn.texts(details), SignedIn.texts(details).contains("Customer 4567"));
        SignedIn.type(details, R.id.et_amount_to_pay, "250");
        agent.click(details, R.id.proceed_button);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9855500088"));
        agent.click(otp.findViewById(R.id.submit_otp));
        agent.payFromMainWallet();
        agent.enterMpin(details, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(details));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_TATACAPITAL", booked.get("txnType").getAsString());
        assertEquals("TC1234567", booked.get("customerKey").getAsString());
        assertEquals(before.subtract(new BigDecimal("250")), account.balance);
    }
}
