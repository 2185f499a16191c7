package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import unnamed.AppPreferences;

/** M.6 Outlet QR: scanning the shop's QR from the home toolbar records where the agent transacts. */
@RunWith(RobolectricTestRunner.class)
public class OutletQrScanTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        agent.harness.setLocation(12.9716, 77.5946);
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** The camera sees a QR code: the scanner view hands its text to the screen's callback. */
    static void scan(Activity scanner, String text) throws Exception {
        Field callback = scanner.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void shopQrRecordsTheLocation() throws Exception {
        agent.click(agent.home, R.id.qr_scanner);
        Activity scanner = agent.next();
        scan(scanner, "OTHER-SHOP");
        agent.settle();
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid QR Code"));

        scan(scanner, AppPreferences.getInstance(scanner).getOrgCode(scanner));
        agent.settle();
        // the success popup comes from a Retrofit callback, which this host runs off the main thread
        assertEquals("77.5946,12.9716", agent.harness.backend.agent(AppHarness.MOBILE).attributes.get("lastTransactionLocation"));
    }
}
