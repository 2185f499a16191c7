package in.dravivo.merchant.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import com.google.gson.Gson;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.BankingTransactionDemoScreen;
import in.dravivo.merchant.ui.activities.MoneyTransferActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.OndcWebViewActivity;
import in.dravivo.merchant.ui.activities.TransactionHistoryActivity;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.response.AepsInitiateEkycResponse;
import in.dravivo.network.response.GetRBlPartnerForTxnResponse;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.LoanConsentApprovalResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.core.GetMerchantDetailsResponse;
import in.dravivo.networklib.response.GenerateOndcUrlResponse;
import in.dravivo.networklib.response.IsEkycCompletedResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import java.util.ArrayList;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener;
import unnamed.ClickCallbackHolder;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;

/**
 * This class turns API responses into the next screen of a product flow, and the boolean fields
 * pick the flow. In the eKYC handler they are tested in the order aeps, cashdeposit, isAadhaarPay,
 * isMoneyTransfer, isFingpayCms. The partner handler tests aeps, cashdeposit, isFingpayCms,
 * isAadhaarPay, isMoneyTransfer. So when several flags are true at once, the two handlers can pick
 * different flows.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener,
        ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>,
        BillerSelectionListener {

    private boolean kycApplicable;
    private boolean cashdeposit;
    private boolean isAadhaarPay;
    private boolean isFingpayCms;
    private String dravivoRefNo;
    private String partnerName;
    private boolean aeps;
    private String firstName;
    private String lastName;
    private String dob;
    private boolean isMoneyTransfer;
    private String fpOnboardingStatus;
    /**
     * This mirrors whether fpOnboardingStatus is non-null, and is set from each successful partner
     * response.
     */
    private boolean fpOnboardingStatusPresent;
    /**
     * This list is passed to the settlement popup when the Fingpay onboarding status is not
     * ONBOARDED.
     */
    private ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> settlementList;
    /**
     * This starts true, and parseInitiateKyc opens the returned url only while it is true.
     */
    private boolean isWebViewCalled = true;
    private boolean isTxnHistory;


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
        // The body is parsed before the switch, so status1 comes from the response body for every
        // result code, including 3.
        Gson gson = new Gson();
        LoanConsentApprovalResponse response = gson.fromJson(responseEvent.getResponseBody(), LoanConsentApprovalResponse.class);
        ResponseStatus status1 = response.getResponseStatus();

        // result codes: 1 success, 2 app error, 3 request failure
        switch (responseEvent.getResultCode()) {
            // Each case hides the fragment progress, and the host activity's progress is hidden
            // again after the switch.
            case 3:
                hideProgress();
                UXUtils.showMessage(getActivity(), status1.getMessage());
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
                appPref.setBooleanPref("IS_LOAN_CONCENT_ACCEPTED", Boolean.TRUE);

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
}
