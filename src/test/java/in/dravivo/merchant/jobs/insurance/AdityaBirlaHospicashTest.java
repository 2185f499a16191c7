/*
 * Buys a hospital cash plan through the insurance tile. The customer's mobile number and date of
 * birth come first: a birth date 60 years back must be refused before any registration call, while
 * one 30 years back passes. The OTP that the backend fake sent to that number is then entered, and
 * the plan page leads to a form of customer, address and nominee details. After confirming, paying
 * from the main wallet and entering the MPIN, the result screen must say the policy was issued,
 * the balance must fall by 500, and the last transaction must be of type HEALTHCARE.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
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

/** K.5 Aditya Birla Hospicash: customer OTP, customer and nominee details, plan, wallet, MPIN, premium paid. */
@RunWith(RobolectricTestRunner.class)
public class AdityaBirlaHospicashTest {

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
        // The balance is read before the purchase so the end check can expect a drop of exactly
        // 500. assertEquals on BigDecimal also compares scale, and subtracting "500" keeps the
        // balance's own scale, so 1000.00 becomes 500.00.
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.insurance_linear_layout);
        agent.tapText(agent.next(), "Aditya Birla Hospicash");
        Activity basic = agent.next();
        SignedIn.type(basic, R.id.et_mobile_number, "9123456780");
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -60);
        DatePickerView dob = basic.findViewById(R.id.dateOfBirthClinik);
        // onDateSet is called directly with a null picker, so the date is set without opening a
        // dialog; the month passed is Calendar's zero-based month, as the picker callback uses.
        dob.onDateSet(null, born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        agent.click(((TransactionActivity) basic).actionButton);
        assertEquals("Age should be between 18 and 50 years", String.valueOf(dob.getError()));
        // Sixty years lies outside the 18 to 50 range in the error text, so validation stops the
        // flow before registerABHospicashCustomer is called.
        assertNull(agent.harness.backend.last("registerABHospicashCustomer"));

        // Adding 30 to the earlier -60 gives a birth date 30 years back, inside the range, so this
        // tap goes on to the dialog with the "otp" tag.
        born.add(Calendar.YEAR, 30);
        dob.onDateSet(null, born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        agent.click(((TransactionActivity) basic).actionButton);
        // The OTP dialog is found by its "otp" fragment tag, and the code typed into it is the one
        // the backend fake recorded for the customer's number.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) basic).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456780"));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.tapText(agent.next(), "Buy Now");
        Activity form = agent.next();
        SignedIn.type(form, R.id.et_first_name, "Sunil");
        SignedIn.type(form, R.id.et_last_name, "Kumar");
        SignedIn.type(form, R.id.et_email, "sunil@example.com");
        SignedIn.type(form, R.id.et_line1, "12 MG Road");
        SignedIn.type(form, R.id.et_line2, "Shivajinagar");
        SignedIn.type(form, R.id.et_line3, "Near Metro");
        SignedIn.type(form, R.id.et_city, "Bengaluru");
        SignedIn.type(form, R.id.et_pincode, "560001");
        SignedIn.type(form, R.id.et_nominee_name, "Asha Kumari");
        SignedIn.type(form, R.id.et_nominee_age, "28");
        ((SpinnerLayout) form.findViewById(R.id.sp_ab_hospicash_plan)).getSpinner().setSelection(2);
        ((SpinnerLayout) form.findViewById(R.id.sp_nominee_relation_ship)).getSpinner().setSelection(2);
        ((android.widget.Spinner) form.findViewById(R.id.sp_stateName)).setSelection(1);
        ((CheckBox) form.findViewById(R.id.checkbox_i_agree)).setChecked(true);
        // The plan, relation, state and consent are set on the widgets directly rather than
        // through taps, and the settle comes between those changes and the action button tap.
        agent.settle();
        agent.click(((TransactionActivity) form).actionButton);
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.payFromMainWallet();
        agent.enterMpin(form, AppHarness.MPIN);
        Activity result = agent.nextForResult(form);
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Policy issued"));
        assertEquals(before.subtract(new BigDecimal("500")), account.balance);
        // The last entry of the account's transaction list is the one this purchase added.
        assertEquals("HEALTHCARE", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
    }
}
