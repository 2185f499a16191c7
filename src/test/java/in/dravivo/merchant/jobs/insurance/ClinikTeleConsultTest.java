/*
 * Tests the tele-consultation plan purchase and provides the MPIN helper that the health insurance
 * test also uses. The test fills the customer form and shows that submitting without a plan leaves
 * the spinner's prompt and sends no transfer. It then picks a plan, confirms, pays from the main
 * wallet and enters the MPIN. payWithMpin types the MPIN on the keypad that the form started for a
 * result and hands the keypad's result back. It then polls the form's started activities until the
 * result screen appears.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/** K.8 Clinik tele-consultation plan: the customer's plan is paid from the wallet with the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class ClinikTeleConsultTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Enters the MPIN; the form checks the geo-fence, sends the payment and opens its result screen,
     * which is brought up at once so that it, not the form, receives the answer. (The Clinik
     * forms check the geo-fence after the MPIN, so SignedIn.enterMpin finds no result screen yet.)
     */
    static Activity payWithMpin(SignedIn agent, Activity form) throws Exception {
        Activity pad = agent.harness.followForResult(form);
        int[] digits = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
                R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};
        // Each MPIN character indexes the digit buttons by its value, so '7' - '0' gives 7. The
        // MPIN must be digits only, since any other character falls outside the ten entries.
        for (char digit : AppHarness.MPIN.toCharArray()) pad.findViewById(digits[digit - '0']).performClick();
        pad.findViewById(R.id.btnDone).performClick();
        agent.harness.returnResult(form, pad);
        // Runs up to 200 rounds of draining the main looper and sleeping 50 ms, about 10 seconds
        // in all, before giving up and returning null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(form).peekNextStartedActivityForResult();
            // A start with request code 1010 is taken as the result screen.
            if (next != null && next.requestCode == 1010) return agent.nextForResult(form);
            // Any other start is taken off the queue, so the next peek sees the one after it.
            if (next != null) shadowOf(form).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void thePlanIsPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        agent.click(agent.home, R.id.health_care_linear_layout);
        Activity list = agent.next();
        agent.tapText(list, "clinik teleconsult");
        Activity banner = agent.next();
        agent.tapText(banner, "Buy Now");
        Activity form = agent.next();
        SignedIn.type(form, R.id.et_customer_name, "Sunil Kumar");
        SignedIn.type(form, R.id.et_mobile_number, "9123456780");
        SignedIn.type(form, R.id.et_pincode, "560001");
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        ((DatePickerView) form.findViewById(R.id.dateOfBirthClinik)).onDateSet(null, born.get(Calendar.YEAR),
                born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        agent.click(((TransactionActivity) form).actionButton);
        Spinner plan = form.findViewById(R.id.spinner_plan_list);
        // With no plan chosen, the spinner still shows its prompt after the press and no transfer
        // is sent.
        assertEquals("Select valid plan", ((TextView) plan.getSelectedView()).getText().toString());
        assertNull(agent.harness.backend.last("doTransfer"));

        // The spinner's third row is the plan whose amount, 199.00, the transfer must carry and
        // the balance must lose.
        plan.setSelection(2);
        agent.click(((TransactionActivity) form).actionButton);
        // The dialog shown after the second press is accepted before the wallet is chosen.
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.payFromMainWallet();
        Activity result = payWithMpin(agent, form);
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Policy issued"));
        assertEquals("199.00", agent.harness.backend.last("doTransfer").json().getAsJsonObject("request").get("transactionAmount").getAsString());
        assertEquals(before.subtract(new BigDecimal("199")), account.balance);
    }
}
