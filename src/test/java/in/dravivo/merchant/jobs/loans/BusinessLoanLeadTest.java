/*
 * Drives a signed-in agent from the home screen's Loans tile, through the consent popup and the
 * loan list, to a loan's banner. It then checks that tapping Apply Now starts an intent aimed at
 * the installed viewer's package, with a URL built from the fake backend's address and the agent's
 * stored org code. The viewer component is installed before each test so that the intent has
 * somewhere to go, and the session is stopped after each test.
 */
package in.dravivo.merchant.jobs.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import unnamed.AppPreferences;

/** L.4 Business loan lead: "Apply Now" opens the partner's page for this agent in Chrome. */
@RunWith(RobolectricTestRunner.class)
public class BusinessLoanLeadTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        // Chrome is on the phone
        SignedIn.installViewer(agent.harness, new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"), "http", null);
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void applyNowOpensThePartnerPage() throws Exception {
        agent.click(agent.home, R.id.linear_layout_loans);
        // The latest dialog is the consent popup that the Loans tap just opened; accepting it is
        // what leads on to the loan list.
        agent.click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        Activity loans = agent.next();
        agent.tapText(loans, "happy loans");
        Activity banner = agent.next();
        assertTrue(SignedIn.texts(banner).contains("Business Loan"));

        agent.tapText(banner, "Apply Now");
        // The browser launch is read from the application's queue of started intents rather than
        // from the banner activity's.
        Intent chrome = shadowOf(agent.harness.app).getNextStartedActivity();
        // The org code comes from the same preferences the app reads, so the expected URL follows
        // whatever sign-in stored; org code X gives <backend url>/loans/apply?agent=X.
        String orgCode = AppPreferences.getInstance(banner).getOrgCode(banner);
        assertEquals(agent.harness.backend.url() + "/loans/apply?agent=" + orgCode, chrome.getDataString());
        // Checking the package shows that the intent names the browser explicitly, not just any
        // app able to view the URL.
        assertEquals("com.android.chrome", chrome.getPackage());
    }
}
