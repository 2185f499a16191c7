/*
 * Holds constants shared across screens: string keys for extras, integer request codes, page URLs,
 * document-type labels, photo keys and one date formatter. A value stored under a key or code can
 * only be found again through the same string or number, so changing a value here changes every
 * lookup that uses it.
 */
package in.dravivo.uicontrollibrary.sob.utils;

import java.text.SimpleDateFormat;

public class AppConstants {

    public static final int NOFICATION_ID = 100;
    /**
     * The value ends in a space, so a page number appended to it reads as a separate word.
     */
    public static final String INTRO_PAGE_N = "Introduction page ";

    public static final String EXTRA_WHICH_PAGE = "WHICH_PAGE";
    public static final String EXTRA_WHICH_LOCALE = "WHICH_LOCALE";
    public static final String EXTRA_WHICH_ORDER = "WHICH_ORDER";


    public static final int REQUEST_LOGIN_CODE = 1001;
    public static final int REQUEST_SIGNUP_CODE = 1001;
    public static final int REQUEST_NEW_TRANSACTION = 1002;
    public static final int REQUEST_SCAN_BARCODE = 1003;
    public static final int REQUEST_PIN = 1005;
    public static final int REQUEST_LOAD_PROFILE = 1006;
    public static final int REQUEST_LOAD_WALLET = 1007;
    public static final int REQUEST_ADD_BILLER = 1008;
    public static final int REQUEST_CHOOSE_LANGUAGE = 1010;

    /**
     * Image requests use the 1100 range, and none of these equals a 1000-range code above.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1101;
    public static final int REQUEST_IMAGE_FROM_CAMERA = 1102;
    public static final int REQUEST_IMAGE_CROP = 1104;


    /**
     * These strings are only keys; the caller chooses the value stored under each, and reading it
     * back needs the same key string.
     */
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_ERROR_MESSAGE = "ERROR_MESSAGE";
    public static final String EXTRA_HAS_ACCEPTED = "HAS_ACCEPTED";
    public static final String EXTRA_DO_SIGNUP = "DO_SIGNUP";
    public static final String EXTRA_USER_PROFILE = "USER_PROFILE";
    public static final String EXTRA_WHICH = "WHICH";
    public static final String EXTRA_ID = "ID";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_IS_A_FIN_TXN = "IS_A_FIN_TXN";
    public static final String EXTRA_BUNDLE = "BUNDLE";
    public static final String EXTRA_EDIT_TEXT_RES_ID = "EDIT_TEXT_RES_ID";
    public static final String EXTRA_BARCODE_DATA = "BARCODE_DATA";
    public static final String EXTRA_IS_READ_ONLY = "IS_READ_ONLY";
    public static final String EXTRA_BILLER_ID_LABEL = "BILLER_ID_LABEL";
    public static final String EXTRA_AMOUNT = "AMOUNT";
    public static final String EXTRA_MOBILE = "MOBILE";
    public static final String EXTRA_API_RESPONSE = "API_RESPONSE";


    public static final String EXTRA_TXN_ID = "TXN_ID";
    public static final String EXTRA_IS_LOADER_MERCHANT = "IS_LOADER_MERCHANT";
    public static final String EXTRA_IS_RECEIVER_MERCHANT = "IS_RECEIVER_MERCHANT";
    public static final String EXTRA_IS_COLLECT_REQUEST = "IS_COLLECT_REQUEST";

    public static final String EXTRA_SHOW_ACCOUNTS_PAGE = "SHOW_ACCOUNTS_PAGE";
    public static final String EXTRA_SHOULD_ENCRYPT = "SHOULD_ENCRYPT";
    public static final String EXTRA_SHOULD_BROADCAST_EVENT = "SHOULD_BROADCAST_EVENT";
    public static final String EXTRA_MPIN_LENGTH = "MPIN_LENGTH";
    public static final String EXTRA_PIN_LENGTH = "PIN_LENGTH";

    public static final String EXTRA_IS_MSISDN = "IS_MSISDN";
    public static final String EXTRA_IDENTIFIER_TYPE = "IDENTIFIER_TYPE";
    public static final String EXTRA_IDENTIFIER_VALUE = "IDENTIFIER_VALUE";

    public static final String EXTRA_BILLER_PROVIDER_ARRAY = "BILLER_PROVIDER_ARRAY";
    public static final String EXTRA_BILLER_PROVIDER_LABEL = "BILLER_PROVIDER_LABEL";


    public static final String EXTRA_BILLER_PROVIDER_CODE_ARRAY = "BILLER_PROVIDER_CODE_ARRAY";

    /**
     * The stored key differs from the constant's name, so code that reads the data by the literal
     * string must use the value shown, not the name.
     */
    public static final String EXTRA_ACTION = "INTENT_ACTION";
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_API = "API";
    public static final String EXTRA_REMARKS = "REMARKS";
    public static final String EXTRA_STATUS = "STATUS";
    public static final String EXTRA_SMS_SENDER_CODE = "SMS_SENDER_CODE";

    public static final String EXTRA_ALLOW_OTP_ENTRY = "ALLOW_OTP_ENTRY";
    public static final String EXTRA_MPIN = "MPIN";
    public static final String EXTRA_PURPOSE = "PURPOSE";

    /**
     * Each page address carries nonav=true as a query parameter, so the flag reaches the page
     * along with the path.
     */
    public static final String CHARGING_URL = "http://payments.example/pricing.html?nonav=true";
    public static final String OFFERS_URL = "http://payments.example/offers.html?nonav=true";
    public static final String APP_TC_URL = "http://payments.example/tnc.html?nonav=true";
    public static final String SELF_OB_TNC_URL = "http://payments.example/retailer-tnc.html?nonav=true";
    public static final String OTP_FRAGMENT_TAG = "OTP_FRAGMENT";
    /**
     * Both photo keys differ from their constant names, and the stored string is what appears in
     * the data.
     */
    public static final String SHOP_PHOTO = "LEAD_OUTLET_PHOTO";
    public static final String SHOP_OWNER_PHOTO = "LEAD_PHOTO";

    public static final String NP_AGREEMENT = "NP_AGREEMENT";

    /**
     * Each document-type label is stored as a string equal to its constant name.
     */
    public static final String POA = "POA";
    public static final String POI = "POI";
    public static final String PAN = "PAN";
    public static final String OTHER = "OTHER";
    /**
     * 111 is the only request code here below 1000, which keeps it apart from the codes in the
     * 1000 and 1100 ranges.
     */
    public static final int REQUEST_SYSTEM_PERMISSION_CODE = 111;
    public static final int GET_LICENSE_REQUEST_CODE = 1000;
    /**
     * One formatter instance is shared by every caller: a two-digit day, an abbreviated month name
     * in the default locale at class load, and a four-digit year, separated by hyphens. Because
     * the instance is shared, a setTimeZone or setLenient call on it changes the output for every
     * user.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy");

}
