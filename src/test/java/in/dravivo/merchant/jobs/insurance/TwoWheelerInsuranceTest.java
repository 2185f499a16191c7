/*
 * Buys a two-wheeler policy through every screen of the flow and checks what each step sent to the
 * backend. The app fills the form's lists from the server, so choose waits for a row before
 * selecting it. page finds the fields of whichever pager page is showing. The test first shows
 * that a three-digit registration blocks the quote, then gets the quote and fills the vehicle,
 * customer and previous insurer pages. It checks the proposal page, enters the OTP and MPIN and
 * checks the balance. Finally it opens the policy PDF, which must also be stored in Downloads.
 */
package in.dravivo.merchant.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.PolicyPurchaseActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import unnamed.PolicyPagerAdapter;

/**
 * K.1 Two-wheeler insurance (Tata AIG): the vehicle from the server's maker, model and variant
 * lists, the quote, then the vehicle, customer (address from the pincode) and previous insurer
 * details, the proposal, the customer's OTP, the MPIN and the premium paid.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoWheelerInsuranceTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** The agent opens the list and taps the row that reads so, once the app has filled the list. */
    private void choose(Activity screen, int list, String row) throws Exception {
        SpinnerLayout spinner = screen.findViewById(list);
        // waitFor keeps checking until the row is in the adapter; the assertion fails with the
        // row's text when the wait ends first.
        assertTrue(row, agent.waitFor(() -> position(spinner.getSpinner().getAdapter(), row) >= 0));
        spinner.getSpinner().setSelection(position(spinner.getSpinner().getAdapter(), row));
        // Settling lets the selection's effects finish before the caller's next step reads or
        // fills the form.
        agent.settle();
    }

    /**
     * Returns the position of the first item whose String.valueOf equals the row, or -1 when the
     * adapter is null or has no such item. choose keeps waiting while this gives -1.
     */
    private static int position(Adapter rows, String row) {
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (row.equals(String.valueOf(rows.getItem(i)))) return i;
        }
        return -1;
    }

    /** The page of the policy purchase the agent is on (the pages share some field ids). */
    private static View page(Activity policy) {
        // The current item's fragment view is searched instead of the activity, so a shared id
        // like address_line_1_edittext resolves to the field on screen.
        ViewPager pager = policy.findViewById(R.id.policy_purchase_viewpager);
        return ((PolicyPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).getView();
    }

    /**
     * Sets the picker's date as if the user had picked it; the month goes in zero-based, as
     * Calendar holds it.
     */
    private static void date(Activity screen, int picker, Calendar day) {
        ((DatePickerView) screen.findViewById(picker)).onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void thePolicyIsBoughtForTheQuotedVehicle() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // A known starting balance of 20000.00 lets the last check compute the expected balance
        // from the amount paid.
        account.balance = new BigDecimal("20000.00");
        agent.click(agent.home, R.id.insurance_linear_layout);
        agent.tapText(agent.next(), "Two Wheeler Insurance");
        Activity form = agent.next();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 5);
        date(form, R.id.aig_purchase_policy_previous_policy_effective_date, day);
        choose(form, R.id.aig_purchase_policy_vehicle_manufacturer, "Honda");
        choose(form, R.id.aig_purchase_policy_vehicle_model, "Activa 6G");
        choose(form, R.id.aig_purchase_policy_vehicle_variant, "Activa 6G Deluxe");
        // The vehicle is three years old: in current year Y it was built in Y-3 and registered on
        // 20 January of that year. The year row is looked up by that number's text.
        int built = Calendar.getInstance().get(Calendar.YEAR) - 3;
        choose(form, R.id.aig_purchase_policy_vehicle_year_manufactured, String.valueOf(built));
        Calendar registered = Calendar.getInstance();
        registered.set(built, Calendar.JANUARY, 20);
        date(form, R.id.aig_purchase_policy_registration_date, registered);
        SignedIn.type(form, R.id.reg_number_first_edittext, "KA");
        SignedIn.type(form, R.id.reg_number_second_edittext, "01");
        SignedIn.type(form, R.id.reg_number_third_edittext, "AB");
        SignedIn.type(form, R.id.reg_number_forth_edittext, "123");
        SignedIn.type(form, R.id.aig_purchase_policy_pincode_where_primarily_used_edittext, "560001");
        choose(form, R.id.aig_purchase_policy_previous_policy_claim, "No");
        agent.click(((TransactionActivity) form).actionButton);
        // a registration number of three digits is not one
        assertEquals(View.VISIBLE, form.findViewById(R.id.error_for_vehicle_reg_number).getVisibility());
        // No quote request reaches the backend while the number is refused.
        assertNull(agent.harness.backend.last("insuranceQuote"));

        SignedIn.type(form, R.id.reg_number_forth_edittext, "1234");
        agent.click(((TransactionActivity) form).actionButton);
        // The quote screen is started for a result, so it is taken with nextForResult and waited
        // on until it reports success.
        Activity quote = agent.nextForResult(form);
        assertTrue(SignedIn.texts(quote), agent.waitFor(() -> SignedIn.texts(quote).contains("Transaction successful")));
        JsonObject vehicle = agent.harness.backend.last("insuranceQuote").json().getAsJsonObject("request").getAsJsonObject("vehicleDetails");
        // The request's vehicleDetails carries maker and variant in an upper-case form, not as the
        // text of the rows picked.
        assertEquals("HONDA", vehicle.get("manufacturer").getAsString());
        assertEquals("ACTIVA_DLX", vehicle.get("variant").getAsString());
        agent.click(quote, R.id.txn_result_proceed);
        Activity policy = agent.next();
        assertTrue(String.valueOf(policy), policy instanceof PolicyPurchaseActivity);

        // The pager starts on the vehicle page. Its fields are typed on that page's view, since
        // the customer page reuses the address ids.
        View vehiclePage = page(policy);
        SignedIn.type(vehiclePage, R.id.engine_num_edittext, "JF50ET1234567");
        SignedIn.type(vehiclePage, R.id.chasis_num_edittext, "ME4JF50ABKT123456");
        SignedIn.type(vehiclePage, R.id.address_line_1_edittext, "12 MG Road");
        SignedIn.type(vehiclePage, R.id.address_line_2_edittext, "Shivajinagar");
        SignedIn.type(vehiclePage, R.id.address_line_3_edittext, "Bengaluru");
        // The photo comes from the gallery through the first child of the photo control, and the
        // action button then moves the pager on.
        agent.attachFromGallery(policy, ((DocumentPhotoControl) policy.findViewById(R.id.photo_vehicle_details)).getChildAt(0), "vehicle.png");
        agent.click(policy, R.id.actionbutton);

        // Fetched again after the action button, so this is the customer page now showing.
        View customerPage = page(policy);
        choose(policy, R.id.salutation_spinner, "Mr");
        SignedIn.type(customerPage, R.id.first_name_edittext, "Sunil");
        SignedIn.type(customerPage, R.id.last_name_edittext, "Kumar");
        SignedIn.type(customerPage, R.id.address_line_1_edittext, "12 MG Road");
        SignedIn.type(customerPage, R.id.address_line_2_edittext, "Shivajinagar");
        SignedIn.type(customerPage, R.id.landmark_edittext, "Near Bus Stand");
        // a pincode of no known area is refused and the address is cleared for another
        SignedIn.type(customerPage, R.id.pincode_edittext, "999999");
        assertTrue(agent.waitFor(() -> "This is not a valid PINCODE. Please re-enter !".equals(SignedIn.toast())));
        // After the refusal, a known pincode is typed. The app then fills state and city, and the
        // state is waited on first.
        SignedIn.type(customerPage, R.id.pincode_edittext, "560001");
        TextView state = policy.findViewById(R.id.state_edittext);
        assertTrue(agent.waitFor(() -> "Karnataka".equals(state.getText().toString())));
        assertEquals("Bengaluru", ((TextView) policy.findViewById(R.id.city_edittext)).getText().toString());
        SignedIn.type(policy, R.id.nominee_name_edittext, "Asha Kumari");
        choose(policy, R.id.nominee_relationship_spinner, "Spouse");
        choose(policy, R.id.nominee_age, "30");
        SignedIn.type(policy, R.id.customer_mobile_num_edittext, "9123456780");
        agent.click(policy, R.id.actionbutton);

        choose(policy, R.id.previous_insurer_spinner, "New India Assurance");
        SignedIn.type(policy, R.id.previous_policy_num_edittext, "NIA2023778899");
        // This press sends the proposal; once the page shows the vehicle's name, its answer has
        // arrived.
        agent.click(policy, R.id.actionbutton);
        assertTrue(SignedIn.texts(policy), agent.waitFor(() -> SignedIn.texts(policy).contains("Honda Activa 6G")));
        JsonObject proposal = agent.harness.backend.last("insuranceProposal").json().getAsJsonObject("request");
        JsonObject customer = proposal.getAsJsonObject("customerDetails");
        assertEquals("Sunil", customer.get("firstName").getAsString());
        assertEquals("560001", customer.get("pincode").getAsString());
        // the rows picked go as the codes of the server's lists
        assertEquals("MR", customer.get("salutation").getAsString());
        assertEquals("SPOUSE", proposal.getAsJsonObject("customerNomineeDetails").get("relationship").getAsString());
        assertEquals("NEW_INDIA", proposal.getAsJsonObject("previousPolicyDetails").get("insurerName").getAsString());
        // each value of the proposal reads under its caption
        View proposalPage = page(policy);
        String proposed = SignedIn.texts(proposalPage);
        String[] captions = {"Customer ID", "Customer name", "Insured declared value (IDV)", "Net premium", "Proposal number",
                "Service tax", "Total premium", "Vehicle"};
        // values and captions are parallel arrays: entry i of values is the view id whose text
        // must follow caption i.
        int[] values = {R.id.customer_id_text_view, R.id.cutomer_text_view, R.id.idv_text_view, R.id.net_premium_text_view,
                R.id.proposal_num_text_view, R.id.service_tax_text_view, R.id.total_premium_text_view, R.id.vehicle_text_view};
        for (int i = 0; i < values.length; i++) {
            TextView value = proposalPage.findViewById(values[i]);
            // The text SignedIn.texts gathers from the page must hold caption, newline, value,
            // newline, such as Net premium with its amount on the next line. Each value must also
            // be non-empty.
            assertTrue(proposed, value.length() > 0 && proposed.contains(captions[i] + "\n" + value.getText() + "\n"));
        }

        // This press asks for the customer's OTP, whose dialog fragment is then looked up by its
        // tag, otp.
        agent.click(policy, R.id.actionbutton);
        DialogFragment otp = (DialogFragment) ((FragmentActivity) policy).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9123456780"));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        agent.enterMpin(policy, AppHarness.MPIN);
        // After the MPIN, the result screen is the one started for a result from the policy
        // activity.
        Activity result = agent.nextForResult(policy);
        assertTrue(SignedIn.texts(result), agent.waitFor(() -> SignedIn.texts(result).contains("Policy issued")));
        JsonObject paid = agent.harness.backend.last("insurancePayment").json().getAsJsonObject("request");
        // The balance must equal 20000.00 minus the amount in the payment request, so a premium of
        // 1500.00 would leave 18500.00.
        assertEquals(new BigDecimal("20000.00").subtract(new BigDecimal(paid.get("transactionAmount").getAsString())), account.balance);

        // a PDF reader is on the phone; "view policy" fetches the policy just paid for and keeps it
        SignedIn.installViewer(agent.harness, new ComponentName("com.example.pdfreader", "com.example.pdfreader.View"), null, "application/pdf");
        agent.tapText(result, "view policy");
        assertTrue(agent.waitFor(() -> agent.harness.backend.last("getPolicyPDF") != null));
        // The PDF is fetched by the proposal number that the payment used as its clientRefNumber.
        assertEquals(paid.get("clientRefNumber").getAsString(),
                agent.harness.backend.last("getPolicyPDF").json().getAsJsonObject("request").get("proposalNumber").getAsString());
        // The viewer's start is awaited before the stored file and the toast are checked.
        assertTrue(agent.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null));
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(result.getContentResolver()).getInsertStatements();
        // The last insert on the content resolver is the saved policy: into Downloads, with a name
        // ending .pdf.
        ShadowContentResolver.InsertStatement kept = saved.get(saved.size() - 1);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, kept.getUri());
        assertTrue(kept.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".pdf"));
        assertEquals("application/pdf", shadowOf(result).getNextStartedActivity().getType());
        assertEquals("The policy has been saved in Downloads.", SignedIn.toast());
    }
}
