package in.dravivo.merchant.jobs.qr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** M.1 Collect via UPI: the customer approves the collect request sent to the typed UPI ID. */
@RunWith(RobolectricTestRunner.class)
public class CollectViaUpiTest {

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
    public void customerApprovesTheCollect() throws Exception {
        QrMenu.customerPays(agent, "COLLECT_VIA_UPI", R.id.et_customer_upi, "ravi.k@okaxis", R.id.et_amount, "320");
    }
}
