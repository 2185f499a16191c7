package in.dravivo.merchant.ui.fragment;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.DeepLinkParams;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsLoginRequest;
import in.dravivo.network.request.AepsMatchLoginDateRequest;
import in.dravivo.network.response.GetAgentOnBoardingProfileResponse;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.networklib.response.GetAgentProfileResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.TransactionListAdapter;
import unnamed.BillerCategoryListener;
import unnamed.MenuAdapter;
import unnamed.CmsBillerAdapter;
import unnamed.BillerCategoryAdapter;
import unnamed.ClickCallbackHolder;
import unnamed.HomeViewPagerAdapter;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;
import unnamed.BillerSelectionListener2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.pageindicator.anim.select.ZoomInEnter;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import de.greenrobot.event.EventBus;
import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.services.BillersCategoryListDownloadService;
import in.dravivo.merchant.services.CmsBillersListDownloadService;
import in.dravivo.merchant.services.SupportRequestDataDownloadService;
import in.dravivo.merchant.services.TransactionListDownloadService;
import in.dravivo.merchant.ui.activities.AddNewBankAccountActivity;
import in.dravivo.merchant.ui.activities.BIllPaymentDemoScreen;
import in.dravivo.merchant.ui.activities.BajajAutoCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.BankingTransactionDemoScreen;
import in.dravivo.merchant.ui.activities.BillersLandingActivity;
import in.dravivo.merchant.ui.activities.CMSCapitalFirstActivity;
import in.dravivo.merchant.ui.activities.CMSCapitalFirstCustomerActivity;
import in.dravivo.merchant.ui.activities.CMSCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.CMSIdfcJlgAgentActivity;
import in.dravivo.merchant.ui.activities.CMSLandingActivity;
import in.dravivo.merchant.ui.activities.CMSSwiggyActivity;
import in.dravivo.merchant.ui.activities.CMSTvsActivity;
import in.dravivo.merchant.ui.activities.CompleteYourFullKYCActivity;
import in.dravivo.merchant.ui.activities.ConfirmShopAddressActivity;
import in.dravivo.merchant.ui.activities.DemographicDetailsActivity;
import in.dravivo.merchant.ui.activities.FinoCMSActivity;
import in.dravivo.merchant.ui.activities.FullertonCmsActivity;
import in.dravivo.merchant.ui.activities.GenericBillPaymentActivity;
import in.dravivo.merchant.ui.activities.GoldRetailerCongratulationsScreen;
import in.dravivo.merchant.ui.activities.HaptikWebViewActivity;
import in.dravivo.merchant.ui.activities.HdfcAccountActivity;
import in.dravivo.merchant.ui.activities.ICICICustomerInfoActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.merchant.ui.activities.MoneyTransferActivity;
import in.dravivo.merchant.ui.activities.MyQrCodeActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.NotificationsActivity;
import in.dravivo.merchant.ui.activities.OndcWebViewActivity;
import in.dravivo.merchant.ui.activities.PidgeCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.ShriramCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.SupportRequestActivity;
import in.dravivo.merchant.ui.activities.TataCapitalCMSActivity;
import in.dravivo.merchant.ui.activities.TncWebActivity;
import in.dravivo.merchant.ui.activities.TransactionHistoryActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.merchant.ui.dialog.WebViewBottomSheet;
import in.dravivo.merchant.ui.ybl_flow.VerifyMobileActivity;
import in.dravivo.merchant.ui.ybl_flow.VerifyOtpActivity;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.merchant.utils.observabletxn.ObservableTxnCode;
import in.dravivo.merchant.utils.observabletxn.TxnCodeType;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.AadhaarAuthData;
import in.dravivo.network.request.ActorDetails;
import in.dravivo.network.request.AepsEkycRequest;
import in.dravivo.network.request.AepsInitiateEkycRequest;
import in.dravivo.network.request.AepsKycDemoAuthRequest;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.AssistorDetails;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.GetAccessTokenFromHdfcRequest;
import in.dravivo.network.request.GetAgentOnBoardingProfileRequest;
import in.dravivo.network.request.GetCmsBillerInfoRequest;
import in.dravivo.network.request.GetCmsEncryptedRequest;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.request.GoldAgentProfile;
import in.dravivo.network.request.LoanConsentRequest;
import in.dravivo.network.response.AepsInitiateEkycResponse;
import in.dravivo.network.response.AepsLoginResponse;
import in.dravivo.network.response.AepsMatchLoginDateResponse;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.CMSEncryptedResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetAccessTokenFromHdfcResponse;
import in.dravivo.network.response.GetRBlPartnerForTxnResponse;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.LoanConsentApprovalResponse;
import in.dravivo.network.response.RblDemoAuthResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.core.GetMerchantDetailsResponse;
import in.dravivo.networklib.request.BannerNotificationRequest;
import in.dravivo.networklib.request.CertificateApiRequest;
import in.dravivo.networklib.request.DemographicDetailsRequest;
import in.dravivo.networklib.request.FingpayOnboardingRequest;
import in.dravivo.networklib.request.GenerateOndcUrlRequest;
import in.dravivo.networklib.request.GetAgentProfileRequest;
import in.dravivo.networklib.request.GetBulkDataTypeMasterRequest;
import in.dravivo.networklib.request.GetPlanDetailsApiRequest;
import in.dravivo.networklib.request.IsEkycCompletedRequest;
import in.dravivo.networklib.request.NPSSurveyRequest;
import in.dravivo.networklib.response.BannerNotification;
import in.dravivo.networklib.response.FingpayOnboardingResponse;
import in.dravivo.networklib.response.GenerateOndcUrlResponse;
import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;
import in.dravivo.networklib.response.GetFaceAuthResponse;
import in.dravivo.networklib.response.GetPlanDetailsResponse;
import in.dravivo.networklib.response.IsEkycCompletedResponse;
import in.dravivo.networklib.response.NPSSurveyResponse;
import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.MaterialEditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;
import in.dravivo.uicontrollibrary.utils.DateUtils;
import io.realm.Realm;
import io.realm.internal.SyncObjectServerFacade;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiEvent;
import unnamed.ApiResponseEvent;
import unnamed.BannerItem;
import unnamed.BannerPagerAdapter2;
import unnamed.ClickCallbackHolder.DialogClickListener;
import unnamed.CmsBillerSelectionListener;
import unnamed.CustomTabFallback;
import unnamed.GeoFenceResponseEvent;
import unnamed.HomePagerAdapter;
import unnamed.LoadCallback;
import unnamed.LocationHelper;
import unnamed.TransactionGroupItem;
import unnamed.TxnRouter;

