/*
 * Fixed, human-readable string labels exposed as public constants, so every caller uses one
 * spelling for each event, outcome, screen or action name. It holds no state and no logic; callers
 * read the values directly.
 */
package in.dravivo.sob.utils;

public class AnalyticsConstants {

    /**
     * Generic keys that other labels are grouped under.
     */
    public static final String EVENT = "Event";
    /**
     * Outcome values, pairing with an event or transaction label to say how it ended.
     */
    public static final String SUCCESS = "Success";
    public static final String FAILURE = "Failure";
    public static final String TRANSACTION = "Transaction";
    /**
     * Names of screens and features, written as they would appear in a report.
     */
    public static final String LOGIN = "Login";
    public static final String SETTINGS = "Settings";
    public static final String LOGOUT = "Logout";
    public static final String SIGNUP_SUCCESS = "Signup Success";
    public static final String HOME = "Home";
    public static final String MY_WALLET = "My Wallet";
    public static final String LOAD_WALLET = "Load Wallet";
    public static final String PROFILE = "Profile";
    public static final String OFFERS = "Offers";
    public static final String PEOPLE = "People";
    public static final String MERCHANT = "Merchant";
    public static final String PAY = "Pay";
    public static final String PAY_PEOPLE = "Pay People";
    public static final String OTP_READER = "OTP Reader";
    public static final String PAY_MERCHANT = "Pay Merchant";
    public static final String SIGN_UP = "Signup";
    /**
     * User actions all share the "Clicked on" prefix, so they sort and filter together by that
     * text.
     */
    public static final String CLICKED_ON_LEGAL = "Clicked on Legal";
    public static final String CLICKED_ON_FEEDBACK = "Clicked on Feedback";
    public static final String CLICKED_ON_CALL_US = "Clicked on Call us";
    public static final String CLICKED_ON_SCAN_CODE = "Clicked on Scan Code";
    public static final String CLICKED_ON_SEARCH_A_SHOP = "Clicked on Search a Shop";
    public static final String CLICKED_ON_LOAD_WALLET = "Clicked on Load Wallet";
    public static final String CLICKED_ON_PAY_PEOPLE = "Clicked on Pay People";
    public static final String CLICKED_ON_PAY_MERCHANT = "Clicked on Pay Merchant";
    public static final String CLICKED_ON_TRANSACTIONS = "Clicked on Transactions";
    public static final String CLICKED_ON_CHARGES = "Clicked on Charges";
    public static final String CLICKED_ON_ADD_BILLER = "Clicked on Add Biller";
    /**
     * Start and completion labels come in pairs, so a start without a matching completion shows an
     * unfinished sync.
     */
    public static final String TRANSACTIONS_SYNC_STARTED = "Transactions Sync Started";
    public static final String TRANSACTIONS_SYNC_COMPLETED = "Transactions Sync Completed";
    public static final String CONTACT_SYNC_STARTED = "Contact Sync Started";
    public static final String CONTACT_SYNC_COMPLETED = "Contact Sync Completed";
    public static final String CHARGES = "Charges";
    public static final String LEGAL = "Legal";
    /**
     * A label for timing measurements rather than for a user action.
     */
    public static final String API_RESPONSE_TIME = "API Response Time";
    public static final String CHANGE_PIN = "Change PIN";
    public static final String PAY_INITIATED = "Pay Initiated";
    public static final String ENTERED_PIN = "Entered PIN";
    public static final String VERIFIED_OTP = "Verified OTP";
    public static final String INITIATED_LOAD_WALLET = "Initiated Load Wallet";
    /**
     * Open and close labels come in pairs for the same menu.
     */
    public static final String OPENED_ON_FAB_MENU = "Opened on FAB Menu";
    public static final String CLOSED_ON_FAB_MENU = "Closed on FAB Menu";
    public static final String MANUAL_CONTACT_SYNC_INITIATED = "Manual Contact Sync Initiated";
    public static final String MANUAL_TRANSACTION_SYNC_INITIATED = "Manual Transaction Sync Initiated";
    public static final String MANUAL_WALLET_BALANCE_REFRESH = "Manual Wallet Balance Refresh";
    public static final String CHANGE_PIN_INITIATED = "Change PIN Initiated";
    /**
     * Outcome-specific labels carry the result in the text itself as " - Success" or " - Failure",
     * unlike SUCCESS and FAILURE above, which are separate values.
     */
    public static final String SCAN_CODE_SUCCESS = "Scan Code - Success";
    public static final String SCAN_CODE_FAILURE = "Scan Code - Failure";
    public static final String SET_PIN = "Set PIN";
    public static final String ENTER_PIN = "Enter PIN";
    public static final String GETTING_OTP = "Getting OTP";
    public static final String RECEIVED_OTP = "Received OTP";
    public static final String FORGOT_PIN = "Forgot PIN";
    public static final String INIT_FORGOT_PIN = "Initiated Forgot PIN";
    public static final String SEARCH_A_SHOP_SUCCESS = "Search a Shop - Success";
    public static final String SEARCH_A_SHOP_FAILURE = "Search a Shop - Failure";
    /**
     * Callers get the value text shown here, which is not spelled the same as the constant's name.
     */
    public static final String FIND_DRAVIVO_RETAILER = "Find Exampay Retailer";
    public static final String ADDED_BILLER = "Added Biller";
    public static final String VIEWED_TRANSACTION_DETAILS = "Viewed Transaction details";
    public static final String VIEW_PROFILE = "View Profile";
    /**
     * Selection labels record which kind of entry the user picked from a list.
     */
    public static final String MERCHANT_SELECTED = "Merchant Selected";
    public static final String CONTACT_SELECTED = "Contact Selected";

}
