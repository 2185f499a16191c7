/*
 * Covers RBL mini statements opened from the home grid, in three cases that each start a fresh
 * signed-in session. The first seeds a balance and an earlier withdrawal and expects the statement
 * to show both. The second sets the Startek L1 scanner preference and expects the request to
 * report device type L1. The third blocks the scanner on the backend, expects the refusal toast,
 * then unblocks it and resubmits from the same screen.
 */
package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;

/**
 * C.R.6 AEPS mini statement through RBL: from the home AEPS grid the agent fills the customer and
 * bank and scans the finger; the result screen shows the balance and the statement lines of the
 * customer's earlier transactions that the bank's answer carries.
 */
@RunWith(RobolectricTestRunner.class)
public class RblMiniStatementTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void statementShowsTheEarlierWithdrawal() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // Seeding 8450.75 and then withdrawing 750.00 through the server leaves 7700.75, the
        // balance expected on the statement.
        harness.backend.setCustomerBalance("607094", "523412345672", "8450.75");
        harness.serverCall("aepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"523412345672\",\"transactionAmount\":\"750.00\",\"bankId\":\"607094\"}}");
        Activity screen = HomeGrid.open(session, "Mini\nStatement");
        SignedIn.type(screen, R.id.mobileNumberEdittext, "9123456780");
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        session.pickQuickBank(screen, "SBI");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        // The statement is sent through the RBL-specific call, and its type field tells it apart
        // from a balance enquiry.
        assertEquals("MiniStmt", harness.backend.last("rblAepsMiniStatementTxn").json().getAsJsonObject("request").get("type").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("7700.75"));
        // This is the statement line for the earlier 750.00 withdrawal, as the bank's answer
        // carries it.
        assertTrue(shown, shown.contains(" D 750.00"));
    }

    @Test
    public void startekL1ScannerIsReportedAsL1() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // The preference alone is not enough: an app that answers the RD capture action must also
        // be installed for the scan to go through.
        PeripheralsSettingsUtil.setFPSTypePreferences(harness.app, PeripheralsSettingsUtil.STARTEKL1);
        SignedIn.installApp(harness, "com.acpl.registersdk_l1", "in.gov.uidai.rdservice.fp.CAPTURE");
        // A null amount is passed because a mini statement takes none.
        session.transact(HomeGrid.open(session, "Mini\nStatement"), "9123456780", "523412345672", "HDFC Bank", null);

        // The preferred scanner type must come through into the request's RD service parameters as
        // L1.
        assertEquals("L1", harness.backend.last("rblAepsMiniStatementTxn").json().getAsJsonObject("request")
                .getAsJsonObject("aadhaarAuthData").getAsJsonObject("rdServiceParameters").get("deviceType").getAsString());
    }

    /**
     * The device check finds the scanner blocked and the agent is told so; once customer care has
     * unblocked it, the agent submits again and gets the statement.
     */
    @Test
    public void statementOnceTheScannerIsUnblocked() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // This is the key under which the backend lists this scanner; putting it on the blocked
        // list makes the device check refuse.
        String scanner = "FINGERPRINT:4f2d9a1c-77e0-4c1b-9a55-1d2e3f4a5b6c";
        harness.backend.agent(AppHarness.MOBILE).blockedDevices.add(scanner);
        Activity screen = HomeGrid.open(session, "Mini\nStatement");
        // When the device check refuses, no result screen opens, so transact returns null.
        assertNull(session.transact(screen, "9123456780", "523412345672", "HDFC Bank", null));
        assertEquals("This device is blocked. Please contact customer care", SignedIn.toast());
        harness.backend.agent(AppHarness.MOBILE).blockedDevices.remove(scanner);
        // After the unblock, the same screen is submitted again with its filled fields and scan,
        // and no new entry is needed.
        session.submit(screen, screen.findViewById(R.id.button));
        assertEquals("MiniStmt", harness.backend.last("rblAepsMiniStatementTxn").json().getAsJsonObject("request").get("type").getAsString());
    }
}
