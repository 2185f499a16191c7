/*
 * Gathers, in one class, the string keys, status and function codes, request and result numbers,
 * date patterns and partner-name lists that other classes read by name instead of repeating
 * literals. There are no methods; every member is a static field that is set once when the class
 * is first initialised, in declaration order. Several fields share the same value, so they compare
 * equal and name the same entry when used as map or bundle keys. The two lists near the end and
 * the five non-final Strings after them are the only members whose value or contents can change
 * while the program runs.
 */
package in.dravivo.uicontrollibrary.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every member is static, so callers read values through the class name and no instance state
 * exists. Fields declared static final with a String, int or long literal are compile-time
 * constants: other classes compile the value into their own bytecode, so editing one here reaches
 * them only after they are recompiled too. The Integer, ArrayList and non-final fields are instead
 * read at run time.
 */
public class AppConstants {
    /**
     * A stored entry is found by the string value, not by the field name, and the two do not
     * always match. EXTRA_SMS_SENDER_CODE holds "SMS_SENDER_CODE" without the EXTRA_ prefix, so
     * writing the key by hand from the field name would miss the entry.
     */
    public static final String EXTRA_AADHAAR = "EXTRA_AADHAAR";
    public static final String EXTRA_AADHAAR_DATA = "EXTRA_AADHAAR_DATA";
    public static final String EXTRA_SMS_SENDER_CODE = "SMS_SENDER_CODE";
    public static final String EXTRA_META_DATA = "META_DATA";

    public static final String EXTRA_MPIN_STRING = "EXTRA_MPIN_STRING";

    public static final String EXTRA_IFSC_DATA = "IFSC_DATA";

    public static final String EXTRA_BUNDLE = "BUNDLE";
    public static final String EXTRA_URL = "URL";

    public static final String EXTRA_LAYOUT_RES_ID = "LAYOUT_RES_ID";

    public static final String EXTRA_EDIT_TEXT_RES_ID = "EDIT_TEXT_RES_ID";
    public static final String EXTRA_MESSAGE = "MESSAGE";

    public static final String EXTRA_ERROR_MESSAGE = "ERROR_MESSAGE";
    /**
     * Unlike the upper-case keys around it, this value is lower-case. Key matching is
     * case-sensitive, so "EXTRA_HASH_DATA_SUCCESS_SCREEN" would not find it. It also differs from
     * BUNDLE_HASH_FOR_SUCCESS_SCREEN and HASH_DATA_FOR_CLEVERTAP, so the three are not
     * interchangeable.
     */
    public static final String EXTRA_HASH_DATA_SUCCESS_SCREEN = "extra_hash_data_success_screen";

    public static final String EXTRA_REQUEST_URL = "REQUEST_URL";
    public static final String EXTRA_REQUEST_TYPE = "REQUEST_TYPE";

    public static final String EXTRA_SHOULD_ENCRYPT = "SHOULD_ENCRYPT";

    public static final String EXTRA_REQUIRES_COOKIE = "REQUIRES_COOKIE";
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_RESPONSE_STATUS = "RESPONSE_STATUS";
    /**
     * EXTRA_RESPONSE_STATUS, EXTRA_RESULT_STATUS and EXTRA_STATUS hold three different strings, so
     * a value written under one is not visible under the others.
     */
    public static final String EXTRA_RESULT_STATUS = "EXTRA_RESULT_STATUS";
    public static final String EXTRA_STATUS = "STATUS";
    public static final String EXTRA_KYC_RESPONSE = "KYC_RESPONSE";
    public static final String EXTRA_AADHAAR_DETAILS_RESPONSE = "AADHAAR_RESPONSE";
    /**
     * Holds the same text, "MOBILE", as MOBILE and AIRTEL_TXN_TYPE_MOBILE further down. Putting
     * two of these into one map therefore keeps only the value written last.
     */
    public static final String EXTRA_MOBILE = "MOBILE";
    public static final String EXTRA_LOGIN_DEVICE_DETAILS = "LOGIN_DEVICE_DETAILS";
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    /**
     * Uses a hyphen, "ACCOUNT-ID", where most keys here use underscores, and the match is exact.
     */
    public static final String ACCOUNT_ID = "ACCOUNT-ID";
    public static final String EXTRA_TXN = "TXN";
    public static final String EXTRA_CATEGORY_VALUE = "EXTRA_CATEGORY_VALUE";
    public static final String EXTRA_SUB_CATEGORY_VALUE = "EXTRA_SUB_CATEGORY_VALUE";
    public static final String EXTRA_CATEGORY_CODE = "EXTRA_CATEGORY_CODE";
    public static final String EXTRA_SUB_CATEGORY_CODE = "EXTRA_SUB_CATEGORY_CODE";
    public static final String EXTRA_CLICKED_CHILD_ITEM_CODE = "EXTRA_CLICKED_CHILD_ITEM_CODE";
    public static final String EXTRA_TXN_START_TIME = "TXN_START_TIME";
    public static final String EXTRA_TXN_STAN = "TXN_STAN";
    public static final String EXTRA_PRINT_DATA = "PRINT_DATA";
    public static final String EXTRA_RETRY = "EXTRA_RETRY";
    public static final String EXTRA_MPIN = "MPIN";
    public static final String EXTRA_MPIN_LENGTH = "MPIN_LENGTH";
    public static final String EXTRA_IS_TIME_OUT = "IS_TIME_OUT";
    public static final String EXTRA_STAN_VALUE = "STAN_VALUE";
    public static final String EXTRA_ACTIVITY_NAME = "ACTIVITY_NAME";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CUSTOMER_MOBILE = "CUSTOMER_MOBILE";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    /**
     * Each feature is described by a function code paired with a sub-code. The DELETED_REJECTED
     * pair ("USER", "ACCOUNT") is identical to the PENDING_VERIFIED pair further down, so the pair
     * alone cannot tell those two requests apart.
     */
    public static final String ACCOUNT_DELETE_FUNCTION_CODE = "DELETE";
    public static final String ACCOUNT_DELETE_FUNCTION_SUB_CODE = "ACCOUNT";
    public static final String DELETED_REJECTED_FUNCTION_CODE = "USER";
    public static final String DELETED_REJECTED_FUNCTION_SUB_CODE = "ACCOUNT";
    public static final String EXTRA_POI_TYPE = "POI_TYPE";
    public static final String EXTRA_POI_VALUE = "POI_VALUE";
    public static final String LIMIT_TEXT_VIEW = "LIMIT_TEXT_VIEW";
    /**
     * The text of a status can differ from the field's name. STATUS_PARTIAL_SUCCESS holds "WARN",
     * so a status string "WARN" equals it, while "PARTIAL_SUCCESS" matches no constant in this
     * block.
     */
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_PROCESSING = "PROCESSING";
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_FAILED = "FAILED";
    public static final String STATUS_PARTIAL_SUCCESS = "WARN";
    public static final String STATUS_ENQUIRY_DETAILS = "STATUS_ENQUIRY_DETAILS";

