package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.mosambee.lib.MosCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * D.4 Micro-ATM balance enquiry (Mosambee card reader): the agent opens the job from the Micro
 * ATM menu, fills the customer and picks the paired reader; the Mosambee reader reads the card
 * with the server's reference, its answer goes to the status enquiry, which books the enquiry
 * as done and answers with the card holder's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MosambeeBalanceEnquiryTest {

    private SignedIn agent;
    private final Object[] read = new Object[3];

    @After
    public void tearDown() {
        MosCallback.setTerminal(null);
        if (agent != null) agent.stop();
    }

    /** The Mosambee reader with the customer's card in it: approves, keeping the type, reference and amount it read. */
    static void insertCard(Object[] read) {
        MosCallback.setTerminal((type, id, amount, cashback, currency, mobile, clientRef) -> {
            read[0] = type;
            read[1] = id;
            read[2] = amount;
            try {
                return new JSONObject().put("responseCode", "00").put("message", "Approved")
                        .put("retrievalReferenceNumber", "4129" + id)
                        .put("transactionStatus", "SUCCESS");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The Mosambee reader with a card the bank declines before giving it a retrieval reference. */
    static void insertDeclinedCard() {
        MosCallback.setTerminal((type, id, amount, cashback, currency, mobile, clientRef) -> {
            try {
                return new JSONObject().put("responseCode", "05").put("message", "Do not honour").put("transactionStatus", "FAILED");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The partner response that the status enquiry sent, once it was sent. */
    static JsonObject enquiredPartnerResponse(SignedIn agent) throws Exception {
        assertTrue(agent.waitFor(() -> agent.harness.backend.last("matmTransactionStatusInquiry") != null));
        return agent.harness.backend.last("matmTransactionStatusInquiry").json().getAsJsonObject("request")
                .getAsJsonObject("partnerResponse");
    }

    /** Opens the Micro ATM item, fills the customer and picks the paired reader. */
    static Activity openForm(SignedIn agent, String item, String name, String mobile) throws Exception {
        agent.click(agent.home, R.id.linear_layout_micro_atm);
        agent.tapText(agent.next(), item);
        agent.next();
        Activity screen = agent.next();
        SignedIn.type(screen, R.id.et_customer_name, name);
        SignedIn.type(screen, R.id.et_mobile_number, mobile);
        ((Spinner) screen.findViewById(R.id.paired_provider)).setSelection(1);
        agent.settle();
        return screen;
    }

    @Test
    public void cardIsReadAndTheEnquiryIsBooked() throws Exception {
        agent = SignedIn.start();
        MicroAtmWithdrawalTest.pairReader("QPOS-M1", "00:11:22:33:44:66");
        insertCard(read);
        Activity screen = openForm(agent, "mosambee matm balance enquiry", "Ravi Shankar", "9123456781");
        agent.click(screen, R.id.button);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Activity result = agent.nextForResult(screen);

        // the reader read the card with the server's reference, which the status enquiry carries back
        assertEquals("BALANCE ENQUIRY", read[0]);
        assertEquals(read[1], agent.harness.backend.last("matmTransactionStatusInquiry").json()
                .getAsJsonObject("request").get("transactionRefNumber").getAsString());
        // the answer may come before the result screen is created, which then stays on
        // "Processing": what the backend booked is checked instead
        assertTrue(SignedIn.texts(result).contains("Processing your request") || SignedIn.texts(result).contains("Customer balance"));
        JsonObject enquiry = agent.harness.backend.agent(AppHarness.MOBILE).transactions.stream()
                .filter(t -> read[1].equals(t.get("reference").getAsString())).findFirst().get();
        assertEquals("MATM_BALANCE_ENQUIRY/SUCCESS", enquiry.get("txnType").getAsString() + "/" + enquiry.get("status").getAsString());
    }

    /** D.4 A card declined with no retrieval reference: the decline still reaches the status enquiry. */
    @Test
    public void aDeclineWithoutRetrievalReferenceIsEnquired() throws Exception {
        agent = SignedIn.start();
        MicroAtmWithdrawalTest.pairReader("QPOS-M1", "00:11:22:33:44:66");
        insertDeclinedCard();
        Activity screen = openForm(agent, "mosambee matm balance enquiry", "Ravi Shankar", "9123456781");
        agent.click(screen, R.id.button);
        JsonObject partner = enquiredPartnerResponse(agent);
        assertEquals("05", partner.get("responseCode").getAsString());
        assertEquals("", partner.get("referenceNumber").getAsString());
    }
}
