package in.dravivo.merchant.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.objects.DeepLinkParams;
import in.dravivo.merchant.services.SupportRequestDataDownloadService;
import in.dravivo.merchant.services.TransactionListDownloadService;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.GetAgentOnBoardingProfileResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;

import io.realm.Realm;
import java.util.List;

import unnamed.AppHelper;
import unnamed.BillerCategoryListener;
import unnamed.ApiResponseEvent;
import unnamed.TxnRouter;
import unnamed.ClickCallbackHolder;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.CustomTabFallback;
import unnamed.NetworkUtils;
import unnamed.CmsBillerSelectionListener;

/**
 * A simple {@link Fragment} subclass to display all the Transaction Type
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener,
        ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, CmsBillerSelectionListener {

    private ViewPager viewPager;

    private Boolean isKyCRequired;

    private String onboardingStatus, clickedChildITemCode;
    private FrameLayout mNativeAdsFrameLayout;

    private TextView balanceTextView, tvmangewallet;
    private TextView withdrawableAmountTextView;
    private TextView textViewBanking, textViewCashDeposit, textViewMishtu;
    private TextView textViewCashService, textViewInsurance, textViewRaiseRequest;
    private FlycoPageIndicaor indicator;

    public NewHomeScreenActivity fragmentToActivity;
    private boolean launchBanner;
    public CardView kycUploadDialogSuccessFull;

    private String closeButtonEnable = "YES";

    public GetAgentOnBoardingProfileResponse getAgentOnBoardingProfileResponse;
    private ProfileInfoEntity currentProfileData;
    private FingerPrintScannerControl customerAadhaarControl;
    private ImageView ivShowBalance;
    private LinearLayout ivHideBalance, sliderbarLayout;
    private LinearLayout linearCashout, linearManagewallet;

    public CardView kycUploadDialog;

    public LinearLayout ondcPartnerLayout;

    public long mLastClickTime = 0;
    private LinearLayout cashDepositLinearLayout;

    private View mView;
    private boolean mCustomTabsOpened = true;
    private boolean isWebViewCalled = true;
    private DeepLinkParams deepLinkParams;
    private int masterDataNewVersion;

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
        ivShowBalance.setOnClickListener(v -> onShowBalanceClick(v));

        ivHideBalance.setOnClickListener(v -> onHideBalanceClick(v));

        tvmangewallet.setOnClickListener(v -> onManageWalletClick(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);



        // The counter is a static field on AppHelper, so these startup calls run once and are
        // skipped for recreated fragments while it stays above zero.
        if (AppHelper.lastMockAppCount == 0) {
            getProfileAgentApiCall();
            getAllDetails();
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
        // that request code; fragmentToActivity must be set before any result arrives.
        if (fragmentToActivity.fingerPrintControlHashMap.containsKey(requestCode)) {
            fragmentToActivity.fingerPrintControlHashMap.get(requestCode).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1010) {
            // 0 is Activity.RESULT_CANCELED; that code or 1111 clears the captured Aadhaar data
            // for request 1010.
            if (resultCode == 0 || resultCode == 1111) {
                customerAadhaarControl.clearData();
            }
        }
    }

    @Override
    public void onBillerSelected(CMSBillerEntity objects) {
        if (objects != null) {
            // A "View All" entry opens the full CMS screen. getBillerName must be non-null here.
            if (objects.getBillerName().equalsIgnoreCase("View All")) {
                showCmsScreen();
            } else {
                // Biller navigation needs the CASH_SERVICES transaction group in the local
                // database; without it the contract popup is shown.
                if (TransactionGroupEntityDao.getTXNByCode("CASH_SERVICES") != null) {
                    navigateCmsBiller(objects);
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
                    Realm.getDefaultInstance().beginTransaction();
                    BalanceSummaryResponse response = new Gson().fromJson(event.getResponse(), BalanceSummaryResponse.class);
                    if (currentProfileData != null) {
                        try {
                            currentProfileData.setAgentBalanceSummary(response.toString());
                            Realm.getDefaultInstance().copyToRealm(currentProfileData);
                            Realm.getDefaultInstance().commitTransaction();
                            Realm.getDefaultInstance().close();
                            setBalance();
                        } catch (Exception e) {
                        }
                    }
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
                    HomeScreenFragment.callInitiateEkycApi(fragment, HomeScreenFragment.getInitiateEkycRequest(fragment));
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("aepsEkycDemoAuthStatus")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    HomeScreenFragment.callDemoAuthStatusApi(fragment, HomeScreenFragment.getDemoAuthRequest(fragment));
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("getPartnerForTxn")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getPartnerForAepsTxnApiCall(HomeScreenFragment.getPartnerForTxnRequest(fragment));
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("rblAeps2FaLogin")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getPartnerForAepsTxnApiCall(HomeScreenFragment.getPartnerForTxnRequest(fragment));
                    dialog.dismiss();
                } else if (event.getOperationName().endsWith("aeps2FaLogin")) {
                    HomeScreenFragment fragment = HomeScreenFragment.this;
                    fragment.getPartnerForAepsTxnApiCall(HomeScreenFragment.getPartnerForTxnRequest(fragment));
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


}