    /**
     * YBL equals YBL_PARTNER_ID, both "YBL", but differs from YESB. DEFAULT is a plain string, not
     * related to Java's default keyword.
     */
    public static final String YBL = "YBL";
    public static final String YESB = "YESB";
    public static final String DEFAULT = "DEFAULT";

    public static final String IMPS = "IMPS";
    public static final String NEFT = "NEFT";

    public static final String CASH_DEPOSIT = "CASH_DEPOSIT";
    public static final String MONEY_TRANSFER = "MONEY_TRANSFER";
    public static final String DVARA_GOLD_MSG = "DVARA_GOLD_MSG";
    public static final String DVARA_GOLD_CUSTOMER_ID = "DVARA_GOLD_CUSTOMER_ID";
    public static final String DVARA_GOLD_CUSTOMER_NAME = "DVARA_GOLD_CUSTOMER_NAME";
    public static final String FINO = "FINO";

    public static final String BANKING = "BANKING";
    public static final String BANKING_RBL = "BANKING_RBL";
    public static final String STATUS_ARCHIVED = "ARCHIVED";
    /**
     * STATUS_FAIL ("FAIL") and STATUS_FAILED ("FAILED") are different strings. An incoming
     * "FAILED" equals STATUS_FAILED and AIRTEL_ENQUIRY_STATE_FAILED, but never STATUS_FAIL.
     */
    public static final String STATUS_FAIL = "FAIL";

    /**
     * This value is lower-case, "aeps", so an equals check against "AEPS" is false.
     * equalsIgnoreCase would be true.
     */
    public static final String AEPS = "aeps";
    public static final String FINGPAY_PARTNER_ID = "FINGPAY";
    public static final String INDUSIND_PARTNER_ID = "INDUSIND";

    /**
     * Contains spaces and mixed case, so it reads as display text rather than as a key in the
     * style of the upper-case codes.
     */
    public static final String AEPS_Customer_BANK = "AEPS Customer Bank";

    public static final String RBL = "RBL";
    public static final String RBL_PARTNER_ID = "RBL";
    public static final String CUSTOMER = "CUSTOMER";
    /**
     * AGENT_RBL ("Agent") and AGENT_Mishtu ("AGENT") differ only in letter case. equals treats
     * them as different, while equalsIgnoreCase treats them as the same.
     */
    public static final String AGENT_RBL = "Agent";
    public static final String AGENT_Mishtu = "AGENT";
    public static final String AGENT_ID = "AGENT_ID";

    /**
     * Holds the same "BANK_NAME" as BANK_NAME further down, so both fields address the same key.
     */
    public static final String TYPE_BANK_NAME = "BANK_NAME";
    public static final String NEFT_NITIATED = "NEFT INITIATED";
    public static final String DOWNLOAD_OF_ACKNOWLEDGEMENT = "Download of acknowledgment";
    public static final String MOBILE_CREATIVE = "MOBILE_CREATIVE";

    public static final String UPI = "UPI";
    public static final String PROCESS_IN_BACKGROUND_EVENT_NAME = "Process In Background";
    public static final String EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON = "EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON";

    /**
     * Equal to STATUS_SUCCESS and to AIRTEL_ENQUIRY_STATE_SUCCESS; any of the three matches a
     * "SUCCESS" status.
     */
    public static final String SUCCESS_STATUS = "SUCCESS";
    public static final String PAYTM = "PAYTM";
    public static final String RAZORPAY = "RAZORPAY";
    public static final String MOBILE_NO = "MOBILE_NO";
    public static final String DRAVIVO = "DRAVIVO";
    public static final String DRAVIVO_REF_NO = "DRAVIVO_REF_NO";
    public static final String CASH_TO_ACCOUNT = "CASH_TO_ACCOUNT";
    public static final String C2A = "C2A";
    public static final String WALLET = "WALLET";
    public static final String WALLET_LOAD = "WALLET_LOAD";
    /**
     * Declared as a long, while the numeric codes and TIMEOUT_IN_MS below are ints. Arithmetic
     * that mixes this value with an int is carried out in long.
     */
    public static final long QR_SCANNER_TIMEOUT = 15000;
    /**
     * The request numbers in this class are 111, 250, 1005 to 1011, 1101, 1102, 1104, 1122, 1123,
     * 11101 and 11102, and no two are equal. Any new code should avoid all of them so that a
     * returning result can be matched to a single request.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1101;
    public static final int REQUEST_PICK_IMAGE = 11101;
    public static final int REQUEST_SAF_PICK_IMAGE = 11102;
    public static final int REQUEST_IMAGE_FROM_CAMERA = 1102;
    public static final int REQUEST_IMAGE_CROP = 1104;
    public static final int REQUEST_CODE_START_DEVICE_REG = 1006;

    /**
     * The product is worked out at compile time: 60 * 1000 = 60000, an int. If this is a count of
     * milliseconds, as the name says, that is sixty seconds.
     */
    public static final int TIMEOUT_IN_MS = 60 * 1000;
    public static final int REQUEST_PIN = 1005;
    public static final int REQUEST_NEW_USER_CODE = 1007;
    public static final int REQUEST_CREATE_NEW_PIN = 1008;
    public static final int REQUEST_RE_ENTER_NEW_PIN=1009;

    public static final int REQUEST_START_A_NEW_TXN=1010;
    public static final int REQUEST_START_A_NEW_TXN_FOR_ACCOUNT=1011;
    public static final int REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN = 1122;
    public static final int REQUEST_YBL_YOUTUBE_RESULT_AT_LOGIN_FAILED = 1123;
    /**
     * These three distinct ints, 1, 2 and 3, act as a small set of flow types. Code that branches
     * on them needs a case for each value.
     */
    public static final int TYPE_FORGOT_MPIN=1;
    public static final int TYPE_LOGIN=2;
    public static final int TYPE_REGISTER=3;
    public static final String SHOULD_LOG_CLEVER_TAP_EVENT = "should_log_clever_tap_event";

