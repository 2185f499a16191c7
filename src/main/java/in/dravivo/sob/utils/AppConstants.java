/*
 * Gathers the app's shared constants in one class with no methods or instance state: Intent and
 * Bundle key strings, activity request codes, document type labels, download job IDs, partner
 * codes, display labels and deep-link parameter values. The string and int fields are compile-time
 * constants, while the job IDs and the date formatter are not. DATE_FORMAT is one SimpleDateFormat
 * instance shared by every caller, and that class keeps mutable parsing state, so it must not be
 * used from several threads at once.
 */
package in.dravivo.sob.utils;

import java.text.SimpleDateFormat;

/**
 * Each public static final String or int here initialised from a literal is a compile-time
 * constant that Java copies into the code that uses it, so changing a value only takes effect in
 * classes that are recompiled.
 */
public class AppConstants {

	//URLs
	public static final String SELF_OB_TNC_URL = "http://app-vendor.example/retailer-tnc.html?nonav=true";
	/**
	 * Partner codes are exact string literals, and most are lower case.
	 */
	public static final String CMS_PARTNER_CODE_FINO = "fino";
	public static final String CMS_PARTNER_CODE_SETU = "setu";
	public static final String CMS_PARTNER_CODE_FINGPAY = "fingpay";
	public static final String CMS_PARTNER_CODE_ICICI = "icici";

	// others
	public static final String BUNDLE_KEY_DEEP_LINKING_PARAMS = "deep_link_params";
	public static final String BUNDLE_KEY_PROMOS_OFFERS_SCREEN = "show_promos_offers_screen";

	//Intent TO start Activity.
	public static final String EXTRA_WHICH = "WHICH";
	/**
	 * Keys put into one Intent or Bundle must differ, since a second put under the same key
	 * replaces the first value.
	 */
	public static final String EXTRA_WHICH_ORDER = "WHICH_ORDER";
	public static final String EXTRA_WHICH_PAGE = "WHICH_PAGE";
	public static final String EXTRA_PARTNER_ID = "PARTNER_ID";
	public static final String EXTRA_SMS_SENDER_CODE = "SMS_SENDER_CODE";
	public static final String EXTRA_TXN_ID = "TXN_ID";
	public static final String EXTRA_BILLER_PROVIDER_ARRAY = "BILLER_PROVIDER_ARRAY";
	public static final String EXTRA_BILLER_PROVIDER_CODE_ARRAY = "BILLER_PROVIDER_CODE_ARRAY";
	public static final String EXTRA_HAS_ACCEPTED = "HAS_ACCEPTED";
	public static final String EXTRA_USER_PROFILE = "USER_PROFILE";
	public static final String EXTRA_MPIN_LENGTH = "MPIN_LENGTH";
	public static final String EXTRA_ALLOW_OTP_ENTRY = "ALLOW_OTP_ENTRY";
	public static final String EXTRA_TXN_TYPE = "TXN_TYPE";
	public static final String EXTRA_BILLER_PROVIDER_LABEL = "BILLER_PROVIDER_LABEL";
	public static final String EXTRA_BILLER_ID_LABEL = "BILLER_ID_LABEL";
	public static final String EXTRA_IDENTIFIER_VALUE = "IDENTIFIER_VALUE";
	public static final String EXTRA_IDENTIFIER_TYPE = "IDENTIFIER_TYPE";
	public static final String EXTRA_IS_A_FIN_TXN = "IS_A_FIN_TXN";
	public static final String EXTRA_DO_SIGNUP = "DO_SIGNUP";
	public static final String EXTRA_IS_MSISDN = "IS_MSISDN";
	public static final String EXTRA_IS_RECEIVER_MERCHANT = "IS_RECEIVER_MERCHANT";
	public static final String EXTRA_IS_LOADER_MERCHANT = "IS_LOADER_MERCHANT";
	public static final String EXTRA_WHICH_LOCALE = "WHICH_LOCALE";
	public static final String EXTRA_SHOULD_ENCRYPT = "SHOULD_ENCRYPT";
	public static final String EXTRA_IS_COLLECT_REQUEST = "IS_COLLECT_REQUEST";
	public static final String EXTRA_PIN_LENGTH = "PIN_LENGTH";
	public static final String EXTRA_SHOULD_BROADCAST_EVENT = "SHOULD_BROADCAST_EVENT";


