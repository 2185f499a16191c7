/*
 * Fixed analytics strings: upper-case event identifiers and plain-language action names, kept
 * together so senders share one spelling.
 */
package in.dravivo.merchant.common.utils;

public class AnalyticsConstants {
    /**
     * In these event names the constant names start with APP_, while the strings themselves start
     * with EVENT_.
     */
    public static final String APP_LOGGED_IN = "EVENT_LOGGED_IN";
    public static final String APP_LOGGED_OUT = "EVENT_LOGGED_OUT";
    public static final String APP_EVENT_TXN_STARTED = "EVENT_TXN_STARTED";
    public static final String APP_EVENT_TXN_COMPLETED = "EVENT_TXN_COMPLETED";
    public static final String APP_EVENT_REGISTRATION_SUCCESSFUL = "EVENT_REGISTRATION_SUCCESSFUL";
    public static final String APP_EVENT_REGISTRATION_FAILED = "EVENT_REGISTRATION_FAILED";
    public static final String APP_EVENT_REGISTRATION_STARTED = "EVENT_REGISTRATION_STARTED";

    /**
     * Readable phrases with spaces, kept apart from the upper-case identifiers above.
     */
    public static final String STARTED_TXN = "Started Transaction";
    public static final String IFSC_SEARCH = "IFSC Code Search";
    public static final String MANUAL_BENE_LIST_REFRESH = "Manually Refresh Beneficiary List";
    public static final String CHARGES = "Charges";
    public static final String PENNY_VALIDATION = "Penny Validation";


    public static final String TXN_GREATER_THAN_5K = "Transaction Greater than 5k";




}