    public static final String EXTRA_PARTNER_ID = "PARTNER_ID";
    public static final String OTP = "OTP";
    public static final String AADHAAR_PAY = "AADHAAR_PAY";

    public static final String YBL_PARTNER_ID = "YBL";
    public static final String HDFC = "HDFC";
    /**
     * Action strings such as this one, ACTION_SCANNER_SETTING and ACTION_PRINTER_SETTING are
     * matched as exact, case-sensitive text. Changing one character breaks every match.
     */
    public static final String ACTION_LAUNCH_HDFC = "in.dravivo.ddp.hdfc.HANDLE_PARTNER";
    /**
     * The short value "type" is the key paired with ACTION_LAUNCH_HDFC.
     */
    public static final String ACTION_LAUNCH_HDFC_ACCOUNT_TYPE = "type";

    public static final String AADHAAR = "Aadhaar/VID";
    public static final String AADHAAR_NUMBER = "AADHARNUMBER";

    public static final String FIRST_NAME = "FIRST_NAME";
    public static final String LAST_NAME = "LAST_NAME";
    public static final String MIDDLE_NAME = "MIDDLE_NAME";

    public static final String ACTION_ACCOUNT_DELETION = "action_account_deletion";
    public static final String ACTION_PRIMARY_ACCOUNT_UPDATION = "action_primary_acc_updation";
    public static final String ACTION_ADD_ACCOUNT = "action_add_account";
    public static final String ACTION_QR_SCAN_RETRY = "action_qr_scan_retry";
    public static final String ACTION_REMITTER_ADD_ACCOUNT = "action_remitter_add_account";
    /**
     * Some STATUS_ and ACCOUNT_STATUS_ fields hold the same text: "PENDING_VERIFICATION",
     * "VERIFIED" and "REJECTED" each appear twice. Either field in a pair can be compared against
     * the same incoming value.
     */
    public static final String STATUS_PENDING_VERIFICATION = "PENDING_VERIFICATION";
    public static final String STATUS_PENDING_VERIFIED = "PENDING_VERIFIED";
    public static final String STATUS_VERIFIED = "VERIFIED";
    /**
     * "REJECTED_DELETED" is its own value. It equals neither STATUS_REJECTED nor
     * ACCOUNT_STATUS_DELETED, so a check for one of those will not catch it.
     */
    public static final String STATUS_REJECTED_DELETED = "REJECTED_DELETED";
    public static final String STATUS_REJECTED = "REJECTED";
    public static final String ACCOUNT_STATUS_DELETED = "DELETED";
    public static final String ACCOUNT_STATUS_PENDING = "PENDING_VERIFICATION";
    public static final String ACCOUNT_STATUS_REJECTED = "REJECTED";
    public static final String ACCOUNT_STATUS_VERIFIED = "VERIFIED";

    public static final String DATE = "DATE";
    public static final String TXN_TIME = "Transaction Time";
    public static final String CLIENT_REFERENCE_NO = "Client Reference Number";
    public static final String CLIENT_REF_NO = "CLIENT_REF_NO";
    public static final String PARTNER_NAME = "PARTNER_NAME";
    public static final String PARTNER = "PARTNER";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String MOBILE = "MOBILE";
    public static final String MOBOILE_NUMBER_FIELD = "MOBOILE_NUMBER_FIELD";
    public static final String AMOUNT_FIELD = "AMOUNT_FIELD";
    public static final String MSISDN = "MSISDN";

    public static final String BATCH = "BATCH";
    public static final String EXTRA_IS_PROCEED_ALLOWED = "IS_PROCEED_ALLOWED";


    public static final String MAX_AVAILABLE_LIMIT = "MAX_AVAILABLE_LIMIT";
    public static final String AVAILABLE_LIMIT = "AVAILABLE_LIMIT";
    public static final String MONTHLY_OVERALL = "MONTHLY_OVERALL";

    /**
     * Submit, check and validate share the sub-code "ACCOUNT" and differ only in the function
     * code: "SUBMIT", "CHECK" and "VALIDATE".
     */
    public static final String SUBMIT_BANK_ACC_FUNCTION_CODE = "SUBMIT";
    public static final String SUBMIT_BANK_ACC_FUNCTION_CODE_FOR_CHECK = "CHECK";

    public static final String KEY_BANK_ACCOUNT_NUMBER = "bank_account_number";

    public static final String SUBMIT_BANK_ACC_FUNCTION_SUB_CODE = "ACCOUNT";

    public static final String VALIDATE_BANK_ACC_FUNCTION_CODE = "VALIDATE";
    public static final String VALIDATE_BANK_ACC_FUNCTION_SUB_CODE = "ACCOUNT";

    public static final String PENDING_VERIFIED_FUNCTION_CODE = "USER";
    public static final String PENDING_VERIFIED_FUNCTION_SUB_CODE = "ACCOUNT";

    /**
     * The function code is "SUBMIT", the same as SUBMIT_BANK_ACC_FUNCTION_CODE. Only the sub-code
     * "SELF-ACCOUNT", written with a hyphen, separates the two requests.
     */
    public static final String PRIMARY_ACCOUNT_FUNCTION_CODE = "SUBMIT";
    public static final String PRIMARY_ACCOUNT_FUNCTION_SUB_CODE = "SELF-ACCOUNT";

    /**
     * These are mixed-case display strings, "Verified" and "Not Verified", not upper-case codes.
     */
    public static final String BENE_VERIFIED = "Verified";
    public static final String BENE_NOT_VERIFIED = "Not Verified";
    public static final String KEY_SETU = "SETU";
    public static final String TXN_FAIL = "TXN_FAIL";
    public static final String TXN_SUCCESS = "TXN_SUCCESS";
    /**
     * These suffixes begin with an underscore, so appending one to a prefix gives a full event
     * name. For example, "TXN" + _SUCCESS gives "TXN_SUCCESS", which equals TXN_SUCCESS, and "TXN"
     * + _FAIL equals TXN_FAIL.
     */
    public static final String _SUCCESS = "_SUCCESS";
    public static final String _FAIL = "_FAIL";
    public static final String EVENT_NAME_KEY = "event_name";
    public static final String DATACARD = "DATACARD";
    public static final String DTH = "DTH";
    public static final String DTH_OPERATOR = "DTH Operator";
    public static final String ELECTRICITY = "ELECTRICITY";
    public static final String MOBILE_OPERATOR = "Mobile Operator";
    public static final String PREPAID = "Prepaid";
    public static final String POSTPAID = "Postpaid";
    public static final String MOBILE_RECHARGE_TYPE = "Mobile Recharge Type";
    public static final String DATACARD_OPERATOR = "Datacard Operator";
    public static final String QUEUED_BANK_LIST = "QUEUED_BANK_LIST";

