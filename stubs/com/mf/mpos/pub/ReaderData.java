/*
 * Not an SDK class: part of the stand-in for the MoreFun mPOS reader (com.mf.mpos.pub controllers,
 * the com.morefun protocol and the Yeepay helper). It holds what is in front of the reader - the
 * card presented, what the card holder types on its keypad - and what the reader reports about
 * itself. A test or the start sets these fields; the stand-in controllers answer from them.
 */
package com.mf.mpos.pub;

public class ReaderData {

    /** How the card is presented: 0 none (a read times out), 1 swiped, 2 chip inserted, 3 tapped. */
    public static int cardType;
    /** Track 2 as read from the stripe or chip (tag 57), "=" or "D" as separator, e.g. "6214...D2512201...". */
    public static String track2;
    public static String track3;
    /** BER-TLV hex that the chip returns (chip and tapped cards); its tag 5F34 gives the card sequence number. */
    public static String icData;

    /** Digits typed at the PIN prompt; null: nobody types and the prompt times out. "" skips the PIN. */
    public static String pin;
    /** Digits typed at the amount prompt; null: the prompt times out. */
    public static String amount;

    /** Bank data of the card's BIN as the reader's table gives it. */
    public static String bankName;
    public static String cardName;
    public static String cardKind;

    public static String serialNumber = "";
    /** Firmware version, e.g. "3.1.0"; its first number is the version the MposController API reports. */
    public static String version = "";
    public static String model = "";
    /** Battery in bars, 0 to 4; 1 or lower is low. */
    public static int batteryLevel = 4;

    /** Batch and flow (trace) numbers kept in the reader's parameter store. */
    public static String batchNo;
    public static String flowNo;
}
