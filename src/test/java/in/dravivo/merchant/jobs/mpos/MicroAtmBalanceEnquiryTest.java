package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pnsol.sdk.payment.PaymentInitialization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * D.3 Micro-ATM balance enquiry (Equitas, PNSol card reader): the agent opens the job from the
 * Micro ATM menu, fills the customer's name and mobile, picks the paired reader; the reader reads
 * the card and the status enquiry answers with the balance of the card holder's account, which
 * the result screen shows. Without a mobile nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroAtmBalanceEnquiryTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        PaymentInitialization.setTerminal(null);
        if (agent != null) agent.stop();
    }

    @Test
    public void cardHoldersBalanceIsShown() throws Exception {
        agent = SignedIn.start();
        MicroAtmWithdrawalTest.pairReader("C-ME30S-4411", "00:11:22:33:44:55");
        MicroAtmWithdrawalTest.CardReader reader = new MicroAtmWithdrawalTest.CardReader(false);
        PaymentInitialization.setTerminal(reader);
        BigDecimal balance = agent.harness.backend.customerBalance("EQUITAS", "9123456780");

        agent.click(agent.home, R.id.linear_layout_micro_atm);
        agent.tapText(agent.next(), "equitas matm balance enquiry");
        agent.next();
        Activity screen = agent.next();
        SignedIn.type(screen, R.id.et_customer_name, "Meena Kumari");
        agent.click(screen, R.id.button);
        assertEquals(0, agent.harness.backend.received().stream().filter(c -> c.endpoint.equals("initiateMatmTransaction")).count());

        SignedIn.type(screen, R.id.et_mobile_number, "9123456780");
        ((Spinner) screen.findViewById(R.id.paired_provider)).setSelection(1);
        agent.settle();
        agent.click(screen, R.id.button);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("mposBalanceEnquiryFragment");
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Activity result = agent.nextForResult(screen);
        assertEquals("C-ME30S-4411/00:11:22:33:44:55/BalanceEnquiry", reader.readOn);
        assertEquals("BALANCE_ENQUIRY", agent.harness.backend.last("matmTransactionStatusInquiry").json()
                .getAsJsonObject("request").get("transactionType").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Customer balance") && shown.contains(balance.toPlainString()));
    }
}
