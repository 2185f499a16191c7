/*
 * Covers BBPS bill payment by category: listing the Water billers, refusing a payer mobile,
 * fetching a consumer's bill and paying it from the wallet. It also covers the billers screen's
 * training-video link. Each test gets a fresh signed-in session from @Before and stops it in
 * @After. fetchWaterBill and payBill are package-level so BillPaymentStatusEnquiryTest can repeat
 * the same payment; fetchWaterBill expects a form whose payer mobile is already typed.
 */
package in.dravivo.merchant.jobs.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.GenericBillDetailsScreenActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

/**
 * F.1 BBPS bill payment by category: the Water billers, the consumer's bill fetched and paid from
 * the wallet; a payer mobile the screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentByCategoryTest {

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
    public void waterBillIsFetchedAndPaid() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        // The balance is read before paying; the final assertion expects it lowered by the bill
        // amount.
        BigDecimal before = account.balance;
        // The backend is given a 640.00 bill for consumer RR12345 under this biller id, so the
        // fetch has something to return.
        agent.harness.backend.setBill("BWSSB0000KAR01", "RR12345", "640.00");
        agent.click(agent.home, R.id.bill_pay_linear_layout);
        Activity landing = agent.next();
        agent.tapText(landing, "Water");
        Activity form = agent.next();
        // Opening the Water tile must ask the backend for billers with categoryCode WATER.
        assertEquals("WATER", agent.harness.backend.last("getBillers").json().getAsJsonObject("request").get("categoryCode").getAsString());
        SignedIn.type(form, R.id.customer_mobile_number_edit_text, "5812345670");
        // Settling lets the field's check run before the error is read.
        agent.settle();
        assertEquals("Please enter 10 digit mobile number",
                String.valueOf(((TextView) form.findViewById(R.id.customer_mobile_number_edit_text)).getError()));
        // For the refused number, no payer saved-details lookup reaches the backend.
        assertNull(agent.harness.backend.last("getPayerSavedDetails"));
        SignedIn.type(form, R.id.customer_mobile_number_edit_text, "9812345670");
        // Settling after a valid number lets any payer lookup finish before the bill form is used.
        agent.settle();
        Activity bill = fetchWaterBill(agent, form);
        assertTrue(String.valueOf(bill), bill instanceof GenericBillDetailsScreenActivity);
        String due = "640.00";
        assertTrue(SignedIn.texts(bill), SignedIn.texts(bill).contains(due));
        payBill(agent, bill);

        // The backend appends each booked payment, so the last entry is this one.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("RR12345", booked.get("consumer").getAsString());
        // assertEquals on BigDecimal also compares scale, so the balance must have the same scale
        // as before minus 640.00.
        assertEquals(before.subtract(new BigDecimal(due)), account.balance);
    }

    /** The billers screen's training-video icon opens the bill payments video the server's master data names. */
    @Test
    public void trainingVideoOpens() throws Exception {
        agent.click(agent.home, R.id.bill_pay_linear_layout);
        Activity landing = agent.next();
        // a browser is on the phone
        SignedIn.installViewer(agent.harness, new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"), "https", null);
        // the first tap looks the link up, the next one opens it
        agent.click(landing, R.id.iv_youtube_icon);
        // The first tap only looks the link up, so a second tap is needed before an activity is
        // started.
        agent.click(landing, R.id.iv_youtube_icon);
        // The started intent is read from the application's shadow rather than from a new
        // activity.
        Intent video = shadowOf(agent.harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The link must come from the server's master data as an ACTION_VIEW intent for this
        // address.
        assertEquals("https://video.example/bill-payments", video.getDataString());
    }

    /** Picks the water board on the bill form, types the payer and RR number: the fetched bill. */
    static Activity fetchWaterBill(SignedIn agent, Activity form) throws Exception {
        agent.click(form, R.id.spinner_card_view);
        // The biller picker is started for a result, so it is taken with nextForResult rather than
        // next.
        Activity billers = agent.nextForResult(form);
        agent.tapText(billers, "Bangalore Water Supply and Sewerage Board");
        // Going back from the picker hands the chosen board to the form.
        agent.back(form, billers);
        SignedIn.type(form, R.id.customer_name_edit_text, "Meena Rao");
        SignedIn.type(form, R.id.name_edit_text, "RR12345");
        // The form's action button sends the fetch, and the next screen is the fetched bill.
        agent.click(((TransactionActivity) form).actionButton);
        Activity bill = agent.next();
        return bill;
    }

    /** Confirms the fetched bill and pays it from the main wallet with the MPIN. */
    static void payBill(SignedIn agent, Activity bill) throws Exception {
        // The bill screen's action button opens a confirmation dialog, read below as the latest
        // dialog.
        agent.click(((TransactionActivityWithoutNestedScrollView) bill).actionButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        agent.click(confirm.findViewById(R.id.submit_text));
        // The wallet choice must be answered before the MPIN prompt, and the MPIN before the
        // result screen.
        agent.payFromMainWallet();
        agent.enterMpin(bill, AppHarness.MPIN);
        agent.nextForResult(bill);
    }
}
