/*
 * Declares the remote endpoints as a Retrofit service interface, and Retrofit generates the
 * implementation at runtime. Each method turns its request object into a POST body using the
 * converter of the Retrofit instance, and returns an unexecuted Call whose reply body is converted
 * into the declared response type. Nothing is sent until the caller executes or enqueues that
 * Call. A Call runs only once, so a retry needs clone(). Several methods share a path and differ
 * only in their request and response types, and two methods also add per-call HTTP headers.
 */
package in.dravivo.networklib.core;

import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.AadhaarMatchRequest;
import in.dravivo.networklib.request.AcceptTermsRequest;
import in.dravivo.networklib.request.AepsEkycFingpayRequest;
import in.dravivo.networklib.request.AepsInitiateKycFingpayRequest;
import in.dravivo.networklib.request.AepsTxnFaceAuthDataRequest;
import in.dravivo.networklib.request.BannerNotificationRequest;
import in.dravivo.networklib.request.CardActivationTransactionRequest;
import in.dravivo.networklib.request.CertificateApiRequest;
import in.dravivo.networklib.request.CheckGeoFenceRequest;
import in.dravivo.networklib.request.CreateAndUpdateAgentRequest;
import in.dravivo.networklib.request.DemographicDetailsRequest;
import in.dravivo.networklib.request.DownloadDocumentRequest;
import in.dravivo.networklib.request.FingpayOnboardingRequest;
import in.dravivo.networklib.request.ForgotAuthValueApiRequest;
import in.dravivo.networklib.request.GenerateOTPRequest;
import in.dravivo.networklib.request.GenerateOndcUrlRequest;
import in.dravivo.networklib.request.GetActivatedCardListRequest;
import in.dravivo.networklib.request.GetAgentProfileRequest;
import in.dravivo.networklib.request.GetBCCertificateForYBLRequest;
import in.dravivo.networklib.request.GetBulkDataTypeMasterRequest;
import in.dravivo.networklib.request.GetContactSupportChannelRequest;
import in.dravivo.networklib.request.GetFaceAuthRequest;
import in.dravivo.networklib.request.GetPartnerBankListRequest;
import in.dravivo.networklib.request.GetPlanDetailsApiRequest;
import in.dravivo.networklib.request.GetReferralCodeRequest;
import in.dravivo.networklib.request.InitiateWalletLoadRequest;
import in.dravivo.networklib.request.IsEkycCompletedRequest;
import in.dravivo.networklib.request.NPSSurveyRequest;
import in.dravivo.networklib.request.OnboardingPermissionRequest;
import in.dravivo.networklib.request.ParentCorporateDetailsRequest;
import in.dravivo.networklib.request.PinCodeClusterRequest;
import in.dravivo.networklib.request.SaveFaceAuthDataRequest;
import in.dravivo.networklib.request.SaveSupportTicketRequest;
import in.dravivo.networklib.request.UpdateAgentHandleDetailsRequest;
import in.dravivo.networklib.request.UploadDocumentRequest;
import in.dravivo.networklib.request.ValidateAuthValueApiRequest;
import in.dravivo.networklib.request.ValidateOTPRequest;
import in.dravivo.networklib.response.AadhaarMatchResponse;
import in.dravivo.networklib.response.AepsEkycFingpayResponse;
import in.dravivo.networklib.response.AepsInitiateEkycFingpayResponse;
import in.dravivo.networklib.response.BCDownloadCertForYBLResponse;
import in.dravivo.networklib.response.BannerNotification;
import in.dravivo.networklib.response.CardActivationTransactionResponse;
import in.dravivo.networklib.response.CertificateApiResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.networklib.response.ClusterPinCodeResponse;
import in.dravivo.networklib.response.CreateAndUpdateResponse;
import in.dravivo.networklib.response.DownloadDocumentResponse;
import in.dravivo.networklib.response.FingpayOnboardingResponse;
import in.dravivo.networklib.response.GenerateOTPResponse;
import in.dravivo.networklib.response.GenerateOndcUrlResponse;
import in.dravivo.networklib.response.GetActivatedCardListResponse;
import in.dravivo.networklib.response.GetAgentProfileResponse;
import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;
import in.dravivo.networklib.response.GetContactSupportChannelResponse;
import in.dravivo.networklib.response.GetFaceAuthResponse;
import in.dravivo.networklib.response.GetPartnerBankListResponse;
import in.dravivo.networklib.response.GetPlanDetailsResponse;
import in.dravivo.networklib.response.GetReferralCodeResponse;
import in.dravivo.networklib.response.InitiateWalletLoadResponse;
import in.dravivo.networklib.response.IsEkycCompletedResponse;
import in.dravivo.networklib.response.NPSSurveyResponse;
import in.dravivo.networklib.response.ParentCorporateDetailsResponse;
import in.dravivo.networklib.response.ResetAuthResponse;
import in.dravivo.networklib.response.ResetMpinConfrimResponse;
import in.dravivo.networklib.response.UpdateAgentHandleDetailsResponse;
import in.dravivo.networklib.response.UploadDocumentResponse;
import in.dravivo.networklib.response.ValidateOTPResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIInterface {

    /**
     * Each path starts with a slash, so Retrofit keeps only the scheme, host and port of the base
     * URL and drops any path segment the base URL has.
     */
    @POST("/acme/platform/api/2.0/getBannerNotification")
    Call<BannerNotification> bannerNotification(@Body BannerNotificationRequest mBannerNotificationRequest);



    /**
     * Same path as getValidateOTPRequest and getCreateAndUpdateAgent. The three methods differ
     * only in body and response types, so whatever marks the onboarding step has to travel inside
     * the request object.
     */
    @POST("/acme/platform/api/2.0/selfOnboardAgent")
    Call<GenerateOTPResponse> getGenerateMobileNumberOTP(@Body GenerateOTPRequest mGenerateOTPRequest);

    /**
     * Shares the path above. The reply is parsed as ValidateOTPResponse only because of this
     * declared type, whatever the body actually contains.
     */
    @POST("/acme/platform/api/2.0/selfOnboardAgent")
    Call<ValidateOTPResponse> getValidateOTPRequest(@Body ValidateOTPRequest mValidateOTPRequest);

    @POST("/acme/platform/api/2.0/matchAadhar")
    Call<AadhaarMatchResponse> matchAadhaarAPI(@Body AadhaarMatchRequest mAadhaarMatchRequest);

    @POST("/acme/platform/api/2.0/getClusterByPinCode")
    Call<ClusterPinCodeResponse> getClusterByPinCode(@Body PinCodeClusterRequest mPinCodeClusterRequest);


    /**
     * The third method on this shared path. Its reply is parsed as CreateAndUpdateResponse.
     */
    @POST("/acme/platform/api/2.0/selfOnboardAgent")
    Call<CreateAndUpdateResponse> getCreateAndUpdateAgent(@Body CreateAndUpdateAgentRequest mCreateAndUpdateAgentRequest);

    /**
     * Its body type, CertificateApiRequest, is also used by getFpMerchantDetails below, so a
     * change to that class affects both calls.
     */
    @POST("/acme/platform/api/2.0/getCertificateApi")
    Call<CertificateApiResponse> getCertificateApi(@Body CertificateApiRequest mCertificateApiRequest);

    /**
     * Reuses CertificateApiRequest as the body. The reply type, GetMerchantDetailsResponse, sits
     * in this package rather than with the other response classes.
     */
    @POST("/acme/platform/api/2.0/getFpMerchantDetails")
    Call<GetMerchantDetailsResponse> getFpMerchantDetails(@Body CertificateApiRequest mCertificateApiRequest);

    /**
     * Parsed as NPSSurveyResponse, the same type that checkOnboardingPermission and
     * retailerDemographicDetails use.
     */
    @POST("/acme/platform/api/2.0/npsSurvey")
    Call<NPSSurveyResponse> npsSurvey(@Body NPSSurveyRequest mNPSSurveyRequest);

    /**
     * Borrows NPSSurveyResponse for its reply, so only fields that type declares are read; any
     * other keys in the reply are dropped.
     */
    @POST("/acme/platform/api/2.0/checkOnboardingPermission")
    Call<NPSSurveyResponse> checkOnboardingPermission(@Body OnboardingPermissionRequest mOnboardingPermissionRequest);

    /**
     * Sent as an ordinary converted body under the platform prefix, unlike uploadDocument, which
     * is multipart under another prefix.
     */
    @POST("/acme/platform/api/2.0/downloadDocument")
    Call<DownloadDocumentResponse> downloadDocument(@Body DownloadDocumentRequest downloadDocumentRequest);

    @POST("/acme/platform/api/2.0/getAgentProfile")
    Call<GetAgentProfileResponse> getProfileAgent(@Body GetAgentProfileRequest mGetAgentProfileRequest);

    @POST("/acme/platform/api/2.0/checkGeoFence")
    Call<CheckGeoFenceResponse> checkGeoFence(@Body CheckGeoFenceRequest mCheckGeoFenceRequest);


    @POST("/acme/platform/api/2.0/cardActivationTransaction")
    Call<CardActivationTransactionResponse> cardActivationTransaction(@Body CardActivationTransactionRequest mCardActivationTransactionRequest);

    @POST("/acme/platform/api/2.0/getActivatedCardList")
    Call<GetActivatedCardListResponse> getActivatedCards(@Body GetActivatedCardListRequest mGetActivatedCardListRequest);

    @Multipart
    @POST("/api-gateway/document/acme/v1/uploadDocument")
    Call<UploadDocumentResponse> uploadDocument(@Part("meta") UploadDocumentRequest meta, @Part List<MultipartBody.Part> file);

    @POST("/acme/platform/api/2.0/getPartnerBankList")
    Call<GetPartnerBankListResponse> getPartnerBankList(@Body GetPartnerBankListRequest mGetPartnerBankListRequest);


    /**
     * Same path as getValidateOTPforAuthValue. The two differ in body type and in the response
     * type the reply is parsed into.
     */
    @POST("/acme/platform/api/2.0/forgotAuthValue")
    Call<ResetAuthResponse> getForgotAuthValue(@Body ForgotAuthValueApiRequest mForgotAuthValueApiRequest);

    /**
     * Shares the forgotAuthValue path with the method above, but its reply is read as
     * ResetMpinConfrimResponse.
     */
    @POST("/acme/platform/api/2.0/forgotAuthValue")
    Call<ResetMpinConfrimResponse> getValidateOTPforAuthValue(@Body ValidateAuthValueApiRequest mValidateOTPforAuthValueRequest);

    @POST("/acme/platform/api/2.0/updateAgentHandleDetails")
    Call<UpdateAgentHandleDetailsResponse> updateAgentHandleDetails(@Body UpdateAgentHandleDetailsRequest mUpdateAgentHandleDetailsRequest);

    /**
     * Typed to BaseResponse, so only the fields common to all responses are parsed from the reply.
     */
    @POST("/acme/platform/api/2.0/saveSupportTicket")
    Call<BaseResponse> saveSupportTicket(@Body SaveSupportTicketRequest mSaveSupportTicketRequest);

    @POST("/acme/platform/api/2.0/getBcCertificateForYBL")
    Call<BCDownloadCertForYBLResponse> getBcCertificateForYBL(@Body GetBCCertificateForYBLRequest mGetBCCertificateForYBLRequest);

    @POST("/acme/platform/api/2.0/getContactSupportChannel")
    Call<GetContactSupportChannelResponse> getContactSupportChannel(@Body GetContactSupportChannelRequest mGetContactSupportChannelRequest);

    /**
     * saveFaceAuthData and getFaceAuthFlag both parse into GetFaceAuthResponse, so one type
     * carries the reply of both the save and the lookup.
     */
    @POST("/acme/platform/api/2.0/saveFaceAuthData")
    Call<GetFaceAuthResponse> saveFaceAuthData(@Body SaveFaceAuthDataRequest mSaveFaceAuthDataRequest);

    @POST("/acme/platform/api/2.0/getFaceAuthFlag")
    Call<GetFaceAuthResponse> getFaceAuthFlag(@Body GetFaceAuthRequest mGetFaceAuthRequest);

    @POST("/acme/platform/api/2.0/getBulkDatatypeMaster")
    Call<GetBulkDataTypeMasterResponse> getBulkDataTypeMaster(@Body GetBulkDataTypeMasterRequest mGetBulkDataTypeMasterRequest);

    @POST("/acme/platform/api/2.0/getParentCorporateDetails")
    Call<ParentCorporateDetailsResponse> getParentCorporateDetails(@Body ParentCorporateDetailsRequest mParentCorporateDetailsRequest);

    /**
     * Like saveSupportTicket and acceptTerms, the reply is read only as a BaseResponse.
     */
    @POST("/acme/platform/api/2.0/saveAepsTxnRefToFaceAuthAData")
    Call<BaseResponse> saveAepsTxnRefToFaceAuthAData(@Body AepsTxnFaceAuthDataRequest mAepsTxnFaceAuthDataRequest);


    /**
     * Shares its request and response naming with the endpoint below but sends no extra HTTP
     * headers.
     */
    @POST("/acme/platform/api/2.0/aepsEkyc")
    Call<AepsEkycFingpayResponse> aepsEkyc(@Body AepsEkycFingpayRequest mAepsEkycFingpayRequest);

    @POST("/acme/platform/api/2.0/isEkycCompleted")
    Call<IsEkycCompletedResponse> isEkycCompletedRequest(@Body IsEkycCompletedRequest mIsEkycCompletedRequest);

    /**
     * functionCode and functionSubCode are sent as HTTP headers on this call alone, separate from
     * anything inside the body. Retrofit leaves out a header whose argument is null.
     */
    @POST("/acme/platform/api/2.0/aepsInitiateEkyc")
    Call<AepsInitiateEkycFingpayResponse> fingpayAepsIntiateEkyc(@Header("functionCode") String functionCode, @Header("functionSubCode") String functionSubCode, @Body AepsInitiateKycFingpayRequest mAepsInitiateKycFingpayRequest);

    /**
     * Another endpoint whose reply is parsed as NPSSurveyResponse.
     */
    @POST("/acme/platform/api/2.0/retailerDemographicDetails")
    Call<NPSSurveyResponse> retailerDemographicDetails(@Body DemographicDetailsRequest mDemographicDetailsRequest);

    /**
     * Uses the same per-call functionCode and functionSubCode headers as the initiate call above.
     * Each request gets the values passed at call time.
     */
    @POST("/acme/platform/api/2.0/getPlanDetails")
    Call<GetPlanDetailsResponse> getPlanDetails(@Header("functionCode") String functionCode, @Header("functionSubCode") String functionSubCode, @Body GetPlanDetailsApiRequest mGetPlanDetailsRequest);

    @POST("/acme/platform/api/2.0/fingpayOnboarding")
    Call<FingpayOnboardingResponse> fingpayOnboarding(@Body FingpayOnboardingRequest mFingpayOnboardingRequest);


    @POST("/acme/platform/api/2.0/getReferralCode")
    Call<GetReferralCodeResponse> getReferralCode(@Body GetReferralCodeRequest mGetReferralCodeRequest);


    /**
     * The acceptAgreement path maps to acceptTerms. Only BaseResponse fields are read from the
     * reply.
     */
    @POST("/acme/platform/api/2.0/acceptAgreement")
    Call<BaseResponse> acceptTerms(@Body AcceptTermsRequest mAcceptTermsRequest);

    /**
     * The path keeps the word "Request" at its end even though the method is named
     * initiateWalletLoad.
     */
    @POST("/acme/platform/api/2.0/initiateWalletLoadRequest")
    Call<InitiateWalletLoadResponse> initiateWalletLoad(@Body InitiateWalletLoadRequest mInitiateWalletLoadRequest);

    /**
     * The last endpoint under the shared platform prefix. It takes a dedicated request type and
     * returns a dedicated response type.
     */
    @POST("/acme/platform/api/2.0/generateOndcUrl")
    Call<GenerateOndcUrlResponse> generateOndcUrl(@Body GenerateOndcUrlRequest mGenerateOndcUrlRequest);




}
