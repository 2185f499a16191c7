package in.dravivo.merchant.jobs.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RadioGroup;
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
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

/**
 * H.1 Airtel collection from the CMS landing list: the customer's dues by mobile number, the total
 * chosen, customer OTP, wallet and MPIN.
 */
@RunWith(RobolectricTestRunner.class)
public class AirtelCollectionTest {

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
    public void customerDuesAreCollected() throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        String[] collected = collect(agent, "9811100011");
        String total = collected[0];
        // the result lists the amount chosen, not the option's place in the list
        assertTrue(collected[1], collected[1].contains("Amount to collect\n" + total.replace(".00", "") + "\n"));
        assertEquals("9811100011", agent.harness.backend.last("getCollectionAmount").json()
                .getAsJsonObject("request").getAsJsonArray("postKeys").get(0).getAsJsonObject().get("value").getAsString());

        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals("CMS_AIRTEL", booked.get("txnType").getAsString());
        assertEquals(before.subtract(new BigDecimal(total)), account.balance);
    }

    /** With the phone offline, the customer's OTP is not asked for: the agent is told so and nothing reaches the server. */
    @Test
    public void nothingIsSentWhileThePhoneIsOffline() throws Exception {
        Activity details = details(agent, "9811100022");
        RadioGroup amounts = ((RadioButtonGroup) details.findViewById(R.id.radio_group)).getRadioButtonGroup();
        agent.click(amounts.getChildAt(0));
        ConnectivityManager network = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        agent.click(((TransactionActivity) details).actionButton);
        agent.settle();
        assertEquals("No internet connectivity", SignedIn.toast());
        assertNull(agent.harness.backend.last("generateCMSOtp"));
    }

    /** Collects the Airtel customer's total dues by mobile from the CMS landing list: the total and the result shown. */
    static String[] collect(SignedIn agent, String mobile) throws Exception {
        Activity details = details(agent, mobile);
        String shown = SignedIn.texts(details);
        String total = shown.substring(shown.indexOf("Total due \u20b9") + 11, shown.indexOf('\n', shown.indexOf("Total due")));
        RadioGroup amounts = ((RadioButtonGroup) details.findViewById(R.id.radio_group)).getRadioButtonGroup();
        assertEquals("Total due \u20b9" + total, ((TextView) amounts.getChildAt(0)).getText().toString());
        agent.click(amounts.getChildAt(0));
        agent.click(((TransactionActivity) details).actionButton);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(mobile));
        agent.click(otp.findViewById(R.id.submit_otp));
        agent.payFromMainWallet();
        agent.enterMpin(details, AppHarness.MPIN);
        return new String[]{total, SignedIn.texts(agent.nextForResult(details))};
    }

    /** Finds the Airtel customer by mobile from the CMS landing list: the screen of the customer's dues. */
    static Activity details(SignedIn agent, String mobile) throws Exception {
        agent.click(agent.home, R.id.cash_service_linear_layout);
        Activity landing = agent.next();
        agent.tapText(landing, "Airtel Payments Bank");
        Activity info = agent.next();
        SignedIn.type(info, R.id.et_mobile_number, mobile);
        agent.click(((TransactionActivity) info).actionButton);
        Activity params = agent.next();
        SignedIn.type(params, R.id.et_value, mobile);
        agent.click(((TransactionActivity) params).actionButton);
        return agent.next();
    }
}
