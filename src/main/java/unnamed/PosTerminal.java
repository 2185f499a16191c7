/*
 * Talks to a device through a lazily created aq service and prints events to standard output.
 * connect creates the service if needed, registers the inner PosListener and returns the result of
 * calling a with "COM4". runTrade then makes two more calls on that same service, so connect must
 * run first or service is still null. getPin also creates the service on demand, but it does not
 * register the listener. For an MCR trade result the listener builds a multi-line report from the
 * decodeData table; apart from onRequestWaitingUser, every other callback is empty.
 */
package unnamed;

import com.dspread.xnpos.QPOSService;

import java.util.Hashtable;

/**
 * POS 机通讯
 */
public class PosTerminal {

    /**
     * Null until connect or getPin creates it; after that the same instance is shared by all three
     * methods.
     */
    public com.dspread.xnpos.aq service;

    public boolean connected;

    /**
     * One listener per terminal, handed to the service every time connect runs.
     */
    public PosListener listener = new PosListener();

    public class PosListener implements com.dspread.xnpos.aq.i {

        @Override
        public void onRequestWaitingUser() {
            System.out.println("please insert/swipe/tap card");
        }

        @Override
        public void onDoTradeResult(QPOSService.DoTradeResult itrResult, Hashtable<String, String> decodeData) {
            // Only MCR results produce output; every other trade result is ignored.
            if (itrResult == QPOSService.DoTradeResult.MCR) {
                // Accumulates the report text, which is printed once after whichever field layout
                // applies.
                String messsage = ("swipe card result\n");

                // formatID picks the key set: IDs 31, 40, 37, 17, 11 and 10 use the first layout,
                // and any other value, including a missing or empty one, uses the second.
                String formatId = decodeData.get("formatID");
                if (formatId != null && !"".equals(formatId)
                        && (formatId.equals("31") || formatId.equals("40") ||
                        formatId.equals("37") || formatId.equals("17") ||
                        formatId.equals("11") || formatId.equals("10"))) {
                    // A missing key yields null, which string concatenation below writes as the
                    // text null.
                    String maskedPAN = decodeData.get("maskedPAN");
                    String expiryDate = decodeData.get("expiryDate");
                    String cardHolderName = decodeData.get("cardholderName");
                    String serviceCode = decodeData.get("serviceCode");
                    String trackblock = decodeData.get("trackblock");
                    String psamId = decodeData.get("psamId");
                    String posId = decodeData.get("posId");
                    String pinblock = decodeData.get("pinblock");
                    String macblock = decodeData.get("macblock");
                    String activateCode = decodeData.get("activateCode");
                    String trackRandomNumber = decodeData.get("trackRandomNumber");

                    messsage += "formatID: " + formatId + "\n";
                    messsage += "maskedPAN: " + maskedPAN + "\n";
                    messsage += "expiryDate: " + expiryDate + "\n";
                    messsage += "cardHolderName: " + cardHolderName + "\n";
                    messsage += "serviceCode " + serviceCode + "\n";
                    messsage += "trackblock: " + trackblock + "\n";
                    messsage += "psamId: " + psamId + "\n";
                    messsage += "posId: " + posId + "\n";
                    messsage += "pinblock " + pinblock + "\n";
                    messsage += "macblock: " + macblock + "\n";
                    messsage += "activateCode: " + activateCode + "\n";
                    messsage += "trackRandomNumber: " + trackRandomNumber + "\n";

                } else {
                    // Second layout: reads order, track-length, enc-prefixed track, KSN, PIN and
                    // random-number keys instead of the single trackblock.
                    String orderID = decodeData.get("orderId");
                    String maskedPAN = decodeData.get("maskedPAN");
                    String expiryDate = decodeData.get("expiryDate");
                    String cardHolderName = decodeData.get("cardholderName");
                    String serviceCode = decodeData.get("serviceCode");
                    String track_1_length = decodeData.get("track1Length");
                    String track_2_length = decodeData.get("track2Length");
                    String track_3_length = decodeData.get("track3Length");
                    String encTracks = decodeData.get("encTracks");
                    String encTrack1 = decodeData.get("encTrack1");
                    String encTrack2 = decodeData.get("encTrack2");

                    // a trailing padding "F" is replaced by "0"
                    if (encTrack2 != null && encTrack2.toUpperCase().endsWith("F"))
                        encTrack2 = encTrack2.substring(0, encTrack2.length() - 1) + "0";
                    String encTrack3 = decodeData.get("encTrack3");
                    // Follows the same padding rule as encTrack2, so "12AF" becomes "12A0". The
                    // "".endsWith(encTrack3) test is true only when encTrack3 is empty, so the
                    // negation lets through only non-empty values.
                    if (encTrack3 != null && !"".endsWith(encTrack3) && encTrack3.toUpperCase().endsWith("F"))
                        encTrack3 = encTrack3.substring(0, encTrack3.length() - 1) + "0";
                    String partialTrack = decodeData.get("partialTrack");
                    String pinKsn = decodeData.get("pinKsn");
                    String trackksn = decodeData.get("trackksn");
                    String pinBlock = decodeData.get("pinBlock");
                    String encPAN = decodeData.get("encPAN");
                    String trackRandomNumber = decodeData.get("trackRandomNumber");
                    String pinRandomeNumer = decodeData.get("pinRandomNumber");
                    String newPin = decodeData.get("newPin");

                    // The orderID line appears only when the key holds a non-empty value; every
                    // other field line is always written, even when its value is null.
                    if (orderID != null && !"".equals(orderID)) {
                        messsage += "orderID:" + orderID + "\n";
                    }
                    messsage += "formatID: " + formatId + "\n";
                    messsage += "maskedPAN: " + maskedPAN + "\n";
                    messsage += "expiryDate: " + expiryDate + "\n";
                    messsage += "cardHolderName: " + cardHolderName + "\n";
                    messsage += "pinKsn: " + pinKsn + "\n";
                    messsage += "trackksn: " + trackksn + "\n";
                    messsage += "serviceCode: " + serviceCode + "\n";
                    messsage += "track1Length: " + track_1_length + "\n";
                    messsage += "track2Length: " + track_2_length + "\n";
                    messsage += "track3Length: " + track_3_length + "\n";
                    messsage += "encTracks: " + encTracks + "\n";
                    messsage += "encTrack1: " + encTrack1 + "\n";
                    messsage += "encTrack2: " + encTrack2 + "\n";
                    messsage += "encTrack3: " + encTrack3 + "\n";
                    messsage += "partialTrack: " + partialTrack + "\n";
                    messsage += "pinBlock: " + pinBlock + "\n";
                    // The newPin value appears under the label newPinBlock.
                    messsage += "newPinBlock : " + newPin + "\n";
                    messsage += "encPAN: " + encPAN + "\n";
                    messsage += "trackRandomNumber: " + trackRandomNumber + "\n";
                    messsage += "pinRandomNumber: " + pinRandomeNumer + "\n";

                }
                // Runs for every MCR result, after either field layout.
                System.out.println(messsage);
            }
        }

