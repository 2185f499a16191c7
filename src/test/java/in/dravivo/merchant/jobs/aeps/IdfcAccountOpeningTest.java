package in.dravivo.merchant.jobs.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.uicontrollibrary.components.CompoundCheckBox;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * C.IDFC.8 IDFC customer account creation: the item-code link of the app (its only way in) opens
 * the wizard; the agent picks the products from the IDFC lists the app downloaded, types the
 * customer's Aadhaar number and scans the finger (eKYC), completes the Aadhaar, additional, FATCA,
 * nominee and insurance steps with the signature photo, and the customer confirms by fingerprint;
 * the server opens the account from what was entered and the result screen shows its number.
 */
@RunWith(RobolectricTestRunner.class)
public class IdfcAccountOpeningTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void accountIsOpenedFromTheEnteredDetails() throws Exception {
        Activity screen = toInsuranceStep();
        AppHarness harness = session.harness;
        session.click(((RadioButtonGroup) screen.findViewById(R.id.insurence_choice)).getRadioButtonAt(0));
        ((RadioButtonGroup) screen.findViewById(R.id.disabilityDetail)).getRadioButtonAt(1).performClick();
        CompoundCheckBox schemes = screen.findViewById(R.id.insurence_scheme_choice);
        session.click(schemes.getCheckBoxAt(0));
        session.click(((RadioButtonGroup) screen.findViewById(R.id.pmjjby_insurence_nominnee_details_choice)).getRadioButtonAt(0));
        // the PMSBY box has the id 1, which is no resource, so it is tapped as is
        schemes.getCheckBoxAt(1).performClick();
        session.click(((RadioButtonGroup) screen.findViewById(R.id.pmbsy_insurence_nominnee_details_choice_pmsbyLayout)).getRadioButtonAt(0));
        session.photograph(screen, R.id.photoSignature, "signature");
        session.click(screen, R.id.button);

        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        Activity result = session.submit(screen, screen.findViewById(R.id.button));

        JsonObject opened = harness.backend.last("instantAccountOpening").json().getAsJsonObject("request");
        assertEquals("IDFC", opened.get("partnerId").getAsString());
        assertEquals("9123456780", opened.getAsJsonObject("aadhaarDetails").get("mobileNumber").getAsString());
        assertEquals("Mrs", opened.getAsJsonObject("aadhaarDetails").get("salutations").getAsString());
        JsonObject additional = opened.getAsJsonObject("additionalDetails");
        assertEquals("ABCPK1234M", additional.get("pan").getAsString());
        assertEquals("S", additional.get("relativeIndicator").getAsString());
        assertEquals("M", additional.get("maritalStatus").getAsString());
        assertEquals("SAL", additional.get("occupationType").getAsString());
        assertEquals("SALARY", additional.get("sourceOfFunds").getAsString());
        assertEquals("Mysuru", opened.getAsJsonObject("fatcaDetails").get("placeOfBirth").getAsString());
        // the agent declined a nominee for the account: none is filled in from the blank form
        assertFalse(opened.toString(), opened.has("nomineeDetails") && opened.getAsJsonObject("nomineeDetails").has("name"));
        assertEquals("Y", opened.getAsJsonObject("productDetails").get("chequeBookRequired").getAsString());
        JsonObject insurance = opened.getAsJsonObject("insurenceDetails");
        assertEquals("Y", insurance.get("pmjjbyFlag").getAsString());
        // both schemes chosen: each keeps its own declaration, and the disability answer goes with PMSBY
        assertEquals("Y", insurance.get("pmsbyFlag").getAsString());
        assertFalse(insurance.toString(), insurance.getAsJsonObject("pmjjbyDeclarationDetails").has("disability"));
        assertEquals(insurance.toString(), "NO", insurance.getAsJsonObject("pmsbyDeclarationDetails").get("disability").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Account opened: 5010"));
    }

