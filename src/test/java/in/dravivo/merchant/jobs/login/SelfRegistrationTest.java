package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.SilverRetailerCongratulationsScreen;
import in.dravivo.merchant.ui.activities.UserRegistrationActivity;

/**
 * A.7: a new retailer registers from the login screen's "New user" with the OTP the server sends
 * by SMS, after a first try the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfRegistrationTest {

    private static final String NEW_MOBILE = "9123456780";
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void smsOtpVerifiesTheNumberAndTheAgentIsCreated() throws Exception {
        Activity login = harness.loginScreen();
        login.findViewById(R.id.textViewNewUser1).performClick();
        Activity form = harness.follow();
        assertTrue(form instanceof UserRegistrationActivity);

        // a short number is refused on the form: no lead is created for it
        ((TextView) form.findViewById(R.id.register_mobile_et)).setText("81234");
        harness.settle(3100);
        form.findViewById(R.id.register_now_btn).performClick();
        harness.settle(0);
        assertNull(harness.backend.last("createLeads"));

        ((TextView) form.findViewById(R.id.register_mobile_et)).setText(NEW_MOBILE);
        harness.settle(3100);
        SignedIn.shown(form.findViewById(R.id.register_now_btn)).performClick();
        harness.settle(0);
        // the first try is refused: the SMS read carries another code
        harness.deliverSms(harness.backend.smsSentTo(NEW_MOBILE).replaceAll("\\d{6}", "000000"));
        harness.settle(0);
        assertEquals(null, harness.backend.agent(NEW_MOBILE));
        // the agent asks again; the new code is read and the number verified
        harness.settle(3100);
        form.findViewById(R.id.register_now_btn).performClick();
        harness.settle(0);
        // the second lead carries this number once, with the agent's coordinates
        JsonArray leads = harness.backend.last("createLeads").json().getAsJsonObject("request").getAsJsonArray("handleList");
        assertEquals(1, leads.size());
        assertTrue(leads.get(0).getAsJsonObject().has("latitude"));
        harness.deliverSms(harness.backend.smsSentTo(NEW_MOBILE));
        harness.settle(2100);

        form.findViewById(R.id.register_name_et).performClick();
        Activity name = harness.followForResult(form);
        ((TextView) name.findViewById(R.id.et_first_name)).setText("Suresh");
        ((TextView) name.findViewById(R.id.et_middle_name)).setText("Babu");
        ((TextView) name.findViewById(R.id.et_last_name)).setText("Naidu");
        SignedIn.shown(name.findViewById(R.id.button)).performClick();
        harness.returnResult(form, name);
        ((TextView) form.findViewById(R.id.register_pin_code_et)).setText("560001");
        harness.settle(0);
        assertEquals("CLUSTER-56", ((TextView) form.findViewById(R.id.pin_code)).getText().toString());
        ((CheckBox) form.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        harness.settle(3100);
        SignedIn.shown(form.findViewById(R.id.register_now_btn)).performClick();
        harness.settle(0);

        assertTrue(harness.follow() instanceof SilverRetailerCongratulationsScreen);
        assertNotNull(harness.backend.agent(NEW_MOBILE));
        assertEquals("Suresh", harness.backend.agent(NEW_MOBILE).firstName);
    }
}
