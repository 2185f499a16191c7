package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.DeepLinkParams;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.TncWebActivity;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.response.AepsLoginResponse;
import in.dravivo.network.response.AepsMatchLoginDateResponse;
import in.dravivo.network.response.CMSEncryptedResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.GetAgentOnBoardingProfileResponse;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.network.response.RblDemoAuthResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.FingpayOnboardingResponse;
import in.dravivo.networklib.response.GetAgentProfileResponse;
import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;
import in.dravivo.networklib.response.GetPlanDetailsResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Preferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;
import unnamed.GeoFenceResponseEvent;
import unnamed.TxnListItem;
import unnamed.TxnRouter;
import unnamed.AppPreferences;

/**
 * Home screen handlers. ApiResponseEvent uses state 1 for a parsed body, 2 for a body carrying an
 * error status, and 3 and 4 for an error message. GeoFenceResponseEvent uses 0 for a parsed body
 * and 2 and 3 otherwise.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {

    private String partnerName;

    public  GetAgentOnBoardingProfileResponse getAgentOnBoardingProfileResponse;

    /**
     * Starts true and is cleared once the KYC verification dialog has been opened from the demo
     * auth response.
     */
    private boolean mCustomTabsOpened = true;



    private GetAgentProfileResponse getAgentProfileResponse;

    private ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> settlementList;


    private boolean aeps;
    private boolean cashdeposit;
    private String agentId;
    private String charges_2fa;
    private String childItem;
    private String clickedChildITemCode;
    private DeepLinkParams deepLinkParams;
    private String dob;
    private Boolean isKyCRequired;
    private String mType;
    private String onboardingStatus;
    private CMSBillerEntity selectedBiller;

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
                            List<TxnListItem> bankingTxnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("BANKING"));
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
                        // Cash deposit checks the AEPS flag for RBL but the deposit flag for YBL.
                        // Any other partner, or a login that is not required, goes straight to the
                        // transaction.
                        if (aepsStatus && partnerName.equalsIgnoreCase("RBL")) {
                            openRBLAepsDialog(partnerName);
                        } else if (cashDepositStatus && partnerName.equalsIgnoreCase("YBL")) {
                            openRBLAepsDialog(partnerName);
                        } else {
                            List<TxnListItem> bankingTxnListItem = getTxnListItem(TransactionGroupEntityDao.getTXNByCode("BANKING"));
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
            String deepLinkScreenCode = (String) deepLinkParams.getValues().get(1);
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
                getActivity();
                throw null;
            case 3:
                UXUtils.showMessage(getActivity(), message.getErrorMessage());
                break;
        }
    }

    private void parseGetAgentProfileOnboardingResponse(ApiResponseEvent event) {
        // Parsed before the switch so that states 2 and 3 can read responseStatus.
        getAgentOnBoardingProfileResponse = new Gson().fromJson(event.getResponse(), GetAgentOnBoardingProfileResponse.class);
        ResponseStatus responseStatus = getAgentOnBoardingProfileResponse.getResponseStatus();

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
                if (responseStatus.getCode() != 220454) {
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

}
