package in.dravivo.merchant.jobs.qr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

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
        QrMenu.customerPays(agent, "PAYMENT_LINK", R.id.customer_mobile, "9123456780", R.id.txn_date_time, "450");
    }
}
