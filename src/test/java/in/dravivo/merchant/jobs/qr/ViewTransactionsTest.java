package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.SignedIn;

/** M.7 View transactions: the payments customers made to the shop today are listed. */
@RunWith(RobolectricTestRunner.class)
public class ViewTransactionsTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // earlier today a customer approved a UPI collect request of the shop
        agent.harness.serverCall("initiateMerchantPayment", "{\"request\":{\"paymentMode\":\"UPI\",\"transactionAmount\":\"275\","
                + "\"payerDetails\":{\"actorType\":\"CUSTOMER\",\"handleType\":\"VPA\",\"handleValue\":\"asha@okicici\"}}}");
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void todaysPaymentsAreListed() throws Exception {
        Activity screen = QrMenu.open(agent, "VIEW_TRANSACTIONS");
        String shown = SignedIn.texts(screen);
        assertTrue(shown, shown.contains("275"));
    }
}
