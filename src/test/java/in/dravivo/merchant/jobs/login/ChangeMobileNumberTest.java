/*
 * Launches the change-mobile-number screen directly for a signed-in agent and walks through its
 * form. A confirmation that differs from the new number must raise the screen's mismatch error on
 * the confirm field. The matching pair is then submitted with the PAN, the MPIN is entered, and
 * the OTP that the fake backend sent to the new number is typed into the OTP dialog. The backend
 * must then hold the new number as the existing agent's registeredMobile, with no agent keyed by
 * that number.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ChangeMobileNumberActivity;

/**
 * A.15: the agent changes the registered mobile number with PAN, MPIN and the OTP sent to the new
 * number. Nothing in the app starts the screen: the system starts it by its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileNumberTest {

    /**
     * Serves both as the entered number and as the key for looking up the OTP the backend sent, so
     * the two always agree.
     */
    private static final String NEW_MOBILE = "9988776655";
    private SignedIn agent;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void otpToTheNewNumberChangesIt() throws Exception {
        Activity screen = agent.harness.launch(new Intent(agent.harness.app, ChangeMobileNumberActivity.class));
        agent.settle();

        SignedIn.type(screen, R.id.et_new_mobile_number, NEW_MOBILE);
        // Differs from NEW_MOBILE only in its last digit, so that the confirmation check trips.
        SignedIn.type(screen, R.id.et_confirm_mobile_number, "9988776656");
        SignedIn.type(screen, R.id.et_pan_number, "ABCDE1234F");
        agent.click(screen, R.id.submit_btn);
        assertEquals(screen.getString(R.string.confirm_mobile_number_msg), ((TextView) screen.findViewById(R.id.et_confirm_mobile_number)).getError().toString());

        SignedIn.type(screen, R.id.et_confirm_mobile_number, NEW_MOBILE);
        agent.click(screen, R.id.submit_btn);
        agent.enterMpin(screen, AppHarness.MPIN);
        // The OTP dialog is a DialogFragment that the screen adds under the "otp" tag in its
        // support fragment manager.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(NEW_MOBILE));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));

        assertEquals(NEW_MOBILE, agent.harness.backend.agent(AppHarness.MOBILE).attributes.get("registeredMobile"));
        // The number changes on the existing record; the backend holds no separate agent under the
        // new number.
        assertNull(agent.harness.backend.agent(NEW_MOBILE));
    }
}
