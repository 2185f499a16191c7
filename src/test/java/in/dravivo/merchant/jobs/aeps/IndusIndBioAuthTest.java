package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * C.I.1 IndusInd BC bio-authentication: the agent opens an IndusInd item (here by the app's
 * item-code link); the server says the day's bio-authentication is due, the agent agrees, confirms
 * the OTP sent to the agent's mobile, types the Aadhaar and scans the finger; the server records
 * the day's authentication.
 */
@RunWith(RobolectricTestRunner.class)
public class IndusIndBioAuthTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void bioAuthenticationIsRecordedForTheDay() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        agent.attributes.put("bioAuthRequired", "YES");
        IdfcBalanceEnquiryTest.idfcScreen(session, "INDUSIND_BANKING_MINISTATEMENT");
        harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity otpScreen = session.next();
        session.click(otpScreen, R.id.button);
        DialogFragment otp = (DialogFragment) ((FragmentActivity) otpScreen).getSupportFragmentManager().findFragmentByTag("remitter_otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(harness.backend.otpSentTo(AppHarness.MOBILE));
        session.click(otp.getDialog().findViewById(R.id.submit_otp));
        Activity screen = session.next();
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "52341234567");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        ((CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        // an Aadhaar of eleven digits is refused on the screen
        session.click(screen, R.id.button);
        assertEquals("enter 12 digit Aadhaar or 16 digit VID", String.valueOf(((TextView) screen.findViewById(R.id.aadhaarNumberEdittext)).getError()));
        SignedIn.type(screen, R.id.aadhaarNumberEdittext, "523412345672");
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Authentication successful"));
        assertTrue(agent.attributes.containsKey("bioAuth:INDUSIND"));
    }
}
