/*
 * Finds an earlier collection through the CMS landing screen's status icon and opens its details.
 * The collectAndFind helper collects dues with the shared collection helper, then drains leftover
 * screens. It then checks that the enquiry opens preset to cash services, searches by mobile, and
 * taps the matching row. One test expects a successful status. The other registers the mobile as
 * failing before collecting, then follows the refund offer: confirm dialog, customer OTP, result
 * screen. It then checks that the wallet balance is back to its starting value.
 */
package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * H.17 CMS status enquiry: an Airtel collection found from the CMS landing screen's status icon by
 * the depositor's mobile, its row opened to the transaction's details.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsStatusEnquiryTest {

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
    public void aCollectionIsFoundByTheDepositorMobile() throws Exception {
        String detail = SignedIn.texts(collectAndFind("9811100022"));
        assertTrue(detail, detail.contains("Transaction successful"));
    }

    /** H.17 A collection the partner failed is offered for refund from the enquiry; the customer's OTP refunds it to the wallet. */
    @Test
    public void aFailedCollectionIsRefundedFromTheEnquiry() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The mobile is added to the backend's failingAccounts before collecting, which sets up
        // the refund offer expected below.
        agent.harness.backend.failingAccounts.add("9811100044");
        BigDecimal before = account.balance;
        Activity details = collectAndFind("9811100044");
        assertTrue(SignedIn.texts(details), SignedIn.texts(details).contains("INITIATE REFUND"));
        // The details screen's action button now starts the refund.
        agent.click(((TransactionActivity) details).actionButton);
        // The refund confirmation is a DialogFragment; its proceed button is clicked through the
        // first fragment of the activity's fragment manager.
        agent.click(((DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.btn_proceed));
        // The OTP dialog is the newest dialog shown, and the backend supplies the code it sent to
        // this mobile.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo("9811100044"));
        agent.click(otp.findViewById(R.id.submit_otp));
        String shown = SignedIn.texts(agent.nextForResult(details));
        assertTrue(shown, shown.contains("Amount refunded to your wallet"));
        // compareTo is used because BigDecimal equals also compares scale. For example, 1000.00
        // and 1000.0 are not equal by equals but compare as 0.
        assertEquals(0, before.compareTo(account.balance));
    }

    /** Collects the customer's dues, finds the collection by the mobile from the CMS status icon and opens its details. */
    private Activity collectAndFind(String mobile) throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        String total = AirtelCollectionTest.collect(agent, mobile)[0];
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        // Takes each pending screen from next() until it returns null, so the screens read below
        // belong to the enquiry.
        while (agent.next() != null) {
            agent.settle();
        }
        agent.click(agent.home, R.id.cash_service_linear_layout);
        agent.click(agent.next(), R.id.iv_status_enq);
        Activity enquiry = agent.next();
        // Advances the main looper by 500 ms so that tasks posted with a delay run before the
        // spinners are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        agent.settle();
        // The enquiry must open with its category spinner already set to CASH_SERVICES.
        assertEquals("CASH_SERVICES", ((SpinnerLayout) enquiry.findViewById(R.id.status_enq_spinner)).getSelectionItemValueCode());
        agent.pickRow(((SpinnerLayout) enquiry.findViewById(R.id.search_criteria_spinner)).getSpinner(), "Mobile number");
        SignedIn.type(enquiry, R.id.et_MobileNo, mobile);
        agent.click(((TransactionActivity) enquiry).actionButton);
        // The mobile typed must be the search value sent to cmsTransactionEnquiry.
        assertEquals(mobile, agent.harness.backend.last("cmsTransactionEnquiry").json().getAsJsonObject("request")
                .getAsJsonObject("searchParams").get("value").getAsString());
        Activity list = agent.next();
        String reference = booked.get("reference").getAsString();
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).contains("Airtel Payments Bank  \u20b9" + total));
        // Tapping the row with the booked reference opens that transaction's details.
        agent.tapText(list, "Reference: " + reference);
        Activity details = agent.next();
        assertTrue(SignedIn.texts(details), SignedIn.texts(details).contains("Reference number: " + reference));
        return details;
    }
}