    /** PMSBY chosen but the disability question left open: the step asks for the answer. */
    @Test
    public void pmsbyAsksWhetherTheCustomerHasADisability() throws Exception {
        Activity screen = toInsuranceStep();
        session.click(((RadioButtonGroup) screen.findViewById(R.id.insurence_choice)).getRadioButtonAt(0));
        ((CompoundCheckBox) screen.findViewById(R.id.insurence_scheme_choice)).getCheckBoxAt(1).performClick();
        session.click(((RadioButtonGroup) screen.findViewById(R.id.pmbsy_insurence_nominnee_details_choice_pmsbyLayout)).getRadioButtonAt(0));
        session.photograph(screen, R.id.photoSignature, "signature");
        session.click(screen, R.id.button);
        assertEquals("Please say whether the customer has a disability", SignedIn.toast());
    }

    /** Signs in, opens the wizard and fills every step before the insurance one. */
    private Activity toInsuranceStep() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        Activity screen = IdfcBalanceEnquiryTest.idfcScreen(session, "IDFC_NEW_ACCOUNT");
        // the product step: the lists show the IDFC master data
        session.click(((CompoundCheckBox) screen.findViewById(R.id.services_required)).getCheckBoxAt(0));
        session.click(((CompoundCheckBox) screen.findViewById(R.id.mode_of_operation)).getCheckBoxAt(0));
        session.click(((CompoundCheckBox) screen.findViewById(R.id.share_myaadhar_data)).getCheckBoxAt(0));
        pick(screen, R.id.type_of_savings_ac, 1, "Regular savings");
        // a short Aadhaar number is refused before anything is sent
        SignedIn.type(screen, R.id.customer_aadhaar_number, "98765");
        session.scanFinger(screen, R.id.customer_aadhaar_auth);
        session.click(screen, R.id.button);
        assertTrue(((TextView) screen.findViewById(R.id.customer_aadhaar_number)).getError() != null);
        assertNull(harness.backend.last("aepsKyc"));
        SignedIn.type(screen, R.id.customer_aadhaar_number, "987654321012");
        session.click(screen, R.id.button);
        assertEquals("REGULAR", harness.backend.last("aepsKyc").json().getAsJsonObject("request").get("accountType").getAsString());

        // the Aadhaar step shows the eKYC answer
        assertTrue(SignedIn.texts(screen).contains("House 1, Main Road"));
        session.click(((RadioButtonGroup) screen.findViewById(R.id.is_same_as_doc_choice)).getRadioButtonAt(0));
        SignedIn.type(screen, R.id.aadhaar_mobile_number, "9123456780");
        SignedIn.type(screen, R.id.aadhaar_email, "meena@example.in");
        pick(screen, R.id.salution, 1, "Mrs");
        session.click(screen, R.id.button);

        SignedIn.type(screen, R.id.father_spouse_name, "Ravi Kumar");
        SignedIn.type(screen, R.id.mother_name, "Lakshmi");
        SignedIn.type(screen, R.id.lpg_customer_id, "LPG7788");
        SignedIn.type(screen, R.id.mgnes_jobs_card_number, "KA-01-002-003");
        SignedIn.type(screen, R.id.pan_number, "ABCPK1234M");
        pick(screen, R.id.relative_indicator, 1, "Spouse");
        pick(screen, R.id.marital_status, 1, "Married");
        pick(screen, R.id.occupation, 2, "Salaried");
        pick(screen, R.id.source_of_funds, 3, "Salary");
        session.click(screen, R.id.button);

        SignedIn.type(screen, R.id.fatca_place_of_birth, "Mysuru");
        SignedIn.type(screen, R.id.fatca_country_of_birth, "India");
        SignedIn.type(screen, R.id.fatca_country_of_tax_residence, "India");
        session.click(screen, R.id.button);

        // no nominee for the account ("no" has the id 1, which is no resource, so it is tapped as is)
        ((RadioButtonGroup) screen.findViewById(R.id.nominnee_details_choice)).getRadioButtonAt(1).performClick();
        session.click(screen, R.id.button);
        return screen;
    }

    /** Chooses the row of the list that shows this text. */
    private static void pick(Activity screen, int id, int row, String text) {
        SpinnerLayout list = screen.findViewById(id);
        assertEquals(text, list.getSpinner().getItemAtPosition(row));
        list.getSpinner().setSelection(row);
    }
}
