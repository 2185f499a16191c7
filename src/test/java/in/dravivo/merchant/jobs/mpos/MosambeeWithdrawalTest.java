package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mosambee.lib.MosCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * D.2 Micro-ATM cash withdrawal (Mosambee card reader): the agent opens the job from the Micro
 * ATM menu, fills the customer and amount and picks the paired reader; the Mosambee reader reads
 * the card for the amount the server booked, its answer goes to the status enquiry, which credits
 * the agent's wallet and answers with the card holder's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MosambeeWithdrawalTest {

    private SignedIn agent;
    private final Object[] read = new Object[3];

    @After
    public void tearDown() {
        MosCallback.setTerminal(null);
        if (agent != null) agent.stop();
    }

    @Test
    public void cardWithdrawalCreditsTheWalletAndShowsTheCustomerBalance() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        MosambeeBalanceEnquiryTest.insertCard(read);
        Activity screen = openWithdrawal();

        // an amount that is not a multiple of 50 is refused on the screen
        SignedIn.type(screen, R.id.et_amount, "1025");
        agent.click(screen, R.id.button);
        assertEquals("Please enter amount in multiples of Rs.50", String.valueOf(((TextView) screen.findViewById(R.id.et_amount)).getError()));
        assertNull(agent.harness.backend.last("initiateMatmTransaction"));

        SignedIn.type(screen, R.id.et_amount, "2000");
        agent.click(screen, R.id.button);
        assertTrue(agent.waitFor(() -> agent.harness.backend.last("matmTransactionStatusInquiry") != null));
        Activity result = agent.nextForResult(screen);

        assertEquals("CASH WITHDRAWAL", read[0]);
        assertEquals(2000.0, (Double) read[2], 0.001);
        JsonObject enquiry = agent.harness.backend.last("matmTransactionStatusInquiry").json().getAsJsonObject("request");
        assertEquals(read[1], enquiry.get("transactionRefNumber").getAsString());
        assertEquals(0, before.add(new BigDecimal("2000")).compareTo(account.balance));
        BigDecimal customer = agent.harness.backend.customerBalance("MOSAMBEE", "9123456782");
        assertTrue(agent.waitFor(() -> SignedIn.texts(result).contains("Customer balance")));
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains(customer.toPlainString()) || shown.contains(String.format("%,.2f", customer)));
    }

    /** D.2 A card declined with no retrieval reference: the decline reaches the status enquiry and the wallet is left. */
    @Test
    public void aDeclineWithoutRetrievalReferenceIsEnquiredAndLeavesTheWallet() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        MosambeeBalanceEnquiryTest.insertDeclinedCard();
        Activity screen = openWithdrawal();
        SignedIn.type(screen, R.id.et_amount, "2000");
        agent.click(screen, R.id.button);
        JsonObject partner = MosambeeBalanceEnquiryTest.enquiredPartnerResponse(agent);
        assertEquals("05", partner.get("responseCode").getAsString());
        assertEquals("", partner.get("referenceNumber").getAsString());
        assertEquals(0, before.compareTo(account.balance));
    }

    /** Pairs the reader and opens the withdrawal form for the customer. */
    private Activity openWithdrawal() throws Exception {
        MicroAtmWithdrawalTest.pairReader("QPOS-M2", "00:11:22:33:44:77");
        return MosambeeBalanceEnquiryTest.openForm(agent, "mosambee matm withdrawal", "Lakshmi Devi", "9123456782");
    }
}
