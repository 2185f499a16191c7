/*
 * Runs a signed-in agent through a biller's cash-on-delivery collection in the app's UI, then
 * checks what the in-process backend recorded. The agent finds the collector's bills by mobile,
 * picks one card, confirms the total, enters the OTP the backend sent, pays from the main wallet
 * and enters the MPIN. `codCashIsDeposited` asserts the success screen, the last booked
 * transaction and the balance drop. `codCashIsDepositedWhereDecimalsAreWrittenWithAComma` reruns
 * the same flow under the German default locale. Each test gets a fresh `SignedIn` session from
 * the `@Before` method, and the `@After` method stops it.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.StateSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** H.11 Flipkart COD: the collector's cash bill found by mobile is chosen, confirmed by the collector's OTP and paid. */
@RunWith(RobolectricTestRunner.class)
public class FlipkartCodCollectionTest {

    /**
     * The session for the current test. It is replaced before each test and stopped after it, so
     * no state carries between tests.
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
    public void codCashIsDeposited() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The balance is captured before any step, so the final check measures only this
        // collection's debit.
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.tapText(agent.next(), "Flipkart");
        Activity info = agent.next();
        // This mobile is the key the backend looks up the collector's bills by, and the booked
        // transaction must carry it back as customerMobile.
        SignedIn.type(info, R.id.et_mobile_number, "9877700011");
        agent.click(((TransactionActivity) info).actionButton);

        Activity selection = agent.next();
        agent.click(selection, R.id.proceed_button);
        // With no bill chosen, proceeding must open no next screen. The test taps a bill only
        // after this check.
        assertNull(agent.next());
        agent.tapText(selection, "C0011");
        // the chosen bill's card is drawn as checked
        RecyclerView bills = selection.findViewById(R.id.rv_bills);
        // Every card that is laid out is checked both ways: the one holding the chosen bill's text
        // must be checked, and every other card must not be.
        for (int i = 0; i < bills.getChildCount(); i++) {
            View card = bills.getChildAt(i);
            boolean checked = StateSet.stateSetMatches(new int[]{android.R.attr.state_checked}, card.getBackground().getState());
            assertEquals(SignedIn.texts(card), SignedIn.texts(card).contains("C0011"), checked);
        }
        // The total is read from the selection screen as displayed, so the confirm screen and the
        // balance check compare against the same formatted text.
        String total = ((TextView) selection.findViewById(R.id.tv_amount_to_pay)).getText().toString();
        agent.click(selection, R.id.proceed_button);
        Activity confirm = agent.next();
        assertTrue(SignedIn.texts(confirm), SignedIn.texts(confirm).contains(total));
        agent.click(confirm, R.id.proceed_button);
        // The OTP dialog is the most recent dialog shown after confirming. Its field is filled
        // with the code the backend reports it sent to the collector's mobile.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9877700011"));
        agent.click(otp.findViewById(R.id.submit_otp));
        agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        String outcome = SignedIn.texts(agent.nextForResult(confirm));
        assertTrue(outcome, outcome.contains("Collection successful"));
        // the bills paid are listed under one heading, the caller's keys for it are not shown
        assertTrue(outcome, outcome.contains("Payments:") && !outcome.contains("remove_") && !outcome.contains("should_check"));

        // The newest entry in the agent's transaction list is taken as the one this payment
        // booked.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_FLIPKART", booked.get("txnType").getAsString());
        assertEquals("9877700011", booked.get("customerMobile").getAsString());
        // NumberFormat uses the default locale, so the displayed total parses under either locale.
        // For example, "1,250.5" under English and "1.250,5" under German both give 1250.5.
        // compareTo ignores scale, so 1250.5 and 1250.50 count as equal.
        assertEquals(0, before.subtract(new BigDecimal(NumberFormat.getNumberInstance().parse(total).toString())).compareTo(account.balance));
    }

    @Test
    public void codCashIsDepositedWhereDecimalsAreWrittenWithAComma() throws Exception {
        // The caller's locale is saved and restored in finally, so a failing run does not leave
        // later tests formatting with commas.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            codCashIsDeposited();
        } finally {
            Locale.setDefault(locale);
        }
    }
}
