package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.remitterRegistration.CertificateList;

/**
 * N.7 BC certificate list: nothing in the app starts it, so it is opened by its manifest entry, as
 * the system would; the bank the agent works for is listed once.
 */
@RunWith(RobolectricTestRunner.class)
public class BcCertificateTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void listsEachBankOnce() throws Exception {
        session = SignedIn.start();
        Activity screen = session.harness.launch(new Intent(session.home, CertificateList.class));
        session.settle();
        assertNotNull(session.harness.backend.last("getCertificateApi"));
        RecyclerView list = screen.findViewById(R.id.recycler_view_certificate);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