    public static final String RECHARGES = "RECHARGES";
    public static final String BILLER = "Biller";
    /**
     * CSM's sub-code "SETTLEMENT-MODE" uses a hyphen, while GSM's "SETTLEMENT_MODE" uses an
     * underscore. The two strings are not equal even though they read alike.
     */
    public static final String CSM_FUNCTION_CODE = "SUBMIT";
    public static final String CSM_FUNCTION_SUB_CODE = "SETTLEMENT-MODE";

    public static final String GSM_FUNCTION_CODE = "USER";
    public static final String GSM_FUNCTION_SUB_CODE = "SETTLEMENT_MODE";

    public static final String TRANSFER_MODE = "TRANSFER_MODE";
    public static final String ONDEMAND_SETTLEMENT = "ONDEMAND_SETTLEMENT";
    public static final String UPDATE_SETTLEMENT_KEY = "UPDATE_SETTLEMENT";
    public static final String UPDATE_SETTLEMENT_RESULT_SCREEN_ID = "screen_id";

    public static final String KEY_FINISH_ADD_BANK_ACC_ACTIVITY = "finish_add_bank_acc_activity";
    public static final String KEY_FINISH_IMG_UPLOAD_ACTIVITY = "finish_img_upload_acc_activity";

    public static final String KEY_FINISH_REMITTER_ADD_BANK_ACC_ACTIVITY = "finish_remitter_add_bank_acc_activity";
    public static final String KEY_FINISH_REMITTER_IMG_UPLOAD_ACTIVITY = "finish_remitter_img_upload_acc_activity";
    public static final String KEY_FINISH_UPDATE_BANK_ACCOUNT_ACTIVITY = "finish_update_bank_account_activity";
    public static final String KEY_FINISH_UPDATE_SETTLEMENT_ACTIVITY = "finish_update_settlement_activity";
    public static final String STATUS_CODE_DO_NOT_SETTLE = "DO_NOT_SETTLE";
    public static final String STATUS_CODE_BANK_ACCOUNT = "BANK_ACCOUNT";
    /**
     * These fields are boxed Integers, not ints, so they are not compile-time constants and are
     * read at run time. Autoboxing caches values from -128 to 127. PAGE_OFFSET (0) and PAGE_SIZE
     * (50) therefore box to shared objects, but 999, 210205 and the larger error codes may not.
     * Compare those with equals or after unboxing, not with ==.
     */
    public static final Integer FLIPKART_CMS_PARTNER_TIMEOUT_CODE = 999;
    public static final Integer FLIPKART_CMS_WRONG_OTP_ERROR_CODE = 210205;
    public static final Integer PAGE_OFFSET = 0;
    public static final Integer PAGE_SIZE = 50;
    /**
     * Copies PAGE_SIZE, so it is 50 and changes whenever PAGE_SIZE does. PAGE_SIZE must stay
     * declared above this line: a reference to a static field declared later in the class does not
     * compile.
     */
    public static final Integer PAGE_SIZE_FOR_DELETED_AND_REJECTED_ACCOUNTS = PAGE_SIZE;
    //error codes handling
    public static final Integer EC_PRIMARY_ACC_ALREADY_SET = 220768;
    /**
     * Most of these codes form a run from 220768 to 220774, one per case.
     * EC_PRIMARY_ACC_SETTLEMENT_BLOCKED is 220279, outside that run. Being above 127, none is
     * guaranteed a cached boxed object.
     */
    public static final Integer EC_PRIMARY_ACC_PENDING_VERIFICATION = 220769;
    public static final Integer EC_PRIMARY_ACC_SETTLEMENT_BLOCKED = 220279;
    public static final Integer EC_DELETE_PRIMARY_ACC = 220770;
    public static final Integer EC_DELETE_MODE_CHANGE = 220771;
    public static final Integer EC_MAX_LIMIT = 220772;
    public static final Integer EC_ACC_NUM_IFSC_ALREADY_ADDED = 220773;
    public static final Integer EC_SETTLEMENT_ACC_VALIDATION_FAILED = 220774;


    public static final String BALANCE_ENQUIRY = "BALANCE_ENQUIRY";
    public static final String SUB_TYPE_WITHDRAWAL = "WITHDRAWAL";
    public static final String SUB_TYPE_DEPOSIT = "DEPOSIT";
    public static final String SUB_TYPE_MINI_STATEMENT = "MINI_STATEMENT";
    public static final String SUB_TYPE_BALANCE = "BALANCE";
    public static final String TRANSACTION_TYPE_CLEVERTAP = "TRANSACTION_TYPE_CLEVERTAP";
    public static final String TRANSACTION_TYPE_DRAVIVO = "TRANSACTION_TYPE_DRAVIVO";
    public static final String BANK_CODE = "BANK_CODE";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String BANK_SERVICE_CODE = "BANK_SERVICE_CODE";
    public static final String LESS_THRESHOLD_SERVICE_CODE = "LESS_THRESHOLD_SERVICE_CODE";
    public static final String BANK_ID = "BANK_ID";
    public static final String OTHER_BANKS = "Other Banks";
    public static final String TO_BANK = "TO_BANK";
    public static final String OTP_REF_ID = "OTP_REF_ID";
    public static final String AMOUNT = "AMOUNT";
    public static final String AMOUNT_FROM_INITIATE_RESPONSE = "Amount From Initiate Response";
    /**
     * The amount is held as text, "5", not as a number. Arithmetic needs a parse first;
     * Integer.parseInt on it gives 5.
     */
    public static final String AMOUNT_TO_BE_CHARGED = "5";
    public static final String PARTNER_ID = "PARTNER_ID";
    public static final String API_CLOSED = "API_CLOSED";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String REVERSED = "REVERSED";
    public static final String SUSPECT = "SUSPECT";

