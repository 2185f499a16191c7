package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CompleteYourFullKYCActivity;

/** A.10: an agent whose KYC is pending opens the KYC summary from the home's KYC card. */
@RunWith(RobolectricTestRunner.class)
public class KycCompletionCardTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        harness.backend.agent(AppHarness.MOBILE).kycStatus = "KYC_PENDING";
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void kycCardOpensTheSummaryWithTheServersDocuments() throws Exception {
        Activity home = harness.signInToHome();
        View card = home.findViewById(R.id.kyc_upload_dialog);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        Activity kyc = harness.follow();

        assertTrue(kyc instanceof CompleteYourFullKYCActivity);
        assertEquals("AADHAAR", kyc.getIntent().getStringExtra("TYPE"));
        assertEquals("PENDING", kyc.getIntent().getStringExtra("STATUS"));
        assertNull(harness.backend.last("createOrUpdateAgent"));
        harness.settle(3100);
        kyc.findViewById(R.id.submit_kyc).performClick();
        assertEquals("Please enter PAN details", SignedIn.toast());
    }
}
