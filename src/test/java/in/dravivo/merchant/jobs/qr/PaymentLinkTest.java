package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** M.2 Send payment link: the customer pays the link sent to the typed mobile for the typed amount. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinkTest {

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
    public void customerPaysTheLink() throws Exception {
        // a short mobile is refused on the screen: no link goes out
        Activity screen = QrMenu.open(agent, "PAYMENT_LINK");
        SignedIn.type(screen, R.id.customer_mobile, "12345");
        SignedIn.type(screen, R.id.txn_date_time, "450");
        agent.click(((TransactionActivity) screen).actionButton);
        assertNull(agent.harness.backend.last("initiateMerchantPayment"));
        screen.finish();

        QrMenu.customerPays(agent, "PAYMENT_LINK", R.id.customer_mobile, "9123456780", R.id.txn_date_time, "450");
    }
}
