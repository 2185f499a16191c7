/*
 * Downloads reference lists from a server in the background and hands each returned list to a DAO
 * for local storage, one group of lists per queued action. Static entry points put an action name
 * and a mandatory-refresh flag on an intent and enqueue it. onHandleWork then picks a builder by
 * action; the builder fills a GetMasterDataRequest with partner, type, subtype and since-time
 * entries and passes it to a paired download method, which makes one call and copies the response.
 * Every download method except the if-null key fetch first checks an audit record and, unless
 * forced, fetches only when more than a day has passed since that record's time. Copy loops route
 * lists by response keys of the form partner_type_subtype, compared ignoring case, and each
 * download method wraps its call and copies in a try/catch that logs what it catches.
 */
package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import in.dravivo.merchant.common.entities.DistrictEntityDao;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.MasterDataDownloadAudit;
import in.dravivo.merchant.common.entities.MasterDataDownloadAuditDao;
import in.dravivo.merchant.common.entities.MockLocationAppsEntityDao;
import in.dravivo.merchant.common.entities.StateEntityDao;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.network.response.AxisMasterDataResponse;
import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.FingpayMasterDataResponse;
import in.dravivo.network.response.FinoMasterDataResponse;
import in.dravivo.network.response.HealthcareInsuranceMasterDataResponse;
import in.dravivo.network.response.IfscAddressResponse;
import in.dravivo.network.response.IdfcMasterDataResponse;
import in.dravivo.network.response.IndusIndMasterDataResponse;
import in.dravivo.network.response.MasterDataLatestVersionResponse;
import in.dravivo.network.response.MockLocationResponse;
import in.dravivo.network.response.PaytmMasterDataResponse;
import in.dravivo.network.response.RBLMasterDataResponse;
import in.dravivo.network.response.SettlementAndDvaraMasterDataResponse;
import in.dravivo.network.response.YBLMasterDataResponse;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppPreferences;