    public static final String INSURANCE = "INSURANCE";
    public static final String LOAN = "LOAN";
    public static final String BUSINESS_LOAN = "Business Loan";
    public static final String HAPPY_LOANS = "Happy Loans";
    /**
     * HOSPICASH and INSURANCE_PARTNER_HOSPICASH_CAPS are the same "HOSPICASH". HAPPY_LOANS ("Happy
     * Loans") and INSURANCE_PARTNER_HAPPY_LOANS ("HAPPY LOANS") differ in case, so equals treats
     * them as different.
     */
    public static final String INSURANCE_PARTNER_HAPPY_LOANS = "HAPPY LOANS";
    public static final String INSURANCE_PARTNER_HOSPICASH_CAPS = "HOSPICASH";
    public static final String INSURANCE_PARTNER_ADITYA_BIRLA_CAPS = "ADITYA BIRLA TERM INSURANCE";
    public static final String INSURANCE_PARTNER_TELECONSULTATION_CAPS = "TELECONSULTATION";
    public static final String HAPPY_LOANS_LOCKDOWN_LOAN_KEY = "HAPPY_LOANS_LOCKDOWN_LOAN";
    public static final String PROPOSAL_NO = "PROPOSAL_NO";
    public static final String TRANSACTION = "TRANSACTION";
    public static final String TRANSACTIONTYPE = "TRANSACTIONTYPE";
    public static final String TRANSACTION_ID = "TRANSACTION_ID";
    public static final String REFERENCE_NO = "REFERENCE_NO";
    public static final String REQUEST = "REQUEST";
    public static final String NO = "No";
    public static final String YES = "Yes";
    /**
     * Lists the 63 characters allowed in this name: 26 upper-case letters, 26 lower-case letters,
     * the digits 0 to 9 and a single space. Checking each character of "Main Road 12" finds all of
     * them in the set. A hyphen, full stop, apostrophe or any non-ASCII letter is not in the set.
     */
    public static final String ACC_NAME_VAL_WITHOUT_SPL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ";
    public static final String TXN_CODE = "TXN_CODE";
    public static final String TXN_DATE_TIME = "TXN_DATE_TIME";
    /**
     * The value equals OTT + "_" + MICROSOFT, that is "OTT" joined to "MICROSOFT" by an
     * underscore.
     */
    public static final String MISHTU_LINK = "OTT_MICROSOFT";
    public static final String MICROSOFT = "MICROSOFT";

    public final static String HOSPICASH = "HOSPICASH";
    public final static String AB_HOSPICASH = "AB_HOSPICASH";
    public static final String ADITYA_BIRLA_HOSPICASH = "Aditya Birla Hospicash";
    public final static String SBIN = "SBIN";

    public final static String BILL_PAYMENTS = "BILL_PAYMENTS";
    public final static String POLICY_DOWNLOAD_COMPLETE = "Policy Download Complete";
    public final static String POLICY_NUMBER = "POLICY_NUMBER";
    public final static String SAVE = "SAVE";

    //DMT Constants
    public static final String DMT = "DMT";
    /**
     * This key is in camelCase, "remittanceType", unlike the upper-case keys around it, and is
     * matched exactly.
     */
    public static final String REMITTANCE_TYPE = "remittanceType";
    public static final String MICRO_ATM = "MATM";

    public static final String NOKYC = "NOKYC";
    public static final String FULLKYC = "FULLKYC";
    public static final String BENEFICIARY_NAME = "BENEFICIARY_NAME";
    public static final String BENEFICIARY_ACCOUNT_NO = "BENEFICIARY_ACCOUNT_NO";
    public static final String IFSC_NUMBER = "IFSC_NUMBER";
    public static final String TXN_BILLER_NAME = "TXN_BILLER_NAME";
    public static final String TXN_BILL_AMOUNT = "TXN_BILL_AMOUNT";
    public static final String TXN_INQUEUE = "TXN_INQUEUE";
    public static final String TXN_SENT_TO_BANK = "TXN_SENT_TO_BANK";
    public static final String TXN_QUEUED = "TXN_QUEUED";
    public static final String TXN_REVERSED = "TXN_REVERSED";
    public static final String TXN_REVERSAL_INITIATED = "TXN_REVERSAL_INITIATED";
    public static final String TXN_WAITING_FOR_PROCESSING = "TXN_WAITING_FOR_PROCESSING";

    public static final String TXN_DTH = "TXN_DTH";
    public static final String TXN_DATA_CARD = "TXN_DATA_CARD";

    public static final String ICICI = "ICICI";
    /**
     * ICICI_MOBILE_NUMBER, AIRTEL_MOBILE_ATTRIBUTE_KEY and CMS_ATTRIBUTE_NAME_MOBILE all hold
     * "mobileNumber" and are interchangeable as keys.
     */
    public static final String ICICI_MOBILE_NUMBER = "mobileNumber";

    public static final String LONGITUDE = "LONGITUDE";
    public static final String LATITUDE = "LATITUDE";
    public static final String CHARGES = "CHARGES";
    public static final String OTT = "OTT";
    public static final String ROUTE_PARAMS = "ROUTE_PARAMS";
    public static final String URL = "url";

    //Intent Constants
    public static final String ACTION_SCANNER_SETTING = "in.dravivo.action.FINGER_PRINT_SETTINGS";

