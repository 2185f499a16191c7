package in.dravivo.merchant.jobs.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.common.entities.RemitterAttribute;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import io.realm.Realm;

/**
 * E.1 Cash-to-account remittance (RBL): a new customer sends 7500 by IMPS. From the Money
 * Transfer tile the agent opens the remittance, types the customer's mobile, registers the
 * customer (confirmed with the OTP the customer received) and the beneficiary, checks the
 * beneficiary's account with the bank paying from the cash-out wallet, types the amount;
 * the confirm screen shows the charges of the two-step batch; the agent pays from the main wallet
 * with the MPIN and each step goes out with the customer's OTP. The main wallet pays amount
 * and charges.
 */
@RunWith(RobolectricTestRunner.class)
public class CashToAccountRemittanceTest {

    public static final String REMITTER = "9123456780";
    static final String ACCOUNT = "50100123456789";
    /** The account of the returning customer's second beneficiary. */
    static final String SECOND = "50100987654321";
    /** The name the bank holds for the account. */
    static final String BANK_NAME = "Nalin Hapal";
    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    /** A new customer registers with a beneficiary and asks to send the amount: the confirm screen. */
    public static Activity confirmScreen(SignedIn agent, String amount) throws Exception {
        return ask(agent, registered(agent), amount);
    }

    /** A new customer registers with a beneficiary: the remittance screen. */
    static Activity registered(SignedIn agent) throws Exception {
        Activity screen = opened(agent);
        register(agent, screen);
        return screen;
    }

    /** The agent goes on from the remitter step with the customer's mobile: the remittance screen. */
    static Activity opened(SignedIn agent) throws Exception {
        Activity remitter = MoneyTransferEntryTest.remitterStep(agent, REMITTER);
        agent.click(remitter, R.id.button);
        return agent.next();
    }

    /** The agent registers the customer and the beneficiary, confirmed with the OTP the customer received. */
    static void register(SignedIn agent, Activity screen) throws Exception {
        SignedIn.typeUnder(screen, "Beneficiary account name", "Suresh Patil");
        SignedIn.typeUnder(screen, "Beneficiary account number", ACCOUNT);
        IfscControl ifsc = screen.findViewById(R.id.bene_ifsc_code);
        if (ifsc.isShown()) ifsc.autoCompleteTextView.setText("HDFC0001234");
        // the agent gives the bank one way, by its IFSC or from the partner's list, and fills every box the screen shows
        assertEquals(!ifsc.isShown(), screen.findViewById(R.id.spinner).isShown());
        if (screen.findViewById(R.id.aadhaarNumberEdittextInputLayout).isShown()) SignedIn.typeUnder(screen, "Aadhaar number", "456789123451");
        if (screen.findViewById(R.id.bene_mobile_number).isShown()) SignedIn.type(screen, R.id.bene_mobile_number, "9123456781");
        agent.click(screen, R.id.tv_register_bene_button);

        // the idle dialog turns no spinner and shows the third gender choice whole; the agent
        // cancels it by mistake, the dialog closes, and the agent taps Register again
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue("a spinner turns on the idle dialog", !details.findViewById(R.id.progress_bar).isShown());
        RadioButtonGroup gender = details.findViewById(R.id.genderRadioButtonGroup);
        if (gender.isShown()) {
            TextView other = gender.getRadioButtonAt(2);
            float whole = other.getCompoundPaddingLeft() + other.getPaint().measureText(other.getText().toString()) + other.getCompoundPaddingRight();
            assertTrue(other.getText() + " is cut", other.getWidth() >= whole && other.getRight() <= gender.getRadioButtonGroup().getWidth());
        }
        agent.click(details.findViewById(R.id.cancel));
        assertTrue("the dialog stays open after Cancel", !details.isShowing());
        agent.click(screen, R.id.tv_register_bene_button);

        // the customer's name, date of birth and gender, then the OTP the customer received
        details = ShadowDialog.getLatestDialog();
        ((TextView) details.findViewById(R.id.nameEdittext)).setText("Meena Kumari");
        Calendar dob = Calendar.getInstance();
        dob.set(1990, Calendar.MARCH, 14);
        ((DatePickerView) details.findViewById(R.id.dob)).setDate(dob.getTime());
        ((RadioButtonGroup) details.findViewById(R.id.genderRadioButtonGroup)).setSelectedItem("Female");
        agent.click(details.findViewById(R.id.submit));
        String shown = confirmed(agent, screen);
        assertTrue(shown, shown.contains("Beneficiary registration successful") || shown.contains("Beneficiary registered"));
    }

