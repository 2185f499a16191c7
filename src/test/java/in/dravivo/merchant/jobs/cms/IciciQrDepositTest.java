/*
 * Pays a cash deposit whose details come from a deposit slip's QR code. The QR scanning screen is
 * simulated by setting its result by hand. A one-letter depositor name must start no scanner. A
 * valid name starts the scan action for a result, and the returned JSON drives a
 * validateCollection request and a slip summary. The test then confirms the 500 total, answers the
 * OTP, pays from the main wallet with the MPIN, and checks the booked transaction type and the
 * balance drop.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

/** H.8 ICICI cash deposit: the deposit slip's QR is scanned (the camera is played here), checked, confirmed by OTP and paid. */
@RunWith(RobolectricTestRunner.class)
public class IciciQrDepositTest {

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
    public void scannedDepositIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "ICICI Bank Cash Deposit");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_mobile_number, "9812300055");
        SignedIn.type(info, R.id.et_depositor_name, "S");
        agent.click(((TransactionActivity) info).actionButton);
        // With the depositor name "S", no activity may be started for a result, so the scanner
        // does not open.
        assertEquals(null, shadowOf(info).peekNextStartedActivityForResult());
        SignedIn.type(info, R.id.et_depositor_name, "Suresh");
        agent.click(((TransactionActivity) info).actionButton);

        // the scanning screen's camera reads the deposit slip's QR
        Activity scanner = agent.nextForResult(info);
        // The scanner is started through the zxing SCAN intent action, so any app handling that
        // action could answer it.
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getIntent().getAction());
        // The JSON names eight denomination counts and a total. Only one 500 note is set, matching
        // TotalAmount 500 and the later debit.
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "{\"CustCode\":\"DRVCMS\",\"DepositSlipNumber\":\"DS7788\",\"StopID\":\"ST1\",\"Denominations_2000\":0,\"Denominations_500\":1,"
                        + "\"Denominations_200\":0,\"Denominations_100\":0,\"Denominations_50\":0,\"Denominations_20\":0,\"Denominations_10\":0,"
                        + "\"Denominations_coins\":0,\"TotalAmount\":500}"));
        scanner.finish();
        // The result is delivered back to the info screen when the scanner is left. Only after
        // that does the app read SCAN_RESULT.
        agent.back(info, scanner);
        agent.settle();
        // The slip's CustCode must reach the backend as customerCode in the validation request.
        assertEquals("DRVCMS", agent.harness.backend.last("validateCollection").json().getAsJsonObject("request").get("customerCode").getAsString());
        Activity check = agent.next();
        // the slip's notes, each count as the slip gives it
        String slip = SignedIn.texts(check);
        // Counts are printed in the slip's order with the rupee sign. A denomination the app
        // failed to read would show as "null".
        assertTrue(slip, slip.contains("\u20b92000 x 0, \u20b9500 x 1") && !slip.contains("null"));
        agent.click(((TransactionActivity) check).actionButton);
        Activity confirm = agent.next();
        assertTrue(SignedIn.texts(confirm), SignedIn.texts(confirm).contains("500"));
        agent.click(((TransactionActivity) confirm).actionButton);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9812300055"));
        agent.click(otp.findViewById(R.id.submit_otp));
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(confirm));
        assertTrue(outcome, outcome.contains("Collection successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_ICICI", booked.get("txnType").getAsString());
        // The debit equals the slip's TotalAmount of 500.
        assertEquals(before.subtract(new BigDecimal("500")), account.balance);
    }
}