    /**
     * Most BUNDLE_ values are lower-case and start with "bundle_". BUNDLE_TRANSACTION_REF_AMOUNT
     * is upper-case, and several others drop the prefix, so a key cannot be rebuilt from the field
     * name.
     */
    public static final String BUNDLE_DEPOSITOR_MOBILE_NUMBER = "bundle_depositor_mobile_number";
    public static final String BUNDLE_SHRIRAM_DEPOSITOR_MOBILE_NUMBER = "bundle_shriram_depositor_mobile_number";
    public static final String BUNDLE_LAN = "bundle_lan";
    public static final String BUNDLE_LOAN_ACCOUNT_NUMBER = "bundle_loan_account_number";
    public static final String BUNDLE_CUSTOMER_NAME = "bundle_customer_name";
    public static final String BUNDLE_CUSTOMER_EMAIL = "bundle_customer_email";
    public static final String BUNDLE_PARTNER_NAME = "bundle_partner_name";
    public static final String BUNDLE_PARTNER_LOGO = "bundle_partner_logo";
    public static final String BUNDLE_TRANSACTION_REF_AMOUNT = "BUNDLE_TRANSACTION_REF_AMOUNT";
    public static final String BUNDLE_DEPOSITOR_NAME = "bundle_depositor_name";
    public static final String BUNDLE_BATCH_ID = "bundle_batch_id";
    public static final String BUNDLE_SHRIRAM_POLICY_NUMBER = "bundle_shriram_policy_number";
    public static final String BUNDLE_PIDGE_AMOUNT_TO_PAY = "bundle_pidge_amount_to_pay";
    public static final String BUNDLE_BILLER_NAME = "bundle_biller_name";
    public static final String BUNDLE_BILLER_LOGO = "bundle_biller_logo";
    public static final String BUNDLE_IS_NOTES_DISCREPANCY_CHECKED = "bundle_is_notes_discrepancy_checked";
    public static final String BUNDLE_FAKE_NOTES_STRING = "bundle_fake_notes";
    public static final String BUNDLE_FAKE_NOTES_SERIAL_NUMBER = "bundle_fake_notes_serial_numbers";
    public static final String BUNDLE_MUTILATED_NOTES_STRING = "bundle_mutilated_notes";
    public static final String BUNDLE_DENOMINATION_DETAILS_OBJECT = "bundle_denomination_details_object";
    /**
     * These values, for example "tata_get_collection_response", have no "bundle_" prefix, while
     * the Shriram one further down does.
     */
    public static final String BUNDLE_TATA_GET_COLLECTION_RESPONSE ="tata_get_collection_response";
    public static final String BUNDLE_BAJAJ_AUTO_GET_COLLECTION_RESPONSE = "bajaj_auto_get_collection_response";
    public static final String BUNDLE_SHRIRAM_GET_COLLECTION_RESPONSE = "bundle_shriram_get_collection_response";
    public static final String BUNDLE_ACCOUNT_DETAILS = "bundle_account_details";
    public static final String BUNDLE_NEW_BANK_ACC_DATA = "new_bank_acc_data";
    public static final String BUNDLE_REMITTER_NEW_BANK_ACC_DATA = "remitter_new_bank_acc_data";
    public static final String BUNDLE_QR_CODE_DATA = "qr_code_data";

    public static final String BUNDLE_SHRIRAM_FINALIZED_AMOUNT = "bundle_shriram_finalized_amount";
    public static final String BUNDLE_PIDGE_GET_COLLECTION_AMOUNT_RESPONSE = "bundle_pidge_get_collection_amount_response";
    public static final String BUNDLE_AIRTEL_BILLER_DETAILS = "airtel_biller_details";
    public static final String BUNDLE_AIRTEL_PARTNER = "airtel_partner";
    public static final String BUNDLE_AIRTEL_PARTNER_CATEGORY = "partner_category";
    /**
     * "customer_mobile" is also the value of DATA_KEY_SETU_CUSTOMER_MOBILE. Both flows writing
     * into one map would overwrite each other.
     */
    public static final String BUNDLE_AIRTEL_CUSTOMER_MOBILE = "customer_mobile";
    public static final String AIRTEL_PARTNER = "AIRTEL";
    public static final String AIRTEL_RADIO_GROUP = "RADIOGROUP";
    public static final String AIRTEL_DATE = "DATE";
    public static final String AIRTEL_DROPDOWN = "DROPDOWN";
    public static final String AIRTEL_PASSWORD = "PASSWORD";
    public static final String AIRTEL_TEXT = "TEXT";
    public static final String AIRTEL_BILLER = "BILLER";
    /**
     * A display placeholder, "Please Select", rather than a key.
     */
    public static final String AIRTEL_DUMMY_CHILDREN = "Please Select";
    /**
     * AIRTEL_AMOUNT_KEY and AIRTEL_ENQUIRY_BUNDLE_AMOUNT are both "amount".
     */
    public static final String AIRTEL_AMOUNT_KEY = "amount";
    public static final String AIRTEL_TXN_TYPE_REFERENCE = "REFERENCE";
    public static final String AIRTEL_TXN_TYPE_MOBILE = "MOBILE";
    public static final String AIRTEL_MOBILE_ATTRIBUTE_KEY = "mobileNumber";
    /**
     * "transaction" is shared by this field, AIRTEL_ENQUIRY_BUNDLE_TRANSACTION,
     * FULLERTON_OTP_REQUEST_TYPE and CMS_OTP_TYPE. CMS_OTP_REQUEST_TYPE_REFUND is the one OTP type
     * here with a different value, "refund".
     */
    public static final String AIRTEL_OTP_REQUEST_TYPE = "transaction";
    public static final String AIRTEL_ENQUIRY_BUNDLE_AMOUNT = "amount";
    public static final String AIRTEL_ENQUIRY_BUNDLE_CUSTOMER_NUMBER = "cus_no";
    public static final String AIRTEL_ENQUIRY_BUNDLE_PARTNER_NAME = "partner_name";
    public static final String AIRTEL_ENQUIRY_BUNDLE_REFERENCE_NUMBER = "ref_no";
    public static final String AIRTEL_ENQUIRY_BUNDLE_STATUS = "status";
    public static final String AIRTEL_ENQUIRY_BUNDLE_TRANSACTION = "transaction";
    public static final String AIRTEL_ENQUIRY_BUNDLE_TXN_DATE_TIME = "txn_date_time";
    public static final String AIRTEL_ENQUIRY_BUNDLE_TXN_LIST = "txn_list";
    /**
     * This is a date pattern. dd is a two-digit day, MMM a short month name that depends on the
     * locale, yyyy a four-digit year, hh a 12-hour clock hour from 01 to 12, mm minutes and a the
     * AM/PM marker. Without a, an hh value alone cannot tell morning from evening.
     */
    public static final String AIRTEL_ENQUIRY_DATE_TIME_FORMAT = "dd MMM yyyy hh:mm a";
    public static final String AIRTEL_ENQUIRY_REFERENCE_ID_KEY = "Reference ID";
    public static final String AIRTEL_ENQUIRY_REVERSAL_AVAILABLE = "REVERSAL_AVAILABLE";
    public static final String AIRTEL_ENQUIRY_REVERSAL_INITIATED = "INITIATED";
    public static final String AIRTEL_ENQUIRY_STATE_FAILED = "FAILED";
    public static final String AIRTEL_ENQUIRY_STATE_PENDING = "PENDING";
    /**
     * The refunded state is stored as "REVERSED", the same text as REVERSED, not as "REFUNDED".
     */
    public static final String AIRTEL_ENQUIRY_STATE_REFUNDED = "REVERSED";
    public static final String AIRTEL_ENQUIRY_STATE_SUCCESS = "SUCCESS";
    /**
     * Has no time fields, so formatting with it drops the hour and minute, and parsing with it
     * sets them to zero.
     */
    public static final String AIRTEL_LOCAL_TO_SERVER_TIME_FORMAT = "dd MMM yyyy";
    public static final String CMS_FINO_STATUS_ENQUIRY_CAPS = "FINO CMS STATUS ENQUIRY";
    public static final String CMS_ATTRIBUTE_NAME_MOBILE = "mobileNumber";

