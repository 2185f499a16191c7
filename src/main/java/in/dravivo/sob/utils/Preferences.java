/*
 * Keeps app and user state in one private SharedPreferences file whose name comes from a string
 * resource plus ".xml". That state includes the session token, mobile number, keys, balances, sync
 * times, master-data download flags and onboarding status. The constructor assigns the static
 * mPrefs and mEdit, so every instance, including the getInstance singleton, shares one file and
 * one Editor. Getters read with fixed defaults, setters write through the shared editor with
 * apply, and the clear methods remove keys and write with commit. Apart from the constructor,
 * methods accept a Context but at most pass it along.
 */
package in.dravivo.sob.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

import unnamed.R;

public class Preferences {

    /**
     * Both sync times default to 0 when read and are removed by clearUserCache.
     */
    private static final String PREF_LAST_SERVER_SYNC_TIME_FOR_TXNS =
            "LAST_SERVER_SYNC_TIME_FOR_TXNS";
    private static final String PREF_LAST_SERVER_SYNC_TIME_FOR_CONTACTS =
            "LAST_SERVER_SYNC_TIME_FOR_CONTACTS";
    private static final String PREF_CASHOUT_BALANCE = "CASHOUT_BALANCE";
    private static final String PREF_CONTACT_MOBILE_NUMBERS =
            "CONTACT_MOBILE_NUMBERS";
    private static final String PREF_POSSIBLE_MOBILE = "POSSIBLE_MOBILE";
    private static final String PREF_MOBILE = "MOBILE";
    private static final String PREF_GCM_ID = "PREF_GCM_ID";
    public static final String PREF_HAS_LATEST_VERSION_APPS_DATA =
            "PREF_HAS_LATEST_VERSION_APPS_DATA";
    /**
     * Values are stored under the string literal, not the constant's name; changing a literal
     * makes earlier saved values unreachable and reads fall back to defaults.
     */
    public static final String PREF_HAS_MOCK_LOCATION_APPS_DATA =
            "PREF_HAS_MOCK_LOCATION_APPS_DATAAA";
    public static final String PREF_HAS_DOWNLOADED_STATE_DATA =
            "HAS_DOWNLOADED_STATE_DATA";
    public static final String PREF_HAS_DOWNLOADED_DISTRICT_DATA =
            "HAS_DOWNLOADED_DISTRICT_DATA";
    public static final String PREF_HAS_DOWNLOADED_BUSINESS_DATA =
            "HAS_DOWNLOADED_BUSINESS_DATA";
    public static final String PREF_HAS_DOWNLOADED_BANKLIST_DATA =
            "HAS_DOWNLOADED_BANKLIST_DATA";

    private static final String PREF_APP_VERSION = "APP_VERSION";
    /**
     * Read and written by get/setCheckAppVersionOfMasterData; a different literal starts again
     * from the default false.
     */
    public static final String CLEAR_MASTER_DATA = "CLEAR_MASTER_DATA_VER_11";
    public static final String BANK_DETAILS = "bank_details";
    public static final String CURRENT_PAGE = "current_page";
    public static final int LOGIN = 3;
    public static final int HOME_SCREEN = 4;
    public static final String PREF_MASTER_DATA_NEW_VALUE = "PREF_MASTER_DATA_NEW_VALUE";
    public static final String PREF_MASTER_DATA_OLD_VALUE = "PREF_MASTER_DATA_OLD_VALUE";

    private static final String PREF_LANG = "LANG";
    private static final String PREF_HAS_SET_LANG = "HAS_SET_LANG";

    private static final String PREF_AES_ENC_KEY = "AES_ENC_KEY";
    private static final String PREF_MPIN_ENC_KEY = "MPIN_ENC_KEY";
    private static final String PREF_SESSION_TOKEN = "SESSION_TOKEN";

    private static final String PREF_PROFILE_URI = "PROFILE_URI";
    private static final String PREF_HAS_SHOWN_INTRO = "HAS_SHOWN_INTRO";
    private static final String PREF_HAS_SHOWN_LOGIN_SCREEN = "HAS_SHOWN_LOGIN_SCREEN";

