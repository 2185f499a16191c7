package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pnsol.sdk.payment.PaymentInitialization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.PosTransactionActivity;

/**
 * D.5 Card POS sale (Equitas, PNSol card reader): the agent opens the job from the Micro ATM
 * menu, types the sale amount and the customer and picks the paired reader; the server opens the
 * sale, the reader takes the card for it, and the status enquiry books the sale amount to the
 * agent's wallet. An empty amount is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSaleTest {

    private SignedIn session;

    @After
    public void tearDown() {
        PaymentInitialization.setTerminal(null);
        if (session != null) session.stop();
    }

    @Test
    public void saleAmountIsBookedToTheWallet() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        MicroAtmWithdrawalTest.pairReader("C-ME30S-4412", "00:11:22:33:44:88");
        MicroAtmWithdrawalTest.CardReader reader = new MicroAtmWithdrawalTest.CardReader(false);
        PaymentInitialization.setTerminal(reader);

        session.click(session.home, R.id.linear_layout_micro_atm);
        session.tapText(session.next(), "equitas matm pos transaction");
        assertTrue(session.next().isFinishing());
        PosTransactionActivity screen = (PosTransactionActivity) session.next();

        SignedIn.type(screen, R.id.et_customer_name, "Suresh Patil");
        SignedIn.type(screen, R.id.et_mobile_number, "9123456783");
        Spinner readers = screen.findViewById(R.id.paired_provider);
        readers.setSelection(1);
        session.settle();

        // no amount typed: the screen refuses it and nothing goes to the server
        session.click(screen.findViewById(R.id.button));
        assertNotNull(((TextView) screen.findViewById(R.id.et_amount)).getError());
        assertNull(harness.backend.last("initiateMatmTransaction"));

        SignedIn.type(screen, R.id.et_amount, "2450");
        session.click(screen.findViewById(R.id.button));
        JsonObject initiate = harness.backend.last("initiateMatmTransaction").json().getAsJsonObject("request");
        assertEquals("2450", initiate.get("transactionAmount").getAsString());
        assertEquals("9123456783", initiate.getAsJsonObject("actorDetails").get("handleValue").getAsString());

        // the refused first tap made no sale, so this one is no retry: no retry details go out, the
        // reader dialog asks to switch the reader on, the agent presses OK and the card is read
        assertNull(initiate.get("retryDetails"));
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("mposWithdrawalFragment");
        assertEquals(screen.getString(R.string.card_reader_on_off_message),
                ((TextView) dialog.getView().findViewById(R.id.tv_main_text)).getText().toString());
        session.click(dialog.getDialog().findViewById(R.id.tv_ok));
        assertTrue(session.waitFor(() -> harness.backend.last("matmTransactionStatusInquiry") != null));
        Activity result = session.nextForResult(screen);
        assertEquals("C-ME30S-4412/00:11:22:33:44:88/Sale", reader.readOn);
        assertEquals("2450", reader.amountRead);

        JsonObject enquiry = harness.backend.last("matmTransactionStatusInquiry").json().getAsJsonObject("request");
        assertEquals(reader.referenceRead, enquiry.get("transactionRefNumber").getAsString());
        assertTrue(session.waitFor(() -> SignedIn.texts(result).contains("Transaction successful")));
        assertEquals(0, before.add(new BigDecimal("2450")).compareTo(agent.balance));
        // the sale is booked under the type the app sent
        assertEquals("POS_TRANSACTION", agent.transactions.get(agent.transactions.size() - 1).get("txnType").getAsString());
    }
}
