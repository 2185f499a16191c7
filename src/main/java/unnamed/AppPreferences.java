/*
 * Keeps the app's saved settings, session data and per-flow flags in one private Android
 * SharedPreferences file, with a typed getter and setter for each value. A constructor call fills
 * the static preferences and editor fields that every accessor reads and writes, static or not.
 * That call is normally made once through getInstance, and it must run before any accessor,
 * because until then both fields are null. Reads return a fixed default when a key is absent. Most
 * writes go through the shared editor with apply, while the clear methods and banner storage use
 * commit. Banner data is kept as JSON text and parsed back with Gson.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import in.dravivo.network.R;

public class AppPreferences {
    /**
     * Each constant is the exact key under which a value is stored on the device. Renaming one
     * leaves values saved under the old spelling unreachable, so these strings are part of the
     * stored format.
     */
    public static final String sessionTokenKey = "SESSION_TOKEN_KEY",
            uniqueTxnId = "UNIQUE_TXN_ID",
            yblKyc = "IS_YBL_KYC",
            fingpayKyc = "IS_FINGPAY_KYC",
            yblCashAuth2faRequired = "YBLCASHAUTH2FAREQUIRED",
            rblCashAuth2faRequired = "RBLCASHAUTH2FAREQUIRED",
            ezypayKyc = "IS_EZYPAY_KYC",
            rblCw2faFlow = "IS_RBL_2FA_CW_FLOW",
            rbl2faFlow = "IS_RBL_2FA_FLOW",
            ybl2faFlow = "IS_YBL_2FA_FLOW",
            realmEncryptionKey = "REALM-ENCRYPTION-KEY",
            currentTxn = "CURRENT_TXN",
            matmPartner = "matm_partner",
            fingpay2faFlow = "IS_FINGPAY_2FA_FLOW",
            aesEncryptionKey = "AES_ENCRYPTION_KEY",
            masterDataSinceTime = "PREF_MASTER_DATA_SINCE_TIME",
            fingpayCashAuth2faRequired = "FINGPAYCASHAUTH2FAREQUIRED",
            nsdlCashAuth2faRequired = "NSDLCASHAUTH2FAREQUIRED",
            timeStampSupportRequestMasterData = "TIME_STAMP_SUPPORT_REQUEST_MASTERDATA",
            mpinEncryptionKey = "MPIN_ENCRYPTION_KEY";

    public static final String nsdl2faFlow = "IS_NSDL_2FA_FLOW";
    /**
     * No setter or getter in this class uses this key; clearSessionData removes it along with the
     * other session keys.
     */
    public static final String dayTimestamp = "TIMESTAMP_API_FOR_DAY";
    public static final String txnMenuTimestamp = "TIMESTAMP_API_TXNMENU";
    public static final String masterDataValue = "PREF_MASTER_DATA_VALUE";
    public static final String vanVirtualAccountNumber = "PREF_VAN_VIRTUAL_ACCOUNT_NUMBER";
    public static final String lastNotificationCheckedTime = "LAST_NOTIFICATION_CHECKED_TIME";
    public static final String lastNotificationCategoryType = "LAST_NOTIFICATION_CATEGORY_TYPE";
    public static final String kycWadhValue = "KYC_WADH_VALUE";
    public static final String faceWadhValue = "FACE_WADH_VALUE";
    public static final String faceAuthEnabled = "FACE_AUTH_ENABLED";
    public static final String faceAuthAadhaar = "FACE_AUTH_AADHAAR";
    public static final String axisBbpsId = "PREF_AXIS_BBPS_ID";
    public static final String billersCategoriesTime = "TIME_STAMP_API_GET_BILLERS_CATEGORIES";
    public static final String termsConditionsAccepted = "PREF_TERMS_CONDTIONS_ACCEPTED";
    public static final String cmsBillersTime = "TIME_STAMP_API_GET_CMS_BILLERS";
    public static final String mferchantIdEquitasMicroAtm = "PREF_MERCHANT_ID_EQUITAS_MICRO_ATM";
    /**
     * Static handle to the backing file, shared by every instance and by all static accessors. It
     * is assigned only in the constructor, so it stays null until the first AppPreferences is
     * built.
     */
    public static SharedPreferences preferences;
    public static final String allowedQrCodeDeposit = "ALLOWED_QR_CODE_DEPOSIT";
    /**
     * A single editor shared by all accessors. Because it is static, a put or remove queued by one
     * method is written by the next apply or commit from any method.
     */
    public static SharedPreferences.Editor editor;
    /**
     * Lazily created singleton. getInstance sets it on the first call and returns the same object
     * afterwards.
     */
    public static AppPreferences instance = null;
    public static final String ORGCODE = "PREF_ORGCODE";
    public static final String ORG_TYPE = "PREF_ORG_TYPE";
    public static final String currentOnboardingStage = "ONBOARDING_STAGE";
    public static final String onboardingProfileResponse = "ONBOARDING_PROFILE_RESPONSE";
    public static final String AGENT_EMAIL_ID = "PREF_AGENT_EMAIL_ID";
    public static final String DOMAIN_URL = "DOMAIN_URL";
    public static final String DOMAIN_NODE_URL = "DOMAIN_NODE_URL";
    public static final String ONDCvalue = "PREF_ALLOWED_ONDC";
    public static final String BILLAVENUE_AGENTID = "PREF_BILLAVENUE_AGENTID";
    public static final String AGENT_ORG_TYPE = "PREF_AGENT_ORG_TYPE";
    public static final String AGENT_LATITUDE = "PREF_AGENT_LATITUDE";
    public static final String AGENT_LONGITUDE = "PREF_AGENT_LONGITUDE";
    public static final String AGENT_HDFC_QUALIFIED = "PREF_AGENT_HDFC_QUALIFIED";
    public static final String bannerDetails = "BANNER_DETAILS";
    public static final String preferredPartner = "PREFERRED_PARTNER";
    public static final String BYPASS_AUTO_OTP = "PREF_BYPASS_AUTO_OTP";
    public static final String CLEVERTAP_FCM_TOKEN = "PREF_CLEVERTAP_FCM_TOKEN";
    public static final String CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER = "PREF_CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER";
    public static final String CLEVERTAP_WHATSAPP_ENABLE = "PREF_CLEVERTAP_WHATSAPP_ENABLE";
    public static final String REALM_CONFIG_SUCCESSFULL = "REALM_CONFIG_SUCCESSFULL";
    public static final String ADDRESS = "ADDRESS";
    public static final String loanConsentAccepted = "IS_LOAN_CONCENT_ACCEPTED";
    public static final String MOBILE_OPTIONS = "MOBILE_OPTIONS";
    public static final String MOBILE = "MOBILE";
    public static final String FIRST_NAME = "FIRST_NAME";
    public static final String LAST_NAME = "LAST_NAME";
    public static final String ACCESS_TOKEN_MISHTU = "ACCESS_TOKEN_MISHTU";
    public static final String ACCESS_TOKEN_DATE = "ACCESS_TOKEN_DATE";
    public static final String ACCESS_TOKEN_EXPIREDDATE = "ACCESS_TOKEN_EXPIREDDATE";
    public static final String ACCOUNT_BLOCKED = "IS_ACCOUNT_BLOCKED";
    public static final String ACCOUNT_STATUS_MESSAGE = "ACCOUNT_STATUS_MESSAGE";
    public static final String MISHTU_DASHBOARD_URL = "MISHTU_DASHBOARD_URL";
    public static final String MERCHANT_PRIMARY_VPA = "MERCHANT_PRIMARY_VPA";
    public static final String MERCHANT_IDFC_UPI_CATEGORY_CODE = "MERCHANT_IDFC_UPI_CATEGORY_CODE";
    public static final String PREF_VISIBILITY_STATUS = "PREF_VISIBILITY_STATUS";


    /**
     * Uses the application context so the preferences do not keep an Activity alive. The resource
     * string plus ".xml" becomes the preference name, and it must stay unchanged for saved data to
     * load. Calling this constructor directly replaces the static preferences and editor for every
     * caller.
     */
    public AppPreferences(Context context) //Parameterized Constructor
    {
        preferences = context.getApplicationContext().getSharedPreferences(((context).getString(R.string.pref_name) + ".xml"), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    /**
     * Synchronized so that two threads racing on the first call cannot both build an instance.
     * Only the first caller's context is used; later calls ignore their context and return the
     * existing instance.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Static, so the static editor must already exist. Under Android's putString rules, passing
     * null removes the key, and getSessionToken then returns the empty-string default.
     */
    public static void setSessionToken(String sessiontoken) {
        editor.putString(sessionTokenKey, sessiontoken).apply();
    }

    public static String getSessionToken() {
        return preferences.getString(sessionTokenKey, "");
    }

    /**
     * True only when a non-empty token is stored. An absent or removed key reads back as "", which
     * gives false.
     */
    public boolean hasSessionToken() {
        return !getSessionToken().isEmpty();
    }

    public String getStartekEnv(Context context) {
        // The key is spelled inline rather than taken from a constant, so the setter below must
        // use the identical string. Returns "" when nothing has been stored.
        return preferences.getString("STARTEK_ENV", "");
    }

    public void setStartekEnv(Context context, String env) {
        editor.putString("STARTEK_ENV", env).apply();
    }

    public void setCurrentTxn(Context context, String currentTxn) {
        editor.putString(AppPreferences.currentTxn, currentTxn).apply();
    }

    public String getCurrentTxn(Context context) {
        return preferences.getString(currentTxn, "");
    }


    public void setUniqueTxnId(Context context, String txnId) {
        editor.putString(uniqueTxnId, txnId).apply();
    }

    public String getUniqueTxnId(Context context) {
        // Returns null, not "", when no id has been stored, so callers need a null check rather
        // than isEmpty.
        return preferences.getString(AppPreferences.uniqueTxnId, null);
    }


    public void setLastNotificationCheckedTime(Context context, long lastNotificationCheckedTime) {
        // Stored as a long; the getter returns 0 when no time has been saved yet.
        editor.putLong(AppPreferences.lastNotificationCheckedTime, lastNotificationCheckedTime).apply();
    }

    public long getLastNotificationCheckedTime(Context context) {
        return preferences.getLong(AppPreferences.lastNotificationCheckedTime, 0);
    }

    public void setLastNotificationCategoryType(String categoryType) {
        editor.putString(AppPreferences.lastNotificationCategoryType, categoryType).apply();
    }

    public String getLastNotificationCategoryType(Context context) {
        // Returns null when no category type has been saved.
        return preferences.getString(AppPreferences.lastNotificationCategoryType, null);
    }

    public void setMerchantPrimaryVpa(Context context, String vpa) {
        editor.putString(MERCHANT_PRIMARY_VPA, vpa).apply();
    }

    public String getMerchantPrimaryVpa(Context context) {
        // Both merchant getters fall back to "". clearSessionData removes the primary VPA but
        // keeps the category code.
        return preferences.getString(MERCHANT_PRIMARY_VPA, "");
    }

    public void setMerchantIdfcUpiCategoryCode(Context context, String code) {
        editor.putString(MERCHANT_IDFC_UPI_CATEGORY_CODE, code).apply();
    }

    public String getMerchantIdfcUpiCategoryCode(Context context) {
        return preferences.getString(MERCHANT_IDFC_UPI_CATEGORY_CODE, "");
    }

    public String getFaceWadhValue(Context context) {
        // Returns "" when unset, while the face-auth Aadhaar getter below returns null when unset.
        return preferences.getString(AppPreferences.faceWadhValue, "");
    }

    public void setFaceWadhValue(Context context, String value) {
        editor.putString(faceWadhValue, value).apply();
    }

    public boolean isFaceAuthEnabled(Context context) {
        // Defaults to false until a value is written.
        return preferences.getBoolean(faceAuthEnabled, false);
    }

    public void setFaceAuthEnabled(Context context, boolean value) {
        editor.putBoolean(faceAuthEnabled, value).apply();
    }

    public void setFaceAuthAadhaar(Context context, String value) {
        editor.putString(faceAuthAadhaar, value).apply();
    }

    public String getFaceAuthAadhaar(Context context) {
        // Returns null when nothing is stored.
        return preferences.getString(faceAuthAadhaar, null);
    }

    public void setRealmConfigSuccessful(Context context, String realmEncryptionKey) {
        // Saves the argument under the REALM_CONFIG_SUCCESSFULL key, not under realmEncryptionKey.
        // getRealmConfigSuccessful reads it back with "" as the default.
        editor.putString(AppPreferences.REALM_CONFIG_SUCCESSFULL, realmEncryptionKey).apply();
    }

    public static void setAesEncryptionKey(String aesEncryption) {
        // Static writer for the AES key string; getAesEncryptionKey returns null until this has
        // been called. clearSessionData keeps this key.
        editor.putString(AppPreferences.aesEncryptionKey, aesEncryption).apply();
    }

    public static void setMpinEncryptionKey(String mpinEncryptionKey) {
        // Static writer; getMpinEncryptionKey returns null until a key has been stored here.
        editor.putString(AppPreferences.mpinEncryptionKey, mpinEncryptionKey).apply();
    }

    public String getAccountBlockedStatus(Context context) {
        // Stored as a string rather than a boolean. Returns null when no status has been saved,
        // and clearAccountStatus removes it again.
        return preferences.getString(AppPreferences.ACCOUNT_BLOCKED, null);
    }

    public void clearAccountStatus(Context context) {
        // Each remove has its own commit, which writes synchronously on the calling thread. When
        // the method returns, both keys are gone from disk as well as from memory.
        editor.remove(ACCOUNT_STATUS_MESSAGE).commit();
        editor.remove(ACCOUNT_BLOCKED).commit();
    }

    public String getAccountStatusMessage(Context context) {
        return preferences.getString(AppPreferences.ACCOUNT_STATUS_MESSAGE, null);
    }

    public static String getMishtuDashboardUrl() {
        // Static read that returns null when no URL has been saved.
        return preferences.getString(MISHTU_DASHBOARD_URL, null);
    }

    public static void setMishtuDashboardUrl(String Url) {
        editor.putString(MISHTU_DASHBOARD_URL, Url).apply();
    }

    public static String getAesEncryptionKey(Context context) {
        return preferences.getString(AppPreferences.aesEncryptionKey, null);
    }

    public static String getMpinEncryptionKey() {
        return preferences.getString(AppPreferences.mpinEncryptionKey, null);
    }

    public String getRealmConfigSuccessful(Context context) {
        // Returns "" when nothing has been stored under this key.
        return preferences.getString(AppPreferences.REALM_CONFIG_SUCCESSFULL, "");
    }

    public String getKycWadhValue(Context context) {
        return preferences.getString(AppPreferences.kycWadhValue, "");
    }

    public void setKycWadhValue(Context context, String value) {
        editor.putString(kycWadhValue, value).apply();
    }

    public void setAddress(Context context, String address) {
        // The getter returns null when no address is stored. clearAddress removes the key with a
        // synchronous commit.
        editor.putString(ADDRESS, address).apply();
    }

    public String getAddress(Context context) {
        return preferences.getString(AppPreferences.ADDRESS, null);
    }

    public void clearAddress(Context context) {
        editor.remove(ADDRESS).commit();
    }

    public void setOrgCode(Context context, String orgcode) {
        editor.putString(ORGCODE, orgcode).apply();
    }

    public String getOrgCode(Context context) {
        // Org code and org type both return null when unset, and clearSessionData keeps both.
        return preferences.getString(AppPreferences.ORGCODE, null);
    }

    public void setOrgType(String orgtype) {
        editor.putString(ORG_TYPE, orgtype).apply();
    }

    public String getOrgType(Context context) {
        return preferences.getString(AppPreferences.ORG_TYPE, null);
    }

    public void setDomainNodeUrl(Context context, String domainUrl) {
        editor.putString(DOMAIN_NODE_URL, domainUrl).apply();
    }

    public String getDomainNodeUrl(Context context) {
        // Falls back to a built-in default URL when none is stored. Storing null removes the key,
        // so this getter never returns null.
        return preferences.getString(AppPreferences.DOMAIN_NODE_URL, "https://retailer.example");
    }

    public void setDomainUrl(Context context, String domainUrl) {
        editor.putString(DOMAIN_URL, domainUrl).apply();
    }

    public String getDomainUrl(Context context) {
        // Same fallback rule as the node URL, with its own built-in default.
        return preferences.getString(AppPreferences.DOMAIN_URL, "https://live.example");
    }

    public void setWadh(Context context, Boolean wadh) {
        // The value is unboxed for putBoolean, so passing null throws NullPointerException.
        editor.putBoolean("WADH", wadh).apply();
    }

    public Boolean isWadh(Context context) {
        // Never returns null: getBoolean yields a primitive, which is then boxed, and the default
        // is false.
        return preferences.getBoolean("WADH", false);
    }

    public void setOnboardingProfileResponse(Context context, String onboardingProfileResponse) {
        // Keeps the raw response text. The getter returns null when unset, and clearSessionData
        // removes the key.
        editor.putString(AppPreferences.onboardingProfileResponse, onboardingProfileResponse).apply();
    }

    public String getOnboardingProfileResponse(Context context) {
        return preferences.getString(onboardingProfileResponse, null);
    }

    public void setFingpay2faFlow(Context context, Boolean fingpay2faFlow) {
        editor.putBoolean(AppPreferences.fingpay2faFlow, fingpay2faFlow).apply();
    }

    public static Boolean isFingpay2faFlow(Context context) {
        // Static, but reads the same static preferences, so an instance must have been created
        // first.
        return preferences.getBoolean(AppPreferences.fingpay2faFlow, false);
    }

    public void setNsdl2faFlow(Context context, Boolean nsdl2faFlow) {
        editor.putBoolean(AppPreferences.nsdl2faFlow, nsdl2faFlow).apply();
    }

    public static Boolean isNsdl2faFlow(Context context) {
        return preferences.getBoolean(AppPreferences.nsdl2faFlow, false);
    }

    public void setRbl2faCwFlow(Context context, Boolean rblCw2faFlow) {
        editor.putBoolean(AppPreferences.rblCw2faFlow, rblCw2faFlow).apply();
    }

    public static Boolean isRblCw2faFlow(Context context) {
        return preferences.getBoolean(AppPreferences.rblCw2faFlow, false);
    }

    public void setMatmPartner(Context context, String matmPartner) {
        editor.putString(AppPreferences.matmPartner, matmPartner).apply();
    }

    public String getMatmPartner(Context context) {
        // Returns "" when no partner has been stored.
        return preferences.getString(AppPreferences.matmPartner, "");
    }

    public void setRbl2faFlow(Context context, Boolean rbl2faFlow) {
        editor.putBoolean(AppPreferences.rbl2faFlow, rbl2faFlow).apply();
    }

    public static Boolean isRbl2faFlow(Context context) {
        return preferences.getBoolean(AppPreferences.rbl2faFlow, false);
    }

    public void setYbl2faFlow(Context context, Boolean ybl2faFlow) {
        editor.putBoolean(AppPreferences.ybl2faFlow, ybl2faFlow).apply();
    }

    public static Boolean isYbl2faFlow(Context context) {
        return preferences.getBoolean(AppPreferences.ybl2faFlow, false);
    }

    public void setYblKyc(Context context, Boolean yblKyc) {
        editor.putBoolean(AppPreferences.yblKyc, yblKyc).apply();
    }

    public void setYblAepsFlow(Context context, Boolean yblAepsFlow) {
        // The literal key must keep its exact spelling in both setter and getter to reach the same
        // value.
        editor.putBoolean("isYBLAEPSFlow", yblAepsFlow).apply();
    }

    public Boolean isYblAepsFlow(Context context) {
        return preferences.getBoolean("isYBLAEPSFlow", false);
    }

    public void setFingpayAepsFlow(Context context, Boolean yblAepsFlow) {
        // Although the parameter is named yblAepsFlow, this writes the isFINGPAYAEPSFlow key that
        // isFingpayAepsFlow reads.
        editor.putBoolean("isFINGPAYAEPSFlow", yblAepsFlow).apply();
    }

    public Boolean isFingpayAepsFlow(Context context) {
        return preferences.getBoolean("isFINGPAYAEPSFlow", false);
    }


    public void setEzypayKyc(Context context, Boolean ezypayKyc) {
        editor.putBoolean(AppPreferences.ezypayKyc, ezypayKyc).apply();
    }

    public Boolean isEzypayKyc(Context context) {
        return preferences.getBoolean(AppPreferences.ezypayKyc, false);
    }

    public void setRblCashAuth2faRequired(Context context, boolean rblCashAuth2faRequired) {
        // Each cash-auth 2FA flag has its own key and reads back false until it is written.
        editor.putBoolean(AppPreferences.rblCashAuth2faRequired, rblCashAuth2faRequired).apply();
    }

    public void setYblCashAuth2faRequired(Context context, boolean yblCashAuth2faRequired) {
        editor.putBoolean(AppPreferences.yblCashAuth2faRequired, yblCashAuth2faRequired).apply();
    }

    public boolean isYblCashAuth2faRequired(Context context) {
        return preferences.getBoolean(AppPreferences.yblCashAuth2faRequired, false);
    }

    public void setFingpayCashAuth2faRequired(Context context, boolean fingpayCashAuth2faRequired) {
        editor.putBoolean(AppPreferences.fingpayCashAuth2faRequired, fingpayCashAuth2faRequired).apply();
    }

    public boolean isFingpayCashAuth2faRequired(Context context) {
        return preferences.getBoolean(AppPreferences.fingpayCashAuth2faRequired, false);
    }

    public boolean isRblCashAuth2faRequired(Context context) {
        return preferences.getBoolean(AppPreferences.rblCashAuth2faRequired, false);
    }

    public void setNsdlCashAuth2faRequired(Context context, boolean nsdlCashAuth2faRequired) {
        editor.putBoolean(AppPreferences.nsdlCashAuth2faRequired, nsdlCashAuth2faRequired).apply();
    }

    public boolean isNsdlCashAuth2faRequired(Context context) {
        return preferences.getBoolean(AppPreferences.nsdlCashAuth2faRequired, false);
    }

    public void setFingpayKyc(Context context, Boolean fingpayKyc) {
        editor.putBoolean(AppPreferences.fingpayKyc, fingpayKyc).apply();
    }

    public Boolean isFingpayKyc(Context context) {
        return preferences.getBoolean(fingpayKyc, false);
    }

    public Boolean isYblKyc(Context context) {
        return preferences.getBoolean(AppPreferences.yblKyc, false);
    }

    public void setBillersCategoriesTime(long timeStamp) {
        // Timestamps are stored as longs, and the getter returns 0 when nothing has been saved.
        // clearSessionData removes this key.
        editor.putLong(billersCategoriesTime, timeStamp).apply();
    }

    public long getBillersCategoriesTime() {
        return preferences.getLong(billersCategoriesTime, 0);
    }

    public void setMasterDataUpdateTime(Context c, long masterDataUpdate) {
        // Uses an inline key string, which the getter and clearMasterDataUpdateTime must spell the
        // same way.
        editor.putLong("MASTER_DATA_UPDATE_TIME", masterDataUpdate).apply();
    }

    public long getMasterDataUpdateTime(Context c) {
        return preferences.getLong("MASTER_DATA_UPDATE_TIME", 0);
    }

    public void clearMasterDataUpdateTime(Context c) {
        // remove only queues the change on the shared editor; the following commit writes it
        // synchronously.
        editor.remove("MASTER_DATA_UPDATE_TIME");
        editor.commit();
    }

    public void setMasterDataSinceTime(Context context, String sinceTime) {
        editor.putString(AppPreferences.masterDataSinceTime, sinceTime).apply();
    }

    public String getMasterDataSinceTime() {
        // When nothing has been saved, returns a fixed timestamp string at the start of the epoch
        // in the same text format.
        return preferences.getString(AppPreferences.masterDataSinceTime, "1970-01-01 00:00:00");
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        // Reads back false until set; clearSessionData keeps this flag.
        editor.putBoolean(AppPreferences.termsConditionsAccepted, termsConditionsAccepted).apply();
    }

    public boolean isTermsConditionsAccepted(Context context) {
        return preferences.getBoolean(AppPreferences.termsConditionsAccepted, false);
    }

    public void setMerchantIdEquitasMicroAtm(Context context, String equitasMAtmMerchantId) {
        // The key constant's name is used as it stands. The getter returns null when unset.
        editor.putString(mferchantIdEquitasMicroAtm, equitasMAtmMerchantId).apply();
    }

    public String getMerchantIdEquitasMicroAtm() {
        return preferences.getString(mferchantIdEquitasMicroAtm, null);
    }

    public void setBannerCancelTime(String timeStamp) {
        // Stored as text, not as a long like the other timestamps here. Returns "" when unset.
        editor.putString("bannerCancelTime", timeStamp).apply();
    }

    public String getBannerCancelTime() {
        return preferences.getString("bannerCancelTime", "");
    }

    public void setCmsBillersTime(long timeStamp) {
        editor.putLong(cmsBillersTime, timeStamp).apply();
    }

    public long getCmsBillersTime() {
        return preferences.getLong(cmsBillersTime, 0);
    }

    public void setTxnMenuTimestamp(Context context, long timeStamp) {
        // Returns 0 when unset, and clearSessionData removes this key.
        editor.putLong(txnMenuTimestamp, timeStamp).apply();
    }

    public long getTxnMenuTimestamp(Context context) {
        return preferences.getLong(txnMenuTimestamp, 0);
    }

    public void setRblFlow(Context context, Boolean rblFlow) {
        editor.putBoolean("isRBLFlow", rblFlow).apply();
    }

    public Boolean isRblFlow(Context context) {
        return preferences.getBoolean("isRBLFlow", false);
    }

    public void setIndusindFlow(Context context, Boolean indusindFlow) {
        editor.putBoolean("isIndusindFlow", indusindFlow).apply();
    }

    public Boolean isIndusindFlow(Context context) {
        return preferences.getBoolean("isIndusindFlow", false);
    }

    public static void setTransactionClicked(boolean isTransactionClicked) {
        // Static pair sharing the literal key "isTransectionClicked", which both must keep spelled
        // exactly this way.
        editor.putBoolean("isTransectionClicked", isTransactionClicked).apply();
    }

    public static boolean isTransactionClicked() {
        return preferences.getBoolean("isTransectionClicked", false);
    }


    public void setAadhaarPay(Context context, Boolean AadhaarPay) {
        editor.putBoolean("AadhaarPay", AadhaarPay).apply();
    }

    public Boolean isAadhaarPay(Context context) {
        return preferences.getBoolean("AadhaarPay", false);
    }

    public void setMasterDataOldValue(int val) {
        // Int value that defaults to 0. clearMasterDataOldValue removes it with a synchronous
        // commit.
        editor.putInt("PREF_MASTER_DATA_OLD_VALUE", val).apply();
    }

    public int getMasterDataOldValue(Context context) {
        return preferences.getInt("PREF_MASTER_DATA_OLD_VALUE", 0);
    }

    public void clearMasterDataOldValue(Context context) {
        editor.remove("PREF_MASTER_DATA_OLD_VALUE");
        editor.commit();
    }

    public void setMasterDataValue(Context context, int val) {
        // Defaults to 0 when no value has been stored.
        editor.putInt(masterDataValue, val).apply();
    }

    public int getMasterDataValue(Context context) {
        return preferences.getInt(masterDataValue, 0);
    }

    public void setUid(Context context, String uid) {
        // Inline "UID" key; returns "" when unset.
        editor.putString("UID", uid).apply();
    }

    public String getUid(Context context) {
        return preferences.getString("UID", "");
    }

    public void setAxisBbpsId(String bbpsId) {
        // The getter returns null when no id has been stored.
        editor.putString(axisBbpsId, bbpsId).apply();
    }

    public String getAxisBbpsId(Context context) {
        return preferences.getString(AppPreferences.axisBbpsId, null);
    }

    public void setIndusindBcAuth(Context context, Boolean value) {
        editor.putBoolean("INDUSIND_BC_AUTH", value).apply();
    }

    public Boolean isIndusindBcAuth(Context context) {
        return preferences.getBoolean("INDUSIND_BC_AUTH", false);
    }

    public String getVanVirtualAccountNumber(Context context) {
        // Returns "" when no account number has been stored.
        return preferences.getString(AppPreferences.vanVirtualAccountNumber, "");
    }

    public void setVanVirtualAccountNumber(Context context, String accountNumber) {
        editor.putString(AppPreferences.vanVirtualAccountNumber, accountNumber).apply();
    }

    public void setAgentEmailId(String agent_email_id) {
        // Returns "" when no email has been stored.
        editor.putString(AGENT_EMAIL_ID, agent_email_id).apply();
    }

    public String getAgentEmailId() {
        return preferences.getString(AGENT_EMAIL_ID, "");
    }

    public void setAllowedOndc(String Ondcvalue) {
        // Stored as a string rather than a boolean; the getter returns null when unset.
        editor.putString(ONDCvalue, Ondcvalue).apply();
    }

    public String getAllowedOndc() {
        return preferences.getString(ONDCvalue, null);
    }

    public String getBillavenueAgentId(Context context) {
        return preferences.getString(AppPreferences.BILLAVENUE_AGENTID, null);
    }

    public void setBillavenueAgentId(Context context, String BILLAVENUE_AGENTID) {
        // The parameter shadows the key constant, so the key is qualified with the class name to
        // store under the constant rather than the argument.
        editor.putString(AppPreferences.BILLAVENUE_AGENTID, BILLAVENUE_AGENTID).apply();
    }

    public void setAgentOrgType(String agent_org_type) {
        // Returns "" when unset.
        editor.putString(AGENT_ORG_TYPE, agent_org_type).apply();
    }

    public String getAgentOrgType() {
        return preferences.getString(AppPreferences.AGENT_ORG_TYPE, "");
    }

    public void setAgentLatitude(String latitude) {
        // Latitude and longitude are kept as strings. Their getters default to "0.0", so
        // Double.parseDouble on an unset value gives 0.0 instead of failing.
        editor.putString(AppPreferences.AGENT_LATITUDE, latitude).apply();
    }

    public String getAgentLatitude() {
        return preferences.getString(AppPreferences.AGENT_LATITUDE, "0.0");
    }

    public void setAgentLongitude(String longitude) {
        editor.putString(AppPreferences.AGENT_LONGITUDE, longitude).apply();
    }

    public String getAgentLongitude() {
        return preferences.getString(AppPreferences.AGENT_LONGITUDE, "0.0");
    }

    public void setAgentHdfcQualified(String value) {
        // Kept as a string, with "" as the default.
        editor.putString(AppPreferences.AGENT_HDFC_QUALIFIED, value).apply();
    }

    public String getAgentHdfcQualified() {
        return preferences.getString(AppPreferences.AGENT_HDFC_QUALIFIED, "");
    }

    public void setVisibilityStatus(String status) {
        editor.putString(PREF_VISIBILITY_STATUS, status).apply();
    }

    public String getVisibilityStatus() {
        // Returns "GA" when no status has been saved.
        return preferences.getString(PREF_VISIBILITY_STATUS, "GA");
    }

    public List<String> setBannerDetails(String bannerDetails) {
        // Writes the raw JSON text with commit, so it is on disk before the method returns.
        AppPreferences.editor.putString(AppPreferences.bannerDetails, bannerDetails).commit();
        return null;
    }

    public List<JsonObject> getBannerDetails() {
        // Parses the stored JSON array into a list of JsonObject, and the anonymous TypeToken
        // subclass carries the generic list type. When nothing is stored, the empty default makes
        // Gson return null, so callers get null rather than an empty list. Malformed text makes
        // fromJson throw JsonSyntaxException.
        String data = AppPreferences.preferences.getString(AppPreferences.bannerDetails, "");
        Gson gson = new Gson();
        return gson.fromJson(data, new TypeToken<List<JsonObject>>() {
        }.getType());

    }

    public String getAllowedQrCodeDeposit(Context context) {
        // Returns null when unset.
        return preferences.getString(AppPreferences.allowedQrCodeDeposit, null);
    }

    public void setAllowedQrCodeDeposit(String depositStatus) {
        editor.putString(allowedQrCodeDeposit, depositStatus).apply();
    }

    public String getFirstName() {
        // First and last name both return "" when unset.
        return preferences.getString(FIRST_NAME, "");
    }

    public void setFirstName(String fName) {
        editor.putString(FIRST_NAME, fName).apply();
    }

    public String getLastName() {
        return preferences.getString(LAST_NAME, "");
    }

    public void setLastName(String lName) {
        editor.putString(LAST_NAME, lName).apply();
    }

    public static void saveAccessToken(String mishtuToken, String tokenCreated, long tokenExpiredDate) {
        // Each put is followed by its own apply on the shared editor. apply updates the in-memory
        // values at once and writes to disk asynchronously, so all three values are readable as
        // soon as this returns.
        editor.putString(ACCESS_TOKEN_MISHTU, mishtuToken).apply();
        editor.putString(ACCESS_TOKEN_DATE, tokenCreated).apply();
        editor.putLong(ACCESS_TOKEN_EXPIREDDATE, tokenExpiredDate).apply();
    }

    public static String getAccessTokenMishtu() {
        // When nothing is stored, the token returns null, the creation date returns "" and the
        // expiry returns 0.
        return preferences.getString(ACCESS_TOKEN_MISHTU, null);
    }

    public static String getAccessTokenDate() {
        return preferences.getString(ACCESS_TOKEN_DATE, "");
    }

    public static long getAccessTokenExpiredDate() {
        return preferences.getLong(ACCESS_TOKEN_EXPIREDDATE, 0);
    }

    public void setBypassAutoOtp(boolean autoOtp) {
        // Reads back false until set, and clearSessionData removes it.
        editor.putBoolean(BYPASS_AUTO_OTP, autoOtp).apply();
    }

    public Boolean isBypassAutoOtp() {
        return preferences.getBoolean(AppPreferences.BYPASS_AUTO_OTP, false);
    }

    public boolean isCleverTapFcmToken(Context context) {
        // Stores a boolean under the FCM token key, not the token text, with false as the default.
        // clearSessionData removes it together with the sent-to-server key.
        return preferences.getBoolean(CLEVERTAP_FCM_TOKEN, false);
    }

    public void setCleverTapFcmToken(Context context, boolean fcmToken) {
        editor.putBoolean(AppPreferences.CLEVERTAP_FCM_TOKEN, fcmToken).apply();
    }

    public static void setPreferredPartner(String partner) {
        // Static pair whose getter returns "" when no partner has been chosen.
        editor.putString(AppPreferences.preferredPartner, partner).apply();
    }

    public static String getPreferredPartner() {
        return preferences.getString(AppPreferences.preferredPartner, "");
    }

    public void setCleverTapWhatsappEnable(Context context, boolean isWhatsappEnable) {
        editor.putBoolean(CLEVERTAP_WHATSAPP_ENABLE, isWhatsappEnable).apply();
    }

    public boolean isCleverTapWhatsappEnabled(Context context) {
        // Defaults to true, unlike the other flags here, so the option counts as enabled until it
        // is explicitly turned off.
        return preferences.getBoolean(AppPreferences.CLEVERTAP_WHATSAPP_ENABLE, true);
    }

    public void setMobile(String mobile) {
        editor.putString(MOBILE, mobile).apply();
    }

    public String getMobile(Context context) {
        // Returns null when no number is stored, and clearSessionData removes this key.
        return preferences.getString(AppPreferences.MOBILE, null);
    }

    public void setTimeStampSupportRequestMasterData(long timeStamp) {
        editor.putLong(timeStampSupportRequestMasterData, timeStamp).apply();
    }

    public long getTimeStampSupportRequestMasterData() {
        // Returns 1 rather than 0 when nothing has been stored.
        return preferences.getLong(AppPreferences.timeStampSupportRequestMasterData, 1);
    }

    public void clearAll() {
        // clear marks every key in the file for removal, including keys written through other
        // editors such as setBoolean's. apply then writes the empty file asynchronously.
        editor.clear();
        editor.apply();
    }

    public void clearSessionData(Context context) {
        // Queues removal of the session keys listed here and writes them all in one synchronous
        // commit. Other stored data stays, such as org code, encryption keys, partner flags and
        // master-data values. maestroPopup is declared at the end of the class, which Java allows
        // for a static constant.
        editor.remove(sessionTokenKey);
        editor.remove(MOBILE);
        editor.remove(MERCHANT_PRIMARY_VPA);
        editor.remove(txnMenuTimestamp);
        editor.remove(cmsBillersTime);
        editor.remove(billersCategoriesTime);
        editor.remove(dayTimestamp);
        editor.remove(onboardingProfileResponse);
        editor.remove(CLEVERTAP_FCM_TOKEN);
        editor.remove(CLEVERTAP_FCM_TOKEN_SENT_TO_SERVER);
        editor.remove(maestroPopup);
        editor.remove(BYPASS_AUTO_OTP);
        editor.commit();
    }

    public Set<String> getMobileOptions(Context context) {
        // Returns a new empty HashSet when no set has been stored.
        return preferences.getStringSet(AppPreferences.MOBILE_OPTIONS, new HashSet<>());
    }

    public void setMobileOptions(Context context, Set<String> optionSet) {
        editor.putStringSet(MOBILE_OPTIONS, optionSet).apply();
    }

    // Writes through a fresh editor instead of the shared one
    public void setBoolean(String key, Boolean value) {
        // Accepts any key string, so a caller passing one of the constants above shares that value
        // with its typed accessor.
        preferences.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        // defaultValue is unboxed for getBoolean, so it must be non-null.
        return preferences.getBoolean(key, defaultValue);
    }

    public static String getRealmEncryptionKey(Context context) {
        // The inline key string matches the realmEncryptionKey constant. Returns null when nothing
        // is stored under it.
        return preferences.getString("REALM-ENCRYPTION-KEY", null);
    }

    /**
     * Within this class, only clearSessionData uses this key.
     */
    public static final String maestroPopup = "is_maestro_popup";
}