    public static final String DATA_KEY_SETU_COLLECTION_AMOUNT_RESPONSE = "collection_amount_response";
    public static final String DATA_KEY_SETU_CUSTOMER_MOBILE = "customer_mobile";
    public static final String DATA_KEY_SETU_PARTNER = "setu_partner";

    /**
     * The Flipkart keys and the Mishtu keys below reuse the same strings "amount_to_pay",
     * "txn_code" and "mobile_number". The only difference is "selected_bills"/"bill_details"
     * against "selected_orders"/"order_details". Both sets in one map would collide on those three
     * keys.
     */
    public static final String BUNDLE_FLIPKART_SELECTED_BILLS = "selected_bills";
    public static final String BUNDLE_FLIPKART_BILL_DETAILS = "bill_details";
    public static final String BUNDLE_FLIPKART_AMOUNT_TO_PAY = "amount_to_pay";
    public static final String BUNDLE_FLIPKART_TXN_CODE = "txn_code";
    public static final String BUNDLE_FLIPKART_MOBILE_NUMBER = "mobile_number";

    public static final String BUNDLE_MISHTU_SELECTED_ORDERS = "selected_orders";
    public static final String BUNDLE_MISHTU_ORDER_DETAILS = "order_details";
    public static final String BUNDLE_MISHTU_AMOUNT_TO_PAY = "amount_to_pay";
    public static final String BUNDLE_MISHTU_TXN_CODE = "txn_code";
    public static final String BUNDLE_MISHTU_MOBILE_NUMBER = "mobile_number";
    public static final String BUNDLE_MONEY_TRANSFER_BATCH_RESPONSE = "BUNDLE_MONEY_TRANSFER_BATCH_RESPONSE";
    public static final String BUNDLE_MONEY_TRANSFER_BATCH_REQUEST = "BUNDLE_MONEY_TRANSFER_BATCH_REQUEST";
    public static final String BUNDLE_GET_REMITTER_LIMIT_RESPONSE = "BUNDLE_GET_REMITTER_LIMIT_RESPONSE";

    public static final String DEVICE_COMMUNICATION_MODE = "transactionmode";
    public static final String DEVICE_NAME = "devicename";
    public static final String MAC_ADDRESS = "macAddress";
    /**
     * The result numbers 1111, 1112 and 1113 differ from one another and from every request number
     * declared in this class.
     */
    public static final int RESULT_PROCESSING_IN_BACKGROUND = 1112;
    public static final int RESULT_RESUBMIT_TXN = 1113;
    public static final int RESULT_RETRY_TXN = 1111;


    public final static String POLITICALLY_EXPOSED_PERSON = "POLITICALLY_EXPOSED_PERSON";
    public final static String MAX_AMOUNT_LIMIT_LIST = "MAX_AMOUNT_LIMIT_LIST";
    public final static String CMS_PARTNER = "CMS_PARTNER";
    public final static String ANNUAL_INCOME = "ANNUAL_INCOME";

    // GPS related constants
    public final static int REQUEST_GPS_LOCATION_AT_LGOIN = 111;
    /**
     * Despite the EXTRA_ prefix, this is an int, 250, not a string key. Its name is spelled as it
     * stands, like REQUEST_GPS_LOCATION_AT_LGOIN above.
     */
    public static final int EXTRA_SHOW_SETTINGS_PAGE = 250;

    //ClevarTap Event names
    public static final String CLEVER_TAP_KEY_TELE_CONSULTING_PLAN = "Clinikk Tele Consulting Plan";
    /**
     * Ends in an underscore, so appending a name yields a per-name key. Appending "DMT" gives
     * "Last_Transaction_Time_DMT", which still differs from the plain
     * CLEVER_TAP_LAST_TRANSACTION_TIME.
     */
    public static final String CLEVER_TAP_LAST_TRANSACTION_TIME_FOR = "Last_Transaction_Time_";
    public static final String CLEVER_TAP_LAST_TRANSACTION_TIME = "Last_Transaction_Time";
    public static final String CLEVER_TAP_KEY_PARTNER_NAME = "Partner";
    public static final String CLEVER_TAP_KEY_SUB_PARTNER = "Subpartner";
    public static final String CLEVER_TAP_KEY_WALLET_TYPE = "Wallet Type";
    public static final String CLEVER_TAP_AEPS_WITHDRAWAL = "WITHDRAWAL";
    public static final String CLEVER_TAP_KEY_TXN_TYPE = "Transaction Type";
    /**
     * Holds the same "Transaction Type" as CLEVER_TAP_KEY_TXN_TYPE, so either can read or write
     * that entry.
     */
    public static final String TRANSACTION_TYPE = "Transaction Type";
    public static final String HASH_DATA_FOR_CLEVERTAP = "hash_data";
    public static final String BUNDLE_HASH_FOR_SUCCESS_SCREEN = "success_screen_hash_data";

    //Action to open Printer Setting
    public static final String ACTION_PRINTER_SETTING = "in.dravivo.action.PRINTER_SETTING";
    public static final String CRE = "CRE";
    public static final String AXIS = "AXIS";
    public static final String AXIS_LOGO = "AXIS_LOGO";
    public static final String CASHOUT_WALLET = "CASHOUT_WALLET";
    public static final String AXIS_ACTIVATION_FEE = "AXIS_ACTIVATION_FEE";
    public static final String CASH_BACK_AMOUNT = "CASH_BACK_AMOUNT";
    public static final String AXIS_MAX_CARDS = "AXIS_MAX_CARDS";

    public static final String KVB_LOGO = "KVB_LOGO";
    public static final String KVB_ACTIVATION_FEE = "KVB_ACTIVATION_FEE";
    public static final String KVB_MAX_CARDS = "KVB_MAX_CARDS";
    public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";

    public static final String RURN = "rurn";
    public static final String CONFIRM_ORDER = "CONFIRM_ORDER";
    public static final String ZOPPER = "ZOPPER";
    public static final String TATA_CAPITAL = "TATACAPITAL";

