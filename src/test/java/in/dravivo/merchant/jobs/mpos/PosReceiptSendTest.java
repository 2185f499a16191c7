package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.PosReceiptSendActivity;

/**
 * D.6 POS sale receipt by SMS/e-mail: nothing in the app starts this screen, so it comes up by
 * its manifest entry with the sale's reference, as the system would start it. The agent types the
 * customer's mobile; the card SDK sends the receipt as an SMS and the screen says it was sent. A
 * malformed e-mail address is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PosReceiptSendTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void receiptGoesToTheCustomersMobile() throws Exception {
        agent = SignedIn.start();
        Activity screen = agent.harness.launch(new Intent(agent.harness.app, PosReceiptSendActivity.class)
                .putExtra("TXN", "EQUITAS_MATM_POS_TRANSACTION").putExtra("REFERENCE_NO", "EQ7731904512"));
        agent.settle();
        SignedIn.type(screen, R.id.et_mobile_number, "9123456780");
        SignedIn.type(screen, R.id.et_email, "meena@mail");
        agent.click(screen, R.id.button);
        assertEquals("Please enter email address in the format xyz@abc.com", ((TextView) screen.findViewById(R.id.et_email)).getError().toString());

        SignedIn.type(screen, R.id.et_email, "meena@mail.in");
        agent.click(screen, R.id.button);
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Sent"));
        ShadowSmsManager.TextSmsParams sms = shadowOf(agent.harness.app.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertTrue(sms.getText(), sms.getText().contains("EQ7731904512"));
        assertEquals("9123456780", sms.getDestinationAddress());
    }
}
