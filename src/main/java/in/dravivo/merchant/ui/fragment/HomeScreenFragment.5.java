package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonObject;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.services.CmsBillersListDownloadService;
import in.dravivo.merchant.ui.activities.AddNewBankAccountActivity;
import in.dravivo.merchant.ui.activities.HaptikWebViewActivity;
import in.dravivo.merchant.ui.activities.HdfcAccountActivity;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.merchant.ui.dialog.WebViewBottomSheet;
import in.dravivo.merchant.utils.observabletxn.ObservableTxnCode;
import in.dravivo.merchant.utils.observabletxn.TxnCodeType;
import in.dravivo.network.APIManager;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetCmsBillerInfoRequest;
import in.dravivo.network.request.GetCmsEncryptedRequest;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.networklib.request.CertificateApiRequest;
import in.dravivo.networklib.request.IsEkycCompletedRequest;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import unnamed.AppHelper;
import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.BillerCategoryAdapter;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;
import unnamed.CmsBillerAdapter;
import unnamed.LoadCallback;

/**
 * Home screen fragment. It builds the CMS and utility biller grids and the recharge list, sets up
 * the banner slider, the chat icon and the floating web-view button, and routes tile, banner and
 * settlement-account clicks.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener,
        ClickCallbackHolder.Listener,
        BillerCategoryListener<BillerCategoryEntity>,
        BillerSelectionListener2 {

    private boolean aeps;
    private boolean cashdeposit;
    private boolean isAadhaarPay;
    private boolean isFingpayCms;
    private boolean isMoneyTransfer;
    private String mType;
    private String partnerName;
    private String companyBankAcNo;
    private String companyBankName;
    private String bankIfsc;
    private String holderName;
    private TextView balanceTextView;
    private TextView withdrawableAmountTextView;
    private BillerCategoryAdapter billersCategoryAdapter;
    private ArrayList<BillerCategoryEntity> primaryBillersList = new ArrayList<>();
    private ArrayList<BillerCategoryEntity> primaryBillersListViewAll = new ArrayList<>();
    private CmsBillerAdapter cmsBillersAdapter;
    public ArrayList<CMSBillerEntity> primaryCMSList = new ArrayList<>();
    public ArrayList<CMSBillerEntity> primaryCMStViewAll = new ArrayList<>();
    private LinearLayout mSliderLayout, hdfcintegrationLayout;
    private ViewPager mPager;
    private ImageView ivShowBalance;
    private LinearLayout ivHideBalance;
    private FingerPrintScannerControl customerAadhaarControl;

    private FloatingActionButton aiChatBotContainer;
    private ShapeableImageView floatingButton;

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

        // Shown for a null or empty list as well. The grid still holds the View All tile, so the
        // full CMS screen stays reachable.
        if (primaryCMSList == null || primaryCMSList.isEmpty()) {
            showErrorMessage(getString(R.string.cms_biller_list_failure_msg));
        }

        TextView viewAllCmsBillers = view.findViewById(R.id.btn_view_all_cash);
        viewAllCmsBillers.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                invokeShowCmsScreen(HomeScreenFragment.this);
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

        // Reported when the stored category list is empty, even though the View All tile is still
        // shown.
        if (!ModelsUtils.isNotEmpty(primaryBillersList)) {
            showErrorMessage(getString(R.string.fetch_category_failed));
        }
        TextView viewAllBillers = (TextView) view.findViewById(R.id.btn_view_all_bill);

        viewAllBillers.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                invokeShowBillPaymentsScreen(HomeScreenFragment.this);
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
                        invokeToggleChatIcon(HomeScreenFragment.this, shouldBeVisible);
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
        // enquiry and mini statement, and cashdeposit only for cash deposit. With AppHelper.mock
        // off, those four cases only show the progress indicator here.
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
                if (AppHelper.mock) {
                    showCDTxnScreen();
                } else {
                    showProgress();
                }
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
                if (AppHelper.mock) {
                    showCWTxnScreen();
                } else {
                    showProgress();
                }
                break;
            case "balance enquiry":
                aeps = true;
                cashdeposit = false;
                isFingpayCms = false;
                if (AppHelper.mock) {
                    showBETxnScreen();
                } else {
                    showProgress();
                }
                break;
            case "mini statement":
                aeps = true;
                cashdeposit = false;
                isFingpayCms = false;
                if (AppHelper.mock) {
                    showMSTxnScreen();
                } else {
                    showProgress();
                }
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
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is limited to the Chrome package. If no activity handles it, the
        // ActivityNotFoundException is caught and nothing opens.
        i.setPackage("com.android.chrome");
        try {
            startActivity(i);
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


}
