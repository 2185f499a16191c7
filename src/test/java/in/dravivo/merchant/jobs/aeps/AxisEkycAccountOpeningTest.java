/*
 * Exercises Axis eKYC account opening, which is reached only through a deep link routed to the
 * transaction list. The Aadhaar and fingerprint lead to a details screen that is submitted section
 * by section: eKYC address, nominee, then other details. After that come an OTP dialog, a confirm
 * screen with a second fingerprint, and the result screen. The test checks that submission is held
 * back until the nominee's state and district are picked and that a short OTP is refused. It also
 * checks that the request carries codes for the list picks. The choose and answer helpers settle
 * the session after each pick so dependent lists can load.
 */
package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * C.AX.6 Axis eKYC account opening: the item-code link of the app (its only way in) opens the
 * opening; the customer's Aadhaar and fingerprint bring the eKYC details; the agent fills the
 * nominee (relation, state and district from the downloaded lists) and the other details
 * (occupation from the list), the customer's OTP and a second fingerprint; the bank opens the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AxisEkycAccountOpeningTest {

    /**
     * This mobile is both typed on the details screen and used to look up the OTP the backend
     * sent, so the two must stay the same.
     */
    private static final String CUSTOMER = "9876501234";
    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void accountIsOpenedWithTheNomineeAndOccupation() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        // setClass makes the link intent explicit to NewTransactionListActivity, and the link path
        // names the item code to open.
        harness.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dravivo://in.dravivo.merchant/BANKING_EKYC_ACCOUNT"))
                .setClass(harness.app, NewTransactionListActivity.class));
        session.settle();
        // settle lets the list activity handle the link before next() takes the screen it started.
        Activity opening = session.next();
        SignedIn.type(opening, R.id.Aadhaar, "387654321095");
        session.scanFinger(opening, R.id.customer_aadhaar_auth);
        session.click(opening, R.id.button);
        // The details screen is taken as one started for a result from the opening screen.
        Activity details = session.nextForResult(opening);
        // the customer's address from the eKYC, with its district and state
        assertEquals("House 1, Main Road\nBengaluru\nBengaluru Urban\nKarnataka\n560001",
                ((TextView) details.findViewById(R.id.textViewAddress)).getText().toString());
        // The same details activity serves every section, so each Submit here moves to the next
        // section rather than to a new screen.
        session.tapText(details, "Submit");

        SignedIn.type(details, R.id.EditextMothersMaidenName, "Lakshmi");
        SignedIn.type(details, R.id.EditextNomineeName, "Ravi Kumar");
        Calendar dob = Calendar.getInstance();
        // Calendar months are zero-based, hence the MARCH constant; the time of day left from
        // getInstance does not matter for a date picker.
        dob.set(1988, Calendar.MARCH, 14);
        ((DatePickerView) details.findViewById(R.id.Nomineedob)).setDate(dob.getTime());
        choose(details, R.id.sp_nominee_relation_ship, "Father");
        SignedIn.type(details, R.id.address_line_1, "House 1, Main Road");
        SignedIn.type(details, R.id.pin_code, "560064");
        session.tapText(details, "Submit");

        SignedIn.type(details, R.id.mobileNumber, CUSTOMER);
        answer(details, R.id.has_panCard_no, "yes");
        SignedIn.type(details, R.id.pan_number, "ABCPK1234M");
        answer(details, R.id.isTaxOutsideIndia, "no");
        choose(details, R.id.sp_occupation, "Self employed");
        // without the nominee's state and district the opening does not go on
        session.tapText(details, "Submit");
        // No aepsKycNewAccount call means the missing state and district stopped the submit on the
        // screen.
        assertNull(harness.backend.last("aepsKycNewAccount"));

        AutoCompleteTextView state = details.findViewById(R.id.edit_state_entity);
        // At least 8 states must have arrived in the downloaded list before one can be picked.
        assertTrue(state.getAdapter().getCount() >= 8);
        SignedIn.pick(state, "Karnataka");
        // Settling after the state pick lets the district list for Karnataka load; exactly 2
        // districts are expected next.
        session.settle();
        AutoCompleteTextView district = details.findViewById(R.id.edit_district_entity);
        assertEquals(2, district.getAdapter().getCount());
        SignedIn.pick(district, "Mysuru");
        session.settle();
        session.tapText(details, "Submit");
        // The OTP dialog is a support DialogFragment added under the tag "otp", so it is reached
        // through the FragmentActivity's manager.
        FragmentManager dialogs = ((FragmentActivity) details).getSupportFragmentManager();
        // The dialog may not be added at once after Submit, so the test waits for it instead of
        // looking it up immediately.
        assertTrue(session.waitFor(() -> dialogs.findFragmentByTag("otp") != null));
        DialogFragment otp = (DialogFragment) dialogs.findFragmentByTag("otp");
        // a short OTP is refused and the dialog stays open for the right one
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText("123");
        session.click(otp.getDialog().findViewById(R.id.submit_otp));
        // The dialog must still be present and showing after "123" for the right code to be typed
        // into it.
        assertTrue(otp.getDialog() != null && otp.getDialog().isShowing());
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(harness.backend.otpSentTo(CUSTOMER));
        session.click(otp.getDialog().findViewById(R.id.submit_otp));

        Activity confirm = session.nextForResult(details);
        session.scanFinger(confirm, R.id.customer_aadhaar_auth);
        Activity result = session.submit(confirm, confirm.findViewById(R.id.button));

        JsonObject sent = harness.backend.last("aepsKycNewAccount").json().getAsJsonObject("request");
        // The request carries upper-case codes, such as FATHER for the "Father" row and
        // SELF_EMPLOYED for "Self employed", while state and district go as the picked names.
        assertEquals("FATHER", sent.get("nomineeRelation").getAsString());
        assertEquals("SELF_EMPLOYED", sent.get("occupation").getAsString());
        assertEquals("Karnataka", sent.get("nomineeStateCode").getAsString());
        assertEquals("Mysuru", sent.get("nomineeDistrictCode").getAsString());
        // the bank keeps the account under the customer's Aadhaar the agent typed
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        // The newest entry in the agent's transaction list holds the Aadhaar typed on the opening
        // screen, not CUSTOMER's mobile.
        assertEquals("387654321095", agent.transactions.get(agent.transactions.size() - 1).get("customer").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Account opened"));
    }

    /** Picks the list row that shows this text. */
    private void choose(Activity screen, int id, String text) throws Exception {
        // This is a substring match where the first matching row wins. After the pick the session
        // is settled so lists that depend on it can load.
        Spinner spinner = ((SpinnerLayout) screen.findViewById(id)).getSpinner();
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                spinner.setSelection(i);
                session.settle();
                return;
            }
        }
        // A missing row fails the test here, unlike pickBank, which silently selects nothing.
        throw new AssertionError("no " + text + " in the list");
    }

    /** Taps the radio button of this answer. */
    private void answer(Activity screen, int id, String text) throws Exception {
        ViewGroup group = ((RadioButtonGroup) screen.findViewById(id)).getRadioButtonGroup();
        for (int i = 0; i < group.getChildCount(); i++) {
            View button = group.getChildAt(i);
            // contentEquals compares the whole text case-sensitively, so "yes" would not match a
            // button labelled "Yes"; children that are not TextViews are skipped.
            if (button instanceof TextView && text.contentEquals(((TextView) button).getText())) {
                button.performClick();
                session.settle();
                return;
            }
        }
        throw new AssertionError("no answer " + text);
    }
}