    /** The agent types the OTP the customer received, where the app asks for one, and closes the result: what it showed. */
    static String confirmed(SignedIn agent, Activity screen) throws Exception {
        FragmentManager dialogs = ((FragmentActivity) screen).getSupportFragmentManager();
        agent.waitFor(() -> dialogs.findFragmentByTag("remitter_otp") != null || dialogs.findFragmentByTag("bene_otp") != null
                || SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Beneficiary regist"));
        DialogFragment otp = (DialogFragment) dialogs.findFragmentByTag("remitter_otp");
        if (otp == null) otp = (DialogFragment) dialogs.findFragmentByTag("bene_otp");
        // the wallet-to-account remittance asks for no OTP
        if (otp != null) {
            ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(REMITTER));
            agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        }
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        return shown;
    }

    /** The customer asks to send the amount by IMPS: the confirm screen. */
    static Activity ask(SignedIn agent, Activity screen, String amount) throws Exception {
        SignedIn.typeUnder(screen, "Amount", amount);
        ((RadioButtonGroup) screen.findViewById(R.id.txnModeRadioButtonGroup)).setSelectedItem("IMPS");
        agent.click(screen, R.id.button);
        return agent.next();
    }

    /**
     * Each of the two steps goes out with the OTP the customer received for it; the result screen
     * shows the batch's details the app asked for.
     */
    static Activity sendSteps(SignedIn agent, Activity steps) throws Exception {
        // the screen names the customer and the beneficiary's account and IFSC
        String shown = SignedIn.texts(steps);
        assertTrue(shown, shown.contains("From: Meena Kumari") && shown.contains(ACCOUNT + ". HDFC000"));
        for (int step = 0; step < 2; step++) {
            SignedIn.type(steps, R.id.otpInputLayout, agent.harness.backend.otpSentTo(REMITTER));
            agent.click(steps, R.id.btnSubmit);
        }
        Activity result = agent.nextForResult(steps);
        assertTrue(SignedIn.texts(result), SignedIn.texts(result).contains("Transaction successful"));
        return result;
    }

    /** The agent's cash-out wallet holds money too; the agent looks at both balances on the home screen. */
    static void bothWallets(SignedIn agent, String cashout) throws Exception {
        agent.harness.backend.agent(AppHarness.MOBILE).cashoutBalance = new BigDecimal(cashout);
        agent.click(agent.home, R.id.iv_hide_balance);
    }

