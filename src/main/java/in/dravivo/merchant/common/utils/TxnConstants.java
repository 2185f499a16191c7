/*
 * Holds string codes for transaction and service types as public static final constants. They
 * cover payment collection, recharges, bill payment, wallet actions, banking actions per provider
 * (balance, mini statement, withdrawal, deposit, transfer, status), remittance, cash management,
 * insurance, loans and gold. The class has no methods and no state beyond these fields. Each field
 * is a compile-time constant, so Java copies its value into every class that reads it. A changed
 * value therefore takes effect in those classes only once they are rebuilt.
 */
package in.dravivo.merchant.common.utils;

/**
 * Only static members are declared, so callers read the codes through the class name and never
 * need an instance.
 */
public class TxnConstants {

    /**
     * In this first group the identifier and the string match. Further down several do not, so
     * trace a received code back to its field by searching for the value, not the name.
     */
    public static final String PAYTM = "PAYTM";
    public static final String COLLECT_FROM_WALLET = "COLLECT_FROM_WALLET";
    public static final String COLLECT_VIA_UPI = "COLLECT_VIA_UPI";

    /**
     * The value differs from the identifier. Code that sends or matches TWO_WHEELER_INSURANCE
     * reaches this field, not one named after insurance.
     */
    public static final String PUCHASE_POLICY = "TWO_WHEELER_INSURANCE";
    public static final String GOLD_ORDER_HISTORY = "GOLD_ORDER_HISTORY";
    public static final String HAPPY_LOANS = "HAPPY_LOANS";
    public static final String FAQ_GOLD = "FAQ_GOLD";
    public static final String PURCHASE_GOLD = "PURCHASE_GOLD";
    public static final String VIEW_QR_CODE = "VIEW_QR_CODE";
    public static final String VERIFY_QR_CODE = "VERIFY_QR_CODE";
    public static final String YBL_EKYC = "YBL_EKYC";
    public static final String WALLET_DEPOSIT = "WALLET_DEPOSIT";
    public static final String MANAGE_BALANCE = "MANAGE_BALANCE";
    /**
     * Recharge codes use short values (DATACARD, MOBILE, DTH). Renaming one of these fields leaves
     * the string, and any code already stored or exchanged, unchanged.
     */
    public static final String DATA_CARD_RECHARGE = "DATACARD";
    public static final String REGISTER_CUSTOMER = "REGISTER_CUSTOMER";
    public static final String VIEW_TRANSACTIONS = "VIEW_TRANSACTIONS";
    public static final String MOBILE_RECHARGE = "MOBILE";
    public static final String DTH_RECHARGE = "DTH";
    public static final String UPDATE_SETTLEMENT = "UPDATE_SETTLEMENT";
    /**
     * The value drops the BILL part of the identifier.
     */
    public static final String ELECTRICITY_BILL = "ELECTRICITY";
    /**
     * Unlike the other wallet fields, the value carries no WALLET_ prefix.
     */
    public static final String WALLET_UPDATE_LOCATION = "SHOP_LOCATION";
    public static final String WALLET_CREATE_WALLET = "WALLET_CREATE_WALLET";
    public static final String WALLET_LOAD_REQUEST = "WALLET_LOAD_REQUEST";
    public static final String WALLET_LOAD_HISTORY = "WALLET_LOAD_HISTORY";
    public static final String WALLET_LOAD_HELP = "WALLET_LOAD_HELP";
    /**
     * The value lacks the CMS_ prefix. It is a different string from CAPITAL_FIRST_CONSUMER
     * further down, so the two never compare equal.
     */
    public static final String CMS_CAPITAL_FIRST = "CAPITAL_FIRST";
    public static final String FULLERTON = "FULLERTON";
    public static final String SWIGGY = "SWIGGY";
    public static final String EZYPAY = "EZYPAY";

