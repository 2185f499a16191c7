/*
 * Runs a CMS collection through the partner SDK screens. A settlement account is seeded, chosen in
 * the onboarding dialog and checked in the onboarding request. The SDK then lists billers, and the
 * chosen one's form is filled in. Two invalid entries are refused with a dialog and no
 * initiatePayment call: a mobile starting with 5, and an amount with paise. A valid entry leads to
 * an OTP screen, where the backend's code is submitted. Back on the landing list, a toast confirms
 * the collection, and the ledger must show the type, the employee code as customer key, and a 500
 * debit.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/**
 * H.18 Fingpay CMS: from the CMS landing list the agent is onboarded with a self settlement
 * account, the partner SDK logs the merchant in, the L&T collection is started for a customer and
 * confirmed with the customer's OTP, paid from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class FingpayCmsCollectionTest {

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
    public void collectionIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // Seeds one settlement account under the attribute key settlement:777 so the onboarding
        // dialog has an account to list. Its first field is the account number the onboarding
        // request must carry.
        account.attributes.put("settlement:777", "50100012345678|HDFC0001234|HDFC Bank|Ravi Kumar|YES|IMPS|VERIFIED|2026-12-01 10:00:00");
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.cash_service_linear_layout);
        Activity landing = agent.next();
        agent.tapText(landing, "Fingpay Collections");

        Dialog settlement = ShadowDialog.getLatestDialog();
        MaterialAutoCompleteTextView accounts = settlement.findViewById(R.id.spinner);
        // the agent picks the first self account from the drop-down
        accounts.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The positive button confirms the chosen account and sends the fingpayOnboarding request
        // checked below.
        agent.click(((AlertDialog) settlement).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("50100012345678", agent.harness.backend.last("fingpayOnboarding").json().getAsJsonObject("request")
                .getAsJsonObject("agent_details").get("company_bank_account_number").getAsString());

        // The SDK screen is started for a result from the landing list, whose result handling
        // produces the final toast.
        Activity sdk = agent.nextForResult(landing);
        // The biller list is awaited rather than read at once, and the same applies to the form
        // fields below.
        agent.waitFor(() -> SignedIn.texts(sdk).contains("L&T Micro Finance"));
        agent.tapText(sdk, "L&T Micro Finance");
        Activity form = agent.next();
        agent.waitFor(() -> SignedIn.texts(form).contains("Employee Code"));
        ((EditText) ((LinearLayout) form.findViewById(R.id.linearLayoutContainer)).getChildAt(1)).setText("204518");
        SignedIn.type(form, R.id.amount, "500");
        // A mobile starting with 5 is refused with a dialog, and no initiatePayment call is
        // recorded.
        SignedIn.type(form, R.id.mobile_number_for_otp, "5812345678");
        agent.click(form, R.id.btn_next_for_initiate_payment);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Enter valid mobile number"));
        assertEquals(null, agent.harness.backend.last("initiatePayment"));
        // Dismissed so that the next error dialog is the one getLatestDialog returns.
        ShadowDialog.getLatestDialog().dismiss();
        SignedIn.type(form, R.id.mobile_number_for_otp, "9812345678");
        // whole rupees only: an amount with paise is refused, not sent
        SignedIn.type(form, R.id.amount, "500.50");
        agent.click(form, R.id.btn_next_for_initiate_payment);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please enter valid amount"));
        assertEquals(null, agent.harness.backend.last("initiatePayment"));
        ShadowDialog.getLatestDialog().dismiss();
        SignedIn.type(form, R.id.amount, "500");
        agent.click(form, R.id.btn_next_for_initiate_payment);

        // The form finishes before the OTP screen can be taken from next().
        agent.waitFor(form::isFinishing);
        Activity otp = agent.next();
        // The amount is echoed as 500.0, in a different format from the 500.00 in the final toast.
        assertTrue(SignedIn.texts(otp), SignedIn.texts(otp).contains("Amount 500.0 for 9812345678"));
        ViewGroup fields = (ViewGroup) ((ViewGroup) otp.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(1)).setText(agent.harness.backend.otpSentTo("9812345678"));
        agent.tapText(otp, "Submit");
        agent.waitFor(otp::isFinishing);
        // Returns from the OTP screen to the landing list, which then shows the success toast.
        agent.back(landing, otp);
        assertTrue(SignedIn.toast(), SignedIn.toast().contains("Collection of Rs 500.00 for L&T Micro Finance successful"));

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_FINGPAY", booked.get("txnType").getAsString());
        // The customer key booked is the employee code typed into the form's second dynamic field.
        assertEquals("204518", booked.get("customerKey").getAsString());
        assertEquals(before.subtract(new BigDecimal("500")), account.balance);
    }
}
