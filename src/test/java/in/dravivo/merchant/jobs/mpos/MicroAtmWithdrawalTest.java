package in.dravivo.merchant.jobs.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.text.Layout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pnsol.sdk.payment.PaymentInitialization;
import com.pnsol.sdk.vo.response.ICCTransactionResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.MposWithdrawalActivity;

/**
 * D.1 Micro-ATM cash withdrawal (Equitas, PNSol card reader): the agent opens the job from the
 * menu, the card SDK account is activated, the agent fills the customer and amount, picks the
 * paired reader; the server opens the transaction, the reader reads the customer's card, and the
 * reader's answer goes to the server's status enquiry, which credits the agent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroAtmWithdrawalTest {

    private SignedIn session;

    @After
    public void tearDown() {
        PaymentInitialization.setTerminal(null);
        if (session != null) session.stop();
    }

    /** Pairs a card reader with the phone, as the agent did in the Bluetooth settings. */
    static void pairReader(String name, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(reader).setName(name);
        Set<BluetoothDevice> bonded = new HashSet<>(Collections.singleton(reader));
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** The reader with the customer's card in it: approves with the card's RRN and reference, or declines (05). */
    static final class CardReader implements PaymentInitialization.Terminal {
        final boolean declines;
        String readOn;
        String amountRead;
        String referenceRead;

        @Override
        public ICCTransactionResponse transact(String deviceName, String macAddress, String amount,
                                               String transactionType, String referenceNumber) {
            readOn = deviceName + "/" + macAddress + "/" + transactionType;
            amountRead = amount;
            referenceRead = referenceNumber;
            ICCTransactionResponse response = new ICCTransactionResponse();
            response.setResponseCode(declines ? "05" : "00");
            response.setResponseMessage(declines ? "Do not honour" : "Approved");
            response.setTransactionStatus(declines ? "DECLINED" : "APPROVED");
            response.setRrn("412915" + referenceNumber.substring(referenceNumber.length() - 6));
            response.setReferenceNumber("EQ" + referenceNumber);
            return response;
        }

        CardReader(boolean declines) {
            this.declines = declines;
        }
    }

    @Test
    public void cardWithdrawalReachesTheStatusEnquiryAndCreditsTheAgent() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        AgentBackend.Agent agent = harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        CardReader reader = new CardReader(false);
        Activity result = withdraw(reader);
        assertEquals("C-ME30S-4411/00:11:22:33:44:55/MICROATM", reader.readOn);
        assertEquals("1500", reader.amountRead);

        // what the card read answered reaches the status enquiry the app sends
        String reference = reader.referenceRead;
        JsonObject enquiry = harness.backend.last("matmTransactionStatusInquiry").json().getAsJsonObject("request");
        assertEquals(reference, enquiry.get("transactionRefNumber").getAsString());
        JsonObject partner = enquiry.getAsJsonObject("partnerResponse");
        assertEquals("00", partner.get("responseCode").getAsString());
        assertEquals("APPROVED", partner.get("transactionStatus").getAsString());
        assertEquals("412915" + reference.substring(reference.length() - 6), partner.get("rrn").getAsString());
        assertEquals("EQ" + reference, partner.get("referenceNumber").getAsString());

        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction successful"));
        assertEquals(0, before.add(new BigDecimal("1500")).compareTo(agent.balance));
    }

    /** D.1 A card the reader declines (05): the server books the withdrawal failed and the result says so. */
    @Test
    public void aDeclinedCardShowsTheFailureAndLeavesTheWallet() throws Exception {
        session = SignedIn.start();
        AgentBackend.Agent agent = session.harness.backend.agent(AppHarness.MOBILE);
        BigDecimal before = agent.balance;
        Activity result = withdraw(new CardReader(true));

        assertEquals("05", session.harness.backend.last("matmTransactionStatusInquiry").json().getAsJsonObject("request")
                .getAsJsonObject("partnerResponse").get("responseCode").getAsString());
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Transaction fail") && !shown.contains("Transaction successful"));
        assertEquals(0, before.compareTo(agent.balance));
    }

    /** From the menu to the result screen of a 1500 withdrawal with the card in the reader. */
    private Activity withdraw(CardReader reader) throws Exception {
        AppHarness harness = session.harness;
        pairReader("C-ME30S-4411", "00:11:22:33:44:55");
        PaymentInitialization.setTerminal(reader);

        // the menu opens the activation screen, which activates the SDK account and moves on
        session.click(session.home, R.id.linear_layout_micro_atm);
        session.tapText(session.next(), "equitas matm withdrawal");
        Activity activation = session.next();
        assertTrue(activation.isFinishing());
        MposWithdrawalActivity screen = (MposWithdrawalActivity) session.next();

        SignedIn.type(screen, R.id.et_customer_name, "Meena Kumari");
        SignedIn.type(screen, R.id.et_mobile_number, "9123456780");
        SignedIn.type(screen, R.id.et_amount, "1500");
        Spinner readers = screen.findViewById(R.id.paired_provider);
        assertEquals(2, readers.getCount());
        readers.setSelection(1);
        session.settle();
        session.click(screen.findViewById(R.id.button));

        JsonObject initiate = harness.backend.last("initiateMatmTransaction").json().getAsJsonObject("request");
        assertEquals("1500", initiate.get("transactionAmount").getAsString());
        assertEquals("C-ME30S-4411", initiate.get("deviceCode").getAsString());
        assertEquals("9123456780", initiate.getAsJsonObject("actorDetails").get("handleValue").getAsString());

        // the reader dialog asks to switch the reader on; the agent presses OK and the card is read
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("mposWithdrawalFragment");
        assertNotNull(dialog);
        String asked = SignedIn.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains(screen.getString(R.string.card_reader_on_off_message)));
        // drawn with real text, the message shows all its words and OK is tall and wide enough for its word
        TextView message = dialog.getDialog().findViewById(R.id.tv_main_text);
        Layout lines = message.getLayout();
        int room = message.getWidth() - message.getTotalPaddingLeft() - message.getTotalPaddingRight();
        float wide = lines.getPaint().measureText(message.getText().toString());
        assertTrue(message.getWidth() + " px for " + wide + " px of text", room * lines.getLineCount() >= wide && room > 3 * 72);
        for (int i = 0; i < lines.getLineCount(); i++) assertEquals(0, lines.getEllipsisCount(i));
        assertTrue(lines.getHeight() + " px of text in " + message.getHeight(), message.getHeight() >= lines.getHeight());
        TextView ok = dialog.getDialog().findViewById(R.id.tv_ok);
        assertTrue(ok.getWidth() + "x" + ok.getHeight() + " px OK", ok.getHeight() >= ok.getLineHeight()
                && ok.getWidth() >= ok.getPaint().measureText(ok.getText().toString()));
        session.click(dialog.getDialog().findViewById(R.id.tv_ok));
        Thread.sleep(300);
        // the reader's answer goes out in the status enquiry and the result screen opens at once
        shadowOf(Looper.getMainLooper()).idle();
        Activity result = session.nextForResult(screen);
        // the result screen shows the answer of the status enquiry
        session.waitFor(() -> !SignedIn.texts(result).contains("Processing your request"));
        return result;
    }
}
