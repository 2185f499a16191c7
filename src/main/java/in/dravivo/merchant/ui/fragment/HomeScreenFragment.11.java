package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.gson.JsonObject;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.ui.activities.ConfirmShopAddressActivity;
import in.dravivo.merchant.ui.activities.MyQrCodeActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.SupportRequestActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import io.realm.internal.SyncObjectServerFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppHelper;
import unnamed.LocationHelper;
import unnamed.BillerCategoryListener;
import unnamed.MenuAdapter;
import unnamed.ClickCallbackHolder;
import unnamed.BannerItem;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;
import unnamed.BillerSelectionListener2;

/**
 * Home screen that builds the menu grids and banners, checks device and session before each
 * transaction, and shows the settlement and KYC prompts.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {
    private boolean aeps;
    private FloatingActionButton aiChatBotContainer;
    private boolean cashdeposit;
    private FingerPrintScannerControl customerAadhaarControl;
    private View fingerPrintView;
    public NewHomeScreenActivity fragmentToActivity;
    public String functionSubCode;
    private MenuAdapter gridAdapter;
    private long hoursDifference;
    private boolean isEnableCD;
    private Boolean isKyCRequired;
    public CardView kycUploadDialog;
    public CardView kycUploadDialogSuccessFull;
    private String dravivoRefNo;
    private String onboardingStatus;
    /**
     * Counts results with code 1111 in handleOnActivityResult. The KYC dialog is reopened only
     * while the count is at most 2.
     */
    public int count = 0;
    public String functionCode = "DEFAULT";

    private void showSettlementPopup(List<GetSettlementInfoResponse.SettlementInfoDetail> list) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.settlemet_account_dialog, null);
        AlertDialog.Builder view = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setCancelable(false).setView(inflate);
        final TextView textView = (TextView) inflate.findViewById(R.id.add_bank_ac);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.no_self);
        final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.spinner_layoutt);
        final MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) inflate.findViewById(R.id.spinner);
        // arrayList holds the accounts and arrayList2 their display text at the same indices. A
        // dropdown position therefore picks the matching account in onSettlementAccountSelected.
        final List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        // A null list is treated like a list with no self accounts.
        if (list != null) {
            // Only the merchant's own accounts can be chosen for settlement
            for (GetSettlementInfoResponse.SettlementInfoDetail settlementInfoDetail : list) {
                if (settlementInfoDetail.getSelfAccount()) {
                    arrayList.add(settlementInfoDetail);
                    arrayList2.add(settlementInfoDetail.getAccountHolderName() + " - " + settlementInfoDetail.getAccountNumber());
                }
            }
        }
        // 8 and 0 are View.GONE and View.VISIBLE. With no self account the dropdown is hidden and
        // the no_self text is shown.
        if (arrayList.isEmpty()) {
            linearLayout.setVisibility(8);
            textView2.setVisibility(0);
        } else {
            linearLayout.setVisibility(0);
            textView2.setVisibility(8);
        }
        view.setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> onSettlementCancelClick(dialogInterface, which));
        view.setPositiveButton(getString(R.string.proceed), null);
        final AlertDialog create = view.create();
        create.show();
        // getButton(-1) returns the positive button only after show(), which is why show() comes
        // first. The button was built with a null listener so this one can be set here. A listener
        // set on the button replaces the dialog's own handling, so tapping Proceed does not close
        // the dialog. onSettlementProceedClick gets the dialog so it can close it.
        final Button button = create.getButton(-1);
        // Proceed is disabled when there is no self account, while the add-bank-account link stays
        // active.
        button.setEnabled(!arrayList.isEmpty());
        if (!arrayList.isEmpty()) {
            materialAutoCompleteTextView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, arrayList2));
            materialAutoCompleteTextView.setOnItemClickListener((parent, clickedView, index, id) ->
                    onSettlementAccountSelected(arrayList, button, parent, clickedView, index, id));
        }
        textView.setOnClickListener(view2 -> onAddBankAccountClick(create, view2));
        button.setOnClickListener(view2 -> onSettlementProceedClick(arrayList, create, view2));
    }

    private void showSupportRequestScreen() {
        startActivity(new Intent(getContext(), SupportRequestActivity.class));
    }

    private void showVisibilityPopup() {
        UXUtils.showDialogWithoutNegativeButton(getActivity(), "Alert", "Features will be available soon", false, R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(getActivity()));
    }

    private long timeDiff(String str) {
        try {
            // Only the hours below a full day are kept: 26 hours elapsed gives 26 % 24 = 2. If str
            // is not a number, the field keeps its last value and that value is returned.
            this.hoursDifference = (System.currentTimeMillis() - Long.parseLong(str)) / 3600000 % 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.hoursDifference;
    }

    @SuppressLint({"RestrictedApi"})
    private void toggleChatIconVisibility(boolean z) {
        this.aiChatBotContainer.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public void RBLAadharCapturedDataSuccess() {
        // No status request is made until a reference number has been stored.
        if (this.dravivoRefNo != null) {
            getAepsKycDemoAuthStatus(getAepsKycDemoAuthRequest());
        }
    }

    public void addFingerPrintControl(@IdRes int i) {
        FingerPrintScannerControl fingerPrintScannerControl = (FingerPrintScannerControl) this.fingerPrintView.findViewById(i);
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
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getBaseUrl(SyncObjectServerFacade.getApplicationContext())).getPlanDetails(this.functionCode, this.functionSubCode, getPlanDetailsApiRequest());
        } else {
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    public void callOnboardingApi() {
        if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getBaseUrl(SyncObjectServerFacade.getApplicationContext())).fingpayOnboarding(fingpayOnboardingRequest());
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
                        String string = context.getString(R.string.update);
                        UXUtils.showDialog(HomeScreenFragment.this.getActivity(), context.getString(R.string.app_update_title), context.getString(R.string.app_update_message), true, string, updateListener, null, null, null, null);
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
                } else if (!"".equals(AppPreferences.getInstance(getActivity()).getUpiId(getActivity())) || (!transactionItemEntity.getCode().equals("COLLECT_VIA_UPI") && !transactionItemEntity.getCode().equals("VIEW_QR_CODE") && !transactionItemEntity.getCode().equals("VERIFY_QR_CODE"))) {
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
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getBaseUrl(getActivity())).getDemographicDetails(getDemographicdetailsRequest());
        } else {
            UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
        }
    }

    public void generateOndcUrl() {
        if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences.getInstance(SyncObjectServerFacade.getApplicationContext()).getBaseUrl(SyncObjectServerFacade.getApplicationContext())).generateOndcUrl(generateOndcUrlRequest());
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
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getBaseUrl(getActivity())).getPartnerForTxn(getPartnerForTxnRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getActivity(), e.getMessage());
        }
    }

    public void getProfileAgentApiCall() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getBaseUrl(getActivity())).getAgentProfile(getAgentProfileRequest());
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

    public void handleOnActivityResult(int i, int i2, Intent intent) {
        // Every result with code 1111 sets the activity result to RESULT_OK and bumps count. The
        // KYC dialog reopens and the Aadhaar data is cleared only for the first two such results.
        // Later ones change nothing else.
        if (i2 == 1111) {
            this.fragmentToActivity.setResult(-1);
            int i3 = this.count + 1;
            this.count = i3;
            if (i3 <= 2) {
                openKycVerificationDialog();
                this.customerAadhaarControl.clearData();
                return;
            }
            return;
        }
        // A cancelled result for request 1010 wipes the captured Aadhaar data.
        if (i == 1010 && i2 == 0) {
            this.customerAadhaarControl.clearData();
        }
    }

    public void homedesign(View view) {
        List<JsonObject> p = AppPreferences.getInstance(getActivity()).getBannerList();
        ArrayList arrayList = new ArrayList();
        initRechargeAdapter(view);
        for (JsonObject jsonObject : p) {
            BannerItem bannerItem = new BannerItem();
            // Each stored banner must have an image_url member; its string value becomes the
            // banner's image URL.
            bannerItem.setImageUrl(jsonObject.get("image_url").getAsString());
            arrayList.add(bannerItem);
        }
        Integer[] numArr = {Integer.valueOf(R.drawable.ic_banner_default), Integer.valueOf(R.drawable.ic_banner_deafult_), Integer.valueOf(R.drawable.ic_banner_default)};
        // Fall back to the bundled banners when none are configured
        if (arrayList.size() == 0) {
            for (int i = 0; i < 3; i++) {
                BannerItem bannerItem2 = new BannerItem();
                // Fallback banners carry drawable resource ids written as text in the image URL
                // field.
                bannerItem2.setImageUrl(String.valueOf(numArr[i]));
                arrayList.add(bannerItem2);
            }
        }
        // Both flags are cleared each time the screen is built.
        this.aeps = false;
        this.cashdeposit = false;
        final RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerViewAeps);
        // Four columns per row, so the full list of twelve AEPS items fills three rows.
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Cash Deposit counts as enabled if the BANKING feature list names it or the CASH_DEPOSIT
        // group is enabled. The group is checked only when the first check fails.
        this.isEnableCD = checkEnableFeature("BANKING", "Cash Deposit");
        if (!this.isEnableCD) {
            this.isEnableCD = checkEnableFeatureByGroup("CASH_DEPOSIT");
        }
        String[] strArr = {"Cash\nWithdrawal", "Cash\nDeposit", "Mini\nStatement", "Balance\nEnquiry", "Transaction\nHistory", "Money\nTransfer", "Aadhaar\nPay", "Micro\nATM", "Savings\nAccount", "Current\nAccount", "Fixed\nDeposit", "Recurring\nDeposit"};
        Integer[] numArr2 = {Integer.valueOf(R.drawable.ic_cash_withdraw), Integer.valueOf(R.drawable.ic_cash_deposit), Integer.valueOf(R.drawable.ic_balance_enquiry), Integer.valueOf(R.drawable.ic_ministatement), Integer.valueOf(R.drawable.ic_micro_atm), Integer.valueOf(R.drawable.ic_money_transfer), Integer.valueOf(R.drawable.ic_adhar_pay), Integer.valueOf(R.drawable.ic_transection_history), Integer.valueOf(R.drawable.ic_saving_account), Integer.valueOf(R.drawable.ic_current_account), Integer.valueOf(R.drawable.ic_fix_deposit), Integer.valueOf(R.drawable.ic_recurring_deposit)};
        String[] strArr2 = {" "};
        String[] strArr3 = {"Cash\nWithdrawal", "Cash\nDeposit", "Mini\nStatement", "Balance\nEnquiry", "Transaction\nHistory", "Money\nTransfer", "Aadhaar\nPay", "Micro\nATM", "Savings\nAccount", "Current\nAccount", "Fixed\nDeposit", "Recurring\nDeposit"};
        Map convertTwoArrayTohaspmap = Utils.convertTwoArrayTohaspmap(numArr2, strArr, strArr2);
        Map sortByKeyOrder = Utils.sortByKeyOrder(convertTwoArrayTohaspmap, strArr3);
        // The sorted map's keys become the labels and its values the icons. Because both arrays
        // come from the same map, they stay index-aligned for MenuAdapter.
        final String[] strArr4 = (String[]) sortByKeyOrder.keySet().toArray(new String[convertTwoArrayTohaspmap.size()]);
        final Integer[] numArr3 = (Integer[]) sortByKeyOrder.values().toArray(new Integer[convertTwoArrayTohaspmap.size()]);
        this.gridAdapter = new MenuAdapter(strArr4, numArr3, (view2, i2, str) -> onAepsGridItemClick(view2, i2, str));
        recyclerView2.setAdapter(this.gridAdapter);
        final TextView textView = (TextView) view.findViewById(R.id.btn_view_all);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Drawable drawable;
                // Each tap flips between the short and the full AEPS list. The adapter is set
                // again so the grid redraws with the new item count.
                if (HomeScreenFragment.isViewallAeps(HomeScreenFragment.this)) {
                    HomeScreenFragment.setViewallAeps(HomeScreenFragment.this, false);
                    textView.setText("View More");
                    drawable = ContextCompat.getDrawable(HomeScreenFragment.this.getContext(), R.drawable.ic_viewall);
                } else {
                    HomeScreenFragment.setViewallAeps(HomeScreenFragment.this, true);
                    textView.setText("View Less");
                    drawable = ContextCompat.getDrawable(HomeScreenFragment.this.getContext(), R.drawable.ic_view_less);
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                HomeScreenFragment.getGridAdapter(HomeScreenFragment.this).updateItems(strArr4, numArr3, HomeScreenFragment.isViewallAeps(HomeScreenFragment.this));
                recyclerView2.setAdapter(HomeScreenFragment.getGridAdapter(HomeScreenFragment.this));
            }
        });
        RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.recyclerViewEarnMore);
        String[] strArr5 = {"Premium\nServices", "Income\nBooster", "Online\nStore", "Rupicard\n  ", "Banking"};
        Integer[] numArr4 = {Integer.valueOf(R.drawable.ic_premium_service), Integer.valueOf(R.drawable.ic_income_booster), Integer.valueOf(R.drawable.ic_online_store), Integer.valueOf(R.drawable.ic_rupi_card), Integer.valueOf(R.drawable.ic_hdfc)};
        recyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView3.setAdapter(new MenuAdapter(strArr5, numArr4, new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view2, int i2, String str) {
                String replace = str.replace("\n", " ");
                if (TextUtils.equals(replace, "Premium Services")) {
                    // This passes the singular "Premium Service", while Income Booster passes its
                    // label unchanged.
                    HomeScreenFragment.invokeGoToMoreSectionPermiumServices(HomeScreenFragment.this, "Premium Service");
                    return;
                }
                if (TextUtils.equals(replace, "Income Booster")) {
                    HomeScreenFragment.invokeGoToMoreSectionPermiumServices(HomeScreenFragment.this, replace);
                    return;
                }
                if (TextUtils.equals(replace, "Online Store")) {
                    HomeScreenFragment.this.callGetPlanDetailsAPI();
                    return;
                }
                // After the newline is replaced, the label "Rupicard\n  " becomes "Rupicard"
                // followed by three spaces. This literal must keep all three spaces to match the
                // label in strArr5.
                if (TextUtils.equals(replace, "Rupicard   ")) {
                    Intent intent = new Intent(HomeScreenFragment.this.getContext(), MyQrCodeActivity.class);
                    HomeScreenFragment.this.startActivity(intent);
                } else {
                    if (!TextUtils.equals(replace, "Banking")) {
                        // A label not matched above only shows its position in a toast.
                        Toast.makeText(HomeScreenFragment.this.getActivity(), "Item clicked at position " + i2, 0).show();
                        return;
                    }
                    // With a stored HDFC access token the token flow runs; without one the HDFC
                    // support sub-category screen opens.
                    if (!TextUtils.isEmpty(AppPreferences.getInstance(HomeScreenFragment.this.getContext()).getHdfcAccessToken())) {
                        HomeScreenFragment.invokeGetAccessTokenFromHdfc(HomeScreenFragment.this);
                        return;
                    }
                    Intent intent2 = new Intent(HomeScreenFragment.this.getContext(), SupportRequestSubCategoryHdfcActivity.class);
                    HomeScreenFragment.this.startActivity(intent2);
                }
            }
        }));
        RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.recyclerViewLoans);
        String[] strArr6 = {"Home\nLoan", "Gold\nLoan", "Small\nAgri Loan", "Tractor\nLoan", "Business\nLoan", "Property\nLoan", "2 Wheeler\nLoan"};
        Integer[] numArr5 = {Integer.valueOf(R.drawable.ic_homelone), Integer.valueOf(R.drawable.ic_gold_lone), Integer.valueOf(R.drawable.ic_agriculture_lone), Integer.valueOf(R.drawable.ic_tractor_lone), Integer.valueOf(R.drawable.ic_bussiness_loan), Integer.valueOf(R.drawable.ic_property_loan), Integer.valueOf(R.drawable.ic_two_wheeler_loan)};
        recyclerView4.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView4.setAdapter(new MenuAdapter(strArr6, numArr5, new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view2, int i2, String str) {
                String replace = str.replace("\n", " ");
                // Any loan tile takes the token flow when an HDFC access token is stored.
                // Otherwise its label goes to the more section with "14".
                if (!TextUtils.isEmpty(AppPreferences.getInstance(HomeScreenFragment.this.getContext()).getHdfcAccessToken())) {
                    HomeScreenFragment.invokeGetAccessTokenFromHdfc(HomeScreenFragment.this);
                } else {
                    HomeScreenFragment.invokeGoToMoreSection(HomeScreenFragment.this, "14", replace);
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
}
