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

/**
 * Home screen fragment. It takes its own view clicks, dialog button callbacks, biller category
 * picks and biller selections through the interfaces it implements.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {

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

    public String functionSubCode;
    public Dialog dialog;
    public TextView nameTextView;
    public TextView dobTextView;

    private GestureDetectorCompat gestureDetector;
    private FloatingActionButton aiChatBotContainer;
    private ShapeableImageView floatingButton;

    public int count = 0;

    public long mLastClickTime = 0;
    private String partnerName;
    private boolean cashdeposit;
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
    private boolean mCustomTabsOpened = true;
    private boolean isWebViewCalled = true;
    public String functionCode = "DEFAULT";
    private ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> settlementList;
    private int masterDataNewVersion;
    /**
     * U+20B9 is the Indian rupee sign, used when building amount text.
     */
    public char rupeeSymbol = (char) 0x20B9;
    public String sessionId = "";
    public boolean isSubmitSurvey = false;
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
    private ImageView ivShowBalance;
    public static String balanceWithoutFormat;
    public static String cashWithoutAmount;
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
    private boolean fpOnboardingStatusPresent;
    private ViewPager viewPager;
    private String holderName;
    private TextView fa_charges;
    private String childItem;
    private String charges_2fa;
    private MenuAdapter gridAdapter;
    private FlycoPageIndicaor indicator;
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

}
