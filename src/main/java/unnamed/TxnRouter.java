/*
 * Resolves a transaction name string to the screen class that handles it and to the drawable shown
 * for it. Two static maps hold these pairs. The static block fills both once, when the class is
 * first initialised, and the four lookup methods only read them after that. Names are matched
 * exactly, including case, and the two maps are filled separately, so a name can have a screen, an
 * icon, both or neither. A name missing from the activity map makes getActivity throw, while a
 * name missing from the icon map still gets a default drawable from getIconRes.
 */
package unnamed;

import androidx.annotation.DrawableRes;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.ui.activities.AEPSBalanceEnquiryActivity;
import in.dravivo.merchant.ui.activities.AEPSTxnActivity;
import in.dravivo.merchant.ui.activities.AadhaarMobileNumberUpdateActivity;
import in.dravivo.merchant.ui.activities.AadhaarPayActivity;
import in.dravivo.merchant.ui.activities.ActivityGoldHistory;
import in.dravivo.merchant.ui.activities.AddDeviceDetailsActivity;
import in.dravivo.merchant.ui.activities.AdityaBirlaHospicashBasicDetailsActivity;
import in.dravivo.merchant.ui.activities.AirtelCmsCustomerInformationActivity;
import in.dravivo.merchant.ui.activities.AirtelCmsStatusEnquiryCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.AxisAEPSDepositActivity;
import in.dravivo.merchant.ui.activities.AxisAEPSFundTransferActivity;
import in.dravivo.merchant.ui.activities.AxisAEPSRrnStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.AxisAEPSWithdrawalActivity;
import in.dravivo.merchant.ui.activities.AxisEkycAccountOpeningActivity;
import in.dravivo.merchant.ui.activities.AxisEkycStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.BillPayStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.BuyGoldActivity;
import in.dravivo.merchant.ui.activities.CMSCapitalFirstActivity;
import in.dravivo.merchant.ui.activities.CMSCapitalFirstCustomerActivity;
import in.dravivo.merchant.ui.activities.CMSSwiggyActivity;
import in.dravivo.merchant.ui.activities.CMSTvsActivity;
import in.dravivo.merchant.ui.activities.CRPFDonationActivity;
import in.dravivo.merchant.ui.activities.CaptureShopLocationActivity;
import in.dravivo.merchant.ui.activities.CashToAccountRemittanceActivity;
import in.dravivo.merchant.ui.activities.ClinikBannerShowActivity;
import in.dravivo.merchant.ui.activities.CollectFromWalletActivity;
import in.dravivo.merchant.ui.activities.CollectViaUPIActivity;
import in.dravivo.merchant.ui.activities.CreateWalletActivity;
import in.dravivo.merchant.ui.activities.DTHRechargeActivity;
import in.dravivo.merchant.ui.activities.DataCardRechargeActivity;
import in.dravivo.merchant.ui.activities.DvaraShopGold;
import in.dravivo.merchant.ui.activities.ElectricityBillPaymentActivity;
import in.dravivo.merchant.ui.activities.FingpayAepsBalanceEnquiryActivity;
import in.dravivo.merchant.ui.activities.FingpayAepsMinistatementActivity;
import in.dravivo.merchant.ui.activities.FingpayAepsWithdrawalActivity;
import in.dravivo.merchant.ui.activities.FinoCMSActivity;
import in.dravivo.merchant.ui.activities.FinoCMSStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.FinoCashToAccountRemittanceActivity;
import in.dravivo.merchant.ui.activities.FlipkartCmsCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.FullertonActivity;
import in.dravivo.merchant.ui.activities.GoldWebviewActivity;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.merchant.ui.activities.InsuranceBannerShowActivity;
import in.dravivo.merchant.ui.activities.LinkBasedPaymentActivity;
import in.dravivo.merchant.ui.activities.LoanRepaymentActivity;
import in.dravivo.merchant.ui.activities.LoanWithdrawalActivity;
import in.dravivo.merchant.ui.activities.ManageAccStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.ManageBalanceActivity;
import in.dravivo.merchant.ui.activities.MiniStatementActivity;
import in.dravivo.merchant.ui.activities.MobileRechargeCustomerDetailsActivity;
import in.dravivo.merchant.ui.activities.MposActivationActivity;
import in.dravivo.merchant.ui.activities.PaytmCashToAccountRemittanceActivity;
import in.dravivo.merchant.ui.activities.RBLAEPSBalanceEnquiryActivity;
import in.dravivo.merchant.ui.activities.RBLAEPSDepositActivity;
import in.dravivo.merchant.ui.activities.RBLAEPSFundTransferActivity;
import in.dravivo.merchant.ui.activities.RBLAEPSRrnStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.RBLAEPSWithdrawalActivity;
import in.dravivo.merchant.ui.activities.RechargesStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.RegisterDvaraCustomer;
import in.dravivo.merchant.ui.activities.SETUCustomerInformationActivity;
import in.dravivo.merchant.ui.activities.StatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.TataAIGFetchPDFActivity;
import in.dravivo.merchant.ui.activities.TataAIGPurchaseActivity;
import in.dravivo.merchant.ui.activities.TataAIGRefundActivity;
import in.dravivo.merchant.ui.activities.UpdateSettlementActivity;
import in.dravivo.merchant.ui.activities.VerifyQRCodeActivity;
import in.dravivo.merchant.ui.activities.ViewQRCodeActivity;
import in.dravivo.merchant.ui.activities.ViewTransactionActivity;
import in.dravivo.merchant.ui.activities.WalletDepositActivity;
import in.dravivo.merchant.ui.activities.WalletLoadFaqWebview;
import in.dravivo.merchant.ui.activities.WalletLoadHistoryActivity;
import in.dravivo.merchant.ui.activities.WalletLoadRequestActivity;
import in.dravivo.merchant.ui.activities.WalletToAccountRemittanceActivity;
import in.dravivo.merchant.ui.activities.WalletUpgradeActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.merchant.ui.activities.YBLAEPSBalanceEnquiryActivity;
import in.dravivo.merchant.ui.activities.YBLAEPSDepositActivity;
import in.dravivo.merchant.ui.activities.YBLAEPSWithdrawalActivity;
import in.dravivo.merchant.ui.activities.YblMiniStatementActivity;
import in.dravivo.merchant.ui.activities.indusIndAeps.IndusIndAEPSBalanceEnquiryActivity;
import in.dravivo.merchant.ui.activities.indusIndAeps.IndusIndAEPSWithdrawalActivity;
import in.dravivo.merchant.ui.activities.indusIndAeps.IndusIndBCAuthActivity;
import in.dravivo.merchant.ui.activities.indusIndAeps.IndusindMiniStatementActivity;
import in.dravivo.merchant.ui.activities.mishtu.MishtuOTPActivity;
import in.dravivo.merchant.ui.activities.mishtu.MishtuOTPDashboardActivity;