        /**
         * These callbacks are left empty, so the events they receive have no effect here.
         */
        @Override
        public void a(com.dspread.xnpos.aq.c posEvent) {

        }

        @Override
        public void onRequestOnlineProcess(String p0) {

        }

        @Override
        public void onRequestTime() {

        }

        @Override
        public void onRequestBatchData(String tlv) {

        }

        @Override
        public void onRequestTransactionResult(QPOSService.TransactionResult series) {

        }
    }


    /**
     * Connects, then runs a single trade only if connect returned true; otherwise it prints fail.
     */
    public static void main(String[] args) {
        System.out.println("main");
        PosTerminal pos = new PosTerminal();
        if (pos.connect()) {
            pos.runTrade();
        } else {
            System.out.println("fail");
        }

    }

    /**
     * Arguments go unchanged to service.a. Its boolean result selects the success or fail message,
     * and any exception is printed, not thrown, so callers cannot detect failure.
     */
    public void getPin(int keyIndex, int type, int length, String pan, String amount, String currency, int timeout) {
        System.out.println("getpin");
        // Creating the service here lets getPin work without connect, but in that case no listener
        // has been registered.
        if (service == null) {
            service = new com.dspread.xnpos.aq();
        }
        try {
            System.out.println("begin get");
            boolean isSuccess = service.a(keyIndex, type, length, pan, amount, currency, timeout);
            if (isSuccess) {
                System.out.println("success");
            } else
                System.out.println("fail");
        } catch (Exception e) {
            System.out.println("begin fail");
            e.printStackTrace();
        }
    }

    /**
     * Creates the service on first use, passes it the listener, then returns the boolean from the
     * call with the fixed port name "COM4".
     */
    public boolean connect() {
        if (service == null) {
            service = new com.dspread.xnpos.aq();
        }
        service.a(listener);
        System.out.println("open");
        return service.a("COM4");
    }

    /**
     * Depends on the service that connect set up. It calls a with the fixed values "100", "",
     * "156" and GOODS, then calls a with 20 and prints the boolean returned by that second call.
     */
    public void runTrade() {
        service.a("100", "",
                "156", com.dspread.xnpos.aq.h.GOODS);
        boolean operationResult = service.a(20);
        System.out.println(operationResult);
    }


}
