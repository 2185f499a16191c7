/*
 * Fills the customer-registration form reached from the home gold tile, picking spinner entries by
 * position. It taps the action button twice: first without accepting the terms, which must raise a
 * toast, then again after ticking the terms box. It then checks the pincode sent for the cluster
 * lookup and types the OTP the backend sent to the customer's number into the latest dialog.
 * Finally it asserts on the result screen's text and the registerCustomer request body. The ID
 * expected on screen is read from the backend's stored agent attributes.
 */
package in.dravivo.merchant.jobs.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/** J.4 Register a gold customer from the home gold tile, confirmed with the customer's OTP. */
@RunWith(RobolectricTestRunner.class)
public class RegisterGoldCustomerTest {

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
    public void customerIsRegistered() throws Exception {
        agent.click(agent.home, R.id.gold_silver_linear_layout);
        agent.tapText(agent.next(), "Register Customer");
        Activity form = agent.next();
        SignedIn.type(form, R.id.et_dvara_customer_first_name, "Meena");
        SignedIn.type(form, R.id.et_dvara_customer_last_name, "Rao");
        SignedIn.type(form, R.id.et_dvara_mobile_number, "9123456780");
        // Calendar.MARCH is the named constant, which avoids Calendar's zero-based month numbers.
        // Only the year, month and day are set; the time of day stays as getInstance gave it.
        Calendar dob = Calendar.getInstance();
        dob.set(1990, Calendar.MARCH, 14);
        ((DatePickerView) form.findViewById(R.id.DateOfBirth)).setDate(dob.getTime());
        ((SpinnerLayout) form.findViewById(R.id.sp_dvara_lang)).getSpinner().setSelection(1);
        SignedIn.type(form, R.id.et_dvara_address_line1, "12 Temple Street");
        SignedIn.type(form, R.id.et_dvara_address_line2, "Jayanagar");
        SignedIn.type(form, R.id.et_dvara_district, "Bengaluru Urban");
        ((SpinnerLayout) form.findViewById(R.id.sp_dvara_state)).getSpinner().setSelection(1);
        SignedIn.type(form, R.id.et_dvara_pincode, "560041");
        SignedIn.type(form, R.id.et_dvara_account_holder, "Meena Rao");
        ((SpinnerLayout) form.findViewById(R.id.sp_dvara_bankname)).getSpinner().setSelection(1);
        SignedIn.type(form, R.id.et_dvara_accountnumber, "50100012345678");
        SignedIn.type(form, R.id.et_dvara_account_ifsc, "HDFC0001234");
        ((Spinner) form.findViewById(R.id.spinner_dvara_gender_list)).setSelection(2);
        // The first tap comes before the terms box is ticked, so the form stops at the terms check
        // and shows the toast asserted next.
        agent.click(((TransactionActivity) form).actionButton);
        assertEquals("Please accept Terms & Conditions", SignedIn.toast());
        agent.click(form, R.id.checkbox_tc_aeps);
        agent.click(((TransactionActivity) form).actionButton);
        // The typed pincode must reach getClusterByPinCode nested under request, which shows the
        // second tap got past validation.
        assertEquals("560041", agent.harness.backend.last("getClusterByPinCode").json().getAsJsonObject("request").get("pincode").getAsString());

        // getLatestDialog returns the most recently shown dialog, here the OTP prompt that follows
        // the second tap.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456780"));
        agent.click(otp.findViewById(R.id.submit_otp));
        // The backend keeps the new customer's ID under a key ending in the customer's mobile
        // number. It is read before the result screen is checked.
        String id = agent.harness.backend.agent(AppHarness.MOBILE).attributes.get("dvara:9123456780");
        // The text of the screen returned for the form must name the customer and that ID.
        String shown = SignedIn.texts(agent.nextForResult(form));
        assertTrue(shown, shown.contains("Customer Meena registered, ID " + id));
        JsonObject customer = agent.harness.backend.last("registerCustomer").json().getAsJsonObject("request").getAsJsonObject("customerDetails");
        // The gender entry at position 2 of its spinner must reach the request as Female. The
        // account number must arrive unchanged inside bankDetails.
        assertEquals("Female", customer.get("gender").getAsString());
        assertEquals("50100012345678", customer.getAsJsonObject("bankDetails").get("accountNumber").getAsString());
    }
}