    private static final String PREF_GCM_REG_ID_SENT_TO_SERVER =
            "PREF_GCM_REG_ID_SENT_TO_SERVER";
    private static final String PREF_HAS_SETUP_ALARM = "HAS_SETUP_ALARM";
    private static final String PREF_CURRENT_BALANCE = "PREF_CURRENT_BALANCE";

    private static final String PREF_SERVER_URL = "SERVER_URL";

    private static final String PREF_HAS_ACCEPTED_TNC = "HAS_ACCEPTED_TNC";

    private static final String PREF_IS_SYNCING_CONTACTS = "IS_SYNCING_CONTACTS";

    private static final String AGENT_ID = "AGENT_ID";

    private static final String KYC_STATUS = "KYC_STATUS";
    private static final String KYC_SUCCESFULL_DIALOG = "KYC_SUCCESFULL_DIALOG";
    private static final String KYC_CHANGE_REQUIRED_DIALOG = "KYC_CHANGE_REQUIRED";

    private static final String UPDATE_ADDRESS_REQUIRED = "UPDATE_ADDRESS_REQUIRED";

    private static final String ONBOARDING_STATUS = "ONBOARDING_STATUS";

    private static final String ONBOARDING_STAGE = "ONBOARDING_STAGE";

    private static final String PREF_HAS_DOWNLOADED_AEPS_KEY = "HAS_DOWNLOADED_AEPS_KEY";

    /**
     * Static, so shared by every instance and replaced each time the constructor runs.
     */
    private static SharedPreferences mPrefs;

    /**
     * A single Editor reused for all writes; removes and puts queued by one method stay pending
     * until the next apply or commit, which then writes everything queued so far.
     */
    private static SharedPreferences.Editor mEdit;

    private static Preferences sInstance;

    /**
     * The application context is used so the preferences do not hold the caller's Activity.
     * Changing the resource string points to a different file and loses access to stored values.
     */
    public Preferences(Context context){
        mPrefs = context.getApplicationContext().getSharedPreferences( context.getString(R.string.app_name_shared_pref) + ".xml", Context.MODE_PRIVATE);
        mEdit = mPrefs.edit();
    }

