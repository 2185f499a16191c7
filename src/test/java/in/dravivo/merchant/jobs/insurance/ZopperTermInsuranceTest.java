/*
 * Buys a term insurance plan. The customer form is filled with nominee and birth date, and a first
 * press without a plan must send no registration. A plan is then picked and the press confirmed.
 * The customer's OTP, read from the backend, registers them, and the premium is paid from the main
 * wallet with the MPIN. The two balances show which wallet paid.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/** K.6 Zopper term insurance: the customer is registered with their OTP, then the plan's premium is paid with the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class ZopperTermInsuranceTest {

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
    public void thePlanIsBought() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        // The cash-out wallet gets a known 1000.00, so the end can show that it was left alone.
        account.cashoutBalance = new BigDecimal("1000.00");
        agent.click(agent.home, R.id.insurance_linear_layout);
        agent.tapText(agent.next(), "Zopper Term Insurance");
        agent.tapText(agent.next(), "Buy Now");
        Activity form = agent.next();
        SignedIn.type(form, R.id.et_customer_name, "Sunil Kumar");
        SignedIn.type(form, R.id.et_mobile_number, "9123456780");
        SignedIn.type(form, R.id.et_nominee_name, "Asha Kumari");
        SignedIn.type(form, R.id.et_nominee_age, "28");
        Calendar born = Calendar.getInstance();
        // The birth date is 30 years back from today; the month goes in zero-based, as Calendar
        // holds it.
        born.add(Calendar.YEAR, -30);
        ((DatePickerView) form.findViewById(R.id.DateOfBirth)).onDateSet(null, born.get(Calendar.YEAR),
                born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        ((SpinnerLayout) form.findViewById(R.id.sp_nominee_relation_ship)).getSpinner().setSelection(1);
        agent.click(((TransactionActivity) form).actionButton);
        // No plan is selected yet, so the press must not send the customer registration.
        assertNull(agent.harness.backend.last("registerZopperCustomer"));

        ((SpinnerLayout) form.findViewById(R.id.sp_zopper_plan)).getSpinner().setSelection(2);
        // The plan spinner's third row has been picked; its premium, 899.00, is what the main
        // wallet must lose.
        agent.click(((TransactionActivity) form).actionButton);
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        // The OTP dialog is found by its tag and filled with the code the backend sent to that
        // mobile.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456780"));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        agent.payFromMainWallet();
        // The main wallet is chosen on the sheet, then the MPIN entered. The result screen is the
        // one started for a result from the form.
        agent.enterMpin(form, AppHarness.MPIN);
        Activity result = agent.nextForResult(form);
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Policy issued"));
        // the main wallet the agent chose on the sheet pays; the cash-out wallet keeps its balance
        assertEquals(new BigDecimal("1000.00"), account.cashoutBalance);
        // 899.00 comes off the main wallet, so a balance of 5000.00 would end at 4101.00.
        assertEquals(before.subtract(new BigDecimal("899.00")), account.balance);
    }
}
