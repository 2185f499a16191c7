package in.dravivo.merchant.ui.fragment;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.anim.select.ZoomInEnter;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.BankingTransactionDemoScreen;
import in.dravivo.merchant.ui.activities.BillersLandingActivity;
import in.dravivo.merchant.ui.activities.CMSLandingActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.merchant.ui.ybl_flow.VerifyMobileActivity;
import in.dravivo.merchant.ui.ybl_flow.VerifyOtpActivity;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Preferences;
import io.realm.internal.SyncObjectServerFacade;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.BannerItem;
import unnamed.BannerPagerAdapter2;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;
import unnamed.HomePagerAdapter;
import unnamed.TransactionGroupItem;
import unnamed.TransactionListAdapter;
import unnamed.TxnRouter;

public class HomeScreenFragment extends EventFragment implements
        View.OnClickListener,
        ClickCallbackHolder.DialogClickListener,
        BillerCategoryListener<BillerCategoryEntity>,
        BillerSelectionListener2 {

    private static int NUM_PAGES;
    private TextView textViewCashService;
    private TextView textViewBanking;
    private String agentId;
    private LinearLayout sliderbarLayout;
    private FrameLayout mNativeAdsFrameLayout;
    private LinearLayout mSliderLayout;
    private ViewPager mPager;
    private ViewPager viewPager;
    private TransactionListAdapter transactListAdapter;
    private String clickedChildITemCode;
    private FlycoPageIndicaor indicator;
    private String aepsPartner, partnerName;
    private ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> settlementList;
    private boolean isFingpayCms;
    private String childItem;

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
                    new HomeScreenFragment().generateOndcUrl();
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
                    this::onBannerPageClicked));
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
                    if (getCurrentPage() == getNumPages()) {
                        setCurrentPage(0);
                    }
                    ViewPager pager = getPager(HomeScreenFragment.this);
                    // The page is read before the counter advances, so the page shown is the old
                    // value and the next tick shows the following one.
                    int page = getCurrentPage();
                    setCurrentPage(page + 1);
                    pager.setCurrentItem(page, true);
                }
            };
            Timer swipeTimer = new Timer();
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
                    int viewType = getTransactListAdapter(HomeScreenFragment.this).getItemViewType(position);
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
                getPartnerForAepsTxnApiCall(fetchAepsPartnerForTxnRequest(HomeScreenFragment.this));
            }
        });
        dialog.show();
    }
}