import java.util.HashMap;

/**
 * Every member is static, so no instance is needed and the two maps are shared by every caller in
 * the process.
 */
public class TxnRouter extends TxnHelper {
    /**
     * Maps a transaction name to a drawable resource id. Values are stored as boxed Integer and
     * unboxed by getIconRes. The map is public and mutable, so a put made from any other code
     * changes what every later lookup returns.
     */
    public static final HashMap<String, Integer> txnIcons = new HashMap<>();
    /**
     * Maps a transaction name to the Class of the screen that handles it. Because Class is used as
     * a raw type, the compiler does not check that the values are activities; only the puts below
     * decide that. Many names share one class, so a returned class cannot be traced back to a
     * single name.
     */
    public static final HashMap<String, Class> txnActivities = new HashMap<>();

    static {
        // Runs once, at class initialisation. Static initialisers run in text order, and this
        // block comes after both field declarations, so both maps already exist here; if it were
        // moved above them, the first put would hit null. The two fills write to different maps,
        // so swapping them does not change the result.
        populateIcons();
        populateActivities();
    }

    /**
     * Public and callable again after class load. A put with a key that is already present
     * replaces its value, so a second call writes the same pairs again and leaves the map's
     * contents unchanged.
     */
    public static void populateActivities() {
        // All six IDFC names open AEPSTxnActivity, so the class alone does not say which of
        // deposit, withdrawal, balance, transfer, statement or RRN status was chosen.
        txnActivities.put("IDFC_DEPOSIT", AEPSTxnActivity.class);
        txnActivities.put("IDFC_WITHDRAWAL", AEPSTxnActivity.class);
        txnActivities.put("IDFC_BALANCE", AEPSTxnActivity.class);
        txnActivities.put("IDFC_TRANSFER", AEPSTxnActivity.class);
        txnActivities.put("IDFC_STATEMENT", AEPSTxnActivity.class);
        txnActivities.put("IDFC_RRN_STATUS", AEPSTxnActivity.class);
        txnActivities.put("IDFC_ADD_DEVICE", AddDeviceDetailsActivity.class);
        txnActivities.put("IDFC_NEW_ACCOUNT", IdfcCustumerCreationActivity.class);
        // CashToAccountRemittanceActivity also serves AXIS_REMITTANCE_C2A, YBL_REMITTANCE_C2A and
        // EZYPAY_REMITTANCE_C2A below. StatusEnquiryActivity serves the RBL, AXIS, YBL, FINO and
        // PAYTM remittance status names.
        txnActivities.put("RBL_REMITTANCE_C2A", CashToAccountRemittanceActivity.class);
        txnActivities.put("RBL_REMITTANCE_W2A", WalletToAccountRemittanceActivity.class);
        txnActivities.put("RBL_REMITTANCE_STATUS_INQUIRY", StatusEnquiryActivity.class);
        txnActivities.put("RBL_UPGRADE_WALLET", WalletUpgradeActivity.class);
        txnActivities.put("WALLET_CREATE_WALLET", CreateWalletActivity.class);
        txnActivities.put("WALLET_DEPOSIT", WalletDepositActivity.class);
        txnActivities.put("LIFE_INSURANCE", WebviewActivity.class);
        txnActivities.put("UPDATE_SETTLEMENT", UpdateSettlementActivity.class);
        txnActivities.put("MANAGE_BALANCE", ManageBalanceActivity.class);
        txnActivities.put("SHOP_LOCATION", CaptureShopLocationActivity.class);
        // Among the unprefixed BANKING_ names, every one except BANKING_BALANCE goes to an
        // Axis-named class; BANKING_BALANCE goes to AEPSBalanceEnquiryActivity.
        txnActivities.put("BANKING_EKYC_ACCOUNT", AxisEkycAccountOpeningActivity.class);
        txnActivities.put("BANKING_BALANCE", AEPSBalanceEnquiryActivity.class);
        txnActivities.put("BANKING_DEPOSIT", AxisAEPSDepositActivity.class);
        txnActivities.put("BANKING_WITHDRAWAL", AxisAEPSWithdrawalActivity.class);
        txnActivities.put("BANKING_TRANSFER", AxisAEPSFundTransferActivity.class);
        txnActivities.put("BANKING_RRN_STATUS", AxisAEPSRrnStatusEnquiryActivity.class);
        txnActivities.put("BANKING_EKYC_ACCOUNT_STATUS", AxisEkycStatusEnquiryActivity.class);
        txnActivities.put("LOAN_DEPOSIT", LoanRepaymentActivity.class);
        txnActivities.put("LOAN_WITHDRAWAL", LoanWithdrawalActivity.class);
        txnActivities.put("AADHAAR_MOBILE_UPDATE", AadhaarMobileNumberUpdateActivity.class);
        txnActivities.put("AXIS_REMITTANCE_STATUS_INQUIRY", StatusEnquiryActivity.class);
        txnActivities.put("AXIS_REMITTANCE_C2A", CashToAccountRemittanceActivity.class);
        txnActivities.put("TWO_WHEELER_INSURANCE", TataAIGPurchaseActivity.class);
        txnActivities.put("INSURANCE_STATUS_INQUIRY", TataAIGRefundActivity.class);
        txnActivities.put("INSURANCE_FETCH_PDF", TataAIGFetchPDFActivity.class);
        txnActivities.put("COLLECT_FROM_WALLET", CollectFromWalletActivity.class);
        txnActivities.put("PAYMENT_LINK", LinkBasedPaymentActivity.class);
        txnActivities.put("COLLECT_VIA_UPI", CollectViaUPIActivity.class);
        txnActivities.put("VIEW_QR_CODE", ViewQRCodeActivity.class);
        txnActivities.put("VIEW_TRANSACTIONS", ViewTransactionActivity.class);
        txnActivities.put("VERIFY_QR_CODE", VerifyQRCodeActivity.class);
        txnActivities.put("SETTLEMENT_STATUS_ENQUIRY", ManageAccStatusEnquiryActivity.class);

        // Each RBL banking operation has its own RBL class, except the mini statement, which uses
        // the generic MiniStatementActivity.
        txnActivities.put("RBL_BANKING_BALANCE", RBLAEPSBalanceEnquiryActivity.class);
        txnActivities.put("RBL_BANKING_DEPOSIT", RBLAEPSDepositActivity.class);
        txnActivities.put("RBL_BANKING_WITHDRAWAL", RBLAEPSWithdrawalActivity.class);
        txnActivities.put("RBL_BANKING_TRANSFER", RBLAEPSFundTransferActivity.class);
        txnActivities.put("RBL_BANKING_RRN_STATUS", RBLAEPSRrnStatusEnquiryActivity.class);
        txnActivities.put("RBL_BANKING_MINISTATEMENT", MiniStatementActivity.class);
        txnActivities.put("WALLET_LOAD_REQUEST", WalletLoadRequestActivity.class);
        txnActivities.put("WALLET_LOAD_HISTORY", WalletLoadHistoryActivity.class);

        // EZYPAY has only a cash-to-account name, and it shares the same class as the RBL, AXIS
        // and YBL cash-to-account names.
        txnActivities.put("YBL_REMITTANCE_C2A", CashToAccountRemittanceActivity.class);
        txnActivities.put("EZYPAY_REMITTANCE_C2A", CashToAccountRemittanceActivity.class);
        // Spelling must match exactly. The YBL, FINO and PAYTM status keys end in ENQUIRY, while
        // the RBL and AXIS ones end in INQUIRY. For example,
        // getActivity("YBL_REMITTANCE_STATUS_INQUIRY") finds no key and throws.
        txnActivities.put("YBL_REMITTANCE_STATUS_ENQUIRY", StatusEnquiryActivity.class);
        txnActivities.put("YBL_BANKING_MINISTATEMENT", YblMiniStatementActivity.class);
        // NSDL_BANKING_MINISTATEMENT is put again a few lines below with the same class. The later
        // put replaces the value with an identical one, so the map keeps a single entry for that
        // name.
        txnActivities.put("NSDL_BANKING_MINISTATEMENT", YblMiniStatementActivity.class);

        // The NSDL names reuse the YBL classes: NSDL withdrawal, mini statement and balance map to
        // the same classes as their YBL counterparts.
        txnActivities.put("YBL_BANKING_BALANCE", YBLAEPSBalanceEnquiryActivity.class);
        txnActivities.put("YBL_BANKING_WITHDRAWAL", YBLAEPSWithdrawalActivity.class);
        txnActivities.put("YBL_BANKING_DEPOSIT", YBLAEPSDepositActivity.class);
        txnActivities.put("NSDL_BANKING_WITHDRAWAL", YBLAEPSWithdrawalActivity.class);
        txnActivities.put("NSDL_BANKING_MINISTATEMENT", YblMiniStatementActivity.class);
        txnActivities.put("NSDL_BANKING_BALANCE", YBLAEPSBalanceEnquiryActivity.class);

        // Each of the three Fingpay names has its own class, separate from the YBL and NSDL ones.
        txnActivities.put("FINGPAY_BANKING_WITHDRAWAL", FingpayAepsWithdrawalActivity.class);
        txnActivities.put("FINGPAY_BANKING_MINISTATEMENT", FingpayAepsMinistatementActivity.class);
        txnActivities.put("FINGPAY_BANKING_BALANCE", FingpayAepsBalanceEnquiryActivity.class);

        // The four IndusInd names use classes from the indusIndAeps subpackage, one class per
        // name.
        txnActivities.put("INDUSIND_BANKING_BALANCE", IndusIndAEPSBalanceEnquiryActivity.class);
        txnActivities.put("INDUSIND_BANKING_WITHDRAWAL", IndusIndAEPSWithdrawalActivity.class);
        txnActivities.put("INDUSIND_BANKING_MINISTATEMENT", IndusindMiniStatementActivity.class);
        txnActivities.put("INDUSIND_BANKING_BIOAUTH", IndusIndBCAuthActivity.class);

        // Each partner collection and gold name here has its own class. CAPITAL_FIRST and
        // CAPITAL_FIRST_CONSUMER look alike but lead to two different classes.
        txnActivities.put("CAPITAL_FIRST", CMSCapitalFirstActivity.class);
        txnActivities.put("SWIGGY", CMSSwiggyActivity.class);
        txnActivities.put("FULLERTON", FullertonActivity.class);
        txnActivities.put("TVSE_CMS", CMSTvsActivity.class);
        txnActivities.put("PURCHASE_GOLD", BuyGoldActivity.class);
        txnActivities.put("FAQ_GOLD", GoldWebviewActivity.class);
        txnActivities.put("GOLD_ORDER_HISTORY", ActivityGoldHistory.class);
        txnActivities.put("CAPITAL_FIRST_CONSUMER", CMSCapitalFirstCustomerActivity.class);

        // FINO and PAYTM cash-to-account each get their own class instead of the shared
        // CashToAccountRemittanceActivity, but both still use the shared StatusEnquiryActivity for
        // their status names.
        txnActivities.put("FINO_REMITTANCE_C2A", FinoCashToAccountRemittanceActivity.class);
        txnActivities.put("FINO_REMITTANCE_STATUS_ENQUIRY", StatusEnquiryActivity.class);
        txnActivities.put("ELECTRICITY", ElectricityBillPaymentActivity.class);
        txnActivities.put("BILLPAY_STATUS_INQUIRY", BillPayStatusEnquiryActivity.class);
        txnActivities.put("PAYTM_REMITTANCE_C2A", PaytmCashToAccountRemittanceActivity.class);
        txnActivities.put("PAYTM_REMITTANCE_STATUS_ENQUIRY", StatusEnquiryActivity.class);

        // The recharge and donation keys have no provider prefix, so callers must pass exactly
        // MOBILE, DTH, DATACARD or CRPF.
        txnActivities.put("MOBILE", MobileRechargeCustomerDetailsActivity.class);
        txnActivities.put("DTH", DTHRechargeActivity.class);
        txnActivities.put("DATACARD", DataCardRechargeActivity.class);
        txnActivities.put("CRPF", CRPFDonationActivity.class);
        txnActivities.put("RECHARGES_STATUS_INQUIRY", RechargesStatusEnquiryActivity.class);
        txnActivities.put("WALLET_LOAD_HELP", WalletLoadFaqWebview.class);
        txnActivities.put("FINO_CMS", FinoCMSActivity.class);
        txnActivities.put("FINO_CMS_STATUS_INQUIRY", FinoCMSStatusEnquiryActivity.class);
        // Four names, including HAPPY_LOANS, share ClinikBannerShowActivity, and the Aditya Birla
        // and Zopper term insurance names share InsuranceBannerShowActivity. In both cases the
        // class does not say which name was chosen.
        txnActivities.put("CLINIK_HEALTH_INSURANCE", ClinikBannerShowActivity.class);
        txnActivities.put("CLINIK_CORONA_INSURANCE", ClinikBannerShowActivity.class);
        txnActivities.put("CLINIK_TELECONSULT", ClinikBannerShowActivity.class);
        txnActivities.put("ADITYA_BIRLA_TERM_INSURANCE", InsuranceBannerShowActivity.class);
        txnActivities.put("HAPPY_LOANS", ClinikBannerShowActivity.class);

        // Five mATM names from the EQUITAS and MOSAMBEE prefixes all map to
        // MposActivationActivity.
        txnActivities.put("EQUITAS_MATM_WITHDRAWAL", MposActivationActivity.class);
        txnActivities.put("EQUITAS_MATM_BALANCE_ENQUIRY", MposActivationActivity.class);
        txnActivities.put("EQUITAS_MATM_POS_TRANSACTION", MposActivationActivity.class);
        txnActivities.put("MOSAMBEE_MATM_WITHDRAWAL", MposActivationActivity.class);
        txnActivities.put("MOSAMBEE_MATM_BALANCE_ENQUIRY", MposActivationActivity.class);
        txnActivities.put("SETU_CMS", SETUCustomerInformationActivity.class);
        txnActivities.put("FLIPKART_CMS", FlipkartCmsCustomerInfoActivity.class);
        txnActivities.put("ZOPPER_TERM_INSURANCE", InsuranceBannerShowActivity.class);
        txnActivities.put("AIRTEL_CMS", AirtelCmsCustomerInformationActivity.class);
        txnActivities.put("AIRTEL_CMS_STATUS_ENQUIRY", AirtelCmsStatusEnquiryCustomerInfoActivity.class);
        txnActivities.put("ADITYA_BIRLA_HOSPICASH", AdityaBirlaHospicashBasicDetailsActivity.class);
        // REGISTER_CUSTOMER and SHOP_GOLD point to classes without the Activity suffix. They are
        // stored and returned exactly like the other values.
        txnActivities.put("REGISTER_CUSTOMER", RegisterDvaraCustomer.class);
        txnActivities.put("SHOP_GOLD", DvaraShopGold.class);
        txnActivities.put("YBL_AADHAAR_PAY", AadhaarPayActivity.class);
        // The two MICROSOFT_OTT names use classes from the mishtu subpackage.
        txnActivities.put("MICROSOFT_OTT_PAYMENT", MishtuOTPActivity.class);
        txnActivities.put("MICROSOFT_OTT_DASHBOARD", MishtuOTPDashboardActivity.class);
    }

