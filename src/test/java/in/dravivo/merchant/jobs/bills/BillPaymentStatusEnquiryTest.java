/*
 * Checks that a paid water bill can be found from the bill landing screen's status enquiry. It is
 * searched by the payer's mobile, opened to its receipt, and, once marked failed and refundable,
 * offers a refund that shows no charges. A third test stubs an expired-session reply and expects
 * the app to return to login. payWaterBill reuses the payment steps of BillPaymentByCategoryTest
 * and drains the screens it leaves open, so each test continues from home.
 */
package in.dravivo.merchant.jobs.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

/**
 * F.3 Bill-payment status enquiry: a water bill paid, then found from the bill landing screen's
 * status icon by the payer's mobile, its row opened to the paid receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentStatusEnquiryTest {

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
    public void aPaidBillIsFoundByThePayerMobile() throws Exception {
        // Each test pays its own bill first, because the enquiry searches the backend's booked
        // transactions.
        JsonObject booked = payWaterBill();
        agent.click(agent.home, R.id.bill_pay_linear_layout);
        agent.click(agent.next(), R.id.iv_status_enq);
        Activity enquiry = agent.next();
        // The main looper is advanced 500 ms so delayed tasks on the enquiry screen run before
        // settle.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        agent.settle();
        // The enquiry type must default to BILL_PAYMENTS when the screen is opened from the bill
        // landing screen.
        assertEquals("BILL_PAYMENTS", ((SpinnerLayout) enquiry.findViewById(R.id.status_enq_spinner)).getSelectionItemValueCode());
        agent.pickRow(((SpinnerLayout) enquiry.findViewById(R.id.search_criteria_spinner)).getSpinner(), "Mobile number");
        // Five digits are refused, and no statusEnquiry call reaches the backend.
        SignedIn.type(enquiry, R.id.et_MobileNo, "98123");
        agent.click(((TransactionActivity) enquiry).actionButton);
        assertNull(agent.harness.backend.last("statusEnquiry"));
        SignedIn.type(enquiry, R.id.et_MobileNo, "9812345670");
        agent.click(((TransactionActivity) enquiry).actionButton);
        // The payer mobile is sent as payerHandleValue.
        assertEquals("9812345670", agent.harness.backend.last("statusEnquiry").json().getAsJsonObject("request")
                .get("payerHandleValue").getAsString());
        Activity list = agent.next();
        String found = SignedIn.texts(list);
        // The row must show the biller's name, SUCCESS and the 640.00 paid.
        assertTrue(found, found.contains("Bangalore Water Supply and Sewerage Board") && found.contains("SUCCESS") && found.contains("640.00"));
        // The row is found by the booked payment's reference, and tapping it opens the receipt.
        agent.tapText(list, booked.get("reference").getAsString());
        String receipt = SignedIn.texts(agent.next());
        assertTrue(receipt, receipt.contains("RR12345") && receipt.contains(booked.get("reference").getAsString()));
    }

    /** F.3 A paid bill that the biller failed afterwards offers its refund: its print data lists no charges. */
    @Test
    public void aFailedBillWithNoChargesLineOffersItsRefund() throws Exception {
        JsonObject booked = payWaterBill();
        // The stored transaction is edited in place; the enquiry below is expected to show it as a
        // failed, refundable payment.
        booked.addProperty("status", "FAIL");
        booked.addProperty("refundable", true);
        agent.click(agent.home, R.id.bill_pay_linear_layout);
        agent.click(agent.next(), R.id.iv_status_enq);
        Activity enquiry = agent.next();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        agent.settle();
        agent.pickRow(((SpinnerLayout) enquiry.findViewById(R.id.search_criteria_spinner)).getSpinner(), "Mobile number");
        SignedIn.type(enquiry, R.id.et_MobileNo, "9812345670");
        agent.click(((TransactionActivity) enquiry).actionButton);
        agent.tapText(agent.next(), booked.get("reference").getAsString());
        Activity failed = agent.next();
        // On the failed payment's screen, the action button opens the refund confirmation.
        agent.click(((TransactionActivity) failed).actionButton);
        Dialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // With no charges line in the print data, charges show as 0.00 and the total as 640.0,
        // formatted exactly as asserted.
        assertEquals("\u20b90.00", ((TextView) confirm.findViewById(R.id.textViewCharges)).getText().toString());
        assertEquals("\u20b9640.0", ((TextView) confirm.findViewById(R.id.textViewTotalAmount)).getText().toString());
    }

    @Test
    public void anExpiredSessionOnAReferenceLookupSignsOut() throws Exception {
        // Every billPay/statusEnquiry call is answered with code 200099 and status FAIL.
        agent.harness.backend.on("billPay/statusEnquiry", (call, account) -> JsonParser.parseString(
                "{\"responseStatus\":{\"code\":200099,\"message\":\"Session expired\",\"status\":\"FAIL\"}}").getAsJsonObject());
        // The screen is opened through its item-code link, so no payment is needed first.
        Activity enquiry = agent.openLink("BILLPAY_STATUS_INQUIRY");
        SignedIn.type(enquiry, R.id.et_TransactionId, "BP1234567");
        agent.click(((TransactionActivity) enquiry).actionButton);
        assertEquals("Session expired", SignedIn.toast());
        Activity login = agent.next();
        // After the toast, the next screen must be the login screen.
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    /** Pays a 640.00 water bill for the payer 9812345670 and comes back home: the booked payment. */
    private JsonObject payWaterBill() throws Exception {
        // The backend account is looked up so that the booked payment can be read from its
        // transactions.
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        agent.harness.backend.setBill("BWSSB0000KAR01", "RR12345", "640.00");
        agent.click(agent.home, R.id.bill_pay_linear_layout);
        agent.tapText(agent.next(), "Water");
        Activity form = agent.next();
        SignedIn.type(form, R.id.customer_mobile_number_edit_text, "9812345670");
        agent.settle();
        Activity bill = BillPaymentByCategoryTest.fetchWaterBill(agent, form);
        BillPaymentByCategoryTest.payBill(agent, bill);

        // The booked payment is read before the screens are drained.
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        // Settles each started screen until next() returns null, so a later agent.next() returns
        // only a screen the test itself opens.
        while (agent.next() != null) {
            agent.settle();
        }
        return booked;
    }
}
