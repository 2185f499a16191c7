/*
 * Shared constants for a payment terminal flow: numeric codes, user prompt and error texts, tag
 * code lists, fill bytes and a few mutable static settings. It computes nothing; the two static
 * blocks fill pinTags and emvTags once, in the listed order, when the class is first initialized.
 */
package unnamed;

import com.newland.mpos.payswiff.mtype.module.common.pin.PinManageType;

import java.util.ArrayList;
import java.util.List;

public class PosConstants {
    public static final int INVALID_CODE = -18;
    public static final int ERROR_CODE = -5;
    public static final int PROTOCOL_VERSION = 2;
    public static final int BUFFER_SIZE = 32;
    public static final int MAGIC_NUMBER = 14647574;
    public static final int FRAME_LIMIT = 6;
    public static final int RETRY_COUNT = 4;
    public static final int STATUS_OK = 0;

    public static class TransferModes {
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int DEFAULT_MODE = 2;
        /**
         * Ten bytes of value 70, the same values as fillBytes below but a separate array, so
         * writing into one leaves the other as it is.
         */
        public static final byte[] FILL = {70, 70, 70, 70, 70, 70, 70, 70, 70, 70};
    }

    public static final int FLAG_BITS = 4;
    public static final int FLAG_NONE = 0;

    public static final int TAG_DATA = 86;
    public static final int TAG_CODE = 40811;
    public static final int MASK = 252;

    public static class SwitchStates {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    public static class EmvTagLists {
        /**
         * All four strings are hex digits with no separators and start with the same run up to
         * 9F4E. That run spells the same codes, in the same order, as the first 13 entries of
         * pinTags and emvTags. FULL and EXTENDED then match each other through 9F4C and differ
         * only in their tails.
         */
        public static final String FULL = "5F204f5F249F169F219A9F029F039F349F129F065F309F4E5A579F10828E5F259F079F0D9F0E9F0F9F269F279F369C9F339F379F399F40959B845F2A5F349F099F1A9F1E9F355F28509F088A9F4CDF31DF75DF76DF36";
        public static final String SHORT = "5F204f5F249F169F219A9F029F039F349F129F065F309F4E575A9F15";
        public static final String EXTENDED = "5F204f5F249F169F219A9F029F039F349F129F065F309F4E5A579F10828E5F259F079F0D9F0E9F0F9F269F279F369C9F339F379F399F40959B845F2A5F349F099F1A9F1E9F355F28509F088A9F4C9F6B9F1F569F6C";
        public static final String MIN = "5F204f5F249F169F219A9F029F039F349F129F065F309F4E9F245A9F6B9F15";
        public static final int TWO = 3;
        public static final int ONE = 2;
    }

    /**
     * Three-letter ISO 4217 currency code.
     */
    public static final String CURRENCY_CODE = "INR";
    public static final String PROMPT_INSERT_OR_SWIPE = "Please Insert/Swipe";
    public static final String PROMPT_SWIPE = "Please Swipe the card";
    public static final String PROMPT_PIN = "Please enter the PIN";
    public static final String MSG_EXPIRED_CARD = "Expired Card";
    public static final String MSG_INCORRECT_PIN = "Incorrect PIN";
    public static final String MSG_APP_BLOCKED = "Application Blocked";
    public static final String MSG_CARD_BLOCKED = "Card Blocked";
    public static final String MSG_DENIAL = "The transaction is denial.";
    public static final String MSG_DISCONNECTED = "Device abnormal link disconnected!";

    public static final long timeoutSeconds = 60L;
    public static final long retryDelaySeconds = 30L;
    public static final int MODE_SINGLE = 1;

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;

    public static final int ENCODING_ONE = 1;
    public static final int ENCODING_TWO = 1;
    public static final int PADDING = 6;
    public static final int START_INDEX = 0;
    public static final int MAX_RETRIES = 50;

    /**
     * Filled by the static block below with 16 entries; final fixes only the reference, so any
     * code can still add to or clear this shared list.
     */
    public static final List<Integer> pinTags = new ArrayList<>();

