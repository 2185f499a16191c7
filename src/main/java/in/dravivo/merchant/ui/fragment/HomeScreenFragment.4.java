package in.dravivo.merchant.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.HdfcAccountActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AepsInitiateEkycRequest;
import in.dravivo.network.request.AssistorDetails;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetAccessTokenFromHdfcResponse;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.core.GetMerchantDetailsResponse;
import in.dravivo.networklib.request.DemographicDetailsRequest;
import in.dravivo.networklib.request.GetPlanDetailsApiRequest;
import in.dravivo.networklib.request.NPSSurveyRequest;
import in.dravivo.networklib.response.BannerNotification;
import in.dravivo.networklib.response.GetFaceAuthResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Preferences;
import io.realm.internal.SyncObjectServerFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppHelper;
import unnamed.LocationHelper;
import unnamed.BillerCategoryListener;
import unnamed.ApiResponseEvent;
import unnamed.TxnRouter;
import unnamed.GeoFenceResponseEvent;
import unnamed.TransactionGroupItem;
import unnamed.ClickCallbackHolder;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;
import unnamed.BillerSelectionListener2;

/**
 * Home Screen
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {


    private TextView balanceTextView;
    private TextView withdrawableAmountTextView;
    private LinearLayout ivHideBalance;
    private TextView textViewBanking;

    private boolean cashdeposit, aeps;
    private boolean mobileBlockingCheck;
    private boolean hasTxnDataInDB = false;
    private NewTransactionListResponse txnListResponse;
    private String mType, partnerName, clickedChildITemCode, childItem;
    public String functionSubCode;

    private String closeButtonEnable = "YES";

    public String functionCode = "DEFAULT";
    public boolean isSubmitSurvey = false;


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
        AepsInitiateEkycRequest mAepsInitiateEkycRequest = new AepsInitiateEkycRequest(mRequest);
        return mAepsInitiateEkycRequest;
    }

    // API call - Initiate eKYC
    private void getInitiateKycApiCall(AepsInitiateEkycRequest request) {
        try {
            showProgress();
            APIManager.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchAepsInitiateEkyc(request);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getActivity(), message);
        }
    }


    private boolean getItemEnabled(List<TransactionGroupItem> itemList, String Code) {
        boolean isEnabledTxn = false;
        for (int i = 0; i < itemList.size(); i++) {
            if (!itemList.get(i).isEnabled()) {
                TransactionItemEntityPojo data = (TransactionItemEntityPojo) itemList.get(i).getData();
                String code = data.getCode();
                int isEnabled = data.getIsEnabled();
                if (code.equalsIgnoreCase(Code) && isEnabled == 1) {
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
        Intent logoutIntent = new Intent(getActivity(), LoginActivity.class);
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

}
