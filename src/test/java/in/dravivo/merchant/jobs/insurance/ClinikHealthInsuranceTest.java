/*
 * Tests the health insurance flow that starts from the health-care tile. A shared helper opens the
 * banner, fills the customer form with a birth date a given number of years back and submits it.
 * The paid case accepts the note, picks the main wallet on any wallet sheet and pays with the MPIN
 * through the tele-consultation test's helper. It then checks the transfer request, the 699
 * deducted and the recorded policy number. The age case shows that a customer of 65 gets a field
 * error and no transfer is sent.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import in.dravivo.merchant.ui.activities.ClinikBannerShowActivity;
import in.dravivo.merchant.ui.activities.ClinikHealthInsuranceActivity;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/** K.7 Clinik health (Hospicash) insurance: banner, customer details, note, wallet, MPIN, geo-fence, premium paid. */
@RunWith(RobolectricTestRunner.class)
public class ClinikHealthInsuranceTest {

    private SignedIn agent;
    /**
     * The backend's record of the signed-in agent; its balance and transactions are read directly
     * by the assertions.
     */
    private AgentBackend.Agent account;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        account = agent.harness.backend.agent(AppHarness.MOBILE);
    }

    @After
    public void stop() {
        agent.stop();
    }

    /**
     * Returns the form after its action button was pressed, so the caller deals with whatever that
     * press brought up, a note dialog or a field error.
     */
    private Activity fillCustomer(int age) throws Exception {
        agent.click(agent.home, R.id.health_care_linear_layout);
        agent.tapText(agent.next(), "clinik health insurance");
        Activity banner = agent.next();
        assertTrue(banner instanceof ClinikBannerShowActivity);
        agent.click(((TransactionActivity) banner).actionButton);
        Activity form = agent.next();
        assertTrue(String.valueOf(form), form instanceof ClinikHealthInsuranceActivity);
        SignedIn.type(form, R.id.et_customer_name, "Sunil");
        SignedIn.type(form, R.id.et_mobile_number, "9123456780");
        SignedIn.type(form, R.id.et_pincode, "560001");
        Calendar born = Calendar.getInstance();
        // The birth date is today minus age years, so fillCustomer(35) gives a customer exactly 35
        // today. Calendar's zero-based month goes to onDateSet unchanged.
        born.add(Calendar.YEAR, -age);
        ((DatePickerView) form.findViewById(R.id.dateOfBirthClinik)).onDateSet(null, born.get(Calendar.YEAR),
                born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        agent.click(((TransactionActivity) form).actionButton);
        return form;
    }

    @Test
    public void thePremiumIsPaidAndThePolicyIssued() throws Exception {
        BigDecimal before = account.balance;
        Activity form = fillCustomer(35);
        // the note about the cover: OK
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Every wallet sheet that has a view gets the main wallet chosen and submitted; when none
        // is showing, the loop does nothing.
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletDialog && f.getView() != null) {
                f.getView().findViewById(R.id.main_wallet).performClick();
                f.getView().findViewById(R.id.submit_button).performClick();
                agent.settle();
            }
        }
        // Paying goes through the tele-consultation test's payWithMpin, which returns the result
        // screen, or null once its wait runs out.
        Activity result = ClinikTeleConsultTest.payWithMpin(agent, form);
        assertTrue(String.valueOf(result), result instanceof TransactionResultActivity);
        agent.settle();
        String outcome = SignedIn.texts(result);
        assertTrue(outcome, outcome.contains("Policy issued"));

        // Passes only when the text of the last geo-fence request contains the transfer's name.
        assertEquals("CLINIK_HEALTH_INSURANCE_DO_TRANSFER", agent.harness.backend.last("checkGeoFence").json().toString()
                .contains("CLINIK_HEALTH_INSURANCE_DO_TRANSFER") ? "CLINIK_HEALTH_INSURANCE_DO_TRANSFER" : "");
        JsonObject request = agent.harness.backend.last("doTransfer").json().getAsJsonObject("request");
        assertEquals("CLINIK", request.get("partnerId").getAsString());
        JsonArray meta = request.getAsJsonArray("metaData");
        // Name and mobile are expected as the first and second metaData entries, in that order.
        assertEquals("Sunil", meta.get(0).getAsJsonObject().get("dataValue").getAsString());
        assertEquals("9123456780", meta.get(1).getAsJsonObject().get("dataValue").getAsString());
        // The premium of 699 is taken from the wallet, so a balance of 5000 would end at 4301.
        assertEquals(before.subtract(new BigDecimal("699")), account.balance);
        // The newest transaction the backend recorded must carry a policy number starting with
        // POL.
        assertTrue(account.transactions.get(account.transactions.size() - 1).get("policyNumber").getAsString().startsWith("POL"));
    }

    @Test
    public void aCustomerOverSixtyIsNotCovered() throws Exception {
        Activity form = fillCustomer(65);

        CharSequence error = ((android.widget.TextView) form.findViewById(R.id.dateOfBirthClinik)).getError();
        // An age of 65 is outside 18 to 60, so the date field shows this error and no transfer
        // request is ever sent.
        assertEquals("Age should be between 18 to 60 years", String.valueOf(error));
        assertNull(agent.harness.backend.last("doTransfer"));
    }
}
