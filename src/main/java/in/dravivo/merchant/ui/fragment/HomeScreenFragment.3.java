package in.dravivo.merchant.ui.fragment;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.services.BillersCategoryListDownloadService;
import in.dravivo.merchant.services.CmsBillersListDownloadService;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AadhaarAuthData;
import in.dravivo.network.request.ActorDetails;
import in.dravivo.network.request.AepsEkycRequest;
import in.dravivo.network.request.AepsKycDemoAuthRequest;
import in.dravivo.network.request.AepsLoginRequest;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.GetAccessTokenFromHdfcRequest;
import in.dravivo.network.request.GetAgentOnBoardingProfileRequest;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.request.GoldAgentProfile;
import in.dravivo.networklib.request.BannerNotificationRequest;
import in.dravivo.networklib.request.FingpayOnboardingRequest;
import in.dravivo.networklib.request.GenerateOndcUrlRequest;
import in.dravivo.networklib.request.GetAgentProfileRequest;
import in.dravivo.networklib.request.GetBulkDataTypeMasterRequest;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.utils.Log;
import io.realm.internal.SyncObjectServerFacade;

import java.io.IOException;
import java.util.List;

import unnamed.AppHelper;
import unnamed.LocationHelper;
import unnamed.BillerCategoryListener;
import unnamed.TransactionGroupItem;
import unnamed.ClickCallbackHolder;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;
import unnamed.BillerSelectionListener2;

/**
 * Home screen fragment that builds the partner, onboarding, profile, banner and AEPS requests and
 * shows or hides sections based on stored preferences and transaction groups.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener,
        ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>,
        BillerSelectionListener2 {

    /**
     * Set to "AEPS" or "DEPOSIT" by getAepsLoginApiCall before the device check.
     */
    public String functionSubCode;
    private boolean mobileBlockingCheck;
    private String partnerName,agentId,dravivoRefNo,bankIfsc,holderName,companyBankName,companyBankAcNo;
    private FingerPrintScannerControl customerAadhaarControl;
    /**
     * These flags choose the branch in getAepsLoginApiCall, and aeps takes precedence.
     */
    private boolean aeps=false,cashdeposit=false;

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
     * Becomes true once HOME transaction groups are found in the database.
     */
    private boolean hasTxnDataInDB = false;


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
            APIManager.getApiManager(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchAepsEkyc(aepsEkycRequest);
            openTransactionResultActivity("aepsEkyc");
        } catch (IOException e) {
            Log.d(e.getMessage());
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

    private LinearLayout hdfcintegrationLayout;
    public LinearLayout ondcPartnerLayout;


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


    private ViewPager mPager;
    private FrameLayout mNativeAdsFrameLayout;
    private LinearLayout mSliderLayout;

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

    public EditText et_aadhar_number;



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
            APIManager.getApiManager(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).fetchAepsKycDemoAuth(request);
        } catch (IOException e) {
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
    private GetAgentOnBoardingProfileRequest getAgentOnBoardingProfileRequest(String LabGoldFlag) {
        GetAgentOnBoardingProfileRequest.Request getAgentOnBoardingProfileRequest = new GetAgentOnBoardingProfileRequest.Request();
        getAgentOnBoardingProfileRequest.setMobileNumber(LabGoldFlag);
        return new GetAgentOnBoardingProfileRequest(getAgentOnBoardingProfileRequest);
    }

    private void getAgentOnBoardingProfileAPiCall(GetAgentOnBoardingProfileRequest getAgentOnBoardingProfileRequest) {

        try {
            APIManager.getApiManager(getActivity(), AppPreferences.getInstance(getContext()).getMobile(getActivity())).fetchAgentProfile(getAgentOnBoardingProfileRequest);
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

            APIManager.getApiManager(getActivity(), AppPreferences.getInstance(getContext()).getMobile(getActivity())).fetchGoldAgentValue(getGoldAgentProfileRequest);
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
                APIManager.getApiManager(getContext(),AppPreferences.getInstance(getContext()).getMobile(getContext())).fetchAccessTokenFromHdfc(getAccessTokenFromHdfcRequest);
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
}
