package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.services.TransactionListDownloadService;
import in.dravivo.merchant.ui.activities.FingpayAepsBalanceEnquiryActivity;
import in.dravivo.merchant.ui.ybl_flow.VerifyOtpActivity;
import in.dravivo.network.response.GetAgentOnboardingDetailsResponse;

/**
 * C.F.0 Fingpay agent onboarding and eKYC: the server serves the agent's AEPS through Fingpay, which
 * has not onboarded the agent; the home grid's balance enquiry asks for the settlement account,
 * onboards the agent with it, then asks for the agent's Aadhaar, the OTP and the finger; the server
 * records the eKYC, the agent confirms it and the grid then opens the Fingpay screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FingpayAgentOnboardingTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void onboardingAndEkycOpenTheFingpayScreens() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        agent.aepsPartner = "FINGPAY";
        agent.attributes.put("ekycRequired", "YES");
        agent.attributes.put("settlement:777", "50100012345678|HDFC0001234|HDFC Bank|Ravi Kumar|YES|IMPS|VERIFIED|2026-12-01 10:00:00");
        // the server tells the app to download the menu again, now with the Fingpay items
        TransactionListDownloadService.downloadTransactionList(harness.app);
        session.settle();
        session.tapText(session.home, "Balance\nEnquiry");

        // the settlement account Fingpay pays out to: the agent's own account
        Dialog settlement = ShadowDialog.getLatestDialog();
        MaterialAutoCompleteTextView accounts = settlement.findViewById(R.id.spinner);
        accounts.getOnItemClickListener().onItemClick(null, null, 0, 0);
        session.click(((AlertDialog) settlement).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("HDFC0001234", harness.backend.last("fingpayOnboarding").json().getAsJsonObject("request")
                .getAsJsonObject("agent_details").get("bank_ifsc_code").getAsString());

        AlertDialog aadhaar = (AlertDialog) ShadowDialog.getLatestDialog();
        SignedIn.typeUnder(aadhaar.getWindow().getDecorView(), "Aadhaar number", "5234 1234 5672");
        session.click(aadhaar.getButton(DialogInterface.BUTTON_POSITIVE));
        // the agent types the OTP and taps proceed before the OTP has gone out: nothing is validated yet
        Activity otp = harness.follow();
        assertTrue(String.valueOf(otp), otp instanceof VerifyOtpActivity);
        SignedIn.type(otp, R.id.otp_edit_text, "482913");
        // (tapped at once, before the phone's main thread takes the reply: shown() would let it in)
        SignedIn.enabled(otp.findViewById(R.id.proceed_button)).performClick();
        assertEquals("Please wait until the OTP has been sent", SignedIn.toast());
        session.settle();
        assertEquals("SEND", harness.backend.last("aepsInitiateEkyc").json().getAsJsonObject("headers").get("function_sub_code").getAsString());

        // a short OTP is refused before anything is sent
        SignedIn.type(otp, R.id.otp_edit_text, "123");
        session.click(otp, R.id.proceed_button);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid OTP"));
        ShadowDialog.getLatestDialog().dismiss();
        SignedIn.type(otp, R.id.otp_edit_text, "482913");
        session.click(otp, R.id.proceed_button);
        assertEquals("VALIDATE", harness.backend.last("aepsInitiateEkyc").json().getAsJsonObject("headers").get("function_sub_code").getAsString());

        Dialog capture = ShadowDialog.getLatestDialog();
        session.scanFinger(otp, capture.findViewById(R.id.customer_aadhaar_auth), "0");
        session.click(((androidx.appcompat.app.AlertDialog) capture).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(agent.attributes.containsKey("ekyc:FINGPAY"));

        DialogFragment done = (DialogFragment) ((FragmentActivity) otp).getSupportFragmentManager().findFragmentByTag("aeps ekyc status success");
        assertTrue(SignedIn.texts(done.getDialog().getWindow().getDecorView()).contains("Your EKYC is completed"));
        session.click(done.getDialog().findViewById(R.id.first_text));
        assertTrue(otp.isFinishing());

        Activity screen = HomeGrid.open(session, "Balance\nEnquiry");
        assertTrue(String.valueOf(screen), screen instanceof FingpayAepsBalanceEnquiryActivity);
    }

    @Test
    public void theOnboardingDetailsGiveTheOtpScreenTheAgentsAadhaar() throws Exception {
        session = SignedIn.start();
        GetAgentOnboardingDetailsResponse.Default details =
                new Gson().fromJson("{\"aadhaar\":\"523412345672\"}", GetAgentOnboardingDetailsResponse.Default.class);
        VerifyOtpActivity.Companion.start2(session.home, AppHarness.MOBILE, details, "T1", 7);
        session.harness.followForResult(session.home);
        session.settle();
        // the OTP for the eKYC is asked for the Aadhaar the agent onboarded with
        assertEquals("NTIzNDEyMzQ1Njcy", session.harness.backend.last("aepsInitiateEkyc").json().getAsJsonObject("request")
                .getAsJsonObject("agent_details").get("aadhaar_number").getAsString());
    }
}