    public static final String CASH_SERVICES = "CASH_SERVICES";
    public static final String CASH_SERVICES_FINO = "CASH_SERVICES_FINO";
    public static final String CREDIT_CARD = "CREDIT_CARD";
    public static final String DEBIT_CARD = "DEBIT_CARD";
    public static final String NET_BANKING = "NET_BANKING";

    public static final String WALLET_TYPE = "WALLET_TYPE";

    public static final String EXTRA_IS_PRINT_ALLOWED = "IS_PRINT_ALLOWED";
    public static final String EXTRA_IS_GALLERY_PICKUP_ALLOWED = "IS_GALLERY_PICKUP_ALLOWED";
    public static final String EXTRA_IS_BATCH_TXN = "IS_BATCH_TXN";
    public static final String EXTRA_PROCEED_BUTTON_ACTION = "EXTRA_PROCEED_BUTTON_ACTION";
    public static final String EXTRA_PROCEED_BUTTON_NAME = "EXTRA_PROCEED_BUTTON_NAME";
    public static final String EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_QR_CODE = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_QR_CODE";
    public static final String EXTRA_PROCEED_BUTTON_ACTION_TYPE_OPEN_ACTIVITY = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_OPEN_ACTIVITY";
    public static final String EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_PDF = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_SHOW_PDF";
    public static final String EXTRA_PROCEED_BUTTON_ACTION_TYPE_VIEW_POLICY_API_FIRE_AND_SHOW_PDF = "EXTRA_PROCEED_BUTTON_ACTION_TYPE_VIEW_POLICY_API_FIRE_AND_SHOW_PDF";
    //String constants for account inFormation
    public static final String HEADER_ACCOUNT_INFO = "ACCOUNT INFO";
    public static final String HEADER_HISTORY = "HISTORY";
    public static final String HEADER_DEFAULT_MODE = "DEFAULT MODE";
    public static final String TRANSACTION_PENDING = "TRANSACTION_PENDING";
    /**
     * In this pattern MM is the numeric month; lower-case mm would mean minutes. The slashes are
     * literal, so text parsed with it must use slashes too.
     */
    public static final String CMS_FLIPKART_TXN_DATE_FORMAT = "dd/MM/yyyy";
    public static final String CMS_SUCCESS_DATE_TIME_FORMAT ="dd-MMM-yyyy hh:mm a";
    /**
     * Identical to CMS_SUCCESS_DATE_TIME_FORMAT, so the two produce the same text.
     */
    public static final String SHRIRAM_SUCCESS_DATE_TIME_FORMAT ="dd-MMM-yyyy hh:mm a";
    /**
     * This pattern has two spaces between yyyy and hh. Formatting writes both spaces, and parsing
     * expects both.
     */
    public static final String CMS_SUCCESS_DATE_FORMAT ="dd-MM-yyyy  hh:mm a";
    public static final String CMS_PARTNER_FLIPKART_CAPS = "FLIPKART";
    public static final String CMS_PARTNER_CAPITAL_CONSUMER_CAPS = "CAPITAL CONSUMER";
    public static final String CMS_PARTNER_FINO_CAPS = "FINO";
    public static final String CMS_PARTNER_FULLERTON_CAPS = "FULLERTON";
    public static final String CMS_PARTNER_SETU_CAPS = "SETU";
    /**
     * Matches only text spelled exactly "CAPTIALFIRST AGENT", including that spelling and the
     * space.
     */
    public static final String CMS_PARTNER_CAPITAL_FIRST_AGENT_CAPS = "CAPTIALFIRST AGENT";
    public static final String CMS_PARTNER_SWIGGY_CAPS = "SWIGGY";
    public static final String CMS_PARTNER_TVS_E_CAPS = "TVS-E";
    public static final String CMS_PARTNER_PIDGE_CAPS = "PIDGE";

    public static final String FULLERTON_OTP_REQUEST_TYPE = "transaction";
    public static final String CMS_OTP_TYPE = "transaction";
    public static final String FULLERTON_PARTNER = "FULLERTON";

    public static final String TABLE_AADHAAR_DETAILS = "AADHAAR_DETAILS";
    public static final String TABLE_ADDITIONAL_DETAILS = "ADDITIONAL_DETAILS";
    public static final String TABLE_DATASUBMISSION_DETAILS = "DATA_SUBMISSION_DETAILS";
    public static final String TABLE_FATCA_DETAILS = "FATCA_DETAILS";
    public static final String TABLE_INSURENCE_DETAILS = "INSURENCE_DETAILS";
    public static final String TABLE_NOMINEE_DETAILS = "NOMINEE_DETAILS";
    public static final String TABLE_PRODUCT_DETAILS = "PRODUCT_DETAILS";

    /**
     * Holds 14 lower-case or camelCase names, which differ from the upper-case CMS_PARTNER_*_CAPS
     * values. contains is case-sensitive, so "Airtel" or "FLIPKART" is not found. The reference is
     * final, but the ArrayList can still be changed, and any add or remove is seen by every reader
     * in the process.
     */
    public final static ArrayList<String> CMS_PARTNERS_LIST = new ArrayList<>(Arrays.asList("airtel",
            "flipkart", "fullerton", "swiggy", "setu", "icici", "pidge", "fino",
            "capitalFirstCustomer", "capitalFirst", "tvse", "shriramlife", "bajajauto", "capitalFirstJLGAgent"));

    /**
     * Holds two entries, "aepsWithdrawalTxn" and "aepsMiniStatementTxn". Like the list above, it
     * can be changed through its reference.
     */
    public final static ArrayList<String> AEPS_PARTNERS_LIST = new ArrayList<>(Arrays.asList("aepsWithdrawalTxn",
            "aepsMiniStatementTxn"));

    public static final String CMS_OTP_REQUEST_TYPE_REFUND = "refund";

    /**
     * These five Strings are static but not final. Any code can reassign them, and other classes
     * read the current value at run time instead of a compiled-in copy.
     */
    public static String YBL_AADHAAR_PAY_PDF_HEADER_CODE = "YBL_AADHAAR_PAY";
    public static String YBL_AADHAAR_PAY_PDF_FOOTER_CODE = "YBL_AADHAAR_PAY_FOOTER";
    public static String YBL_AADHAAR_PAY_PDF_TRANSACTION_CODE = "YBL_AADHAAR_PAY_LOGO";
    public static String GENERIC = "GENERIC";
    /**
     * Holds "PARTNER", the same text as PARTNER, so the two name the same key unless this one is
     * reassigned.
     */
    public static String PARTNER_AADHAAR = "PARTNER";

}