	/**
	 * Unlike the group above, these keys are plain words without a shared prefix, and some field
	 * names differ from their values, so read the value rather than the name when matching a key.
	 */
	public static final String EXTRA_NAME = "NAME";
	public static final String EXTRA_TITLE = "TITLE";
	public static final String EXTRA_MESSAGE = "MESSAGE";
	public static final String EXTRA_ERROR_MESSAGE = "ERROR_MESSAGE";
	public static final String EXTRA_MOBILE = "MOBILE";
	public static final String EXTRA_ID = "ID";
	public static final String EXTRA_MPIN = "MPIN";
	public static final String EXTRA_AMOUNT = "AMOUNT";
	public static final String EXTRA_IS_READ_ONLY = "IS_READ_ONLY";
	public static final String EXTRA_REMARKS = "REMARKS";
	public static final String EXTRA_EDIT_TEXT_RES_ID = "EDIT_TEXT_RES_ID";
	public static final String EXTRA_BARCODE_DATA = "BARCODE_DATA";
	public static final String EXTRA_BUNDLE = "BUNDLE";
	public static final String EXTRA_STATUS = "STATUS";
	public static final String EXTRA_URL = "URL";
	public static final String EXTRA_PURPOSE = "PURPOSE";
	public static final String EXTRA_API = "API";
	public static final String EXTRA_API_RESPONSE = "API_RESPONSE";
	public static final String NP_AGREEMENT = "NP_AGREEMENT";
	public static final String EXTRA_SHOW_ACCOUNTS_PAGE = "SHOW_ACCOUNTS_PAGE";
	/**
	 * The key text is INTENT_ACTION, not ACTION, so a reader looking up "ACTION" would get
	 * nothing.
	 */
	public static final String EXTRA_ACTION = "INTENT_ACTION";
	public static final String AADHAAR_NUMBER = "AADHARNUMBER";
	public static final String PAN = "PAN";


	//Request Codes
	public static final int REQUEST_LOGIN_CODE = 0x3e9;
	/**
	 * Signup reuses the login code (0x3e9, which is 1001), so a result handler cannot tell the two
	 * apart by request code alone.
	 */
	public static final int REQUEST_SIGNUP_CODE = REQUEST_LOGIN_CODE;
	/**
	 * Hex codes 0x3ea, 0x3eb, 0x3ed, 0x3ee, 0x3ef and 0x3f0 are 1002, 1003, 1005, 1006, 1007 and
	 * 1008, leaving 1004 and 1009 unused in this block.
	 */
	public static final int REQUEST_NEW_TRANSACTION = 0x3ea;
	public static final int REQUEST_SCAN_BARCODE = 0x3eb;
	public static final int REQUEST_PIN = 0x3ed;
	public static final int REQUEST_LOAD_PROFILE = 0x3ee;
	public static final int REQUEST_LOAD_WALLET = 0x3ef;
	public static final int REQUEST_ADD_BILLER = 0x3f0;
	public static final int REQUEST_CHOOSE_LANGUAGE = 0x3f2;
	/**
	 * At 111, this permission code sits well below the 1000-range activity codes.
	 */
	public static final int REQUEST_SYSTEM_PERMISSION_CODE = 111;
	public static final int GET_LICENSE_REQUEST_CODE = 1000;
	/**
	 * 0x44d, 0x44e and 0x450 are 1101, 1102 and 1104, so 1103 is free between camera and crop.
	 */
	public static final int REQUEST_IMAGE_CAPTURE = 0x44d;
	public static final int REQUEST_IMAGE_FROM_CAMERA = 0x44e;
	public static final int REQUEST_IMAGE_CROP = 0x450;
	public static final int REQUEST_START_A_NEW_TXN = 1010;
	/**
	 * 1111 differs from every request code defined here.
	 */
	public static final int RESULT_RETRY_TXN = 1111;

	//Extra's or Bundle Keys
	public static final String OTP_FRAGMENT_TAG = "OTP_FRAGMENT";

	//approx Time Stamps
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MMM-yyyy");

	/*Opening Account Doc type*/
	public static final String POI = "POI";
	/**
	 * Document type labels; the two photo constants below send text that differs from their field
	 * names (LEAD_OUTLET_PHOTO, LEAD_PHOTO).
	 */
	public static final String POA = "POA";
	public static final String SHOP_PHOTO = "LEAD_OUTLET_PHOTO";
	public static final String SHOP_OWNER_PHOTO = "LEAD_PHOTO";
	public static final String PARTNER = "PARTNER";
	public static final String OTHER = "OTHER";

