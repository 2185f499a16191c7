/*
 * Each test signs in with SignedIn.start(), starts one background download through AppHelper or a
 * download service, lets the work finish with settle() or by joining a thread, and then checks the
 * requests the fake backend recorded or what ended up in the local stores. The session field is
 * shared with tearDown, which stops whatever session a test started. Two helpers set up special
 * starting states: one backend that throws on every getMasterData call, and one Realm with all
 * MasterDataDownloadAudit rows removed. Request counts are taken before the trigger, and only the
 * requests after that index are examined, so calls made during sign-in never satisfy a check.
 */
package in.dravivo.merchant.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.MasterDataDownloadAudit;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataDao;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.services.CmsBillersListDownloadService;
import in.dravivo.merchant.services.EncryptionKeyDownloadService;
import in.dravivo.merchant.services.MasterDataDownloadService;
import in.dravivo.merchant.services.SupportRequestDataDownloadService;
import in.dravivo.sob.utils.Preferences;
import io.realm.Realm;
import unnamed.AppHelper;
import unnamed.AppPreferences;

/**
 * Q.4 master data, Q.5 encryption keys, Q.7 biller lists, Q.8 support master data: each download
 * the app hands to the job scheduler fetches from the server and refills the local store.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDownloadsTest {

    /**
     * JUnit makes a new instance for each test, so this stays null until SignedIn.start() returns
     * inside the test.
     */
    private SignedIn session;

    @After
    public void tearDown() {
        // The null check covers a test that failed inside SignedIn.start() before anything was
        // assigned.
        if (session != null) session.stop();
    }

    @Test
    public void fullMasterDataRefreshStoresTheUpdateTime() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // Setting the update time to zero means the final "> 0" check can only pass if this
        // refresh wrote a new time, not the one stored at sign-in.
        AppPreferences.getInstance(harness.app).setMasterDataUpdateTime(harness.app, 0L);
        int calls = harness.backend.received().size();

        AppHelper.downloadFullMasterData(harness.app, true);
        session.settle();

        // Only requests from index calls onward are counted. For example, if sign-in left 12
        // requests, subList(12, size) holds just the refresh's requests.
        long asked = harness.backend.received().subList(calls, harness.backend.received().size()).stream()
                .filter(r -> r.endpoint.equals("getMasterData")).count();
        // One or more getMasterData requests pass, and the message shows the actual count on
        // failure.
        assertTrue("getMasterData calls: " + asked, asked >= 1);
        assertTrue(AppPreferences.getInstance(harness.app).getMasterDataUpdateTime(harness.app) > 0);
    }

    @Test
    public void remittanceSettingsOfYblAndFinoAreStored() throws Exception {
        session = SignedIn.start();
        AppHelper.downloadFullMasterData(session.harness.app, true);
        session.settle();

        for (String partner : new String[]{"YBL", "FINO"}) {
            // Both partners must hold DELETE_BENEFICIARY_ENABLE under
            // CUSTOM_CONFIGURATIONS/REMITTANCE with the value YES, and the assertNotNull message
            // names the partner that is missing.
            MasterData deleteBeneficiary = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode(partner, "CUSTOM_CONFIGURATIONS", "REMITTANCE", "DELETE_BENEFICIARY_ENABLE");
            assertNotNull(partner, deleteBeneficiary);
            assertEquals("YES", deleteBeneficiary.getValue());
        }
    }

    @Test
    public void mpinKeyIsDownloadedAgain() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        String key = AppPreferences.getMpinEncryptionKey();
        // The key stored at sign-in is kept in key and then overwritten with "stale", so the final
        // equality holds only if the download wrote the server's key back.
        AppPreferences.setMpinEncryptionKey("stale");

        EncryptionKeyDownloadService.startDownloadOfMPINEncryptionKey(harness.app, true);
        session.settle();

        assertNotNull(harness.backend.last("getEncryptionKey"));
        assertEquals(key, AppPreferences.getMpinEncryptionKey());
    }

    @Test
    public void cmsBillersAreStoredAgain() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        CMSBillerEntityDao.deleteAllCmsBillersFromRealm();
        // The store is proven empty first, so the later non-empty check can only be satisfied by
        // downloadBillersList.
        assertTrue(CMSBillerEntityDao.getAllCmsBillersFromRealm().isEmpty());

        CmsBillersListDownloadService.downloadBillersList(harness.app);
        session.settle();

        assertFalse(CMSBillerEntityDao.getAllCmsBillersFromRealm().isEmpty());
    }

    @Test
    public void supportCategoriesAreStoredAgain() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // Clearing first means the exact counts below, 3 retailer categories under DEFAULT and 2
        // subcategories under WALLET, come from this download alone.
        SupportRequestMasterDataDao.deleteAllSupportRequestDataFromRealm();

        SupportRequestDataDownloadService.downloadSupportRequestData(harness.app);
        session.settle();

        assertEquals(3, SupportRequestMasterDataDao.getAllSupportRequestDataFromRealm("SUPPORT_CATEGORY_RETAILER", "DEFAULT").size());
        assertEquals(2, SupportRequestMasterDataDao.getAllSupportRequestDataFromRealm("SUPPORT_SUB_CATEGORY_RETAILER", "WALLET").size());
    }

    /** Signs in, then the server fails every master data call. */
    private AppHarness signInWithMasterDataDown() throws Exception {
        session = SignedIn.start();
        // Any getMasterData request now makes the backend handler throw. Tests using this helper
        // check what the app still does when that call fails.
        session.harness.backend.on("getMasterData", (call, agent) -> {
            throw new IllegalStateException("master data is down");
        });
        return session.harness;
    }

    /** Signs in, then forgets when each list was fetched, as on a new day. */
    private AppHarness signInBeforeAnyListIsFetched() throws Exception {
        session = SignedIn.start();
        // The delete runs inside a single transaction on this thread's default Realm, which is
        // required for writes. It removes every audit row, including those written during sign-in.
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().where(MasterDataDownloadAudit.class).findAll().deleteAllFromRealm();
        Realm.getDefaultInstance().commitTransaction();
        return session.harness;
    }

    @Test
    public void mockLocationDownloadOutlivesAFailedCall() throws Exception {
        AppHarness harness = signInWithMasterDataDown();
        // the list was fetched at sign-in today: only the force flag makes it fetch again
        int calls = harness.backend.received().size();

        // The force flag is true here, which the comment above says is needed because sign-in
        // already fetched the list today.
        MasterDataDownloadService.downloadMockLocationAppData(harness.app, true);
        session.settle();

        // The body must mention MOCK_LOCATION_APPS, so a getMasterData request for some other list
        // does not count. The request is expected to be recorded even though the handler throws.
        assertTrue(harness.backend.received().subList(calls, harness.backend.received().size()).stream()
                .anyMatch(r -> r.endpoint.equals("getMasterData") && r.body.contains("MOCK_LOCATION_APPS")));
    }

    @Test
    public void indusindDataIsFetchedOnTheDayFingpayDataWas() throws Exception {
        AppHarness harness = signInBeforeAnyListIsFetched();
        // FINGPAY is fetched first without force after the audits were cleared, and calls is
        // counted only after it settles, so its requests are excluded from the check below.
        MasterDataDownloadService.downloadFINGPAYMasterData(harness.app, false);
        session.settle();
        int calls = harness.backend.received().size();

        MasterDataDownloadService.downloadINDUSINDMasterData(harness.app, false);
        session.settle();

        // Even though FINGPAY was fetched today, the unforced INDUSIND download must still send a
        // getMasterData request whose body names INDUSIND.
        assertTrue(harness.backend.received().subList(calls, harness.backend.received().size()).stream()
                .anyMatch(r -> r.endpoint.equals("getMasterData") && r.body.contains("INDUSIND")));
    }

    @Test
    public void unansweredLatestVersionIsToldOnTheJobThread() throws Exception {
        signInWithMasterDataDown();
        // The service is built directly, so onHandleWork can be called on a plain thread below
        // instead of through the job scheduler.
        MasterDataDownloadService service = Robolectric.buildService(MasterDataDownloadService.class).create().get();
        Intent work = new Intent("in.dravivo.merchant.services.action.DOWNLOAD_LATEST_MASTER_DATA")
                .putExtra("DOES_REQUIRE_MANDATORY_REFRESH", true);
        // A one-element array lets the lambda store the exception, because lambdas can capture
        // only effectively final locals.
        Throwable[] thrown = new Throwable[1];

        // the job scheduler runs the work on a thread of its own, which has no looper
        Thread job = new Thread(() -> service.onHandleWork(work));
        // The handler records any uncaught exception instead of letting it vanish with the thread.
        // join() waits for the work, and the main looper is then idled so work posted to it, such
        // as the toast, runs before the checks.
        job.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        job.start();
        job.join();
        shadowOf(Looper.getMainLooper()).idle();

        // If an exception was thrown, the assertion message shows its text.
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        assertEquals("please try after sometimes.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStateAndDistrictDownloadLeavesNoRealmOpenOnTheJobThread() throws Exception {
        AppHarness harness = signInBeforeAnyListIsFetched();
        // as on a new install: no state or district stored yet
        Preferences.getInstance(harness.app).setHasDownloadedStateData(harness.app, false);
        Preferences.getInstance(harness.app).setHasDownloadedDistrictData(harness.app, false);
        MasterDataDownloadService service = Robolectric.buildService(MasterDataDownloadService.class).create().get();
        // The array carries the instance opened on the job thread back to the test thread.
        Realm[] left = new Realm[1];

        // on the job's own thread: once the work gave back every instance it took, one close ends it
        Thread job = new Thread(() -> {
            service.onHandleWork(new Intent("in.dravivo.merchant.services.action.DOWNLOAD_IFSC_ADDRESS_MASTER_DATA"));
            // Realm counts the instances opened on each thread. If the work left one open, this
            // close only lowers the count and isClosed() below stays false.
            left[0] = Realm.getDefaultInstance();
            left[0].close();
        });
        job.start();
        job.join();

        // Reading left[0] after join() is safe because join makes the job thread's write visible
        // to this thread.
        assertTrue(left[0].isClosed());
    }

    @Test
    public void supportDataIsAskedForAsTheSignedInAgent() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;

        SupportRequestDataDownloadService.downloadSupportRequestData(harness.app);
        session.settle();

        // The user_id header of the most recent getBulkDatatypeMaster request must be the
        // signed-in agent's mobile number.
        assertEquals(AppHarness.MOBILE, harness.backend.last("getBulkDatatypeMaster").json()
                .getAsJsonObject("headers").get("user_id").getAsString());
    }
}