/**
 * Home screen fragment. It takes its own view clicks, dialog button callbacks, biller category
 * picks and biller selections through the interfaces it implements.
 *
 * Home screen fragment. It routes every service tile click to its screen and also receives dialog
 * clicks and biller category and biller selection callbacks.
 *
 * Home screen fragment that builds the partner, onboarding, profile, banner and AEPS requests and
 * shows or hides sections based on stored preferences and transaction groups.
 *
 * Home Screen
 *
 * Home screen fragment. It builds the CMS and utility biller grids and the recharge list, sets up
 * the banner slider, the chat icon and the floating web-view button, and routes tile, banner and
 * settlement-account clicks.
 *
 * Handles biller selection from the home screen and opens the CMS, AePS and eKYC dialogs and
 * screens. Mode flags in the fields steer which branch each dialog takes.
 *
 * Home screen handlers. ApiResponseEvent uses state 1 for a parsed body, 2 for a body carrying an
 * error status, and 3 and 4 for an error message. GeoFenceResponseEvent uses 0 for a parsed body
 * and 2 and 3 otherwise.
 *
 * This class turns API responses into the next screen of a product flow, and the boolean fields
 * pick the flow. In the eKYC handler they are tested in the order aeps, cashdeposit, isAadhaarPay,
 * isMoneyTransfer, isFingpayCms. The partner handler tests aeps, cashdeposit, isFingpayCms,
 * isAadhaarPay, isMoneyTransfer. So when several flags are true at once, the two handlers can pick
 * different flows.
 *
 * Home screen fragment that turns menu taps into transaction screens and dialogs. For each
 * group code, a non-null result from TransactionGroupEntityDao.getTXNByCode opens the real
 * list and null opens a demo screen or a contract popup. Only null counts as missing, so an
 * empty list still takes the real path.
 *
 * Home screen that builds the menu grids and banners, checks device and session before each
 * transaction, and shows the settlement and KYC prompts.
 *
 * A simple {@link Fragment} subclass to display all the Transaction Type
 *
 * Home screen fragment. It shows the agent and withdrawable balances, routes transaction and
 * biller selections, and runs the rating survey. Balance values are also published to static
 * fields for other screens.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, ClickCallbackHolder.Listener,
        BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2, CmsBillerSelectionListener {

    private static final int COLUMNS = 4;

    /**
     * Static, so the page count and current page are shared by every instance of this fragment and
     * outlive any one of them.
     */
    private static int NUM_PAGES;
    private static int currentPage;

    public NewHomeScreenActivity fragmentToActivity;

    public TextInputLayout layout_et_aadhar;
    public EditText et_aadhar_number;
    public TextInputLayout aadhaarNumberEdittextInputLayout;

    public CardView kycUploadDialog;
    public CardView kycUploadDialogSuccessFull;
    public String txnCode;

    /**
     * Set to "AEPS" or "DEPOSIT" by getAepsLoginApiCall before the device check.
     */
    public String functionSubCode;
    public Dialog dialog;
    public TextView nameTextView;
    public TextView dobTextView;

    private GestureDetectorCompat gestureDetector;
    private FloatingActionButton aiChatBotContainer;
    private ShapeableImageView floatingButton;

    /**
     * Counts results with code 1111 in handleOnActivityResult. The KYC dialog is reopened only
     * while the count is at most 2.
     */
    public int count = 0;

    public long mLastClickTime = 0;
    private String partnerName;
    private boolean cashdeposit;
    /**
     * Mode flags read by openTransactionResultActivity to choose the transaction group. They are
     * cleared on the Fingpay CMS path.
     */
    private boolean aeps;
    private boolean isAadhaarPay;
    private String mType;
    private View mView;
    private String firstName;
    private String middleName;
    private String lastName;
    private String dob;
    private AepsLoginRequest aepsLoginRequest;
    private long hoursDifference;
    private boolean mobileBlockingCheck;
    private Boolean isKyCRequired;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms in an hour; the day constant is 24 times that, 86,400,000 ms.
     * Both fit in int arithmetic before widening to long.
     */
    private static final long MS_IN_ONE_HOUR = 60 * 60 * 1000;
    private static final long MS_IN_ONE_DAY = 24 * MS_IN_ONE_HOUR;
    private String onboardingStatus;

    private boolean isEnableCD;
    private LinearLayout linearCashout;
    public LinearLayout ondcPartnerLayout;

    private float dX;
    private float dY;

    private boolean launchBanner;

    private DeepLinkParams deepLinkParams;

    /**
     * This stays false until database data is found, so at first only a non-null txnListResponse
     * lets tile clicks through.
     */
    private boolean hasTxnDataInDB = false;
    private boolean isFingpayCms;
    private FrameLayout mNativeAdsFrameLayout;

    private LinearLayout sliderbarLayout;
    private boolean isMoneyTransfer;
    public HomeViewPagerAdapter mViewPagerAdapter;
    public ViewPager mViewPager;
    private ViewPager mPager;
    private boolean isTxnHistory;
    private String agentId;
    /**
     * These fields are public and set from outside. When the profile response is null, the KYC
     * tile falls back to a toast.
     */
    public GetAgentOnBoardingProfileResponse getAgentOnBoardingProfileResponse;
    private GetAgentProfileResponse getAgentProfileResponse;
    private ProfileInfoEntity currentProfileData;
    public String agentWallet;
    public String cashOutWallet;

    private boolean isTransactionListDownloaded;
    private boolean kycApplicable;

    private String aepsPartner;
    private CMSBillerEntity selectedBiller;
    private CmsBillerAdapter cmsBillersAdapter;
    private ArrayList<BillerCategoryEntity> primaryBillersList = new ArrayList<>();
    private ArrayList<BillerCategoryEntity> primaryBillersListViewAll = new ArrayList<>();
    public ArrayList<CMSBillerEntity> primaryCMSList = new ArrayList<CMSBillerEntity>();
    public ArrayList<CMSBillerEntity> primaryCMStViewAll = new ArrayList<CMSBillerEntity>();
    private BillerCategoryAdapter billersCategoryAdapter;
    private boolean isViewallAeps = true;
    private boolean isViewallCms = true;
    private boolean isViewallBillers = true;
    private String closeButtonEnable = "YES";
    /**
     * Starts true and is cleared once the KYC verification dialog has been opened from the demo
     * auth response.
     */
    private boolean mCustomTabsOpened = true;
    /**
     * This starts true, and parseInitiateKyc opens the returned url only while it is true.
     */
    private boolean isWebViewCalled = true;
    public String functionCode = "DEFAULT";
    /**
     * This list is passed to the settlement popup when the Fingpay onboarding status is not
     * ONBOARDED.
     */
    private ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> settlementList;
    private int masterDataNewVersion;
    /**
     * U+20B9 is the Indian rupee sign, used when building amount text.
     */
    public char rupeeSymbol = (char) 0x20B9;
    public String sessionId = "";
    public boolean isSubmitSurvey = false;
    /**
     * Checked again when each delayed demographic details launch fires, not only when it is
     * scheduled.
     */
    public boolean isDemographicDetailsSubmitted = false;
    private LinearLayout hdfcintegrationLayout;
    private LinearLayout cashDepositLinearLayout;

    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public TextView text5;
    public TextView text6;
    public TextView text7;
    public TextView text8;
    public TextView text9;
    public TextView text10;

    private TextView textViewBalance;
    private TextView balanceTextView,withdrawableAmountTextView, textViewInsurance, textViewMishtu,textViewBanking,textViewCashDeposit,textViewCashService,textViewRaiseRequest,tvmangewallet;
    private LinearLayout mSliderLayout;
    /**
     * Static balance strings are held at class level, so they stay visible across fragment
     * instances and recreation until overwritten.
     */
    public static String cashoutBalance;
    public static String cashoutWithoutFormat;
    private LinearLayout ivHideBalance;
    private LinearLayout ivShowBalance;
    public static String balanceWithoutFormat;
    public static String cashWithoutAmount;
    /**
     * These are static, so they outlive this fragment instance and are shared with every reader.
     * The "WithoutFormat" fields hold the raw server amount, and the others hold it after
     * Utils.parseAmount.
     */
    public static String balance;
    private String dravivoRefNo;
    private LinearLayout linearManagewallet;
    private String frequency;
    private String companyBankAcNo;
    private String bankIfsc;
    private String companyBankName;
    private String clickedChildITemCode;
    private TransactionListAdapter transactListAdapter;
    private NewTransactionListResponse txnListResponse;
    /**
     * This mirrors whether fpOnboardingStatus is non-null, and is set from each successful partner
     * response.
     */
    private boolean fpOnboardingStatusPresent;
    private ViewPager viewPager;
    private String holderName;
    private TextView fa_charges;
    private String childItem;
    private String charges_2fa;
    private MenuAdapter gridAdapter;
    private FlycoPageIndicaor indicator;
    private Timer swipeTimer;
    private String fpOnboardingStatus;
    private FingerPrintScannerControl customerAadhaarControl;
    private View fingerPrintView;

    /**
     * Parses text that carries a time with fractional seconds, such as "yyyy-MM-dd HH:mm:ss.S",
     * and returns only the day/month/year part; the time is dropped. The input must match this
     * pattern for a date to be produced.
     */
    public static String DateFormat(String datePass) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        Date date = null;
        try {
            date = format.parse(datePass);
        } catch (ParseException e) {
            return datePass;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(date);
    }

    /**
     * Marks that a device blocking check was started, then asks for a check of this device by its
     * id under the "MOBILE" type.
     */
    private void callDeviceBlockerApi() {
        try {
            // Set before the call, so the flag stays true even when the call throws.
            mobileBlockingCheck = true;
            AppHelper.checkDevice(getActivity(),
                    "MOBILE",
                    NetworkUtils.getDeviceId(getActivity()));
        } catch (IOException e) {
        }
    }

    /**
     * Builds the login-date match request for the active service. aeps is checked first, so when
     * both aeps and cashdeposit are true the plain AePS request with an empty type is sent.
     * Returns null when neither flag is set, and callers must handle that.
     */
    private AepsMatchLoginDateRequest aepsMatchLoginDateRequest() {
        if (aeps) {
            AepsMatchLoginDateRequest.Request request = new AepsMatchLoginDateRequest.Request();
            request.setOrgId(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
            request.setPartner(partnerName);
            // An empty type selects the plain AePS login date; only cash deposit sends a named
            // type.
            request.setAepsType("");
            return new AepsMatchLoginDateRequest(request);
        } else if (cashdeposit) {
            AepsMatchLoginDateRequest.Request request = new AepsMatchLoginDateRequest.Request();
            request.setOrgId(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
            request.setPartner(partnerName);
            request.setAepsType("CASH_DEPOSIT");
            return new AepsMatchLoginDateRequest(request);
        } else
            return null;
    }

    /**
     * Sends the login-date match request through the API manager for the stored mobile number. On
     * an I/O error the exception message is shown to the user instead of being rethrown.
     */
    private void aepsMatchLoginDateAPiCall(AepsMatchLoginDateRequest request) {
        try {
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getContext()).getMobile(getActivity())).aepsMatchLoginDate(request);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getActivity(), message);
        }
    }

    /**
     * Dispatches a tile click by view id. A click on any id not listed here is ignored.
     */
    private void callToMainActionButton(View v) {

        // Until the transaction list response has arrived or transaction data is known to be in
        // the database, a tile click only shows progress and is dropped. It is not queued, so the
        // user has to tap again once data is present.
        if (txnListResponse == null && !hasTxnDataInDB) {
            if (!hasTxnDataInDB) showProgress();
            return;
        }

        // Only Resources.NotFoundException is swallowed here, so a missing string resource
        // silently ends the click. Other runtime exceptions raised by a branch still propagate.
        try {
            if (v.getId() == R.id.recharges_linera_layout) {
                showRechargesScreen();
            } else if (v.getId() == R.id.hdfc_integration_liner_layout) {
                getAccessTokenFromHdfc();
            } else if (v.getId() == R.id.ondc_integration_liner_layout) {
                callGetPlanDetailsAPI();
            } else if (v.getId() == R.id.bill_pay_linear_layout) {
                showBillPaymentsScreen();
            } else if (v.getId() == R.id.banking_linear_layout) {
                // Each tile sets one of these flags and clears the other, so the two cannot both
                // be true after a click. The banking tile only records the mode and opens no
                // screen at this point.
                aeps = true;
                cashdeposit = false;
            } else if (v.getId() == R.id.cash_deposit_layout) {
                // Cash deposit records its mode before opening the deposit screen.
                aeps = false;
                cashdeposit = true;
                showDepositScreen();
            } else if (v.getId() == R.id.money_transfer_linear_layout) {
                isMoneyTransfer = true;
                aeps = false;
                cashdeposit = false;
                isAadhaarPay = false;
                isFingpayCms = false;
                showMoneyTransferScreen();
            } else if (v.getId() == R.id.gold_silver_linear_layout) {
                showGoldSilverScreen();
            } else if (v.getId() == R.id.cash_service_linear_layout) {
                showCmsScreen();
            } else if (v.getId() == R.id.health_care_linear_layout) {
                TransactionGroupEntityDao.getTXNByCode("HEALTHCARE");
                showHealthcareScreen();
            } else if (v.getId() == R.id.raise_request_liner_layout) {
                showSupportRequestScreen();
            } else if (v.getId() == R.id.kyc_upload_dialog) {
                Bundle args = new Bundle();
                Bundle panCardDetsils = new Bundle();

                Intent kycVerification = new Intent(getActivity(), CompleteYourFullKYCActivity.class);
                // A null profile shows a toast and opens nothing. Otherwise the document list
                // needs at least two entries, each with at least one document file. A shorter list
                // throws IndexOutOfBoundsException, which the NotFoundException handlers around
                // this block do not catch.
                if (getAgentOnBoardingProfileResponse != null) {
                    // The second document detail fills the main bundle, the first one the PAN bundle
                    String dobInFull = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDob();
                    String identifier = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getIdentifier();
                    String fullName = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getName();
                    String status = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getStatus();
                    String type = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getType();
                    String urn = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getUrn();
                    String documentName = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDocumentFiles().get(0).getName();
                    String page = String.valueOf(getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDocumentFiles().get(0).getPage());
                    String district = getAgentOnBoardingProfileResponse.getAddress().getDistrict();
                    String subAddress = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrict();
                    String fullLocality = getAgentOnBoardingProfileResponse.getAddress().getLine1();
                    String street = getAgentOnBoardingProfileResponse.getAddress().getLine2();
                    String pincode = getAgentOnBoardingProfileResponse.getAddress().getPincode();
                    String state = getAgentOnBoardingProfileResponse.getAddress().getState();
                    String vtc = getAgentOnBoardingProfileResponse.getAddress().getVtc();
                    String vtcCode = getAgentOnBoardingProfileResponse.getAddress().getVtcCode();
                    String stateCode = getAgentOnBoardingProfileResponse.getAddress().getStateCode();
                    String districtCode = getAgentOnBoardingProfileResponse.getAddress().getDistrictCode();
                    String subDistrictCode = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrictCode();

                    // Remarks are read from the same second entry as the other fields above.
                    List<GetAgentOnBoardingProfileResponse.DocumentDetail> docsDetails = getAgentOnBoardingProfileResponse.getDocumentDetails();
                    try {
                        String remarks = docsDetails.get(1).getRemarks();

                        // Each null field is stored as "NA" rather than left out, so the KYC
                        // screen always finds every key in the extras.
                        if (dobInFull != null) {
                            args.putString("DOB", dobInFull);
                        } else {
                            args.putString("DOB", "NA");
                        }

                        if (remarks != null) {
                            args.putString("REMARKS", remarks);
                        } else {
                            args.putString("REMARKS", "NA");
                        }

                        if (identifier != null) {
                            args.putString("IDENTIFIER", identifier);
                        } else {
                            args.putString("IDENTIFIER", "NA");
                        }

                        if (fullName != null) {
                            args.putString("NAME", fullName);
                        } else {
                            args.putString("NAME", "NA");
                        }

                        if (type != null) {
                            args.putString("TYPE", type);
                        } else {
                            args.putString("TYPE", "NA");
                        }

                        if (urn != null) {
                            args.putString("URN", urn);
                        } else {
                            args.putString("URN", "NA");
                        }


                        if (status != null) {
                            args.putString("STATUS", status);
                        } else {
                            args.putString("STATUS", "NA");
                        }

                        if (documentName != null) {
                            args.putString("DOCUMENT", documentName);
                        } else {
                            args.putString("DOCUMENT", "NA");
                        }

                        // String.valueOf does not return null, so PAGE needs no NA fallback and is
                        // always present.
                        args.putString("PAGE", page);

                        if (district != null) {
                            args.putString("DISTRICT", district);
                        } else {
                            args.putString("DISTRICT", "NA");
                        }

                        if (subAddress != null) {
                            args.putString("SUBDISTRICT", subAddress);
                        } else {
                            args.putString("SUBDISTRICT", "NA");
                        }

                        if (fullLocality != null) {
                            args.putString("LINE1", fullLocality);
                        } else {
                            args.putString("LINE1", "NA");
                        }

                        if (street != null) {
                            args.putString("LINE2", street);
                        } else {
                            args.putString("LINE2", "NA");
                        }

                        if (pincode != null) {
                            args.putString("PINCODE", pincode);
                        } else {
                            args.putString("PINCODE", "NA");
                        }

                        if (state != null) {
                            args.putString("STATE", state);
                        } else {
                            args.putString("STATE", "NA");
                        }

                        if (vtc != null) {
                            args.putString("VTC", vtc);
                        } else {
                            args.putString("VTC", "NA");
                        }

                        if (vtcCode != null) {
                            args.putString("VTC_CODE", vtcCode);
                        } else {
                            args.putString("VTC_CODE", "NA");
                        }

                        if (subDistrictCode != null) {
                            args.putString("SUBDISTRICT_CODE", subDistrictCode);
                        } else {
                            args.putString("SUBDISTRICT_CODE", "NA");
                        }

                        if (districtCode != null) {
                            args.putString("DISTRICT_CODE", districtCode);
                        } else {
                            args.putString("DISTRICT_CODE", "NA");
                        }

                        if (stateCode != null) {
                            args.putString("STATE_CODE", stateCode);
                        } else {
                            args.putString("STATE_CODE", "NA");
                        }

                        // The first document detail fills the PAN bundle. The address is read
                        // again, so the same address values appear under both the plain and the
                        // _PAN keys.
                        final String panCardDob = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDob();
                        final String panCardIdentifier = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getIdentifier();
                        final String nameCard = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getName();
                        final String panCardStatus = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getStatus();
                        final String panCardType = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getType();
                        final String panCardUrn = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getUrn();
                        final String panCardDocument = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDocumentFiles().get(0).getName();
                        final String panCardPage = String.valueOf(getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDocumentFiles().get(0).getPage());
                        final String panCardDistrict = getAgentOnBoardingProfileResponse.getAddress().getDistrict();
                        final String panCardSubAddress = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrict();
                        final String panCardFullLocality = getAgentOnBoardingProfileResponse.getAddress().getLine1();
                        final String panCardStreet = getAgentOnBoardingProfileResponse.getAddress().getLine2();
                        final String panCardPincode = getAgentOnBoardingProfileResponse.getAddress().getPincode();
                        final String panCardState = getAgentOnBoardingProfileResponse.getAddress().getState();
                        final String panCardVtc = getAgentOnBoardingProfileResponse.getAddress().getVtc();
                        final String panCardRemarks = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getRemarks();
                        final String panCardStateCode = getAgentOnBoardingProfileResponse.getAddress().getStateCode();
                        final String panCardSubDistrictCode = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrictCode();
                        final String panCardDistrictCode = getAgentOnBoardingProfileResponse.getAddress().getDistrictCode();
                        final String panCardVtcCode = getAgentOnBoardingProfileResponse.getAddress().getVtcCode();
                        // If a resource is not found in the PAN part, the inner handler swallows
                        // it and neither the KYC screen nor the finish happens.
                        try {
                            if (panCardDob != null) {
                                panCardDetsils.putString("DOB_PAN", panCardDob);
                            } else {
                                panCardDetsils.putString("DOB_PAN", "NA");
                            }

                            if (panCardRemarks != null) {
                                panCardDetsils.putString("REMARKS_PAN", panCardRemarks);
                            } else {
                                panCardDetsils.putString("REMARKS_PAN", "NA");
                            }

                            if (panCardIdentifier != null) {
                                panCardDetsils.putString("IDENTIFIER_PAN", panCardIdentifier);
                            } else {
                                panCardDetsils.putString("IDENTIFIER_PAN", "NA");
                            }

                            if (nameCard != null) {
                                panCardDetsils.putString("NAME_PAN", nameCard);
                            } else {
                                panCardDetsils.putString("NAME_PAN", "NA");
                            }

                            if (panCardType != null) {
                                panCardDetsils.putString("TYPE_PAN", panCardType);
                            } else {
                                panCardDetsils.putString("TYPE_PAN", "NA");
                            }

                            if (panCardUrn != null) {
                                panCardDetsils.putString("URN_PAN", panCardUrn);
                            } else {
                                panCardDetsils.putString("URN_PAN", "NA");
                            }


                            if (panCardStatus != null) {
                                panCardDetsils.putString("STATUS_PAN", panCardStatus);
                            } else {
                                panCardDetsils.putString("STATUS_PAN", "NA");
                            }

                            if (panCardDocument != null) {
                                panCardDetsils.putString("DOCUMENT_PAN", panCardDocument);
                            } else {
                                panCardDetsils.putString("DOCUMENT_PAN", "NA");
                            }

                            // The PAN page goes through the same String.valueOf conversion, so it
                            // too is never null.
                            panCardDetsils.putString("PAGE_PAN", panCardPage);

                            if (panCardDistrict != null) {
                                panCardDetsils.putString("DISTRICT_PAN", panCardDistrict);
                            } else {
                                panCardDetsils.putString("DISTRICT_PAN", "NA");
                            }

                            if (panCardSubAddress != null) {
                                panCardDetsils.putString("SUBDISTRICT_PAN", panCardSubAddress);
                            } else {
                                panCardDetsils.putString("SUBDISTRICT_PAN", "NA");
                            }

                            if (panCardFullLocality != null) {
                                panCardDetsils.putString("LINE1_PAN", panCardFullLocality);
                            } else {
                                panCardDetsils.putString("LINE1_PAN", "NA");
                            }

                            if (panCardStreet != null) {
                                panCardDetsils.putString("LINE2_PAN", panCardStreet);
                            } else {
                                panCardDetsils.putString("LINE2_PAN", "NA");
                            }

                            if (panCardPincode != null) {
                                panCardDetsils.putString("PINCODE_PAN", panCardPincode);
                            } else {
                                panCardDetsils.putString("PINCODE_PAN", "NA");
                            }

                            if (panCardState != null) {
                                panCardDetsils.putString("STATE_PAN", panCardState);
                            } else {
                                panCardDetsils.putString("STATE_PAN", "NA");
                            }

                            if (panCardVtc != null) {
                                panCardDetsils.putString("VTC_PAN", panCardVtc);
                            } else {
                                panCardDetsils.putString("VTC_PAN", "NA");
                            }

                            if (panCardStateCode != null) {
                                panCardDetsils.putString("PAN_STATE_CODE", panCardStateCode);
                            } else {
                                panCardDetsils.putString("PAN_STATE_CODE", "NA");
                            }

                            if (panCardDistrictCode != null) {
                                panCardDetsils.putString("PAN_DISTRICT_CODE", panCardDistrictCode);
                            } else {
                                panCardDetsils.putString("PAN_DISTRICT_CODE", "NA");
                            }

                            if (panCardSubDistrictCode != null) {
                                panCardDetsils.putString("PAN_SUB_DISTRICT_CODE", panCardSubDistrictCode);
                            } else {
                                panCardDetsils.putString("PAN_SUB_DISTRICT_CODE", "NA");
                            }

                            if (panCardVtcCode != null) {
                                panCardDetsils.putString("PAN_VTC_CODE", panCardVtcCode);
                            } else {
                                panCardDetsils.putString("PAN_VTC_CODE", "NA");
                            }

                            // Both bundles are merged into the same extras. Every key in the PAN
                            // bundle ends in _PAN or starts with PAN_, so no key is shared and the
                            // merge order changes nothing. If a key were ever shared, the later
                            // putExtras(args) value would win.
                            kycVerification.putExtras(panCardDetsils);
                            kycVerification.putExtras(args);

                            startActivity(kycVerification);
                            // The host activity is finished after the KYC screen starts, so Back
                            // does not return to this home screen. getActivity() must be non-null
                            // here, so the fragment has to be attached when the click arrives.
                            getActivity().finish();
                        } catch (Resources.NotFoundException nsnf2) {
                        }
                    } catch (Resources.NotFoundException nsnf2) {
                    }
                } else {
                    Toast.makeText(getActivity(), "Please logout and login the app", Toast.LENGTH_SHORT).show();
                }


            } else if (v.getId() == R.id.kyc_upload_dialog_successfully) {
                // The success card is hidden before the congratulations screen opens and this
                // activity is finished.
                kycUploadDialogSuccessFull.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), GoldRetailerCongratulationsScreen.class);
                startActivity(intent);
                // Finishing here keeps the home screen out of the back stack behind the
                // congratulations screen.
                getActivity().finish();

            } else if (v.getId() == R.id.more_txn_liner_layout) {
                // The stored domain decides whether the More Services page loads from the
                // production or the QA address.
                String domain = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // Only these two domain prefixes select the production URL; every other domain
                // gets the QA URL. getDomainUrl must not return null here, or startsWith throws
                // NullPointerException.
                if (domain.startsWith("https://live.merchant-app.example") || domain.startsWith("https://pilot-live.merchant-app.example")) {
                    intent.putExtra("URL", getString(R.string.other_services_url_prod));
                } else {
                    intent.putExtra("URL", getString(R.string.other_services_url_qa));
                }

                intent.putExtra("TITLE", "More Services");
                // This flag tells the web view screen that the page needs the session cookie.
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);

            } else if (v.getId() == R.id.manage_wallet_layout) {
                Intent intent = new Intent(getContext(), ManageWalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (v.getId() == R.id.linear_layout_loans) {
                // Loan consent is checked before the group lookup, so without consent the popup
                // appears even when a LOAN group exists. Only a null lookup result opens the demo
                // screen; an empty list still opens the transaction list.
                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("LOAN");

                // An unset preference counts as consent not given, so a first-time user always
                // sees the consent popup.
                boolean loanConcentStatus = AppPreferences.getInstance(getContext()).getBoolean("IS_LOAN_CONCENT_ACCEPTED", Boolean.FALSE);
                if (!loanConcentStatus) {
                    showLoanConcentPopup();
                } else if (transactionGroupEntity != null) {
                    sendDataToCleverTap("Loan");
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "LOAN");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    sendDataToCleverTap("Loan");
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    // Unlike the other tiles, the loan demo screen gets a code that differs from
                    // the one used for the group lookup.
                    bundle.putString("TXN_CODE", "HAPPY_LOANS_LOCKDOWN_LOAN");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.linear_layout_micro_atm) {

                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("MATM");

                // The analytics event is sent before branching, so both the list and the demo path
                // record it. The loan tile does the same only when consent is already given, and
                // Aadhaar Pay sends no event.
                sendDataToCleverTap("Micro ATM");
                // A null group result means the MATM group is not available, so the demo screen is
                // shown with the same code.
                if (transactionGroupEntity != null) {
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "MATM");
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "MATM");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.insurance_linear_layout) {

                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("INSURANCE");

                sendDataToCleverTap("Insurance");

                // Only null switches to the demo screen, and the same INSURANCE code is passed
                // either way.
                if (transactionGroupEntity != null) {
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "INSURANCE");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "INSURANCE");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.aadhaarPay_linear_layout) {

                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("AADHAAR_PAY");

                // Aadhaar Pay follows the same null check and passes the same code on both paths.
                if (transactionGroupEntity != null) {
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "AADHAAR_PAY");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "AADHAAR_PAY");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.linear_layout_mishtu) {
                showMishtuScreen();
            }
        } catch (Resources.NotFoundException nsnf2) {
        }
    }

    /**
     * Uppercasing makes the bank match case-insensitive, for example "rbl" matches RBL. A name
     * outside the four cases does nothing at all: no popup and no fetch. A null bankName throws
     * NullPointerException before the switch.
     */
    private void checkBEVisibility(String bankName, boolean rblEnabled, boolean yblEnabled, boolean fingpayEnabled, boolean nsdlEnabled) {
        // Each bank has its own enabled flag. Disabled shows the visibility popup, enabled starts
        // the data fetch.
        switch (bankName.toUpperCase()) {
            case "FINGPAY":
                if (!fingpayEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "RBL":
                if (!rblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "YBL":
                if (!yblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "NSDL":
                if (!nsdlEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
        }

    }

    /**
     * Cash deposit recognises only RBL and YBL. FINGPAY, NSDL and any other name fall through
     * without a popup or a fetch.
     */
    private void checkCDVisibility(String bankName, boolean rblEnabled, boolean yblEnabled) {
        switch (bankName.toUpperCase()) {
            case "RBL":
                if (!rblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "YBL":
                if (!yblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
        }

    }

    /**
     * Matches partnerName case-insensitively through toUpperCase, so partnerName must not be null.
     * A name outside the four cases does nothing: no popup and no fetch.
     */
    private void checkCWVisibility(String partnerName, boolean isRblEnabled, boolean isYblEnabled, boolean isFingPayEnabled, boolean isNsdlEnabled) {
        switch (partnerName.toUpperCase()) {
            case "YBL":
                if (!isYblEnabled) {
                    showVisibilityPopup();
                    // This break leaves the whole switch, so a disabled partner gets the popup and
                    // never reaches initiateFetchDataApi.
                    break;
                }
                initiateFetchDataApi();
                break;
            case "NSDL":
                if (!isNsdlEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
            case "FINGPAY":
                if (!isFingPayEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
            case "RBL":
                if (!isRblEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
        }
    }

    private void checkCmsBillersData() {
        // refresh the CMS billers list when older than one hour
        if (System.currentTimeMillis() - AppPreferences.getInstance(getContext()).getCmsBillersTime() > 3600000L)
            CmsBillersListDownloadService.downloadBillersList(getActivity());

        // refresh the biller categories when older than one day
        if (System.currentTimeMillis() - AppPreferences.getInstance(getContext()).getBillersCategoriesTime() > 86400000L)
            BillersCategoryListDownloadService.downloadBillersList(requireActivity());
    }

    /**
     * Returns false when the group has no rows or yields no items. Only after both checks pass
     * does getItemEnabled decide for itemCode.
     */
    private boolean checkEnableFeature(String groupCode, String itemCode) {
        List<TransactionGroupEntity> txnGroup = TransactionGroupEntityDao.getTXNByCode(groupCode);
        if (txnGroup != null && txnGroup.size()!= 0) {
            List<TransactionGroupItem> itemList = getTxnListItem(txnGroup);
            if(itemList.size()==0)return false;
            return getItemEnabled(itemList,itemCode);
        } else return false;
    }

    /**
     * True as soon as the group has any row, without checking whether any item in it is enabled.
     */
    private boolean checkEnableFeatureByGroup(String groupCode) {
        List<TransactionGroupEntity> txnGroup = TransactionGroupEntityDao.getTXNByCode(groupCode);
        return txnGroup != null && txnGroup.size()!= 0;
    }

    /**
     * Same rules as checkCWVisibility: case-insensitive match, non-null partnerName, and no action
     * for an unknown partner.
     */
    private void checkMSVisibility(String partnerName, boolean isRblEnabled, boolean isYblEnabled, boolean isFingPayEnabled, boolean isNsdlEnabled) {
        switch (partnerName.toUpperCase()) {
            case "YBL":
                if (!isYblEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
            case "NSDL":
                if (!isNsdlEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
            case "FINGPAY":
                if (!isFingPayEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
            case "RBL":
                if (!isRblEnabled) {
                    showVisibilityPopup();
                    break;
                }
                initiateFetchDataApi();
                break;
        }
    }


    /**
     * Sends the eKYC request and then opens the "aepsEkyc" result screen. On IOException the error
     * is only logged and the screen is not opened.
     */
    private void createAepsEkycRequest() {


        String miniDevId = NetworkUtils.getDeviceId(getActivity());

        // This local dravivoRefNo shadows the field. The request gets both the new
        // device-id-plus-millis value and the stored field through this.dravivoRefNo. With device
        // id "D1" and time 123456, the new value is "D1_123456".
        String dravivoRefNo = miniDevId + "_" + System.currentTimeMillis();

        AepsEkycRequest aepsEkycRequest = new AepsEkycRequest();


        aepsEkycRequest.setDataInRequest(
                "ASSISTED",
                "RBL",
                customerAadhaarControl.getAadhaarAuthData(),
                System.currentTimeMillis(),
                dravivoRefNo,
                this.dravivoRefNo,
                ""
        );


        aepsEkycRequest.setAssitorDetailsInRequest(
                BasicActorAssistorDetails.createCustomerWithActor(
                        "AGENT",
                        "MSISDN",
                        AppPreferences.getInstance(getActivity()).getMobile(getActivity())
                ));


        try {
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchAepsEkyc(aepsEkycRequest);
            openTransactionResultActivity("aepsEkyc");
        } catch (IOException e) {
            in.dravivo.uicontrollibrary.utils.Log.d(e.getMessage());
        }
    }

    /**
     * All three ad views must already be bound; they are hidden together.
     */
    private void disableNativeAdsView() {
        mNativeAdsFrameLayout.setVisibility(View.GONE);
        mSliderLayout.setVisibility(View.GONE);
        mPager.setVisibility(View.GONE);
    }

    /**
     * hasTxnDataInDB is only ever set to true here, never back to false. With no HOME data, a
     * progress bar is shown if requested, otherwise an error dialog. The HDFC and ONDC layouts are
     * updated in every case.
     */
    private void fetchTransactionMenuItemsFromDB(boolean showProgressBar) {
        if (TransactionGroupEntityDao.getTransactionGroupByWhereToShow("HOME") != null)
            hasTxnDataInDB = true;
        else if (showProgressBar) showProgress();
        else
            UXUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.no_transaction_available_please_contact_customer_care));


        // Any non-empty qualification value shows the HDFC layout.
        if(!TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getAgentHdfcQualified())){
            hdfcintegrationLayout.setVisibility(View.VISIBLE);
        }else{
            hdfcintegrationLayout.setVisibility(View.GONE);
        }

        String isOndcAllow = AppPreferences.getInstance(getContext()).getAllowedOndc();
        // Only "YES", in any letter case, shows the ONDC layout. Null or any other value hides it.
        if (isOndcAllow!=null && isOndcAllow.equalsIgnoreCase("YES")){
            ondcPartnerLayout.setVisibility(View.VISIBLE);
        }else{
            ondcPartnerLayout.setVisibility(View.GONE);
        }


    }


    /**
     * Reads agentId, partnerName and the bank fields at call time, so they must be filled before
     * this request is built.
     */
    private FingpayOnboardingRequest fingpayOnboardingRequest(){

        FingpayOnboardingRequest.Request request = new FingpayOnboardingRequest.Request();
        // Creates the agent details if the new Request has none, so the setters below never hit a
        // null.
        if (request.getAgentDetails() == null ) request.setAgentDetails(new FingpayOnboardingRequest.AgentDetails());
        request.getAgentDetails().setAgentId(agentId);
        request.getAgentDetails().setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        request.getAgentDetails().setHandleType("MSISDN");
        request.getAgentDetails().setPartnerId(partnerName);
        request.getAgentDetails().setClientPublicIp(NetworkUtils.getClientPublicIp(true));
        request.getAgentDetails().setBankIfscCode(bankIfsc);
        request.getAgentDetails().setAccountHolderName(holderName);
        request.getAgentDetails().setCompanyBankName(companyBankName);
        request.getAgentDetails().setCompanyBankAccountNumber(companyBankAcNo);

        FingpayOnboardingRequest fingpayOnboardingRequest = new FingpayOnboardingRequest(getActivity());
        fingpayOnboardingRequest.setRequest(request);
        return fingpayOnboardingRequest;

    }

    private void getAepsLoginApiCall(AepsLoginRequest aepsLoginRequest) {
        mobileBlockingCheck = false;
        // aeps is tested before cashdeposit, so AEPS wins when both are set. With neither set,
        // only mobileBlockingCheck is reset. functionSubCode is assigned before the device check
        // starts.
        if(aeps){
            functionSubCode="AEPS";
            try {
                showProgress();
                AppHelper.checkDevice(getActivity(),"FINGERPRINT",
                        customerAadhaarControl.getAadhaarAuthData().getRdServiceParameters().getDc());
            } catch (IOException ex) {
                hideProgress();
                String message = ex.getMessage();
                UXUtils.showMessage(getActivity(), message);
            }

        }else if(cashdeposit){
            functionSubCode="DEPOSIT";
            try {
                showProgress();
                AppHelper.checkDevice(getActivity(),"FINGERPRINT",
                        customerAadhaarControl.getAadhaarAuthData().getRdServiceParameters().getDc());
            } catch (IOException ex) {
                hideProgress();
                String message = ex.getMessage();
                UXUtils.showMessage(getActivity(), message);
            }
        }

    }

    /**
     * Builds the login request from the captured fingerprint data in customerAadhaarControl.
     * partnerName must be set and non-null, since several branches call equalsIgnoreCase on it.
     */
    private AepsLoginRequest getAepsLoginRequest() {

        double currentLatitude = 0.0d;
        double currentLongitude = 0.0d;
        Location currentLocation = LocationHelper.getLastLocation(getActivity());
        // Without a last known location both coordinates stay 0.0, so geoLocation is sent as
        // "0.0,0.0". With 1.5 and 2.25 it would be "1.5,2.25".
        if(currentLocation!=null) {
            currentLatitude = LocationHelper.getLastLocation(getActivity()).getLatitude();
            currentLongitude = LocationHelper.getLastLocation(getActivity()).getLongitude();
        }

        AepsLoginRequest aepsLoginRequest = new AepsLoginRequest();
        AepsLoginRequest.Request requestData = new AepsLoginRequest.Request();




        AadhaarAuthData AWAadhaarAuth = customerAadhaarControl.getAadhaarAuthData();
        AepsLoginRequest.Request.RdServiceParameters rdServiceParameters = new AepsLoginRequest.Request.RdServiceParameters();
        rdServiceParameters.setDc(AWAadhaarAuth.getRdServiceParameters().getDc());
        rdServiceParameters.setDpId(AWAadhaarAuth.getRdServiceParameters().getDpId());
        rdServiceParameters.setMc(AWAadhaarAuth.getRdServiceParameters().getMc());
        rdServiceParameters.setMi(AWAadhaarAuth.getRdServiceParameters().getMi());
        rdServiceParameters.setRdsId(AWAadhaarAuth.getRdServiceParameters().getRdsId());
        rdServiceParameters.setRdsVer(AWAadhaarAuth.getRdServiceParameters().getRdsVer());
        rdServiceParameters.setCi(AWAadhaarAuth.getCertificateIdentifier());
        rdServiceParameters.setDeviceType(AWAadhaarAuth.getRdServiceParameters().getDeviceType());
        // For NSDL the ac, lk and sa fields are set to null on the freshly built parameters.
        if(partnerName.equalsIgnoreCase("NSDL")) {
            rdServiceParameters.setAc(null);
            rdServiceParameters.setLk(null);
            rdServiceParameters.setSa(null);
            AWAadhaarAuth.setCertificateIdentifier(rdServiceParameters.getCi());
        }
        AepsLoginRequest.Request.AssistorDetail assistorDetail = new AepsLoginRequest.Request.AssistorDetail();
        assistorDetail.setActorType("");
        assistorDetail.setAuthType("6");
        assistorDetail.setAuthValue("");
        assistorDetail.setHandleType("MSISDN");
        assistorDetail.setHandleValue(AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getMobile(getActivity()));

        ActorDetails actorDetails = new ActorDetails();
        // Non-NSDL partners get empty strings in the actor details, not null.
        if(partnerName.equalsIgnoreCase("NSDL")) {
            actorDetails.setActorType("Customer");
            actorDetails.setHandleType("MSISDN");
            actorDetails.setHandleValue(AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getMobile(getActivity()));
        } else {
            actorDetails.setActorType("");
            actorDetails.setHandleType("");
            actorDetails.setHandleValue("");
        }


        AepsTxnRequest.DeviceMetaData deviceMetaData = new AepsTxnRequest.DeviceMetaData();
        deviceMetaData.setClientPublicIP("");
        deviceMetaData.setDeviceVendorName(customerAadhaarControl.getAadhaarAuthData().getRdServiceParameters().getDpId());
        deviceMetaData.setFingerPrintDeviceCode("");
        deviceMetaData.setIrisDeviceCode("");
        deviceMetaData.setLocationType("");
        deviceMetaData.setLocationValue("");
        deviceMetaData.setUniqueDeviceCode("");
        // The NSDL branch overrides the empty defaults set just above. Its unique device code is
        // the RD service dc value.
        if(partnerName.equalsIgnoreCase("NSDL")) {
            deviceMetaData.setFingerPrintDeviceCode("NC");
            deviceMetaData.setIrisDeviceCode("NA");
            deviceMetaData.setLocationType("PIN_CODE");
            deviceMetaData.setLocationValue("560103");
            deviceMetaData.setDeviceVendorName(rdServiceParameters.getDpId());
            deviceMetaData.setUniqueDeviceCode(rdServiceParameters.getDc());

        } else {
            deviceMetaData.setFingerPrintDeviceCode("");
            deviceMetaData.setIrisDeviceCode("");
            deviceMetaData.setLocationType("");
            deviceMetaData.setLocationValue("");
            deviceMetaData.setUniqueDeviceCode("");
            deviceMetaData.setDeviceVendorName(rdServiceParameters.getDpId());
        }


        AepsLoginRequest.Request.AadharAuthDataFor2FA aadharAuthData = new AepsLoginRequest.Request.AadharAuthDataFor2FA();
        // The certificate identifier is left empty here; it travels in rdServiceParameters as ci
        // instead.
        aadharAuthData.setCertificateIdentifier("");
        aadharAuthData.setDeviceMetaData(deviceMetaData);
        aadharAuthData.setEncryptedHMAC(AWAadhaarAuth.getEncryptedHMAC());
        aadharAuthData.setEncryptedPID(AWAadhaarAuth.getEncryptedPID());
        aadharAuthData.setPidTs(AWAadhaarAuth.getPidTs());
        aadharAuthData.setPidType(AWAadhaarAuth.getPidType());
        aadharAuthData.setAadhaarType(AWAadhaarAuth.getAadhaarType());
        aadharAuthData.setfType(AWAadhaarAuth.getFingerType());
        aadharAuthData.setiCount(AWAadhaarAuth.getiCount());
        aadharAuthData.setiType(AWAadhaarAuth.getiType());
        aadharAuthData.setErrCode(AWAadhaarAuth.getErrCode());
        aadharAuthData.setErrInfo(AWAadhaarAuth.getErrInfo());
        aadharAuthData.setNmPoints(AWAadhaarAuth.getNmPoints());
        aadharAuthData.setpCount(AWAadhaarAuth.getpCount());
        aadharAuthData.setqScore(AWAadhaarAuth.getqScore());
        aadharAuthData.setpType(AWAadhaarAuth.getpType());
        aadharAuthData.setfCount(AWAadhaarAuth.getfCount());
        aadharAuthData.setWadhValue(AWAadhaarAuth.getWadhValue());
        // This second setfType call reads getfType and replaces the getFingerType value set above.
        // The later call is the one kept.
        aadharAuthData.setfType(AWAadhaarAuth.getfType());
        aadharAuthData.setRdServiceEnabled(AWAadhaarAuth.isRdServiceEnabled());
        aadharAuthData.setRdServiceParameters(rdServiceParameters);
        aadharAuthData.setSessionKey(AWAadhaarAuth.getSessionKey());

        // Org id and org code both carry the stored org code.
        requestData.setOrgId(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
        requestData.setOrgCode(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
        requestData.setGeoLocation(currentLatitude+","+currentLongitude);
        requestData.setAadhaarAuthData(aadharAuthData);
        requestData.setActorDetails(actorDetails);
        requestData.setAssistorDetails(assistorDetail);
        requestData.setBankId("607223");
        requestData.setBankName("");
        requestData.setClientRefNumber("");
        requestData.setCustomerIdMobile("");

        // getDeviceIimei holds the device IP and getLocalIp holds the pincode, as the setters
        // below show.
        String getDeviceIimei = NetworkUtils.getDeviceIp(getActivity());
        String getLocalIp =  LocationHelper.getPincode(getActivity());
        requestData.setPincode(getLocalIp);
        requestData.setDeviceIp(getDeviceIimei);
        requestData.setClientIP("203.0.113.87");

        if(partnerName.equalsIgnoreCase("YBL") || partnerName.equalsIgnoreCase("NSDL")) {
            requestData.setCustomerIdType("AADHAAR");
            // Whitespace and hyphens are stripped, so "1234 5678-9012" is sent as "123456789012".
            // et_aadhar_number must be bound before this runs.
            requestData.setCustomerIdValue(et_aadhar_number.getText().toString().replaceAll("\\s", "").replaceAll("-", ""));
        }else if (partnerName.equalsIgnoreCase("FINGPAY")) {
            requestData.setCustomerIdType("AADHAAR");
            byte[] encrypted = 	AppHelper.encryptMpinWithRsa(SyncObjectServerFacade.getApplicationContext(), et_aadhar_number.getValue());
            // Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so the
            // encrypted Aadhaar value goes out with those line breaks.
            String base64Text= Base64.encodeToString(encrypted, Base64.DEFAULT);
            requestData.setCustomerIdValue(base64Text);
        } else  {
            requestData.setCustomerIdType("");
            requestData.setCustomerIdValue("");
        }
        requestData.setOperationMode("REAL");
        requestData.setPartnerId(partnerName);
        requestData.setTransactionAmount("");
        requestData.setDeviceCode("");
        requestData.setDeviceModel("");
        String mimeicode = NetworkUtils.getDeviceImei(getActivity());
        requestData.setDeviceIMEI(mimeicode);
        aepsLoginRequest.setRequest(requestData);

        return aepsLoginRequest;
    }



    private GetPartnerForTxnRequest getAepsPartnerForTxnRequest() {

        GetPartnerForTxnRequest.Request partnerForTxnRequest = new GetPartnerForTxnRequest.Request();
        partnerForTxnRequest.setOrgCode(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
        partnerForTxnRequest.setTxnType("AEPS");
        return new GetPartnerForTxnRequest(partnerForTxnRequest);
    }



    private GetPartnerForTxnRequest getAepsPartnerForTxnRequestDMT() {

        GetPartnerForTxnRequest.Request partnerForTxnRequest = new GetPartnerForTxnRequest.Request();
        partnerForTxnRequest.setOrgCode(AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getOrgCode(SyncObjectServerFacade.getApplicationContext()));
        partnerForTxnRequest.setTxnType("DMT");
        return new GetPartnerForTxnRequest(partnerForTxnRequest);
    }

    /**
     * Pins the partner to FINGPAY with a CMS transaction type, unlike the AEPS and DMT variants,
     * which leave the partner unset.
     */
    private GetPartnerForTxnRequest getAepsPartnerForTxnRequestFp() {

        GetPartnerForTxnRequest.Request partnerForTxnRequest = new GetPartnerForTxnRequest.Request();
        partnerForTxnRequest.setOrgCode(AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getOrgCode(SyncObjectServerFacade.getApplicationContext()));
        partnerForTxnRequest.setTxnType("CMS");
        partnerForTxnRequest.setPartner("FINGPAY");
        return new GetPartnerForTxnRequest(partnerForTxnRequest);
    }

    /**
     * Progress is shown before the call; on IOException its message is shown instead.
     */
    private void getAepsKycDemoAuthStatus(AepsKycDemoAuthRequest request) {
        try {
            showProgress();
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchAepsKycDemoAuth(request);
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getActivity(), message);
        }
    }

    private AepsKycDemoAuthRequest getAepsKycDemoAuthRequest() {

        AepsKycDemoAuthRequest.Request aepsKycDemoAuthRequest = new AepsKycDemoAuthRequest.Request();
        aepsKycDemoAuthRequest.setPartnerId(partnerName);
        aepsKycDemoAuthRequest.setDravivoRefNumber(dravivoRefNo);
        AepsKycDemoAuthRequest.Request.AssistorDetails assistorDetails = new AepsKycDemoAuthRequest.Request.AssistorDetails();
        assistorDetails.setActorType("Agent");
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));

        aepsKycDemoAuthRequest.setAssistorDetails(assistorDetails);



        return new AepsKycDemoAuthRequest(aepsKycDemoAuthRequest);
    }
    /**
     * The argument is sent as the mobile number.
     */
    private GetAgentOnBoardingProfileRequest getAgentOnBoardingProfileRequest(String mobileNumber) {
        GetAgentOnBoardingProfileRequest.Request request = new GetAgentOnBoardingProfileRequest.Request();
        request.setMobileNumber(mobileNumber);
        return new GetAgentOnBoardingProfileRequest(request);
    }

    private void getAgentOnBoardingProfileAPiCall(GetAgentOnBoardingProfileRequest getAgentOnBoardingProfileRequest) {

        try {
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getContext()).getMobile(getActivity())).fetchAgentProfile(getAgentOnBoardingProfileRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getActivity(), message);
        }
    }
    /**
     * An IOException is dropped with no message. The request is filled in place through
     * getRequest, which must not return null.
     */
    private void getAllDetails(){
        try {

            GoldAgentProfile getGoldAgentProfileRequest = new GoldAgentProfile();
            GoldAgentProfile.Request rq = getGoldAgentProfileRequest.getRequest();
            rq.setHandleType("MSISDN");
            rq.setHandleValue(AppPreferences.getInstance(getContext()).getMobile(getActivity()));

            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getContext()).getMobile(getActivity())).fetchGoldAgentValue(getGoldAgentProfileRequest);
        } catch (IOException ignored){
        }
    }
    /**
     * When offline, no request is built and only a message is shown. An IOException only hides the
     * progress indicator.
     */
    private void getAccessTokenFromHdfc(){
        try {
            if (NetworkUtils.isNetworkAvailable(getContext())){
                GetAccessTokenFromHdfcRequest getAccessTokenFromHdfcRequest = new GetAccessTokenFromHdfcRequest();
                GetAccessTokenFromHdfcRequest.Request requestData = new GetAccessTokenFromHdfcRequest.Request();
                requestData.setHandleValue(AppPreferences.getInstance(getContext()).getMobile(getContext()));
                requestData.setHandleType("MSISDN");
                getAccessTokenFromHdfcRequest.setRequest(requestData);
                APIManager.getInstance(getContext(),AppPreferences.getInstance(getContext()).getMobile(getContext())).fetchAccessTokenFromHdfc(getAccessTokenFromHdfcRequest);
            }else {
                UXUtils.showMessage(getContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
        }
    }

    /**
     * Sends a single AGREEMENT query. The subtype is AGREEMENT_DISTRIBUTOR only for a DISTRIBUTOR
     * org type; any other type gets the retailer subtype. orgType must not be null.
     */
    private GetBulkDataTypeMasterRequest getBulkMasterDataRequest() {

        GetBulkDataTypeMasterRequest.Request request = new GetBulkDataTypeMasterRequest.Request();
        GetBulkDataTypeMasterRequest.Request.QueryList[] getBulkDetailsRequests = new GetBulkDataTypeMasterRequest.Request.QueryList[1];
        GetBulkDataTypeMasterRequest.Request.QueryList lists = new GetBulkDataTypeMasterRequest.Request.QueryList();
        lists.setDatatype("AGREEMENT");
        String orgType = AppPreferences.getInstance(getActivity()).getOrgType(getActivity());
        if (orgType.equalsIgnoreCase("DISTRIBUTOR"))
            lists.setDatasubtype("AGREEMENT_DISTRIBUTOR");
        else
            lists.setDatasubtype("AGREEMENT_RETAILER");


        getBulkDetailsRequests[0] = lists;
        request.setQueryList(getBulkDetailsRequests);
        GetBulkDataTypeMasterRequest getBulkDataTypeMasterRequest = new GetBulkDataTypeMasterRequest(getActivity());
        getBulkDataTypeMasterRequest.setRequest(request);
        getBulkDataTypeMasterRequest.getHeaders().setUser_id("1");
        return getBulkDataTypeMasterRequest;
    }
    private GetAgentProfileRequest getAgentProfileRequest() {
        GetAgentProfileRequest.Request queryList = new GetAgentProfileRequest.Request();
        queryList.setHandleType("MSISDN");
        queryList.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        GetAgentProfileRequest agentProfileRequest = new GetAgentProfileRequest(getActivity());
        agentProfileRequest.getHeaders().setFunction_sub_code("DEFAULT");
        agentProfileRequest.getHeaders().setFunction_code("ATTRIBUTE-DETAILS");
        agentProfileRequest.setRequest(queryList);
        return agentProfileRequest;
    }


    private GenerateOndcUrlRequest generateOndcUrlRequest(){
        GenerateOndcUrlRequest.Request request = new GenerateOndcUrlRequest.Request();
        request.setHandleType("MSISDN");
        request.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        GenerateOndcUrlRequest generateOndcUrlRequest = new GenerateOndcUrlRequest(getActivity());
        generateOndcUrlRequest.getHeaders().setFunction_sub_code("DEFAULT");
        generateOndcUrlRequest.getHeaders().setFunction_code("DEFAULT");
        generateOndcUrlRequest.setRequest(request);
        return generateOndcUrlRequest;
    }



    /**
     * The org type is always sent as RETAILER, whatever org type is stored in preferences.
     */
    private BannerNotificationRequest getBannerNotificationRequest() {
        BannerNotificationRequest.Request bannerNotificationRequest = new BannerNotificationRequest.Request();
        bannerNotificationRequest.setChannel("AGENTAPP");
        bannerNotificationRequest.setOrgType("RETAILER");
        BannerNotificationRequest mbannerNotificationRequest = new BannerNotificationRequest(getContext());
        mbannerNotificationRequest.setRequest(bannerNotificationRequest);

        return mbannerNotificationRequest;
    }


    // API request - Get Demographic Details
    private DemographicDetailsRequest getDemographicdetailsRequest() {
        DemographicDetailsRequest.Request mRequest = new DemographicDetailsRequest.Request();
        mRequest.setHandleType("MSISDN");
        mRequest.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        DemographicDetailsRequest mDemographicDetailsRequest = new DemographicDetailsRequest(getActivity());
        mDemographicDetailsRequest.getHeaders().setFunction_sub_code("DEFAULT");
        mDemographicDetailsRequest.getHeaders().setFunction_code("VALIDATE");
        mDemographicDetailsRequest.setRequest(mRequest);
        return mDemographicDetailsRequest;
    }



    // API request - Initiate KYC
    private AepsInitiateEkycRequest getInitiateKYCRequest() {
        AepsInitiateEkycRequest.Request mRequest = new AepsInitiateEkycRequest.Request();
        mRequest.setPartnerId(partnerName);
        mRequest.setAssistorDetails(new AssistorDetails("AGENT", "MSISDN", AppPreferences.getInstance(getActivity()).getMobile(getActivity())));
        return new AepsInitiateEkycRequest(mRequest);
    }

    // API call - Initiate eKYC
    private void getInitiateKycApiCall(AepsInitiateEkycRequest request) {
        try {
            showProgress();
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchAepsInitiateEkyc(request);
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getActivity(), message);
        }
    }


    private boolean getItemEnabled(List<TransactionGroupItem> itemList, String itemCode) {
        boolean isEnabledTxn = false;
        for (int i = 0; i < itemList.size(); i++) {
            if (!itemList.get(i).isEnabled()) {
                TransactionItemEntityPojo data = (TransactionItemEntityPojo) itemList.get(i).getData();
                String code = data.getCode();
                int isEnabled = data.getIsEnabled();
                if (code.equalsIgnoreCase(itemCode) && isEnabled == 1) {
                    isEnabledTxn = true;
                    return isEnabledTxn;
                }

            }
        }
        return isEnabledTxn;
    }

    // NPS Survey Request
    private NPSSurveyRequest getNPSSurveyRequest(String response) {
        isSubmitSurvey = !response.isEmpty();
        NPSSurveyRequest.Request mRequest = new NPSSurveyRequest.Request();
        mRequest.setHandleType("MSISDN");
        mRequest.setSurveyResponse(response);
        mRequest.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        NPSSurveyRequest mNPSSurveyRequest = new NPSSurveyRequest(getActivity());
        mNPSSurveyRequest.getHeaders().setFunction_sub_code("DEFAULT");
        mNPSSurveyRequest.getHeaders().setFunction_code(response.isEmpty() ? "VALIDATE" : "SUBMIT");
        mNPSSurveyRequest.setRequest(mRequest);
        return mNPSSurveyRequest;
    }

    // API request - Get Plan Details
    private GetPlanDetailsApiRequest getPlanDetailsApiRequest() {
        GetPlanDetailsApiRequest.Request mRequest = new GetPlanDetailsApiRequest.Request();
        mRequest.setHandle_type("MSISDN");
        mRequest.setHandle_value(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        mRequest.setEntity_type("RETAILER");
        GetPlanDetailsApiRequest mGetPlanDetailsApiRequest = new GetPlanDetailsApiRequest(getActivity());
        mGetPlanDetailsApiRequest.getHeaders().setFunction_sub_code("PREMIUM_SERVICES");
        mGetPlanDetailsApiRequest.setRequest(mRequest);
        return mGetPlanDetailsApiRequest;
    }

    // API request - TnC
    private void getTncFromDb(String functionCode) {
        try {
            if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
                showProgress();
                ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())
                ).fetchBulkDataTypeMaster(getBulkMasterDataRequest());
            } else {
                UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getActivity(), e.getMessage());
        }

    }


    private String getTxnCode(List<TransactionGroupItem> itemList, String selectedTitle) {
        for (int i = 0; i < itemList.size(); i++) {
            if (!itemList.get(i).isEnabled()) {
                TransactionItemEntityPojo data = (TransactionItemEntityPojo) itemList.get(i).getData();
                String txnName = data.getName();
                if (txnName.equalsIgnoreCase(selectedTitle))
                    return data.getCode();

            }
        }
        return " ";
    }


    private List<TransactionGroupItem> getTxnListItem(List<TransactionGroupEntity> groups) {
        List<TransactionGroupItem> groupItems = new ArrayList<>();

        if (groups != null) {
            for (TransactionGroupEntity currentGroup : groups) {
                TransactionGroupEntityPojo parentData = new TransactionGroupEntityPojo(currentGroup.getName(), currentGroup.getCode(),
                        currentGroup.getLogoUrl(), currentGroup.getBannerUrl(), currentGroup.getBannerColorCode(), currentGroup.getWhereToShow(), currentGroup.getId());
                TransactionGroupItem parentItem = new TransactionGroupItem(true, parentData, null);
                groupItems.add(parentItem);

                List<TransactionItemEntity> currentGroupItems = TransactionItemEntityDao.getTxnItemOfGroup(currentGroup);
                for (TransactionItemEntity item : currentGroupItems) {

                    TransactionItemEntityPojo childData = new TransactionItemEntityPojo(item.getGroupEntity(), item.getPartnerName(), item.getCode(), item.getLogoCode(),
                            item.getName(), item.getMinAPKVersionCode(), item.getBlockStartTime(), item.getBlockEndTime(), item.getBlockingRemarks(), item.getIsEnabled());
                    TransactionGroupItem childItem = new TransactionGroupItem(false, childData, parentData);
                    groupItems.add(childItem);

                }
            }
        }
        return groupItems;
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(getActivity());
        AppHelper.putLogoutCode("DONE");
        Intent logoutIntent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(logoutIntent);
        getActivity().finish();

    }

    private void goToMoreSection() {

        String url = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
        Intent webActivity = new Intent(getActivity(), WebviewActivity.class);
        if (url.startsWith("https://live.paymerchant.example") || url.startsWith("https://pilot-live.paymerchant.example")) {
            webActivity.putExtra("URL", getString(R.string.other_services_url_prod));
        } else {
            webActivity.putExtra("URL", getString(R.string.other_services_url_qa));
        }
        webActivity.putExtra("TITLE", "More Services");
        webActivity.putExtra("REQUIRES_COOKIE", true);
        startActivity(webActivity);

    }

    private void goToMoreSectionPermiumServices(String txnType) {

        String url = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
        Intent webActivity = new Intent(getActivity(), WebviewActivity.class);
        if (url.startsWith("https://live.paymerchant.example") || url.startsWith("https://pilot-live.paymerchant.example")) {
            if (txnType.equalsIgnoreCase("Premium Service")) {
                webActivity.putExtra("URL", getString(R.string.other_services_url_prod_premium_service));
            } else if (txnType.equalsIgnoreCase("Income Booster")) {
                webActivity.putExtra("URL", getString(R.string.other_services_url_prod_income_booster));
            } else {
                webActivity.putExtra("URL", getString(R.string.other_services_url_qa));
            }
        } else {
            webActivity.putExtra("URL", getString(R.string.other_services_url_qa));
        }
        webActivity.putExtra("TITLE", txnType);
        webActivity.putExtra("REQUIRES_COOKIE", true);
        startActivity(webActivity);

    }

    private void handleAccountType(String type) {
        boolean isHdfcQualified = false;
        if (TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getAgentHdfcQualified())) {
            goToMoreSection(type.equals("fixed deposit") ? "12" : "13", type);
        } else {
            if (type.equals("fixed deposit") || type.equals("recurring deposit")) {
                getAccessTokenFromHdfc();
            } else {
                Intent intent = new Intent(getActivity(), HdfcAccountActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                isHdfcQualified = true;
                bundle.putBoolean("isHdfcQualified", isHdfcQualified);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private void handleTxnListResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1: {
                hideProgress();
                txnListResponse = new Gson().fromJson(event.getResponseBody(), NewTransactionListResponse.class);
                if (Preferences.getInstance(getContext()).getUpdateAddressRequired(getActivity()).equalsIgnoreCase("YES")) {
                    if (closeButtonEnable.equalsIgnoreCase("YES")) {
                        UXUtils.showDialog(getContext(),
                                getString(R.string.confirm_shop_address),
                                getString(R.string.update_retailer_note),
                                false,
                                R.string.proceed_button,
                                goConfirmAddressScreenListner(), android.R.string.cancel, null);
                    } else {
                        UXUtils.showDialog(getContext(),
                                getString(R.string.confirm_shop_address),
                                getString(R.string.update_retailer_note),
                                false,
                                R.string.proceed_button,
                                goConfirmAddressScreenListner(), -1, null);
                    }
                }
                // falls through: the session check below applies to both statuses
            }
            case 2: {
                if (!hasTxnDataInDB) {
                    txnListResponse = new Gson().fromJson(event.getResponseBody(), NewTransactionListResponse.class);
                }

                txnListResponse = new Gson().fromJson(event.getResponseBody(), NewTransactionListResponse.class);
                String msg = txnListResponse.getResponseStatus().getMessage();
                if (msg.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                ((NewHomeScreenActivity) getActivity()).hideProgress();

                break;
            }
            case 3: {
                if (!hasTxnDataInDB) {
                    UXUtils.showMessage(getActivity(), event.getMessage());
                }
                ((NewHomeScreenActivity) getActivity()).hideProgress();
                break;
            }
            default: {
                ((NewHomeScreenActivity) getActivity()).hideProgress();
                break;
            }

        }


    }

    private void handleDeviceBlockResponse(ApiResponseEvent event) {

        int status = event.getStatus();
        hideProgress();
        switch (status) {
            case 3:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;
            case 1:
                GenericResponse mGenericResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                if (mGenericResponse != null) {
                    ResponseStatus response = mGenericResponse.getResponseStatus();
                    if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                        if (mobileBlockingCheck) {
                            mobileBlockingCheck = false;
                        } else {
                            boolean equalsIgnoreCase = partnerName.equalsIgnoreCase("RBL");
                            try {
                                if (equalsIgnoreCase) {
                                    APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity()))
                                            .fetchAepsLogin(getAepsLoginRequest());
                                } else {
                                    APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity()))
                                            .fetchAepsLoginYbl(functionCode, functionSubCode, getAepsLoginRequest());
                                }

                            } catch (IOException ex) {
                                UXUtils.showMessage(getActivity(), ex.getMessage());
                            }
                        }

                    } else {
                        UXUtils.showMessage(getActivity(), response.getMessage());
                    }
                }
                break;
            case 2:
                GenericResponse mGenericResponse2 = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                ResponseStatus response2 = mGenericResponse2.getResponseStatus();
                hideProgress();
                UXUtils.showMessage(getActivity(), response2.getMessage());
                if (mobileBlockingCheck) {
                    mobileBlockingCheck = false;
                    goBackToLoginSceen();
                }
                String responseMsg = response2.getMessage();
                if (responseMsg.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
        }
    }

    private void handlePartnerApp(ApiResponseEvent event) {
        hideProgress();

        switch (event.getStatus()) {
            case 1:
                GetAccessTokenFromHdfcResponse mGetAccessTokenFromHdfcResponse = new Gson().fromJson(event.getResponseBody(), GetAccessTokenFromHdfcResponse.class);
                if (!TextUtils.isEmpty(mGetAccessTokenFromHdfcResponse.getToken())) {
                    try {
                        Intent intent = new Intent("in.dravivo.ddp.hdfc.HANDLE_PARTNER");
                        intent.putExtra("token", mGetAccessTokenFromHdfcResponse.getToken());
                        intent.putExtra("mobileNumber", AppPreferences.getInstance(getContext()).getMobile(getContext()));
                        intent.putExtra("type", "login");
                        intent.putExtra("clientCode", mGetAccessTokenFromHdfcResponse.getClientCode() != null ? mGetAccessTokenFromHdfcResponse.getClientCode() : "");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showInstallHdfcApp();
                    }
                } else {
                    try {
                        Intent intent = new Intent("in.dravivo.ddp.hdfc.HANDLE_PARTNER");
                        intent.putExtra("mobileNumber", AppPreferences.getInstance(getContext()).getMobile(getContext()));
                        intent.putExtra("type", "onboard");
                        intent.putExtra("clientCode", mGetAccessTokenFromHdfcResponse.getClientCode() != null ? mGetAccessTokenFromHdfcResponse.getClientCode() : "");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showInstallHdfcApp();
                    }
                }
                break;
            case 3:
            case 4:
                UXUtils.showMessage(getContext(), event.getMessage());
                break;
            case 2:
                GetAccessTokenFromHdfcResponse mStatusProbGetAccessTokenFromHdfcResponse = new Gson().fromJson(event.getResponseBody(), GetAccessTokenFromHdfcResponse.class);
                ResponseStatus response2 = mStatusProbGetAccessTokenFromHdfcResponse.getResponseStatus();
                UXUtils.showMessage(getContext(), response2.getMessage());
                break;
        }
        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    private void handleBannerNotificationResponse(GeoFenceResponseEvent responseEvent) {
        switch (responseEvent.getStatus()) {
            case 0:
                BannerNotification bannerNotification = new Gson().fromJson(responseEvent.getResponseBody(), BannerNotification.class);
                Gson gson = new Gson();
                String json = gson.toJson(bannerNotification.getBannerDetails());
                JSONArray jsArray = null;

                try {
                    jsArray = new JSONArray(json);
                } catch (JSONException er) {
                    jsArray = new JSONArray();
                }

                AppPreferences.getInstance(getActivity()).setBannerDetails(jsArray.toString());
                setNativeAds();

                break;
        }


    }

    private void handleGetFaceAuthResponse(GeoFenceResponseEvent geoFenceResponseEvent) {
        switch (geoFenceResponseEvent.getStatus()) {
            case 0:
                GetFaceAuthResponse mGetFaceAuthResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseBody(), GetFaceAuthResponse.class);
                AppPreferences.getInstance(getActivity()).setFaceAuthEnabled(getActivity(), mGetFaceAuthResponse.isDoFaceAuth());
                if (aeps) {
                    if (!(mGetFaceAuthResponse.isDoFaceAuth())) {
                        List<TransactionGroupItem> txnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("BANKING"));
                        String selectedTitle = mType;
                        childItem = getTxnCode(txnListItem, selectedTitle);

                        AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);

                        Intent intent = new Intent(getActivity(), TxnRouter.getActivity(childItem));
                        intent.putExtra("TXN", childItem);
                        intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);

                        TransactionUsageEntityDao.increaseCountForTxn(childItem);
                        AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
                        AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");

                    }
                } else {
                    if (cashdeposit) {

                        if ((!mGetFaceAuthResponse.isDoFaceAuth()) && partnerName != null) {
                            List<TransactionGroupItem> txnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT"));
                            String selectedTitle = mType;

                            // Fall back to the banking group when no cash deposit group exists
                            List<TransactionGroupEntity> mTransactionGroupEntityList = TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT");
                            if (mTransactionGroupEntityList == null) {
                                txnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("BANKING"));
                            }

                            String tempChild = getTxnCode(txnListItem, selectedTitle);
                            childItem = tempChild;

                            AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);

                            Intent intent = new Intent(getActivity(), TxnRouter.getActivity(childItem));
                            intent.putExtra("TXN", childItem);
                            intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);

                            TransactionUsageEntityDao.increaseCountForTxn(childItem);
                            AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
                            AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");

                        }
                    }
                }
                break;
        }
        cashdeposit = false;
        aeps = false;
    }

    private void handleSaveFaceAuthResponse(GeoFenceResponseEvent event) {
        String aadhar;
        String uniqueTxnID;
        GetFaceAuthResponse mGetFaceAuthResponse = new Gson().fromJson(event.getResponseBody(), GetFaceAuthResponse.class);
        switch (event.getStatus()) {
            case 3:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;
            case 0:

                aadhar = "";
                AppPreferences.getInstance(getActivity()).setFaceAuthAadhaar(getActivity(), aadhar);
                uniqueTxnID = mGetFaceAuthResponse.getUniqueTxnId();
                AppPreferences.getInstance(getActivity()).setUniqueTxnId(getActivity(), uniqueTxnID);

                textViewBanking.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));

                List<TransactionGroupItem> txnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT"));
                String selectedTitle = mType;
                String tempChild = getTxnCode(txnListItem, selectedTitle);
                childItem = tempChild;

                AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);

                Intent intent = new Intent(getActivity(), TxnRouter.getActivity(childItem));
                intent.putExtra("TXN", childItem);
                intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);

                TransactionUsageEntityDao.increaseCountForTxn(childItem);
                AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
                AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");

                break;
            case 2:
                UXUtils.showMessage(getActivity(), mGetFaceAuthResponse.getResponseStatus().getMessage());
                break;
        }
    }

    private void handleFPSDKIntegration(GeoFenceResponseEvent event) {
        GetMerchantDetailsResponse getMerchantDetailsResponse = new Gson().fromJson(event.getResponseBody(), GetMerchantDetailsResponse.class);
        double latitude = 0.0;
        double longitude = 0.0;
        if (LocationHelper.getLastKnownLocation(getActivity()) != null) {
            latitude = LocationHelper.getLastKnownLocation(getActivity()).getLatitude();
            longitude = LocationHelper.getLastKnownLocation(getActivity()).getLongitude();
        }

        Intent intent = new Intent(SyncObjectServerFacade.getApplicationContext(), LoginScreen.class);
        intent.putExtra("MERCHANT_ID", getMerchantDetailsResponse.getMerchant_login_id());
        intent.putExtra("SUPER_MERCHANTID", getMerchantDetailsResponse.getSuper_merchant_id());
        intent.putExtra("SECRET KEY", getMerchantDetailsResponse.getSecretKey());
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("MOBILE_NUMBER", getMerchantDetailsResponse.getMobile_number());
        intent.putExtra("NAME", getMerchantDetailsResponse.getFirst_name());
        intent.putExtra("AMOUNT", "");
        intent.putExtra("REMARKS", "");
        intent.putExtra("TYPE_REF", 101);
        intent.putExtra("IMEI", NetworkUtils.getImei(getActivity()));

        startActivityForResult(intent, 1);
    }

    private void hideBalance() {
        ivHideBalance.setVisibility(View.VISIBLE);
        balanceTextView.setText(R.string.not_availablee);
        withdrawableAmountTextView.setText(R.string.not_availablee);
    }

    private void initCMSAdapter(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewCashManagment);

        // Four columns, so the eight tiles fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Check if cmsBillerList is empty in Realm
        primaryCMSList = CMSBillerEntityDao.getAllCmsBillersFromRealm();
        // The download starts only when Realm returns an empty, non-null list. The grid below is
        // built from what is stored right now, not from what the service later fetches.
        if (primaryCMSList != null && primaryCMSList.size() == 0) {
            // Start the service to download the billers list
            CmsBillersListDownloadService.downloadBillersList(getActivity());
        }

        // A fresh list is made on every call, so running this again does not append to an earlier
        // build.
        primaryCMStViewAll = new ArrayList<>();
        // Builds at most eight tiles: up to seven stored billers in slots 0 to 6, then a "View
        // All" entry that is always last. With 3 stored billers the grid shows 4 tiles. With 20 it
        // shows the first 7 plus View All.
        for (int i = 0; i < 8; i++) {
            if (i == 7) {
                CMSBillerEntity view_all_entry = new CMSBillerEntity();
                view_all_entry.setBillerName("View All");
                view_all_entry.setLogoUrl("https://payments.example/assets/images/cms/view_all.png");
                primaryCMStViewAll.add(view_all_entry);
            } else if (primaryCMSList != null && i < primaryCMSList.size()) {
                primaryCMStViewAll.add(primaryCMSList.get(i));
            }
        }

        // VIEW ALL BILLERS
        cmsBillersAdapter = new CmsBillerAdapter(this, primaryCMStViewAll);
        recyclerView.setAdapter(cmsBillersAdapter);
        cmsBillersAdapter.submitList(primaryCMStViewAll);

        // Shown only for a list that cannot be read. An empty list is being downloaded above, and
        // the download reports its own failure (onEventMainThread). The grid still holds the View
        // All tile, so the full CMS screen stays reachable.
        if (primaryCMSList == null) {
            showErrorMessage(getString(R.string.cms_biller_list_failure_msg));
        }

        TextView viewAllCmsBillers = view.findViewById(R.id.btn_view_all_cash);
        viewAllCmsBillers.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                HomeScreenFragment.this.showCmsScreen();
            }
        });
    }

    private void initGetSettlementInfoApi(String entity, String infoDetail, GetSettlementInfoRequest request) {
        // Progress is shown before the request. The API manager instance is keyed by the stored
        // mobile number.
        showProgress();
        try {
            String mobile = AppPreferences.getInstance(getActivity()).getMobile(getActivity());
            APIManager
                    .getInstance(getActivity(), mobile)
                    .fetchSettlementInfo(entity, infoDetail, request);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getActivity(), e.getMessage());
        }

    }

    private void initNativeAdsView(View view) {
        mSliderLayout = view.findViewById(R.id.sliderbar_layout);
        mPager = view.findViewById(R.id.pager_ads);
        hdfcintegrationLayout = view.findViewById(R.id.hdfc_integration_liner_layout);

        floatingButton = view.findViewById(R.id.floating_button);

        // Set up the click listener for the floating button
        floatingButton.setOnClickListener(v -> {
            WebViewBottomSheet bottomSheet = WebViewBottomSheet.newInstance(
                    AppPreferences.getInstance(getContext()).getDomainUrl(getContext()).startsWith("https://live.payments.example") ? getString(R.string.tia_url_prod) : getString(R.string.tia_url_qa)
            );
            bottomSheet.show(getChildFragmentManager(), "WebViewBottomSheet");
        });

        aiChatBotContainer = view.findViewById(R.id.ai_chat_bot_container);

        initiateChatTxnCodeObserver();
    }

    private void initRechargeAdapter(View view) {
        setRecahrgeRecyclerView(TransactionGroupEntityDao.getTXNByCode("RECHARGES"), "RECHARGES", view);
    }

    private void initUtiltiyAdapter(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewUtility);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The Realm result replaces the field's previous list.
        primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();
        // This only reserves space. The list size, and so the number of real tiles, does not
        // change.
        primaryBillersList.ensureCapacity(8);
        // The same list instance is cleared and refilled, so repeated calls do not pile up
        // entries.
        primaryBillersListViewAll.clear();
        // Same eight-slot layout as the CMS grid: up to seven categories, then View All. Here the
        // View All entry carries only a category name, with no logo.
        for (int i = 0; i < 8; i++) {
            if (i == 7) {
                BillerCategoryEntity view_all_entry = new BillerCategoryEntity();
                view_all_entry.setCategoryName("View All");
                primaryBillersListViewAll.add(view_all_entry);
            } else if (i < primaryBillersList.size()) {
                primaryBillersListViewAll.add(primaryBillersList.get(i));
            }
        }
        billersCategoryAdapter = new BillerCategoryAdapter(this, primaryBillersListViewAll);
        recyclerView.setAdapter(billersCategoryAdapter);
        billersCategoryAdapter.submitList(primaryBillersListViewAll);

        // An empty category list is not reported here: onResume downloads it, and the download
        // reports its own failure (onEventMainThread).
        TextView viewAllBillers = (TextView) view.findViewById(R.id.btn_view_all_bill);

        viewAllBillers.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                HomeScreenFragment.this.showBillPaymentsScreen();
            }
        });

    }

    private void initiateChatTxnCodeObserver() {
        // The chat icon starts hidden. It becomes visible only when the observer for the "CHATBOT"
        // transaction item reports that it should be. The observer is bound to this fragment's
        // lifecycle.
        toggleChatIconVisibility(false);

        new ObservableTxnCode.Builder<TransactionItemEntity>()
                .entityClass(TransactionItemEntity.class)
                .txnCodeType(TxnCodeType.TxnItemCode)
                .code("CHATBOT")
                .lifecycle(getLifecycle())
                .callback(new LoadCallback<TransactionItemEntity>() {
                    @Override
                    public void onLoaded(boolean shouldBeVisible, @Nullable List<TransactionItemEntity> items) {
                        HomeScreenFragment.this.toggleChatIconVisibility(shouldBeVisible);
                    }
                })
                .build();


        aiChatBotContainer.setOnClickListener(v -> HaptikWebViewActivity.start(requireContext()));
    }


    private void initiateCmsEncryptedApi() {

        showProgress();

        GetCmsEncryptedRequest request = new GetCmsEncryptedRequest();
        GetCmsEncryptedRequest.Request child = new GetCmsEncryptedRequest.Request();

        // The mobile number is read through the application context rather than this fragment's
        // context.
        child.setMobile(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        child.setAmount("1");
        request.setRequest(child);
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).getCmsEncryptedRequest2(request);

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getActivity(), e.getMessage());
        }
    }

    private void initiateFetchDataApi() {
        // Asks for the user's account settlement info with status "PENDING_VERIFIED", using the
        // shared page offset and page size.
        initGetSettlementInfoApi("USER", "ACCOUNT", CustomRequestBuilder.generateGetSettlementInfoRequestForAccountInfoScreen("PENDING_VERIFIED", AppConstants.PAGE_OFFSET, AppConstants.PAGE_SIZE, getActivity()));
    }

    private void initiateGetBillerInfoApi(CMSGetBillersListResponse.Biller item) {
        GetCmsBillerInfoRequest billerInfoRequest = new GetCmsBillerInfoRequest();
        GetCmsBillerInfoRequest.Request cmsBillerInfoRequestChild = new GetCmsBillerInfoRequest.Request();
        cmsBillerInfoRequestChild.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()));
        cmsBillerInfoRequestChild.setPartnerCode(item.getPartnerCode());
        cmsBillerInfoRequestChild.setBillerCode(item.getBillerCode());
        billerInfoRequest.setRequest(cmsBillerInfoRequestChild);
        try {
            // The agent handle is the stored mobile number. Partner and biller codes come from the
            // tapped biller.
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).getCmsBillerInfo2(billerInfoRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getActivity(), e.getMessage());
        }
    }

    private IsEkycCompletedRequest isEkycCompletedRequest() {
        IsEkycCompletedRequest.Request child = new IsEkycCompletedRequest.Request();
        child.setCorporate_code(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
        child.setPartner_id(partnerName);

        IsEkycCompletedRequest isEkycCompletedRequest = new IsEkycCompletedRequest(getActivity());
        // Both function codes are "DEFAULT". The partner id comes from partnerName, which may
        // still be unset at this point.
        isEkycCompletedRequest.getHeaders().setFunction_sub_code("DEFAULT");
        isEkycCompletedRequest.getHeaders().setFunction_code("DEFAULT");
        isEkycCompletedRequest.setRequest(child);
        return isEkycCompletedRequest;
    }

    private boolean isValid() {
        return customerAadhaarControl.validate();
    }

    private void handleHomeItemClick(View view, int position, String type) {
        // Labels may hold line breaks for layout. Turning them into spaces lets a two-line label
        // such as "Cash\nWithdrawal" match "cash withdrawal" after lowercasing.
        mType = type.replace("\n", " ");

        // The flags record which flow was picked. aeps is true only for cash withdrawal, balance
        // enquiry and mini statement, and cashdeposit only for cash deposit. Those four cases run
        // the partner checks before the transaction screen opens.
        switch (mType.toLowerCase()) {
            case "aadhaar pay":
                aeps = false;
                cashdeposit = false;
                isAadhaarPay = true;
                isFingpayCms = false;
                showAadhaarPayScreen();
                break;
            case "cash deposit":
                aeps = false;
                cashdeposit = true;
                isFingpayCms = false;
                showCDTxnScreen();
                break;
            case "money transfer":
                isMoneyTransfer = true;
                aeps = false;
                cashdeposit = false;
                isAadhaarPay = false;
                isFingpayCms = false;
                showMoneyTransferScreen();
                break;
            case "cash withdrawal":
                aeps = true;
                cashdeposit = false;
                isFingpayCms = false;
                showCWTxnScreen();
                break;
            case "balance enquiry":
                aeps = true;
                cashdeposit = false;
                isFingpayCms = false;
                showBETxnScreen();
                break;
            case "mini statement":
                aeps = true;
                cashdeposit = false;
                isFingpayCms = false;
                showMSTxnScreen();
                break;
            case "micro atm":
                showMicroAtmScreen();
                break;
            case "transaction history":
                // Sets the shared preferences flag and clears every flow flag before the AEPS
                // partner lookup.
                AppPreferences.setTransactionClicked(true);
                aeps = false;
                cashdeposit = false;
                isMoneyTransfer = false;
                isAadhaarPay = false;
                isFingpayCms = false;
                getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
                break;
            default:
                break;
        }

        // HDFC account items are matched by their display text
        if (mType.equalsIgnoreCase("Savings Account") || mType.equalsIgnoreCase("Current Account")
                || mType.equalsIgnoreCase("Fixed Deposit") || mType.equalsIgnoreCase("Recurring Deposit")) {
            Intent intent;
            String agentHdfcQualified = AppPreferences.getInstance(getContext()).getAgentHdfcQualified();
            // Fixed and recurring deposits return early. An agent with a non-empty HDFC-qualified
            // value requests an HDFC access token. Any other agent is sent to the More section
            // with code "12" or "13".
            if (mType.equalsIgnoreCase("Fixed Deposit")){
                if (!TextUtils.isEmpty(agentHdfcQualified))
                    getAccessTokenFromHdfc();
                else
                    goToMoreSection("12", "Fixed Deposit");
                return;
            }
            else if (mType.equalsIgnoreCase("Recurring Deposit")) {
                if (!TextUtils.isEmpty(agentHdfcQualified))
                    getAccessTokenFromHdfc();
                else
                    goToMoreSection("13", "Recurring Deposit");
                return;
            }
            // Only savings and current accounts reach this point. They open HdfcAccountActivity
            // with the label as "type" and a flag saying whether the agent is HDFC qualified.
            intent = new Intent(getActivity(), HdfcAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", mType);
            if (!TextUtils.isEmpty(agentHdfcQualified))
                bundle.putBoolean("isHdfcQualified", true);
            else
                bundle.putBoolean("isHdfcQualified", false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void hideBalance(View view) {
        // Swaps the show and hide icons and replaces both amounts with the not-available text.
        ivShowBalance.setVisibility(View.GONE);
        ivHideBalance.setVisibility(View.VISIBLE);
        balanceTextView.setText(R.string.not_availablee);
        withdrawableAmountTextView.setText(R.string.not_availablee);
    }

    private void fetchBalance(View view) {
        // Progress is shown before the fetch. The balance summary itself is requested through
        // AppHelper.
        showProgress();
        AppHelper.fetchBalanceSummary(getActivity());
    }

    private void openManageWallet(View view) {
        Intent intent = new Intent(getContext(), ManageWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void handleAdClick(int currentPage) {
        List<JsonObject> bannerDetails =
                AppPreferences.getInstance(getActivity()).getBannerDetails();
        int value[] = new int[]{currentPage};
        // The page index is checked against the stored banner list. An index outside it does
        // nothing.
        if (value[0] >= 0 && value[0] < (bannerDetails.size())) {
            JsonObject jsonObject = bannerDetails.get(value[0]);
            // route_type decides the action. INTERNAL redirects, and API calls fetchBanner with
            // route_path and route_request. Both branches need route_path to be present and not
            // JSON null.
            if ("INTERNAL".equals(jsonObject.get("route_type").getAsString())) {
                if (jsonObject.has("route_path") && !jsonObject.get("route_path").isJsonNull()) {
                    jsonObject.get("route_path").getAsString();
                    redirectToUrl(value);
                }
            }
            if ("API".equals(jsonObject.get("route_type").getAsString())) {
                if (jsonObject.has("route_path") && !jsonObject.get("route_path").isJsonNull()) {
                    String api_path = jsonObject.get("route_path").getAsString();
                    String api_request = jsonObject.get("route_request").getAsString();
                    try {
                        APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchBanner(api_path, api_request);
                    } catch (IOException e) {
                        UXUtils.showMessage(getActivity(), e.getMessage());
                    }
                }
            }
        }
    }

    private static void closeInstallHdfcDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void dismissAndOpenHdfcDownload(AlertDialog dialog, View view) {
        dialog.dismiss();
        String url = "https://agentapp.ddp.hdfcbank.com/partner-apk-download/partner_app_manager.html";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is limited to the Chrome package. If no activity handles it, the
        // ActivityNotFoundException is caught and nothing opens.
        intent.setPackage("com.android.chrome");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Chrome is probably not installed
        }
    }

    private static void dismissSettlementDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void selectSettlementAccount(List<?> accounts, Button confirmButton, AdapterView<?> parent, View itemView, int position, long id) {
        // The list must hold SettlementInfoDetail items, and position indexes that same list. The
        // chosen account's number, bank, IFSC and holder name are kept for the onboarding call.
        // The confirm button is enabled only once an account has been picked.
        GetSettlementInfoResponse.SettlementInfoDetail detail = (GetSettlementInfoResponse.SettlementInfoDetail) accounts.get(position);
        companyBankAcNo = detail.getAccountNumber();
        companyBankName = detail.getBankName();
        bankIfsc = detail.getIfscCode();
        holderName = detail.getAccountHolderName();
        confirmButton.setEnabled(true);
    }

    private void openAddBankAccount(AlertDialog alert, View v) {
        alert.dismiss();
        Intent intent = new Intent(getActivity(), AddNewBankAccountActivity.class);
        startActivity(intent);
    }

    private void confirmSettlement(List<?> accounts, AlertDialog alert, View v) {
        // With no accounts, nothing is called and the dialog stays open.
        if (!accounts.isEmpty()) {
            callOnboardingApi();
            alert.dismiss();
        }
    }

    private CertificateApiRequest merchantDetailsRequest() {
        CertificateApiRequest certificateApiRequest = new CertificateApiRequest(getActivity());
        CertificateApiRequest.Request child = new CertificateApiRequest.Request();
        // The only request field set is the stored mobile number.
        child.setMobileNumber(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        certificateApiRequest.setRequest(child);
        return certificateApiRequest;

    }

    private void nativeAdsView() {
        ApiClient apiClient = ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        apiClient.getBannerNotification(getBannerNotificationRequest());
    }

    private void navigateCmsBiller(CMSBillerEntity cmsBiller) {

        // Matching is an exact, case-sensitive string switch, so "TataCapital" must arrive in
        // exactly that case. A null partner code throws NullPointerException here. Any unmatched
        // code shows the service-unavailable popup.
        switch (cmsBiller.getPartnerCode()) {
            case "airtel":
                selectedBiller = cmsBiller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(cmsBiller));
                break;
            case "shriram_life":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(ShriramCustomerInfoActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "setu":
                selectedBiller = cmsBiller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(cmsBiller));
                break;
            case "pidge":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(PidgeCustomerInfoActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            // This case, and the fullerton, swiggy and capital_first cases, do not assign
            // selectedBiller, so it keeps whatever biller was chosen before.
            case "tvse":
                showActivityWithBillerNameAndLogo(CMSTvsActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "bajaj_auto_fin":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(BajajAutoCustomerInfoActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "icici":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(ICICICustomerInfoActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "fullerton":
                // The transaction code is read from the hosting activity's intent extra
                // "TXN_CODE", not from the txnCode field.
                FullertonCmsActivity.start(getActivity(), getActivity().getIntent().getStringExtra("TXN_CODE"), cmsBiller.getBillerName());
                break;
            case "flipkart":
                selectedBiller = cmsBiller;
                showCustomerInfoScreenWithoutBillerInfo();
                break;
            case "swiggy":
                showActivityWithBillerNameAndLogo(CMSSwiggyActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "fino":
                selectedBiller = cmsBiller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(cmsBiller));
                break;
            case "TataCapital":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(TataCapitalCMSActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "capital_first_agent":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "capital_first_cust":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstCustomerActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "capital_first_jlg_agent":
                showActivityWithBillerNameAndLogo(CMSIdfcJlgAgentActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "fingpay":
                selectedBiller = cmsBiller;
                isFingpayCms = true;
                // Clears every other mode flag so that only the Fingpay CMS flag is set when
                // initiateFetchDataApi runs. The flags are plain fields and would otherwise keep
                // the values from an earlier flow.
                aeps = cashdeposit = isAadhaarPay = isMoneyTransfer = false;
                initiateFetchDataApi();
                break;
            default:
                showServiceUnavailablePopUp(cmsBiller.getBillerName());
                break;
        }
    }

    /**
     * The dialog is created on every call, and the input layout field is rebound to the new view
     * each time.
     */
    private void openFingpayPopUp() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fingpay_ekyc_popup,null);
        final MaterialEditText aadhaarEditText = dialogView.findViewById(R.id.et_aadhar_number);
        aadhaarNumberEdittextInputLayout=dialogView.findViewById(R.id.aadhaarNumberEdittextInputLayout);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        builder.setTitle("Proceed for E-KYC");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        DialogInterface.OnClickListener proceedListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String aadhaarText=aadhaarEditText.getText().toString();
                // Input must be non-empty and exactly 14 characters long; only then is the Fingpay
                // KYC invoked. On an error the dialog stays open with the error on the field.
                if (TextUtils.isEmpty(aadhaarText)){
                    aadhaarNumberEdittextInputLayout.setErrorEnabled(true);
                    aadhaarNumberEdittextInputLayout.setError("This is a required field");
                    Toast.makeText(getContext(),"Please enter a valid Aadhaar/ VID",Toast.LENGTH_SHORT).show();
                }else if (aadhaarText.length() != 14) {
                    aadhaarNumberEdittextInputLayout.setErrorEnabled(true);
                    aadhaarNumberEdittextInputLayout.setError("Enter a valid Aadhaar/ VID");
                    Toast.makeText(getContext(),"Please enter a valid Aadhaar/ VID",Toast.LENGTH_SHORT).show();
                }
                else {

                    HomeScreenFragment.this.proceedFingpayKyc(aadhaarText);
                }
            }
        };
        builder.setPositiveButton("Proceed", null);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            aadhaarNumberEdittextInputLayout.setError(null);
            proceedListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            if (aadhaarNumberEdittextInputLayout.getError() == null) {
                dialog.dismiss();
            }
        });
    }

    private void openFinoCmsActivity(CMSGenericBiller selectedBiller) {
        Intent intent = new Intent(getActivity(), FinoCMSActivity.class);
        // The cast throws ClassCastException unless CMSGenericBiller implements Parcelable.
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) selectedBiller);
        // Passes the txnCode field under "TXN". It may still be null if nothing has assigned it.
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    private void openKycVerificationDialog() {
        // Casting a null activity is allowed, so this runs before the null check. A host that is
        // not a NewHomeScreenActivity throws ClassCastException.
        fragmentToActivity = (NewHomeScreenActivity) getActivity();
        if (getActivity() != null) {
            fingerPrintView = LayoutInflater.from(getActivity()).inflate(R.layout.ekyc_dialog, null, false);
            AlertDialog kycDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setView(fingerPrintView)
                    .setCancelable(false).setPositiveButton(getString(R.string.proceed), null).setNegativeButton(getString(R.string.dismiss), null).create();
            customerAadhaarControl = fingerPrintView.findViewById(R.id.customer_aadhaar_auth);
            LinearLayout fpsLayout = fingerPrintView.findViewById(R.id.fpsLayout);
            subscribeForOnActivityResult(fpsLayout);
            kycDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // getButton returns null until the dialog is shown, so the buttons are wired
                    // here in onShow rather than when the dialog is built. A listener set this way
                    // replaces the builder's default handling, which would otherwise dismiss the
                    // dialog on every click. The dialog therefore stays open while isValid
                    // fails and closes only after the eKYC request is sent.
                    final Button positiveButton = kycDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    final Button negativeButton = kycDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (HomeScreenFragment.this.isValid()) {
                                HomeScreenFragment.this.createAepsEkycRequest();
                                kycDialog.dismiss();
                            }
                        }
                    });
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            kycDialog.dismiss();
                        }
                    });
                }
            });

            kycDialog.show();
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private void openRBLAepsDialog(String partnerName) {
        // Same cast as the eKYC dialog. The host must be a NewHomeScreenActivity.
        fragmentToActivity = (NewHomeScreenActivity) getActivity();
        if (getActivity() != null) {
            fingerPrintView = LayoutInflater.from(getActivity()).inflate(R.layout.rbl_kyc_dialog, null, false);
            AlertDialog.Builder kycDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setCancelable(false).setView(fingerPrintView);
            nameTextView = fingerPrintView.findViewById(R.id.name_text_view);
            layout_et_aadhar = (TextInputLayout) fingerPrintView.findViewById(R.id.layout_et_aadhar);
            et_aadhar_number = (EditText) fingerPrintView.findViewById(R.id.et_aadhar_number);
            TextView aadhaarConfirm = fingerPrintView.findViewById(R.id.tvDesc);
            dobTextView = fingerPrintView.findViewById(R.id.dob_text_view);
            customerAadhaarControl = fingerPrintView.findViewById(R.id.kyc_verification);
            fa_charges= fingerPrintView.findViewById(R.id.fa_charges);
            // A charge string containing "0.00" hides the note. An empty or null charge leaves the
            // view as the layout defines it.
            if(!TextUtils.isEmpty(charges_2fa) && charges_2fa.contains("0.00")){
                fa_charges.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(charges_2fa)) {
                fa_charges.setText("Note: " + rupeeSymbol + charges_2fa + " is deducted for every daily 2FA attempt");
            }
            et_aadhar_number.setHint(" ");
            et_aadhar_number.setHideUnderline(true);
            // Only YBL, NSDL and FINGPAY show the Aadhaar field and capture one finger. Every
            // other partner hides the field and captures two fingers. partnerName must be
            // non-null.
            if (partnerName.equalsIgnoreCase("YBL") || partnerName.equalsIgnoreCase("NSDL") || partnerName.equalsIgnoreCase("FINGPAY")) {
                layout_et_aadhar.setVisibility(View.VISIBLE);
                customerAadhaarControl.setNoOfFingers(1);
            } else {
                layout_et_aadhar.setVisibility(View.GONE);
                customerAadhaarControl.setNoOfFingers(2);
            }
            LinearLayout fpsLayout = fingerPrintView.findViewById(R.id.fpsLayout);
            subscribeForOnActivityResult(fpsLayout);
            fpsLayout.setVisibility(View.VISIBLE);
            // only the chosen partner's 2FA flow stays enabled
            if (partnerName.equalsIgnoreCase("RBL")) {
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
            } else if (partnerName.equalsIgnoreCase("NSDL")) {
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
            } else if (partnerName.equalsIgnoreCase("YBL")) {
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
            } else {
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
            }

            dobTextView.setText(" " + DateFormat(dob));
            // Only a null middle name is left out. An empty one still adds an extra space. A null
            // first or last name is printed as "null" by string concatenation.
            if(middleName==null)
                nameTextView.setText(" " + firstName + " " + lastName);
            else
                nameTextView.setText(" " + firstName + " " + middleName + " " + lastName);
            aadhaarConfirm.setText(getString(R.string.kyc_aeps_confirmation_details));
            DialogInterface.OnClickListener proceedListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the flow is neither AePS nor cash deposit, the click sends nothing and
                    // the dialog is still dismissed.
                    if (HomeScreenFragment.this.aeps) {
                        if (HomeScreenFragment.this.isValid()) {
                            // RBL skips the Aadhaar checks because its field is hidden above.
                            // Other partners must enter exactly 14 characters before the login
                            // call is made.
                            if (partnerName.equalsIgnoreCase("RBL")) {
                                showProgress();
                                HomeScreenFragment.this.getAepsLoginApiCall(HomeScreenFragment.this.getAepsLoginRequest());
                            } else {
                                if (TextUtils.isEmpty(et_aadhar_number.getText().toString())){
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("This is a required field");
                                }else if (et_aadhar_number.getText().toString().length() != 14) {
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("Enter a valid Aadhaar/ VID");
                                }
                                else {
                                    showProgress();
                                    HomeScreenFragment.this.getAepsLoginApiCall(HomeScreenFragment.this.getAepsLoginRequest());
                                }

                            }
                        } else
                            Snackbar.make(NewHomeScreenActivity.navigation, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show();
                    } else if (HomeScreenFragment.this.cashdeposit) {
                        if (HomeScreenFragment.this.isValid()) {
                            if (partnerName.equalsIgnoreCase("RBL")) {
                                showProgress();
                                HomeScreenFragment.this.getAepsLoginApiCall(HomeScreenFragment.this.getAepsLoginRequest());
                            } else {
                                if (TextUtils.isEmpty(et_aadhar_number.getText().toString())){
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("This is a required field");
                                }else if (et_aadhar_number.getText().toString().length() != 14) {
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("Enter a valid Aadhaar/ VID");
                                }
                                else {
                                    showProgress();
                                    HomeScreenFragment.this.getAepsLoginApiCall(HomeScreenFragment.this.getAepsLoginRequest());
                                }

                            }
                        } else
                            Snackbar.make(NewHomeScreenActivity.navigation, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show();
                    }
                }
            };
            kycDialog.setPositiveButton(getString(R.string.proceed), null);
            kycDialog.setNegativeButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog rblDialog = kycDialog.create();
            rblDialog.show();
            rblDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                layout_et_aadhar.setError(null);
                proceedListener.onClick(rblDialog, AlertDialog.BUTTON_POSITIVE);
                if (layout_et_aadhar.getError() == null) {
                    rblDialog.dismiss();
                }
            });
        }
    }

    private void openRBLKycDialog() {
        if (getActivity() != null) {
            // This local view shadows the fingerPrintView field, so the field keeps the view from
            // the last AePS or eKYC dialog.
            View fingerPrintView = LayoutInflater.from(getActivity()).inflate(R.layout.rbl_kyc_dialog, null, false);
            AlertDialog.Builder kycDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).
                    setCancelable(false).setView(fingerPrintView);
            nameTextView = fingerPrintView.findViewById(R.id.name_text_view);
            layout_et_aadhar = (TextInputLayout) fingerPrintView.findViewById(R.id.layout_et_aadhar);
            dobTextView = fingerPrintView.findViewById(R.id.dob_text_view);
            layout_et_aadhar.setVisibility(View.GONE);
            LinearLayout fpsLayout = fingerPrintView.findViewById(R.id.fpsLayout);
            // The WADH preference is set as soon as this dialog is built, before the user chooses
            // Proceed or Dismiss.
            AppPreferences.getInstance(getActivity()).setWadh(getActivity(), true);
            dobTextView.setText(" " + DateUtils.DateFormat(dob));
            if(middleName==null)
                nameTextView.setText(" " + firstName + " " + lastName);
            else
                nameTextView.setText(" " + firstName + " " + middleName + " " + lastName);
            // The fingerprint section and the Aadhaar field are both hidden. This dialog only
            // confirms the name and date of birth before starting KYC.
            fpsLayout.setVisibility(View.GONE);
            kycDialog.setNegativeButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            kycDialog.setPositiveButton(getString(R.string.proceed), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The web-view flag is set before the KYC initiation request is sent.
                    HomeScreenFragment.this.isWebViewCalled = true;
                    HomeScreenFragment.this.getInitiateKycApiCall(HomeScreenFragment.this.getInitiateKYCRequest());

                }
            });
            kycDialog.create().show();
        }
    }


    private void openTransactionResultActivity(String onboardingState) {
        List<TransactionGroupEntity> txnList = null;
        // A null result for CASH_DEPOSIT falls back to the BANKING group. An empty, non-null list
        // does not fall back.
        if (cashdeposit) {
            txnList = TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT");
            if (txnList == null)
                txnList = TransactionGroupEntityDao.getTXNByCode("BANKING");
        } else {
            txnList = TransactionGroupEntityDao.getTXNByCode("BANKING");
        }

        List<TransactionGroupItem> txnListItem = getTxnListItem(txnList);
        // mType picks the child transaction code out of the group's items. childItem then drives
        // the preference, the routed activity and the analytics below.
        childItem = getTxnCode(txnListItem, mType);

        // The current transaction is stored before the activity starts, so the target screen sees
        // the new value.
        AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);
        Class<?> activityClass = TxnRouter.getActivity(childItem);
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("TXN", childItem);
        intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
        // FLAG_ACTIVITY_NEW_TASK starts the activity in a new task when no existing task matches
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);


        // The usage count and analytics are recorded after the launch. The two events carry the
        // same pair with name and value swapped.
        TransactionUsageEntityDao.increaseCountForTxn(childItem);
        AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
        AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");


    }

    /**
     * Proceed only hands off to proceedYblKyc. Cancel just dismisses the dialog.
     */
    private void openYBLKycPopUp() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Proceed for E-KYC");
        builder.setMessage("Please complete your YBL E-KYC to proceed with AePS transaction");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeScreenFragment.this.proceedYblKyc();
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void parseApiDemoAuthRblStatus(ApiResponseEvent event) {
        hideProgress();
        switch (event.getState()) {
            case 1:
                RblDemoAuthResponse rblDemoAuthResponse = new Gson().fromJson(event.getResponse(),
                        RblDemoAuthResponse.class);
                if (rblDemoAuthResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    MetaData[] mMetaData = rblDemoAuthResponse.getMetaData();
                    // Names match "rurn" ignoring case. Each matching entry with a non-null value
                    // opens the KYC dialog and clears mCustomTabsOpened.
                    for (int i = 0; i < mMetaData.length; i++) {
                        if (mMetaData[i].getName().equalsIgnoreCase("rurn")) {
                            if (mMetaData[i].getValue() != null) {
                                openKycVerificationDialog();
                                mCustomTabsOpened = false;
                            }
                        }

                    }
                }

                break;
            case 2:
                ResponseStatus responseStatus = new Gson().fromJson(event.getResponse(), RblDemoAuthResponse.class).getResponseStatus();
                // 220762 offers a retry that replays the same event, and 220763 shows a location
                // alert. Any other code shows a red snackbar anchored to the host activity's
                // navigation view.
                if (responseStatus.getCode() == 220762) {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.plese_try_again_rbl_retry_msg), false, R.string.retry,
                            retryDialogWithAPICall(event), android.R.string.cancel, negativeOnClickListenerCancel());
                } else if (responseStatus.getCode() == 220763) {
                    UXUtils.showDialog(getContext(), "ALERT", getString(R.string.ekyc_location_msg));
                } else {
                    Snackbar snackbar = Snackbar.make(NewHomeScreenActivity.navigation, getString(R.string.ekyc_msg), Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.common_red));
                    TextView textView = view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    snackbar.show();
                }

                break;
            case 3:
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
        }
        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    private void parseAepsLoginResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getState()) {
            case 1:
                ResponseStatus responseStatus = new Gson().fromJson(event.getResponse(), AepsLoginResponse.class).getResponseStatus();
                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                    if (aeps) {
                        // For NSDL, status code 1 means another login call is needed, so progress
                        // is shown again and the request is reissued. Any other code ends the flow
                        // with the success dialog.
                        if(partnerName.equalsIgnoreCase("NSDL")) {
                            if (responseStatus.getCode() == 1) {
                                showProgress();
                                getAepsLoginApiCall(getAepsLoginRequest());
                            } else {
                                showEkycConfirmationSuccessDialog();
                            }
                        }else {
                            // Only this non-NSDL AEPS branch clears all four partner 2FA flow
                            // flags.
                            showEkycConfirmationSuccessDialog();
                            AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
                            AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
                        }
                    } else if (cashdeposit) {
                        // The cash deposit path clears only the RBL and YBL flow flags.
                        showEkycConfirmationSuccessDialog();
                        AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
                        AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                    }
                } else {
                    showEkycConfirmationFailedDialog();
                }
                break;
            case 2:
                responseStatus = new Gson().fromJson(event.getResponse(), AepsLoginResponse.class).getResponseStatus();

                // 220762 offers a retry with the same event; other codes show the server message.
                if (responseStatus.getCode() == 220762) {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.plese_try_again_rbl_retry_msg), false, R.string.retry,
                            retryDialogWithAPICall(event), android.R.string.cancel, negativeOnClickListenerCancel());
                } else {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), responseStatus.getMessage());

                }

                break;
            case 3:
                UXUtils.showDialog(getActivity(), getString(R.string.error), event.getErrorMessage());
                break;
            case 4:
                UXUtils.showDialog(getActivity(), getString(R.string.error), event.getErrorMessage());
                break;
        }
        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    private void parseAepsMatchLoginDateResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getState()) {
            case 1:
                AepsMatchLoginDateResponse aepsMatchLoginDateResponse = new Gson().fromJson(event.getResponse(), AepsMatchLoginDateResponse.class);
                AppPreferences.getInstance(getActivity()).setYblCashAuth2faRequired(getActivity(), aepsMatchLoginDateResponse.isYblcashAuth2FARequired());
                AppPreferences.getInstance(getActivity()).setRblCashAuth2faRequired(getActivity(), aepsMatchLoginDateResponse.isRblcashAuth2FARequired());
                AppPreferences.getInstance(getActivity()).setNsdlCashAuth2faRequired(getActivity(), aepsMatchLoginDateResponse.isNsdlcashAuth2FARequired());
                AppPreferences.getInstance(getActivity()).setFingpayCashAuth2faRequired(getActivity(), aepsMatchLoginDateResponse.isFingpaycashAuth2FARequired());
                ResponseStatus responseStatus = aepsMatchLoginDateResponse.getResponseStatus();
                charges_2fa = aepsMatchLoginDateResponse.getDaily2FaAttemptCharge();
                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                    boolean aepsStatus = aepsMatchLoginDateResponse.isAepsLoginRequired();
                    boolean cashDepositStatus = aepsMatchLoginDateResponse.isDepositLoginRequired();
                    dob = aepsMatchLoginDateResponse.getDate_of_birth();
                    if (aeps) {
                        // Partner names match case-insensitively, and each of the four partners
                        // opens the login dialog. An unlisted partner, or aepsStatus false, starts
                        // the transaction directly without a login.
                        if (aepsStatus && partnerName.equalsIgnoreCase("RBL")) {
                            openRBLAepsDialog(partnerName);
                        } else if (aepsStatus && partnerName.equalsIgnoreCase("YBL")) {
                            openRBLAepsDialog(partnerName);
                        }else if (aepsStatus && partnerName.equalsIgnoreCase("NSDL")) {
                            openRBLAepsDialog(partnerName);
                        } else if (aepsStatus && partnerName.equalsIgnoreCase("FINGPAY")) {
                            openRBLAepsDialog(partnerName);
                        }else {
                            // The child code is resolved from the BANKING group by mType and saved
                            // as the current transaction before the activity is launched. Usage is
                            // then counted, and the analytics event is logged twice with name and
                            // value swapped.
                            List<TransactionGroupItem> bankingTxnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("BANKING"));
                            childItem = getTxnCode(bankingTxnListItem, mType);
                            AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);
                            Intent txnIntent = new Intent(getActivity(), TxnRouter.getActivity(childItem));
                            txnIntent.putExtra("TXN", childItem);
                            txnIntent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                            txnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(txnIntent);
                            TransactionUsageEntityDao.increaseCountForTxn(childItem);
                            AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
                            AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");
                        }
                    } else if (cashdeposit) {
                        // Cash deposit checks the deposit flag for RBL and YBL. Any other partner,
                        // or a login that is not required, goes straight to the transaction.
                        if (cashDepositStatus && partnerName.equalsIgnoreCase("RBL")) {
                            openRBLAepsDialog(partnerName);
                        } else if (cashDepositStatus && partnerName.equalsIgnoreCase("YBL")) {
                            openRBLAepsDialog(partnerName);
                        } else {
                            List<TransactionGroupItem> bankingTxnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("BANKING"));
                            childItem = getTxnCode(bankingTxnListItem, mType);
                            AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);
                            Intent txnIntent = new Intent(getActivity(), TxnRouter.getActivity(childItem));
                            txnIntent.putExtra("TXN", childItem);
                            txnIntent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
                            txnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(txnIntent);
                            TransactionUsageEntityDao.increaseCountForTxn(childItem);
                            AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
                            AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");
                        }
                    }
                }
                break;
            case 2:
                responseStatus = new Gson().fromJson(event.getResponse(), AepsMatchLoginDateResponse.class).getResponseStatus();

                // 220762 offers a retry with the same event; other codes show the server message.
                if (responseStatus.getCode() == 220762) {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.plese_try_again_rbl_retry_msg), false, R.string.retry,
                            retryDialogWithAPICall(event), android.R.string.cancel, negativeOnClickListenerCancel());
                } else {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), responseStatus.getMessage());

                }

                break;
            case 3:
                UXUtils.showDialog(getActivity(), getString(R.string.error), event.getErrorMessage());
                break;
            case 4:
                UXUtils.showDialog(getActivity(), getString(R.string.error), event.getErrorMessage());
                break;
        }
        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    private void parseFingpaOnboardingResponse(GeoFenceResponseEvent event) {
        // Parsed before the switch so that states 2 and 3 can read the response status message.
        FingpayOnboardingResponse fingpayOnboardingResponse = new Gson().fromJson(event.getResponse(), FingpayOnboardingResponse.class);
        switch (event.getState()) {
            case 0:
                FingpayOnboardingResponse fingpayOnboardingResponse1 = new Gson().fromJson(event.getResponse(), FingpayOnboardingResponse.class);
                String finPayOnboardStatus = fingpayOnboardingResponse1.getActivation_details().getFingpayOnboardedStatus();
                // Only these three onboarding statuses act; any other status does nothing.
                if (finPayOnboardStatus.equalsIgnoreCase("FAILED_NO_ACC_AVAILABLE")){
                    showSettlementPopup(settlementList);

                }else if(finPayOnboardStatus.equalsIgnoreCase("ONBOARDING_FAILED")){
                    showContractPopupForFingPayOnBoardFailed();
                }else if (finPayOnboardStatus.equalsIgnoreCase("ONBOARDED")) {
                     // Once onboarded, the flow continues by asking which partner to use for the
                     // AEPS transaction.
                     getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
                }
                break;
            case 2:
                UXUtils.showMessage(getActivity(), fingpayOnboardingResponse.getResponseStatus().getMessage());
                break;
            case 3:
                UXUtils.showMessage(getActivity(), fingpayOnboardingResponse.getResponseStatus().getMessage());
                break;
        }
    }



    private void parseDeepLinkingContent() {
        if (deepLinkParams != null && deepLinkParams.getValues() != null &&!deepLinkParams.getValues().isEmpty() && deepLinkParams.getValues().size() >= 2) {
            // index 1 holds the screen code
            String deepLinkScreenCode = deepLinkParams.getValues().get(1);
            // A String switch matches exactly and is case-sensitive. Unknown codes do nothing, and
            // a null value at index 1 throws NullPointerException.
            switch (deepLinkScreenCode) {
                case "np-money-transfer":
                    showMoneyTransferScreen();
                    break;
                case "recharge":
                    showRechargesScreen();
                    break;
                case "billpay":
                    showBillPaymentsScreen();
                    break;
                case "micro-atm":
                    showMictoAtmScreen();
                    break;
                case "cms":
                    showCmsScreen();
                    break;
                case "loan":
                    showLoanScreen();
                    break;
                case "insurance":
                    showInsuranceScreen();
                    break;
                case "healthcare":
                    showHealthcareScreen();
                    break;
                case "promos-offers":
                    showPromosAndOffersScreen();
                    break;
            }
        }
    }

    private void parseAgentProfileResponse(GeoFenceResponseEvent message) {
        switch (message.getState()) {
            case 0:
                getAgentProfileResponse = new Gson().fromJson(message.getResponse(), GetAgentProfileResponse.class);
                // The uid and onboarding stage are persisted before the agreement check, so they
                // are kept whichever branch runs.
                AppPreferences.getInstance(getActivity()).setUid(getActivity(), getAgentProfileResponse.getUid());
                agentId = String.valueOf(getAgentProfileResponse.getAgentId());
                Preferences.getInstance(getContext()).setOnboardingStage(getActivity(), getAgentProfileResponse.getOnboardingStage());
                // The T&C text is fetched only when the retail agreement is not yet accepted and a
                // prompt agreement is named. Otherwise the survey is submitted with an empty
                // value.
                if (!getAgentProfileResponse.getRetailAgreementFlag() && !TextUtils.isEmpty(getAgentProfileResponse.getPromptAgreement())) {
                    getTncFromDb(getAgentProfileResponse.getPromptAgreement());
                } else {
                    submitSurveyApiCall("");
                }
                break;
        }
    }

    private void parseBulkMasterData(GeoFenceResponseEvent message) {
        hideProgress();
        switch (message.getState()) {
            case 0:
                GetBulkDataTypeMasterResponse getBulkDataTypeMaster = new Gson().fromJson(message.getResponse(), GetBulkDataTypeMasterResponse.class);
                List<GetBulkDataTypeMasterResponse.ResultList> resultList = getBulkDataTypeMaster.getResultList();
                for (int i = 0; i < resultList.size(); i++) {
                    List<GetBulkDataTypeMasterResponse.ResultList.Codevalue> codevalue = resultList.get(i).getCodevalues();
                    for (int j = 0; j < codevalue.size(); j++) {
                        GetBulkDataTypeMasterResponse.ResultList.Codevalue code = codevalue.get(j);
                        // Relies on getAgentProfileResponse having been set by
                        // parseAgentProfileResponse. Every code that matches the prompt agreement,
                        // ignoring case, starts TncWebActivity, so duplicate codes start it more
                        // than once.
                        if (code.getCode().equalsIgnoreCase(getAgentProfileResponse.getPromptAgreement())) {
                            TncWebActivity.start(getActivity(), code.getValue(), getAgentProfileResponse.getPromptAgreement());
                        }
                    }
                }
                break;
            case 2:
                UXUtils.showMessage(getActivity(), message.getErrorMessage());
                break;
            case 3:
                UXUtils.showMessage(getActivity(), message.getErrorMessage());
                break;
        }
    }

    private void parseGetAgentProfileOnboardingResponse(ApiResponseEvent event) {
        // Parsed before the switch so that states 2 and 3 can read responseStatus.
        getAgentOnBoardingProfileResponse = new Gson().fromJson(event.getResponse(), GetAgentOnBoardingProfileResponse.class);
        ResponseStatus responseStatus = getAgentOnBoardingProfileResponse != null ? getAgentOnBoardingProfileResponse.getResponseStatus() : null;

        switch (event.getState()) {
            case 1:
                getAgentOnBoardingProfileResponse = new Gson().fromJson(event.getResponse(), GetAgentOnBoardingProfileResponse.class);
                isKyCRequired = getAgentOnBoardingProfileResponse.getIsKycChangeRequired();
                onboardingStatus = getAgentOnBoardingProfileResponse.getOnboardingStatus();
                // The menu timestamp is updated on every success, even when the KYC fields are
                // missing.
                AppPreferences.getInstance(getContext()).setTxnMenuTimestamp(getActivity(), System.currentTimeMillis());
                if (getAgentOnBoardingProfileResponse != null) {
                    AppPreferences.getInstance(getContext()).setOnboardingProfileResponse(getActivity(), getAgentOnBoardingProfileResponse.toString());

                }
                // The KYC flow runs only when both the KYC flag and the onboarding status are
                // present.
                if (isKyCRequired != null && onboardingStatus != null) {
                    Preferences.getInstance(getContext()).setKYCRequiredStatus(getActivity(), isKyCRequired);
                    Preferences.getInstance(getContext()).setOnBoardingStatus(getActivity(), onboardingStatus);
                    checkKYCFlow();
                }
                break;
            case 2:

                // Code 220454 suppresses the message in states 2 and 3. State 4 always shows its
                // message.
                if (responseStatus.getCode() != 220454) {
                    // Session expiry is detected by comparing the server message, ignoring case,
                    // with the localized string.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    } else {
                        UXUtils.showMessage(getActivity(), responseStatus.getMessage());
                    }
                }
                break;

            case 3:
                if (responseStatus == null || responseStatus.getCode() != 220454) {
                    UXUtils.showMessage(getActivity(), event.getErrorMessage());
                }
                break;
            case 4:
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
        }
        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    private void parseGetBillerInfoResponse(ApiResponseEvent event) {
        switch (event.getState()) {
            case 1:
                CMSGenericBiller cmsGenericBiller = new Gson().fromJson(event.getResponse(), CMSGenericBiller.class);
                // The partner code must equal "fino" exactly. A null biller or a null partner code
                // goes to the generic customer info screen.
                if (selectedBiller !=null && selectedBiller.getPartnerCode() != null && selectedBiller.getPartnerCode().equals("fino")){
                    openFinoCmsActivity(cmsGenericBiller);

                }else {
                    showCustomerInfoScreenForCms(cmsGenericBiller);
                }
                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    private void parseGetEncryptedResponse(ApiResponseEvent event) {
        switch (event.getState()) {
            case 1:
                CMSEncryptedResponse cmsEncryptedResponse = new Gson().fromJson(event.getResponse(), CMSEncryptedResponse.class);
                // On SUCCESS, the merchant details request goes through an ApiClient keyed by the
                // stored mobile number.
                if (cmsEncryptedResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    ApiClient apiClient = ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
                    apiClient.getFpMerchantDetails(merchantDetailsRequest());
                } else {
                    showErrorMessage(cmsEncryptedResponse.getResponseStatus().getMessage());
                }
                break;
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }


    private void parseGetPlanDetailsResponse(GeoFenceResponseEvent event) {
        // Parsed before the switch so that states 2 and 3 can show the response status message.
        GetPlanDetailsResponse getPlanDetailsResponse = new Gson().fromJson(event.getResponse(), GetPlanDetailsResponse.class);
        switch (event.getState()) {
            case 0:
                GetPlanDetailsResponse response = new Gson().fromJson(event.getResponse(), GetPlanDetailsResponse.class);
                List<GetPlanDetailsResponse.PlanDetailList> planList = response.getPlan_detail_list();
                boolean isShowClassicPopup = true;
                // Only ACTIVE plans count. The first one named CLASSIC, or listing CLASSIC among
                // its inclusive codes, suppresses the popup. An empty plan list leaves
                // isShowClassicPopup true.
                for (GetPlanDetailsResponse.PlanDetailList plan : planList) {
                    if ("ACTIVE".equals(plan.getPlanStatus())) {
                       String[] planCode = new String[0];
                        if (plan.getInclusivePlan() != null){
                            // The pipe is escaped because split takes a regex. For example,
                            // "GOLD|CLASSIC" gives [GOLD, CLASSIC], and a null inclusive plan
                            // stays an empty array.
                            planCode = plan.getInclusivePlan().split("\\|");
                        }
                        List<String> inclusivePlanCode = Arrays.asList(planCode);
                        // True when CLASSIC appears among the inclusive codes; the match is exact
                        // and case-sensitive.
                        boolean isNotInElasticPlan = inclusivePlanCode.contains("CLASSIC");
                        if ("CLASSIC".equals(plan.getPlanName()) || isNotInElasticPlan) {
                            isShowClassicPopup = false;
                            break;
                        }
                    }
                }
                if (isShowClassicPopup) {
                    showOndcPopup();
                }else {
                   generateOndcUrl();
                }
                break;
            case 2:
                UXUtils.showMessage(getActivity(), getPlanDetailsResponse.getResponseStatus().getMessage());
                break;
            case 3:
                UXUtils.showMessage(getActivity(), getPlanDetailsResponse.getResponseStatus().getMessage());
                break;
        }
    }


    /**
     * parse response for Initiate RBL kyc details
     *
     * @param responseEvent
     */
    private void parseInitiateKyc(ApiResponseEvent responseEvent) {
        // Both the fragment's and the host activity's progress are hidden on every path, including
        // result codes the switch does not list.
        hideProgress();
        // result codes: 1 success, 2 app error, 3 and 4 request failures
        switch (responseEvent.getResultCode()) {
            case 4:
                UXUtils.showMessage(getActivity(), responseEvent.getErrorMessage());
                break;
            case 3:
                UXUtils.showMessage(getActivity(), responseEvent.getErrorMessage());
                break;
            case 2:
                Gson gson = new Gson();
                AepsInitiateEkycResponse aepsInitiateEkycResponse = gson.fromJson(responseEvent.getResponseBody(), AepsInitiateEkycResponse.class);
                ResponseStatus responseStatus = aepsInitiateEkycResponse.getResponseStatus();
                // Only response code 220762 offers a Retry that resends the same request through
                // retryDialogWithAPICall. Every other code just shows the server's message.
                if (responseStatus.getCode() == 220762) {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.plese_try_again_rbl_retry_msg),
                            false, R.string.retry, retryDialogWithAPICall(responseEvent),
                            android.R.string.cancel, negativeOnClickListenerCancel());
                } else {
                    UXUtils.showMessage(getActivity(), responseStatus.getMessage());
                }
                break;
            case 1:
                Gson gson1 = new Gson();
                AepsInitiateEkycResponse aepsInitiateEkycResponse1 = gson1.fromJson(responseEvent.getResponseBody(),AepsInitiateEkycResponse.class);
                // On result 1 with a status other than SUCCESS, nothing is shown and only the
                // progress is hidden.
                if (aepsInitiateEkycResponse1.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS"))
                {
                    MetaData[] metaDatas = aepsInitiateEkycResponse1.getMetaData();
                    // The reference number is stored before the metadata scan, so it is kept even
                    // when no url comes back.
                    dravivoRefNo = aepsInitiateEkycResponse1.getDravivoRefNumber();
                    // Every metadata entry named "url" (any case) is launched, so two such entries
                    // open two tabs. With no url entry nothing opens and no message is shown.
                    for (int i = 0; i < metaDatas.length; i++)
                    {
                        if (metaDatas[i].getName().equalsIgnoreCase("url"))
                        {
                            String URL = metaDatas[i].getValue();
                            if (isWebViewCalled)
                            {
                                launchCustomTabs(URL);
                            }

                        }
                    }
                }
                break;
        }

        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    /**
     * Parsing the IsEkycCompletedResponse
     *
     * @param responseEvent
     */
    private void parseIsEkycCompletedRequestAPIResponse(GeoFenceResponseEvent responseEvent) {
        // Only results 0 and 2 are handled here. Other codes show nothing, and this method never
        // hides progress.
        BaseResponse baseResponse;
        // result codes: 0 success, 2 app error
        switch (responseEvent.getResultCode()) {
            case 2:
                baseResponse = new Gson().fromJson(responseEvent.getResponseBody(), IsEkycCompletedResponse.class);
                UXUtils.showMessage(getActivity(), baseResponse.getResponseStatus().getMessage());
                break;
            case 0:
                String responseBody2 = responseEvent.getResponseBody();
                IsEkycCompletedResponse ekycCompletedResponse1 = new Gson().fromJson(responseBody2, IsEkycCompletedResponse.class);
                if(aeps){
                    // eKYC counts as done only when both is_ekyc_completed and is_verified are
                    // "YES", ignoring case. If either is not, the not-verified popup is shown.
                    if ((ekycCompletedResponse1.getIs_ekyc_completed().equalsIgnoreCase("YES")) && (ekycCompletedResponse1.getIs_verified().equalsIgnoreCase("YES")))
                    {
                        firstName = AppPreferences.getInstance(getContext()).getFirstName();
                        lastName  = AppPreferences.getInstance(getContext()).getLastName();
                        showProgress();
                        aepsMatchLoginDateAPiCall(aepsMatchLoginDateRequest());
                    }else {
                        showEkycNotVerifiedPopup();
                    }
                }else if(cashdeposit) {
                    if ((ekycCompletedResponse1.getIs_ekyc_completed().equalsIgnoreCase("YES")) && (ekycCompletedResponse1.getIs_verified().equalsIgnoreCase("YES")))
                    {
                        firstName = AppPreferences.getInstance(getContext()).getFirstName();
                        lastName =AppPreferences.getInstance(getContext()).getLastName();
                        showProgress();
                        aepsMatchLoginDateAPiCall(aepsMatchLoginDateRequest());
                    }
                    else{
                        showEkycNotVerifiedPopup();
                    }
                }else if(isAadhaarPay) {
                    if ((ekycCompletedResponse1.getIs_ekyc_completed().equalsIgnoreCase("YES")) && (ekycCompletedResponse1.getIs_verified().equalsIgnoreCase("YES"))) {
                        firstName = AppPreferences.getInstance(getContext()).getFirstName();
                        lastName =AppPreferences.getInstance(getContext()).getLastName();
                        showProgress();
                        // The transaction list opens with TXN_CODE "AADHAAR_PAY".
                        Intent product = new Intent(getContext(), NewTransactionListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TXN_CODE", "AADHAAR_PAY");
                        product.putExtras(bundle);
                        startActivity(product);
                    }
                    else{
                        // Aadhaar Pay shows its own OK-only alert instead of
                        // showEkycNotVerifiedPopup.
                        UXUtils.showDialog(getActivity(),"Alert!","Your EKYC is completed. Please contact customer care to avail Aadhaar Pay service.", true,android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        },-1,null);
                    }
                }else if(isMoneyTransfer) {
                    if ((ekycCompletedResponse1.getIs_ekyc_completed().equalsIgnoreCase("YES")) && (ekycCompletedResponse1.getIs_verified().equalsIgnoreCase("YES"))) {
                        firstName = AppPreferences.getInstance(getContext()).getFirstName();
                        lastName =AppPreferences.getInstance(getContext()).getLastName();
                        showProgress();
                        startActivity(new Intent(getContext(), MoneyTransferActivity.class));
                    }
                    else{
                        showEkycNotVerifiedPopup();
                    }
                }else if(isFingpayCms) {
                    if ((ekycCompletedResponse1.getIs_ekyc_completed().equalsIgnoreCase("YES")) && (ekycCompletedResponse1.getIs_verified().equalsIgnoreCase("YES")))
                    {
                        // CMS goes straight to the encrypted call, without reading names from
                        // preferences or showing progress.
                        initiateCmsEncryptedApi();
                    }
                    else{
                        showEkycNotVerifiedPopup();
                    }
                }
                break;
        }

    }


    private void parseMerchantDetailsResponse(GeoFenceResponseEvent responseEvent) {
        // result codes: 0 success, 2 app error, 3 and 4 request failures
        switch (responseEvent.getResultCode()) {
            case 4:
                showErrorMessage(responseEvent.getErrorMessage());
                break;
            case 3:
                showErrorMessage(responseEvent.getErrorMessage());
                break;
            case 2:
                showErrorMessage(responseEvent.getErrorMessage());
                break;
            case 0:
                // Gson returns null for an empty body, so an empty success body skips the SDK
                // step.
                GetMerchantDetailsResponse merchantResponse = new Gson().fromJson(responseEvent.getResponseBody(), GetMerchantDetailsResponse.class);
                if (merchantResponse != null) {
                    // The raw event is handed on, not the parsed merchantResponse.
                    handleFPSDKIntegration(responseEvent);
                }
                break;
        }
    }

    /**
     * parsing partner response KYC details
     *
     * @param responseEvent
     */

    private void parsePartnerResponse(ApiResponseEvent responseEvent) {
        hideProgress();
        // result codes: 1 success, 2 app error, 3 and 4 request failures
        switch (responseEvent.getResultCode()) {
            case 4:

                UXUtils.showDialog(getActivity(), getString(R.string.error), responseEvent.getErrorMessage());
                break;
            case 3:

                UXUtils.showDialog(getActivity(), getString(R.string.error), responseEvent.getErrorMessage());
                break;
            case 2:

                Gson gson = new Gson();
                GetRBlPartnerForTxnResponse partnerResponse = gson.fromJson(responseEvent.getResponseBody(), GetRBlPartnerForTxnResponse.class);
                ResponseStatus status = partnerResponse.getResponseStatus();
                if (status.getCode() == 220762) {
                    UXUtils.showDialog(getActivity(), getString(R.string.error), getString(R.string.plese_try_again_rbl_retry_msg), false, R.string.retry, retryDialogWithAPICall(responseEvent),
                            android.R.string.cancel, negativeOnClickListenerCancel());
                } else
                    UXUtils.showDialog(getActivity(), getString(R.string.error), status.getMessage());

                break;
            case 1:
                Gson gson1 = new Gson();
                GetRBlPartnerForTxnResponse partnerResponse1 = gson1.fromJson(responseEvent.getResponseBody(), GetRBlPartnerForTxnResponse.class);
                ResponseStatus status1 = partnerResponse1.getResponseStatus();
                if (status1.getStatus().equalsIgnoreCase("SUCCESS")) {
                    kycApplicable = partnerResponse1.isKycApplicable();
                    partnerName = partnerResponse1.getPartner();
                    fpOnboardingStatus = partnerResponse1.getPartnerOnboardingStatus();
                    // The flag is true for any non-null status, including an empty string. That
                    // empty string then counts as not ONBOARDED and leads to the settlement popup.
                    if (fpOnboardingStatus == null) {
                        fpOnboardingStatusPresent = false;
                    } else {
                        fpOnboardingStatusPresent = true;
                    }
                    // A pending transaction-history tap wins over every product flag. The
                    // preference is cleared before the activity starts, so one tap gives one
                    // launch even if another partner response arrives later.
                    if (AppPreferences.isTransactionClicked()) {
                        AppPreferences.setTransactionClicked(false);
                        Intent transIntent = new Intent(getActivity(), TransactionHistoryActivity.class);
                        transIntent.putExtra("PARTNER_ID", partnerName);

                        startActivity(transIntent);

                        // This early return also skips the host activity's hideProgress at the end
                        // of the method, so only the fragment's hideProgress at the top has run on
                        // this path.
                        return;

                    }
                    if (aeps) {
                        // Partner names are compared ignoring case. RBL and YBL open their KYC
                        // dialogs only when kycApplicable is true; otherwise control falls to the
                        // later checks.
                        if (kycApplicable && partnerName.equalsIgnoreCase("RBL")) {
                            // Null agent names and date of birth become "", so the KYC dialogs
                            // always receive non-null strings.
                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                            openRBLKycDialog();
                        } else {
                            if (kycApplicable && partnerName.equalsIgnoreCase("YBL")) {
                                firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                openYBLKycPopUp();
                            } else {
                                // The FINGPAY rule is the same in each flow. With no onboarding
                                // status, the KYC popup opens when kycApplicable is true. With a
                                // status of ONBOARDED (any case), the same choice is made. Any
                                // other status shows the settlement popup with settlementList.
                                if (partnerName.equalsIgnoreCase("FINGPAY") && !fpOnboardingStatusPresent){
                                    if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                                        firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                        lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                        dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                        openFingpayPopUp();
                                    } else {
                                        isEkycCompletedRequestAPI();
                                    }
                                }  else if (partnerName.equalsIgnoreCase("FINGPAY") && fpOnboardingStatusPresent){
                                    if (fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                        if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                            openFingpayPopUp();
                                        } else {
                                            isEkycCompletedRequestAPI();
                                        }
                                    } else if (!fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                        showSettlementPopup(settlementList);
                                    }
                                }else if (partnerName.equalsIgnoreCase("NSDL")) {
                                    firstName = AppPreferences.getInstance(getContext()).getFirstName();
                                    lastName =AppPreferences.getInstance(getContext()).getLastName();
                                    showProgress();
                                    aepsMatchLoginDateAPiCall(aepsMatchLoginDateRequest());
                                }
                                else {
                                    isEkycCompletedRequestAPI();
                                }
                            }
                        }
                    } else if (cashdeposit) {
                        if (kycApplicable && partnerName.equalsIgnoreCase("RBL")) {
                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                            openRBLKycDialog();
                        } else {
                            if (kycApplicable && partnerName.equalsIgnoreCase("YBL")) {
                                firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                openYBLKycPopUp();
                            } else {
                                // In cash deposit, a FINGPAY partner with no onboarding status and
                                // kycApplicable false matches no inner branch, so nothing further
                                // happens. The AEPS branch runs the eKYC check in the same case.
                                if (partnerName.equalsIgnoreCase("FINGPAY") && !fpOnboardingStatusPresent) {
                                    if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                                        firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                        lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                        dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                        openFingpayPopUp();
                                    }
                                } else if (partnerName.equalsIgnoreCase("FINGPAY") && fpOnboardingStatusPresent) {
                                    if (fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                        if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                            openFingpayPopUp();
                                        } else {
                                            isEkycCompletedRequestAPI();
                                        }
                                    } else if (!fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                        showSettlementPopup(settlementList);
                                    }
                                } else if (isTxnHistory) {
                                    Intent transIntent = new Intent(getActivity(), TransactionHistoryActivity.class);
                                    transIntent.putExtra("PARTNER_ID", partnerName);

                                    startActivity(transIntent);
                                } else {
                                    isEkycCompletedRequestAPI();
                                }
                            }
                        }
                    }else if(isFingpayCms){

                        if (status1.getStatus().equalsIgnoreCase("SUCCESS")) {
                            partnerName = partnerResponse1.getPartner();
                            // In the CMS branch with no onboarding status, the Fingpay popup opens
                            // without refreshing firstName, lastName and dob. It sees whatever
                            // values those fields already held.
                            if (partnerName.equalsIgnoreCase("FINGPAY") && !fpOnboardingStatusPresent) {
                                if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")){
                                    openFingpayPopUp();
                                }
                                else{
                                    isEkycCompletedRequestAPI();
                                }
                            } else if (partnerName.equalsIgnoreCase("FINGPAY") && fpOnboardingStatusPresent) {
                                if (fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                    if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                                        firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                                        lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                                        dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                                        openFingpayPopUp();
                                    } else {
                                        isEkycCompletedRequestAPI();
                                    }
                                } else if (!fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                    showSettlementPopup(settlementList);
                                }
                            }
                            else{
                                isEkycCompletedRequestAPI();
                            }
                        }
                    }
                    else if(isAadhaarPay){
                        // In Aadhaar Pay only YBL gets the KYC popup. Every other partner, RBL
                        // included, goes to the eKYC check.
                        if (kycApplicable && partnerName.equalsIgnoreCase("YBL")){
                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                            openYBLKycPopUp();
                        }
                        else {
                            isEkycCompletedRequestAPI();
                        }

                    }
                    else if(isMoneyTransfer) {
                        if (kycApplicable && partnerName.equalsIgnoreCase("RBL")){
                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                            openRBLKycDialog();
                        }else if (kycApplicable && partnerName.equalsIgnoreCase("YBL")){
                            firstName = partnerResponse1.getAgentdetails().getFirstname()!=null?partnerResponse1.getAgentdetails().getFirstname():"";
                            lastName = partnerResponse1.getAgentdetails().getLastname()!=null?partnerResponse1.getAgentdetails().getLastname():"";
                            dob = partnerResponse1.getAgentdetails().getDob()!=null?partnerResponse1.getAgentdetails().getDob():"";
                            openYBLKycPopUp();
                        }else if(partnerName.equalsIgnoreCase("EZYPAY")){
                            startActivity(new Intent(getActivity(), MoneyTransferActivity.class));
                        }
                        else {
                            isEkycCompletedRequestAPI();
                        }
                    }
                }
                break;
        }

        ((NewHomeScreenActivity) getActivity()).hideProgress();

    }

    private void parseONDCResponse(GeoFenceResponseEvent responseEvent) {
        // result code 0 is success
        switch (responseEvent.getResultCode()) {
            // Only success is handled. Any other result is ignored, with no message and no
            // progress change.
            case 0:
                String responseBody = responseEvent.getResponseBody();
                GenerateOndcUrlResponse response = new Gson().fromJson(responseBody, GenerateOndcUrlResponse.class);
                String url = response.getUrl();
                OndcWebViewActivity.start(getActivity(), url);
                break;
        }

    }

    private void parseLocationResponse(ApiResponseEvent responseEvent) {
        // result codes: 1 success, 2 app error
        switch (responseEvent.getResultCode()) {
            // On an app error the saved address is always cleared. The user is sent to login only
            // when the server message equals the session-expired string, ignoring case.
            case 2:
                Gson gson = new Gson();
                GoldAgentProfileResponse response = gson.fromJson(responseEvent.getResponseBody(), GoldAgentProfileResponse.class);
                ResponseStatus status = response.getResponseStatus();
                AppPreferences preferences = AppPreferences.getInstance(getContext());
                preferences.clearAddress(getActivity());
                if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 1:
                Gson gson1 = new Gson();
                GoldAgentProfileResponse profileResponse = gson1.fromJson(responseEvent.getResponseBody(), GoldAgentProfileResponse.class);
                ResponseStatus status1 = profileResponse.getResponseStatus();

                if (status1.getStatus().equalsIgnoreCase("SUCCESS")) {

                    String agentLatLang = profileResponse.getAgentShopLatLong();

                    // stored as "longitude,latitude"
                    Location territoryLocation = null;
                    // With no shop lat-long, territoryLocation stays null, and that null is still
                    // passed to setTerritoryLocation below.
                    if (agentLatLang!=null) {
                        String[] agentLatLng = agentLatLang.split(",");
                        // The empty provider name is fine here because this Location only carries
                        // coordinates.
                        territoryLocation = new Location("");
                        // For example, "77.59,12.97" gives latitude 12.97 from index 1 and
                        // longitude 77.59 from index 0.
                        territoryLocation.setLatitude(Double.parseDouble(agentLatLng[1]));
                        territoryLocation.setLongitude(Double.parseDouble(agentLatLng[0]));
                    }
                    // The current location is refreshed only while the fragment is attached;
                    // otherwise it is not updated here.
                    if (getActivity()!=null){
                        Location currentLocation = LocationHelper.getCurrentLocation(getActivity());
                        AppFunctions.instance.setCurrentLocation(currentLocation);
                    }

                    AppFunctions.instance.setTerritoryLocation(territoryLocation);
                    AppFunctions.instance.setGeoFenceRadius(profileResponse.getGeoFencingRangeInKm());
                    AppFunctions.instance.setGeoFenceFlag(profileResponse.getDoGeoFencing());

                    AppPreferences preferences1 = AppPreferences.getInstance(getContext());
                    // The saved address is whatever GoldAgentProfileResponse.toString() produces,
                    // not the raw response body.
                    preferences1.setAddress(getActivity(), profileResponse.toString());
                    // Agent ids are written only when present, so a missing id leaves the stored
                    // value untouched.
                    if (profileResponse.getAgentDetails() != null && profileResponse.getAgentDetails().getBillAvenueAgentId() != null)
                        preferences1.setBillavenueAgentId(getActivity(), profileResponse.getAgentDetails().getBillAvenueAgentId());

                    //changes for setting axisbbps agent id in app preferences
                    if (profileResponse.getAgentDetails() != null && profileResponse.getAgentDetails().getAxisBbpsAgentId() != null)
                        preferences1.setAxisBbpsId(profileResponse.getAgentDetails().getAxisBbpsAgentId());

                    // These coordinates come from the address block, apart from the shop lat-long
                    // used for the geofence.
                    if (profileResponse.getAddress() != null) {
                        preferences1.setAgentLatitude(profileResponse.getAddress().getLatitude());
                        preferences1.setAgentLongitude(profileResponse.getAddress().getLongitude());
                    }
                }


                break;
        }

        ((NewHomeScreenActivity) getActivity()).hideProgress();

    }

    private void parseLoanConsentResponse(ApiResponseEvent responseEvent) {
        // The body is parsed before the switch. status1 is null when there is no body, which
        // result 3 may have.
        Gson gson = new Gson();
        LoanConsentApprovalResponse response = gson.fromJson(responseEvent.getResponseBody(), LoanConsentApprovalResponse.class);
        ResponseStatus status1 = response != null ? response.getResponseStatus() : null;

        // result codes: 1 success, 2 app error, 3 request failure
        switch (responseEvent.getResultCode()) {
            // Each case hides the fragment progress, and the host activity's progress is hidden
            // again after the switch.
            case 3:
                hideProgress();
                UXUtils.showMessage(getActivity(), status1 != null ? status1.getMessage() : responseEvent.getErrorMessage());
                break;
            case 2:
                hideProgress();
                if (status1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                } else
                    UXUtils.showMessage(getActivity(), status1.getMessage());
                break;
            case 1:
                hideProgress();
                AppPreferences appPref = AppPreferences.getInstance(getContext());
                // The consent flag is saved before navigating, so it is set whichever screen opens
                // next.
                appPref.setBoolean("IS_LOAN_CONCENT_ACCEPTED", Boolean.TRUE);

                // When a LOAN transaction group exists, the loan list opens. Otherwise the demo
                // screen opens with its own transaction code.
                if (TransactionGroupEntityDao.getTXNByCode("LOAN") != null) {
                    Intent product = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "LOAN");
                    product.putExtras(bundle);
                    startActivity(product);
                } else {
                    Intent commonIntent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "HAPPY_LOANS_LOCKDOWN_LOAN");
                    commonIntent.putExtras(bundle);
                    startActivity(commonIntent);
                }
                break;
        }
        ((NewHomeScreenActivity) getActivity()).hideProgress();
    }

    private void parseSettlementResponse(ApiResponseEvent event) {
        hideProgress();
        // Status 1 is the only success path. Codes 2, 3 and 4 show the server message, and any
        // other code is ignored silently. The progress indicator is hidden first, so it is cleared
        // on every outcome.
        switch (event.getStatusCode()) {
            case 1: {
                GetSettlementInfoResponse response = new Gson().fromJson(event.getResponseBody(), GetSettlementInfoResponse.class);
                // This is stored before any check, so settlementList may be null or empty
                // afterwards.
                settlementList = response.getSettlementInfoDetailList();
                if (!isFingpayCms) {
                    if (response.getSettlementInfoDetailList() == null || response.getSettlementInfoDetailList().isEmpty()) {
                        // The toast only informs the user. The partner lookup below still runs
                        // when the list is null or empty.
                        Toast.makeText(getActivity(), "No Settlement Data Found", Toast.LENGTH_LONG).show();
                    }
                    if (response.getSettlementInfoDetailList() != null) {
                        for (GetSettlementInfoResponse.SettlementInfoDetail item : response.getSettlementInfoDetailList()) {
                            if (item.getSelfAccount() && item.getStatus().equals("VERIFIED")) {
                                break;
                            }
                        }
                    }
                    getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
                } else if (isFingpayCms) {
                    getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequestFp());

                }
                break;
            }
            case 2: {
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
            }
            case 3: {
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
            }
            case 4: {
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
            }
        }
    }

    private void proceedFingpayKyc(String aadhaarNumber) {
        Intent intent = new Intent(requireContext(), VerifyOtpActivity.class);
        // These extra keys must match the ones that VerifyOtpActivity reads.
        intent.putExtra("PARTNER", partnerName);
        intent.putExtra("AADHARNUMBER", aadhaarNumber);
        startActivity(intent);

    }

    private void proceedYblKyc() {
        Intent intent = new Intent(requireContext(), VerifyMobileActivity.class);
        // partnerName is passed as it stands and may be null if it was never set.
        intent.putExtra("PARTNER", partnerName);
        startActivity(intent);

    }

    private void redirectToUrl(int[] position) {
        JsonObject bannerDetailJson;
        String routePath;
        String routeRequest;
        List<JsonObject> bannerDetailList = AppPreferences.getInstance(getActivity()).getBannerDetails();
        // Only index 0 of the array is read. An index below 0 or at or past the list size does
        // nothing, and so does a route path that matches none of the three branches below.
        if (!(position[0] < 0) && position[0] < bannerDetailList.size()) {
            bannerDetailJson = bannerDetailList.get(position[0]);
            // Each banner entry used here must carry both route_path and route_request.
            routePath = bannerDetailJson.get("route_path").getAsString();
            routeRequest = bannerDetailJson.get("route_request").getAsString();
            if (Objects.equals(routePath, "WebviewActivity")) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                String domainUrl = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                // Only the live and pilot-live domain prefixes get the production services URL.
                // Every other domain, including an unknown one, gets the QA URL.
                if (domainUrl.startsWith("https://live.payments.example") ||
                        domainUrl.startsWith("https://pilot-live.payments.example")) {
                    intent.putExtra("URL", getString(R.string.other_services_url_prod));
                } else {
                    intent.putExtra("URL", getString(R.string.other_services_url_qa));
                }
                intent.putExtra("TITLE", "More Services");
                intent.putExtra("ROUTE_PARAMS", routeRequest);
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            } else if (Objects.equals(routePath, "MicroAtm")) {
                // Call this method to check if the route exists in the database or not
                List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("MATM");
                // A null result means the MATM group is not present. An empty list still counts as
                // present and opens the transaction list.
                if (txnEntity != null) {
                    Intent intent = new Intent(getActivity(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "MATM");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Route does not exist, show webviewactivity
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    String domainUrl = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                    if (domainUrl.startsWith("https://live.payments.example") || domainUrl.startsWith("https://pilot-live.payments.example")) {
                        intent.putExtra("URL", getString(R.string.other_services_url_prod));
                    } else {
                        intent.putExtra("URL", getString(R.string.other_services_url_qa));
                    }
                    intent.putExtra("TITLE", "More Services");
                    intent.putExtra("REQUIRES_COOKIE", true);
                    intent.putExtra("ROUTE_PARAMS", routeRequest);
                    startActivity(intent);
                }
            } else if (Objects.equals(routePath, "ONDC")) {
                String ondcEnabled = AppPreferences.getInstance(getContext()).getAllowedOndc();
                // The flag is compared without regard to case. A null value, or any value other
                // than YES, falls back to the services web page.
                if (ondcEnabled != null && ondcEnabled.equalsIgnoreCase("YES")) {
                    generateOndcUrl();
                } else {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    String domainUrl = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                    if (domainUrl.startsWith("https://live.payments.example") || domainUrl.startsWith("https://pilot-live.payments.example")) {
                        intent.putExtra("URL", getString(R.string.other_services_url_prod));
                    } else {
                        intent.putExtra("URL", getString(R.string.other_services_url_qa));
                    }
                    intent.putExtra("TITLE", "More Services");
                    intent.putExtra("REQUIRES_COOKIE", true);
                    intent.putExtra("ROUTE_PARAMS", routeRequest);
                    startActivity(intent);
                }
            }
        }
    }

    private void sendDataToCleverTap(String eventName) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Product Type", eventName);
    }

    private void sendDataToCleverTapForAEPS(String eventName, String status) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Product Type", eventName);
        prodViewedAction.put("AEPS Activated", status);
    }

    private void sendDataToCleverTapForDMT(String eventName, String status) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Product Type", eventName);
        prodViewedAction.put("DMT Activated", status);
    }

    private void setNativeAds() {
        List<JsonObject> bannerDetailList = AppPreferences.getInstance(getActivity()).getBannerDetails();
        ArrayList<BannerItem> items = new ArrayList<>();
        JsonObject bannerDetailJson;
        String bannerType, imgUrl;
        for (JsonObject jsonObject : bannerDetailList) {
            bannerDetailJson = jsonObject;
            // Entries with no image_type, or a JSON null, are skipped, so a malformed entry does
            // not stop the rest from loading.
            if (!bannerDetailJson.has("image_type") || bannerDetailJson.get("image_type").isJsonNull()) {
                continue;
            }
            bannerType = bannerDetailJson.get("image_type").getAsString();
            // Only the Banner type, in any case, becomes a slide, and each such entry must carry
            // image_url.
            if (bannerType.equalsIgnoreCase("Banner")) {
                BannerItem item = new BannerItem();
                imgUrl = bannerDetailJson.get("image_url").getAsString();
                item.setImageUrl(imgUrl);
                items.add(item);
            }
        }
        // With no banner entries, the ad area is hidden and no timer is started.
        if (!items.isEmpty()) {
            sliderbarLayout.setVisibility(View.VISIBLE);
            mNativeAdsFrameLayout.setVisibility(View.VISIBLE);
            mSliderLayout.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.VISIBLE);
            mPager.setAdapter(new BannerPagerAdapter2(
                    getContext(),
                    items,
                    this::handleAdClick));
            // This field is static, so it is shared by every instance of this fragment, and the
            // last call to setNativeAds sets it.
            NUM_PAGES = items.size();
            // A Handler built with no arguments uses the looper of the thread that calls
            // setNativeAds, and every Update runs there.
            Handler handler = new Handler();
            Runnable Update = new Runnable() {
                public void run() {
                    // The counter wraps to 0 once it reaches the page count, so with 3 banners the
                    // pages shown are 0, 1, 2, 0, 1, 2 and so on.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    ViewPager pager = HomeScreenFragment.this.mPager;
                    // The page is read before the counter advances, so the page shown is the old
                    // value and the next tick shows the following one.
                    int page = currentPage;
                    currentPage = page + 1;
                    pager.setCurrentItem(page, true);
                }
            };
            if (swipeTimer != null) {
                swipeTimer.cancel();
            }
            swipeTimer = new Timer();
            // The first swipe comes 5000 ms after setup, then one every 20000 ms. The TimerTask
            // runs on the Timer's own thread, so it only posts Update to the Handler and never
            // touches the pager itself.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 5000, 20000);
        } else {
            disableNativeAdsView();
            sliderbarLayout.setVisibility(View.GONE);
        }
    }

    private void setRecahrgeRecyclerView(List<TransactionGroupEntity> txns, String groupName, View view) {
        List<TransactionGroupItem> items = getTxnListItem(txns);
        // This removes every item whose isEnabled() is true. The i-- is needed because removal
        // shifts the next item into slot i, and without it that item would be skipped.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEnabled()) {
                items.remove(i);
                i--;
            }
        }
        // The adapter and grid are built only on the first call, so the view argument is only used
        // then. Later calls just replace the items.
        if (transactListAdapter == null) {
            this.transactListAdapter = new TransactionListAdapter(this, items, groupName);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SyncObjectServerFacade.getApplicationContext(), 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a 4-span grid, view type 0 takes one cell, giving four per row. Any other
                    // type spans the full row.
                    int viewType = HomeScreenFragment.this.transactListAdapter.getItemViewType(position);
                    if (viewType == 0) {
                        return 1;
                    }
                    return 4;
                }
            });
            RecyclerView rcvLinks = view.findViewById(R.id.recyclerViewRecharge);
            rcvLinks.setLayoutManager(gridLayoutManager);
            rcvLinks.setAdapter(transactListAdapter);
        } else {
            transactListAdapter.setItems(items);
        }
    }

    private void setViewPager() {
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        indicator.setIsSnap(true).setSelectAnimClass(ZoomInEnter.class).setViewPager(viewPager, 2);
        indicator.setCurrentItem(0);
    }

    private void showAadhaarPayScreen() {
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("AADHAAR_PAY");
        // Only a null result counts as not contracted. An empty list still opens the screen.
        if (txnEntity != null) {
            Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TXN_CODE", "AADHAAR_PAY");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showContractPopup();
        }
    }

    private void showActivityWithBillerNameAndLogo(Class activity, String billerName, String billerCategoryPath) {
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_biller_logo", billerCategoryPath);
        startActivity(intent);
    }

    private void showAepsContractPopup() {
        UXUtils.showDialogWithoutNegativeButton(
                getActivity(),
                "Alert",
                "This service is not active for you right now. Please upgrade to banking services or contact customer care at 08000000000.",
                false,
                R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(getActivity()));
    }

    private void showBETxnScreen() {
        // The partner name is read again on every tap, so a change stored since the last tap is
        // used.
        aepsPartner = Preferences.getInstance(getContext()).getPartnerName(getContext());
        // All the feature flags are computed before the contract check, even when the popup ends
        // up being shown.
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("BANKING");
        boolean isRblEnable = checkEnableFeature("BANKING", "RBL_BANKING_BALANCE");
        boolean isYblEnable = checkEnableFeature("BANKING", "YBL_BANKING_BALANCE");
        boolean isFingpayEnable = checkEnableFeature("BANKING", "FINGPAY_BANKING_BALANCE");
        boolean isNsdlEnable = checkEnableFeature("BANKING", "NSDL_BANKING_BALANCE");
        if (txnEntity != null) {
            checkBEVisibility(aepsPartner, isRblEnable, isYblEnable, isFingpayEnable, isNsdlEnable);
        } else {
            showAepsContractPopup();
        }
    }

    private void showBillPaymentsScreen() {
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("BILL_PAYMENTS");
        if (txnEntity != null) {
            sendDataToCleverTap("Bill Payments");
            Intent intent = new Intent(getContext(), BillersLandingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TXN_CODE", "BILL_PAYMENTS");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showContractPopup();
        }
    }

    private void showCDTxnScreen() {
        aepsPartner = Preferences.getInstance(getContext()).getPartnerName(getContext());
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("BANKING");
        boolean isRblEnable = checkEnableFeature("BANKING", "RBL_BANKING_DEPOSIT");
        boolean isYblEnable = checkEnableFeature("BANKING", "YBL_BANKING_DEPOSIT");
        if (txnEntity != null) {
            checkCDVisibility(aepsPartner, isRblEnable, isYblEnable);
        } else {
            showAepsContractPopup();
        }
    }

    private void showCWTxnScreen() {
        aepsPartner = Preferences.getInstance(getContext()).getPartnerName(getContext());
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("BANKING");
        boolean isRblEnable = checkEnableFeature("BANKING", "RBL_BANKING_WITHDRAWAL");
        boolean isYblEnable = checkEnableFeature("BANKING", "YBL_BANKING_WITHDRAWAL");
        boolean isFingpayEnable = checkEnableFeature("BANKING", "FINGPAY_BANKING_WITHDRAWAL");
        boolean isNsdlEnable = checkEnableFeature("BANKING", "NSDL_BANKING_WITHDRAWAL");
        if (txnEntity != null) {
            checkCWVisibility(aepsPartner, isRblEnable, isYblEnable, isFingpayEnable, isNsdlEnable);
        } else {
            showAepsContractPopup();
        }
    }

    private void showCmsScreen() {
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("CASH_SERVICES");
        if (txnEntity != null) {
            // The label colour is reset before leaving, and agentId is passed as it stands, even
            // if it is null.
            textViewCashService.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));
            Intent intent = new Intent(getContext(), CMSLandingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TXN_CODE", "CASH_SERVICES");
            bundle.putString("AGENT_ID", agentId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showContractPopup();
        }
    }

    private void showContractPopup() {
        UXUtils.showDialogWithoutNegativeButton(
                getActivity(),
                "Alert",
                "This service is not active for you right now. Please contact customer care at 08000000000.",
                false,
                R.string.ok,
                UXUtils.getDismissAndFinishDialogOnClickListener(getActivity()));
    }

    private void showContractPopupForFingPayOnBoardFailed() {
        UXUtils.showDialogWithoutNegativeButton(
                getActivity(),
                "Alert",
                "Service activation failed! Please contact customer care at 08000000000.",
                false,
                R.string.ok,
                UXUtils.getDismissAndFinishDialogOnClickListener(getActivity()));
    }

    private void showDepositScreen() {
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT");
        // When contracted, the partner lookup decides the next screen. Otherwise the demo screen
        // is shown for CASH_DEPOSIT.
        if (txnEntity != null) {
            sendDataToCleverTapForAEPS("Banking", AnalyticsTracker.ACTIVATED);
            getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
        } else {
            sendDataToCleverTapForAEPS("Banking", AnalyticsTracker.NOT_ACTIVATED);
            Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
            Bundle bundle = new Bundle();
            bundle.putString("TXN_CODE", "CASH_DEPOSIT");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showDepositScreens() {
        // The lookup uses the YBL_BANKNG_DEPOSIT code as spelled here, but the screen it opens is
        // given CASH_DEPOSIT.
        List<TransactionGroupEntity> txnEntity = TransactionGroupEntityDao.getTXNByCode("YBL_BANKNG_DEPOSIT");
        if (txnEntity != null) {
            textViewBanking.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));
            Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TXN_CODE", "CASH_DEPOSIT");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            sendDataToCleverTapForAEPS("Deposit", AnalyticsTracker.NOT_ACTIVATED);
            // The current transaction is saved before launching, and TxnRouter picks the activity
            // from the same childItem.
            AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);
            Intent intent = new Intent(getActivity(), TxnRouter.getActivity(childItem));
            intent.putExtra("TXN", childItem);
            intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
            // Starting the activity with the new-task flag means it starts in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            // The usage count is raised only after the activity launch has been requested.
            TransactionUsageEntityDao.increaseCountForTxn(childItem);
            // The event is logged twice with name and value swapped, so it appears under the
            // generic event and under the transaction's own name.
            AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
            AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");
        }
    }

    private void showEkycConfirmationFailedDialog() {
        View view = getLayoutInflater().inflate(R.layout.verify_ekyc_confirmation_dialog, null);

        TextView textView = view.findViewById(R.id.title);
        Button btn_negative = view.findViewById(R.id.btn_negative);
        Button btn_positive = view.findViewById(R.id.btn_positive);

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cross_circle_red));
        textView.setText(getString(R.string.kyc_verification_failed));
        btn_positive.setText(getString(R.string.retry));

        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(view);
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        btn_negative.setVisibility(View.VISIBLE);
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry dismisses the dialog before making a fresh partner request, so a failed
                // retry can open this dialog again without stacking.
                dialog.dismiss();
                getPartnerForAepsTxnApiCall(HomeScreenFragment.this.getAepsPartnerForTxnRequest());
            }
        });
        dialog.show();
    }

        private void showEkycConfirmationSuccessDialog() {


             final AlertDialog alertDialog;

        View view = getLayoutInflater().inflate(R.layout.verify_ekyc_confirmation_dialog,null);
        TextView alertTitle = (TextView) view.findViewById(R.id.title);
        Button alertPositiveBtn = (Button) view.findViewById(R.id.btn_negative);
        Button alertNegativeBtn = (Button) view.findViewById(R.id.btn_positive);
        ImageView alertIcon = (ImageView) view.findViewById(R.id.icon);


            alertTitle.setText(getString(R.string.Verification_done_successfully));
            alertNegativeBtn.setText(getString(R.string.done));
            alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_green));

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        alertDialog = dialogBuilder.create();

        alertDialog.setView(view);
        // Back and outside taps are ignored, so the click handler below is the only way to close
        // this dialog.
        alertDialog.setCancelable(false);

        // Only the view with id btn_positive stays visible. It carries the Done text and the click
        // handler, while the view with id btn_negative is hidden.
        alertPositiveBtn.setVisibility(View.GONE);

        alertNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither branch matches when both isAeps and isCashdeposit are false. Done then
                // does nothing, and because the dialog is not cancelable it stays on screen.
                if(HomeScreenFragment.this.aeps) {

                    alertDialog.dismiss();
                    HomeScreenFragment.this.textViewBanking.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));
                    List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("BANKING");
                    List txnItems = HomeScreenFragment.this.getTxnListItem(list);
                    // The child item must be stored before the next lines, because the preference,
                    // the routing target, both extras, the usage count and the analytics all read
                    // it back through childItem.
                    HomeScreenFragment.this.childItem = HomeScreenFragment.this.getTxnCode(txnItems, HomeScreenFragment.this.mType);
                    AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), HomeScreenFragment.this.childItem);
                    Intent intent = new Intent(getActivity(), TxnRouter.getActivity(HomeScreenFragment.this.childItem));
                    intent.putExtra("TXN", HomeScreenFragment.this.childItem);
                    intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", HomeScreenFragment.this.clickedChildITemCode);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    // The usage count goes up as soon as startActivity returns, whether or not the
                    // transaction is later finished.
                    TransactionUsageEntityDao.increaseCountForTxn(HomeScreenFragment.this.childItem);
                    // Two events are logged with the arguments swapped. One is named "Started
                    // Transaction" with the code as its value, and one is named after the code
                    // with "Started Transaction" as its value. Reports may depend on both.
                    AnalyticsUtils.logEventWithOneValue(getActivity(),"Started Transaction", HomeScreenFragment.this.childItem);
                    AnalyticsUtils.logEventWithOneValue(getActivity(), HomeScreenFragment.this.childItem, "Started Transaction");
                }else if(HomeScreenFragment.this.cashdeposit)
                {

                    alertDialog.dismiss();
                    List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT");
                    // Cash deposit falls back to the BANKING groups when no CASH_DEPOSIT group
                    // exists. The AEPS branch above has no such fallback.
                    if (list == null) {
                        list = TransactionGroupEntityDao.getTXNByCode("BANKING");
                    }
                    List txnItems = HomeScreenFragment.this.getTxnListItem(list);
                    HomeScreenFragment.this.childItem = HomeScreenFragment.this.getTxnCode(txnItems, HomeScreenFragment.this.mType);
                    AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), HomeScreenFragment.this.childItem);
                    Intent intent = new Intent(getActivity(), TxnRouter.getActivity(HomeScreenFragment.this.childItem));
                    intent.putExtra("TXN", HomeScreenFragment.this.childItem);
                    intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", HomeScreenFragment.this.clickedChildITemCode);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    TransactionUsageEntityDao.increaseCountForTxn(HomeScreenFragment.this.childItem);
                    AnalyticsUtils.logEventWithOneValue(getActivity(),"Started Transaction", HomeScreenFragment.this.childItem);
                    AnalyticsUtils.logEventWithOneValue(getActivity(), HomeScreenFragment.this.childItem, "Started Transaction");
                }


            }
        });


             alertDialog.show();

        }

        private void showEkycNotVerifiedPopup() {
            UXUtils.showDialog(getActivity(), "Alert!", "Your EKYC is completed, and the AEPS services will be enabled soon. For more info, contact customer care.", true, android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }, -1, null);
        }

        private void showGoldSilverScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("GOLD_SILVER");
            if (list != null) {
                // On the real path the banking label's colour is reset before the list opens. The
                // demo path leaves it unchanged.
                textViewBanking.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));

                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "GOLD_SILVER");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BIllPaymentDemoScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "GOLD_SILVER");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        private void showHealthcareScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("HEALTHCARE");
            if (list != null) {
                // The event is sent on both paths, so the count includes users who only see the
                // demo screen.
                sendDataToCleverTap("HealthCare");
                textViewInsurance.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "HEALTHCARE");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                sendDataToCleverTap("HealthCare");
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "HEALTHCARE");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        private void showInstallHdfcApp() {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            View alertView = View.inflate(getActivity(), R.layout.show_hdfc_app_install, null);
            // The custom view is attached only on API 21 and above. On older devices the dialog
            // shows without it, and the buttons wired below are never displayed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialog.setView(alertView);
            }
            TextView alertPositiveBtn = alertView.findViewById(R.id.dialog_cancel);
            Button alertNegativeBtn = alertView.findViewById(R.id.go_to_login);

            alertPositiveBtn.setOnClickListener(v -> closeInstallHdfcDialog(alertDialog, v));
            alertNegativeBtn.setOnClickListener(v -> dismissAndOpenHdfcDownload(alertDialog, v));
            alertDialog.show();
        }

        private void showInsuranceScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("INSURANCE");
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "INSURANCE");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "INSURANCE");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        private void showLoanConcentPopup() {
            View view = getLayoutInflater().inflate(R.layout.loan_concent_alert_dialog, null, false);

            Button alertPositiveBtn = view.findViewById(R.id.positive_button);
            Button alertNegativeBtn = view.findViewById(R.id.negative_button);
            TextView alertTitle = view.findViewById(R.id.tv_alert_message);

            alertPositiveBtn.setText("I ACCEPT");
            alertNegativeBtn.setText("CANCEL");
            String alertTextReplaceableMessage = getString(R.string.loan_concent_alert_message);
            SpannableString loanConcentSpannableString = new SpannableString(alertTextReplaceableMessage);
            alertTitle.setMovementMethod(LinkMovementMethod.getInstance());
            // Without a context no dialog is built, and the tap on the loan tile then has no
            // visible effect.
            if(getContext()!=null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(false);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                alertPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The progress indicator is shown before the dialog is dismissed and
                        // before the consent request is sent.
                        showProgress();
                        if(alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();

                        LoanConsentRequest consentRequest = new LoanConsentRequest();
                        LoanConsentRequest.Request request = new LoanConsentRequest.Request();
                        request.setActorType("AGENT");
                        request.setHandleType("MSISDN");
                        // The handle value is the stored mobile number, and the API manager is
                        // created for the same number.
                        request.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getContext()));
                        consentRequest.setRequest(request);
                        try {
                            APIManager.getInstance(getContext(), AppPreferences.getInstance(getContext()).getMobile(getContext())).captureLoanConsent2(consentRequest);
                        } catch (IOException e) {
                            hideProgress();
                            UXUtils.showMessage(getActivity(), e.getMessage());
                        }
                    }
                });

                alertNegativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("URL", getString(R.string.loan_consent_url));
                        intent.putExtra("TITLE", getString(R.string.consent_tab));
                        intent.putExtra("REQUIRES_COOKIE", true);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the default link styling is applied here. The blue
                        // ForegroundColorSpan over the same range sets the colour.
                        super.updateDrawState(ds);
                    }
                };

                // Characters 15..28 of the message are shown as a blue link to the consent page
                loanConcentSpannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 15, 28, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // setSpan throws IndexOutOfBoundsException if loan_concent_alert_message is
                // shorter than 28 characters, so any translation of that string must keep the link
                // text at the same offsets. The end offset is exclusive, so characters 15 to 27
                // are covered. On a SpannableString the inclusive or exclusive flags make no
                // difference, because the text is never edited.
                loanConcentSpannableString.setSpan(clickableSpan, 15, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                alertTitle.setText(loanConcentSpannableString);
            }
        }

        private void showLoanScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("LOAN");
            // Consent is checked before the loan group. Until IS_LOAN_CONCENT_ACCEPTED is true,
            // which it is by default only if set, every tap shows the consent popup, even when a
            // LOAN group exists.
            boolean isConcentAccepted = AppPreferences.getInstance(getContext()).getBoolean("IS_LOAN_CONCENT_ACCEPTED", Boolean.FALSE);
            if (!isConcentAccepted) {
                showLoanConcentPopup();
            } else if (list != null) {
                sendDataToCleverTap("Loan");
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "LOAN");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                sendDataToCleverTap("Loan");
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle bundle = new Bundle();
                // The demo screen receives a different code from the LOAN code used for the real
                // list.
                bundle.putString("TXN_CODE", "HAPPY_LOANS_LOCKDOWN_LOAN");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }

        private void showMSTxnScreen() {
            // The field is refreshed on every call, so checkMSVisibility always sees the partner
            // currently stored in preferences.
            aepsPartner = Preferences.getInstance(getContext()).getPartnerName(getContext());

            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("BANKING");

            // All four feature flags are read even when the BANKING group is missing and only the
            // contract popup is shown.
            boolean isAepsMatmActive = checkEnableFeature("BANKING", "RBL_BANKING_MINISTATEMENT");
            boolean isAepsYblActive = checkEnableFeature("BANKING", "YBL_BANKING_MINISTATEMENT");
            boolean isAepsFingpayActive = checkEnableFeature("BANKING", "FINGPAY_BANKING_MINISTATEMENT");
            boolean isAepsNsdlActive = checkEnableFeature("BANKING", "NSDL_BANKING_MINISTATEMENT");

            if (list != null) {
                checkMSVisibility(aepsPartner, isAepsMatmActive, isAepsYblActive, isAepsFingpayActive, isAepsNsdlActive);
            } else {
                showAepsContractPopup();
            }
        }

        /**
         * When no MATM group exists, this variant shows the contract popup, whereas
         * showMictoAtmScreen opens the demo screen for the same case.
         */
        private void showMicroAtmScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("MATM");
            // The analytics event is sent before the group check, so it is recorded on both paths.
            sendDataToCleverTap("Micro ATM");
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "MATM");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showContractPopup();
            }
        }

        /**
         * Same as showMicroAtmScreen except for the fallback. A missing MATM group opens the demo
         * screen here instead of the contract popup.
         */
        private void showMictoAtmScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("MATM");
            sendDataToCleverTap("Micro ATM");
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "MATM");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "MATM");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }


        private void showMishtuScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("OTT");
            if (list != null) {
                textViewMishtu.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));

                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "OTT");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BIllPaymentDemoScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "OTT");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        private void showMoneyTransferScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("MONEY_TRANSFER");
            if (list != null) {
                // A non-null MONEY_TRANSFER group leads to a partner lookup call instead of
                // opening a screen directly.
                getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequestDMT());
            } else {
                showAepsContractPopup();
            }
        }

        private void showOndcMissOutPopup() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Inflate the custom layout
            View dialogView = getLayoutInflater().inflate(R.layout.custom_ondc_missout_popup, null);

            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            // The dialog is shown before its views are filled in. That works because the view was
            // already inflated and set on the builder, and the texts apply before the next frame
            // is drawn.
            alertDialog.show();

            // Find views in the dialog layout
            TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
            TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
            Button btn_miss = dialogView.findViewById(R.id.btn_miss);
            Button btn_buy = dialogView.findViewById(R.id.btn_buy);

            // Set initial content
            titleTextView.setText("You could get upto 40% commissions on your purchases and 100% ROI ");
            messageTextView.setText("Buy Acme Classic plan for only 349 rupees");
            btn_miss.setText("Miss Out");
            btn_buy.setText("Buy Now");

            btn_miss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Declining still goes on to generateOndcUrl after the dialog closes.
                    generateOndcUrl();
                }
            });

            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    String DOMAIN_URL = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        // The choice is made by prefix only: a domain starting with either live or
                        // pilot-live host opens ondc_url, and any other domain opens the QA
                        // services URL.
                        if(DOMAIN_URL.startsWith("https://live.acme.example") || DOMAIN_URL.startsWith("https://pilot-live.acme.example") ) {
                            intent.putExtra("URL", getString(R.string.ondc_url));
                        }else{
                            intent.putExtra("URL", getString(R.string.other_services_url_qa));
                        }
                    intent.putExtra("TITLE", "Acme E-commerce");
                    intent.putExtra("REQUIRES_COOKIE", true);
                    startActivity(intent);
                }
            });
        }

        private void showOndcPopup() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Inflate the custom layout
            View dialogView = getLayoutInflater().inflate(R.layout.custom_ondc_popup, null);

            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // Find views in the dialog layout
            TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
            TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);

            // Set initial content
            titleTextView.setText("Do you want to earn extra commissions on your purchases?");
            messageTextView.setText("Buy Acme Classic plan for only 349 rupees");
            btn_no.setText("No");
            btn_yes.setText("Yes");

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Answering No does not end the flow. It leads into the miss-out popup, which
                    // offers the purchase again.
                    HomeScreenFragment.this.showOndcMissOutPopup();
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    String DOMAIN_URL = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    // The URL selection is the same as in the miss-out popup's Buy button. Keep
                    // the two in step.
                    if(DOMAIN_URL.startsWith("https://live.acme.example") || DOMAIN_URL.startsWith("https://pilot-live.acme.example") ) {
                        intent.putExtra("URL", getString(R.string.ondc_url));
                    }else{
                        intent.putExtra("URL", getString(R.string.other_services_url_qa));
                    }
                    intent.putExtra("TITLE", "Acme E-commerce");
                    intent.putExtra("REQUIRES_COOKIE", true);
                    startActivity(intent);
                }
            });
        }

        private void showPromosAndOffersScreen() {
            Intent intent = new Intent(getContext(), NotificationsActivity.class);
            Bundle bundle = new Bundle();
            // NotificationsActivity reads this flag to open on promos and offers instead of its
            // default view.
            bundle.putBoolean("show_promos_offers_screen", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        private void showRechargesScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("RECHARGES");
            // There is no else branch, so when the RECHARGES group is missing the tap has no
            // effect.
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TXN_CODE", "RECHARGES");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        private void showServiceUnavailablePopUp(String billerName) {
            View serviceDeniedDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.cms_service_unavailable_popup, null, false);
            // Because the dialog is not cancelable, the Cancel button is the only way to close it.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setCancelable(false).setView(serviceDeniedDialogView);
            TextView serviceTitleTextView = serviceDeniedDialogView.findViewById(R.id.tv_header);
            TextView serviceMsgTextView = serviceDeniedDialogView.findViewById(R.id.tv_msg_body);
            // The header resource is parsed as HTML, so markup in service_unavailable_header is
            // rendered, not shown as text.
            serviceTitleTextView.setText(Html.fromHtml(getString(R.string.service_unavailable_header)));
            // billerName is passed as a format argument to service_unavailable_biller, so that
            // string needs a matching placeholder.
            serviceMsgTextView.setText(getString(R.string.service_unavailable_biller, billerName));
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.create().show();
        }

    private void showSettlementPopup(List<GetSettlementInfoResponse.SettlementInfoDetail> list) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.settlemet_account_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setCancelable(false).setView(dialogView);
        final TextView addBankAccountText = (TextView) dialogView.findViewById(R.id.add_bank_ac);
        final TextView noSelfAccountText = (TextView) dialogView.findViewById(R.id.no_self);
        final LinearLayout spinnerLayout = (LinearLayout) dialogView.findViewById(R.id.spinner_layoutt);
        final MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) dialogView.findViewById(R.id.spinner);
        // selfAccounts holds the accounts and accountLabels their display text at the same
        // indices. A dropdown position therefore picks the matching account in
        // selectSettlementAccount.
        final List selfAccounts = new ArrayList();
        List accountLabels = new ArrayList();
        // A null list is treated like a list with no self accounts.
        if (list != null) {
            // Only the merchant's own accounts can be chosen for settlement
            for (GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail : list) {
                if (settlementInfoDetail.getSelfAccount()) {
                    selfAccounts.add(settlementInfoDetail);
                    accountLabels.add(settlementInfoDetail.getAccountHolderName() + " - " + settlementInfoDetail.getAccountNumber());
                }
            }
        }
        // With no self account the dropdown is hidden and the no_self text is shown.
        if (selfAccounts.isEmpty()) {
            spinnerLayout.setVisibility(View.GONE);
            noSelfAccountText.setVisibility(View.VISIBLE);
        } else {
            spinnerLayout.setVisibility(View.VISIBLE);
            noSelfAccountText.setVisibility(View.GONE);
        }
        builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> dismissSettlementDialog(dialogInterface, which));
        builder.setPositiveButton(getString(R.string.proceed), null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the positive button only after show(), which is why show() comes
        // first. The button was built with a null listener so this one can be set here. A listener
        // set on the button replaces the dialog's own handling, so tapping Proceed does not close
        // the dialog. confirmSettlement gets the dialog so it can close it.
        final Button proceedButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Proceed is disabled when there is no self account, while the add-bank-account link stays
        // active.
        proceedButton.setEnabled(!selfAccounts.isEmpty());
        if (!selfAccounts.isEmpty()) {
            materialAutoCompleteTextView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, accountLabels));
            materialAutoCompleteTextView.setOnItemClickListener((parent, clickedView, index, id) ->
                    selectSettlementAccount(selfAccounts, proceedButton, parent, clickedView, index, id));
        }
        addBankAccountText.setOnClickListener(v -> openAddBankAccount(dialog, v));
        proceedButton.setOnClickListener(v -> confirmSettlement(selfAccounts, dialog, v));
    }

    private void showSupportRequestScreen() {
        startActivity(new Intent(getContext(), SupportRequestActivity.class));
    }

    private void showVisibilityPopup() {
        UXUtils.showDialogWithoutNegativeButton(getActivity(), "Alert", "Features will be available soon", false, R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(getActivity()));
    }

    private long timeDiff(String timestamp) {
        try {
            // Only the hours below a full day are kept: 26 hours elapsed gives 26 % 24 = 2. If
            // timestamp is not a number, the field keeps its last value and that value is returned.
            this.hoursDifference = (System.currentTimeMillis() - Long.parseLong(timestamp)) / 3600000 % 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.hoursDifference;
    }

    @SuppressLint({"RestrictedApi"})
    private void toggleChatIconVisibility(boolean visible) {
        this.aiChatBotContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void RBLAadharCapturedDataSuccess() {
        // No status request is made until a reference number has been stored.
        if (this.dravivoRefNo != null) {
            getAepsKycDemoAuthStatus(getAepsKycDemoAuthRequest());
        }
    }

    public void addFingerPrintControl(@IdRes int viewId) {
        FingerPrintScannerControl fingerPrintScannerControl = (FingerPrintScannerControl) this.fingerPrintView.findViewById(viewId);
        // Every scanner control in fingerPrintView needs a control id other than -1, because that
        // id is the key it is stored under in the activity's map.
        if (fingerPrintScannerControl == null || fingerPrintScannerControl.getControlId() == -1) {
            throw new UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"");
        }
        this.fragmentToActivity.fingerPrintControlHashMap.put(fingerPrintScannerControl.getControlId(), fingerPrintScannerControl);
    }

    public void callConfirmShopAddressActivity() {
        startActivity(new Intent(getContext(), ConfirmShopAddressActivity.class));
    }

    public void callGetPlanDetailsAPI() {
        // The sub-code is stored on the fragment and stays PREMIUM_SERVICES after the call;
        // functionCode is passed as it stands.
        this.functionSubCode = "PREMIUM_SERVICES";
        if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getMobile(SyncObjectServerFacade.getApplicationContext())).getPlanDetails(this.functionCode, this.functionSubCode, getPlanDetailsApiRequest());
        } else {
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    public void callOnboardingApi() {
        if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getMobile(SyncObjectServerFacade.getApplicationContext())).fingpayOnboarding(fingpayOnboardingRequest());
        } else {
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    public void checkDeviceAndStartTxn(final Context context, final TransactionItemEntity transactionItemEntity) {
        int batteryLevel = NewTransactionListActivity.getBatteryLevel(getActivity());
        int titleRes = R.string.location_not_available;
        boolean startDirectly = false;
        DialogInterface.OnClickListener onClickListener;
        int messageRes;
        int positiveRes;
        int negativeRes;
        // The first matching check decides the dialog, so the order matters: battery, then
        // location, network, session, minimum app version, and UPI set-up.
        if (batteryLevel <= 5) {
            onClickListener = null;
            messageRes = R.string.very_low_battery_message;
            titleRes = R.string.low_batter_dialog_title;
            positiveRes = android.R.string.ok;
            // At 5 percent or below there is only an acknowledge button with no action, so no
            // transaction starts.
            negativeRes = 0;
        } else if (batteryLevel > 5 && batteryLevel <= 10) {
            // Low battery: the merchant may still go on with the transaction
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Yes on the low-battery dialog re-checks only the minimum app version before
                    // starting. The location, network and session checks of the other branch are
                    // not run on this path.
                    if (AppUtils.getAppVersionCode(HomeScreenFragment.this.getActivity()) < transactionItemEntity.getMinAPKVersionCode()) {
                        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface2, int which2) {
                                HomeScreenFragment.this.getActivity().startActivity(AppHelper.getAppStoreIntent(HomeScreenFragment.this.getActivity()));
                            }
                        };
                        String updateButtonText = context.getString(R.string.update);
                        UXUtils.showDialog(HomeScreenFragment.this.getActivity(), context.getString(R.string.app_update_title), context.getString(R.string.app_update_message), true, updateButtonText, updateListener, null, null, null, null);
                    } else {
                        HomeScreenFragment.this.startTransaction(HomeScreenFragment.this.getActivity(), transactionItemEntity);
                    }
                }
            };
            negativeRes = android.R.string.no;
            messageRes = R.string.low_battery_message;
            titleRes = R.string.low_batter_dialog_title;
            positiveRes = android.R.string.yes;
        } else {
            if (LocationHelper.getLastKnownLocation(getActivity()) == null) {
                // This dialog keeps the default title given to titleRes, and OK closes the
                // activity.
                onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        HomeScreenFragment.this.getActivity().finish();
                    }
                };
                messageRes = R.string.location_not_available;
                positiveRes = android.R.string.ok;
            } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                titleRes = R.string.no_internet_connectivity_title;
                messageRes = R.string.no_internet_connectivity_message;
                onClickListener = null;
                positiveRes = android.R.string.ok;
            } else {
                AppPreferences.getInstance(getActivity());
                // A null transactionItemEntity is handled as an expired session. This keeps the
                // getMinAPKVersionCode and getCode calls below from running on null.
                if (TextUtils.isEmpty(AppPreferences.getSessionToken()) || transactionItemEntity == null) {
                    titleRes = R.string.session_expired_title;
                    messageRes = R.string.session_expired_message;
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            HomeScreenFragment.this.getActivity().finish();
                        }
                    };
                    positiveRes = android.R.string.ok;
                } else if (AppUtils.getAppVersionCode(getActivity()) < transactionItemEntity.getMinAPKVersionCode()) {
                    titleRes = R.string.app_update_title;
                    messageRes = R.string.app_update_message;
                    positiveRes = R.string.update;
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            HomeScreenFragment.this.getActivity().startActivity(AppHelper.getAppStoreIntent(HomeScreenFragment.this.getActivity()));
                        }
                    };
                } else if (!"".equals(AppPreferences.getInstance(getActivity()).getMerchantPrimaryVpa(getActivity())) || (!transactionItemEntity.getCode().equals("COLLECT_VIA_UPI") && !transactionItemEntity.getCode().equals("VIEW_QR_CODE") && !transactionItemEntity.getCode().equals("VERIFY_QR_CODE"))) {
                    onClickListener = null;
                    messageRes = 0;
                    titleRes = R.string.low_batter_dialog_title;
                    positiveRes = 0;
                    startDirectly = true;
                } else {
                    titleRes = R.string.functionality_not_available;
                    messageRes = R.string.functionality_not_available_message;
                    onClickListener = null;
                    positiveRes = android.R.string.ok;
                }
            }
            // No dialog from this branch offers a second button.
            negativeRes = 0;
        }
        // A resource id of 0 means no button, so its text is passed as null. messageRes is 0 only
        // on the direct-start path, so getString never receives it.
        if (!startDirectly) {
            String negativeText = negativeRes > 0 ? context.getString(negativeRes) : null;
            String positiveText = positiveRes > 0 ? context.getString(positiveRes) : null;
            UXUtils.showDialog(getActivity(), context.getString(titleRes), context.getString(messageRes), true, positiveText, onClickListener, negativeText, null, null, null);
        } else {
            startTransaction(getActivity(), transactionItemEntity);
        }
    }

    public void checkKYCFlow() {
        Boolean isKyCRequired = this.isKyCRequired;
        // The flag is compared through toString, so only a true value enters this block and a null
        // flag skips it.
        if (isKyCRequired != null && isKyCRequired.toString().equalsIgnoreCase("true")) {
            String onboardingStatus = this.onboardingStatus;
            // PENDING_KYC_VERIFICATION must match case exactly, while SENT_BACK matches in any
            // case.
            if (onboardingStatus != null && (onboardingStatus.equals("PENDING_KYC_VERIFICATION") || this.onboardingStatus.equalsIgnoreCase("SENT_BACK"))) {
                this.kycUploadDialogSuccessFull.setVisibility(View.GONE);
                this.kycUploadDialog.setVisibility(View.GONE);
                return;
            }
        }
        // Past the first block both onboardingStatus and isKyCRequired are dereferenced, so both
        // must be set before this runs. A status not matched below leaves both cards as they are.
        if (this.onboardingStatus.equals("KYC_VERIFIED")) {
            this.kycUploadDialog.setVisibility(View.GONE);
            this.kycUploadDialogSuccessFull.setVisibility(View.GONE);
        } else if (this.isKyCRequired.toString().equalsIgnoreCase("false") && (this.onboardingStatus.equals("PENDING_KYC_VERIFICATION") || this.onboardingStatus.equalsIgnoreCase("SENT_BACK"))) {
            this.kycUploadDialogSuccessFull.setVisibility(View.GONE);
            this.kycUploadDialog.setVisibility(View.GONE);
        }
    }

    public void checkRetailerDemographicDetails() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).getRetailerDemographicDetails(getDemographicdetailsRequest());
        } else {
            UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
        }
    }

    public void generateOndcUrl() {
        if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getMobile(SyncObjectServerFacade.getApplicationContext())).generateOndcUrl(generateOndcUrlRequest());
        } else {
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    public void getMappingforMoneyTransferRemittance(Context context) {
        sendToTransactionHelpper(context, "RBL_REMITTANCE_C2A");
    }

    public void getMappingforMoneyTransferStatusEnquiry(Context context) {
        sendToTransactionHelpper(context, "RBL_REMITTANCE_STATUS_INQUIRY");
    }

    public void getPartnerForAepsTxnApiCall(GetPartnerForTxnRequest getPartnerForTxnRequest) {
        try {
            showProgress();
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchRblPartnerForTxn(getPartnerForTxnRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(getActivity(), e.getMessage());
        }
    }

    public void getProfileAgentApiCall() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).getAgentProfile(getAgentProfileRequest());
        } else {
            UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
        }
    }

    public DialogInterface.OnClickListener goConfirmAddressScreenListner() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HomeScreenFragment.this.callConfirmShopAddressActivity();
            }
        };
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result with code 1111 sets the activity result to RESULT_OK and bumps count. The
        // KYC dialog reopens and the Aadhaar data is cleared only for the first two such results.
        // Later ones change nothing else.
        if (resultCode == 1111) {
            this.fragmentToActivity.setResult(Activity.RESULT_OK);
            this.count++;
            if (this.count <= 2) {
                openKycVerificationDialog();
                this.customerAadhaarControl.clearData();
                return;
            }
            return;
        }
        // A cancelled result for request 1010 wipes the captured Aadhaar data.
        if (requestCode == 1010 && resultCode == Activity.RESULT_CANCELED) {
            this.customerAadhaarControl.clearData();
        }
    }

    public void homedesign(View view) {
        List<JsonObject> bannerDetails = AppPreferences.getInstance(getActivity()).getBannerDetails();
        ArrayList arrayList = new ArrayList();
        initRechargeAdapter(view);
        for (JsonObject jsonObject : bannerDetails) {
            BannerItem bannerItem = new BannerItem();
            // Each stored banner must have an image_url member; its string value becomes the
            // banner's image URL.
            bannerItem.setImageUrl(jsonObject.get("image_url").getAsString());
            arrayList.add(bannerItem);
        }
        Integer[] defaultBanners = {Integer.valueOf(R.drawable.ic_banner_default), Integer.valueOf(R.drawable.ic_banner_deafult_), Integer.valueOf(R.drawable.ic_banner_default)};
        // Fall back to the bundled banners when none are configured
        if (arrayList.size() == 0) {
            for (int i = 0; i < 3; i++) {
                BannerItem defaultBannerItem = new BannerItem();
                // Fallback banners carry drawable resource ids written as text in the image URL
                // field.
                defaultBannerItem.setImageUrl(String.valueOf(defaultBanners[i]));
                arrayList.add(defaultBannerItem);
            }
        }
        // Both flags are cleared each time the screen is built.
        this.aeps = false;
        this.cashdeposit = false;
        final RecyclerView aepsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewAeps);
        // Four columns per row, so the full list of twelve AEPS items fills three rows.
        aepsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Cash Deposit counts as enabled if the BANKING feature list names it or the CASH_DEPOSIT
        // group is enabled. The group is checked only when the first check fails.
        this.isEnableCD = checkEnableFeature("BANKING", "Cash Deposit");
        if (!this.isEnableCD) {
            this.isEnableCD = checkEnableFeatureByGroup("CASH_DEPOSIT");
        }
        String[] aepsLabels = {"Cash\nWithdrawal", "Cash\nDeposit", "Mini\nStatement", "Balance\nEnquiry", "Transaction\nHistory", "Money\nTransfer", "Aadhaar\nPay", "Micro\nATM", "Savings\nAccount", "Current\nAccount", "Fixed\nDeposit", "Recurring\nDeposit"};
        Integer[] aepsIcons = {Integer.valueOf(R.drawable.ic_cash_withdraw), Integer.valueOf(R.drawable.ic_cash_deposit), Integer.valueOf(R.drawable.ic_ministatement), Integer.valueOf(R.drawable.ic_balance_enquiry), Integer.valueOf(R.drawable.ic_transection_history), Integer.valueOf(R.drawable.ic_money_transfer), Integer.valueOf(R.drawable.ic_adhar_pay), Integer.valueOf(R.drawable.ic_micro_atm), Integer.valueOf(R.drawable.ic_saving_account), Integer.valueOf(R.drawable.ic_current_account), Integer.valueOf(R.drawable.ic_fix_deposit), Integer.valueOf(R.drawable.ic_recurring_deposit)};
        String[] excludedLabels = {" "};
        String[] aepsLabelOrder = {"Cash\nWithdrawal", "Cash\nDeposit", "Mini\nStatement", "Balance\nEnquiry", "Transaction\nHistory", "Money\nTransfer", "Aadhaar\nPay", "Micro\nATM", "Savings\nAccount", "Current\nAccount", "Fixed\nDeposit", "Recurring\nDeposit"};
        Map aepsMenu = Utils.convertTwoArrayTohaspmap(aepsIcons, aepsLabels, excludedLabels);
        Map sortedAepsMenu = Utils.sortByKeyOrder(aepsMenu, aepsLabelOrder);
        // The sorted map's keys become the labels and its values the icons. Because both arrays
        // come from the same map, they stay index-aligned for MenuAdapter.
        final String[] sortedAepsLabels = (String[]) sortedAepsMenu.keySet().toArray(new String[aepsMenu.size()]);
        final Integer[] sortedAepsIcons = (Integer[]) sortedAepsMenu.values().toArray(new Integer[aepsMenu.size()]);
        this.gridAdapter = new MenuAdapter(sortedAepsLabels, sortedAepsIcons, (v, position, label) -> handleHomeItemClick(v, position, label));
        aepsRecyclerView.setAdapter(this.gridAdapter);
        final TextView textView = (TextView) view.findViewById(R.id.btn_view_all);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Drawable drawable;
                // Each tap flips between the short and the full AEPS list. The adapter is set
                // again so the grid redraws with the new item count.
                if (HomeScreenFragment.this.isViewallAeps) {
                    HomeScreenFragment.this.isViewallAeps = false;
                    textView.setText("View More");
                    drawable = ContextCompat.getDrawable(HomeScreenFragment.this.getContext(), R.drawable.ic_viewall);
                } else {
                    HomeScreenFragment.this.isViewallAeps = true;
                    textView.setText("View Less");
                    drawable = ContextCompat.getDrawable(HomeScreenFragment.this.getContext(), R.drawable.ic_view_less);
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                HomeScreenFragment.this.gridAdapter.updateItems(sortedAepsLabels, sortedAepsIcons, HomeScreenFragment.this.isViewallAeps);
                aepsRecyclerView.setAdapter(HomeScreenFragment.this.gridAdapter);
            }
        });
        RecyclerView earnMoreRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewEarnMore);
        String[] earnMoreLabels = {"Premium\nServices", "Income\nBooster", "Online\nStore", "Rupicard\n  ", "Banking"};
        Integer[] earnMoreIcons = {Integer.valueOf(R.drawable.ic_premium_service), Integer.valueOf(R.drawable.ic_income_booster), Integer.valueOf(R.drawable.ic_online_store), Integer.valueOf(R.drawable.ic_rupi_card), Integer.valueOf(R.drawable.ic_hdfc)};
        earnMoreRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        earnMoreRecyclerView.setAdapter(new MenuAdapter(earnMoreLabels, earnMoreIcons, new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String labelName) {
                String label = labelName.replace("\n", " ");
                if (TextUtils.equals(label, "Premium Services")) {
                    // This passes the singular "Premium Service", while Income Booster passes its
                    // label unchanged.
                    HomeScreenFragment.this.goToMoreSectionPermiumServices("Premium Service");
                    return;
                }
                if (TextUtils.equals(label, "Income Booster")) {
                    HomeScreenFragment.this.goToMoreSectionPermiumServices(label);
                    return;
                }
                if (TextUtils.equals(label, "Online Store")) {
                    HomeScreenFragment.this.callGetPlanDetailsAPI();
                    return;
                }
                // After the newline is replaced, the label "Rupicard\n  " becomes "Rupicard"
                // followed by three spaces. This literal must keep all three spaces to match the
                // label in earnMoreLabels.
                if (TextUtils.equals(label, "Rupicard   ")) {
                    Intent intent = new Intent(HomeScreenFragment.this.getContext(), MyQrCodeActivity.class);
                    HomeScreenFragment.this.startActivity(intent);
                } else {
                    if (!TextUtils.equals(label, "Banking")) {
                        // A label not matched above only shows its position in a toast.
                        Toast.makeText(HomeScreenFragment.this.getActivity(), "Item clicked at position " + position, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With a non-empty HDFC-qualified value the token flow runs; without one the HDFC
                    // support sub-category screen opens.
                    if (!TextUtils.isEmpty(AppPreferences.getInstance(HomeScreenFragment.this.getContext()).getAgentHdfcQualified())) {
                        HomeScreenFragment.this.getAccessTokenFromHdfc();
                        return;
                    }
                    Intent intent = new Intent(HomeScreenFragment.this.getContext(), SupportRequestSubCategoryHdfcActivity.class);
                    HomeScreenFragment.this.startActivity(intent);
                }
            }
        }));
        RecyclerView loansRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewLoans);
        String[] loanLabels = {"Home\nLoan", "Gold\nLoan", "Small\nAgri Loan", "Tractor\nLoan", "Business\nLoan", "Property\nLoan", "2 Wheeler\nLoan"};
        Integer[] loanIcons = {Integer.valueOf(R.drawable.ic_homelone), Integer.valueOf(R.drawable.ic_gold_lone), Integer.valueOf(R.drawable.ic_agriculture_lone), Integer.valueOf(R.drawable.ic_tractor_lone), Integer.valueOf(R.drawable.ic_bussiness_loan), Integer.valueOf(R.drawable.ic_property_loan), Integer.valueOf(R.drawable.ic_two_wheeler_loan)};
        loansRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        loansRecyclerView.setAdapter(new MenuAdapter(loanLabels, loanIcons, new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String labelName) {
                String label = labelName.replace("\n", " ");
                // Any loan tile takes the token flow when the agent is HDFC-qualified.
                // Otherwise its label goes to the more section with "14".
                if (!TextUtils.isEmpty(AppPreferences.getInstance(HomeScreenFragment.this.getContext()).getAgentHdfcQualified())) {
                    HomeScreenFragment.this.getAccessTokenFromHdfc();
                } else {
                    HomeScreenFragment.this.goToMoreSection("14", label);
                }
            }
        }));
        // An exception from either adapter is swallowed and the method returns normally. A failure
        // in initUtiltiyAdapter also skips initCMSAdapter.
        try {
            initUtiltiyAdapter(view);
            initCMSAdapter(view);
        } catch (Exception unused) {
        }
    }

    // -- Initialise

    public void initView(View mContentView) {
        viewPager = mContentView.findViewById(R.id.viewpager);
        sliderbarLayout = mContentView.findViewById(R.id.sliderbar_layout);
        mNativeAdsFrameLayout = mContentView.findViewById(R.id.native_ad_frame);
        indicator = mContentView.findViewById(R.id.indicator_circle_anim);
        kycUploadDialog = mContentView.findViewById(R.id.kyc_upload_dialog);
        textViewBanking = mContentView.findViewById(R.id.text_view_banking);
        textViewCashDeposit = mContentView.findViewById(R.id.text_view_cash_deposit);
        textViewMishtu = mContentView.findViewById(R.id.tv_misthu);
        TextView textViewGoldAndSilver = mContentView.findViewById(R.id.text_view_gold_and_silver);
        textViewCashService = mContentView.findViewById(R.id.text_view_cash_service);
        textViewInsurance = mContentView.findViewById(R.id.text_view_insurance);
        textViewRaiseRequest = mContentView.findViewById(R.id.text_view_raise_request);
        balanceTextView = mContentView.findViewById(R.id.textViewBalances);
        withdrawableAmountTextView = mContentView.findViewById(R.id.tv_cashout_balance);
        tvmangewallet = mContentView.findViewById(R.id.tvmangewallet);
        // OR keeps the existing paint flags and only adds underlining.
        tvmangewallet.setPaintFlags(tvmangewallet.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        ivShowBalance = mContentView.findViewById(R.id.iv_show_balance);
        ivHideBalance = mContentView.findViewById(R.id.iv_hide_balance);

        linearCashout = mContentView.findViewById(R.id.linear_cashout);
        linearManagewallet = mContentView.findViewById(R.id.linear_manage_wallet);
        kycUploadDialogSuccessFull = mContentView.findViewById(R.id.kyc_upload_dialog_successfully);
        LinearLayout rechargesLinearLayout = mContentView.findViewById(R.id.recharges_linera_layout);
        LinearLayout billPayLinearLayout = mContentView.findViewById(R.id.bill_pay_linear_layout);
        LinearLayout bankingLinearLayout = mContentView.findViewById(R.id.banking_linear_layout);
        cashDepositLinearLayout = mContentView.findViewById(R.id.cash_deposit_layout);
        LinearLayout moneyTransferLinearLayout = mContentView.findViewById(R.id.money_transfer_linear_layout);
        LinearLayout goldAndSilverLinearLayout = mContentView.findViewById(R.id.gold_silver_linear_layout);
        LinearLayout cashServiceLinearLayout = mContentView.findViewById(R.id.cash_service_linear_layout);
        LinearLayout healthCareLinearLayout = mContentView.findViewById(R.id.health_care_linear_layout);
        LinearLayout mMoreTxnLayout = mContentView.findViewById(R.id.more_txn_liner_layout);
        LinearLayout mloans = mContentView.findViewById(R.id.linear_layout_loans);
        LinearLayout mMicroAtm = mContentView.findViewById(R.id.linear_layout_micro_atm);
        LinearLayout insuranceLinearLayout = mContentView.findViewById(R.id.insurance_linear_layout);
        LinearLayout raiseRequestLinearLayout = mContentView.findViewById(R.id.raise_request_liner_layout);
        LinearLayout aadhaarPayLinearLayout = mContentView.findViewById(R.id.aadhaarPay_linear_layout);
        LinearLayout misthuLinearLayout = mContentView.findViewById(R.id.linear_layout_mishtu);
        LinearLayout hdfcLinearLayout = mContentView.findViewById(R.id.hdfc_integration_liner_layout);
        ondcPartnerLayout = mContentView.findViewById(R.id.ondc_integration_liner_layout);


        hdfcLinearLayout.setOnClickListener(this);
        ondcPartnerLayout.setOnClickListener(this);

        rechargesLinearLayout.setOnClickListener(this);
        billPayLinearLayout.setOnClickListener(this);
        bankingLinearLayout.setOnClickListener(this);
        cashDepositLinearLayout.setOnClickListener(this);
        moneyTransferLinearLayout.setOnClickListener(this);
        goldAndSilverLinearLayout.setOnClickListener(this);
        cashServiceLinearLayout.setOnClickListener(this);
        healthCareLinearLayout.setOnClickListener(this);
        mMoreTxnLayout.setOnClickListener(this);
        mloans.setOnClickListener(this);
        mMicroAtm.setOnClickListener(this);
        insuranceLinearLayout.setOnClickListener(this);
        aadhaarPayLinearLayout.setOnClickListener(this);
        misthuLinearLayout.setOnClickListener(this);
        kycUploadDialog.setOnClickListener(this);
        kycUploadDialogSuccessFull.setOnClickListener(this);
        raiseRequestLinearLayout.setOnClickListener(this);
        // Each control shows in the state it names: iv_show_balance while the balance shows (a tap
        // hides it), iv_hide_balance while it is hidden (a tap fetches and shows it).
        ivShowBalance.setOnClickListener(v -> hideBalance(v));

        ivHideBalance.setOnClickListener(v -> fetchBalance(v));

        tvmangewallet.setOnClickListener(v -> openManageWallet(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);



        // The counter is a static field on AppHelper, so these startup calls run once and are
        // skipped for recreated fragments while it stays above zero.
        if (AppHelper.lastMockAppCount == 0) {
            getProfileAgentApiCall();
            nativeAdsView();
            TransactionListDownloadService.downloadTransactionList(getActivity());
            callDeviceBlockerApi();
            AppHelper.lastMockAppCount++;
        }

        // When no master data row exists, closeButtonEnable keeps its default "YES".
        MasterData masterData = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO", "CUSTOM_CONFIGURATIONS", "UPDATE_ADDRESS", "CLOSE_BUTTON_ENABLE");
        if (masterData != null) {
            closeButtonEnable = masterData.getValue();
        }

        if (getArguments() != null) {
            // Read here, before the view exists; it is acted on at the end of onViewCreated.
            deepLinkParams = getArguments().getParcelable("deep_link_params");

        }
        View view = inflater.inflate(R.layout.home_screen_fragment, container, false);

        return view;
    }

    public void isMasterDataCheck(final Context context) {
        // A one-element array, because the anonymous Runnable below can only capture effectively
        // final locals but must still write the result.
        boolean[] dataDownloadSuccess = {false};


        // Runs before the age check below, so a newer master data version clears the stored update
        // time and download flag before that check reads them.
        if (masterDataNewVersion > AppPreferences.getInstance(context).getMasterDataOldValue(context)) {
            AppPreferences.getInstance(context).clearMasterDataUpdateTime(context);
            AppPreferences.getInstance(context).setMasterDataOldValue(masterDataNewVersion);
            Preferences.getInstance(getActivity()).clearSharedPrefMasterDataDownloadData(getContext());
        }

        // Refresh master data at most once a day
        if ((System.currentTimeMillis() - AppPreferences.getInstance(context).getMasterDataUpdateTime(context)) > 86400000L || AppPreferences.getInstance(context).getMasterDataUpdateTime(context) == 0) {
            // The progress dialog is dismissed on a fixed 10000 ms timer, not when the two
            // downloads actually finish.
            showProgressWithOutSideTouch("refreshing the data");
            AppHelper.downloadYoutubeKeys(context, true);
            AppHelper.downloadFullMasterData(context, true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dataDownloadSuccess[0] = Preferences.getInstance(getActivity()).hasDownLoadLatestVersionOfMasterData(getActivity());
                    if (dataDownloadSuccess[0]) {
                        hideProgress();
                    } else {
                        hideProgress();
                    }
                }
            }, 10000);
        }
    }

    public void isEkycCompletedRequestAPI() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity()))
                    .isEkycCompleted(isEkycCompletedRequest());
        } else {
            UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
        }
    }

    public void launchCustomTabs(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // The flags are set before the tab opens so onResume sees them on return.
        mCustomTabsOpened = true;
        isWebViewCalled = false;
        ClickCallbackHolder.openCustomTab(getActivity(), customTabsIntent, Uri.parse(url), new CustomTabFallback());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fallback that hides any progress dialog 5000 ms after the view is created, even if no
        // response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        }, 5000L);
        Utils.checkUserAuthAccess(getActivity());
        Preferences.getInstance(getContext()).setShownAppLoginScreen(getActivity(), false);
        // 86400000 ms is 24 hours; a timestamp that was never saved passes this check and triggers
        // a download.
        if ((System.currentTimeMillis() - AppPreferences.getInstance(getContext()).getTimeStampSupportRequestMasterData()) > 86400000L) {
            SupportRequestDataDownloadService.downloadSupportRequestData(getActivity());
        }
        // Must run before this method uses kycUploadDialog and before the later view setup that
        // reads the fields it assigns.
        initView(view);

        // 3600000 ms is one hour. An older transaction menu fetches the onboarding profile from
        // the network; otherwise state is rebuilt from preferences.
        if ((System.currentTimeMillis() - AppPreferences.getInstance(getContext()).getTxnMenuTimestamp(getActivity())) > 3600000L) {
            getAgentOnBoardingProfileAPiCall(getAgentOnBoardingProfileRequest(AppPreferences.getInstance(getContext()).getMobile(getActivity())));
        } else {
            isKyCRequired = Preferences.getInstance(getContext()).getKYCRequiredStatus(getActivity());
            onboardingStatus = Preferences.getInstance(getContext()).getOnBoardingStatus(getActivity());
            // Gson returns null when no response string is cached, so this field may be null on
            // this path.
            getAgentOnBoardingProfileResponse = new Gson().fromJson(AppPreferences.getInstance(getContext()).getOnboardingProfileResponse(getActivity()), GetAgentOnBoardingProfileResponse.class);
            // checkKYCFlow needs both cached values; if either was never saved, the KYC card is
            // hidden.
            if (isKyCRequired != null && onboardingStatus != null) {
                checkKYCFlow();
            } else {
                kycUploadDialog.setVisibility(View.GONE);
            }
        }
        initNativeAdsView(view);
        // Kept so the transaction menu response in onEventMainThread can call homedesign again on
        // the same view.
        mView = view;

        homedesign(view);

        showProgress();
        setViewPager();

        // Runs last, after the views it may act on are set up; deepLinkParams was read from the
        // arguments in onCreateView.
        parseDeepLinkingContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the 2FA and Wadh flags so the next home screen instance starts with no flow
        // marked as active.
        AppPreferences.getInstance(getActivity()).setWadh(getActivity(), false);
        AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
        AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
        AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
        AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
    }


    public DialogInterface.OnClickListener negativeOnClickListenerCancel() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        };
    }


    @Override
    public void onClick(View view) {
        // Debounces every tile registered in initView: a click within 1000 ms of the last accepted
        // click is dropped. elapsedRealtime is monotonic, so changing the wall clock cannot block
        // or unblock clicks. Example: accepted at 5000 ms, next at 5600 ms is ignored, next at
        // 6100 ms runs.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Updated only for accepted clicks, so the window counts from the last click that ran, not
        // from the last tap.
        mLastClickTime = SystemClock.elapsedRealtime();
        callToMainActionButton(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results for fingerprint capture are forwarded to the control registered under
        // that request code once fragmentToActivity has been set.
        if (fragmentToActivity != null && fragmentToActivity.fingerPrintControlHashMap.containsKey(requestCode)) {
            fragmentToActivity.fingerPrintControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1010) {
            // RESULT_CANCELED or 1111 clears the captured Aadhaar data for request 1010.
            if (resultCode == Activity.RESULT_CANCELED || resultCode == 1111) {
                customerAadhaarControl.clearData();
            }
        }
    }

    @Override
    public void onBillerSelected(CMSBillerEntity biller) {
        if (biller != null) {
            // A "View All" entry opens the full CMS screen. getBillerName must be non-null here.
            if (biller.getBillerName().equalsIgnoreCase("View All")) {
                showCmsScreen();
            } else {
                // Biller navigation needs the CASH_SERVICES transaction group in the local
                // database; without it the contract popup is shown.
                if (TransactionGroupEntityDao.getTXNByCode("CASH_SERVICES") != null) {
                    navigateCmsBiller(biller);
                } else {
                    showContractPopup();
                }
            }
        }
    }

    /**
     * Called by EventBus on the main thread; responses are routed by the suffix of the operation
     * name. Only the first two checks guard against an empty name; later branches expect a
     * non-null operation name.
     */
    public void onEventMainThread(ApiResponseEvent event) {

        String eventName = event.getOperationName();
        if (!TextUtils.isEmpty(eventName) && eventName.endsWith("deviceBlockOrUnblock")) {
            try{
                handleDeviceBlockResponse(event);
            }catch (Exception e){
            }
        }
        else if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getTransactionMenuList")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            hideProgress();
            handleTxnListResponse(event);
            homedesign(mView);
        } else if (eventName.endsWith("getAgentOnboardingProfile")) {

            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseGetAgentProfileOnboardingResponse(event);
        } else if (eventName.endsWith("getAgentProfile")) {

            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseLocationResponse(event);
        } else if (eventName.endsWith("getSettlementInfo")) {
            parseSettlementResponse(event);

        } else if (eventName.endsWith("captureLoanConsent")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseLoanConsentResponse(event);
        } else if (eventName.endsWith("getPartnerForTxn")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parsePartnerResponse(event);
        } else if (eventName.endsWith("aepsInitiateEkyc")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseInitiateKyc(event);
        } else if (eventName.endsWith("aepsEkycDemoAuthStatus")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseApiDemoAuthRblStatus(event);
        } else if (eventName.endsWith("rblAeps2FaLogin")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseAepsLoginResponse(event);
        } else if (eventName.endsWith("aeps2FaLogin")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseAepsLoginResponse(event);
        } else if (eventName.endsWith("aepsMatchLoginDate")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            parseAepsMatchLoginDateResponse(event);

        } else if (eventName.endsWith("generateAuthToken")) {
            ((NewHomeScreenActivity) getActivity()).showProgress("");
            handlePartnerApp(event);
        } else if (eventName.endsWith("getCMSBillerList")) {
            showErrorMessage(getString(R.string.cms_biller_list_failure_msg));
        } else if (eventName.endsWith("getBillCategories")) {
            showErrorMessage(getString(R.string.fetch_category_failed));
        }
        // A second, separate chain: an event is tested here whether or not it matched a branch
        // above.
        if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getBillerInfo")) {
            parseGetBillerInfoResponse(event);
        } else if (eventName.endsWith("getEncryptedRequest")) {
            hideProgress();
            parseGetEncryptedResponse(event);
        } else if (eventName.endsWith("getAgentBalanceSummary")) {
            hideProgress();
            switch (event.getStatus()) {
                case 1:
                    // The transaction must be open before copyToRealm; the profile write is stored
                    // only when commitTransaction runs.
                    Realm realm = Realm.getDefaultInstance();
                    BalanceSummaryResponse response = new Gson().fromJson(event.getResponse(), BalanceSummaryResponse.class);
                    if (currentProfileData != null) {
                        try {
                            realm.beginTransaction();
                            currentProfileData.setAgentBalanceSummary(response.toString());
                            realm.copyToRealm(currentProfileData);
                            realm.commitTransaction();
                            setBalance();
                        } catch (Exception e) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                        }
                    }
                    realm.close();
                    break;
                // Status 2 carries a server ResponseStatus; a message equal to the session-expired
                // text, ignoring case, sends the user back to login.
                case 2:
                    BalanceSummaryResponse errorResponse = new Gson().fromJson(event.getResponse(), BalanceSummaryResponse.class);
                    ResponseStatus responseStatus = errorResponse.getResponseStatus();

                    UXUtils.showMessage(getActivity(), responseStatus.getMessage());

                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;
                // Status 3 has no parsed body, so the event's own error message is shown.
                case 3:
                    UXUtils.showMessage(getActivity(), event.getErrorMessage());
                    break;

            }
        }
        // Sticky events stay in EventBus after delivery; removing it stops the same response from
        // being handled again by a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sent once the fragment is registered for its answer (the agent's address, which the
        // gold screens read): the home made first is replaced before it resumes.
        getAllDetails();
        try {
            List<JsonObject> list = AppPreferences.getInstance(getContext()).getBannerDetails();
            if (list != null && !list.isEmpty()) {
                setNativeAds();
            }
        } catch (Exception e) {
        }
        // Starts true and is set true again by launchCustomTabs, so returning from a custom tab
        // runs the capture check.
        if (mCustomTabsOpened) {
            RBLAadharCapturedDataSuccess();
        }
        showProgress();
        fetchTransactionMenuItemsFromDB(true);
        hideProgress();
        setBalance();

        setBalanceWallet();
        hideBalance();
        Utils.checkUserAuthAccess(getActivity());
        // Cleared on return to home; sendToTransactionHelpper sets it again before a transaction
        // starts.
        AppPreferences.getInstance(getContext()).setCurrentTxn(getActivity(), null);
        checkCmsBillersData();
    }

    @Override
    public void onStop() {
        super.onStop();
        launchBanner = false;
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
    }

    /**
     * Dialog positive action that repeats the failed call. For both 2FA login operations the retry
     * restarts from the partner lookup. Any other operation name leaves the dialog open.
     */
    public DialogInterface.OnClickListener retryDialogWithAPICall(final ApiResponseEvent event) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Repeat the API call that failed
                if (event.getOperationName().endsWith("aepsInitiateEkyc")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getInitiateKycApiCall(fragment.getInitiateKYCRequest());
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("aepsEkycDemoAuthStatus")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getAepsKycDemoAuthStatus(fragment.getAepsKycDemoAuthRequest());
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("getPartnerForTxn")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getPartnerForAepsTxnApiCall(fragment.getAepsPartnerForTxnRequest());
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("rblAeps2FaLogin")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getPartnerForAepsTxnApiCall(fragment.getAepsPartnerForTxnRequest());
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("aeps2FaLogin")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getPartnerForAepsTxnApiCall(fragment.getAepsPartnerForTxnRequest());
                    dialog.dismiss();
                }
            }
        };
    }


    /**
     * Sets the current transaction before starting the routed activity, so that activity can read
     * it.
     */
    public void sendToTransactionHelpper(Context context, String transactionCode) {

        AppPreferences.getInstance(getActivity()).setCurrentTxn(context, transactionCode);
        Intent intent = new Intent(context, TxnRouter.getActivity(transactionCode));
        intent.putExtra("TXN", transactionCode);
        intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
        // Required when the context passed in is not an Activity; without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Usage counts and analytics run after startActivity returns; startActivity only queues
        // the launch.
        TransactionUsageEntityDao.increaseCountForTxn(transactionCode);
        AnalyticsUtils.logEventWithOneValue(context, "Started Transaction", transactionCode);
        // Logged a second time with event and value swapped, so the transaction code appears as
        // both event name and value.
        AnalyticsUtils.logEventWithOneValue(context, transactionCode, "Started Transaction");

    }

    public void setBalance() {
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        this.currentProfileData = profileInfoEntity;
        if (profileInfoEntity != null) {
            BalanceSummaryResponse balanceSummaryResponse = profileInfoEntity.getAgentBalanceSummary();
            if (balanceSummaryResponse == null) {
                balanceTextView.setText(R.string.not_availablee);
            } else if (ModelsUtils.isNotEmpty(balanceSummaryResponse.getBalanceSummary())) {
                hideProgress();
                balanceTextView.setVisibility(View.VISIBLE);
                // The first summary is the default. The loop below replaces it with the
                // AGENT_WALLET entry when there is one, so showBalance gets the agent wallet if it
                // exists and otherwise the first entry.
                BalanceSummaryResponse.BalanceSummary bs = balanceSummaryResponse.getBalanceSummary()[0];
                ivShowBalance.setVisibility(View.VISIBLE);
                ivHideBalance.setVisibility(View.GONE);
                // When the server's master data version matches the stored one and this hasn't been handled yet,
                // clear the stored value and mark the check as done.
                masterDataNewVersion = Integer.parseInt(balanceSummaryResponse.getMasterDataList().get(0).getValue());
                if (masterDataNewVersion == AppPreferences.getInstance(getContext()).getMasterDataOldValue(getContext()) &&
                        !Preferences.getInstance(getContext()).getCheckAppVersionOfMasterData(getContext())) {
                    AppPreferences.getInstance(getContext()).clearMasterDataOldValue(getContext());
                    Preferences.getInstance(getContext()).setCheckAppVersionOfMasterData(getContext(), true);
                }
                isMasterDataCheck(getActivity());
                for (BalanceSummaryResponse.BalanceSummary balanceSummary : balanceSummaryResponse.getBalanceSummary()) {
                    if (balanceSummary.getWalletIdentifier().equals("AGENT_WALLET")) {
                        agentWallet = balanceSummary.getWalletIdentifier();
                        bs = balanceSummary;
                    } else if (balanceSummary.getWalletIdentifier().equals("CASHOUT_WALLET")) {
                        cashOutWallet = balanceSummary.getWalletIdentifier();
                        cashWithoutAmount = balanceSummary.getBalance();
                    }
                }
                // cashOutWallet and cashWithoutAmount are never cleared in this method. Once a
                // CASHOUT_WALLET entry has been seen, a later summary without one still takes this
                // branch with the earlier amount.
                if (cashOutWallet != null) {
                    cashoutWithoutFormat = cashWithoutAmount;
                    cashoutBalance = Utils.parseAmount(cashoutWithoutFormat);
                    withdrawableAmountTextView.setText(getString(R.string.rupees, cashoutBalance));

                } else {
                    cashoutWithoutFormat = getString(R.string.cashout_default_value);
                    cashoutBalance = Utils.parseAmount(cashoutWithoutFormat);
                    withdrawableAmountTextView.setText(getString(R.string.rupees, cashoutBalance));
                }
                showBalance(bs);
            } else {
                balanceTextView.setText(R.string.not_availablee);
            }

        }
        // These copies run even when there is no profile, so NewWelcomeFragment always gets the
        // latest shared values. On a first run with no data they may be null.
        NewWelcomeFragment.cashoutBalance = cashoutBalance;
        NewWelcomeFragment.cashoutWithoutFormat = cashoutWithoutFormat;
        NewWelcomeFragment.balance = balance;
        NewWelcomeFragment.balanceWithoutFormat = balanceWithoutFormat;
    }

    public void setBalanceWallet() {
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        if (profileInfoEntity != null) {
            BalanceSummaryResponse balanceSummaryResponse = profileInfoEntity.getAgentBalanceSummary();
            // Starting from a zero amount means a summary with no CASHOUT_WALLET entry shows ₹0.00
            // rather than the previous value.
            withdrawableAmountTextView.setText("₹0.00");
            if (balanceSummaryResponse == null) {
                withdrawableAmountTextView.setText(R.string.not_availablee);
            } else if (ModelsUtils.isNotEmpty(balanceSummaryResponse.getBalanceSummary())) {
                for (BalanceSummaryResponse.BalanceSummary balanceSummary : balanceSummaryResponse.getBalanceSummary()) {
                    if (balanceSummary.getWalletIdentifier().equals("CASHOUT_WALLET")) {
                        withdrawableAmountTextView.setVisibility(View.VISIBLE);
                        cashoutBalance = Utils.parseAmount(balanceSummary.getBalance());
                        cashoutWithoutFormat = balanceSummary.getBalance();
                        withdrawableAmountTextView.setText(getString(R.string.rupees, cashoutBalance));
                    }
                }
            } else {
                // This matches the "not available" outcome of setBalance, but in lower case.
                withdrawableAmountTextView.setText(getString(R.string.balance_not_available).toLowerCase());
            }
        }
    }

    public void showBalance(BalanceSummaryResponse.BalanceSummary bs) {
        String balanceTitle = "";
        if (bs.getWalletIdentifier().equals("AGENT_WALLET")) {
            balanceTitle = getString(R.string.retailer_credit);
        } else if (bs.getWalletIdentifier().equals("MERCHANT_WALLET")) {
            balanceTitle = getString(R.string.unsettled_amount);
        } else if (bs.getWalletIdentifier().equals("CASHOUT_WALLET")) {
            balanceTitle = getString(R.string.withdrawable_amount);
            Log.e("cashoutBalanceFromWelcomeFragment " + bs.getBalance());
        }
        // The formatted balance is also saved in Preferences, so other screens can read it without
        // the summary. The raw value is kept separately for arithmetic.
        balance = Utils.parseAmount(bs.getBalance());
        balanceWithoutFormat = bs.getBalance();
        Preferences.getInstance(getContext()).setCurrentBalance(getContext(), balance);
        balanceTextView.setText(getString(R.string.rupees, balance));
    }

    public void showCustomerInfoScreenForCms(CMSGenericBiller genericBiller) {
        Intent intent = new Intent(getActivity(), CMSCustomerInfoActivity.class);
        intent.putExtra("cms_biller_bundle", selectedBiller);
        // The cast selects the Parcelable overload of putExtra. genericBiller must be Parcelable
        // at runtime or the cast throws.
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) genericBiller);
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    public void showCustomerInfoScreenWithoutBillerInfo(){
        Intent intent = new Intent(getActivity(), CMSCustomerInfoActivity.class);
        intent.putExtra("cms_biller_bundle", selectedBiller);
        startActivity(intent);
    }

    public void showErrorMessage(String message) {
        UXUtils.showMessage(getActivity(), message);
    }
    /**
     * Builds a new survey dialog each time. The text fields are rebound to this dialog's views, so
     * unSelectAll acts on the latest dialog only.
     */
    public void showSurveyDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.servey_pop_up_layout);
        RelativeLayout ivCross = dialog.findViewById(R.id.rlParent);
        LinearLayout llParent = dialog.findViewById(R.id.llParent);
        text1 = (TextView) dialog.findViewById(R.id.text1);
        text2 = (TextView) dialog.findViewById(R.id.text2);
        text3 = (TextView) dialog.findViewById(R.id.text3);
        text4 = (TextView) dialog.findViewById(R.id.text4);
        text5 = (TextView) dialog.findViewById(R.id.text5);
        text6 = (TextView) dialog.findViewById(R.id.text6);
        text7 = (TextView) dialog.findViewById(R.id.text7);
        text8 = (TextView) dialog.findViewById(R.id.text8);
        text9 = (TextView) dialog.findViewById(R.id.text9);
        text10 = (TextView) dialog.findViewById(R.id.text10);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                if (!isDemographicDetailsSubmitted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is checked again after the 2000 ms delay, so a submission
                            // in that window cancels the launch. getActivity is checked first
                            // because requireActivity throws once the fragment is detached.
                            if (!isDemographicDetailsSubmitted) {
                                if (getActivity() != null)
                                    startActivity(new Intent(requireActivity(),
                                            DemographicDetailsActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        });
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                if (!isDemographicDetailsSubmitted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDemographicDetailsSubmitted) {
                                if (getActivity() != null)
                                    startActivity(new Intent(requireActivity(),
                                            DemographicDetailsActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        });
        // Dismissing by back press or an outside tap (the dialog is cancelable) also leads to the
        // demographic details screen while details are still unsubmitted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isDemographicDetailsSubmitted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDemographicDetailsSubmitted) {
                                if (getActivity() != null)
                                    startActivity(new Intent(requireActivity(),
                                            DemographicDetailsActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        });
        // Each rating option clears every highlight, highlights itself, and submits at once. Every
        // tap sends its own request, and option N sends the rating "N".
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text1.setTextColor(Color.parseColor("#ffffffff"));
                text1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("1");
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text2.setTextColor(Color.parseColor("#ffffffff"));
                text2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("2");
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text3.setTextColor(Color.parseColor("#ffffffff"));
                text3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("3");
            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text4.setTextColor(Color.parseColor("#ffffffff"));
                text4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("4");
            }
        });
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text5.setTextColor(Color.parseColor("#ffffffff"));
                text5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("5");
            }
        });
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text6.setTextColor(Color.parseColor("#ffffffff"));
                text6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("6");
            }
        });
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text7.setTextColor(Color.parseColor("#ffffffff"));
                text7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("7");
            }
        });
        text8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text8.setTextColor(Color.parseColor("#ffffffff"));
                text8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("8");
            }
        });
        text9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text9.setTextColor(Color.parseColor("#ffffffff"));
                text9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("9");
            }
        });
        text10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text10.setTextColor(Color.parseColor("#ffffffff"));
                text10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("10");
            }
        });

        dialog.show();
    }

    /**
     * Routes a tapped transaction. Under MONEY_TRANSFER, the remittance and status enquiry codes
     * get their own mapping calls. Enabled items go to the transaction helper, and blocked items
     * get a dialog with the reason and end time.
     */
    public void startTransaction(Context context, TransactionItemEntity item) {
        try {
            if (this.txnCode != null && item != null && this.txnCode.equalsIgnoreCase("MONEY_TRANSFER")) {
                byte codeCase = -1;
                // The switch picks a case by the code's hash and then confirms it with equals,
                // because different strings can share a hash. An unconfirmed match falls through
                // to the next case and on to default, so codeCase stays -1: 0 means the remittance
                // code, 1 the status enquiry, and -1 any other code.
                switch (item.getCode().hashCode()) {
                    case -1961747162:
                        if (item.getCode().equals("DRAVIVO_REMITTANCE_STATUS_ENQUIRY")) {
                            codeCase = 1;
                            break;
                        }
                    case -1202174:
                        if (item.getCode().equals("DRAVIVO_REMITTANCE_C2A")) {
                            codeCase = 0;
                            break;
                        }
                    default:

                        break;
                }
                // The remittance and status enquiry codes skip the isTransactionEnabled check. Any
                // other disabled item under MONEY_TRANSFER does nothing and shows no dialog,
                // unlike the blocked-item dialog below.
                if (codeCase != 0) {
                    if (codeCase != 1) {
                        if (item.isTransactionEnabled()) {
                            clickedChildITemCode = item.getCode();
                            sendToTransactionHelpper(context, item.getCode());
                        }

                    } else {
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_STATUS_ENQUIRY";
                        getMappingforMoneyTransferStatusEnquiry(context);
                    }
                } else {

                    clickedChildITemCode = "DRAVIVO_REMITTANCE_C2A";
                    getMappingforMoneyTransferRemittance(context);
                }
            } else if (item != null && item.isTransactionEnabled()) {
                clickedChildITemCode = item.getCode();
                sendToTransactionHelpper(context, item.getCode());
            } else if (item != null) {
                // The block end time is read as epoch milliseconds and formatted in the device's
                // default date-time style. With no blocking remarks, the message gives only the
                // time.
                SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
                UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title),
                        TextUtils.isEmpty(item.getBlockingRemarks()) ?
                                String.format(context.getString(R.string.please_try_after), dateFormat.format(new Date(item.getBlockEndTime()))) :
                                String.format(context.getString(R.string.txn_not_available_message),
                                        item.getBlockingRemarks(), dateFormat.format(new Date(item.getBlockEndTime()))));
            } else {
                UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title), "");
            }
        } catch (Exception e) {
            UXUtils.showMessage(getActivity(),getString(R.string.feature_is_not_available));
        }
    }

    /**
     * When offline, the rating is not kept for later. The user only sees a message.
     */
    public void submitSurveyApiCall(String npsRate) {
        if (NetworkUtils.isNetworkAvailable(getActivity()))
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).submitNpsSurvey(getNPSSurveyRequest(npsRate));
        else
            UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
    }

    /**
     * Only direct children are scanned. Scanner controls inside nested view groups are not
     * subscribed.
     */
    public void subscribeForOnActivityResult(ViewGroup viewGroup) {
        for (int i = 0, l = viewGroup.getChildCount(); i < l; i++) {
            View children = viewGroup.getChildAt(i);
            if (children instanceof FingerPrintScannerControl) {
                addFingerPrintControl(children.getId());
            }
        }
    }

    /**
     * The survey text views exist only after showSurveyDialog has run. Calling this earlier
     * dereferences null fields.
     */
    public void unSelectAll() {
        text1.setTextColor(Color.parseColor("#0096c5"));
        text2.setTextColor(Color.parseColor("#0096c5"));
        text3.setTextColor(Color.parseColor("#0096c5"));
        text4.setTextColor(Color.parseColor("#0096c5"));
        text5.setTextColor(Color.parseColor("#0096c5"));
        text6.setTextColor(Color.parseColor("#0096c5"));
        text7.setTextColor(Color.parseColor("#0096c5"));
        text8.setTextColor(Color.parseColor("#0096c5"));
        text9.setTextColor(Color.parseColor("#0096c5"));
        text10.setTextColor(Color.parseColor("#0096c5"));

        text1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));


    }

    @Override
    public void onSelected(BillerCategoryEntity item) {
        if (item != null) {
            // "View All" is matched case-insensitively and opens the full bill payments list
            // instead of a single category.
            if (item.getCategoryName().equalsIgnoreCase("View All")) {
                showBillPaymentsScreen();
            } else {
                // Direct category entry needs the BILL_PAYMENTS transaction group to be present.
                // Without it, the contract popup is shown instead.
                if (TransactionGroupEntityDao.getTXNByCode("BILL_PAYMENTS") != null) {
                    GenericBillPaymentActivity.start(getActivity(), item);
                } else {
                    showContractPopup();
                }
            }
        }
    }

    private void goToMoreSection(String tabUrl, String tabTitle){
        String walletType = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
        // The page URL is the configured base plus "/" plus the tab path. For example, a tabUrl of
        // "loans" gives "<base>/loans".
        String urlPage = getString(R.string.hdfc_account_services_url)+"/"+tabUrl;
        System.out.println("Account_______url: "+urlPage);
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        if (walletType.startsWith("https://live.payments.example") || walletType.startsWith("https://pilot-live.payments.example")){
            intent.putExtra("URL", urlPage);
        }
        else{
            intent.putExtra("URL", urlPage);
        }
        intent.putExtra("TITLE", tabTitle);
        // This asks WebviewActivity to send cookies with the page request.
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);
    }


    /**
     * Routes a sticky API response to its parser by the endpoint's suffix. A null endpoint skips
     * all parsing, but the event is still removed.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {

        String apiEndPoint = event.getUrlName();
        if (apiEndPoint != null) {

            if (apiEndPoint.endsWith("getAgentProfile")) {
                parseAgentProfileResponse(event);
            } else if (apiEndPoint.endsWith("isEkycCompleted")) {
                parseIsEkycCompletedRequestAPIResponse(event);
            } else if (apiEndPoint.endsWith("fingpayOnboarding")) {
                parseFingpaOnboardingResponse(event);
            } else if (apiEndPoint.endsWith("getBannerNotification")) {
                handleBannerNotificationResponse(event);
            } else if (apiEndPoint.endsWith("getPlanDetails")) {
                parseGetPlanDetailsResponse(event);
            } else if (apiEndPoint.endsWith("getFpMerchantDetails")) {
                parseMerchantDetailsResponse(event);
            } else if (apiEndPoint.endsWith("generateOndcUrl")) {
                parseONDCResponse(event);
            } else if (apiEndPoint.endsWith("getBulkDatatypeMaster")) {
                parseBulkMasterData(event);
            } else if (apiEndPoint.endsWith("npsSurvey")) {
                System.out.println("==NPS_SURVEY" + event.getResponseString());
                NPSSurveyResponse npsSurveyResponse = new Gson().fromJson(event.getResponseString(), NPSSurveyResponse.class);
                checkRetailerDemographicDetails();
                // The survey dialog shows only if this session has not submitted yet and the
                // server reports "NO" (case ignored). Any other value counts as submitted.
                if (!isSubmitSurvey && npsSurveyResponse.getHasSubmitted().equalsIgnoreCase("NO")) {
                    showSurveyDialog();
                } else {
                    if (isSubmitSurvey) {
                        dialog.dismiss();
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
                        View customSnackView = getLayoutInflater().inflate(R.layout.survey_submit_snackbar_layout, null);
                        TextView tvMsg = customSnackView.findViewById(R.id.tvMsg);
                        Spannable spannable = new SpannableString(tvMsg.getText());
                        // Colours the first nine characters of the layout's message. The text must
                        // be at least that long, or setSpan throws.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0096c5")), 0, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvMsg.setText(spannable);
                        // A transparent background and zero padding let only the custom layout
                        // show.
                        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
                        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                        snackbarLayout.setPadding(0, 0, 0, 0);
                        snackbarLayout.addView(customSnackView, 0);
                        View view = snackbar.getView();
                        // This cast requires the snackbar's parent to supply FrameLayout params.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                        TypedValue tv = new TypedValue();
                        // Show the snackbar just below the action bar
                        int actionBarHeight;
                        // If the theme has no actionBarSize, the margin is 0 and the snackbar sits
                        // at the very top.
                        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        else
                            actionBarHeight = 0;
                        params.setMargins(0, actionBarHeight, 0, 0);
                        params.gravity = Gravity.TOP;
                        view.setLayoutParams(params);
                        snackbar.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both conditions are checked again after the delay. The fragment
                                // may have detached, or the demographic response may have set the
                                // flag in the meantime.
                                if (!isDemographicDetailsSubmitted && getActivity() != null) {
                                    startActivity(new Intent(requireActivity(), DemographicDetailsActivity.class));
                                }
                            }
                        }, 2000);

                    } else {
                        // The server says the survey is already done, so mark it locally. A later
                        // "NO" from retailerDemographicDetails can then open the form.
                        isSubmitSurvey = true;
                    }
                }
            } else if (apiEndPoint.endsWith("retailerDemographicDetails")) {
                System.out.println("==DemographicDetails" + event.getResponseString());
                NPSSurveyResponse npsSurveyResponse = new Gson().fromJson(event.getResponseString(), NPSSurveyResponse.class);
                // Any value other than "NO" marks the demographic details as submitted.
                if (npsSurveyResponse.getHasSubmitted().equalsIgnoreCase("NO")) {
                    isDemographicDetailsSubmitted = false;
                    // The form opens only after the survey is done, so the survey always comes
                    // first.
                    if (isSubmitSurvey) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDemographicDetailsSubmitted && getActivity() != null) {
                                    startActivity(new Intent(requireActivity(), DemographicDetailsActivity.class));
                                }
                            }
                        }, 2000);
                    }
                } else {
                    isDemographicDetailsSubmitted = true;
                }
            }
        }
        // Removing the sticky event stops the same response from being delivered again when the
        // fragment re-registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Both download-complete events reload billers from local storage before rebuilding their
     * adapter. Progress is hidden only after the adapter is built.
     */
    public void onEventMainThread(ApiEvent apiEvent) {
        if (apiEvent.getEvent() == AppEvent.END_DOWNLOAD_UTILITY_BILLS) {
            primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();
            initUtiltiyAdapter(mView);
            hideProgress();
        } else if (apiEvent.getEvent() == AppEvent.END_DOWNLOAD_CMS) {
            primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();
            initCMSAdapter(mView);
            hideProgress();
        }

    }

    @Override
    public void onCustomTabsConnected() {

    }

    @Override
    public void onCustomTabsDisconnected() {

    }

}
