package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import in.dravivo.sob.utils.Log;

/**
 * Product analytics of the transaction screens: named events with properties (screens viewed,
 * partners chosen, transactions started, mATM steps). The current flow, category, partner,
 * network and transaction type set by the screens are added to every event. Each event goes to
 * the app log as one line: its name and its properties.
 */
public class AnalyticsTracker {

    public static final String ACTIVATED = "Activated";
    public static final String NOT_ACTIVATED = "Not Activated";
    public static final String FLAG_YES = "Yes";
    /**
     * Value of "AEPS Activated" on the events of the AEPS screens, which open only for agents with
     * AEPS activated.
     */
    public static final String AEPS_ACTIVATED = FLAG_YES;
    public static String aepsActivated = FLAG_YES;
    /**
     * Value of "DMT Activated" on the events of the money transfer screens, which open only for
     * agents with DMT activated.
     */
    public static String dmtActivated = FLAG_YES;

    private static final String MAIN_WALLET_KEY = "RETAILER_WALLET";
    private static final String CASHOUT_WALLET_KEY = "CASHOUT_WALLET";
    private static final String MAIN_WALLET_LABEL = "Main Wallet";
    private static final String CASHOUT_WALLET_LABEL = "Cashout Wallet";

    private static String currentFlow;
    private static String category;
    private static String partnerName;
    private static String networkName;
    private static String transactionType;

    // ---- events ----

    public static void trackEvent(String eventName, Map<String, Object> properties) {
        Map<String, Object> event = new LinkedHashMap<>();
        if (currentFlow != null) event.put("Flow", currentFlow);
        if (category != null) event.put("Category", category);
        if (partnerName != null) event.put("Partner", partnerName);
        if (networkName != null) event.put("Network", networkName);
        if (transactionType != null) event.put("Transaction Type", transactionType);
        if (properties != null) event.putAll(properties);
        Log.d("analytics event \"" + eventName + "\" " + event);
    }

    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public static void pushEvent(String eventName, Map<String, Object> properties) {
        trackEvent(eventName, properties);
    }

    public static void track(String eventName) {
        trackEvent(eventName, null);
    }

    public static void trackScreen(String screenName) {
        trackEvent("Screen Viewed", single("Screen", screenName));
    }

    public static void trackPartnerScreen(String partner) {
        trackEvent("Partner Screen Viewed", single("Partner", partner));
    }

    public static void trackPartnerScreenOpened(String partner) {
        trackPartnerScreen(partner);
    }

    public static void trackPartner(String partner) {
        trackEvent("Partner Selected", single("Partner", partner));
    }

    public static void trackPartnerSelected(String partner) {
        trackPartner(partner);
    }

    public static void trackProductViewed(String product) {
        trackEvent("Product Viewed", single("Product", product));
    }

    public static void trackProductSubmitted(String product) {
        trackEvent("Product Submitted", single("Product", product));
    }

    public static void trackButtonClicked(String buttonName) {
        trackEvent("Button Clicked", single("Button", buttonName));
    }

    public static void trackCategory(String categoryName) {
        trackEvent("Category Used", single("Category", categoryName));
    }

    public static void trackTransactionCategory(String categoryName) {
        trackCategory(categoryName);
    }

    public static void trackServiceTransaction(String service) {
        trackCategory(service);
    }

    public static void logServiceUsage(String service) {
        trackCategory(service);
    }

    public static void trackTransactionType(String type) {
        trackEvent("Transaction Type Used", single("Transaction Type", type));
    }

    public static void recordModule(String module) {
        trackEvent("Module Used", single("Module", module));
    }

    /**
     * A transaction handed to the server: partner, category, biller (may be null), wallet, the
     * agent's balance before it and the amount.
     */
    public static void trackTransaction(String partner, String transactionCategory, String biller, String wallet,
                                        Object balance, Object amount) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("Partner", partner);
        properties.put("Category", transactionCategory);
        if (biller != null) properties.put("Biller", biller);
        properties.put("Wallet Type", wallet);
        if (balance != null) properties.put("Balance", balance);
        if (amount != null) properties.put("Amount", amount);
        trackEvent("Transaction Initiated", properties);
    }

    /**
     * A transaction without balance and amount; plan may be null.
     */
    public static void trackTransaction(String partner, String transactionCategory, String wallet, String plan) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("Partner", partner);
        properties.put("Category", transactionCategory);
        properties.put("Wallet Type", wallet);
        if (plan != null) properties.put("Plan", plan);
        trackEvent("Transaction Initiated", properties);
    }

    public static void trackTransactionInitiated(String partner, String transactionCategory, String biller, String wallet,
                                                 Object balance, Object amount) {
        trackTransaction(partner, transactionCategory, biller, wallet, balance, amount);
    }

    public static void trackTransactionStarted(String partner, String transactionCategory, String biller, String wallet,
                                               Object balance, Object amount) {
        trackTransaction(partner, transactionCategory, biller, wallet, balance, amount);
    }

    public static void trackPayment(String partner, String transactionCategory, String biller, String wallet,
                                    Object balance, Object amount) {
        trackTransaction(partner, transactionCategory, biller, wallet, balance, amount);
    }

    public static void logTransaction(String partner, String transactionCategory, String biller, String wallet,
                                      Object balance, Object amount) {
        trackTransaction(partner, transactionCategory, biller, wallet, balance, amount);
    }

    public static void logTransaction(String partner, String transactionCategory, String wallet, String plan) {
        trackTransaction(partner, transactionCategory, wallet, plan);
    }

    // ---- state added to the following events ----

    public static void setCurrentFlow(String flow) {
        currentFlow = flow;
    }

    public static void startFlow(String flow) {
        currentFlow = flow;
        trackEvent("Flow Started", null);
    }

    public static void endFlow(String flow) {
        trackEvent("Flow Ended", single("Ended In", flow));
        currentFlow = null;
    }

    public static void setCategory(String categoryName) {
        category = categoryName;
    }

    public static void setTransactionCategory(String categoryName) {
        category = categoryName;
    }

    public static void setPartnerName(String partner) {
        partnerName = partner;
    }

    public static void setNetworkName(String network) {
        networkName = network;
    }

    public static void setTransactionType(String type) {
        transactionType = type;
    }

    // ---- values ----

    /**
     * The wallet name shown to the agent for a wallet type key: RETAILER_WALLET is the main
     * wallet, CASHOUT_WALLET the cashout wallet. Other values are returned unchanged, null as "".
     */
    public static String getWalletTypeLabel(String walletTypeKey) {
        if (walletTypeKey == null) {
            return "";
        } else if (MAIN_WALLET_KEY.equalsIgnoreCase(walletTypeKey)) {
            return MAIN_WALLET_LABEL;
        } else if (CASHOUT_WALLET_KEY.equalsIgnoreCase(walletTypeKey)) {
            return CASHOUT_WALLET_LABEL;
        }
        return walletTypeKey;
    }

    public static String getWalletTypeName(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    public static String getWalletLabel(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    public static String getWalletType(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    public static String formatWalletType(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    public static String mapWalletType(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    public static String toAnalyticsWalletType(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    public static String getWalletTypeValueForWalletTypeKey(String walletTypeKey) {
        return getWalletTypeLabel(walletTypeKey);
    }

    /**
     * Two decimals, e.g. 1500.5 gives "1500.50".
     */
    public static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put(key, value);
        return properties;
    }
}
