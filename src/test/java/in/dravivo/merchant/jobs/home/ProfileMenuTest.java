/*
 * Walks the profile tab of a signed-in agent. It checks the name and number shown, then taps each
 * menu item in turn and checks the activity class it starts, closing each screen before the next
 * tap. It then opens the refer-and-earn dialog and checks that it shows a non-empty code after the
 * backend was asked for one. Finally it closes that dialog and declines the logout confirmation,
 * leaving the home running.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.AboutSectionActivity;
import in.dravivo.merchant.ui.activities.AccountStatementActivity;
import in.dravivo.merchant.ui.activities.ContactSupportDetailsActivity;
import in.dravivo.merchant.ui.activities.HelpSupportActivity;
import in.dravivo.merchant.ui.activities.MyEarningsActivity;
import in.dravivo.merchant.ui.activities.SettingsActivity;
import in.dravivo.merchant.ui.activities.StatusEnquiryProfileScreenActivity;
import in.dravivo.merchant.ui.activities.SupportRequestActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;

/**
 * B.6 Profile menu: the profile tab shows the agent's name and number, and each of its items
 * opens its screen (settings, account statement, earnings, status enquiry, support request, help,
 * contact, BBPS complaints, about) or its dialog (refer and earn with the server's code, logout).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {

    private SignedIn agent;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void eachItemOpensItsScreenOrDialog() throws Exception {
        Activity home = agent.home;
        agent.click(home, R.id.navigation_my_profile);
        // The number is shown as the "+91" prefix followed by the harness's mobile number.
        assertEquals("Ravi", ((TextView) home.findViewById(R.id.profile_holder_name)).getText().toString());
        assertEquals("+91" + AppHarness.MOBILE, ((TextView) home.findViewById(R.id.profile_holder_numnber)).getText().toString());

        // items and screens are parallel arrays: item i must start screens[i], so both must keep
        // the same length and order, and a new menu item needs an entry in both at the same index.
        int[] items = {R.id.profile_setting_text_view, R.id.tv_account_statement, R.id.tv_my_earnings, R.id.status_enq_tv,
                R.id.tv_support_request, R.id.text_help_and_support, R.id.tv_contact_us, R.id.bbps_text_view, R.id.tv_about_section};
        Class<?>[] screens = {SettingsActivity.class, AccountStatementActivity.class, MyEarningsActivity.class,
                StatusEnquiryProfileScreenActivity.class, SupportRequestActivity.class, HelpSupportActivity.class,
                ContactSupportDetailsActivity.class, WebviewActivity.class, AboutSectionActivity.class};
        // Each opened screen is finished and the agent settled before the next item is clicked, so
        // every click is made on the home rather than on a screen opened by the previous item.
        for (int i = 0; i < items.length; i++) {
            agent.click(home, items[i]);
            Activity opened = agent.next();
            assertEquals(screens[i], opened.getClass());
            opened.finish();
            agent.settle();
        }

        // refer and earn shows the code the server gave the agent
        agent.click(home, R.id.qr_code_tv);
        // The dialog is polled for instead of read at once. Checking for the refer_code view keeps
        // an earlier dialog, still reported as the latest, from ending the wait.
        assertTrue(agent.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.refer_code) != null));
        Dialog refer = ShadowDialog.getLatestDialog();
        String code = ((TextView) refer.findViewById(R.id.refer_code)).getText().toString();
        // The code is passed as the failure message, so a failing run shows what the dialog held;
        // the test needs both a non-empty code and a recorded getReferralCode call.
        assertTrue(code, !code.isEmpty() && agent.harness.backend.last("getReferralCode") != null);
        agent.click(refer.findViewById(R.id.dialog_cancel));
        assertFalse(refer.isShowing());

        agent.click(home, R.id.profile_logout_text_view);
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Logout confirmation"));
        // The negative button declines the logout, so the home must not be finishing afterwards.
        agent.harness.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
    }
}
