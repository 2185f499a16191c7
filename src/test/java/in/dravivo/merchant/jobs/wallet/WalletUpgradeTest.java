/*
 * Checks upgrading a customer's wallet to full KYC. Setup signs in, opens the wallet menu, creates
 * a wallet with CreateWalletTest's helper and backs out to that menu, which fill then uses. fill
 * finds the wallet by the customer's mobile number, attaches the photo and identity document,
 * marks both addresses as the same as the identity document's and fills the nominee tab before
 * Submit. The first test then enters the customer's OTP and the agent's MPIN and checks the
 * request and booking; the second checks that an empty nominee ends with no upgradeWallet call.
 */
package in.dravivo.merchant.jobs.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.widget.CheckBox;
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

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.WalletUpgradeDetailsActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/** I.3 Customer wallet upgrade to full KYC: the customer's details, documents and nominee, the customer's OTP and the agent's MPIN. */
@RunWith(RobolectricTestRunner.class)
public class WalletUpgradeTest {

    private SignedIn agent;
    private Activity menu;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
        menu = CreateWalletTest.menu(agent);
        Activity created = CreateWalletTest.create(agent, menu, "500");
        // Returns from the creation result to the create screen, whose back press then leaves the
        // menu in front.
        agent.back(created, agent.nextForResult(created));
        created.onBackPressed();
    }

    @After
    public void stop() {
        agent.stop();
    }

    /** Finds the customer's wallet and fills the three tabs (the nominee's name when given). */
    private Activity fill(String nominee) throws Exception {
        agent.tapText(menu, "Rbl Upgrade Wallet");
        Activity search = agent.next();
        SignedIn.type(search, R.id.MobileNumber, CreateWalletTest.CUSTOMER);
        agent.click(((TransactionActivity) search).actionButton);
        Activity details = agent.nextForResult(search);
        assertTrue(String.valueOf(details), details instanceof WalletUpgradeDetailsActivity);
        // the wallet's details come filled in
        assertTrue(SignedIn.texts(details).contains("Meena Kumari"));
        agent.photograph(details, R.id.wallet_upgrade_photo, "customer photo");
        ViewPager pager = details.findViewById(R.id.pager);
        // The form is a three-tab pager; settle lets each tab change finish before its views are
        // used.
        pager.setCurrentItem(1);
        agent.settle();
        agent.photograph(details, R.id.add_document_poi, "aadhaar card");
        ((CheckBox) details.findViewById(R.id.checkboxAddressSameAsPOI)).setChecked(true);
        ((CheckBox) details.findViewById(R.id.checkboxComAddressSameAsPermAddress)).setChecked(true);
        pager.setCurrentItem(2);
        agent.settle();
        SignedIn.type(details, R.id.et_nomineeName, nominee);
        SignedIn.type(details, R.id.et_annual_income, "120000");
        agent.tapText(details, "Submit");
        return details;
    }

    @Test
    public void theWalletIsUpgradedToFullKyc() throws Exception {
        Activity details = fill("Ramesh Kumar");
        // The OTP dialog is the fragment tagged upgrade_otp; the code typed is the one the backend
        // sent to the customer's number.
        DialogFragment otp = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("upgrade_otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(CreateWalletTest.CUSTOMER));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        agent.enterMpin(details, AppHarness.MPIN);
        Activity result = agent.nextForResult(details);

        assertTrue(SignedIn.texts(result).contains("Wallet upgraded to full KYC"));
        JsonObject sent = agent.harness.backend.last("upgradeWallet").json().getAsJsonObject("request");
        // The scan decodes back to the label given when the document was photographed in fill.
        assertEquals("aadhaar card", new String(Base64.decode(sent.getAsJsonObject("documentDetails").getAsJsonObject("poiDetails")
                .getAsJsonArray("scan").get(0).getAsString(), Base64.DEFAULT)));
        assertEquals("Ramesh Kumar", sent.getAsJsonArray("nomineeDetails").get(0).getAsJsonObject().get("name").getAsString());
        // The last transaction booked for the agent must be the upgrade.
        assertEquals("RBL_UPGRADE_WALLET", agent.harness.backend.agent(AppHarness.MOBILE).transactions
                .get(agent.harness.backend.agent(AppHarness.MOBILE).transactions.size() - 1).get("txnType").getAsString());
    }

    @Test
    public void withoutANomineeNoOtpIsSent() throws Exception {
        fill("");
        // Counts every received upgradeWallet call; zero means Submit with an empty nominee sent
        // nothing.
        assertEquals(0, agent.harness.backend.received().stream().filter(c -> c.endpoint.equals("upgradeWallet")).count());
    }
}