    public static final String HEALTHCARE = "HEALTHCARE";
    public static final String MOSAMBEE_MATM_BALANCE_ENQUIRY = "MOSAMBEE_MATM_BALANCE_ENQUIRY";
    public static final String MOSAMBEE_MATM_WITHDRAWAL = "MOSAMBEE_MATM_WITHDRAWAL";
    /**
     * Banking codes from here mostly follow provider prefix plus BANKING_ plus action. Not every
     * provider has every action, so check that a value exists before building one from parts.
     */
    public static final String RBL_REMITTANCE_W2A = "RBL_REMITTANCE_W2A";
    public static final String RBL_BANKING_BALANCE = "RBL_BANKING_BALANCE";
    /**
     * The identifier splits MINI_STATEMENT, but the value is written MINISTATEMENT. The YBL,
     * INDUSIND and FINGPAY mini statement fields do the same.
     */
    public static final String RBL_BANKING_MINI_STATEMENT = "RBL_BANKING_MINISTATEMENT";
    public static final String RBL_BANKING_WITHDRAWAL = "RBL_BANKING_WITHDRAWAL";
    public static final String YBL_BANKING_BALANCE = "YBL_BANKING_BALANCE";
    public static final String YBL_BANKING_MINI_STATEMENT = "YBL_BANKING_MINISTATEMENT";
    public static final String YBL_BANKING_WITHDRAWAL = "YBL_BANKING_WITHDRAWAL";
    public static final String RBL_BANKING_RRN_STATUS = "RBL_BANKING_RRN_STATUS";
    public static final String RBL_BANKING_DEPOSIT = "RBL_BANKING_DEPOSIT";
    public static final String RBL_BANKING_TRANSFER = "RBL_BANKING_TRANSFER";
    public static final String YBL_BANKING_TRANSFER = "YBL_BANKING_TRANSFER";
    public static final String YBL_BANKING_DEPOSIT = "YBL_BANKING_DEPOSIT";
    public static final String YBL_BANKING_RRN_STATUS = "YBL_BANKING_RRN_STATUS";
    /**
     * The identifiers say MICRO_ATM while both values say MATM.
     */
    public static final String EQUITAS_MICRO_ATM_BALANCE_ENQUIRY = "EQUITAS_MATM_BALANCE_ENQUIRY";
    public static final String EQUITAS_MICRO_ATM_WITHDRAWAL = "EQUITAS_MATM_WITHDRAWAL";
    public static final String IDFC_BALANCE = "IDFC_BALANCE";
    public static final String IDFC_WITHDRAWAL = "IDFC_WITHDRAWAL";
    public static final String IDFC_DEPOSIT = "IDFC_DEPOSIT";
    public static final String IDFC_RRN_STATUS = "IDFC_RRN_STATUS";
    public static final String FINO_REMITTANCE_C2A = "FINO_REMITTANCE_C2A";
    public static final String RBL_REMITTANCE_C2A = "RBL_REMITTANCE_C2A";
    public static final String RBL_REMITTANCE_STATUS_INQUIRY = "RBL_REMITTANCE_STATUS_INQUIRY";
    public static final String IDFC_STATEMENT = "IDFC_STATEMENT";
    public static final String CRPF = "CRPF";
    public static final String MICROSOFT_OTT_PAYMENT = "MICROSOFT_OTT_PAYMENT";
    public static final String MICROSOFT_OTT_DASHBOARD = "MICROSOFT_OTT_DASHBOARD";
    public static final String IDFC_ADD_DEVICE = "IDFC_ADD_DEVICE";
    public static final String INDUSIND_BANKING_BALANCE = "INDUSIND_BANKING_BALANCE";
    public static final String INDUSIND_BANKING_MINI_STATEMENT = "INDUSIND_BANKING_MINISTATEMENT";
    public static final String INDUSIND_BANKING_WITHDRAWAL = "INDUSIND_BANKING_WITHDRAWAL";
    public static final String EQUITAS_MATM_POS_TRANSACTION = "EQUITAS_MATM_POS_TRANSACTION";
    /**
     * These identifiers say BANK_WITHDRAWAL, BALANCE_ENQUIRY and STATUS_ENQUIRY. Their values
     * follow the FINO_BANKING_ pattern with WITHDRAWAL, BALANCE and RRN_STATUS instead.
     */
    public static final String FINO_BANK_WITHDRAWAL = "FINO_BANKING_WITHDRAWAL";
    public static final String FINO_BALANCE_ENQUIRY = "FINO_BANKING_BALANCE";
    public static final String FINO_STATUS_ENQUIRY = "FINO_BANKING_RRN_STATUS";
    public static final String FINO_CMS = "FINO_CMS";
    public static final String FLIPKART_CMS = "FLIPKART_CMS";
    public static final String AADHAAR_MOBILE_UPDATE = "AADHAAR_MOBILE_UPDATE";
    public static final String TVSE_CMS = "TVSE_CMS";
    public static final String CAPITAL_FIRST_CONSUMER = "CAPITAL_FIRST_CONSUMER";
    public static final String AADHAAR_PAY = "AADHAAR_PAY";
    public static final String YBL_AADHAAR_PAY = "YBL_AADHAAR_PAY";
    /**
     * These values name only a provider or provider pair, with no action part, so they cannot
     * equal any of the provider-plus-action codes.
     */
    public static final String FINO = "FINO";
    public static final String YBL = "YBL";
    public static final String RBL = "RBL";
    public static final String RBL_YBL = "RBL_YBL";
    public static final String FINGPAY_BANKING_BALANCE = "FINGPAY_BANKING_BALANCE";
    public static final String FINGPAY_BANKING_MINI_STATEMENT = "FINGPAY_BANKING_MINISTATEMENT";
    public static final String FINGPAY_BANKING_WITHDRAWAL = "FINGPAY_BANKING_WITHDRAWAL";

