package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

/**
 * E.6 Remitter eKYC for YBL DMT: the agent transfers through YBL, which asks each new customer for
 * an eKYC before the first transfer. The remitter step offers it and lets nothing else go on; the
 * agent types the customer's name, date of birth, gender and Aadhaar number; the customer reads
 * out the OTP the bank sent to the customer's mobile and puts a finger on the scanner. Looked up
 * again, the customer may transfer. A name shorter than a full name is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemitterEkycTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** The agent whose transfers go through YBL (the agent's own eKYC with the bank is done). */
    static AgentBackend.Agent yblAgent(SignedIn agent) {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        account.dmtPartner = "YBL";
        account.attributes.put("ekyc:YBL", "2026-01-01");
        return account;
    }

    /** From the remitter step the customer's eKYC, then the remitter looked up again. */
    static void ekyc(SignedIn agent, Activity remitter, String mobile) throws Exception {
        agent.click(remitter, R.id.tv_increase_limit_button);
        Activity kyc = agent.next();
        Calendar dob = Calendar.getInstance();
        dob.set(1990, Calendar.MARCH, 14);
        ((DatePickerView) kyc.findViewById(R.id.date_of_birth)).setDate(dob.getTime());
        ((RadioButtonGroup) kyc.findViewById(R.id.radio_group_gender)).setSelectedItem("Female");
        SignedIn.typeUnder(kyc, "Customer Aadhaar number", "387654321095");
        // a name shorter than a full name is refused and nothing is sent
        SignedIn.type(kyc, R.id.et_name, "Meen");
        agent.click(((TransactionActivity) kyc).actionButton);
        assertFalse(agent.harness.backend.received().stream().anyMatch(c -> c.endpoint.equals("aepsInitiateEkyc")));
        SignedIn.type(kyc, R.id.et_name, "Meena Kumari");
        agent.click(((TransactionActivity) kyc).actionButton);

        FragmentManager dialogs = ((FragmentActivity) kyc).getSupportFragmentManager();
        agent.waitFor(() -> dialogs.findFragmentByTag("otp") != null);
        Dialog otp = ((DialogFragment) dialogs.findFragmentByTag("otp")).getDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(mobile));
        agent.click(otp.findViewById(R.id.submit_otp));

        Dialog capture = ShadowDialog.getLatestDialog();
        agent.scanFinger(kyc, capture.findViewById(R.id.customer_aadhaar_auth), "0");
        agent.click(capture.findViewById(android.R.id.button1));
        Activity result = agent.nextForResult(kyc);
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("eKYC completed"));
        agent.click(result, R.id.txn_result_done);
        agent.back(kyc, result);
        agent.click(remitter, R.id.refresh_bene_list);
    }

    /** A new customer's remittance through YBL: the eKYC passed, the customer registered with a beneficiary. */
    static Activity yblRemittance(SignedIn agent) throws Exception {
        Activity remitter = MoneyTransferEntryTest.remitterStep(agent, CashToAccountRemittanceTest.REMITTER);
        ekyc(agent, remitter, CashToAccountRemittanceTest.REMITTER);
        agent.click(remitter, R.id.button);
        Activity screen = agent.next();
        CashToAccountRemittanceTest.register(agent, screen);
        return screen;
    }

    @Test
    public void newCustomerPassesTheEkycAndMayTransfer() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = yblAgent(agent);
        Activity remitter = MoneyTransferEntryTest.remitterStep(agent, CashToAccountRemittanceTest.REMITTER);
        assertTrue(remitter.findViewById(R.id.tv_increase_limit_button).isShown());
        assertFalse(remitter.findViewById(R.id.button).isEnabled());

        ekyc(agent, remitter, CashToAccountRemittanceTest.REMITTER);
        assertEquals(CashToAccountRemittanceTest.REMITTER, agent.harness.backend.last("validateCustomerKycOtp").json()
                .getAsJsonObject("request").getAsJsonObject("actorDetails").get("handleValue").getAsString());
        assertTrue(account.attributes.containsKey("ekyc:YBL:" + CashToAccountRemittanceTest.REMITTER));
        assertFalse(remitter.findViewById(R.id.tv_increase_limit_button).isShown());
        assertTrue(remitter.findViewById(R.id.button).isEnabled());
    }
}