	/*Job ID to download biller information*/
	public static final Integer JOB_ID_CMS_BILLERS_DOWNLOAD = 5;
	/**
	 * These job IDs are boxed Integer rather than int, so they are not compile-time constants and
	 * cannot be switch case labels. Use equals to compare them, even though == happens to work for
	 * small cached values such as 5 and 6.
	 */
	public static final Integer JOB_ID_BILLERS_DOWNLOAD = 6;

	//Send Notification ID
	public static final int NOFICATION_ID = 100;
	/**
	 * Bundle keys in this block are lower-case snake_case strings, unlike the upper-case EXTRA_
	 * keys above.
	 */
	public static final String CMS_BILLER_BUNDLE = "cms_biller_bundle";
	public static final String CMS_SELECTED_BILLER_ENTITY = "cms_selected_biller_entity";
	public static final String CMS_GENERIC_BILLER_INFO_BUNDLE = "cms_generic_biller_info_bundle";
	public static final String STATUS_ENQUIRY_DEFAULT_SELECTION = "status_enq_default_selection";
	public static final String STATUS_ENQUIRY_PARTNER_LOGO = "status_enq_partner_logo";
	public static final String SHOULD_CHECK_FOR_REMOVE_CONDITION = "should_check_for_remove_condition";
	public static final String CMS_REMOVE_AT_PAIR = "remove_";
	public static final String FINO_R1_CONDITION = "r1";
	public static final String FINO_R2_CONDITION = "r2";
	public static final String FINO_EMAIL_CONDITION = "email";
	public static final String KEY_TXN_HISTORY_RESPONSE = "txn_history_response";
	/**
	 * These are exact human-readable labels with spaces and capitals, so any comparison against
	 * them must match letter for letter.
	 */
	public static final String DEFAULT_SELECTION_CMS = "Cash Services";
	public static final String DEFAULT_SELECTION_BILL_PAYMENTS = "Bill Payments";
	/**
	 * The trailing space means that appending a number gives, for example, "Introduction page 2"
	 * with no extra separator.
	 */
	public static final String INTRO_PAGE_N = "Introduction page ";
	public static final String IS_YBL_EKYC_VERIFIED = "is_ybl_ekyc_verified";
	public static final String CMS_PARTNER_CODE_FULLERTON = "fullerton";
	/**
	 * This is the only mixed-case partner code, so an exact comparison needs "TataCapital" spelled
	 * just so.
	 */
	public static final String CMS_PARTNER_CODE_TATA_CAPITAL = "TataCapital";
	public static final String CMS_PARTNER_CODE_PIDGE = "pidge";
	public static final String CMS_PARTNER_CODE_TVS_E = "tvse";
	public static final String CMS_PARTNER_CODE_AIRTEL = "airtel";
	public static final String CMS_PARTNER_CODE_FLIPKART = "flipkart";
	public static final String CMS_PARTNER_CODE_BAJAJ_AUTO_FINANCE = "bajaj_auto_fin";
	public static final String CMS_PARTNER_CODE_SHRIRAM_LIFE = "shriram_life";
	public static final String CMS_PARTNER_CODE_SWIGGY = "swiggy";
	public static final String CMS_PARTNER_CODE_CAPITAL_FIRST_AGENT = "capital_first_agent";
	public static final String CMS_PARTNER_CODE_CAPITAL_FIRST_JLG_AGENT = "capital_first_jlg_agent";
	public static final String CMS_PARTNER_CODE_CAPITAL_FIRST_CUSTOMER = "capital_first_cust";
	/**
	 * Deep-link values are lower case; some are single words and others, such as np-money-transfer
	 * and micro-atm, use hyphens, so each must be matched exactly as written.
	 */
	public static final String DLK_PARAM_LOAN = "loan";
	public static final String DLK_PARAM_INSURANCE = "insurance";
	public static final String DLK_PARAM_RECHARGE = "recharge";
	public static final String DLK_PARAM_BILL_PAY = "billpay";
	public static final String DLK_PARAM_HEALTHCARE = "healthcare";
	public static final String DLK_PARAM_CMS = "cms";
	public static final String DLK_PARAM_BANKING = "banking";
	public static final String DLK_PARAM_MONEY_TRANSFER = "np-money-transfer";
	public static final String DLK_PARAM_MICRO_ATM = "micro-atm";
	public static final String DLK_PARAM_PROMOS_AND_OFFERS = "promos-offers";
	public static final String DLK_PARAM_ONDC = "ondc";
}