    /**
     * Keys here do not have to match the activity map. Some names exist only here, such as the
     * FINO_BANKING_, DRAVIVO_REMITTANCE_, YBL_BANKING_TRANSFER and YBL_BANKING_RRN_STATUS entries.
     * Others exist only in txnActivities, such as the NSDL_, MOSAMBEE_ and FINO_REMITTANCE_ names.
     * Names with no entry here get the fallback drawable in getIconRes.
     */
    public static void populateIcons() {

        // Values are drawable ids from the generated R class, and many names share one drawable.
        // For example, aeps_deposit is used by IDFC_DEPOSIT, BANKING_DEPOSIT, RBL_BANKING_DEPOSIT
        // and YBL_BANKING_DEPOSIT.
        txnIcons.put("IDFC_DEPOSIT", R.drawable.aeps_deposit);
        txnIcons.put("IDFC_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("IDFC_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("IDFC_TRANSFER", R.drawable.fund_transfer);
        txnIcons.put("IDFC_STATEMENT", R.drawable.aeps_mini_stmt);
        txnIcons.put("IDFC_RRN_STATUS", R.drawable.aeps_rrn_status);
        txnIcons.put("IDFC_ADD_DEVICE", R.drawable.register_device_details);
        txnIcons.put("IDFC_NEW_ACCOUNT", R.drawable.create_customer);
        txnIcons.put("RBL_REMITTANCE_C2A", R.drawable.txn_cash_to_account);
        txnIcons.put("RBL_REMITTANCE_W2A", R.drawable.txn_wallet_to_account);
        txnIcons.put("RBL_REMITTANCE_STATUS_INQUIRY", R.drawable.txn_status_inquiry);
        txnIcons.put("RBL_UPGRADE_WALLET", R.drawable.txn_wallet_upgrade);
        txnIcons.put("WALLET_CREATE_WALLET", R.drawable.txn_create_wallet);
        txnIcons.put("WALLET_DEPOSIT", R.drawable.txn_wallet_deposit);
        txnIcons.put("LIFE_INSURANCE", R.drawable.ic_txn_life_insurance);
        txnIcons.put("UPDATE_SETTLEMENT", R.drawable.ic_update_settlement_icon_2);
        // MANAGE_BALANCE reuses the wallet-to-account drawable that RBL_REMITTANCE_W2A also uses.
        txnIcons.put("MANAGE_BALANCE", R.drawable.txn_wallet_to_account);
        txnIcons.put("SHOP_LOCATION", R.drawable.shop_location_v2);
        txnIcons.put("BANKING_EKYC_ACCOUNT", R.drawable.create_customer);
        txnIcons.put("BANKING_DEPOSIT", R.drawable.aeps_deposit);
        txnIcons.put("BANKING_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("BANKING_TRANSFER", R.drawable.fund_transfer);
        txnIcons.put("BANKING_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("BANKING_RRN_STATUS", R.drawable.aeps_rrn_status);
        // The eKYC account status name reuses the RRN status drawable instead of a drawable of its
        // own.
        txnIcons.put("BANKING_EKYC_ACCOUNT_STATUS", R.drawable.aeps_rrn_status);
        txnIcons.put("LOAN_DEPOSIT", R.drawable.txn_repay_loan);
        txnIcons.put("LOAN_WITHDRAWAL", R.drawable.txn_utilise_loan);
        txnIcons.put("AXIS_REMITTANCE_STATUS_INQUIRY", R.drawable.txn_status_inquiry);
        txnIcons.put("AADHAAR_MOBILE_UPDATE", R.drawable.aadhaar_mobile_update);
        txnIcons.put("AXIS_REMITTANCE_C2A", R.drawable.txn_cash_to_account);
        txnIcons.put("TWO_WHEELER_INSURANCE", R.drawable.purchase_policy_menu_icon);
        txnIcons.put("INSURANCE_STATUS_INQUIRY", R.drawable.status_enq);
        txnIcons.put("INSURANCE_FETCH_PDF", R.drawable.view_policy);
        txnIcons.put("COLLECT_FROM_WALLET", R.drawable.txn_collect_from_wallet);
        txnIcons.put("PAYMENT_LINK", R.drawable.txn_send_payment_link);
        txnIcons.put("COLLECT_VIA_UPI", R.drawable.txn_collect_via_upi);
        txnIcons.put("VIEW_QR_CODE", R.drawable.txn_view_qr_code);
        txnIcons.put("VIEW_TRANSACTIONS", R.drawable.txn_view_transactions);
        txnIcons.put("VERIFY_QR_CODE", R.drawable.txn_verify_qr_code);
        txnIcons.put("SETTLEMENT_STATUS_ENQUIRY", R.drawable.txn_status_inquiry);

        txnIcons.put("RBL_BANKING_DEPOSIT", R.drawable.aeps_deposit);
        txnIcons.put("RBL_BANKING_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("RBL_BANKING_TRANSFER", R.drawable.fund_transfer);
        txnIcons.put("RBL_BANKING_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("RBL_BANKING_RRN_STATUS", R.drawable.aeps_rrn_status);
        txnIcons.put("RBL_BANKING_MINISTATEMENT", R.drawable.aeps_mini_stmt);
        // WALLET_LOAD_REQUEST shares txn_wallet_deposit with WALLET_DEPOSIT, so the two tiles look
        // the same.
        txnIcons.put("WALLET_LOAD_REQUEST", R.drawable.txn_wallet_deposit);
        txnIcons.put("WALLET_LOAD_HISTORY", R.drawable.txn_wallet_history);
        txnIcons.put("YBL_REMITTANCE_C2A", R.drawable.txn_cash_to_account);
        txnIcons.put("YBL_REMITTANCE_STATUS_ENQUIRY", R.drawable.txn_status_inquiry);
        txnIcons.put("YBL_BANKING_MINISTATEMENT", R.drawable.aeps_mini_stmt);
        txnIcons.put("YBL_BANKING_DEPOSIT", R.drawable.aeps_deposit);
        txnIcons.put("YBL_BANKING_WITHDRAWAL", R.drawable.aeps_withdrawal);
        // YBL_BANKING_TRANSFER and YBL_BANKING_RRN_STATUS have icons but no activity entry. For
        // these names hasIcon returns true, hasActivity returns false, and getActivity throws.
        txnIcons.put("YBL_BANKING_TRANSFER", R.drawable.fund_transfer);
        txnIcons.put("YBL_BANKING_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("YBL_BANKING_RRN_STATUS", R.drawable.aeps_rrn_status);
        txnIcons.put("FINGPAY_BANKING_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("FINGPAY_BANKING_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("FINGPAY_BANKING_MINISTATEMENT", R.drawable.aeps_mini_stmt);
        txnIcons.put("CAPITAL_FIRST", R.drawable.ic_partner_logo_capital_first);
        txnIcons.put("SWIGGY", R.drawable.ic_partner_logo_swiggy);
        txnIcons.put("TVSE_CMS", R.drawable.ic_logo_tvs_electronics);
        txnIcons.put("FULLERTON", R.drawable.ic_logo_fullertonindia);
        txnIcons.put("PURCHASE_GOLD", R.drawable.ic_buy_gold);
        txnIcons.put("FAQ_GOLD", R.drawable.ic_help);
        txnIcons.put("GOLD_ORDER_HISTORY", R.drawable.ic_gold_status);
        txnIcons.put("CAPITAL_FIRST_CONSUMER", R.drawable.ic_partner_logo_capital_first);
        txnIcons.put("ELECTRICITY", R.drawable.ic_electricity);
        // The BILLPAY, RECHARGES and FINO_CMS status names use aeps_balance_enquriy rather than
        // txn_status_inquiry.
        txnIcons.put("BILLPAY_STATUS_INQUIRY", R.drawable.aeps_balance_enquriy);
        txnIcons.put("PAYTM_REMITTANCE_C2A", R.drawable.txn_cash_to_account);
        txnIcons.put("PAYTM_REMITTANCE_STATUS_ENQUIRY", R.drawable.txn_status_inquiry);
        // The three FINO_BANKING_ names exist only in this map, so a screen lookup for any of them
        // throws.
        txnIcons.put("FINO_BANKING_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("FINO_BANKING_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("FINO_BANKING_RRN_STATUS", R.drawable.aeps_rrn_status);
        txnIcons.put("MOBILE", R.drawable.ic_mobile);
        txnIcons.put("DTH", R.drawable.ic_dth);
        txnIcons.put("DATACARD", R.drawable.ic_datacard);
        txnIcons.put("CRPF", R.drawable.crpflogo);
        txnIcons.put("RECHARGES_STATUS_INQUIRY", R.drawable.aeps_balance_enquriy);
        txnIcons.put("WALLET_LOAD_HELP", R.drawable.ic_help_faq_black);
        txnIcons.put("FINO_CMS_STATUS_INQUIRY", R.drawable.aeps_balance_enquriy);
        txnIcons.put("FINO_CMS", R.drawable.fino_cms);
        txnIcons.put("CLINIK_HEALTH_INSURANCE", R.drawable.ic_insurance_clinik);
        txnIcons.put("CLINIK_CORONA_INSURANCE", R.drawable.ic_virus);
        txnIcons.put("CLINIK_TELECONSULT", R.drawable.ic_tele_consulting_2);
        txnIcons.put("HAPPY_LOANS", R.drawable.ic_loan__shop);
        txnIcons.put("ADITYA_BIRLA_TERM_INSURANCE", R.drawable.ic_aditya_birla_insurance);
        // The two DRAVIVO_REMITTANCE_ names also exist only here. Their cash-to-account icon is
        // the same drawable that getIconRes returns as its fallback.
        txnIcons.put("DRAVIVO_REMITTANCE_C2A", R.drawable.txn_cash_to_account);
        txnIcons.put("DRAVIVO_REMITTANCE_STATUS_ENQUIRY", R.drawable.txn_status_inquiry);
        // The EQUITAS mATM names have icons, but the MOSAMBEE mATM names have none, so getIconRes
        // returns txn_cash_to_account for them.
        txnIcons.put("EQUITAS_MATM_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("EQUITAS_MATM_BALANCE_ENQUIRY", R.drawable.aeps_balance_enquriy);
        txnIcons.put("EQUITAS_MATM_POS_TRANSACTION", R.drawable.ic_card_black);
        txnIcons.put("SETU_CMS", R.drawable.ic_loan_repayment_setu);
        txnIcons.put("FLIPKART_CMS", R.drawable.ic_logo_flipkart);
        txnIcons.put("AIRTEL_CMS", R.drawable.ic_airtel_cms_logo);
        txnIcons.put("AIRTEL_CMS_STATUS_ENQUIRY", R.drawable.txn_status_inquiry);
        // ZOPPER_TERM_INSURANCE and ADITYA_BIRLA_HOSPICASH both reuse the Aditya Birla insurance
        // drawable.
        txnIcons.put("ZOPPER_TERM_INSURANCE", R.drawable.ic_aditya_birla_insurance);
        txnIcons.put("ADITYA_BIRLA_HOSPICASH", R.drawable.ic_aditya_birla_insurance);
        txnIcons.put("REGISTER_CUSTOMER", R.drawable.userdvara);
        txnIcons.put("SHOP_GOLD", R.drawable.cart);
        // Three IndusInd names reuse the shared AEPS drawables, and the BIOAUTH name uses the user
        // drawable.
        txnIcons.put("INDUSIND_BANKING_MINISTATEMENT", R.drawable.aeps_mini_stmt);
        txnIcons.put("INDUSIND_BANKING_WITHDRAWAL", R.drawable.aeps_withdrawal);
        txnIcons.put("INDUSIND_BANKING_BALANCE", R.drawable.aeps_balance_enquriy);
        txnIcons.put("INDUSIND_BANKING_BIOAUTH", R.drawable.user);
        txnIcons.put("YBL_AADHAAR_PAY", R.drawable.ic_aadhaar_pay_dark);
        txnIcons.put("MICROSOFT_OTT_PAYMENT", R.drawable.ic_makepayment_mishtu);
        txnIcons.put("MICROSOFT_OTT_DASHBOARD", R.drawable.ic_dashboard_mishtu);
    }

    /**
     * Returns the mapped class, or throws an unchecked UnsupportedOperationException when the name
     * has no entry. Callers that may receive unknown names should call hasActivity first. No null
     * key is ever put, so a null name also throws.
     */
    public static Class getActivity(String txnName) {
        // Every stored value is a non-null class literal, so this containsKey test gives the same
        // answer as checking get for null. Its effect is to replace a null return with an
        // exception.
        if (!txnActivities.containsKey(txnName))
            throw new UnsupportedOperationException("no activity defined for this transaction");

        return txnActivities.get(txnName);
    }

    @DrawableRes
    public static int getIconRes(String txnName) {
        // Checking containsKey before get keeps the method from unboxing a null Integer, which
        // would throw NullPointerException for an unknown name.
        if (txnIcons.containsKey(txnName))
            return txnIcons.get(txnName);

        // Fallback for any unmapped name, including null. For example, NSDL_BANKING_BALANCE is
        // absent from txnIcons and so gets this drawable. Because the cash-to-account names map to
        // the same drawable, unmapped tiles look identical to those.
        return R.drawable.txn_cash_to_account;
    }

    /**
     * Returns true exactly when getActivity would return a class instead of throwing, so it can
     * guard that call.
     */
    public static boolean hasActivity(String txnName) {
        return txnActivities.containsKey(txnName);
    }

    /**
     * Returns true only when getIconRes would return a mapped drawable. A false result does not
     * mean getIconRes fails; it just means the fallback will be returned.
     */
    public static boolean hasIcon(String txnName) {
        return txnIcons.containsKey(txnName);
    }
}
