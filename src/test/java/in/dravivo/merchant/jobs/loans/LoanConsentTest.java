/*
 * Taps the Loans tile as a freshly signed-in agent and checks the consent popup's wording, then
 * accepts it. Afterwards the loan list must show both of its entries, and the fake backend must
 * have recorded a captureLoanConsent request that carries the agent's mobile number as
 * handleValue.
 */
package in.dravivo.merchant.jobs.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** L.1 Loan consent: a new agent taps Loans, accepts the consent popup, and the loan list opens. */
@RunWith(RobolectricTestRunner.class)
public class LoanConsentTest {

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
    public void acceptedConsentOpensTheLoans() throws Exception {
        agent.click(agent.home, R.id.linear_layout_loans);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup's text sits in its own window's decor view, not in the home activity, so the
        // texts are collected from there.
        String shown = SignedIn.texts(popup.getWindow().getDecorView());
        assertTrue(shown, shown.contains("I agree to the consent terms for loans"));

        agent.click(popup.findViewById(R.id.positive_button));
        Activity loans = agent.next();
        String list = SignedIn.texts(loans);
        assertTrue(list, list.contains("loan deposit") && list.contains("happy loans"));
        // The consent capture must identify the agent by the signed-in mobile, taken from the
        // request object of the last captureLoanConsent call.
        assertEquals(AppHarness.MOBILE, agent.harness.backend.last("captureLoanConsent").json()
                .getAsJsonObject("request").get("handleValue").getAsString());
    }
}
