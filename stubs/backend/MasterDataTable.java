/*
 * Stand-in for the app's backend: the master data the server hands out through getMasterData,
 * keyed as the app asks for it ("<partnerId>_<type>[_<subType>]"), each entry a code and a value
 * (and its own sub-type where the rows under one key differ in it).
 * This is reference data (banks, states, limits, settings), not answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class MasterDataTable {

    /** The master data version the server is at; the app re-downloads when it grows. */
    static final String VERSION = "3";

    private static final String[][] AEPS_BANKS = {
            {"607094", "State Bank of India (SBI)"}, {"607161", "Union Bank of India (UBI)"},
            {"607027", "Punjab National Bank (PNB)"}, {"608314", "India Post Payment Bank (IPPB)"},
            {"607264", "Central Bank of India (CBI)"}, {"607152", "HDFC Bank"}, {"508534", "ICICI Bank"},
            {"607153", "Bank of Baroda"}, {"607105", "Canara Bank"}, {"607189", "Axis Bank"},
            {"607095", "Bank of India"}, {"606985", "Indian Bank"}
    };

    private static final String[][] STATES = {
            {"KA", "Karnataka"}, {"MH", "Maharashtra"}, {"TN", "Tamil Nadu"}, {"DL", "Delhi"},
            {"UP", "Uttar Pradesh"}, {"WB", "West Bengal"}, {"GJ", "Gujarat"}, {"RJ", "Rajasthan"},
            {"BR", "Bihar"}, {"KL", "Kerala"}
    };

    /** The two-wheeler makers Tata AIG insures: code, name and (as the app reads a maker) the code again. */
    private static final String[][] AIG_MANUFACTURERS = {
            {"HERO", "Hero MotoCorp", "HERO"}, {"HONDA", "Honda", "HONDA"}, {"BAJAJ", "Bajaj Auto", "BAJAJ"}
    };

    /** Their models: code, name and the maker's code. */
    private static final String[][] AIG_MODELS = {
            {"SPLENDOR", "Splendor Plus", "HERO"}, {"PASSION", "Passion Pro", "HERO"}, {"ACTIVA", "Activa 6G", "HONDA"},
            {"SHINE", "Shine", "HONDA"}, {"PULSAR", "Pulsar 150", "BAJAJ"}
    };

    /** Pincode areas: the first two digits, the city, its district, the state's code and name. */
    private static final String[][] AIG_PINCODE_AREAS = {
            {"56", "Bengaluru", "Bengaluru Urban", "KA", "Karnataka"}, {"40", "Mumbai", "Mumbai Suburban", "MH", "Maharashtra"},
            {"11", "New Delhi", "New Delhi", "DL", "Delhi"}, {"60", "Chennai", "Chennai", "TN", "Tamil Nadu"}
    };

    private static final Map<String, String[][]> DATA = new LinkedHashMap<>();

    static {
        DATA.put("DRAVIVO_MASTER_DATA_LATEST_VERSION", new String[][]{{"LATEST_VERSION", VERSION}});
        DATA.put("DRAVIVO_WALLET_LOAD_PREFIX_IDFC", new String[][]{{"PREFIX", "DRVIDFC"}});
        DATA.put("DRAVIVO_MOCK_LOCATION_APPS", new String[][]{
                {"com.lexa.fakegps", "com.lexa.fakegps"},
                {"com.incorporateapps.fakegps.fre", "com.incorporateapps.fakegps.fre"}});
        DATA.put("YBL_REMITTANCE_TUTORIAL_ANDROID_APP", new String[][]{{"VIDEO_ID", "remittance-tutorial"}});
        DATA.put("DRAVIVO_SELF_ONBOARDING_RETAILER", new String[][]{
                {"IS_NO_CODE_ENABLED", "NO"}, {"NO_CODE_APP_URL", "https://www.acmepay.example/"}});
        DATA.put("DRAVIVO_GCP_KEYS_RETAILER_APP", new String[][]{{"YOUTUBE", "youtube-player-key"}});

        DATA.put("DRAVIVO_WALLET_LOAD_BANK_ACCOUNT", new String[][]{
                {"50200012345678|HDFC0000001", "HDFC Bank"}, {"00000012345678901|SBIN0000001", "State Bank of India"}, {"917020012345678|UTIB0000001", "AXIS"}});
        DATA.put("DRAVIVO_DEPOSIT_TYPE", new String[][]{{"CASH", "Cash deposit"}, {"NEFT", "NEFT / IMPS"}, {"CDM", "Cash deposit machine"}});
        DATA.put("DRAVIVO_TRAINING_CONTENT_VIDEO_LINK", new String[][]{{"HOME", "https://video.example/training"},
                {"MONEY_TRANSFER", "https://video.example/money-transfer"}, {"BILL_PAYMENTS", "https://video.example/bill-payments"},
                {"AADHAAR_PAY", "https://video.example/aadhaar-pay"}, {"LOAD_WALLET", "https://video.example/customer-wallet"},
                {"RECHARGES", "https://video.example/recharges"}, {"GOLD_SILVER", "https://video.example/gold-silver"},
                {"INSURANCE", "https://video.example/insurance"}, {"HEALTHCARE", "https://video.example/healthcare"},
                {"LOAN", "https://video.example/loans"}, {"MATM", "https://video.example/micro-atm"},
                {"OTT", "https://video.example/ott"}});
        DATA.put("DRAVIVO_PAYMENT_MODE_RAZORPAY", new String[][]{{"UPI", "UPI"}, {"NET_BANKING", "Net banking"}, {"DEBIT_CARD", "Debit card"}});
        DATA.put("DRAVIVO_WAIT_TIME_RAZORPAY", new String[][]{{"WAIT_TIME", "30"}});
        DATA.put("DRAVIVO_WAIT_TIME_RECHARGE", new String[][]{{"WAIT_TIME", "30"}});
        DATA.put("DRAVIVO_WAIT_TIME_FINO", new String[][]{{"WAIT_TIME", "30"}});
        DATA.put("DRAVIVO_FINANCIAL_CONFIGURATION_CASHOUT_ON_DEMAND_SETTLEMENT", new String[][]{{"MIN", "100"}, {"MAX", "50000"}, {"CHARGE", "5"}});
        DATA.put("DRAVIVO_FINANCIAL_CONFIGURATION_SETTLEMENT", new String[][]{
                {"MAX_ALLOWED_SETTLEMENT_ACCOUNTS", "2"}, {"ACCOUNT_VALIDATION_CHARGE", "2"}});
        DATA.put("FEDERAL_BRANCH_NAME_CDM", new String[][]{{"FDRL0001001", "Federal Bank, MG Road"}, {"FDRL0001002", "Federal Bank, Fort"}});
        DATA.put("DRAVIVO_CUSTOM_CONFIGURATIONS_UPDATE_ADDRESS", new String[][]{{"CLOSE_BUTTON_ENABLE", "YES"}});
        DATA.put("DRAVIVO_LIMIT_DRAVIVO_REMITTANCE_C2A", new String[][]{{"MIN", "100"}, {"MAX", "25000"}});
        DATA.put("DRAVIVO_LIMIT_DRAVIVO_FULLKYC_REMITTANCE_C2A", new String[][]{{"MIN", "100"}, {"MAX", "49999"}});
        DATA.put("DRAVIVO_STATUS_ENQUIRY_TRANSACTION_TYPE", new String[][]{
                {"CASH_SERVICES", "Cash Services"}, {"MONEY_TRANSFER", "Money Transfer"}, {"BILL_PAYMENTS", "Bill Payments"},
                {"RECHARGES", "Recharges"}, {"BANKING_RBL", "Banking (RBL)"}, {"CASH_SERVICES_FINO", "Cash Services (Fino)"},
                {"WALLET_LOAD", "Wallet Load"}, {"ONDEMAND_SETTLEMENT", "On-demand Settlement"}});
        DATA.put("DRAVIVO_ICICI_CMS_CUSTOMER_CODE", new String[][]{{"DRVCMS", "Dravivo Retail"}});
        // The CDM card rows are told apart by their own sub-type: the partner banks, then each bank's activation fee.
        DATA.put("DRAVIVO_CDM_CARDS", new String[][]{{"AXIS", "Axis Bank", "PARTNER_BANK"}, {"KVB", "Karur Vysya Bank", "PARTNER_BANK"},
                {"AXIS_ACTIVATION_FEE", "25.00", "AXIS_ACTIVATION_FEE"}, {"KVB_ACTIVATION_FEE", "20.00", "KVB_ACTIVATION_FEE"}});
        DATA.put("RAZORPAY_LIMIT_RZP_PG", new String[][]{{"MIN", "100"}, {"MAX", "20000"}});
        DATA.put("DRAVIVO_TNC_TNC_RETAILER", new String[][]{{"URL", "https://tnc.example/retailer-tnc.html"}});
        DATA.put("DRAVIVO_TNC_TNC_DISTRIBUTOR", new String[][]{{"URL", "https://tnc.example/distributor-tnc.html"}});

        for (String partner : new String[]{"YBL", "RBL", "FINGPAY", "INDUSIND"}) {
            for (String sub : new String[]{"WITHDRAWAL", "BALANCE", "MINI_STATEMENT", "DEPOSIT"}) {
                DATA.put(partner + "_BANK_NAME_" + sub, AEPS_BANKS);
            }
            DATA.put(partner + "_BANK_NAME", AEPS_BANKS);
        }
        for (String partner : new String[]{"YBL", "RBL", "FINO", "PAYTM", "EZYPAY", "AXIS"}) {
            // BENE_VALIDATION_AMOUNT: what checking a beneficiary's account with the bank costs the agent
            DATA.put(partner + "_FINANCIAL_CONFIGURATION_REMITTANCE", new String[][]{{"CHARGE_PERCENT", "1"}, {"MIN_CHARGE", "10"},
                    {"BENE_VALIDATION_AMOUNT", "4.00"}});
            DATA.put(partner + "_CUSTOM_CONFIGURATIONS_REMITTANCE", new String[][]{{"DELETE_BENEFICIARY_ENABLE", "YES"}});
            DATA.put(partner + "_LIMIT_" + partner + "_REMITTANCE_C2A", new String[][]{{"MIN", "100"}, {"MAX", "25000"}});
        }
        DATA.put("YBL_CUSTOM_CONFIGURATIONS", new String[][]{{"DELETE_BENEFICIARY_ENABLE", "YES"}});
        DATA.put("RBL_LIMIT_REMITTANCE_IMPS_LIMIT", new String[][]{{"MIN", "100"}, {"MAX", "5000"}});
        DATA.put("FINO_LIMIT_FINO_AEPS", new String[][]{{"MIN", "100"}, {"MAX", "10000"}});
        // a Zopper plan's code is its premium (ZopperInsuranceActivity reads it so)
        DATA.put("ZOPPER_TERM_INSURANCE_PLAN_DISPLAY", new String[][]{{"499", "Cover 1,00,000 for 499"}, {"899", "Cover 2,00,000 for 899"}});
        DATA.put("ZOPPER_TERM_INSURANCE_RELATION", new String[][]{{"SPOUSE", "Spouse"}, {"SON", "Son"}, {"DAUGHTER", "Daughter"}, {"FATHER", "Father"}, {"MOTHER", "Mother"}});
        DATA.put("ADITYA_BIRLA_HOSPICASH_PLAN_VALUE", new String[][]{{"500", "500 per day"}, {"1000", "1000 per day"}});
        DATA.put("ADITYA_BIRLA_HOSPICASH_RELATION", new String[][]{{"SELF", "Self"}, {"SPOUSE", "Spouse"}, {"SON", "Son"}, {"DAUGHTER", "Daughter"}});
        DATA.put("DRAVIVO_PARTNER_APP_LINK_DVARA_GOLD", new String[][]{{"URL", "https://gold.example/"}});
        DATA.put("DRAVIVO_ISO_3166_IN_STATE", STATES);
        DATA.put("DRAVIVO_ISO_639_1_LANGUAGE", new String[][]{{"en", "English"}, {"hi", "Hindi"}, {"kn", "Kannada"}, {"ta", "Tamil"}});
        DATA.put("DRAVIVO_BANK_NAME_RBI", AEPS_BANKS);
        DATA.put("DRAVIVO_IFSC_STATE", STATES);
        DATA.put("DRAVIVO_STATE", STATES);
        DATA.put("DRAVIVO_DISTRICT", districts());
        // the Axis account opening's lists (AxisEkycDetailsActivity's nominee and other-details pages)
        DATA.put("AXIS_EKYC_ACCOUNT_NOMINEE_RELATION", new String[][]{{"SPOUSE", "Spouse"}, {"FATHER", "Father"}, {"MOTHER", "Mother"},
                {"SON", "Son"}, {"DAUGHTER", "Daughter"}, {"BROTHER", "Brother"}, {"SISTER", "Sister"}});
        DATA.put("AXIS_EKYC_ACCOUNT_OCCUPATION", new String[][]{{"SALARIED", "Salaried"}, {"SELF_EMPLOYED", "Self employed"},
                {"BUSINESS", "Business"}, {"FARMER", "Farmer"}, {"STUDENT", "Student"}, {"HOMEMAKER", "Homemaker"}, {"RETIRED", "Retired"}});
        DATA.put("DRAVIVO_COMMON_BANK_LIST", new String[][]{
                {"SBIN", "State Bank of India"}, {"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"}, {"PUNB", "Punjab National Bank"},
                {"BARB", "Bank of Baroda"}, {"CNRB", "Canara Bank"}, {"UBIN", "Union Bank of India"}, {"UTIB", "Axis Bank"}});
        DATA.put("DRAVIVO_BANK", new String[][]{
                {"SBIN", "State Bank of India"}, {"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"}, {"UTIB", "Axis Bank"}});
        DATA.put("DRAVIVO_ALLOWED_LIMIT_VALIDATE_BENE_ATTEMPTS", new String[][]{{"MAX", "3"}});
        DATA.put("DRAVIVO_LIMIT_WALLET_DEPOSIT", new String[][]{{"MIN", "100"}, {"MAX", "10000"}});
        DATA.put("EQUITAS_PAYSWIFF_API_KEY", new String[][]{{"PARTNER_API_KEY", "payswiff-equitas-key"}});
        DATA.put("PAYSWIFF_PAYSWIFF_API_KEY", new String[][]{{"PARTNER_API_KEY", "payswiff-key"}});
        // the banner at the top of the shared QR card, served by this server (AgentEndpoints)
        DATA.put("DRAVIVO_QR_CODE_TEMPLATE_UPI", new String[][]{{"UPI", AgentEndpoints.QR_TEMPLATE}});
        // the lists of the IDFC account opening screens: partner IDFC, type "IDFC_" + the list
        DATA.put("IDFC_IDFC_ACCOUNT_TYPE", new String[][]{{"SAVINGS", "Savings account"}, {"CURRENT", "Current account"}});
        DATA.put("IDFC_IDFC_BANK_BRANCH", new String[][]{{"IDFB0080101", "Bengaluru MG Road"}, {"IDFB0040101", "Mumbai BKC"},
                {"IDFB0020101", "New Delhi Connaught Place"}});
        DATA.put("IDFC_IDFC_TYPE_OF_SAVINGS_ACCOUNT", new String[][]{{"BSBDA", "Basic savings (BSBDA)"}, {"REGULAR", "Regular savings"},
                {"SMALL", "Small account"}});
        DATA.put("IDFC_IDFC_SALUTATION", new String[][]{{"MR", "Mr"}, {"MRS", "Mrs"}, {"MS", "Ms"}});
        DATA.put("IDFC_IDFC_ANNUAL_INCOME", new String[][]{{"UPTO_1L", "Up to 1 lakh"}, {"1L_5L", "1 to 5 lakh"},
                {"5L_10L", "5 to 10 lakh"}, {"ABOVE_10L", "Above 10 lakh"}});
        DATA.put("IDFC_IDFC_COMMUNITY", new String[][]{{"GEN", "General"}, {"OBC", "OBC"}, {"SC", "SC"}, {"ST", "ST"}});
        DATA.put("IDFC_IDFC_MARITAL_STATUS", new String[][]{{"S", "Single"}, {"M", "Married"}, {"W", "Widowed"}, {"D", "Divorced"}});
        DATA.put("IDFC_IDFC_OCCUPATION", new String[][]{{"SAL", "Salaried"}, {"SELF", "Self employed"}, {"AGRI", "Farmer"},
                {"HOME", "Homemaker"}, {"STU", "Student"}});
        DATA.put("IDFC_IDFC_RELATIVE_INDICATOR", new String[][]{{"F", "Father"}, {"S", "Spouse"}});
        DATA.put("IDFC_IDFC_SOURCE_OF_FUNDS", new String[][]{{"SALARY", "Salary"}, {"BUSINESS", "Business income"},
                {"AGRICULTURE", "Agriculture"}, {"PENSION", "Pension"}});
        DATA.put("AIG_MANUFACTURER", AIG_MANUFACTURERS);
        DATA.put("AIG_MODEL", AIG_MODELS);
        // the customer's lists of the two-wheeler policy purchase
        DATA.put("AIG_SALUTATION", new String[][]{{"MR", "Mr"}, {"MRS", "Mrs"}, {"MS", "Ms"}});
        DATA.put("AIG_NOMINEE_RELATION", new String[][]{{"SPOUSE", "Spouse"}, {"SON", "Son"}, {"DAUGHTER", "Daughter"},
                {"FATHER", "Father"}, {"MOTHER", "Mother"}});
        DATA.put("AIG_PREVIOUS_INSURER", new String[][]{{"TATA_AIG", "Tata AIG General Insurance"}, {"BAJAJ_ALLIANZ", "Bajaj Allianz General Insurance"},
                {"ICICI_LOMBARD", "ICICI Lombard General Insurance"}, {"NEW_INDIA", "New India Assurance"}});
        for (String[] model : AIG_MODELS) {
            DATA.put("AIG_VARIANT_" + model[0], new String[][]{{model[0] + "_STD", model[1] + " Standard"}, {model[0] + "_DLX", model[1] + " Deluxe"}});
        }
    }

    /**
     * The AIG list one entry of the request asks for, as MasterDataResponse reads it (a flat list,
     * each row with its own type): the vehicle and customer lists from the table, and the address of a pincode
     * step by step (locality "L<pincode>", city "C<area>", district "D<area>" with its state).
     * Null when the request is not for AIG; empty for a pincode of no known area.
     */
    static JsonArray aig(JsonElement asked) {
        if (asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() != 1) return null;
        JsonObject entry = asked.getAsJsonArray().get(0).getAsJsonObject();
        if (!"AIG".equals(Calls.text(entry, "partnerId"))) return null;
        String type = Calls.text(entry, "type");
        String subType = Calls.text(entry, "subType");
        JsonArray rows = entries(key("AIG", type, subType), type, subType);
        if (rows != null) return rows;
        rows = new JsonArray();
        String digits = subType == null ? "" : subType.replaceAll("\\D", "");
        for (String[] area : AIG_PINCODE_AREAS) {
            if (digits.length() < 2 || !digits.startsWith(area[0])) continue;
            if ("PINCODE_LOCALITY".equals(type) && subType.matches("\\d{6}")) {
                rows.add(row(type, subType, "L" + subType, area[1] + " " + subType));
            } else if ("CITY".equals(type) && subType.startsWith("L")) {
                rows.add(row(type, subType, "C" + area[0], area[1]));
            } else if ("DISTRICT".equals(type) && subType.equals("C" + area[0])) {
                rows.add(row(type, subType, "D" + area[0], area[2]));
                rows.add(row("STATE", "D" + area[0], area[3], area[4]));
            }
        }
        return rows;
    }

    private static JsonObject row(String type, String subType, String code, String value) {
        JsonObject e = new JsonObject();
        e.addProperty("dataType", type);
        e.addProperty("dataSubType", subType);
        e.addProperty("code", code);
        e.addProperty("value", value);
        e.addProperty("version", VERSION);
        e.addProperty("opCode", "INSERT");
        return e;
    }

    private MasterDataTable() {
    }

    /** The key the app uses for one requested entry. */
    static String key(String partnerId, String type, String subType) {
        String key = partnerId + "_" + type;
        return subType == null || subType.isEmpty() ? key : key + "_" + subType;
    }

    /** The entries under a key in the shape of MasterDataCommonResponse, or null if none. */
    static JsonArray entries(String key, String type, String subType) {
        String[][] rows = DATA.get(key);
        if (rows == null) return null;
        JsonArray out = new JsonArray();
        for (String[] row : rows) {
            JsonObject e = row(type, row.length > 2 ? row[2] : subType == null ? "" : subType, row[0], row[1]);
            e.addProperty("id", key + ":" + row[0]);
            out.add(e);
        }
        return out;
    }

    /**
     * The partner's BENE_VALIDATION_AMOUNT as this server serves it (a test's value in place of the
     * table's), null for a partner that has none.
     */
    static java.math.BigDecimal beneValidationAmount(AgentBackend backend, String partner) {
        String key = partner + "_FINANCIAL_CONFIGURATION_REMITTANCE";
        String value = backend.masterData.get(key + ":BENE_VALIDATION_AMOUNT");
        for (String[] row : DATA.getOrDefault(key, new String[0][])) {
            if (value == null && row[0].equals("BENE_VALIDATION_AMOUNT")) value = row[1];
        }
        return value == null ? null : new java.math.BigDecimal(value);
    }

    /** The fee for activating a CDM card of the partner bank, null for a bank that issues none. */
    static java.math.BigDecimal cdmActivationFee(String partner) {
        for (String[] row : DATA.get("DRAVIVO_CDM_CARDS")) {
            if (row[0].equals(partner + "_ACTIVATION_FEE")) return new java.math.BigDecimal(row[1]);
        }
        return null;
    }

    /** The districts of the geography (ServiceEndpoints.GEO), each under its state's code as its sub-type. */
    private static String[][] districts() {
        Map<String, String[]> districts = new LinkedHashMap<>();
        for (String[] place : ServiceEndpoints.GEO) {
            for (String[] state : STATES) {
                if (state[1].equals(place[0]) && !districts.containsKey(place[1])) {
                    districts.put(place[1], new String[]{state[0] + "-" + (districts.size() + 1), place[1], state[0]});
                }
            }
        }
        return districts.values().toArray(new String[0][]);
    }

    /** The states as code/value pairs. */
    static String[][] states() {
        return STATES;
    }

    static String[][] aepsBanks() {
        return AEPS_BANKS;
    }

    /** Banks by the first four letters of their IFSC. */
    static String[][] commonBanks() {
        return DATA.get("DRAVIVO_COMMON_BANK_LIST");
    }

    static String bankOfIfsc(String ifsc) {
        if (ifsc != null && ifsc.length() >= 4) {
            for (String[] bank : commonBanks()) {
                if (bank[0].equalsIgnoreCase(ifsc.substring(0, 4))) return bank[1];
            }
        }
        return ifsc == null || ifsc.length() < 4 ? "" : ifsc.substring(0, 4) + " Bank";
    }
}