    /**
     * Synchronized lazy singleton; the context matters only on the first call, and later calls
     * return the same object.
     */
    public static synchronized Preferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Preferences(context);
        }
        return sInstance;
    }

    public void setAESEncKey(Context context, String aesEncKey) {
        mEdit.putString(PREF_AES_ENC_KEY, aesEncKey).apply();
    }

    /**
     * Returns null until setAESEncKey has stored a value.
     */
    public String getAESEncKey(Context context) {
        return mPrefs.getString(PREF_AES_ENC_KEY, null);
    }

    public String getMPINEncKey(Context context) {
        return mPrefs.getString(PREF_MPIN_ENC_KEY, null);
    }

    public List<String> getPossibleMobiles(Context context) {
        return null;
    }

    public void setPossibleMobiles(Context context, String mobile) {

    }

    public void setMobile(Context context, String mobile) {
        mEdit.putString(PREF_MOBILE, mobile).apply();

    }

    /**
     * Delegates to clearUserCache, so only the keys removed there go away. Agent ID, partner name,
     * current balance, language, T&C acceptance, server URL, AES key, KYC and onboarding values
     * and download flags all survive logout.
     */
    public void logout(Context context) {
        clearUserCache(context);
    }


    /**
     * Queues the removals on the shared editor and writes them with commit, which finishes the
     * disk write before returning, unlike the apply used by setters.
     */
    public void clearUserCache(Context context) {

        mEdit.remove(PREF_MOBILE);

        mEdit.remove(PREF_SESSION_TOKEN);

        mEdit.remove(PREF_PROFILE_URI);

        mEdit.remove(PREF_CASHOUT_BALANCE);


        mEdit.remove(PREF_CONTACT_MOBILE_NUMBERS);
        mEdit.remove(PREF_LAST_SERVER_SYNC_TIME_FOR_TXNS);
        mEdit.remove(PREF_LAST_SERVER_SYNC_TIME_FOR_CONTACTS);
        mEdit.remove(PREF_HAS_SETUP_ALARM);
        mEdit.remove(PREF_IS_SYNCING_CONTACTS);
        mEdit.commit();
    }

    public void setServerUrl(Context context, String url) {
        mEdit.putString(PREF_SERVER_URL, url).apply();
    }

    public String getServerUrl(Context context) {
        // Falls back to a built-in default URL when none has been stored.
        return mPrefs.getString(PREF_SERVER_URL, "https://live.acme.example");
    }


    /**
     * Uses a literal key rather than a constant; the setter below must use the same text.
     */
    public String getPartnerName(Context context) {
        return mPrefs.getString("PARTNER_NAME", null);
    }

    public void setPartnerName(Context context, String partnerName) {
        mEdit.putString("PARTNER_NAME", partnerName).apply();
    }


    public String setAgentId(Context context, int agentId) {
        mEdit.putInt(AGENT_ID, agentId).apply();
        return null;
    }

    /**
     * Returns 0 when nothing is stored, so a missing ID and a stored 0 look the same.
     */
    public int getAgentId(Context context) {
        return mPrefs.getInt(AGENT_ID, 0);
    }

    public boolean hasAcceptedTnc(Context context) {
        return mPrefs.getBoolean(PREF_HAS_ACCEPTED_TNC, false);
    }


    public void setHasAcceptedTnc(Context context, boolean accepted) {
        mEdit.putBoolean(PREF_HAS_ACCEPTED_TNC, accepted).apply();
    }

    public void setSetupAlarmStatus(Context context, boolean status) {
        mEdit.putBoolean(PREF_HAS_SETUP_ALARM, status).apply();
    }

    public boolean hasSetupAlarms(Context context) {
        return mPrefs.getBoolean(PREF_HAS_SETUP_ALARM, false);
    }

    public long getLastServerSyncTimeForTxns(Context context) {
        return mPrefs.getLong(PREF_LAST_SERVER_SYNC_TIME_FOR_TXNS, 0);
    }

    public void setLastServerSyncTimeForTxns(Context context, long value) {
        mEdit.putLong(PREF_LAST_SERVER_SYNC_TIME_FOR_TXNS, value).apply();
    }

    /**
     * Defaults to 0 when no balance is stored; the value is a float, not a string like the current
     * balance.
     */
    public float getCashOutBalance(Context context) {
        return mPrefs.getFloat(PREF_CASHOUT_BALANCE, 0);
    }

    public void setCashoutBalance(Context context, float walletBalance) {
        mEdit.putFloat(PREF_CASHOUT_BALANCE, walletBalance).apply();
    }

    public String getCurrentBalance(Context context) {
        return mPrefs.getString(PREF_CURRENT_BALANCE, null);
    }

    /**
     * String.valueOf on a null argument yields the text "null", so getCurrentBalance then returns
     * that four-letter string instead of null.
     */
    public void setCurrentBalance(Context context, String walletBalance) {
        mEdit.putString(PREF_CURRENT_BALANCE, String.valueOf(walletBalance)).apply();
    }


    /**
     * Defaults to a zero-length string, unlike most other string getters here, which default to
     * null.
     */
    public String getMobile(Context context) {
        return mPrefs.getString(PREF_MOBILE, "");
    }

    public String getGcmId(Context context) {
        return mPrefs.getString(PREF_GCM_ID, null);
    }

    public void setGcmRegId(Context context, String regId) {
        mEdit.putString(PREF_GCM_ID, regId).apply();
    }

    public String getSessionToken(Context context) {
        return mPrefs.getString(PREF_SESSION_TOKEN, null);

    }

    public void setSessionToken(Context context, String token) {
        mEdit.putString(PREF_SESSION_TOKEN, token).apply();
    }


    public boolean hasDownLoadLatestVersionOfMasterData(Context context) {
        return mPrefs.getBoolean(PREF_HAS_LATEST_VERSION_APPS_DATA, false);

    }

    public boolean getCheckAppVersionOfMasterData(Context context) {
         return mPrefs.getBoolean(CLEAR_MASTER_DATA, false);
    }

    public void setCheckAppVersionOfMasterData(Context context, boolean val) {
          mEdit.putBoolean(CLEAR_MASTER_DATA, val).apply();
    }

    public void sethasDownLoadLatestVersionOfMasterData(Context context, boolean val) {
        mEdit.putBoolean(PREF_HAS_LATEST_VERSION_APPS_DATA, val).apply();
    }

    /**
     * True only when a GCM ID is stored and has at least one character; TextUtils.isEmpty treats
     * null and zero length alike.
     */
    public boolean hasRegId(Context context) {
        return !TextUtils.isEmpty(getGcmId(context));
    }

    public void setShownAppLoginScreen(Context context, boolean status) {
        mEdit.putBoolean(PREF_HAS_SHOWN_LOGIN_SCREEN, status).apply();

    }

    public boolean hasShownAppLoginScreen(Context context) {
        return mPrefs.getBoolean(PREF_HAS_SHOWN_LOGIN_SCREEN, false);
    }

    public void setHasShownAppIntro(Context context, boolean status) {
        mEdit.putBoolean(PREF_HAS_SHOWN_INTRO, status).apply();

    }

    public boolean hasShownAppIntro(Context context) {
        return mPrefs.getBoolean(PREF_HAS_SHOWN_INTRO, false);
    }

    /**
     * Defaults to 0 when no language has been chosen; hasSetupAppLanguage tells a chosen 0 apart
     * from the default.
     */
    public int getLanguage(Context context) {
        return mPrefs.getInt(PREF_LANG, 0);
    }

    /**
     * Two separate applies on the shared editor; after this call hasSetupAppLanguage returns true
     * whatever code was stored, including 0.
     */
    public void setLanguage(Context context, int code) {
        mEdit.putInt(PREF_LANG, code).apply();
        mEdit.putBoolean(PREF_HAS_SET_LANG, true).apply();
    }

    public boolean hasSetupAppLanguage(Context context) {
        return mPrefs.getBoolean(PREF_HAS_SET_LANG, false);
    }

    /**
     * Defaults to 1 when no version is stored.
     */
    public int getAppVersion(Context context) {
        return mPrefs.getInt(PREF_APP_VERSION, 1);
    }

    public void setAppVersion(Context context, int version) {
        mEdit.putInt(PREF_APP_VERSION, version).apply();
    }

    public void setLastServerSyncTimeForContacts(Context context, long value) {
        mEdit.putLong(PREF_LAST_SERVER_SYNC_TIME_FOR_CONTACTS, value)
                .apply();
    }

    public long getLastServerSyncTimeForContacts(Context context) {
        return mPrefs.getLong(PREF_LAST_SERVER_SYNC_TIME_FOR_CONTACTS, 0);
    }

    public boolean isSyncingContacts(Context context) {
        return mPrefs.getBoolean(PREF_IS_SYNCING_CONTACTS, false);
    }

    public void setStatusOfContactSyncing(Context context, boolean status) {
        mEdit.putBoolean(PREF_IS_SYNCING_CONTACTS, status).apply();
    }


    public void setHasDownloadedMockLocationAppsPackages(Context context, boolean isDownloaded) {
        mEdit.putBoolean(PREF_HAS_MOCK_LOCATION_APPS_DATA, isDownloaded).apply();

    }

    public boolean hasDownloadedMockData(Context context) {
        return mPrefs.getBoolean(PREF_HAS_MOCK_LOCATION_APPS_DATA, false);

    }

    public boolean getHasDownloadAEPSKey(Context context) {
        return mPrefs.getBoolean(PREF_HAS_DOWNLOADED_AEPS_KEY, false);
    }

    public void setHasDownloadAEPSKey(Context context, boolean val) {
        mEdit.putBoolean(PREF_HAS_DOWNLOADED_AEPS_KEY, val).apply();
    }

    public void setHasDownloadedStateData(Context context, boolean val) {
        mEdit.putBoolean(PREF_HAS_DOWNLOADED_STATE_DATA, val).apply();
    }


    public boolean hasDownloadedStateData(Context context) {
        return mPrefs.getBoolean(PREF_HAS_DOWNLOADED_STATE_DATA, false);
    }

    /**
     * Commits synchronously; any puts still pending on the shared editor are written in the same
     * commit.
     */
    public void clearUpdatedSharedPref(Context context) {
        mEdit.remove(PREF_MASTER_DATA_OLD_VALUE);
        mEdit.commit();
    }

    /**
     * Removes KYC_STATUS, so getKYCRequiredStatus returns its default false afterwards.
     */
    public void clearActionDialog(Context context) {
        mEdit.remove(KYC_STATUS).commit();
    }

    /**
     * After removal getOnBoardingStatus returns its zero-length default.
     */
    public void clearOnBoardingStatus(Context context) {
        mEdit.remove(ONBOARDING_STATUS).commit();
    }

    /**
     * Removing the flag makes hasDownLoadLatestVersionOfMasterData return its default false.
     */
    public void clearSharedPrefMasterDataDownloadData(Context context) {
        mEdit.remove(PREF_HAS_LATEST_VERSION_APPS_DATA);
        mEdit.commit();
    }

    public void setHasDownloadedDistrictData(Context context, boolean val) {
        mEdit.putBoolean(PREF_HAS_DOWNLOADED_DISTRICT_DATA, val).apply();
    }

    public boolean hasDownloadedDistrictData(Context context) {
        return mPrefs.getBoolean(PREF_HAS_DOWNLOADED_DISTRICT_DATA, false);
    }

    public boolean hasDownloadedBankData(Context context) {
        return mPrefs.getBoolean(PREF_HAS_DOWNLOADED_BANKLIST_DATA, false);
    }

    public boolean hasDownloadedBusinessTypeData(Context context) {
        return mPrefs.getBoolean(PREF_HAS_DOWNLOADED_BUSINESS_DATA, false);
    }

    /**
     * One value sets both the business-type and bank-list flags, so the two getters agree after
     * this call.
     */
    public void setHasDownloadedBankAndBusinessTypeData(Context context, boolean val) {
        mEdit.putBoolean(PREF_HAS_DOWNLOADED_BUSINESS_DATA, val).apply();
        mEdit.putBoolean(PREF_HAS_DOWNLOADED_BANKLIST_DATA, val).apply();
    }


    /**
     * Defaults to page 1 when nothing is stored.
     */
    public int getCurrentPage(Context context) {
        return mPrefs.getInt(CURRENT_PAGE, 1);
    }


    public void setCurrentPage(Context context, int currentPage) {
        mEdit.putInt(CURRENT_PAGE, currentPage).apply();
    }


    public boolean getKYCRequiredStatus(Context context) {
        return mPrefs.getBoolean(KYC_STATUS, false);
    }

    public void setKYCRequiredStatus(Context context, boolean val) {
        mEdit.putBoolean(KYC_STATUS, val).apply();
    }

    public String getOnBoardingStatus(Context context) {
        return mPrefs.getString(ONBOARDING_STATUS, "");
    }

    public void setOnBoardingStatus(Context context, String val) {
        mEdit.putString(ONBOARDING_STATUS, val).apply();
    }

    /**
     * Defaults to "NO" when no value is stored.
     */
    public String getUpdateAddressRequired(Context context) {
        return mPrefs.getString(UPDATE_ADDRESS_REQUIRED, "NO");
    }

    public void setUpdateAddressRequired(Context context, String val) {
        mEdit.putString(UPDATE_ADDRESS_REQUIRED, val).apply();
    }

    public String getOnboardingStage(Context context){
        return mPrefs.getString(ONBOARDING_STAGE, "");
    }

    public void setOnboardingStage(Context context, String val){
        mEdit.putString(ONBOARDING_STAGE, val).apply();
    }
}