    /**
     * The agent checks the beneficiary's account with the bank, paying from the wallet chosen on the
     * sheet: the bank's answer shows, and that wallet alone paid the partner's charge of 4.00.
     */
    static void checkWithBank(SignedIn agent, Activity screen, boolean fromCashout) throws Exception {
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal main = account.balance, cashout = account.cashoutBalance, charge = new BigDecimal("4.00");
        agent.click(screen, R.id.penny_check_validation);
        if (fromCashout) payFromCashout(agent); else agent.payFromMainWallet();
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Beneficiary validation request: 4.00"));
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Account validated"));
        // the agent takes the beneficiary's name the bank holds in place of the one typed
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkBox)).setChecked(true);
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        agent.settle();
        assertEquals(BANK_NAME, ((TextView) screen.findViewById(R.id.bene_name)).getText().toString());
        assertEquals(0, (fromCashout ? cashout.subtract(charge) : cashout).compareTo(account.cashoutBalance));
        assertEquals(0, (fromCashout ? main : main.subtract(charge)).compareTo(account.balance));
    }

    /** On the wallet sheet the agent chooses the cash-out wallet and goes on. */
    static void payFromCashout(SignedIn agent) throws Exception {
        agent.click(ShadowDialog.getLatestDialog().findViewById(R.id.cashout_wallet));
        agent.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit_button));
    }

    /** The agent pays from the main wallet with the MPIN: the screen of the steps' OTPs. */
    public static Activity pay(SignedIn agent, Activity confirm) throws Exception {
        return pay(agent, confirm, false);
    }

    static Activity pay(SignedIn agent, Activity confirm, boolean fromCashout) throws Exception {
        agent.click(confirm, R.id.button);
        if (fromCashout) payFromCashout(agent); else agent.payFromMainWallet();
        agent.enterMpin(confirm, AppHarness.MPIN);
        agent.harness.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        return agent.next();
    }

    @Test
    public void customerSendsMoneyInTwoStepsConfirmedByOtp() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = account.balance;
        bothWallets(agent, "1200.00");
        Activity screen = registered(agent);
        checkWithBank(agent, screen, true);
        Activity confirm = ask(agent, screen, "7500");
        String shown = SignedIn.texts(confirm);
        assertTrue(shown, shown.contains("₹ 75.00") && shown.contains("₹ 7,575.00") && shown.contains("split into 2 parts"));
        // the money goes to the name the bank holds
        assertTrue(shown, shown.contains(BANK_NAME));

        Activity steps = pay(agent, confirm);
        // a wrong-length OTP is refused on the screen
        SignedIn.type(steps, R.id.otpInputLayout, "12");
        agent.click(steps, R.id.btnSubmit);
        assertEquals("Enter valid OTP", SignedIn.toast());
        sendSteps(agent, steps);

        JsonObject last = agent.harness.backend.last("moneyTransferBatch").json().getAsJsonObject("request");
        assertEquals("2500.00", last.get("transactionAmount").getAsString());
        // the transfer was paid from the main wallet the agent chose; the cash-out wallet paid the bank check only
        assertEquals(0, before.subtract(new BigDecimal("7575.00")).compareTo(account.balance));
        assertEquals(0, new BigDecimal("1196.00").compareTo(account.cashoutBalance));
    }

    /** A step refused for a wrong OTP is not counted as completed when the agent then cancels. */
    @Test
    public void refusedStepIsNotCountedAsCompleted() throws Exception {
        agent = SignedIn.start();
        Activity steps = pay(agent, confirmScreen(agent, "7500"));
        String otp = agent.harness.backend.otpSentTo(REMITTER);
        SignedIn.type(steps, R.id.otpInputLayout, (otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1));
        agent.click(steps, R.id.btnSubmit);
        agent.click(steps, R.id.btnCancel);
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your 0 transactions have been completed"));
    }

    /**
     * The customer comes back with a second beneficiary: the app registers the customer again with
     * the details the server gives for the customer, the name, date of birth and gender typed at the
     * first registration.
     */
    @Test
    public void returningCustomerKeepsTheDetailsTyped() throws Exception {
        agent = SignedIn.start();
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("ekyc:RBL", "2026-01-01");
        Activity screen = returning(agent);
        second(agent, screen);
        List<JsonObject> sent = new ArrayList<>();
        for (AgentBackend.Received call : agent.harness.backend.received()) {
            if (call.endpoint.equals("registerRemitter")) sent.add(call.json().getAsJsonObject("request").getAsJsonObject("remitterDetails"));
        }
        assertTrue(sent.toString(), sent.size() > 2);
        assertEquals(sent.get(0), sent.get(sent.size() - 1));
    }

    /** The returning customer gives a second beneficiary, and the agent taps Register. */
    static void second(SignedIn agent, Activity screen) throws Exception {
        SignedIn.typeUnder(screen, "Beneficiary account name", "Ramesh Patil");
        SignedIn.typeUnder(screen, "Beneficiary account number", SECOND);
        ((IfscControl) screen.findViewById(R.id.bene_ifsc_code)).autoCompleteTextView.setText("HDFC0001234");
        agent.click(screen, R.id.tv_register_bene_button);
    }

    /**
     * A returning customer with two beneficiaries deletes the first for good through its icon, with
     * the OTP the customer received: the customer's list on the screen and on the server keeps the other.
     */
    @Test
    public void returningCustomerDeletesABeneficiary() throws Exception {
        agent = SignedIn.start();
        Activity screen = returning(agent);
        second(agent, screen);
        confirmed(agent, screen);
        Spinner beneficiaries = screen.findViewById(R.id.bene_spinner);
        assertEquals(3, beneficiaries.getCount());
        SignedIn.pickShown(agent.harness, screen, R.id.bene_spinner, "Suresh Patil - " + ACCOUNT);
        agent.click(screen, R.id.deleteBeneficiary);
        Dialog delete = ShadowDialog.getLatestDialog();
        agent.click(delete.findViewById(R.id.checkBox));
        agent.click(delete.findViewById(R.id.delete));
        DialogFragment otp = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("otp");
        ((TextView) otp.getDialog().findViewById(R.id.otp_edit_text)).setText(agent.harness.backend.otpSentTo(REMITTER));
        agent.click(otp.getDialog().findViewById(R.id.submit_otp));
        assertEquals("Beneficiary deleted", SignedIn.toast());
        assertEquals("DELETE", agent.harness.backend.last("deleteBeneficiary").headers.get("functioncode"));
        // the list is loaded again from the server after the toast
        agent.waitFor(() -> beneficiaries.getCount() == 2);
        assertEquals(2, beneficiaries.getCount());
        SignedIn.pickShown(agent.harness, screen, R.id.bene_spinner, "Ramesh Patil - " + SECOND);
        String kept = kept(agent);
        assertTrue(kept, kept.contains(SECOND) && !kept.contains(ACCOUNT));
    }

    /** The customer's beneficiaries as the server keeps them (getRemitterDetails). */
    static String kept(SignedIn agent) throws Exception {
        return agent.harness.serverCall("getRemitterDetails", "{\"request\":{\"actorDetails\":{\"handleValue\":\""
                + REMITTER + "\"}}}").getAsJsonArray("beneficiaryList").toString();
    }

    /** A new customer registers; then the customer comes back: the agent leaves the screen and opens the remittance again. */
    static Activity returning(SignedIn agent) throws Exception {
        Activity menu = MoneyTransferEntryTest.menu(agent);
        Activity screen = remittance(agent, menu);
        register(agent, screen);
        screen.onBackPressed();
        agent.settle();
        return remittance(agent, menu);
    }

    /** Two customers the server knows come one after the other: what the app keeps of each has an id of its own. */
    @Test
    public void eachCustomersDetailsKeepTheirOwnId() throws Exception {
        agent = SignedIn.start();
        agent.harness.backend.agent(AppHarness.MOBILE).attributes.put("ekyc:RBL", "2026-01-01");
        Activity menu = MoneyTransferEntryTest.menu(agent);
        for (String mobile : new String[]{REMITTER, "9123456782"}) {
            agent.harness.serverCall("registerRemitter", "{\"request\":{\"actorDetails\":{\"handleValue\":\"" + mobile + "\"}}}");
            agent.tapText(menu, "Dravivo Remittance C2a");
            Activity remitter = agent.next();
            MoneyTransferEntryTest.keys(agent, remitter, mobile);
            agent.click(remitter, R.id.button);
            agent.next().onBackPressed();
            agent.settle();
        }
        Set<String> ids = new HashSet<>();
        for (RemitterAttribute detail : Realm.getDefaultInstance().where(RemitterAttribute.class).findAll()) {
            ids.add(detail.getId());
        }
        assertEquals(2, ids.size());
    }

    /** From the money-transfer menu, the remittance screen of the customer's mobile. */
    private static Activity remittance(SignedIn agent, Activity menu) throws Exception {
        agent.tapText(menu, "Dravivo Remittance C2a");
        Activity remitter = agent.next();
        MoneyTransferEntryTest.keys(agent, remitter, REMITTER);
        agent.click(remitter, R.id.button);
        return agent.next();
    }

    /**
     * E.1 by YBL: the new customer passes the bank's eKYC on the remitter step (E.6); the transfer
     * of 7500 goes out in two steps, each with the customer's OTP.
     */
    @Test
    public void yblCustomerSendsMoney() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = RemitterEkycTest.yblAgent(agent);
        sendSteps(agent, pay(agent, ask(agent, RemitterEkycTest.yblRemittance(agent), "7500")));
        assertEquals("YBL_REMITTANCE_C2A", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
        assertEquals(0, new BigDecimal("17425.00").compareTo(account.balance));
    }

    /** E.1 by EZYPAY: the beneficiary's bank is picked from the partner's list in place of an IFSC. */
    @Test
    public void ezypayCustomerSendsMoneyToABankPickedFromTheList() throws Exception {
        agent = SignedIn.start();
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        account.dmtPartner = "EZYPAY";
        Activity screen = opened(agent);
        AutoCompleteTextView banks = screen.findViewById(R.id.spinner);
        banks.showDropDown();
        agent.settle();
        banks.setListSelection(1);
        banks.performCompletion();
        assertEquals("HDFC Bank", banks.getText().toString());
        // without a beneficiary name the registration is refused on the screen
        agent.click(screen, R.id.tv_register_bene_button);
        assertTrue(((TextView) screen.findViewById(R.id.bene_name)).getError() != null);
        // the bank check of a beneficiary not yet registered says so in its title
        SignedIn.typeUnder(screen, "Beneficiary account name", "Suresh Patil");
        SignedIn.typeUnder(screen, "Beneficiary account number", ACCOUNT);
        agent.click(screen, R.id.penny_check_validation);
        agent.payFromMainWallet();
        String shown = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Beneficiary validation (new or inactive beneficiary)"));
        agent.harness.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        register(agent, screen);
        sendSteps(agent, pay(agent, ask(agent, screen, "7500")));
        // the routing value sent is the picked bank's universal IFSC
        assertTrue(agent.harness.backend.last("registerBeneficiary").json().toString().contains("\"HDFC0000001\""));
        assertEquals("EZYPAY_REMITTANCE_C2A", account.transactions.get(account.transactions.size() - 1).get("txnType").getAsString());
    }
}
