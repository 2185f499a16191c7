package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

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

    /** A scanned code that holds only the pay scheme, with no details, is refused on the screen. */
    @Test
    public void bareSchemeCodeIsRefused() throws Exception {
        Activity screen = QrMenu.open(agent, "COLLECT_VIA_UPI");
        agent.click(screen, R.id.scan_qr_code_layout);
        Activity scanner = agent.nextForResult(screen);
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "upi://pay"));
        scanner.finish();
        agent.back(screen, scanner);
        agent.settle();
        assertEquals("wrong QR code", SignedIn.toast());
    }
}