    public static final String DRAVIVO_REMITTANCE_C2A = "DRAVIVO_REMITTANCE_C2A";
    public static final String DRAVIVO_REMITTANCE_REFUND_REPORT = "DRAVIVO_REMITTANCE_REFUND_REPORT";
    public static final String DRAVIVO_REMITTANCE_STATUS_ENQUIRY = "DRAVIVO_REMITTANCE_STATUS_ENQUIRY";
    public static final String AXIS_REMITTANCE_C2A = "AXIS_REMITTANCE_C2A";
    /**
     * These three values end in _C2A although their identifiers do not.
     */
    public static final String YBL_REMITTANCE = "YBL_REMITTANCE_C2A";
    public static final String EZYPAY_REMITTANCE = "EZYPAY_REMITTANCE_C2A";
    public static final String PAYTM_REMITTANCE = "PAYTM_REMITTANCE_C2A";
    /**
     * The identifier ends in INQUIRY but the value ends in ENQUIRY, as does the next one.
     * RECHARGES_STATUS_ENQUIRY and BILL_PAYMENT_STATUS_ENQUIRY below go the other way, so compare
     * on the exact string.
     */
    public static final String YBL_REMITTANCE_STATUS_INQUIRY = "YBL_REMITTANCE_STATUS_ENQUIRY";
    public static final String PAYTM_REMITTANCE_STATUS_INQUIRY = "PAYTM_REMITTANCE_STATUS_ENQUIRY";
    public static final String AIRTEL_CMS = "AIRTEL_CMS";
    public static final String AIRTEL_CMS_STATUS_ENQUIRY = "AIRTEL_CMS_STATUS_ENQUIRY";
    public static final String FINO_REMITTANCE_STATUS_ENQUIRY = "FINO_REMITTANCE_STATUS_ENQUIRY";
    public static final String AXIS_REMITTANCE_STATUS_INQUIRY = "AXIS_REMITTANCE_STATUS_INQUIRY";
    public static final String ADITYA_BIRLA_TERM_INSURANCE = "ADITYA_BIRLA_TERM_INSURANCE";
    public static final String ADITYA_BIRLA_HOSPICASH = "ADITYA_BIRLA_HOSPICASH";
    public static final String FINO_CMS_STATUS_INQUIRY = "FINO_CMS_STATUS_INQUIRY";
    public static final String IDFC_NEW_ACCOUNT = "IDFC_NEW_ACCOUNT";
    public static final String IDFC_TRANSFER = "IDFC_TRANSFER";
    public static final String CLINIK_CORONA_INSURANCE = "CLINIK_CORONA_INSURANCE";
    public static final String CLINIK_TELECONSULT = "CLINIK_TELECONSULT";
    /**
     * The value inserts HEALTH, which the identifier omits.
     */
    public static final String CLINIK_INSURANCE = "CLINIK_HEALTH_INSURANCE";
    /**
     * The identifier says ENQUIRY while the value says INQUIRY.
     */
    public static final String RECHARGES_STATUS_ENQUIRY = "RECHARGES_STATUS_INQUIRY";
    /**
     * These codes carry no provider prefix. BANKING_BALANCE, for example, is a different string
     * from RBL_BANKING_BALANCE, so an equality check on one never matches the other.
     */
    public static final String BANKING_TRANSFER = "BANKING_TRANSFER";
    public static final String BANKING_BALANCE = "BANKING_BALANCE";
    public static final String BANKING_WITHDRAWAL = "BANKING_WITHDRAWAL";
    public static final String BANKING_DEPOSIT = "BANKING_DEPOSIT";
    public static final String BANKING_RRN_STATUS = "BANKING_RRN_STATUS";
    /**
     * The value joins BILL and PAY into one word and ends in INQUIRY.
     */
    public static final String BILL_PAYMENT_STATUS_ENQUIRY = "BILLPAY_STATUS_INQUIRY";
    /**
     * The value spells SETTLEMENT the same way as UPDATE_SETTLEMENT, unlike this identifier.
     */
    public static final String SETTILEMENT_STATUS_ENQUIRY = "SETTLEMENT_STATUS_ENQUIRY";
    public static final String BANKING_EKYC_ACCOUNT = "BANKING_EKYC_ACCOUNT";
    /**
     * The value reverses the identifier's wording and drops BASED, giving PAYMENT_LINK.
     */
    public static final String LINK_BASED_PAYMENTS = "PAYMENT_LINK";
    public static final String BANKING_EKYC_ACCOUNT_STATUS = "BANKING_EKYC_ACCOUNT_STATUS";
    public static final String INSURANCE_FETCH_PDF = "INSURANCE_FETCH_PDF";
    public static final String INSURANCE_STATUS_INQUIRY = "INSURANCE_STATUS_INQUIRY";
    public static final String LIFE_INSURANCE = "LIFE_INSURANCE";
    public static final String ZOPPER_TERM_INSURANCE = "ZOPPER_TERM_INSURANCE";
    public static final String LOAN_DEPOSIT = "LOAN_DEPOSIT";
    public static final String LOAN_WITHDRAWAL = "LOAN_WITHDRAWAL";
    public static final String SHOP_GOLD = "SHOP_GOLD";
    public static final String RBL_UPGRADE_WALLET = "RBL_UPGRADE_WALLET";
    public static final String SETU_CMS = "SETU_CMS";
    /**
     * In this group the identifier matches the value exactly, including the unsplit MINISTATEMENT.
     */
    public static final String NSDL_BANKING_BALANCE = "NSDL_BANKING_BALANCE";
    public static final String NSDL_BANKING_MINISTATEMENT = "NSDL_BANKING_MINISTATEMENT";
    public static final String NSDL_BANKING_WITHDRAWAL = "NSDL_BANKING_WITHDRAWAL";
    /**
     * BIOAUTH is an action that appears only in this value, among all the INDUSIND codes.
     */
    public static final String INDUSIND_BANKING_BIOAUTH = "INDUSIND_BANKING_BIOAUTH";


}
