package in.dravivo.merchant.jobs.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.common.entities.LocalCacheManger;
import unnamed.AppHelper;

/**
 * Q.11 Self-onboarding bank and shop-type download: setting the app up at sign-in downloads the
 * banks and the shop types from the onboarding server once and keeps them for the onboarding form.
 */
@RunWith(RobolectricTestRunner.class)
public class SobMasterDataDownloadTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    private long asked() {
        return session.harness.backend.received().stream()
                .filter(r -> r.endpoint.equals("service") && r.body.contains("GET_BANK_LIST")).count();
    }

    @Test
    public void banksAndShopTypesAreKeptOnce() throws Exception {
        session = SignedIn.start();

        assertEquals(1, asked());
        assertArrayEquals(new String[]{"Kirana store", "Mobile shop", "Medical store", "Common service centre"},
                LocalCacheManger.getBusinessTypes());
        assertEquals("HDFC Bank", LocalCacheManger.getBankFromCode("HDFC").getName());
        // the next refresh finds both lists on the phone and does not ask again
        AppHelper.downloadFullMasterData(session.harness.app, true);
        session.settle();
        assertEquals(1, asked());
    }
}