    static {
        Integer pinTag = 0x5F20;
        pinTags.add(pinTag);
        Integer singleChectTag = 0x4F;
        pinTags.add(singleChectTag);
        Integer pinTag2 = 0x5F24;
        pinTags.add(pinTag2);
        Integer pinTag3 = 0x9F16;
        pinTags.add(pinTag3);
        Integer pinTag4 = 0x9F21;
        pinTags.add(pinTag4);
        Integer pinTag5 = 0x9A;
        pinTags.add(pinTag5);
        Integer pinTag6 = 0x9F02;
        pinTags.add(pinTag6);
        Integer pinTag7 = 0x9F03;
        pinTags.add(pinTag7);
        Integer pinTag8 = 0x9F34;
        pinTags.add(pinTag8);
        Integer pinTag9 = 0x9F12;
        pinTags.add(pinTag9);
        Integer pinTag10 = 0x9F06;
        pinTags.add(pinTag10);
        Integer pinTag11 = 0x5F30;
        pinTags.add(pinTag11);
        Integer pinTag12 = 0x9F4E;
        pinTags.add(pinTag12);
        Integer pinTag13 = 0x9F6E;
        pinTags.add(pinTag13);
        Integer pinTag14 = 0x56;
        pinTags.add(pinTag14);
        Integer pinTag15 = 0xDF31;
        pinTags.add(pinTag15);
    }


    /**
     * Interface fields are implicitly public static final, so these three are constants read
     * through PinSettings.
     */
    public interface PinSettings {
        String MODE_KEY = "BY_MCP_MODEL";
        boolean BYPASS = false;
        PinManageType MANAGE_TYPE = PinManageType.DUKPT;
    }

    /**
     * Non-final static ints shared by the whole process: a write from anywhere changes what every
     * later reader sees, and nothing here synchronizes access.
     */
    public static int mode = 3;
    public static int level = 2;
    public static class ResultCodes {
        public static final int SUCCESS = 4;
        public static final int FAILURE = 3;
        public static final int PENDING = 1;
        public static final int CANCELLED = 12;
        public static final int TIMEOUT = 13;
    }

    /**
     * Eight zero bytes in a non-final, mutable array, so both its contents and the reference
     * itself can be replaced at run time.
     */
    public static byte[] zeroBlock = {0, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] fillBytes = {70, 70, 70, 70, 70, 70, 70, 70, 70, 70};

    /**
     * Filled below with 49 entries; the first 13 are the same codes in the same order as pinTags,
     * after which the two lists differ.
     */
    public static final List<Integer> emvTags = new ArrayList<>();

    static {
        emvTags.add(0x5F20);
        emvTags.add(0x4F);
        emvTags.add(0x5F24);
        emvTags.add(0x9F16);
        emvTags.add(0x9F21);
        emvTags.add(0x9A);
        emvTags.add(0x9F02);
        emvTags.add(0x9F03);
        emvTags.add(0x9F34);
        emvTags.add(0x9F12);
        emvTags.add(0x9F06);
        emvTags.add(0x5F30);
        emvTags.add(0x9F4E);
        emvTags.add(0x5A);
        emvTags.add(0x57);
        emvTags.add(0x56);
        emvTags.add(0x82);
        emvTags.add(0x8E);
        emvTags.add(0x5F25);
        emvTags.add(0x9F07);
        emvTags.add(0x9F0D);
        emvTags.add(0x9F0E);
        emvTags.add(0x9F0F);
        emvTags.add(0x9F26);
        emvTags.add(0x9F27);
        emvTags.add(0x9F36);
        emvTags.add(0x9C);
        emvTags.add(0x9F33);
        emvTags.add(0x9F37);
        emvTags.add(0x9F39);
        emvTags.add(0x9F40);
        emvTags.add(0x95);
        emvTags.add(0x9B);
        emvTags.add(0x84);
        emvTags.add(0x5F2A);
        emvTags.add(0x5F34);
        emvTags.add(0x9F09);
        emvTags.add(0x9F1A);
        emvTags.add(0x9F1E);
        emvTags.add(0x9F35);
        emvTags.add(0x9F41);
        emvTags.add(0x5F28);
        emvTags.add(0x50);
        emvTags.add(0x9F08);
        emvTags.add(0x8A);
        emvTags.add(0x9F4C);
        emvTags.add(0x9F10);
        emvTags.add(0x9F6E);
        emvTags.add(0x9F6C);
    }

}