/**
 * An {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MasterDataDownloadService extends JobIntentService {
    /**
     * Extra read only by the mock-location branch of onHandleWork, where a true value forces that
     * download just as the mandatory-refresh flag does. None of the static entry points in this
     * class put it on their intents, so it matters only for intents built elsewhere and handed to
     * this service.
     */
    private static final String EXTRA_FORCE_DOWNLOAD = "FORCE_DOWNLOAD";
    /**
     * 86,400,000 ms, computed in int arithmetic and widened to long; it fits because an int holds
     * up to 2,147,483,647. The gates use a strict greater-than. With an audit time of 1,000,000, a
     * run at 87,400,000 is still skipped because the difference is exactly 86,400,000, while a run
     * at 87,400,001 fetches.
     */
    private static final long MS_IN_ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * Action names. Each static entry point puts one on its intent and onHandleWork compares it
     * with equals, so the two sides stay in step through the constant. An action that has no
     * branch in onHandleWork ends the work item without starting any download.
     */
    private static final String ACTION_DOWNLOAD_COMMON_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_COMMON_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_YBL_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_YBL_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_FINGPAY_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_FINGPAY_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_INDUSIND_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_INDUSIND_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_AXIS_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_AXIS_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_RBL_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_RBL_MASTER_DATA";
    public static final String CODE_MIN = "MIN";
    public static final String CODE_MAX = "MAX";
    private static final String ACTION_DOWNLOAD_SETTLEMENT_DVARA_GOLD_MASTER_DATA = "in.dravivo.merchant.services.action.ACTION_DOWNLOAD_SETTLEMENT_DVARA_GOLD_MASTER_DATA";
    private static final String ACTION_REFRESH_SPECIFIC_MASTER_DATA = "in.dravivo.merchant.services.action.REFRESH_SPECIFIC_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_PAYTM_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_PAYTM_MASTER_DATA";

    private static final String ACTION_DOWNLOAD_HEALTHCARE_INSURANCE_MASTER_DATA = "in.dravivo.merchant.services.action.ACTION_DOWNLOAD_HEALTHCARE_INSURANCE_MASTER_DATA";

    private static final String ACTION_DOWNLOAD_IFSC_ADDRESS_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_IFSC_ADDRESS_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_LATEST_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_LATEST_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_FINO_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_FINO_MASTER_DATA";
    /**
     * Type, subtype and partner values sent in request entries. The copy loops match response keys
     * built as partner_type_subtype from these values, so changing one here also changes the key
     * string that the matching copy branch has to test.
     */
    private static final String COMMON_BANK_LIST = "COMMON_BANK_LIST";
    private static final String COUNTRY_OF_BIRTH = "COUNTRY";
    private static final String DISTRICT = "DISTRICT";
    private static final String STATE = "STATE";
    private static final String IFSC_STATE = "IFSC_STATE";
    private static final String QR_CODE_TEMPLATE = "QR_CODE_TEMPLATE";
    private static final String LIMIT = "LIMIT";
    private static final String BANK = "BANK";
    private static final String BANK_DEPOSIT = "DEPOSIT";
    public static final String DATA_TYPE_LIMIT = "LIMIT";
    public static final String DATA_SUB_TYPE_RZ_PG = "RZP_PG";
    private static final String BANK_NAME = "BANK_NAME";
    /**
     * The FINGPAY_, INDUSIND_ and YBL_ subtype constants hold the same few values, so they are
     * interchangeable in practice. The RBL builder relies on this and uses the INDUSIND_ constants
     * for its own BANK_NAME entries.
     */
    private static final String FINGPAY_BANK_WITHDRAWAL = "WITHDRAWAL";
    private static final String FINGPAY_BANK_BALANCE = "BALANCE";
    private static final String FINGPAY_BANK_NAME = "BANK_NAME";
    private static final String FINGPAY_MINI_STATEMENT = "MINI_STATEMENT";
    private static final String INDUSIND_BANK_BALANCE = "BALANCE";
    private static final String INDUSIND_BANK_NAME = "BANK_NAME";
    private static final String INDUSIND_BANK_WITHDRAWAL = "WITHDRAWAL";
    private static final String INDUSIND_MINI_STATEMENT = "MINI_STATEMENT";
    private static final String YBL_BANK_BALANCE = "BALANCE";
    private static final String YBL_BANK_NAME = "BANK_NAME";
    private static final String YBL_BANK_WITHDRAWAL = "WITHDRAWAL";
    private static final String YBL_BANK_DEPOSIT = "DEPOSIT";
    private static final String PAYMENT_MODE = "PAYMENT_MODE";
    /**
     * Partner id of the limit entry in the common request and the partner handed to that entry's
     * copy method. It also forms the first part of STRING_TO_FETCH_RAZOR_PAY_LIMIT.
     */
    public static final String PARTNER_CODE_RAZOR_PAY = "RAZORPAY";
    private static final String PAYMENT_REQUEST = "PAYMENT_REQUEST";
    /**
     * This is the response key for partner DRAVIVO, type TNC and subtype TNC_DISTRIBUTOR joined
     * with underscores, which is why TNC appears twice.
     */
    public static final String DRAVIVO_TNC_TNC_DISTRIBUTOR = "DRAVIVO_TNC_TNC_DISTRIBUTOR";
    /**
     * Response key of the limit entry, built as PARTNER_CODE_RAZOR_PAY + "_" + DATA_TYPE_LIMIT +
     * "_" + DATA_SUB_TYPE_RZ_PG. If any of those three constants changes without this one, the
     * copy branch for that list no longer matches.
     */
    public static final String STRING_TO_FETCH_RAZOR_PAY_LIMIT = "RAZORPAY_LIMIT_RZP_PG";
    /**
     * This is the response key for partner DRAVIVO, type TNC and subtype TNC_RETAILER, joined the
     * same way.
     */
    public static final String DRAVIVO_TNC_TNC_RETAILER = "DRAVIVO_TNC_TNC_RETAILER";
    private static final String ACTION_DOWNLOAD_NO_CODE_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_NO_CODE_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_MOCK_LOCATION_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_MOCK_LOCATION_MASTER_DATA";
    private static final String ACTION_DOWNLOAD_YOUTUBE_KEY_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_YOUTUBE_KEY_MASTER_DATA";
    private static final String MOCK_LOCATION_APPS = "MOCK_LOCATION_APPS";
    private static final String CUSTOM_CONFIGURATIONS = "CUSTOM_CONFIGURATIONS";
    private static final String FINANCIAL_CONFIGURATION = "FINANCIAL_CONFIGURATION";
    private static final String REMITTANCE_IMPS_LIMIT = "REMITTANCE_IMPS_LIMIT";
    private static final String EZYPAY = "EZYPAY";
    private static final String WAIT_TIME = "WAIT_TIME";
    /**
     * Put by invokeMasterDataDownloadService and read back in onHandleWork. When true, a download
     * skips the daily audit check and fetches at once.
     */
    private static final String EXTRA_DOES_REQUIRE_MANDATORY_REFRESH = "DOES_REQUIRE_MANDATORY_REFRESH";
    private static final String ACTION_DOWNLOAD_YOUTUBE_KEY_MASTER_DATA_IF_NULL = "in.dravivo.merchant.services.action.DOWNLOAD_YOUTUBE_KEY_MASTER_DATA_IF_NULL";
    private static final String TRAINING_CONTENT = "TRAINING_CONTENT";
    private static final String REMITTANCE_TUTORIAL = "REMITTANCE_TUTORIAL";
    private static final String ANDROID_APP = "ANDROID_APP";
    private static final String YBL = "YBL";
    private static final String PAYTM = "PAYTM";
    private static final String DRAVIVO = "DRAVIVO";
    private static final String FINGPAY = "FINGPAY";
    private static final String SUPPORTED_WALLETS = "SUPPORTED_WALLETS";
    private static final String INDUSIND = "INDUSIND";
    private static final String AXIS = "AXIS";
    private static final String AXIS_EKYC_ACCOUNT = "EKYC_ACCOUNT";
    private static final String ACTION_DOWNLOAD_IDFC_MASTER_DATA = "in.dravivo.merchant.services.action.DOWNLOAD_IDFC_MASTER_DATA";
    private static final String IDFC = "IDFC";
    /** The lists of the IDFC account opening screens, one master data type each. */
    private static final String[] IDFC_ACCOUNT_OPENING_LISTS = {"IDFC_ACCOUNT_TYPE", "IDFC_BANK_BRANCH",
            "IDFC_TYPE_OF_SAVINGS_ACCOUNT", "IDFC_SALUTATION", "IDFC_ANNUAL_INCOME", "IDFC_COMMUNITY",
            "IDFC_MARITAL_STATUS", "IDFC_OCCUPATION", "IDFC_RELATIVE_INDICATOR", "IDFC_SOURCE_OF_FUNDS"};


    public static int valeue;
    /**
     * Request entries for the batch being built. Each builder replaces this field with a new list
     * before adding entries, so no entries carry over from an earlier work item. The mock-location
     * builder uses a local list instead and leaves this field as it was.
     */
    public List<GetMasterDataRequest.MasterDataList> masterDataList;


    /**
     * Public no-argument constructor, which Android needs in order to create the service.
     */
    public MasterDataDownloadService() {
    }

    /**
     * Static entry points. Each one enqueues a single action and returns at once; the download
     * runs later on the service's worker thread. Passing true makes the worker skip the once-a-day
     * audit check and fetch now. The if-null key entry point further down treats the flag
     * differently.
     */
    public static void downloadCommonMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_COMMON_MASTER_DATA, refreshRequired);
    }

    public static void downloadYBLMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_YBL_MASTER_DATA, refreshRequired);
    }

    public static void downloadFINGPAYMasterData(Context context, boolean refreshRequired) {

        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_FINGPAY_MASTER_DATA, refreshRequired);
    }

    public static void downloadINDUSINDMasterData(Context context, boolean refreshRequired) {

        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_INDUSIND_MASTER_DATA, refreshRequired);
    }

    public static void downloadAXISMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_AXIS_MASTER_DATA, refreshRequired);
    }

    public static void downloadRBLMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_RBL_MASTER_DATA, refreshRequired);
    }

    public static void downloadPAYTMMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_PAYTM_MASTER_DATA, refreshRequired);

    }

    public static void downloadSettlementAndDvaraGoldMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_SETTLEMENT_DVARA_GOLD_MASTER_DATA, refreshRequired);
    }

    public static void downloadHealthCareInsuranceMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_HEALTHCARE_INSURANCE_MASTER_DATA, refreshRequired);
    }

    public static void downloadIFSCAddressMasterData(Context context, boolean refreshRequired) {

        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_IFSC_ADDRESS_MASTER_DATA, refreshRequired);
    }

    /**
     * The worker for this action keys its audit record on the bare type MASTER_DATA, not on
     * partner_type_subtype. When the call returns null, it shows a short toast on the main thread.
     */
    public static void downloadLatestMasterDataUpdate(Context context, boolean refreshRequired) {

        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_LATEST_MASTER_DATA, refreshRequired);
    }

    public static void downloadFinoMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_FINO_MASTER_DATA, refreshRequired);
    }

    public static void downloadIDFCMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_IDFC_MASTER_DATA, refreshRequired);
    }

    public static void refreshSpecificMasterData(Context context, String[] masterDataType, String masterDataSubType,
                                                 String partnerId) {
        invokeMasterDataDownloadService(context, ACTION_REFRESH_SPECIFIC_MASTER_DATA, true);
    }

    public static void downloadNoCodeMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_NO_CODE_MASTER_DATA, refreshRequired);
    }

    /**
     * The worker forces this download when either this flag or the FORCE_DOWNLOAD extra on the
     * intent is true.
     */
    public static void downloadMockLocationAppData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_MOCK_LOCATION_MASTER_DATA, refreshRequired);
    }

    public static void downloadYoutubeKeyMasterData(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_YOUTUBE_KEY_MASTER_DATA, refreshRequired);
    }

    /**
     * For this action the flag is the only gate. False leaves the work item with nothing to do,
     * while true fetches the key no matter when it was last downloaded.
     */
    public static void downloadYoutubeKeyMasterDataIfNull(Context context, boolean refreshRequired) {
        invokeMasterDataDownloadService(context, ACTION_DOWNLOAD_YOUTUBE_KEY_MASTER_DATA_IF_NULL, refreshRequired);
    }


    /**
     * Helper method to invoke this service.
     */
    private static void invokeMasterDataDownloadService(Context context, String actionName, boolean doesRequireMandatoryRefresh) {
        // Explicit intent that names this class, so the work is delivered to this service.
        Intent intent = new Intent(context, MasterDataDownloadService.class);
        intent.setAction(actionName);
        intent.putExtra(EXTRA_DOES_REQUIRE_MANDATORY_REFRESH, doesRequireMandatoryRefresh);
        // JobIntentService requires one job ID for every enqueue on the same service class, and 2
        // is that ID here. The intent joins the queue and this method returns without waiting.
        enqueueWork(context, MasterDataDownloadService.class, 2, intent);
    }

    /**
     * JobIntentService calls this on a background thread and handles one work item at a time. That
     * is why the blocking network calls below are allowed here and why the builders never overlap
     * while they reassign the shared masterDataList field.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            // A missing extra reads as false, so an intent without it goes through the daily audit
            // check.
            boolean doesRequireMandatoryRefresh = intent.getBooleanExtra(EXTRA_DOES_REQUIRE_MANDATORY_REFRESH, false);
            // Dispatch on the action name. At most one branch runs, and an action that matches
            // none falls through with no download.
            if (ACTION_DOWNLOAD_COMMON_MASTER_DATA.equals(action)) {
                downloadCommonMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_YBL_MASTER_DATA.equals(action)) {
                downloadYBLMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_FINGPAY_MASTER_DATA.equals(action)) {
                downloadFINGPAYMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_INDUSIND_MASTER_DATA.equals(action)) {
                downloadINDUSINDMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_AXIS_MASTER_DATA.equals(action)) {
                downloadAXISMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_RBL_MASTER_DATA.equals(action)) {
                downloadRBLMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_SETTLEMENT_DVARA_GOLD_MASTER_DATA.equals(action)) {
                downloadSettlementAndDvaraGoldMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_IFSC_ADDRESS_MASTER_DATA.equals(action)) {
                downloadIFSCAddressMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_LATEST_MASTER_DATA.equals(action)) {
                downloadLatestMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_NO_CODE_MASTER_DATA.equals(action)) {
                downloadNoCodeMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_MOCK_LOCATION_MASTER_DATA.equals(action)) {
                // downloadMockLocationAppData sets the refresh flag, while
                // MockLocationAppsDataDownloadService passes on its intent with FORCE_DOWNLOAD.
                boolean shouldForceDownload = doesRequireMandatoryRefresh || intent.getBooleanExtra(EXTRA_FORCE_DOWNLOAD, false);
                downloadMockLocationAppData(shouldForceDownload);
            } else if (ACTION_DOWNLOAD_PAYTM_MASTER_DATA.equals(action)) {
                downloadPAYTMMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_HEALTHCARE_INSURANCE_MASTER_DATA.equals(action)) {
                downloadHealthcareAndInsuranceMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_FINO_MASTER_DATA.equals(action)) {
                downloadFINOMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_IDFC_MASTER_DATA.equals(action)) {
                downloadIDFCMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_YOUTUBE_KEY_MASTER_DATA.equals(action)) {
                downloadYoutubeKeyMasterData(doesRequireMandatoryRefresh);
            } else if (ACTION_DOWNLOAD_YOUTUBE_KEY_MASTER_DATA_IF_NULL.equals(action)) {
                // This branch's builder passes the flag to a download method that has no daily
                // check, so the flag alone decides whether a fetch happens.
                setActionDownloadYoutubeKeyMasterDataIfNull(doesRequireMandatoryRefresh);
            }


        }
    }


    /**
     * Builds the 20-entry common request and passes it to the two-argument
     * downloadCommonMasterData. All entries are fetched in one call. The first entry added decides
     * the audit key for the whole batch, so reordering the adds below changes which audit record
     * gates this download.
     */
    private void downloadCommonMasterData(boolean refreshRequired) {

        // Fresh list for this batch; whatever an earlier work item left in the field is dropped.
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();

        // This local has the same name as the field and shadows it from here on. That is why the
        // adds below write this.masterDataList: without the this. prefix, the name would resolve
        // to this entry object.
        GetMasterDataRequest.MasterDataList masterDataList = new GetMasterDataRequest.MasterDataList();
        masterDataList.setType("WALLET_LOAD");
        masterDataList.setPartnerId("DRAVIVO");
        masterDataList.setSubType("BANK_ACCOUNT");
        // The since-time is read from AppPreferences through getSinceTimeForMasterData for each
        // entry. The PAYTM download resets that stored value, which changes what every later
        // request sends.
        masterDataList.setSinceTime(getSinceTimeForMasterData());


        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("DEPOSIT_TYPE");
        masterDataList1.setPartnerId("DRAVIVO");
        // For this entry the copy loop matches the response under "DRAVIVO_DEPOSIT_TYPE", with no
        // trailing underscore for the empty subtype.
        masterDataList1.setSubType("");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(TRAINING_CONTENT);
        masterDataList2.setPartnerId("DRAVIVO");
        masterDataList2.setSubType("VIDEO_LINK");
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType("PAYMENT_MODE");
        masterDataList3.setPartnerId("DRAVIVO");
        masterDataList3.setSubType("RAZORPAY");
        masterDataList3.setSinceTime(getSinceTimeForMasterData());

        // The two WAIT_TIME entries differ only in subtype, so their response keys differ only in
        // the last part, DRAVIVO_WAIT_TIME_RAZORPAY versus DRAVIVO_WAIT_TIME_RECHARGE, and each
        // one goes to its own copy method.
        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType("WAIT_TIME");
        masterDataList4.setPartnerId("DRAVIVO");
        masterDataList4.setSubType("RAZORPAY");
        masterDataList4.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList5 = new GetMasterDataRequest.MasterDataList();
        masterDataList5.setType("WAIT_TIME");
        masterDataList5.setPartnerId("DRAVIVO");
        masterDataList5.setSubType("RECHARGE");
        masterDataList5.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList6 = new GetMasterDataRequest.MasterDataList();
        masterDataList6.setType("FINANCIAL_CONFIGURATION");
        masterDataList6.setSubType("CASHOUT_ON_DEMAND_SETTLEMENT");
        masterDataList6.setPartnerId("DRAVIVO");
        masterDataList6.setSinceTime(getSinceTimeForMasterData());


        // This entry uses a partner other than DRAVIVO, so its response key starts with that
        // partner, "FEDERAL_BRANCH_NAME_CDM", and its copy is given that partner too.
        GetMasterDataRequest.MasterDataList masterDataList7 = new GetMasterDataRequest.MasterDataList();
        masterDataList7.setType("BRANCH_NAME");
        masterDataList7.setSubType("CDM");
        masterDataList7.setPartnerId("FEDERAL");
        masterDataList7.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList8 = new GetMasterDataRequest.MasterDataList();
        masterDataList8.setType("PAYSWIFF");
        masterDataList8.setSubType("API_KEY");
        masterDataList8.setPartnerId("EQUITAS");
        masterDataList8.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList9 = new GetMasterDataRequest.MasterDataList();
        masterDataList9.setType(CUSTOM_CONFIGURATIONS);
        masterDataList9.setSubType("UPDATE_ADDRESS");
        masterDataList9.setPartnerId(DRAVIVO);
        masterDataList9.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList10 = new GetMasterDataRequest.MasterDataList();
        masterDataList10.setType("LIMIT");
        masterDataList10.setSubType("DRAVIVO_REMITTANCE_C2A");
        masterDataList10.setPartnerId("DRAVIVO");
        masterDataList10.setSinceTime(getSinceTimeForMasterData());


        GetMasterDataRequest.MasterDataList masterDataList11 = new GetMasterDataRequest.MasterDataList();
        masterDataList11.setType("STATUS_ENQUIRY");
        masterDataList11.setSubType("TRANSACTION_TYPE");
        masterDataList11.setPartnerId("DRAVIVO");
        masterDataList11.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList12 = new GetMasterDataRequest.MasterDataList();
        masterDataList12.setType("ICICI_CMS");
        masterDataList12.setSubType("CUSTOMER_CODE");
        masterDataList12.setPartnerId("DRAVIVO");
        masterDataList12.setSinceTime(getSinceTimeForMasterData());

        // No subtype is set on this entry, and the copy loop matches its response as
        // "DRAVIVO_CDM_CARDS".
        GetMasterDataRequest.MasterDataList masterDataList13 = new GetMasterDataRequest.MasterDataList();
        masterDataList13.setType("CDM_CARDS");
        masterDataList13.setPartnerId("DRAVIVO");
        masterDataList13.setSinceTime(getSinceTimeForMasterData());

        // Same type and subtype as the earlier PAYSWIFF entry but under a different partner. The
        // two response keys therefore differ only in their partner prefix, and the copy loop sends
        // them to two different copy methods.
        GetMasterDataRequest.MasterDataList masterDataList14 = new GetMasterDataRequest.MasterDataList();
        masterDataList14.setType("PAYSWIFF");
        masterDataList14.setSubType("API_KEY");
        masterDataList14.setPartnerId("PAYSWIFF");
        masterDataList14.setSinceTime(getSinceTimeForMasterData());

        // Partner, type and subtype here are the three constants that make up
        // STRING_TO_FETCH_RAZOR_PAY_LIMIT. The copy loop matches this entry through that constant
        // and not through a literal.
        GetMasterDataRequest.MasterDataList masterDataList15 = new GetMasterDataRequest.MasterDataList();
        masterDataList15.setType("LIMIT");
        masterDataList15.setPartnerId(PARTNER_CODE_RAZOR_PAY);
        masterDataList15.setSubType(DATA_SUB_TYPE_RZ_PG);
        masterDataList15.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList16 = new GetMasterDataRequest.MasterDataList();
        masterDataList16.setType("LIMIT");
        masterDataList16.setSubType("DRAVIVO_FULLKYC_REMITTANCE_C2A");
        masterDataList16.setPartnerId("DRAVIVO");
        masterDataList16.setSinceTime(getSinceTimeForMasterData());

        // The two TNC entries produce the public keys DRAVIVO_TNC_TNC_RETAILER and
        // DRAVIVO_TNC_TNC_DISTRIBUTOR, which are documented on the constants above.
        GetMasterDataRequest.MasterDataList masterDataList17 = new GetMasterDataRequest.MasterDataList();
        masterDataList17.setType("TNC");
        masterDataList17.setSubType("TNC_RETAILER");
        masterDataList17.setPartnerId("DRAVIVO");
        masterDataList17.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList18 = new GetMasterDataRequest.MasterDataList();
        masterDataList18.setType("TNC");
        masterDataList18.setSubType("TNC_DISTRIBUTOR");
        masterDataList18.setPartnerId("DRAVIVO");
        masterDataList18.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList19 = new GetMasterDataRequest.MasterDataList();
        masterDataList19.setType(QR_CODE_TEMPLATE);
        masterDataList19.setSubType("UPI");
        masterDataList19.setPartnerId(DRAVIVO);
        masterDataList19.setSinceTime(getSinceTimeForMasterData());

        // addAll(index, singleton) inserts one element at index. The indexes must run 0, 1, 2 … in
        // step with the list size, because an index above the current size throws
        // IndexOutOfBoundsException. Index 0 sets the audit key in the two-argument
        // downloadCommonMasterData, here "DRAVIVO_WALLET_LOAD_BANK_ACCOUNT".
        this.masterDataList.addAll(0, Collections.singleton(masterDataList));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(4, Collections.singleton(masterDataList4));
        this.masterDataList.addAll(5, Collections.singleton(masterDataList5));
        this.masterDataList.addAll(6, Collections.singleton(masterDataList6));
        this.masterDataList.addAll(7, Collections.singleton(masterDataList7));
        this.masterDataList.addAll(8, Collections.singleton(masterDataList8));
        this.masterDataList.addAll(9, Collections.singleton(masterDataList9));
        this.masterDataList.addAll(10, Collections.singleton(masterDataList10));
        this.masterDataList.addAll(11, Collections.singleton(masterDataList11));
        this.masterDataList.addAll(12, Collections.singleton(masterDataList12));
        this.masterDataList.addAll(13, Collections.singleton(masterDataList13));
        this.masterDataList.addAll(14, Collections.singleton(masterDataList14));
        this.masterDataList.addAll(15, Collections.singleton(masterDataList15));
        this.masterDataList.addAll(16, Collections.singleton(masterDataList16));
        this.masterDataList.addAll(17, Collections.singleton(masterDataList17));
        this.masterDataList.addAll(18, Collections.singleton(masterDataList18));
        this.masterDataList.addAll(19, Collections.singleton(masterDataList19));
        
        masterSearchQuery.setMasterDataList(this.masterDataList);

        // Calls the overload that takes the built request. The boolean decides whether the daily
        // audit check is skipped.
        downloadCommonMasterData(masterSearchQuery, refreshRequired);

    }

    /**
     * Builds nine entries: seven for the YBL partner and two for EZYPAY. They are added in the
     * order 4, 5, 2, 3, 6, 7, 8, 9, 10, so masterDataList4 is first and sets the audit key. YBL +
     * "_" + BANK_NAME + "_" + YBL_BANK_WITHDRAWAL gives "YBL_BANK_NAME_WITHDRAWAL".
     */
    private void downloadYBLMasterData(boolean refreshRequired) {

        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();

        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType(BANK_NAME);
        masterDataList4.setSubType(YBL_BANK_WITHDRAWAL);
        masterDataList4.setPartnerId(YBL);
        masterDataList4.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList5 = new GetMasterDataRequest.MasterDataList();
        masterDataList5.setType(BANK_NAME);
        masterDataList5.setSubType(YBL_BANK_BALANCE);
        masterDataList5.setPartnerId(YBL);
        masterDataList5.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(FINANCIAL_CONFIGURATION);
        masterDataList2.setSubType("REMITTANCE");
        masterDataList2.setPartnerId(YBL);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(CUSTOM_CONFIGURATIONS);
        masterDataList3.setSubType("REMITTANCE");
        masterDataList3.setPartnerId(YBL);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList6 = new GetMasterDataRequest.MasterDataList();
        masterDataList6.setType(LIMIT);
        masterDataList6.setSubType("YBL_REMITTANCE_C2A");
        masterDataList6.setPartnerId(YBL);
        masterDataList6.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList7 = new GetMasterDataRequest.MasterDataList();
        masterDataList7.setType(BANK_NAME);
        masterDataList7.setSubType("MINI_STATEMENT");
        masterDataList7.setPartnerId(YBL);
        masterDataList7.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList8 = new GetMasterDataRequest.MasterDataList();
        masterDataList8.setType(BANK_NAME);
        masterDataList8.setSubType(YBL_BANK_DEPOSIT);
        masterDataList8.setPartnerId(YBL);
        masterDataList8.setSinceTime(getSinceTimeForMasterData());

        // These two entries use the EZYPAY partner, so their response keys start with EZYPAY_
        // rather than YBL_. The copy loop sends the financial-configuration one to its own method
        // with the EZYPAY partner.
        GetMasterDataRequest.MasterDataList masterDataList9 = new GetMasterDataRequest.MasterDataList();
        masterDataList9.setType(LIMIT);
        masterDataList9.setSubType("EZYPAY_REMITTANCE_C2A");
        masterDataList9.setPartnerId(EZYPAY);
        masterDataList9.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList10 = new GetMasterDataRequest.MasterDataList();
        masterDataList10.setType(FINANCIAL_CONFIGURATION);
        masterDataList10.setSubType("REMITTANCE");
        masterDataList10.setPartnerId(EZYPAY);
        masterDataList10.setSinceTime(getSinceTimeForMasterData());

        // The indexes must run 0 to 8 in step with the list size. Only the first position affects
        // the audit key; the copy loop does not depend on entry order.
        this.masterDataList.addAll(0, Collections.singleton(masterDataList4));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList5));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(4, Collections.singleton(masterDataList6));
        this.masterDataList.addAll(5, Collections.singleton(masterDataList7));
        this.masterDataList.addAll(6, Collections.singleton(masterDataList8));
        this.masterDataList.addAll(7, Collections.singleton(masterDataList9));
        this.masterDataList.addAll(8, Collections.singleton(masterDataList10));

        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadMasterDataForYBL(masterSearchQuery, refreshRequired);
    }

    /**
     * Builds three BANK_NAME entries that differ only in subtype: withdrawal, balance and mini
     * statement. Each comes back under FINGPAY_BANK_NAME_ plus its subtype and has its own copy
     * branch in downloadMasterDataForFingpay.
     */
    private void downloadFINGPAYMasterData(boolean refreshRequired) {

        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();

        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(FINGPAY_BANK_NAME);
        masterDataList1.setSubType(FINGPAY_BANK_WITHDRAWAL);
        masterDataList1.setPartnerId(FINGPAY);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(FINGPAY_BANK_NAME);
        masterDataList2.setSubType(FINGPAY_BANK_BALANCE);
        masterDataList2.setPartnerId(FINGPAY);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(FINGPAY_BANK_NAME);
        masterDataList3.setSubType(FINGPAY_MINI_STATEMENT);
        masterDataList3.setPartnerId(FINGPAY);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());
        // The partner and the first entry's type, "FINGPAY_BANK_NAME", are the audit key that
        // downloadMasterDataForFingpay uses.
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadMasterDataForFingpay(masterSearchQuery, refreshRequired);
    }

    /**
     * Same three BANK_NAME lists as the FINGPAY builder, under the INDUSIND partner. Their keys,
     * INDUSIND_BANK_NAME_ plus the subtype, are matched in downloadMasterDataForIndusind.
     */
    private void downloadINDUSINDMasterData(boolean refreshRequired) {

        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(INDUSIND_BANK_NAME);
        masterDataList1.setSubType(INDUSIND_BANK_WITHDRAWAL);
        masterDataList1.setPartnerId(INDUSIND);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(INDUSIND_BANK_NAME);
        masterDataList2.setSubType(INDUSIND_BANK_BALANCE);
        masterDataList2.setPartnerId(INDUSIND);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(INDUSIND_BANK_NAME);
        masterDataList3.setSubType(INDUSIND_MINI_STATEMENT);
        masterDataList3.setPartnerId(INDUSIND);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());
        // The partner and the first entry's type, "INDUSIND_BANK_NAME", are the audit key that
        // downloadMasterDataForIndusind uses.
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadMasterDataForIndusind(masterSearchQuery, refreshRequired);
    }

    /**
     * Builds two EKYC_ACCOUNT lists and one remittance financial configuration.
     * downloadMasterDataForAxis builds its audit key from the AXIS constant and the first entry's
     * type alone, giving "AXIS_EKYC_ACCOUNT"; the subtype plays no part in that key.
     */
    private void downloadAXISMasterData(boolean refreshRequired) {

        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(AXIS_EKYC_ACCOUNT);
        masterDataList1.setSubType("NOMINEE_RELATION");
        masterDataList1.setPartnerId(AXIS);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(AXIS_EKYC_ACCOUNT);
        masterDataList2.setSubType("OCCUPATION");
        masterDataList2.setPartnerId(AXIS);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(FINANCIAL_CONFIGURATION);
        masterDataList3.setSubType("REMITTANCE");
        masterDataList3.setPartnerId(AXIS);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());
        // The first entry's partner, type and subtype make the audit key that downloadMasterDataForAxis uses.
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadMasterDataForAxis(masterSearchQuery, refreshRequired);
    }

    /**
     * Builds seven RBL entries: three remittance settings and four BANK_NAME lists.
     * downloadMasterDataForRBL keys its audit record on the bare type of the first entry,
     * CUSTOM_CONFIGURATIONS, so the order of the adds below decides that key.
     */
    private void downloadRBLMasterData(boolean refreshRequired) {

        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(CUSTOM_CONFIGURATIONS);
        masterDataList1.setSubType("REMITTANCE");
        masterDataList1.setPartnerId("RBL");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(FINANCIAL_CONFIGURATION);
        masterDataList2.setSubType("REMITTANCE");
        masterDataList2.setPartnerId("RBL");
        masterDataList2.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(LIMIT);
        masterDataList3.setSubType("RBL_REMITTANCE_C2A");
        masterDataList3.setPartnerId("RBL");
        masterDataList3.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType(BANK_NAME);
        // INDUSIND_BANK_BALANCE holds "BALANCE", so this entry's response key is
        // "RBL_BANK_NAME_BALANCE". The withdrawal and mini-statement entries below use the same
        // kind of constant.
        masterDataList4.setSubType(INDUSIND_BANK_BALANCE);
        masterDataList4.setPartnerId("RBL");
        masterDataList4.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList5 = new GetMasterDataRequest.MasterDataList();
        masterDataList5.setType(BANK_NAME);
        masterDataList5.setSubType(INDUSIND_BANK_WITHDRAWAL);
        masterDataList5.setPartnerId("RBL");
        masterDataList5.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList6 = new GetMasterDataRequest.MasterDataList();
        masterDataList6.setType(BANK_NAME);
        masterDataList6.setSubType(INDUSIND_MINI_STATEMENT);
        masterDataList6.setPartnerId("RBL");
        masterDataList6.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList7 = new GetMasterDataRequest.MasterDataList();
        masterDataList7.setType(BANK_NAME);
        masterDataList7.setSubType(BANK_DEPOSIT);
        masterDataList7.setPartnerId("RBL");
        masterDataList7.setSinceTime(getSinceTimeForMasterData());

        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList4));
        this.masterDataList.addAll(4, Collections.singleton(masterDataList5));
        this.masterDataList.addAll(5, Collections.singleton(masterDataList6));
        this.masterDataList.addAll(6, Collections.singleton(masterDataList7));
        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadMasterDataForRBL(masterSearchQuery, refreshRequired);
    }

    /**
     * Builds five entries, four under partner FINO and one under DRAVIVO. The first one,
     * FINANCIAL_CONFIGURATION with subtype REMITTANCE, gives the audit key
     * "FINO_FINANCIAL_CONFIGURATION_REMITTANCE" used in downloadFinoMasterData.
     */
    private void downloadFINOMasterData(boolean refreshRequired) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(FINANCIAL_CONFIGURATION);
        masterDataList1.setSubType("REMITTANCE");
        masterDataList1.setPartnerId("FINO");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(CUSTOM_CONFIGURATIONS);
        masterDataList2.setSubType("REMITTANCE");
        masterDataList2.setPartnerId("FINO");
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(LIMIT);
        masterDataList3.setSubType("FINO_REMITTANCE_C2A");
        masterDataList3.setPartnerId("FINO");
        masterDataList3.setSinceTime(getSinceTimeForMasterData());

        // With partner DRAVIVO and subtype FINO, this entry's key is "DRAVIVO_WAIT_TIME_FINO".
        // That is why the copy loop matches it under DRAVIVO and not FINO.
        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType(WAIT_TIME);
        masterDataList4.setSubType("FINO");
        masterDataList4.setPartnerId("DRAVIVO");
        masterDataList4.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList5 = new GetMasterDataRequest.MasterDataList();
        masterDataList5.setType(LIMIT);
        masterDataList5.setSubType("FINO_AEPS");
        masterDataList5.setPartnerId("FINO");
        masterDataList5.setSinceTime(getSinceTimeForMasterData());

        // Adding at indexes 0 to 4 in order is the same as appending, so the list order matches
        // the build order above.
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList4));
        this.masterDataList.addAll(4, Collections.singleton(masterDataList5));

        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadFinoMasterData(masterSearchQuery, refreshRequired);

    }

    /**
     * Builds one entry per name in IDFC_ACCOUNT_OPENING_LISTS. Adding a name to that array adds an
     * entry here and, through the generic copy loop, a copy of its response, with no other change
     * needed.
     */
    private void downloadIDFCMasterData(boolean refreshRequired) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        // One entry per list, with no subtype: each comes back under "IDFC_" + its type, and the
        // first type, "IDFC_ACCOUNT_TYPE", is the audit key.
        for (String type : IDFC_ACCOUNT_OPENING_LISTS) {
            GetMasterDataRequest.MasterDataList idfcList = new GetMasterDataRequest.MasterDataList();
            idfcList.setType(type);
            idfcList.setPartnerId(IDFC);
            idfcList.setSinceTime(getSinceTimeForMasterData());
            // A plain add appends, which keeps the array's order and leaves IDFC_ACCOUNT_TYPE
            // first for the audit key.
            this.masterDataList.add(idfcList);
        }
        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadMasterDataForIDFC(masterSearchQuery, refreshRequired);
    }

    /**
     * Fetches the YBL batch in one call and copies each matching response list with its own DAO
     * method. The audit record gates the call unless a download is forced, and it is updated only
     * after every copy has returned.
     */
    private void downloadMasterDataForYBL(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        // Audit key is partner_type_subtype of the first entry, here "YBL_BANK_NAME_WITHDRAWAL".
        // The whole nine-entry batch shares this one record.
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() + "_" + masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        // Fetches when forced, or when more than MS_IN_ONE_DAY has passed since the audit time.
        // Otherwise the method returns with no call.
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                // The response is not checked for null. A null response fails at getKeys below and
                // lands in the catch, which leaves the audit time unchanged so the next run tries
                // again.
                YBLMasterDataResponse baseMessage = apiManager.getYblMasterData(masterSearchQuery);
                Log.e("downloading master data YBL", "ybl");

                // Each key in the response is tested against every branch, so the order of the
                // keys decides the order of the copies. A key with no branch is skipped, and a key
                // that appears twice is copied twice.
                for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_BANK_NAME_WITHDRAWAL")) {
                        MasterDataDao.copyMasterDataForYBL(baseMessage, YBL);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_BANK_NAME_BALANCE")) {
                        MasterDataDao.copyMasterDataForYBLBalance(baseMessage, YBL);
                    }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_BANK_NAME_DEPOSIT")) {
                        MasterDataDao.copyMasterDataForYBLDeposit(baseMessage, YBL);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_CUSTOM_CONFIGURATIONS_REMITTANCE")) {
                        MasterDataDao.copyMasterDataForYBLCustomConfig(baseMessage, YBL);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_FINANCIAL_CONFIGURATION_REMITTANCE")) {
                        MasterDataDao.copyMasterDataForYBLFinancialConfig(baseMessage, YBL);
                    }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("EZYPAY_FINANCIAL_CONFIGURATION_REMITTANCE")) {
                        MasterDataDao.copyMasterDataForEzypayFinancialConfig(baseMessage, EZYPAY);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_LIMIT_YBL_REMITTANCE_C2A")) {
                        MasterDataDao.copyYBLc2ALimit(baseMessage, YBL);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_BANK_NAME_MINI_STATEMENT")) {
                        MasterDataDao.copyYBLMinistatementBanksToRealm(baseMessage, YBL);
                    }
                }
                // Reached only when the call and every copy returned without throwing. An
                // exception skips this update, so the daily check still lets the next run fetch.
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Builds the single GCP_KEYS entry and passes the caller's flag to the daily-gated download.
     * The if-null variant below builds the same entry but skips the daily check.
     */
    private void downloadYoutubeKeyMasterData(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("GCP_KEYS");
        masterDataList1.setPartnerId("DRAVIVO");
        masterDataList1.setSubType("RETAILER_APP");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        // This single entry gives both the audit key and the response key,
        // "DRAVIVO_GCP_KEYS_RETAILER_APP".
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadYoutubeVideoApiKey(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Fetches the key list through the common call and copies each element with the DRAVIVO
     * partner.
     */
    private void downloadYoutubeVideoApiKey(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() + "_" +
                        masterSearchQuery.getMasterDataList().get(0).getType() + "_" +
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        // Without force, the daily check on "DRAVIVO_GCP_KEYS_RETAILER_APP" decides whether the
        // key is fetched.
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                CommonMasterDataResponse baseMessage = apiManager.getCommonMasterData2(masterSearchQuery);
                // A null response skips both the copies and the audit update, so a non-forced run
                // after this one still fetches.
                if (baseMessage != null) {
                    Log.e("downloading master data COMMON", "common");

                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_GCP_KEYS_RETAILER_APP")) {
                            // Every element of the returned list is copied one by one, so a list
                            // with several keys stores several records.
                            List<CommonMasterDataResponse.MasterDataList.DravivoGcpRetailerApp> dravivoCommonMasterDataResponse = baseMessage.getMasterDataList().getDRAVIVO_KEYS_RETAILER_APP();
                            for (CommonMasterDataResponse.MasterDataList.DravivoGcpRetailerApp dravivoMasterDataResponse : dravivoCommonMasterDataResponse) {
                                MasterDataDao.copyMasterDataForYoutubeApiKey(dravivoMasterDataResponse, DRAVIVO);
                            }
                        }
                    }
                    masterDataDownloadAudit.update(masterDataDownloadAudit);
                }
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Builds the same entry as downloadYoutubeKeyMasterData, so both use the audit record
     * "DRAVIVO_GCP_KEYS_RETAILER_APP".
     */
    private void setActionDownloadYoutubeKeyMasterDataIfNull(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("GCP_KEYS");
        masterDataList1.setPartnerId("DRAVIVO");
        masterDataList1.setSubType("RETAILER_APP");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        masterSearchQuery.setMasterDataList(this.masterDataList);
        downloadYoutubeVideoApiKeyIfNull(masterSearchQuery, shouldForceDownload);
    }


    /**
     * The audit record is looked up here only so it can be updated after the fetch; the decision
     * to fetch rests on the flag alone.
     */
    private void downloadYoutubeVideoApiKeyIfNull(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() + "_" +
                        masterSearchQuery.getMasterDataList().get(0).getType() + "_" +
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        // Without force nothing happens, whatever the audit time. With force the fetch runs even
        // if a download happened moments ago.
        if (shouldForceDownload) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                CommonMasterDataResponse baseMessage = apiManager.getCommonMasterData2(masterSearchQuery);
                if (baseMessage != null) {
                    Log.e("downloading master data COMMON", "common");

                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_GCP_KEYS_RETAILER_APP")) {
                            List<CommonMasterDataResponse.MasterDataList.DravivoGcpRetailerApp> dravivoCommonMasterDataResponse = baseMessage.getMasterDataList().getDRAVIVO_KEYS_RETAILER_APP();
                            for (CommonMasterDataResponse.MasterDataList.DravivoGcpRetailerApp dravivoMasterDataResponse : dravivoCommonMasterDataResponse) {
                                MasterDataDao.copyMasterDataForYoutubeApiKey(dravivoMasterDataResponse, DRAVIVO);
                            }
                        }
                    }
                    // This is the same audit record that downloadYoutubeVideoApiKey checks, so a
                    // forced fetch here also restarts that method's day-long wait.
                    masterDataDownloadAudit.update(masterDataDownloadAudit);
                }
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Fetches the FINO batch and routes five keys to their copy methods. A null response skips the
     * copies and the audit update.
     */
    private void downloadFinoMasterData(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {

        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() + "_" + masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                FinoMasterDataResponse baseMessage = apiManager.getFinoMasterData2(masterSearchQuery);

                if (baseMessage != null) {
                    Log.e("downloading master data FINO", "fino");

                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINO_FINANCIAL_CONFIGURATION_REMITTANCE")) {
                            MasterDataDao.copyFiniancialConfigData(baseMessage, "FINO");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINO_CUSTOM_CONFIGURATIONS_REMITTANCE")) {
                            MasterDataDao.copyCustomConfigData(baseMessage, "FINO");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINO_LIMIT_FINO_REMITTANCE_C2A")) {
                            MasterDataDao.copyLimitc2a(baseMessage, "FINO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_WAIT_TIME_FINO")) {
                            MasterDataDao.copyFinoWaitTime(baseMessage, DRAVIVO);
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINO_LIMIT_FINO_AEPS")) {
                            MasterDataDao.copyFinoAmountLimitMasterData(baseMessage, "FINO");
                        }

                    }
                    // Updated once after the loop, and only when the response was non-null and no
                    // copy threw.
                    masterDataDownloadAudit.update(masterDataDownloadAudit);
                }
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }


    /**
     * Builds four insurance entries, two per partner, each asking for plan data and relations. The
     * first entry's partner, type and subtype give the audit key in
     * downloadAndSaveMasterDataForHealthCareAndInsurance.
     */
    private void downloadHealthcareAndInsuranceMasterData(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("TERM_INSURANCE");
        masterDataList1.setSubType("PLAN_DISPLAY");
        masterDataList1.setPartnerId("ZOPPER");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType("TERM_INSURANCE");
        masterDataList2.setSubType("RELATION");
        masterDataList2.setPartnerId("ZOPPER");
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType("HOSPICASH");
        masterDataList3.setSubType("PLAN_VALUE");
        masterDataList3.setPartnerId("ADITYA_BIRLA");
        masterDataList3.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType("HOSPICASH");
        masterDataList4.setSubType("RELATION");
        masterDataList4.setPartnerId("ADITYA_BIRLA");
        masterDataList4.setSinceTime(getSinceTimeForMasterData());

        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList4));

        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadAndSaveMasterDataForHealthCareAndInsurance(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Fetches the insurance batch and copies four lists, one copy method per partner and subtype
     * pair.
     */
    private void downloadAndSaveMasterDataForHealthCareAndInsurance(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                HealthcareInsuranceMasterDataResponse baseMessage = apiManager.getHealthcareInsuranceMasterData(masterSearchQuery);

                // A null response skips the copies and the audit update; an exception is logged by
                // the catch below.
                if (baseMessage != null) {
                    Log.e("downloading master data HealthCare and Insurance", "HealthCareInsurance");

                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("ZOPPER_TERM_INSURANCE_PLAN_DISPLAY")) {
                            MasterDataDao.copyHealthCareAndInsuranceDataZopperToRealm(baseMessage, "ZOPPER");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("ADITYA_BIRLA_HOSPICASH_PLAN_VALUE")) {
                            MasterDataDao.copyHealthCareAndInsuranceDataAdityaBirlaToRealm(baseMessage, "ADITYA_BIRLA");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("ADITYA_BIRLA_HOSPICASH_RELATION")) {
                            MasterDataDao.copyHealthCareAndInsuranceDataAdityaRelationBirlaToRealm(baseMessage, "ADITYA_BIRLA");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("ZOPPER_TERM_INSURANCE_RELATION")) {
                            MasterDataDao.copyHealthCareAndInsuranceDataZopperRelationToRealm(baseMessage, "ZOPPER");
                        }
                    }
                    masterDataDownloadAudit.update(masterDataDownloadAudit);
                }
            } catch (Exception e) {
                Log.e("downloading master data failed for Healthcare and Insurance", e);
            }
        }
    }


    /**
     * Builds three PAYTM remittance entries: financial configuration, custom configuration and the
     * C2A limit. The first entry gives the audit key "PAYTM_FINANCIAL_CONFIGURATION_REMITTANCE".
     */
    private void downloadPAYTMMasterData(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(FINANCIAL_CONFIGURATION);
        masterDataList1.setSubType("REMITTANCE");
        masterDataList1.setPartnerId(PAYTM);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(CUSTOM_CONFIGURATIONS);
        masterDataList2.setSubType("REMITTANCE");
        masterDataList2.setPartnerId(PAYTM);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(LIMIT);
        masterDataList3.setSubType("PAYTM_REMITTANCE_C2A");
        masterDataList3.setPartnerId(PAYTM);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());

        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));

        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadMasterDataForPaytm(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Fetches the PAYTM batch, resets the stored since-time and copies the three lists. Unlike
     * most downloads here, it updates the audit record even when the call returns null.
     */
    private void downloadMasterDataForPaytm(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                PaytmMasterDataResponse baseMessage = apiManager.getPaytmMasterData(masterSearchQuery);

                Log.e("downloading master data PAYTM", "paytm");

                // Runs as soon as the call returns and before the null check, so the reset happens
                // even for a null response. Every entry built afterwards, by any builder, sends
                // this since-time through getSinceTimeForMasterData.
                AppPreferences.getInstance(this).setMasterDataSinceTime(this, "1970-01-01 00:00:00");

                if(baseMessage != null){
                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("PAYTM_FINANCIAL_CONFIGURATION_REMITTANCE")) {
                            MasterDataDao.copyCustomConfiForPaytm(baseMessage, PAYTM);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("PAYTM_CUSTOM_CONFIGURATIONS_REMITTANCE")) {
                            MasterDataDao.copyCustomConfiForPaytmRemitance(baseMessage, PAYTM);
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("PAYTM_LIMIT_PAYTM_REMITTANCE_C2A")) {

                            // For the limit key, each element of the list is copied on its own
                            // instead of passing the whole response to a DAO method.
                            List<PaytmMasterDataResponse.MasterDataList.PAYTMLIMITPAYTMREMITTANCEC2A> paytmlimitpaytmremittancec2As = baseMessage.getMasterDataList().getpAYTMLIMITPAYTMREMITTANCEC2A();

                            for (PaytmMasterDataResponse.MasterDataList.PAYTMLIMITPAYTMREMITTANCEC2A paytmmasterFinancialConfig : paytmlimitpaytmremittancec2As) {
                                MasterDataDao.copyLimitForPaytmRemitance(paytmmasterFinancialConfig, PAYTM);
                                // Set once per copied element, always to true. An empty limit list
                                // leaves the flag as it was.
                                Preferences.getInstance(this).sethasDownLoadLatestVersionOfMasterData(this, true);

                            }

                        }
                    }
                }
                // Outside the null check, so any response that does not throw, null included,
                // restarts the day-long wait.
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Builds five DRAVIVO entries: settlement configuration, an app link, a state list, a language
     * list and a bank-name list. All five come back under DRAVIVO_ keys.
     */
    private void downloadSettlementAndDvaraGoldMasterData(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(FINANCIAL_CONFIGURATION);
        masterDataList1.setSubType("SETTLEMENT");
        masterDataList1.setPartnerId(DRAVIVO);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType("PARTNER_APP_LINK");
        masterDataList2.setSubType("DVARA_GOLD");
        masterDataList2.setPartnerId(DRAVIVO);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType("ISO_3166_IN");
        masterDataList3.setSubType("STATE");
        masterDataList3.setPartnerId(DRAVIVO);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType("ISO_639_1");
        masterDataList4.setSubType("LANGUAGE");
        masterDataList4.setPartnerId(DRAVIVO);
        masterDataList4.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList5 = new GetMasterDataRequest.MasterDataList();
        masterDataList5.setType("BANK_NAME");
        masterDataList5.setSubType("RBI");
        masterDataList5.setPartnerId(DRAVIVO);
        masterDataList5.setSinceTime(getSinceTimeForMasterData());

        // The first entry sets the audit key "DRAVIVO_FINANCIAL_CONFIGURATION_SETTLEMENT".
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList4));
        this.masterDataList.addAll(4, Collections.singleton(masterDataList5));

        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadAndSaveMasterDataForSettlementAndDvaraGold(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Fetches the settlement batch and copies each of the five DRAVIVO lists. A null response
     * skips the copies and the audit update.
     */
    private void downloadAndSaveMasterDataForSettlementAndDvaraGold(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                SettlementAndDvaraMasterDataResponse baseMessage = apiManager.getSettlementMasterData(masterSearchQuery);
                if (baseMessage != null) {
                    Log.e("downloading master data Settlement and Dvara Gold", "SettlementGold");

                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {

                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_ISO_639_1_LANGUAGE")) {
                            MasterDataDao.copySettlementAndDvaraGoldDataToRealmLanguage(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_BANK_NAME_RBI")) {
                            MasterDataDao.copySettlementAndDvaraGoldDataToRealmBankNameRbi(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_ISO_3166_IN_STATE")) {
                            MasterDataDao.copySettlementAndDvaraGoldDataToRealmIsoInState(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_PARTNER_APP_LINK_DVARA_GOLD")) {
                            MasterDataDao.copySettlementAndDvaraGoldDataToRealmLinkOvaraGold(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_FINANCIAL_CONFIGURATION_SETTLEMENT")) {
                            MasterDataDao.copySettlementAndDvaraGoldDataToRealmConfigurationSettlement(baseMessage, DRAVIVO);
                        }
                    }
                    masterDataDownloadAudit.update(masterDataDownloadAudit);
                }
            } catch (Exception e) {
                Log.e("downloading master data failed for Healthcare and Insurance", e);
            }
        }
    }

    /**
     * Builds six DRAVIVO entries, four of them with an empty subtype. Those four come back under
     * keys with no trailing underscore, such as "DRAVIVO_STATE" and "DRAVIVO_DISTRICT".
     */
    private void downloadIFSCAddressMasterData(boolean shouldForceDownload) {

        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(IFSC_STATE);
        masterDataList1.setSubType("");
        masterDataList1.setPartnerId(DRAVIVO);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(COMMON_BANK_LIST);
        masterDataList2.setSubType("");
        masterDataList2.setPartnerId(DRAVIVO);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList3 = new GetMasterDataRequest.MasterDataList();
        masterDataList3.setType(BANK);
        masterDataList3.setSubType("");
        masterDataList3.setPartnerId(DRAVIVO);
        masterDataList3.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList4 = new GetMasterDataRequest.MasterDataList();
        masterDataList4.setType("ALLOWED_LIMIT");
        masterDataList4.setSubType("VALIDATE_BENE_ATTEMPTS");
        masterDataList4.setPartnerId(DRAVIVO);
        masterDataList4.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList5 = new GetMasterDataRequest.MasterDataList();
        masterDataList5.setType(STATE);
        masterDataList5.setSubType("");
        masterDataList5.setPartnerId(DRAVIVO);
        masterDataList5.setSinceTime(getSinceTimeForMasterData());

        GetMasterDataRequest.MasterDataList masterDataList6 = new GetMasterDataRequest.MasterDataList();
        masterDataList6.setType(DISTRICT);
        masterDataList6.setSubType("");
        masterDataList6.setPartnerId(DRAVIVO);
        masterDataList6.setSinceTime(getSinceTimeForMasterData());

        // The first entry, with its empty subtype, sets the audit key "DRAVIVO_IFSC_STATE_".
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));
        this.masterDataList.addAll(2, Collections.singleton(masterDataList3));
        this.masterDataList.addAll(3, Collections.singleton(masterDataList4));
        this.masterDataList.addAll(4, Collections.singleton(masterDataList5));
        this.masterDataList.addAll(5, Collections.singleton(masterDataList6));

        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadMasterDataForIFSCAdress(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Builds the version entry first, then the wallet-load prefix entry. Both are fetched in the
     * same call.
     */
    private void downloadLatestMasterData(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("MASTER_DATA");
        masterDataList1.setSubType("LATEST_VERSION");
        masterDataList1.setPartnerId("DRAVIVO");
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));

        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType("WALLET_LOAD_PREFIX");
        masterDataList2.setSubType("IDFC");
        masterDataList2.setPartnerId(DRAVIVO);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());

        // Only the first entry's type sets the audit key, so this second entry does not affect the
        // gate.
        this.masterDataList.addAll(1, Collections.singleton(masterDataList2));

        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadLatestMasterData(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Fetches the version and prefix lists, stores the version number in AppPreferences and copies
     * both lists. The catch here handles IOException only.
     */
    private void downloadLatestMasterData(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {

        // The audit key here is the bare type "MASTER_DATA", not partnerId_type_subType. It
        // therefore differs from the response key "DRAVIVO_MASTER_DATA_LATEST_VERSION" for the
        // same entry.
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                MasterDataLatestVersionResponse baseMessage = apiManager.getLatestMasterDataVersion2(masterSearchQuery);
                if (baseMessage != null) {

                    // Reads the first element of the version list, which must exist.
                    // Integer.parseInt then needs a decimal integer string: for example, "12" is
                    // stored as 12 through setMasterDataValue.
                    String latestMasterDataVersionValue = baseMessage.getMasterDataList().getnOVOPAYMASTERDATALATESTVERSION().get(0).getValue();

                    AppPreferences.getInstance(this).setMasterDataValue(this, Integer.parseInt(latestMasterDataVersionValue));

                    Log.e("downloading master data for latest masterData", " LatestMaster Data Version");

                    // Each returned key is checked against the two expected ones; other keys are
                    // skipped.
                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {

                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_MASTER_DATA_LATEST_VERSION")) {

                            MasterDataDao.copyMasterDataForLatestVersion(baseMessage, DRAVIVO);

                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_WALLET_LOAD_PREFIX_IDFC")) {
                            MasterDataDao.copyMasterDataForWalletLoadPrefixIdfc(baseMessage, DRAVIVO);

                        }
                        // This update runs once per key, not once after the loop. An empty key
                        // list leaves the audit time unchanged, so the next run fetches again.
                        masterDataDownloadAudit.update(masterDataDownloadAudit);
                    }

                } else {
                    // Reached only when the call returned null. A thrown IOException goes to the
                    // catch instead and only logs. This work runs on a thread with no looper, so
                    // the toast is shown from the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "please try after sometimes.", Toast.LENGTH_SHORT).show());
                }
            } catch (IOException e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    private void downloadMasterDataForIFSCAdress(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        // An empty subtype still gets its separator. "DRAVIVO" + "_" + "IFSC_STATE" + "_" + ""
        // gives the audit key "DRAVIVO_IFSC_STATE_", while the response key matched below is
        // "DRAVIVO_IFSC_STATE".
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() + "_" + masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                // The response is not checked for null; a null response fails at getKeys and is
                // logged by the catch with no audit update.
                IfscAddressResponse baseMessage = apiManager.getIfscAddress(masterSearchQuery);
                Log.e("downloading master data IFSC", "ifsc");

                for (int count = 0; count < baseMessage.getKeys().size(); count++) {

                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_COMMON_BANK_LIST")) {
                        MasterDataDao.copyMasterData(baseMessage, DRAVIVO);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_ALLOWED_LIMIT_VALIDATE_BENE_ATTEMPTS")) {
                        MasterDataDao.copyMasterDataForValidateBene(baseMessage, DRAVIVO);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_IFSC_STATE")) {
                        MasterDataDao.copyMasterDataForDravivoState(baseMessage, DRAVIVO);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_BANK")) {
                        MasterDataDao.copyMasterDataForDravivoBankName(baseMessage, DRAVIVO);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_STATE") && !Preferences.getInstance(this).hasDownloadedStateData(this)) {
                        for (IfscAddressResponse.MasterDataList.NOVOPAYSTATE state : baseMessage.getMasterDataList().getNOVOPAYSTATE()) {
                            StateEntityDao.copy(state);
                        }
                        Preferences.getInstance(this).setHasDownloadedStateData(this, true);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_DISTRICT") && !Preferences.getInstance(this).hasDownloadedDistrictData(this)) {
                        for (IfscAddressResponse.MasterDataList.NOVOPAYDISTRICT district : baseMessage.getMasterDataList().getNOVOPAYDISTRICT()) {
                            DistrictEntityDao.copy(district);
                        }
                        Preferences.getInstance(this).setHasDownloadedDistrictData(this, true);
                    }
                }
                // Reached only when no copy threw. Keys skipped because of the one-time flags
                // still count as handled.
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }


    /**
     * Builds two entries, the mock-location app list and a tutorial entry under the YBL partner.
     * They go into a local list, so the masterDataList field is left untouched.
     */
    private void downloadMockLocationAppData(boolean shouldForceDownload) {
        List<GetMasterDataRequest.MasterDataList> masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType(MOCK_LOCATION_APPS);
        masterDataList1.setSubType("");
        masterDataList1.setPartnerId(DRAVIVO);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());
        GetMasterDataRequest.MasterDataList masterDataList2 = new GetMasterDataRequest.MasterDataList();
        masterDataList2.setType(REMITTANCE_TUTORIAL);
        masterDataList2.setSubType(ANDROID_APP);
        masterDataList2.setPartnerId(YBL);
        masterDataList2.setSinceTime(getSinceTimeForMasterData());


        masterDataList.addAll(0, Collections.singleton(masterDataList1));
        masterDataList.addAll(1, Collections.singleton(masterDataList2));
        masterSearchQuery.setMasterDataList(masterDataList);

        downloadMockLocationAppData(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Audit key is the bare type of the first entry, "MOCK_LOCATION_APPS". The partner and subtype
     * do not take part, unlike most other downloads.
     */
    private void downloadMockLocationAppData(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {

        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getType());
        // A null response, which fails at getKeys(), or an exception from the call or a copy goes
        // to the catch below and only logs.
        if (shouldForceDownload || (System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY)) {

            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                MockLocationResponse baseMessage = apiManager.getMockLocationData2(masterSearchQuery);

                Log.e("downloading master data MOCK", " mockData");

                // Each key is matched ignoring case. The mock-location list and the tutorial are
                // copied by separate DAO calls.
                for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_MOCK_LOCATION_APPS")) {
                        List<MockLocationResponse.MasterDataList.NOVOPAYMOCKLOCATIONAPP> novopaymocklocationapPs = baseMessage.getMasterDataList().getNOVOPAYMOCKLOCATIONAPPS();
                        for (MockLocationResponse.MasterDataList.NOVOPAYMOCKLOCATIONAPP novopaymocklocationapP : novopaymocklocationapPs) {
                            MockLocationAppsEntityDao.copy(novopaymocklocationapP);
                            // Set after each copied app, always to true. An empty app list leaves
                            // the flag as it was.
                            Preferences.getInstance(this).setHasDownloadedMockLocationAppsPackages(this, true);
                        }
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("YBL_REMITTANCE_TUTORIAL_ANDROID_APP")) {
                        MasterDataDao.copyYBLRemmitanceTutorial(baseMessage, "YBL");
                    }
                }
                // This line is reached only when every key was handled. An exception from the call
                // or a null response skips it.
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    private void downloadNoCodeMasterDataEnabledOrNot(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("SELF_ONBOARDING");
        masterDataList1.setSubType("RETAILER");
    }

    /**
     * Builds the single SELF_ONBOARDING entry and passes the caller's flag to the gated download.
     */
    private void downloadNoCodeMasterData(boolean shouldForceDownload) {
        masterDataList = new ArrayList<>();
        GetMasterDataRequest masterSearchQuery = new GetMasterDataRequest();
        GetMasterDataRequest.MasterDataList masterDataList1 = new GetMasterDataRequest.MasterDataList();
        masterDataList1.setType("SELF_ONBOARDING");
        masterDataList1.setSubType("RETAILER");
        masterDataList1.setPartnerId(DRAVIVO);
        masterDataList1.setSinceTime(getSinceTimeForMasterData());

        // This single entry gives the audit key "DRAVIVO_SELF_ONBOARDING_RETAILER".
        this.masterDataList.addAll(0, Collections.singleton(masterDataList1));
        masterSearchQuery.setMasterDataList(this.masterDataList);

        downloadNoCodeMasterData(masterSearchQuery, shouldForceDownload);
    }

    /**
     * Fetches the self-onboarding list and copies each element with the DRAVIVO partner.
     */
    private void downloadNoCodeMasterData(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                // Gets the API manager through recreateInstance, while the other download methods
                // call getInstance.
                CMSAPIManager apiManager = CMSAPIManager.recreateInstance(getApplicationContext(), null);
                CommonMasterDataResponse baseMessage = apiManager.getCommonMasterData2(masterSearchQuery);

                Log.e("downloading master data NoCode", "No Code");

                // A null response fails here and is caught, leaving the audit time unchanged.
                for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_SELF_ONBOARDING_RETAILER")) {

                        List<CommonMasterDataResponse.MasterDataList.DravivoSelfOnboardingRetailer> dravivoSelfOnboardingRetailers = baseMessage.getMasterDataList().getDravivoSelfOnboardingRetailers();
                        // Each element is copied on its own, so an empty list copies nothing but
                        // still reaches the audit update.
                        for (CommonMasterDataResponse.MasterDataList.DravivoSelfOnboardingRetailer dravivoSelfOnboardingRetailer : dravivoSelfOnboardingRetailers) {
                            MasterDataDao.copyDravivoSelfOnboardingRetailerToRealm(dravivoSelfOnboardingRetailer, DRAVIVO);
                        }
                    }
                }
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    private void downloadCommonMasterData(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        // The audit is keyed on the first entry, "DRAVIVO_WALLET_LOAD_BANK_ACCOUNT". The other 19
        // entries are fetched or skipped with it.
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getPartnerId() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getType() +"_"+
                        masterSearchQuery.getMasterDataList().get(0).getSubType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(getApplicationContext(), null);
                // One call carries all 20 entries, so one failure loses the whole batch until the
                // next run.
                CommonMasterDataResponse baseMessage = apiManager.getCommonMasterData2(masterSearchQuery);
                if (baseMessage != null) {
                    Log.e("downloading master data COMMON", "common");

                    // There is one branch per requested entry, 20 in all. The response's key order
                    // decides the copy order, and keys with no branch are skipped.
                    for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                        if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_PAYMENT_MODE_RAZORPAY")) {
                            MasterDataDao.copyMasterDataForRazorPay(baseMessage, "DRAVIVO");

                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_WAIT_TIME_RAZORPAY")) {
                            MasterDataDao.copyMasterDataForRazorPayWaitTime(baseMessage, "DRAVIVO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_DEPOSIT_TYPE")) {
                            MasterDataDao.copyMasterDataForDepositType(baseMessage, "DRAVIVO");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_WALLET_LOAD_BANK_ACCOUNT")) {
                            MasterDataDao.copyMasterDataForWalletLoadBankAccount(baseMessage, "DRAVIVO");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_WAIT_TIME_RECHARGE")) {
                            MasterDataDao.copyGoRechargeResponseTime(baseMessage, "DRAVIVO");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_TRAINING_CONTENT_VIDEO_LINK")) {
                            MasterDataDao.copyTraninngContentVedioLink(baseMessage, "DRAVIVO");

                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_FINANCIAL_CONFIGURATION_CASHOUT_ON_DEMAND_SETTLEMENT")) {
                            MasterDataDao.copyCommonFinancialConfiguration(baseMessage, "DRAVIVO");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("FEDERAL_BRANCH_NAME_CDM")) {
                            MasterDataDao.copyCommonFederalBranchNameCdm(baseMessage, "FEDERAL");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_CUSTOM_CONFIGURATIONS_UPDATE_ADDRESS")) {
                            MasterDataDao.copyUpdateAddressCloseButtonEnable(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("EQUITAS_PAYSWIFF_API_KEY")) {
                            MasterDataDao.copyGenericMasterDataEquitas(baseMessage, "EQUITAS");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("PAYSWIFF_PAYSWIFF_API_KEY")) {
                            MasterDataDao.copyGenericMasterDataPayswiff(baseMessage, "PAYSWIFF");
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_LIMIT_DRAVIVO_REMITTANCE_C2A")) {
                            MasterDataDao.copyPartnerIDDravivoRemittance(baseMessage, "DRAVIVO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_LIMIT_DRAVIVO_FULLKYC_REMITTANCE_C2A")) {
                            MasterDataDao.copyGenericMasterDataEkycRemittance(baseMessage, "DRAVIVO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_STATUS_ENQUIRY_TRANSACTION_TYPE")) {
                            MasterDataDao.copyPartnerIDDravivoTransaction(baseMessage, "DRAVIVO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_ICICI_CMS_CUSTOMER_CODE")) {
                            MasterDataDao.copyPartnerIDDravivoCustomerCode(baseMessage, "DRAVIVO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_CDM_CARDS")) {
                            MasterDataDao.copyCdmCardMasterData(baseMessage, "DRAVIVO");
                        }else if (baseMessage.getKeys().get(count).equalsIgnoreCase(STRING_TO_FETCH_RAZOR_PAY_LIMIT)) {
                            MasterDataDao.copyRazorPayMinMaxDataToRealm(baseMessage, PARTNER_CODE_RAZOR_PAY);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase(DRAVIVO_TNC_TNC_RETAILER)) {
                            MasterDataDao.copyTncDataRetailer(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase(DRAVIVO_TNC_TNC_DISTRIBUTOR)) {
                            MasterDataDao.copyTncDataDistributor(baseMessage, DRAVIVO);
                        } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("DRAVIVO_QR_CODE_TEMPLATE_UPI")) {
                            MasterDataDao.copyQrCodeTemplate(baseMessage, DRAVIVO);
                        }
                    }
                    // Updated once after all keys, only when the response was non-null and no copy
                    // threw.
                    masterDataDownloadAudit.update(masterDataDownloadAudit);
                }
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }


    /**
     * Fetches the three FINGPAY bank lists, records the update time and copies each list by its
     * key.
     */
    private void downloadMasterDataForFingpay(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        // The gate uses the partner and the type of the first entry, "FINGPAY_BANK_NAME", so it
        // does not share its audit record with downloadMasterDataForIndusind.
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(FINGPAY + "_" + masterSearchQuery.getMasterDataList().get(0).getType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                // Passes the service itself as the context, where the YBL and common downloads
                // pass getApplicationContext().
                CMSAPIManager apiManager = CMSAPIManager.getInstance(this, null);
                FingpayMasterDataResponse baseMessage = apiManager.getFingpayMasterData(masterSearchQuery);
                Log.e("downloading master data FINGPAY", "FINGPAY");
                // Records the update time as soon as the call returns, before any copy, so a later
                // copy failure does not undo it. The audit record below is updated only after
                // every copy.
                AppPreferences.getInstance(this).setMasterDataUpdateTime(this, System.currentTimeMillis());

                for (int count = 0; count < baseMessage.getKeys().size(); count++) {

                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINGPAY_BANK_NAME_BALANCE")) {
                        MasterDataDao.copyMasterDataForFINGPAY(baseMessage, "FINGPAY");

                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINGPAY_BANK_NAME_WITHDRAWAL")) {
                        MasterDataDao.copyMasterDataFINGPAYWithdrawal(baseMessage, "FINGPAY");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("FINGPAY_BANK_NAME_MINI_STATEMENT")) {
                        MasterDataDao.copyFINGPAYMinistatementBanksToRealm(baseMessage, "FINGPAY");
                    }
                }
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Reads the since-time stored in AppPreferences. The PAYTM download overwrites it, so the
     * value depends on what ran before.
     */
    private String getSinceTimeForMasterData() {
        return AppPreferences.getInstance(this).getMasterDataSinceTime();
    }

    /**
     * Same flow as the FINGPAY download. The audit key is INDUSIND + "_" + the first type, which
     * gives "INDUSIND_BANK_NAME".
     */
    private void downloadMasterDataForIndusind(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(INDUSIND + "_" + masterSearchQuery.getMasterDataList().get(0).getType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(this, null);
                IndusIndMasterDataResponse baseMessage = apiManager.getIndusIndMasterData(masterSearchQuery);

                Log.e("downloading master data INDUSIND", "INDUSIND");
                // Stored before the copies, so it stays set even if a copy throws.
                AppPreferences.getInstance(this).setMasterDataUpdateTime(this, System.currentTimeMillis());

                for (int count = 0; count < baseMessage.getKeys().size(); count++) {

                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("INDUSIND_BANK_NAME_BALANCE")) {

                        MasterDataDao.copyMasterDataForINDUSIND(baseMessage, INDUSIND);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("INDUSIND_BANK_NAME_WITHDRAWAL")) {

                        MasterDataDao.copyMasterDataForINDUSINDWithdrawal(baseMessage, INDUSIND);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("INDUSIND_BANK_NAME_MINI_STATEMENT")) {

                        MasterDataDao.copyINDUSINDMinistatementBanksToRealm(baseMessage, INDUSIND);
                    }
                }
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Audit key is AXIS + "_" + the first type, "AXIS_EKYC_ACCOUNT". The three lists are read from
     * the response through separate getters and handed to the same generic copy.
     */
    private void downloadMasterDataForAxis(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(AXIS + "_" + masterSearchQuery.getMasterDataList().get(0).getType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(this, null);
                AxisMasterDataResponse baseMessage = apiManager.getAxisMasterData(masterSearchQuery);
                Log.e("downloading master data AXIS", "AXIS");

                for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("AXIS_EKYC_ACCOUNT_NOMINEE_RELATION")) {
                        MasterDataDao.copyMasterDataList(baseMessage.getMasterDataList().getNomineeRelation(), AXIS);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("AXIS_EKYC_ACCOUNT_OCCUPATION")) {
                        MasterDataDao.copyMasterDataList(baseMessage.getMasterDataList().getOccupation(), AXIS);
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("AXIS_FINANCIAL_CONFIGURATION_REMITTANCE")) {
                        MasterDataDao.copyMasterDataList(baseMessage.getMasterDataList().getFinancialConfiguration(), AXIS);
                    }
                }
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Audit key is the bare first type, "CUSTOM_CONFIGURATIONS", with no partner prefix. The copy
     * loop covers eight keys, each with its own DAO method.
     */
    private void downloadMasterDataForRBL(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getType());
        if (shouldForceDownload || ((System.currentTimeMillis() - masterDataDownloadAudit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                CMSAPIManager apiManager = CMSAPIManager.getInstance(this, null);
                RBLMasterDataResponse baseMessage = apiManager.getRblMasterData(masterSearchQuery);
                Log.e("downloading master data RBL", "rbl");
                // Stored right after the call, before any copy runs.
                AppPreferences.getInstance(this).setMasterDataUpdateTime(this, System.currentTimeMillis());

                for (int count = 0; count < baseMessage.getKeys().size(); count++) {
                    if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_BANK_NAME_BALANCE")) {
                        MasterDataDao.copyMasterDataForRBL(baseMessage, "RBL");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_BANK_NAME_WITHDRAWAL")) {
                        MasterDataDao.copyMasterDataForRBLWithdrawal(baseMessage, "RBL");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_BANK_NAME_DEPOSIT")) {
                        MasterDataDao.copyMasterDataForRBLDeposit(baseMessage, "RBL");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_LIMIT_REMITTANCE_IMPS_LIMIT")) {
                        MasterDataDao.copyMasterDataForRBLLimit(baseMessage, "RBL");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_CUSTOM_CONFIGURATIONS_REMITTANCE")) {
                        MasterDataDao.copyRBLCustomConfiguration(baseMessage, "RBL");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_FINANCIAL_CONFIGURATION_REMITTANCE")) {
                        MasterDataDao.copyRBLFinancialConfiguration(baseMessage, "RBL");
                    } else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_LIMIT_RBL_REMITTANCE_C2A")) {
                        MasterDataDao.copyRBLLimit(baseMessage, "RBL");
                    }else if (baseMessage.getKeys().get(count).equalsIgnoreCase("RBL_BANK_NAME_MINI_STATEMENT")) {
                        MasterDataDao.copyRBLMinistatementBanksToRealm(baseMessage, "RBL");
                    }
                }
                masterDataDownloadAudit.update(masterDataDownloadAudit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }

    /**
     * Audit key is the bare first type, "IDFC_ACCOUNT_TYPE". A single generic copy handles every
     * returned list, so this method needs no per-key branches.
     */
    private void downloadMasterDataForIDFC(GetMasterDataRequest masterSearchQuery, boolean shouldForceDownload) {
        MasterDataDownloadAudit audit = MasterDataDownloadAuditDao
                .getDownloadInfoForMasterDataType(masterSearchQuery.getMasterDataList().get(0).getType());
        if (shouldForceDownload || ((System.currentTimeMillis() - audit.getWhen() > MS_IN_ONE_DAY))) {
            try {
                IdfcMasterDataResponse baseMessage = CMSAPIManager.getInstance(this, null).getIdfcMasterData(masterSearchQuery);
                AppPreferences.getInstance(this).setMasterDataUpdateTime(this, System.currentTimeMillis());
                // Every key answered is one of the lists asked for; each is copied as it comes.
                for (String key : baseMessage.getKeys()) {
                    MasterDataDao.copyMasterDataList(baseMessage.getMasterDataList().get(key), IDFC);
                }
                audit.update(audit);
            } catch (Exception e) {
                Log.e("downloading master data failed", e);
            }
        }
    }
}
