// Stand-in for the dspread QPOS SDK reader service com.dspread.xnpos.aq (obfuscated name kept): it
// opens the reader on a port, takes the amount of a trade, waits for a card and reports it to the
// listener, and takes a PIN. The reader answers with the card and PIN that a test or the start
// presented with presentCard / enterPin.
package com.dspread.xnpos;

import java.util.Hashtable;

public class aq {

    /** Transaction types of a trade. */
    public enum h {
        GOODS,
        SERVICES,
        CASH,
        CASHBACK,
        INQUIRY,
        TRANSFER,
        PAYMENT
    }

    /** Reader events reported through i.a(c). */
    public enum c {
        CONNECTED,
        DISCONNECTED,
        NO_CARD
    }

    /** Listener of the reader. */
    public interface i {
        void onRequestWaitingUser();

        void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> decodeData);

        void a(c posEvent);

        void onRequestOnlineProcess(String tlv);

        void onRequestTime();

        void onRequestBatchData(String tlv);

        void onRequestTransactionResult(QPOSService.TransactionResult result);
    }

    private static Hashtable<String, String> presentedCard;
    private static String enteredPin;

    private i listener;
    private boolean connected;
    private String port;
    private String amount;
    private String cashbackAmount;
    private String currencyCode;
    private h transactionType;
    private String lastPinBlock;

    public aq() {
    }

    /** The card the next trade reads: the fields a swipe decodes (formatID, maskedPAN, ...). */
    public static synchronized void presentCard(Hashtable<String, String> card) {
        presentedCard = card;
    }

    /** The PIN the next PIN entry reads. */
    public static synchronized void enterPin(String pin) {
        enteredPin = pin;
    }

    public void a(i listener) {
        this.listener = listener;
    }

    /** Opens the reader on the given port; returns whether it is connected. */
    public boolean a(String port) {
        this.port = port;
        this.connected = port != null && !port.isEmpty();
        if (listener != null) {
            listener.a(connected ? c.CONNECTED : c.DISCONNECTED);
        }
        return connected;
    }

    public void a(String amount, String cashbackAmount, String currencyCode, h transactionType) {
        this.amount = amount;
        this.cashbackAmount = cashbackAmount;
        this.currencyCode = currencyCode;
        this.transactionType = transactionType;
    }

    /**
     * Runs a trade: asks the user for the card, then reports the presented card as a swipe (MCR)
     * result. Returns false when the reader is not connected or no card was presented.
     */
    public boolean a(int timeoutSeconds) {
        if (!connected) {
            return false;
        }
        if (listener != null) {
            listener.onRequestWaitingUser();
        }
        Hashtable<String, String> card;
        synchronized (aq.class) {
            card = presentedCard;
            presentedCard = null;
        }
        if (card == null) {
            if (listener != null) {
                listener.a(c.NO_CARD);
                listener.onDoTradeResult(QPOSService.DoTradeResult.NO_RESPONSE, new Hashtable<String, String>());
            }
            return false;
        }
        Hashtable<String, String> decodeData = new Hashtable<>(card);
        if (amount != null) {
            decodeData.put("amount", amount);
        }
        if (cashbackAmount != null) {
            decodeData.put("cashbackAmount", cashbackAmount);
        }
        if (currencyCode != null) {
            decodeData.put("currencyCode", currencyCode);
        }
        if (transactionType != null) {
            decodeData.put("transactionType", transactionType.name());
        }
        if (listener != null) {
            listener.onDoTradeResult(QPOSService.DoTradeResult.MCR, decodeData);
        }
        return true;
    }

    /**
     * Takes the entered PIN and forms its ISO 9564 format-0 block with the PAN (kept in
     * getLastPinBlock). Returns false when the reader is not connected or no PIN was entered.
     */
    public boolean a(int keyIndex, int type, int length, String pan, String amount, String currency, int timeout) {
        if (!connected) {
            return false;
        }
        String pin;
        synchronized (aq.class) {
            pin = enteredPin;
            enteredPin = null;
        }
        if (pin == null || pin.length() < 4 || pin.length() > 12 || (length > 0 && pin.length() > length)) {
            return false;
        }
        StringBuilder pinField = new StringBuilder("0").append(Integer.toHexString(pin.length())).append(pin);
        while (pinField.length() < 16) {
            pinField.append('F');
        }
        String digits = pan != null ? pan.replaceAll("[^0-9]", "") : "";
        String panPart = digits.length() > 1 ? digits.substring(0, digits.length() - 1) : digits;
        if (panPart.length() > 12) {
            panPart = panPart.substring(panPart.length() - 12);
        }
        StringBuilder panField = new StringBuilder("0000");
        for (int n = panPart.length(); n < 12; n++) {
            panField.append('0');
        }
        panField.append(panPart);
        StringBuilder block = new StringBuilder();
        for (int n = 0; n < 16; n++) {
            int v = Character.digit(pinField.charAt(n), 16) ^ Character.digit(panField.charAt(n), 16);
            block.append(Character.toUpperCase(Character.forDigit(v, 16)));
        }
        lastPinBlock = block.toString();
        return true;
    }

    public String getLastPinBlock() {
        return lastPinBlock;
    }
}
