package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import unnamed.TxnRouter;

/**
 * E.1 Cash-to-account remittance (YBL): a new customer comes to the agent; the screen finds no
 * remitter for the number, the agent types the beneficiary, registers the remitter with the
 * beneficiary, and the customer confirms the beneficiary with the OTP the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CashToAccountRemittanceTest {

    private static final String REMITTER = "9123456780";
    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    /**
     * Opens the screen as the remitter step (EnterRemmiterDetailsActvity) does for a YBL remitter:
     * the home screen's Money Transfer tile opens nothing yet.
     */
    private Activity openForRemitter(String mobile) throws Exception {
        String code = "YBL_REMITTANCE_C2A";
        Intent intent = new Intent(session.home, TxnRouter.getActivity(code));
        intent.putExtra("TXN", code);
        intent.putExtra("MOBILE_NUMBER", mobile);
        intent.putExtra("MAX_AMOUNT_LIMIT_LIST", new ArrayList<>(Arrays.asList(25000.0)));
        intent.putExtra("LIMIT_TEXT_VIEW", "Available limit Rs 25000.00");
        intent.putExtra("KYC_RESPONSE", "VERIFIED");
        intent.putExtra("PARTNER_NAME", "YBL");
        intent.putExtra("BANK_SERVICE_CODE", "DMT");
        intent.putExtra("LESS_THRESHOLD_SERVICE_CODE", "DMT");
        Activity screen = session.harness.launch(intent);
        session.settle();
        return screen;
    }

    private void enterOtp(Activity screen, String tag, String otp) throws Exception {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        ((TextView) dialog.getDialog().findViewById(R.id.otp_edit_text)).setText(otp);
        dialog.getDialog().findViewById(R.id.submit_otp).performClick();
        session.settle();
    }

    @Test
    public void newRemitterIsRegisteredWithABeneficiaryConfirmedByOtp() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        Activity screen = openForRemitter(REMITTER);
        assertEquals("getRemitterDetails", harness.backend.received().get(harness.backend.received().size() - 1).endpoint);

        SignedIn.type(screen, R.id.bene_name, "Suresh Patil");
        SignedIn.type(screen, R.id.bene_acct_number, "50100123456789");
        ((IfscControl) screen.findViewById(R.id.bene_ifsc_code)).autoCompleteTextView.setText("HDFC0001234");
        screen.findViewById(R.id.tv_register_bene_button).performClick();
        session.settle();

        // the remitter's details: name, date of birth, gender
        Dialog details = ShadowDialog.getLatestDialog();
        ((TextView) details.findViewById(R.id.nameEdittext)).setText("Meena Kumari");
        Calendar dob = Calendar.getInstance();
        dob.set(1990, Calendar.MARCH, 14);
        ((DatePickerView) details.findViewById(R.id.dob)).setDate(dob.getTime());
        ((RadioButtonGroup) details.findViewById(R.id.genderRadioButtonGroup)).setSelectedItem("Female");
        details.findViewById(R.id.submit).performClick();
        session.settle();

        JsonObject registration = harness.backend.last("registerRemitter").json().getAsJsonObject("request");
        assertEquals("Meena Kumari", registration.getAsJsonObject("remitterDetails").get("name").getAsString());
        JsonObject initiated = harness.backend.last("registerRemitterWithBeneficiary").json().getAsJsonObject("request");
        assertEquals("50100123456789", initiated.getAsJsonObject("beneficiaryDetails").get("accountNumber").getAsString());

        // the customer reads the OTP from the SMS
        String otp = harness.backend.otpSentTo(REMITTER);
        enterOtp(screen, "bene_otp", otp);
        JsonObject confirmed = harness.backend.last("registerBeneficiary").json();
        assertEquals(otp, confirmed.getAsJsonObject("request").getAsJsonObject("actorDetails").get("authValue").getAsString());
        // the server accepted the OTP: the beneficiary is registered and its fields are locked
        assertFalse(screen.findViewById(R.id.bene_acct_number).isEnabled());
        assertFalse(screen.findViewById(R.id.bene_name).isEnabled());
    }
}
