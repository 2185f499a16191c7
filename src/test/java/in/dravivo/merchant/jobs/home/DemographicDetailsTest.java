/*
 * Removes the stored shop name from the backend agent before sign-in. After sign-in it waits 2100
 * ms and expects the next screen to be the demographic details form. With an age of 7, tapping
 * Next must send no retailerDemographicDetails call; the sent helper counts those among all
 * received calls. After the age becomes 34, a second tap must store the shop name and the labels
 * of the chosen list entries, show a thank-you toast and finish the form.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.DemographicDetailsActivity;

/** A.12: the home asks an agent who rated the app for the shop's details; the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class DemographicDetailsTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // Without a stored shop name the home asks for the details, which is why the form is
        // expected after sign-in.
        harness.backend.agent(AppHarness.MOBILE).attributes.remove("demographic:shop_name");
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void shopDetailsAreKeptByTheServer() throws Exception {
        harness.signInToHome();
        harness.settle(2100);
        Activity form = harness.follow();
        assertTrue(form instanceof DemographicDetailsActivity);

        SignedIn.type(form, R.id.et_first_name, "Ravi");
        SignedIn.type(form, R.id.et_last_name, "Kumar");
        // An age of 7 makes the first submit fail on the device; it is corrected to 34 further
        // down.
        SignedIn.type(form, R.id.et_age, "7");
        SignedIn.type(form, R.id.et_whatsapp_no, "9876543210");
        SignedIn.type(form, R.id.et_shop_name, "Ravi Stores");
        SignedIn.type(form, R.id.et_pincode, "560064");
        // Entries are chosen by position in each field's adapter. Position 0 of the business kind
        // must be stored as Kirana Shops, position 1 of the staff count as 2, and position 2 of
        // et_yob as >5.
        pick(form, R.id.et_kind_of_bussiness, 0);
        pick(form, R.id.et_no_of_staff, 1);
        pick(form, R.id.et_shop_size, 1);
        pick(form, R.id.et_shop_ownership, 1);
        pick(form, R.id.et_yob, 2);
        // The count taken before the rejected tap must match the count after it, showing that no
        // request left while the age was 7.
        long asked = sent();
        form.findViewById(R.id.next_button).performClick();
        harness.settle(0);
        assertEquals(asked, sent());

        SignedIn.type(form, R.id.et_age, "34");
        form.findViewById(R.id.next_button).performClick();
        harness.settle(0);

        Map<String, String> kept = harness.backend.agent(AppHarness.MOBILE).attributes;
        assertEquals("Ravi Stores", kept.get("demographic:shop_name"));
        assertEquals("Kirana Shops", kept.get("demographic:business_type"));
        assertEquals("2", kept.get("demographic:number_of_staff"));
        assertEquals(">5", kept.get("demographic:business_time"));
        assertEquals("Thank you for your response!", SignedIn.toast());
        assertTrue(form.isFinishing());
    }

    private long sent() {
        // Counts every received call whose endpoint is retailerDemographicDetails, so each
        // repeated send adds one.
        return harness.backend.received().stream().filter(c -> c.endpoint.equals("retailerDemographicDetails")).count();
    }

    /** The agent taps the field and chooses the entry at this place in its list. */
    private void pick(Activity form, int id, int position) throws Exception {
        AutoCompleteTextView field = form.findViewById(id);
        // The dropdown is shown first, as a tap would. The entry's text is then set with filtering
        // off, so the new text does not narrow the list.
        field.showDropDown();
        field.setText(field.getAdapter().getItem(position).toString(), false);
        // Settling after each choice lets the form react before the next field is set.
        harness.settle(0);
    }
}
