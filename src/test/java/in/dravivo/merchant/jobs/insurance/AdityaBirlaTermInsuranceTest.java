/*
 * Buys a term policy paid from the cash-out wallet. The balances are set to 30000.00 and 1200.00,
 * and the form is first filled with a nominee aged 8, which must be refused with no doTransfer
 * call. With the age changed to 28, the flow goes through confirmation, a wallet sheet showing
 * both balances, the cash-out choice, the customer OTP and the MPIN. The result must say the
 * policy was issued, the CONFIRM transfer must name the cash-out wallet, and only that wallet's
 * balance may change.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/** K.4 Aditya Birla term insurance: customer and nominee, the cash-out wallet chosen, customer OTP, MPIN, premium paid from it. */
@RunWith(RobolectricTestRunner.class)
public class AdityaBirlaTermInsuranceTest {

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
    public void thePolicyIsBought() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // Fixed balances make the expected figures exact. The sheet must show them as "₹
        // 30,000.00" and "₹ 1,200.00", and the cash-out balance must end at 825.00, which is
        // 1200.00 minus a premium of 375.00.
        account.balance = new BigDecimal("30000.00");
        account.cashoutBalance = new BigDecimal("1200.00");
        // the agent looks at the wallet balances on the home screen
        agent.click(agent.home, R.id.iv_hide_balance);
        agent.click(agent.home, R.id.insurance_linear_layout);
        agent.tapText(agent.next(), "Aditya Birla Term Insurance");
        agent.tapText(agent.next(), "Buy Now");
        Activity form = agent.next();
        SignedIn.type(form, R.id.et_customer_name, "Sunil Kumar");
        SignedIn.type(form, R.id.et_mobile_number, "9123456780");
        SignedIn.type(form, R.id.et_pincode, "560001");
        SignedIn.type(form, R.id.et_address, "12 MG Road, Shivajinagar, Bengaluru");
        SignedIn.type(form, R.id.et_nominee_name, "Asha Kumari");
        // A nominee age of 8 is below the 18 to 100 range named in the error text, so the first
        // tap must stop at validation.
        SignedIn.type(form, R.id.et_nominee_age, "8");
        SignedIn.type(form, R.id.et_nominee_mobile, "9123456781");
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        ((DatePickerView) form.findViewById(R.id.DateOfBirthAdityaBirla)).onDateSet(null, born.get(Calendar.YEAR),
                born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        ((CheckBox) form.findViewById(R.id.i_agree_checkbox)).setChecked(true);
        agent.click(((TransactionActivity) form).actionButton);
        assertEquals("Age should be between 18 to 100 years", String.valueOf(((TextView) form.findViewById(R.id.et_nominee_age)).getError()));
        // No doTransfer request may be recorded while the form is still invalid.
        assertNull(agent.harness.backend.last("doTransfer"));

        SignedIn.type(form, R.id.et_nominee_age, "28");
        agent.click(((TransactionActivity) form).actionButton);
        // The positive button confirms the details; after it, the latest dialog is the wallet
        // sheet whose text is read below.
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Dialog sheet = ShadowDialog.getLatestDialog();
        String wallets = SignedIn.texts(sheet.getWindow().getDecorView());
        assertTrue(wallets, wallets.contains("₹ 30,000.00") && wallets.contains("₹ 1,200.00"));
        agent.click(sheet.findViewById(R.id.cashout_wallet));
        agent.click(sheet.findViewById(R.id.submit_button));
        // In this flow the OTP comes after the wallet choice; the code entered is the one the
        // backend fake recorded for the customer's number.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456780"));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        agent.enterMpin(form, AppHarness.MPIN);
        Activity result = agent.nextForResult(form);
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Policy issued"));
        AgentBackend.Received paid = agent.harness.backend.last("doTransfer");
        // Only the last doTransfer request is read; its functionsubcode header must be CONFIRM,
        // and its request must name the cash-out wallet.
        assertEquals("CONFIRM", paid.headers.get("functionsubcode"));
        assertEquals("CASHOUT_WALLET", paid.json().getAsJsonObject("request").get("transactingWalletType").getAsString());
        // the premium comes out of the cash-out wallet; the main wallet keeps its balance
        assertEquals(new BigDecimal("825.00"), account.cashoutBalance);
        // BigDecimal equality includes scale, so the main balance must still read 30000.00 with
        // two decimals, exactly as it was set before the purchase.
        assertEquals(new BigDecimal("30000.00"), account.balance);
        assertEquals("CASHOUT_WALLET", account.transactions.get(account.transactions.size() - 1).get("wallet").getAsString());
    }
}
