/*
 * Sends requests through one OkHttp client, which has a signing header interceptor and an optional
 * bundled trust store, using a Retrofit proxy of the API interface whose methods all POST under
 * BASE_PATH. Callers get a manager from getInstance or newInstance and call a wrapper. Most
 * wrappers post a sticky "<path>_start_io" event, then enqueue the call with the manager as its
 * Callback. onResponse hands the answer to parseResponse, which maps responseStatus.status to a
 * numeric type and queues a balance refresh on success; onFailure maps transport errors. Results
 * reach listeners as sticky ApiResponseEvents, except for three synchronous wrappers that return
 * the body and one that takes the caller's own Callback.
 */
package in.dravivo.network;

import android.content.Context;
import androidx.core.app.JobIntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.network.request.AIGRefundRequest;
import in.dravivo.merchant.services.RefreshRetailerBalanceService;
import in.dravivo.network.request.AadhaarMobileUpdateRequest;
import in.dravivo.network.request.AccountStatementRequest;
import in.dravivo.network.request.ActivityInquiryRequest;
import in.dravivo.network.request.AddDeviceDetailsRequest;
import in.dravivo.network.request.AddWalletLoadAccountRequest;
import in.dravivo.network.request.AepsBalanceEnquiryRequest;
import in.dravivo.network.request.AepsEkyc2Request;
import in.dravivo.network.request.AepsEkycRequest;
import in.dravivo.network.request.AepsInitiateEkyc2Request;
import in.dravivo.network.request.AepsInitiateEkycRequest;
import in.dravivo.network.request.AepsKycDemoAuthRequest;
import in.dravivo.network.request.AepsLoginRequest;
import in.dravivo.network.request.AepsMatchLoginDateRequest;
import in.dravivo.network.request.AepsRefundRequest;
import in.dravivo.network.request.AepsTxnRequest;
import in.dravivo.network.request.AgentAddressRequest;
import in.dravivo.network.request.AgentLoanDetailsRequest;
import in.dravivo.network.request.AxisAepsDepositRequest;
import in.dravivo.network.request.AxisAepsFundTransferRequest;
import in.dravivo.network.request.AxisAepsRrnRequest;
import in.dravivo.network.request.AxisAepsWithdrawalRequest;
import in.dravivo.network.request.AxisEkycStatusEnquiryRequest;
import in.dravivo.network.request.BalanceSummaryRequest;
import in.dravivo.network.request.BcCertDownloadRequest;
import in.dravivo.network.request.BeneValidationRefundRequest;
import in.dravivo.network.request.CashInRequest;
import in.dravivo.network.request.ChangePINRequest;
import in.dravivo.network.request.CmsGetPdfRequest;
import in.dravivo.network.request.CollectToWalletRequest;
import in.dravivo.network.request.ConfirmMerchantPaymentRequest;
import in.dravivo.network.request.CreateLeadsRequest;
import in.dravivo.network.request.CreateOrModifySettlementInfoRequest;
import in.dravivo.network.request.CreateWalletRequest;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.request.DeviceCheckRequest;
import in.dravivo.network.request.DmtStatementPdfRequest;
import in.dravivo.network.request.DmtStatementRequest;
import in.dravivo.network.request.DoInsuranceTransactionRequest;
import in.dravivo.network.request.DoOTTTransactionRequest;
import in.dravivo.network.request.EkycAadhaarRequest;
import in.dravivo.network.request.EkycAccountOpeningRequest;
import in.dravivo.network.request.EkycRequest;
import in.dravivo.network.request.ExpressInterestRequest;
import in.dravivo.network.request.FINOAepsStatusEnquiryRequest;
import in.dravivo.network.request.FINOAepsWithdrawalRequest;
import in.dravivo.network.request.FetchMishtuOrdersRequest;
import in.dravivo.network.request.ForgetMPINRequest;
import in.dravivo.network.request.GenerateDmtOtpRequest;
import in.dravivo.network.request.GenerateOndcUrlRequest;
import in.dravivo.network.request.GenericGetPdfRequest;
import in.dravivo.network.request.GeoDistricRequest;
import in.dravivo.network.request.GeoSubDistricRequest;
import in.dravivo.network.request.GeoVTCRequest;
import in.dravivo.network.request.GetAccessTokenFromHdfcRequest;
import in.dravivo.network.request.GetAgentOnBoardingProfileRequest;
import in.dravivo.network.request.GetBioAuthOTPRequest;
import in.dravivo.network.request.GetCashInAccountDetailsRequest;
import in.dravivo.network.request.GetEncKeyRequest;
import in.dravivo.network.request.GetInsurancePolicyDocumentRequest;
import in.dravivo.network.request.GetLocationRequest;
import in.dravivo.network.request.GetMishtuAgentTokenRequest;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.request.GetPolicyPDFRequest;
import in.dravivo.network.request.GetRemitterAccountInfoRequest;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.request.GetWadhValue2Request;
import in.dravivo.network.request.GetWadhValueRequest;
import in.dravivo.network.request.GoldAgentProfile;
import in.dravivo.network.request.IFSCSearchRequest;
import in.dravivo.network.request.IndusindBioAuth;
import in.dravivo.network.request.InitiateMerchantPaymentRequest;
import in.dravivo.network.request.InsuranceDoTransferApiRequest;
import in.dravivo.network.request.InsurancePaymentRequest;
import in.dravivo.network.request.InsuranceProposalRequest;
import in.dravivo.network.request.InsuranceQuoteRequest;
import in.dravivo.network.request.LoanBalanceRequest;
import in.dravivo.network.request.LoanConsentRequest;
import in.dravivo.network.request.LoansAppRequest;
import in.dravivo.network.request.LocationRequest;
import in.dravivo.network.request.LoginRequest;
import in.dravivo.network.request.ManageBalanceInitialRequest;
import in.dravivo.network.request.ManageBalanceRequest;
import in.dravivo.network.request.MiniStatementPdfRequest;
import in.dravivo.network.request.MiniStatementRequest;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.request.MposInitiateMatmTransactionRequest;
import in.dravivo.network.request.MposTransactionStatusEnquiryRequest;
import in.dravivo.network.request.OrgUsersInfoRequest;
import in.dravivo.network.request.PartnerTxnRequest;
import in.dravivo.network.request.PaytmRemittanceRequest;
import in.dravivo.network.request.RBLAepsBalanceEnquiryRequest;
import in.dravivo.network.request.RBLAepsBalanceEnquiryTxnRequest;
import in.dravivo.network.request.RBLAepsDepositRequest;
import in.dravivo.network.request.RBLAepsFundTransferRequest;
import in.dravivo.network.request.RBLAepsTxnRequest;
import in.dravivo.network.request.RBLAepsWithdrawalRequest;
import in.dravivo.network.request.RBLAepsWithdrawalTxnRequest;
import in.dravivo.network.request.RazorPayAfterTxnStatusEnquiryRequest;
import in.dravivo.network.request.RazorPayCashinMethodRequest;
import in.dravivo.network.request.RazorPayCreateOrderIdRequest;
import in.dravivo.network.request.RblMiniStatementRequest;
import in.dravivo.network.request.RealmUpdateCheckRequest;
import in.dravivo.network.request.RegisterABHospicashCustomerRequest;
import in.dravivo.network.request.RegisterDeviceRequest;
import in.dravivo.network.request.RegisterMishtuAgentRequest;
import in.dravivo.network.request.RemittanceRequest;
import in.dravivo.network.request.RemmiterLimitRequest;
import in.dravivo.network.request.ResetMPINRequest;
import in.dravivo.network.request.SetImageRequest;
import in.dravivo.network.request.SettlementHistoryRequest;
import in.dravivo.network.request.SettlementSettingsRequest;
import in.dravivo.network.request.StateCodeRequest;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.request.SubmitAgentAddressRequest;
import in.dravivo.network.request.TransactionListRequest;
import in.dravivo.network.request.TxnHistoryRequest;
import in.dravivo.network.request.UpdateAgentRequest;
import in.dravivo.network.request.UpdateGCMIdRequest;
import in.dravivo.network.request.UpdateOrDeleteBeneRequest;
import in.dravivo.network.request.UpdateVerifiedQRCodeRequest;
import in.dravivo.network.request.ValidateBeneficiaryAccountRequest;
import in.dravivo.network.request.ValidateCustomerKycOtpRequest;
import in.dravivo.network.request.ValidateOtpRequest;
import in.dravivo.network.request.ValidateVirtualPaymentAddressRequest;
import in.dravivo.network.request.WalletLoadHistoryRequest;
import in.dravivo.network.request.WalletLoadRequest;
import in.dravivo.network.request.WalletUpgradeGetKycDetailsRequest;
import in.dravivo.network.request.WalletUpgradeKycRequest;
import in.dravivo.network.request.YBLAepsWithdrawalRequest;
import in.dravivo.network.request.YouTubeRequestData;
import in.dravivo.network.request.ZopperRegisterCustomerRequest;
import in.dravivo.network.request.ZopperValidateOtpRequest;
import in.dravivo.network.response.AIGRefundResponse;
import in.dravivo.network.response.AadhaarMobileUpdateResponse;
import in.dravivo.network.response.AadhaarPayTxnResponse;
import in.dravivo.network.response.AccountStatementResponse;
import in.dravivo.network.response.ActivityInquiryResponse;
import in.dravivo.network.response.AddWalletLoadAccountResponse;
import in.dravivo.network.response.AepsBalenceTxnResponse;
import in.dravivo.network.response.AepsInitiateEkycResponse;
import in.dravivo.network.response.AepsLoginResponse;
import in.dravivo.network.response.AepsMatchLoginDateResponse;
import in.dravivo.network.response.AepsTxnResponse;
import in.dravivo.network.response.AgentAddressResponse;
import in.dravivo.network.response.AgentLoanDetailsResponse;
import in.dravivo.network.response.AxisEkycStatusEnquiryResponse;
import in.dravivo.network.response.BCCertDownloadResponse;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.CapturedInterestResponse;
import in.dravivo.network.response.CashInResponse;
import in.dravivo.network.response.CmsReceiptPdfResponse;
import in.dravivo.network.response.CollectToWalletResponse;
import in.dravivo.network.response.ConfirmCollectFromWalletResponse;
import in.dravivo.network.response.CreateLeadsResponse;
import in.dravivo.network.response.CreateOrModidySettlementInfoResponse;
import in.dravivo.network.response.CreateOrUpdateAgentResponse;
import in.dravivo.network.response.CreateWalletResponse;
import in.dravivo.network.response.CustomerProfileQueryResponse;
import in.dravivo.network.response.DeviceRegistrationResponse;
import in.dravivo.network.response.DmtRefundStatusResponse;
import in.dravivo.network.response.DoInsuranceTransactionResponse;
import in.dravivo.network.response.DoOTTTransactionResponse;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.network.response.EncKeyResponse;
import in.dravivo.network.response.FetchMishtuOrdersResponse;
import in.dravivo.network.response.FinoStatusEnquiryResponse;
import in.dravivo.network.response.ForgotMPINResponse;
import in.dravivo.network.response.GenerateDmtOtpResponse;
import in.dravivo.network.response.GenerateOndcUrlResponse;
import in.dravivo.network.response.GenericPdfResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GeoDistricApiResponse;
import in.dravivo.network.response.GeoStateApiResponse;
import in.dravivo.network.response.GeoSubDistricApiResponse;
import in.dravivo.network.response.GeoVTCApiResponse;
import in.dravivo.network.response.GetAccessTokenFromHdfcResponse;
import in.dravivo.network.response.GetAgentOnBoardingProfileResponse;
import in.dravivo.network.response.GetBioAuthOtpResponse;
import in.dravivo.network.response.GetCashInAccountDetailsResponse;
import in.dravivo.network.response.GetInsurancePolicyDocumentResponse;
import in.dravivo.network.response.GetLocationResponse;
import in.dravivo.network.response.GetManageBalanceResponse;
import in.dravivo.network.response.GetMishtuAgentTokenResponse;
import in.dravivo.network.response.GetPartnerForTxnResponse;
import in.dravivo.network.response.GetPolicyPDFResponse;
import in.dravivo.network.response.GetQueuedBanksResponse;
import in.dravivo.network.response.GetRBlPartnerForTxnResponse;
import in.dravivo.network.response.GetRemitterAccountInfoResponse;
import in.dravivo.network.response.GetRemitterDetailsResponse;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.network.response.GetTransactionalLocationResponse;
import in.dravivo.network.response.GetWadhValueResponse;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.network.response.InitiateMerchantPaymentResponse;
import in.dravivo.network.response.InsuranceDoTransferApiResponse;
import in.dravivo.network.response.InsurancePaymentResponse;
import in.dravivo.network.response.InsuranceProposalResponse;
import in.dravivo.network.response.InsuranceQuoteResponse;
import in.dravivo.network.response.LoanBalanceResponse;
import in.dravivo.network.response.LoanConsentApprovalResponse;
import in.dravivo.network.response.LoansAppResponse;
import in.dravivo.network.response.LoginResponse;
import in.dravivo.network.response.ManageBalanceResponse;
import in.dravivo.network.response.MiniStatementPdfResponse;
import in.dravivo.network.response.MiniStatementResponse;
import in.dravivo.network.response.MoneyTransferDetailsResponse;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.network.response.MposInitiateMatmTransactionResponse;
import in.dravivo.network.response.MposTransactionStatusEnquiryResponse;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.network.response.OrgUsersInfoResponse;
import in.dravivo.network.response.PartnerTxnResponse;
import in.dravivo.network.response.RBLAepsBalenceTxnResponse;
import in.dravivo.network.response.RBLAepsTxnResponse;
import in.dravivo.network.response.RazorPayCashInResponse;
import in.dravivo.network.response.RazorPayGenerateOrderIdResponse;
import in.dravivo.network.response.RazorPaySDKTxnStatusEnquiryResponse;
import in.dravivo.network.response.RblAepsEkycResponse;
import in.dravivo.network.response.RblDemoAuthResponse;
import in.dravivo.network.response.RealmUpdateResponse;
import in.dravivo.network.response.RegisterABHospicashCustomerResponse;
import in.dravivo.network.response.RegisterBeneficiaryResponse;
import in.dravivo.network.response.RegisterMishtuAgentResponse;
import in.dravivo.network.response.RemmiterLimitResponse;
import in.dravivo.network.response.ResetMPINResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SetImageResponse;
import in.dravivo.network.response.SettlementHistoryResponse;
import in.dravivo.network.response.SettlementSettingsResponse;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.network.response.TxnHistoryResponse;
import in.dravivo.network.response.ValidateBeneficiaryResponse;
import in.dravivo.network.response.ValidateCustomerKycOtpResponse;
import in.dravivo.network.response.ValidateOtpResponse;
import in.dravivo.network.response.ValidateVirtualPaymentAddressResponse;
import in.dravivo.network.response.WalletHistoryResponse;
import in.dravivo.network.response.WalletUpgradeKycResponse;
import in.dravivo.network.response.YBLAepsTxnResponse;
import in.dravivo.network.response.YouTubeResponseData;
import in.dravivo.network.response.ZopperRegisterCustomerResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import unnamed.LocationHelper;
import unnamed.TrustManagedSocketFactory;
import unnamed.ApiResponseEvent;
import unnamed.DateUtils2;
import unnamed.AppPreferences;
import unnamed.RequestBodyBuffer;
import unnamed.NetworkUtils;
import unnamed.AppVersionHelper;

/**
 * Implements the raw Callback so that one object can be the callback of every enqueued call,
 * whatever its response type. For those calls the outcome reaches callers only as a sticky
 * ApiResponseEvent. Its responseType codes are 1 success, 2 failure, 3 no usable response or a
 * non-I/O error, 4 network failure or WARN, 5 pending and 6 rejected.
 */
public class APIManager implements Callback {
    /**
     * The constructor applies all three timeouts with TimeUnit.MINUTES, so each one means 25
     * minutes, not 25 seconds.
     */
    public static final int CONNECT_TIMEOUT = 25;
    public static final int WRITE_TIMEOUT = 25;
    public static final int READ_TIMEOUT = 25;
    /**
     * BASE_PATH is appended to the stored domain to form the Retrofit base URL. It must end in "/"
     * for the relative paths in API to resolve under it; for example "agentLogin" becomes
     * "<domain>/dravivo/agentapp/api/2.0/agentLogin".
     */
    public static final String BASE_PATH = "/dravivo/agentapp/api/2.0/";
    /**
     * The shared manager kept by newInstance and getInstance. It holds on to the Context it was
     * first built with until newInstance replaces it; later getInstance calls use their own
     * context only to look up the mobile number.
     */
    public static APIManager instance;
    /**
     * Read only while the constructor runs. Changing it affects managers built afterwards, not the
     * shared instance already in place.
     */
    public static boolean loggingEnabled = true;

    public static final String ACTIVITY_INQUIRY = "activityInquiry";

    public static final String ADD_WALLET_LOAD_ACCOUNT = "addWalletLoadAccount";

    public static final String BENE_VALIDATION_REFUND = "beneValidationRefund";

    public static final String CHANGE_MPIN = "changeMPIN";
    public static final String CREATE_ORDER = "createOrder";
    public static final String CREATE_LEAD = "createLeads";
    public static final String CASH_IN = "cashIn";
    /**
     * CASH_IN_2 holds the same text as CASH_IN, and the other *_2 and *_3 names below likewise
     * repeat their base name's text, so each such pair or triple names one endpoint.
     */
    public static final String CASH_IN_2 = "cashIn";
    public static final String CREATE_OR_MODIFY_SETTLEMENT_INFO = "createOrModifySettlementInfo";
    public static final String CAPTURE_LOAN_CONSENT = "captureLoanConsent";
    public static final String CAPTURE_INTEREST = "captureInterest";
    public static final String CREATE_OR_UPDATE_AGENT = "createOrUpdateAgent";
    public static final String CONFIRM_MERCHANT_PAYMENT = "confirmMerchantPayment";

    public static final String DO_OTT_TRANSACTION = "doOTTTransaction";

    public static final String DEVICE_BLOCK_OR_UNBLOCK = "deviceBlockOrUnblock";
    public static final String DO_TRANSFER = "doTransfer";
    public static final String DO_TRANSFER_2 = "doTransfer";
    public static final String DO_INSURANCE_TRANSACTION = "doInsuranceTransaction";

    public static final String DELETE_BENEFICIARY = "deleteBeneficiary";

    public static final String FETCH_MISHTU_ORDERS = "fetchMishtuOrders";

    public static final String FIND_GEO_MASTER = "findGeoMaster";
    public static final String FORGOT_MPIN = "forgotMPIN";

    public static final String GET_AEPS_TRANSACTION_HISTORY = "getAEPSTransactionHistory";
    public static final String GET_PARTNER_FOR_TXN = "getPartnerForTxn";
    public static final String GET_PARTNER_FOR_TXN_2 = "getPartnerForTxn";
    public static final String GET_DRAVIVO_TRANSACTIONS = "getDravivoTransactions";
    public static final String GET_TRANSACTION_MENU_LIST_NEW="getTransactionMenuListNew";

    public static final String GET_POLICY_PDF="getPolicyPDF";
    public static final String GET_RECEIPT_PDF="getReceiptPDF";

    public static final String GET_KYC_DETAILS = "getKYCDetails";

    public static final String GET_AGENT_ADDRESS="getAgentAddress";

    public static final String GET_AGENT_PROFILE="getAgentProfile";
    public static final String GET_AGENT_BALANCE_SUMMARY = "getAgentBalanceSummary";
    public static final String GET_AGENT_LOAN_DETAILS = "getAgentLoanDetails";

    public static final String GET_INSURANCE_POLICY_DOCUMENT="getInsurancePolicyDocument";
    public static final String GET_CASH_IN_ACCOUNT_DETAILS = "getCashInAccountDetails";
    public static final String GET_USER_INFO_LIST = "getUserInfoList";
    public static final String GET_BC_CERTIFICATE = "getBCCertificate";

    public static final String GENERATE_AUTH_TOKEN = "generateAuthToken";
    public static final String GENERATE_OTP_FOR_DMT = "generateOTPforDMT";
    public static final String GENERATE_ONDC_URL = "generateOndcUrl";
    public static final String GET_AGENT_ONBOARDING_PROFILE="getAgentOnboardingProfile";

    public static final String INSTANT_ACCOUNT_OPENING = "instantAccountOpening";
    public static final String INITIATE_AEPS_TXN = "initiateAepsTxn";
    public static final String INITIATE_MERCHANT_PAYMENT = "initiateMerchantPayment";
    public static final String IDFC_AEPS_CUSTOMER_PROFILE = "idfcAepsCustomerProfile";
    public static final String IS_REALM_UPDATE_COMPLETE = "isRealmUpdateComplete";

    public static final String LOAN_CLAIM = "loanClaim";
    public static final String LOAN_BALANCE = "loanBalance";
    public static final String LOAN_PAYMENT = "loanPayment";

    public static final String MONEY_TRANSFER_BATCH = "moneyTransferBatch";
    public static final String MONEY_TRANSFER_BATCH_DETAILS = "moneyTransferBatchDetails";
    public static final String MANAGE_BALANCE = "manageBalance";
    public static final String MANAGE_BALANCE_INFO = "manageBalanceInfo";
    public static final String MATM_TRANSACTION_STATUS_INQUIRY = "matmTransactionStatusInquiry";

    public static final String RESET_MPIN = "resetMPIN";
    public static final String REGISTER_DEVICE = "registerDevice";
    public static final String REGISTER_CUSTOMER = "registerCustomer";
    public static final String REGISTER_REMITTER = "registerRemitter";
    public static final String REGISTER_BENEFICIARY = "registerBeneficiary";
    public static final String REGISTER_ZOPPER_CUSTOMER = "registerZopperCustomer";
    public static final String REGISTER_REMITTER_WITH_BENEFICIARY="registerRemitterWithBeneficiary";
    public static final String REGISTER_MISHTU_AGENT = "registerMishtuAgent";
    public static final String REGISTER_AB_HOSPICASH_CUSTOMER = "registerABHospicashCustomer";
    public static final String RRN_STATUS_ENQUIRY = "rrnStatusEnquiry";
    public static final String RBL_AEPS_RRN_STATUS_TXN = "rblAepsRRNStatusTxn";
    public static final String RBL_AEPS_WITHDRAWAL_TXN = "rblAepsWithdrawalTxn";
    public static final String RBL_AEPS_MINI_STATEMENT_TXN = "rblAepsMiniStatementTxn";
    public static final String RBL_AEPS_BALANCE_ENQUIRY_TXN = "rblAepsBalanceEnquiryTxn";
    public static final String RBL_AEPS_2FA_LOGIN = "rblAeps2FaLogin";

    public static final String GET_SETTLEMENT_INFO = "getSettlementInfo";
    public static final String GET_TRANSACTIONAL_LOCATION = "getTransactionalLocation";

    public static final String SEARCH_IFSC_CODE = "searchIFSCCode";
    public static final String SET_IMAGE = "setImage";
    public static final String SUBMIT_AGENT_ADDRESS="submitAgentAddress";
    public static final String SETTLEMENT_SETTINGS = "settlementSettings";
    public static final String SETTLEMENT_SETTING_HISTORY = "settlementSettingHistory";
    public static final String STATUS_INQUIRY = "statusInquiry";

    /**
     * Not a path. postStartIoEvent appends it, after an underscore, to the last URL segment to
     * name the start event.
     */
    public static final String START_IO_SUFFIX = "start_io";

    /**
     * MONEY_TRANSFER_REFUND and TRANSACTION_REFUND share "transactionRefund". The money-transfer,
     * insurance and AEPS refund calls all post there and differ only in their function headers and
     * body types.
     */
    public static final String MONEY_TRANSFER_REFUND = "transactionRefund";

    public static final String TRANSACTION_REFUND = "transactionRefund";

    public static final String TRANSACTION_2FA = "transaction2Fa";

    public static final String UPGRADE_WALLET = "upgradeWallet";
    public static final String UPDATE_GCM_ID = "updateDeviceGCMId";
    public static final String UPDATE_BENEFICIARY = "updateBeneficiary";
    public static final String UPDATE_OUTLET_LOCATION = "updateOutletLocation";
    public static final String UPDATE_VERIFIED_QR_CODE = "updateVerifiedQRCode";
    public static final String VALIDATE_VIRTUAL_PAYMENT_ADDRESS = "validateVirtualPaymentAddress";
    public static final String VALIDATE_CUSTOMER_KYC_OTP = "validateCustomerKycOtp";

    public static final String VERIFY_MOBILE_NUMBER = "verifyMobileNumber";

    public static final String VALIDATE_BENEFICIARY_ACCOUNT = "validateBeneficiaryAccount";

    public static final String AGENT_LOGIN = "agentLogin";
    public static final String ADD_DEVICE_DETAILS = "addDeviceDetails";
    public static final String AEPS_NEW_ACCOUNT="aepsnewaccount";
    public static final String AEPS_STATEMENT_TXN = "aepsStatementTxn";
    public static final String AEPS_RRN_STATUS_TXN = "aepsRRNStatusTxn";
    /**
     * Like the deposit, withdrawal, fund-transfer and balance names below, the _2 and _3 variants
     * carry the same path as AEPS_RRN_STATUS_TXN.
     */
    public static final String AEPS_RRN_STATUS_TXN_2 = "aepsRRNStatusTxn";
    public static final String AEPS_RRN_STATUS_TXN_3 = "aepsRRNStatusTxn";
    public static final String AEPS_KYC="aepsKyc";
    public static final String AEPS_FUND_TRANSFER_TXN = "aepsFundTransferTxn";
    public static final String AEPS_FUND_TRANSFER_TXN_2 = "aepsFundTransferTxn";
    public static final String AEPS_FUND_TRANSFER_TXN_3 = "aepsFundTransferTxn";
    public static final String AEPS_E_KYC="aepseKYC";
    public static final String AEPS_EKYC="aepsEkyc";
    public static final String AEPS_EKYC_DEMO_AUTH_STATUS="aepsEkycDemoAuthStatus";
    public static final String AEPS_INITIATE_EKYC="aepsInitiateEkyc";
    public static final String AEPS_DEPOSIT_TXN = "aepsDepositTxn";
    public static final String AEPS_DEPOSIT_TXN_2 = "aepsDepositTxn";
    public static final String AEPS_DEPOSIT_TXN_3 = "aepsDepositTxn";
    public static final String AEPS_WITHDRAWAL_TXN = "aepsWithdrawalTxn";
    public static final String AEPS_WITHDRAWAL_TXN_2 = "aepsWithdrawalTxn";
    public static final String AEPS_WITHDRAWAL_TXN_3 = "aepsWithdrawalTxn";
    public static final String AEPS_EKYC_ACCOUNT_STATUS = "aepsKycAccountStatus";
    public static final String AEPS_KYC_NEW_ACCOUNT = "aepsKycNewAccount";
    public static final String AEPS_BALANCE_ENQUIRY_TXN = "aepsBalanceEnquiryTxn";
    public static final String AEPS_BALANCE_ENQUIRY_TXN_2 = "aepsBalanceEnquiryTxn";
    public static final String AEPS_BALANCE_ENQUIRY_TXN_3 = "aepsBalanceEnquiryTxn";
    public static final String AEPS_MINI_STATEMENT_TXN = "aepsMiniStatementTxn";
    public static final String AEPS_MATCH_LOGIN_DATE = "aepsMatchLoginDate";
    public static final String AEPS_2FA_LOGIN = "aeps2FaLogin";
    public static final String AEPS_BIO_AUTH = "aepsBioAuth";
    public static final String AADHAAR_MOBILE_UPDATE = "aadhaarMobileUpdate";
    public static final String SET_ORGANIZATION_ATTRIBUTE = "setOrganizationAttribute";

    public static final String AADHAAR_PAY_TXN= "aadhaarPayTxn";
    public static final String INITIATE_MATM_TRANSACTION = "initiateMatmTransaction";
    public static final String INSURANCE_QUOTE = "insuranceQuote";
    public static final String INSURANCE_PROPOSAL =  "insuranceProposal";
    public static final String INSURANCE_PAYMENT = "insurancePayment";
    public static final String GET_QUEUED_BANKS = "getQueuedBanks";
    public static final String GET_WADH_VALUE= "getWadhValue";

    public static final String GET_BANNER_NOTIFICATION = "getBannerNotification";
    public static final String GET_MISHTU_AGENT_TOKEN= "getMishtuAgentToken";

    public static final String VALIDATE_ZOPPER_OTP = "validateZopperOtp";

    public static final String WALLET_TOPUP= "walletTopup";

    public static final String GET_REMMITER_LIMIT= "getRemitterLimit";
    public static final String GET_REMITTER_DETAILS = "getRemitterDetails";
    public static final String GET_REMITTER_ACCOUNT_INFO = "getRemitterAccountInfo";

    /**
     * Build values read when the manager is created. Only login2 uses them, in its devicedetail
     * header.
     */
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;
    /**
     * Starts empty, and nothing in this class assigns it, so login2 sends whatever a caller stored
     * here before logging in.
     */
    public String appVersion = "";
    /**
     * Used by the interceptor, applyHeaders, onFailure, parseResponse and
     * refreshTransactionGroupIfNeeded for preferences, strings, connectivity checks and starting
     * services.
     */
    public final Context context;
    /**
     * Sent as the userIdvalue header, or as "" while null. getInstance overwrites it with the
     * stored mobile number on every call.
     */
    public String userId;
    /**
     * Snapshot of the current transaction code taken at construction. Only
     * refreshTransactionGroupIfNeeded uses it; the transactionCode header is read fresh from
     * preferences for each request.
     */
    public final String transactionCode;
    /**
     * Retrofit proxy bound to the client built in the constructor. Every wrapper below goes
     * through it.
     */
    public final API api;

    /**
     * Reads the domain URL, the logging flag and the current transaction code once, then builds
     * the client. Interceptors run in the order they are added: the header interceptor first,
     * Chucker second and, when enabled, the body logger last, each seeing the request as the one
     * before it left it. A changed domain URL or logging flag therefore needs a new manager, for
     * example through newInstance.
     */
    public APIManager(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        // Later changes to the current transaction in preferences do not reach this field.
        transactionCode = AppPreferences.getInstance(context).getCurrentTxn(context);

        AppPreferences.getInstance(context).getMobile(context);

        // This logger is added last, after the header interceptor and Chucker, so it logs the
        // final headers, checksum and stan included. Its level is set to BODY again just before it
        // is added.
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // retryOnConnectionFailure(false) keeps OkHttp from repeating a request by itself after a
        // connection problem, so a failed POST ends in onFailure and is not sent a second time by
        // the transport.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES)
                .readTimeout(READ_TIMEOUT, TimeUnit.MINUTES)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(new Interceptor() {
                    // Runs for each request of this client. It signs the untouched body, collects
                    // the per-call header values set by the API annotations, fills in a stan if
                    // none was given, rebuilds the request through applyHeaders, settles the
                    // resubmit header, and sends the request only when NetworkUtils reports a
                    // connection.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // sdata stays null when there is no session token, for example before
                        // login, and applyHeaders then sends an empty checksum.
                        String sdata = null;
                        if (context != null) {
                            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getSessionToken())) {
                                // The checksum covers the session token followed by the exact body
                                // text, so the body must not change after this point. For token
                                // "t1" and body "{}" the hashed text is "t1{}", and the header
                                // holds its SHA-256 as 64 lowercase hex digits.
                                sdata = AppPreferences.getInstance(context).getSessionToken() + serializeBody(chain.request().body());
                                sdata = sha256Hex(sdata);
                            }
                        }
                        Request request = chain.request();

                        // OkHttp header lookup ignores case, so values set through
                        // @Header("runMode") or @Header("functionCode") on the API methods are
                        // found under these lower-case names and passed back into applyHeaders. A
                        // header named "stanValue" is a different name and is not read as stan.
                        String functioncode = request.headers().get("functioncode");
                        String functionsubcode = request.headers().get("functionsubcode");
                        String runMode = request.headers().get("runmode");
                        String stan = request.headers().get("stan");
                        String resubmit = request.headers().get("resubmit");
                        String channelid = request.headers().get("channelid");

                        // A call that sets no stan header gets one made of the SIM number, an
                        // underscore and the current epoch milliseconds, as in "<sim>_<millis>".
                        if (stan == null) {
                            stan = NetworkUtils.getSimNumber(context) + "_" + System.currentTimeMillis();
                        }

                        // applyHeaders replaces every header it sets, so functioncode,
                        // functionsubcode, runmode and stan survive only because they were read
                        // above and are passed back in.
                        Request.Builder builder = applyHeaders(request, functioncode, functionsubcode, runMode, sdata, stan);

                        // Retrofit leaves out a @Header whose value is null, and only
                        // moneyTransfer declares a resubmit header. An empty value is removed
                        // rather than sent blank, so the server sees resubmit only when
                        // moneyTransfer2 is given a non-empty mode.
                        if (!TextUtils.isEmpty(resubmit)) {
                            builder.header("resubmit", resubmit);
                        } else {
                            builder.removeHeader("resubmit");
                        }

                        request = builder.build();
                        // The connectivity check runs after the headers are built. When it fails,
                        // the thrown NoInternetException ends the call before Chucker, the logger
                        // or the network see the request.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            return chain.proceed(request);
                        } else {
                            throw new NoInternetException(context.getString(R.string.no_internet_connectivity));
                        }
                    }
                })
                .addInterceptor(new ChuckerInterceptor(context));

        String Domain_Url=AppPreferences.getInstance(context).getDomainUrl(context);

        if(Domain_Url.startsWith("https://")) {
            try {
                KeyStore keyStore = getKeyStore(context);
                // Trust decisions come from the bundled CA key store, the same one behind the socket factory
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                // Index 0 is taken to be the X509TrustManager that OkHttp needs alongside the
                // socket factory; the cast throws if it is another kind.
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                httpClient.sslSocketFactory(new TrustManagedSocketFactory(keyStore).getSocketFactory(), trustManager);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }

        // The flag is read here, once per manager, which is why disableLogging and enableLogging
        // do not change a manager that is already built.
        if (loggingEnabled) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(interceptor);
        }

        // The stored domain is joined to BASE_PATH as plain text, so a domain ending in "/" would
        // give "//dravivo/...". Only this second read of the domain is used for the base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppPreferences.getInstance(context).getDomainUrl(context) + BASE_PATH)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The proxy is created after the client is built. Header, trust and logging choices made
        // above are therefore fixed for this manager's lifetime.
        api = retrofit.create(API.class);
    }

    /**
     * Loads the certificate from raw resource gd_bundle_g2_g1 into an empty in-memory key store
     * under alias "ca". generateCertificate reads only the first certificate in the stream. The
     * stream is closed in finally even when parsing fails. Any exception, from a missing resource
     * to an unparsable certificate, makes the method return null.
     */
    public static KeyStore getKeyStore(Context context) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            InputStream cert = context.getApplicationContext().getResources().openRawResource(R.raw.gd_bundle_g2_g1);
            try {
                ca = cf.generateCertificate(cert);
            } finally {
                try {
                    cert.close();
                } catch (IOException ignored) {
                }
            }
            final String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) initialises an empty store; setCertificateEntry throws on a store
            // that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            return keyStore;
        } catch (Exception ignore) {
        }
        // The constructor passes this null to TrustManagerFactory.init, which treats a null key
        // store as the platform's default trust sources.
        return null;
    }

    /**
     * Hashes the UTF-8 bytes of data with SHA-256 and returns the 32-byte digest as 64 lowercase
     * hex characters. If hashing throws, it returns an empty string, which applyHeaders then sends
     * as an empty checksum.
     */
    public static String sha256Hex(String data) {
        String sdata;
        try {
            sdata = new String(Hex.encodeHex(DigestUtils.sha256(data)));
        } catch (Exception ignored) {
            new StringBuilder().append("Error while generating SHA-256 Hash of data").append(data);
            sdata = "";
        }
        return sdata;
    }

    /**
     * Always replaces the shared instance with a fresh manager whose userId is null. Its requests
     * carry an empty userIdvalue until getInstance fills in the mobile number. Because the domain
     * URL and logging flag are read only during construction, this is the way to pick up new
     * values for them.
     */
    public static APIManager newInstance(Context context) {
        instance = new APIManager(context, null);
        return instance;
    }

    /**
     * Builds the shared manager on first use and returns the existing one afterwards, ignoring the
     * new context for everything but the mobile lookup below.
     */
    public static APIManager getInstance(Context context, String userId) {
        if (instance == null) {
            instance = new APIManager(context, userId);
        }
        // The userId argument only reaches the constructor. This line replaces it straight away
        // with the stored mobile number, on the first call and on every later one.
        instance.userId = AppPreferences.getInstance(context).getMobile(context);
        return instance;
    }

    /**
     * Takes effect only for managers built later, because the flag is read in the constructor.
     */
    public static void disableLogging() {
        loggingEnabled = false;
    }

    /**
     * Like disableLogging, this affects only managers constructed afterwards.
     */
    public static void enableLogging() {
        loggingEnabled = true;
    }

    /**
     * Names the event after the last URL segment. ".../api/2.0/agentLogin" gives
     * "agentLogin_start_io", which a listener can match before the answer arrives.
     */
    public final void postStartIoEvent(String url) {
        String eventId = url.substring(url.lastIndexOf("/") + 1);
        eventId = eventId + "_" + START_IO_SUFFIX;
        // EventBus keeps one sticky event per event class, so this start event is replaced by the
        // next ApiResponseEvent posted, usually the answer to the same call.
        EventBus.getDefault().postSticky(new ApiResponseEvent().setEventName(eventId));
    }

    /**
     * Reports a call that got no HTTP response, or whose response could not be converted. I/O
     * failures become type 4 with isOffline set and a stan; everything else becomes type 3.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // The Throwable's own message is kept for non-I/O errors such as a Gson conversion
        // failure, and for the interceptor's NoInternetException.
        String errorMessage = t.getMessage();
        int responseType;
        boolean isOffline = false;
        String stan = null;
        // call.request() is the request as Retrofit built it, before the interceptor ran. The
        // headers here are only the ones the API method set, without the stan or checksum added by
        // the interceptor.
        Headers headers = call.request().headers();
        // SocketTimeoutException and UnknownHostException are themselves IOExceptions, so this
        // branch is taken for any I/O failure.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof IOException) {
            responseType = 4;
            isOffline = true;
            // stan is non-null only when the API method set a stan header itself, for example
            // moneyTransfer or payLoan. A stan generated in the interceptor is not visible here.
            stan = getStan(headers);

            if (!(t instanceof NoInternetException)) {
                AppPreferences ap = AppPreferences.getInstance(context);
                String txn = ap.getCurrentTxn(context);
                // Assumes getCurrentTxn returns a non-null code. A transaction code of
                // "PAYMENT_LINK", in any case, picks the payment-link wording; every other I/O
                // failure gets the general network message.
                if (txn.equalsIgnoreCase("PAYMENT_LINK")) {
                    errorMessage = context.getString(R.string.payment_link_network_error_message);
                } else {
                    errorMessage = context.getString(R.string.network_error_message);
                }
            }

            try {
                // Waits half a second on the callback thread, which for Retrofit on Android is the
                // main thread by default, before the event is posted.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } else {
            // Type 3 here means the call failed without a network cause, for example a body the
            // converter could not read.
            responseType = 3;
        }

        // These are the request's headers as the API method set them, not the server's reply
        // headers.
        Bundle responseHeaders=new Bundle();
        if (headers != null) {
            Set<String> headerNames = headers.names();
            for (String hn : headerNames) {
                responseHeaders.putString(hn,headers.get(hn));
            }
        }

        // A failure event carries no response or request text, only the message, the stan, the
        // headers and the URL.
        EventBus.getDefault().postSticky(new ApiResponseEvent().setStan(stan)
                .setOffline(isOffline)
                .setResponseType(responseType)
                .setMessage(errorMessage)
                .setHeaders(responseHeaders)
                .setUrl(call.request().url().toString())
        );
    }

    /**
     * Returns null when there are no headers or when the call set no stan header.
     */
    public final String getStan(Headers headers) {
        String stan = null;
        if (headers != null) {
            stan = headers.get("stan");
        }
        return stan;
    }

    /**
     * Retrofit calls this for every HTTP response, including error codes. For a non-2xx status
     * body() is null and the server's answer is the error body; one that isn't the server's JSON
     * is reported as type 3 "No response received from server".
     */
    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        // The request text is serialized again for the event. headers come from call.request(),
        // Retrofit's request before the interceptor, so they hold only the API method's own
        // headers.
        String url = call.request().url().toString();
        String requestString = serializeBody(call.request().body());
        Headers headers = call.request().headers();
        String responseString = null;
        // On a 2xx answer, parseResponse reads whatever the converted body's toString() returns as
        // JSON.
        if (response.body() != null) {
            responseString = response.body().toString();
        } else if (response.errorBody() != null) {
            // an HTTP error status (401, 500 ...): the server's answer is the error body
            responseString = errorAnswer(response, GenericResponse.class);
        }
        // parseResponse may enqueue the balance refresh, and that happens before the event is
        // posted.
        ApiResponseEvent event = parseResponse(responseString, requestString, url, headers);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * The error body of an HTTP error status, or null where it isn't the server's JSON of the
     * given answer type (a proxy's page), which is then told as no response.
     */
    public static String errorAnswer(retrofit2.Response response, Class<?> answerType) {
        try {
            // errorBody().string() consumes the body, so it can be read only once. The Gson parse
            // only tests the text and its result is dropped; any read or parse exception returns
            // null.
            String answer = response.errorBody().string();
            new Gson().fromJson(answer, answerType);
            return answer;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the event for one answered call. The string is parsed once as GenericResponse, and
     * its responseStatus.status text picks the response type. The raw JSON, request text, URL,
     * status code and request headers are copied in. For example,
     * {"responseStatus":{"status":"PENDING"}} gives type 5 with that JSON as the response.
     */
    public ApiResponseEvent parseResponse(String response, String request, String url, Headers headers) {
        int responseType = 0;
        ApiResponseEvent event = new ApiResponseEvent();
        event.setUrl(url);
        event.setRequest(request);

        ResponseStatus status = null;

        // Gson returns null for a null or empty string. The isEmpty test below is what keeps that
        // null from being dereferenced.
        GenericResponse genericResponse = new Gson().fromJson(response, GenericResponse.class);

        if (!TextUtils.isEmpty(response)) {
            status = genericResponse.getResponseStatus();
        }

        // Reached for a missing body, an error body that failed errorAnswer's check, or JSON
        // without a responseStatus object.
        if (status == null) {
            responseType = 3;
            event.setResponseType(responseType);
            event.setMessage("No response received from server");
        } else {
            // SUCCESS matches in any case, but DEEMED_SUCCESS and REFUNDED match only exactly as
            // written. "refunded" would fall to the final else and count as a type 2 failure
            // carrying the server's message.
            if (status.getStatus().equalsIgnoreCase("SUCCESS") || status.getStatus().equals("DEEMED_SUCCESS") || status.getStatus().equals("REFUNDED")) {
                responseType = 1;
                event.setResponseType(responseType);
                // deemedSuccess is true only for the exact text "DEEMED_SUCCESS"; SUCCESS and
                // REFUNDED leave it false.
                event.setDeemedSuccess(status.getStatus().equals("DEEMED_SUCCESS"));
                event.setResponse(response);
                event.setResponseCode(status.getCode());

                // The last URL segment is compared with GET_POLICY_PDF, ignoring case. Every other
                // successful call, including status inquiries and getReceiptPDF downloads, queues
                // a balance refresh.
                if (!url.substring(url.lastIndexOf("/") + 1).equalsIgnoreCase(GET_POLICY_PDF)) {
                    Intent serviceIntent = new Intent("in.dravivo.merchant.services.action.REFRESH_AGENT_BALANCE");
                    // The work is enqueued for the refresh service of this package.
                    serviceIntent.setPackage(context.getPackageName());
                    // The service receives the raw JSON, the full URL and the transfer type parsed
                    // below.
                    serviceIntent.putExtra("RESPONSE", response);
                    serviceIntent.putExtra("URL", url);
                    String txnCode = "";
                    // The request is parsed again as a MoneyTransferRequest only to read its
                    // transfer type. Any exception while parsing or reading it leaves txnCode as
                    // the empty string.
                    try {
                        txnCode = new Gson().fromJson(request, MoneyTransferRequest.class).getRequest().getTransferType();
                    } catch (Exception ignored) {
                    }

                    serviceIntent.putExtra("TXN_CODE", txnCode);
                    // JobIntentService requires every enqueue for one service class to use the
                    // same job id, here 8.
                    JobIntentService.enqueueWork(context, RefreshRetailerBalanceService.class, 8, serviceIntent);
                }
            } else if (status.getStatus().equalsIgnoreCase("WARN")) {
                // WARN shares type 4 with onFailure's network errors. Here isOffline stays false
                // and the raw JSON is attached, which is what distinguishes the two.
                responseType = 4;
                event.setResponseType(responseType);
                event.setResponseCode(status.getCode());
                event.setResponse(response);
            } else if (status.getStatus().equalsIgnoreCase("PENDING")) {
                // PENDING keeps its own type 5, so a listener can treat it as neither success nor
                // failure.
                responseType = 5;
                event.setResponseType(responseType);
                event.setResponseCode(status.getCode());
                event.setResponse(response);
            } else if (status.getStatus().equalsIgnoreCase("REJECTED")) {
                // REJECTED gets type 6, apart from FAIL's type 2.
                responseType = 6;
                event.setResponseType(responseType);
                event.setResponseCode(status.getCode());
                event.setResponse(response);
            } else if (status.getStatus().equalsIgnoreCase("FAIL")) {
                // FAIL carries the response and code but no message, so a listener reads any
                // message from the JSON itself.
                responseType = 2;
                event.setResponseType(responseType);
                event.setResponseCode(status.getCode());
                event.setResponse(response);
            } else {
                // Any other status text, "ERROR" for example, lands here. Unlike FAIL, it also
                // copies the server's message into the event.
                event.setMessage(status.getMessage());
                responseType = 2;
                event.setResponseType(responseType);
                event.setResponse(response);
                event.setResponseCode(status.getCode());
            }
        }

        // onResponse always passes OkHttp's headers object. Only a direct caller passing null gets
        // an event without a header bundle.
        if (headers != null) {
            Set<String> headerNames = headers.names();
            Bundle responseHeaders = new Bundle();
            for (String hn : headerNames) {
                responseHeaders.putString(hn, headers.get(hn));
            }
            event.setHeaders(responseHeaders);
        }

        return event;
    }

    // Response code 220299 asks for the transaction group info to be fetched again
    public final void refreshTransactionGroupIfNeeded(String response) {
        // Gson gives null for null or empty input, which the first null check covers. The code is
        // compared as a number, 220299.
        GenericResponse genericResponse = new Gson().fromJson(response, GenericResponse.class);
        if (genericResponse != null && genericResponse.getResponseStatus() != null && genericResponse.getResponseStatus().getCode() == 220299) {
            Intent serviceIntent = new Intent("in.dravivo.merchant.services.action.GET_TRANSACTION_GROUP_INFO");
            serviceIntent.setPackage(context.getPackageName());
            // Sends the transaction code captured at construction, not the current preference
            // value.
            serviceIntent.putExtra("TXN_CODE", transactionCode);
            context.startService(serviceIntent);
        }
    }

    /**
     * Writes the body into a RequestBodyBuffer and reads it back as UTF-8; a null body yields "".
     * It runs in the interceptor for the checksum and again in onResponse for the event, so
     * writing the body must give the same text each time.
     */
    public final String serializeBody(RequestBody request) {
        try {
            final RequestBodyBuffer buffer = new RequestBodyBuffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * Rebuilds the request with the full header set. header() replaces any value of the same name,
     * ignoring case, so fixed values here such as clientid, channelid, userIdtype and userIdvalue
     * win over values an API method set. Only functioncode, functionsubcode, runmode and stan keep
     * the caller's values, because the interceptor read them first and passes them in. A null
     * function code or sub-code becomes "DEFAULT" and a null run mode becomes "REAL".
     */
    public final Request.Builder applyHeaders(Request request, String functionCode, String functionSubCode, String runMode, String sdata, String stan) {
        double latitude = 0;
        double longitude = 0;
        String latitude_ = "", longitude_ = "";

        // Without a last known location, both coordinate headers are empty strings. With one, they
        // hold Double.toString text, so latitude 12.5 is sent as "12.5".
        Location currentLocation = LocationHelper.getLastLocation(context);
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();

            latitude_ = String.valueOf(latitude);
            longitude_ = String.valueOf(longitude);
        }

        // method(request.method(), request.body()) keeps the original method and body, so the
        // bytes signed in the interceptor are the bytes sent.
        return request.newBuilder()
                .header("latitude", latitude_)
                .header("longitude", longitude_)
                .header("content-Type", "application/json")
                .header("accept", "application/json")
                .header("clientid", "DRAVIVO")
                .header("authorization", AppPreferences.getInstance(context).getSessionToken())
                .header("masterDataAppVersion", String.valueOf(AppPreferences.getInstance(context).getMasterDataOldValue(context)))
                .header("deviceid", NetworkUtils.getDeviceId(context))
                .header("simnumber", NetworkUtils.getSimNumber(context))
                .header("transmissiondate", DateUtils2.formatMillisIso(System.currentTimeMillis()))
                .header("checksum", TextUtils.isEmpty(sdata) ? "" : sdata)
                .header("stan", stan)
                .header("locale", "IN")
                .header("functioncode", functionCode == null ? "DEFAULT" : functionCode)
                .header("functionsubcode", functionSubCode == null ? "DEFAULT" : functionSubCode)
                .header("userIdtype", "MSISDN")
                .header("userIdvalue", (userId != null ? userId : ""))
                .header("origin", LocationHelper.getOrigin(context))
                .header("runmode", runMode == null ? "REAL" : runMode)
                .header("channelid", "AGENTAPP")
                .header("transactionCode", AppPreferences.getInstance(context).getCurrentTxn(context))
                .header("clientAppVersion", String.valueOf(AppVersionHelper.getVersionCode(context)))

                .method(request.method(), request.body());
    }

    /**
     * Posts the LoginRequest to agentLogin and sends the device details as JSON text in the
     * devicedetail header, shaped like {"manufacturer":"…","model":"…","osVersion":"Android
     * <release>","appVersion":""}. A JSONException is only printed, and whatever keys were put by
     * then are sent.
     */
    public void login2(LoginRequest request) throws IOException {
        JSONObject requestObject = new JSONObject();
        JSONObject deviceDetail = new JSONObject();
        try {
            deviceDetail.put("manufacturer", manufacturer);
            deviceDetail.put("model", model);
            deviceDetail.put("osVersion", "Android " + osVersion);
            deviceDetail.put("appVersion", appVersion);

            requestObject.put("devicedetail", deviceDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<LoginResponse> call = api.login(deviceDetail.toString(), request);
        // call.request() builds the request without sending it, which is how the start event can
        // be named before enqueue runs the call.
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getReceiptPDF with fixed functionsubcode DEFAULT. stanId is sent as runMode, userId
     * as userIdValue (which applyHeaders then replaces with the manager's userId), and function as
     * functioncode.
     */
    public void fetchAepsReceiptPdf(String stanId, String userId, String function, GenericGetPdfRequest request) throws IOException {
        Call<GenericPdfResponse> call = api.getAepsReceiptPdf(stanId, userId, function, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Runs synchronously on the calling thread, so it must not be called on Android's main thread.
     * It returns null for a non-2xx answer, posts no event and bypasses onResponse. A
     * NoInternetException from the interceptor reaches the caller as a thrown exception.
     */
    public GenericResponse updateGcmId(UpdateGCMIdRequest request) throws IOException {
        retrofit2.Response<GenericResponse> response = api.updateGCMId(request).execute();
        return response.body();
    }

    /**
     * Posts to aepseKYC. The call is typed with the request class, so on success onResponse parses
     * that object's toString().
     */
    public void fetchAadhaarDetails(EkycAadhaarRequest request) throws IOException {
        Call<EkycAadhaarRequest> call = api.getAadhaarDetails(request);

        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to initiateAepsTxn. stan is sent as runMode and transactionType as userIdValue, like
     * most AEPS wrappers that take these two arguments.
     */
    public void finoWithdrawal(String stan, String transactionType, FINOAepsWithdrawalRequest request) throws IOException {
        Call<RBLAepsTxnResponse> call = api.doFINOWithdrawal(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsStatementTxn, the same path createAccount uses with a different body.
     */
    public void fetchMiniStmt(String stan, String transactionType, AepsTxnRequest request) throws IOException {
        Call<AepsBalenceTxnResponse> call = api.getMiniStmt(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to rblAepsBalanceEnquiryTxn. rblBalanceEnquiry posts a different body to
     * aepsBalanceEnquiryTxn.
     */
    public void rblBalanceEnquiryTxn(String stan, String transactionType, RBLAepsBalanceEnquiryTxnRequest request) throws IOException {
        Call<RBLAepsBalenceTxnResponse> call = api.getRblBalanceEnquiryTxn(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to rblAepsWithdrawalTxn, a path separate from the aepsWithdrawalTxn used by
     * rblAepsWithdrawal.
     */
    public void rblWithdrawalTxn(String stan, String transactionType, RBLAepsWithdrawalTxnRequest request) throws IOException {
        Call<RBLAepsTxnResponse> call = api.rblAepsWithdrawalTxn(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Despite its name, this posts to aepsMiniStatementTxn; rblAepsMiniStatement2 is the one that
     * uses rblAepsMiniStatementTxn.
     */
    public void rblAepsMiniStatementTxn2(String stan, String transactionType, MiniStatementRequest request) throws IOException {
        Call<MiniStatementResponse> call = api.rblAepsMiniStatementTxn(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsDepositTxn, the path shared with aepsDeposit, axisAepsDeposit and
     * getChargesForDeposit.
     */
    public void rblDeposit(String stan, String transactionType, RBLAepsDepositRequest request) throws IOException {
        Call<RBLAepsTxnResponse> call = api.doRblDeposit(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsWithdrawalTxn with a withdrawal body of its own type; the path is shared with
     * withdrawal and yblWithdrawal.
     */
    public void rblAepsWithdrawal(String stan, String transactionType, RBLAepsWithdrawalRequest request) throws IOException {
        Call<RBLAepsTxnResponse> call = api.doRblWithdrawal(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }
    /**
     * Posts to rblAepsMiniStatementTxn, sending stan as runMode.
     */
    public void rblAepsMiniStatement2(String stan, String transactionType, RblMiniStatementRequest request) throws IOException {
        Call<MiniStatementResponse> call = api.rblAepsMiniStatement(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsEkycDemoAuthStatus. Like the other one-line wrappers below, it enqueues without
     * posting a start event.
     */
    public void fetchAepsKycDemoAuth(AepsKycDemoAuthRequest request) throws IOException {
        api.getAepsKycDemoAuth(request).enqueue(this);
    }

    /**
     * Posts to getMishtuAgentToken with fixed sub-code TRANSACTION; fetchMishtuAgentTokenDashboard
     * uses the same path with DASHBOARD.
     */
    public void fetchMishtuAgentToken(GetMishtuAgentTokenRequest request) throws IOException {
        api.getMishtuAgentToken(request).enqueue(this);
    }
    /**
     * Posts to getQueuedBanks, reusing the remitter-limit request type as its body.
     */
    public void fetchQueuedBanks(RemmiterLimitRequest request) throws IOException {
        api.getQueuedBanks(request).enqueue(this);
    }

    /**
     * Posts to rblAeps2FaLogin; fetchAepsLoginYbl posts the same request type to aeps2FaLogin with
     * caller-chosen function headers.
     */
    public void fetchAepsLogin(AepsLoginRequest request) throws IOException {
        api.getAepsLogin(request).enqueue(this);
    }

    /**
     * Posts to walletTopup with functioncode WALLET_TOPUP and sub-code INITIATE-CDM; walletLoad2
     * differs only by sub-code INITIATE.
     */
    public void walletLoadCdm2(WalletLoadRequest request) throws IOException {
        Call<GenericResponse> call = api.walletLoadCdm(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to createOrder with no start event.
     */
    public void createOrderRazorPayId2(RazorPayCreateOrderIdRequest request) throws IOException {
        api.createOrderRazorPayId(request).enqueue(this);
    }

    /**
     * Same path and body as fetchMishtuAgentToken; only the fixed sub-code DASHBOARD differs.
     */
    public void fetchMishtuAgentTokenDashboard(GetMishtuAgentTokenRequest request) throws IOException {
        api.getMishtuAgentTokenDashboard(request).enqueue(this);
    }

    /**
     * Posts to setImage.
     */
    public void setImageKyc2(SetImageRequest setImageRequest) throws IOException {
        Call<SetImageResponse> call = api.setImageKyc(setImageRequest);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to createOrUpdateAgent with fixed functioncode UPDATE and sub-code DEFAULT.
     */
    public void updateAgent2(UpdateAgentRequest request) throws IOException {
        Call<CreateOrUpdateAgentResponse> call = api.updateAgent(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getAgentOnboardingProfile, a path separate from the getAgentProfile used by
     * fetchAgentActivationValue.
     */
    public void fetchAgentProfile(GetAgentOnBoardingProfileRequest request) throws IOException {
        Call<GetAgentOnBoardingProfileResponse> call = api.getAgentProfileApiCall(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to walletTopup with sub-code INITIATE.
     */
    public void walletLoad2(WalletLoadRequest request) throws IOException {
        Call<GenericResponse> call = api.walletLoad(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }
    public void getChargesForWithdrawal(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForWithdrawal(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void getChargesForDeposit(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForDeposit(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsFundTransferTxn, the path fundTransfer also uses.
     */
    public void getChargesForTransfer(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForTransfer(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void getChargesForAxisBalence(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForAxisBalence(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path and headers as getChargesForDeposit; only the API method name differs.
     */
    public void getChargesForAxisDeposit(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForAxisDeposit(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path and headers as getChargesForTransfer.
     */
    public void getChargesForAxisTransfer(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForAxisTransfer(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path and headers as getChargesForWithdrawal.
     */
    public void getChargesForAxisWithdrawal(@Header("runMode") String runMode, AepsTxnRequest request)throws IOException{
        Call<AepsTxnResponse> call = api.getChargesForAxisWithdraal(runMode,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to loanPayment with the given stan header, which the interceptor keeps. onFailure can
     * report this stan because it is set on the API method.
     */
    public void payLoan2(String stan, LoansAppRequest request) throws IOException {
        Call<LoansAppResponse> call = api.payLoan(stan, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to loanClaim with a caller-given stan, the same way payLoan2 does.
     */
    public void withdrawLoan2(String stan, LoansAppRequest request) throws IOException {
        Call<LoansAppResponse> call = api.withdrawLoan(stan, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to generateOTPforDMT.
     */
    public void generateDmtOtp(GenerateDmtOtpRequest request) throws IOException {
        Call<GenerateDmtOtpResponse> call = api.generateOtp(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsBalanceEnquiryTxn, sending stan as runMode and transactionType as userIdValue.
     */
    public void fetchBalanceEnquiry(String stan, String transactionType, AepsTxnRequest request) throws IOException {
        Call<AepsBalenceTxnResponse> call = api.getBalanceEnquiry(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);

    }

    /**
     * Posts to rrnStatusEnquiry, a path separate from aepsRRNStatusTxn.
     */
    public void fetchRrnStatus(String stan, String transactionType, AepsTxnRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.getRrnStatus(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to cashIn with runmode and stan from the arguments. The path is shared with
     * fetchChargesForRazorPayPaymentMethod, which differs by its fixed functioncode.
     */
    public void walletCashIn(@Header("runMode") String runMode,String stanID, CashInRequest request) throws IOException {

        Call<CashInResponse> call = api.walletCashIn(runMode,stanID,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getDravivoTransactions with fixed codes JSON and REMITTANCE_REFUND_TRANSACTIONS,
     * and shares the path with fetchDravivoTransactions.
     */
    public void fetchRefundStatus(DmtStatementRequest request) throws IOException {
        // Enqueues without a start event.
        api.getRefundStatusAPI(request).enqueue(this);
    }

    /**
     * Posts to manageBalance. stanValue goes in a header of its own name, so the interceptor still
     * generates the stan header.
     */
    public void manageBalance2(String runMode,String stanValue,String functioncode, String function_sub_code, ManageBalanceRequest request) throws IOException {
        Call<ManageBalanceResponse> call = api.manageBalance(runMode,stanValue,functioncode,function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsKycNewAccount, sending function as functionsubcode and stanId as stan.
     */
    public void openEkycAccount(String runMode,String stanId, String function, EkycAccountOpeningRequest request) throws IOException {
        Call<GenericResponse> call = api.doEkycAccountOpeningRequest(runMode, stanId, function, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsKycAccountStatus. axisEkycAccountStatus posts there too, with a different
     * response type.
     */
    public void ekycAccountStatusOtp(String runMode,String stanId, String function, AxisEkycStatusEnquiryRequest request) throws IOException {
        Call<GenericResponse> call = api.doEkycAccountStatusOtpRequest(runMode, stanId, function, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to findGeoMaster with sub-code STATES. The district, sub-district and VTC lookups
     * below share this path and differ only by sub-code.
     */
    public void fetchStateCode(StateCodeRequest request) throws IOException {
        api.getStateCode(request).enqueue(this);
    }

    /**
     * findGeoMaster with sub-code DISTRICTS.
     */
    public void fetchDistrictCode(GeoDistricRequest request) throws IOException {
        api.getDistricCode(request).enqueue(this);
    }

    /**
     * findGeoMaster with sub-code SUBDISTRICTS.
     */
    public void fetchSubDistricts(GeoSubDistricRequest request) throws IOException {
        api.getSubDistrics(request).enqueue(this);
    }

    /**
     * findGeoMaster with sub-code VTC.
     */
    public void fetchVtc(GeoVTCRequest request) throws IOException {
        api.getVTC(request).enqueue(this);
    }

    /**
     * Posts to getAgentLoanDetails with fixed functioncode DEFAULT.
     */
    public void fetchAgentLoanDetails(AgentLoanDetailsRequest request) throws IOException {
        api.getAgentLoanDetails(request).enqueue(this);
    }

    /**
     * Posts to doTransfer with fixed functioncode DEFAULT, sending stan as runMode and
     * transaction_type as functionsubcode.
     */
    public void transferAdityaBirlaInsurance(String stan, String transaction_type, InsuranceDoTransferApiRequest request) throws IOException {
        api.doTransferAdityaBirlaInsurance(stan, transaction_type, request).enqueue(this);
    }

    /**
     * Same path, headers and body as transferAdityaBirlaInsurance; only the declared response type
     * differs.
     */
    public void adityaBirlaDoTransferOtp2(String stan, String transaction_type, InsuranceDoTransferApiRequest request) throws IOException {
        api.adityaBirlaDoTransferOtp(stan, transaction_type, request).enqueue(this);
    }

    /**
     * Posts to doTransfer without function headers, so the interceptor fills in DEFAULT for both;
     * stanId is not sent.
     */
    public void transferClinikInsurance(String stanId, InsuranceDoTransferApiRequest request) throws IOException {
        api.doTransferClinikInsurance(request).enqueue(this);
    }

    /**
     * Posts to walletTopup with sub-code FETCH-REATILER-TXN-LIST.
     */
    public void fetchWalletLoadHistory(WalletLoadHistoryRequest request) throws IOException {
        Call<WalletHistoryResponse> call = api.getWalletLoadHistory(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getReceiptPDF with functioncode GENERIC, sending stanId as runMode and
     * transactionType as userIdValue.
     */
    public void fetchBbpsReceiptPdf(String stanId, String transactionType, CmsGetPdfRequest request) throws IOException {
        Call<CmsReceiptPdfResponse> call = api.getBBPSReceiptPdf(stanId, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getReceiptPDF with functioncode DMT; stanId is sent as runMode.
     */
    public void fetchDmtPdf(String stanId, DmtStatementPdfRequest request) throws IOException {
        Call<MiniStatementPdfResponse> call = api.getDmtPdf(stanId, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * The same as fetchDmtPdf except that functioncode is DEFAULT.
     */
    public void fetchDmtStatementPdf(String stanId, DmtStatementPdfRequest request) throws IOException {
        Call<MiniStatementPdfResponse> call = api.getDmtStatmentPdf(stanId, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getAEPSTransactionHistory.
     */
    public void fetchTxnHistory(TxnHistoryRequest request) throws IOException {
        api.getTxnHistory(request).enqueue(this);
    }

    /**
     * Posts to getReceiptPDF with functioncode MINISTATEMENT. No sub-code is set, so the
     * interceptor sends DEFAULT.
     */
    public void fetchMiniStatementPdf(String stanId, String transactionType, MiniStatementPdfRequest request) throws IOException {
        Call<MiniStatementPdfResponse> call = api.getMiniStatementPdf(stanId, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to loanBalance.
     */
    public void fetchLoansAppBalance(LoanBalanceRequest request) throws IOException {
        Call<LoanBalanceResponse> call = api.getLoansAppBalance(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getReceiptPDF with fixed functioncode DRAVIVO. The first argument is sent as
     * runMode.
     */
    public void fetchCmsReceiptPdf(String stanId, String transactionType, CmsGetPdfRequest request) throws IOException {
        // transactionType is bound to userIdValue, which applyHeaders replaces with userId.
        Call<CmsReceiptPdfResponse> call = api.getCmsReceiptPdf(stanId, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to statusInquiry with functioncode INSURANCE; stanId is sent as functionsubcode.
     */
    public void fetchInsuranceDetails(String stanId, AIGRefundRequest request) throws IOException {
        Call<AIGRefundResponse> call = api.getInsuranceDetails(stanId, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }
    /**
     * Uses the caller's callback, so neither onResponse nor onFailure runs and no event is posted.
     * The second argument is sent as functionsubcode.
     */
    public void fetchTransactionalLocation(String function_code, String stanId, LocationRequest request, Callback<GetTransactionalLocationResponse> callback) {
        api.getTransactionalLocation(function_code, stanId, request).enqueue(callback);
    }

    /**
     * Posts to getAgentBalanceSummary. accessToken is bound to the userIdvalue header, a name
     * applyHeaders also sets.
     */
    public void fetchBalanceSummary(String accessToken, BalanceSummaryRequest request) {
        Call<BalanceSummaryResponse> call = api.getBalanceSummary(accessToken, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getAgentProfile with functioncode ONBOARDING; fetchGoldAgentValue posts the same
     * body there with the default functioncode.
     */
    public void fetchAgentActivationValue(GoldAgentProfile request) throws IOException {
        Call<GoldAgentProfileResponse> call = api.getAgentActivationValue(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path and body as fetchAgentActivationValue, but with functioncode DEFAULT filled in by
     * the interceptor.
     */
    public void fetchGoldAgentValue(GoldAgentProfile request) throws IOException {
        Call<GoldAgentProfileResponse> call = api.getGoldAgentValue(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to updateOutletLocation.
     */
    public void fetchShopLocation(GetLocationRequest request) throws IOException {
        Call<GetLocationResponse> call = api.getShopLocation(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getReceiptPDF, sending stan as runMode and function as functioncode.
     */
    public void fetchPdfReceipt(String stan, String function, GetPolicyPDFRequest request) throws IOException {
        Call<CmsReceiptPdfResponse> call = api.getPdfReceipt(stan, function, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);

    }

    /**
     * Posts to getPolicyPDF. This is the only path whose successful answer parseResponse does not
     * follow with a balance refresh.
     */
    public void fetchPolicyPdf(GetPolicyPDFRequest request) throws IOException {
        Call<GetPolicyPDFResponse> call = api.getPolicyPDF(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to insuranceProposal with caller-given runmode and stan.
     */
    public void fetchInsuranceProposal(String runMode, String stanId, InsuranceProposalRequest request) throws IOException {
        Call<InsuranceProposalResponse> call = api.getInsuranceProposal(runMode, stanId, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getInsurancePolicyDocument.
     */
    public void fetchInsurancePolicyDocument(GetInsurancePolicyDocumentRequest request) throws IOException {
        Call<GetInsurancePolicyDocumentResponse> call = api.getInsurancePolicyDocument(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to insuranceQuote with caller-given runmode and stan.
     */
    public void fetchInsuranceQuote(String runMode, String stanId, InsuranceQuoteRequest request) throws IOException {
        Call<InsuranceQuoteResponse> call = api.getInsuranceQuote(runMode, stanId, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to transactionRefund with fixed functioncode INSURANCE; transaction_type is sent as
     * functionsubcode.
     */
    public void fetchInsuranceTransferRefund(String runMode, String stan, String transaction_type, AIGRefundRequest request) throws IOException {
        Call<AIGRefundResponse> call = api.getInsuranceTransferRefundDetails(runMode, stan, transaction_type, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to insurancePayment with every function header given by the caller.
     */
    public void fetchInsurancePayment(String runMode,String stanId,String function_code,String function_sub_code,InsurancePaymentRequest request) throws IOException {
        Call<InsurancePaymentResponse> call = api.getInsurancePayment(runMode,stanId, function_code, function_sub_code,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to statusInquiry with fixed functioncode MONEY-TRANSFER.
     */
    public void fetchStatusEnquiry(String function_sub_code, StatusEnquiryRequest request) throws IOException {
        Call<StatusEnquiryResponse> call = api.getStatusEnquiryDetails(function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }


    /**
     * Posts to transactionRefund with functioncode MONEY-TRANSFER and caller-given runMode, stan
     * and sub-code.
     */
    public void fetchTransactionRefund(String runMode,String stanId,String function_sub_code, StatusEnquiryRequest request) throws IOException {
        Call<StatusEnquiryResponse> call = api.getTransactionRefundDetails(runMode,stanId,function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to updateBeneficiary with fixed sub-code UPDATE-NAME.
     */
    public void updateBeneficiary2(UpdateOrDeleteBeneRequest request) throws IOException {
        Call<GenericResponse> call = api.updateBeneficiary(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsEkyc; fetchAepsEkyc2 posts a different body type to the same path.
     */
    public void fetchAepsEkyc(AepsEkycRequest request) throws IOException {
        api.getAepsEkyc(request).enqueue(this);
    }

    /**
     * Posts to getAgentAddress with fixed sub-code APPROVED.
     */
    public void fetchAgentAddress(AgentAddressRequest request) throws IOException {
        api.getAgentAddress(request).enqueue(this);
    }

    /**
     * Posts to submitAgentAddress.
     */
    public void  submitAgentAddress2(SubmitAgentAddressRequest request) throws IOException {
        api.submitAgentAddress(request).enqueue(this);
    }

    /**
     * Posts to aepsInitiateEkyc with default function headers.
     */
    public void fetchAepsInitiateEkyc(AepsInitiateEkycRequest request) throws IOException {
        api.getAepsInitiateEkyc(request).enqueue(this);
    }

    /**
     * Posts to aepsFundTransferTxn, sending stan as runMode.
     */
    public void fundTransfer(String stan, String transactionType, AepsTxnRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doFundTransfer(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to validateBeneficiaryAccount.
     */
    public void validateBeneficiaryAccount2(ValidateBeneficiaryAccountRequest request) throws IOException {
        Call<ValidateBeneficiaryResponse> call = api.validateBeneficiaryAccount(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to validateZopperOtp with a caller-given runMode.
     */
    public void validateZopperOtp2(String runMode, ZopperValidateOtpRequest request) throws IOException {
        api.zopperValidateOtp(runMode, request).enqueue(this);
    }

    /**
     * Posts to searchIFSCCode.
     */
    public void searchIfscCode(IFSCSearchRequest request) throws IOException {
        Call<IFSCSearchResponse> call = api.fetchIFSCCode(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);

    }

    /**
     * Posts to generateOndcUrl.
     */
    public void generateOndcUrl2(GenerateOndcUrlRequest request) throws IOException {
        Call<GenerateOndcUrlResponse> call = api.generateOndcUrl(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to moneyTransferBatch. resubmitmode is the only value that can fill the resubmit
     * header, and the interceptor drops it when empty. On success, parseResponse reads the
     * transfer type from this request for the refresh service.
     */
    public void moneyTransfer2(String runMode,String stanId, String function_sub_code, MoneyTransferRequest request, String resubmitmode) throws IOException {
        Call<MoneyTransferResponse> call = api.moneyTransfer(runMode,stanId, function_sub_code, request, resubmitmode);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to moneyTransferBatchDetails.
     */
    public void moneyTransferDetails2(MoneyTransferRequest request) throws IOException {
        Call<MoneyTransferDetailsResponse> call = api.moneyTransferDetails(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getPartnerForTxn; fetchPartnerTxn and fetchRblPartnerForTxn share that path with
     * other body or response types.
     */
    public void fetchPartnerForTxn(GetPartnerForTxnRequest request) throws IOException {
        api.getPartnerForTxn(request).enqueue(this);
    }

    /**
     * Posts to doInsuranceTransaction.
     */
    public void zopperDoInsuranceTransaction2(String runMode, DoInsuranceTransactionRequest request) throws IOException {
        api.zopperDoInsuranceTransaction(runMode,request).enqueue(this);
    }

    /**
     * Posts to validateCustomerKycOtp.
     */
    public void validateCustomerKycOtp(ValidateCustomerKycOtpRequest request) throws IOException {
        api.getValidateCustomerKycOtp(request).enqueue(this);
    }

    /**
     * Posts to transaction2Fa, using the same request type as the 2FA login calls.
     */
    public void transaction2Fa(AepsLoginRequest request) throws IOException {
        api.transaction_2fa(request).enqueue(this);
    }

    /**
     * Posts to changeMPIN.
     */
    public void changeMpin(ChangePINRequest request) throws IOException {
        Call<GenericResponse> call = api.changeMPIN(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getRemitterLimit.
     */
    public void fetchRemitterLimit(RemmiterLimitRequest request) throws IOException {
        Call<RemmiterLimitResponse> call = api.getRemmiterLimit(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getRemitterDetails.
     */
    public void fetchRemitterDetails(RemittanceRequest request) throws IOException {
        Call<GetRemitterDetailsResponse> call = api.getRemitterDetails(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to forgotMPIN with default function headers; sc is not sent.
     */
    public void forgotMpin(String sc, ForgetMPINRequest request) throws IOException {
        Call<ForgotMPINResponse> call = api.forgotMPIN(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to registerABHospicashCustomer; sc is sent as functionsubcode.
     */
    public void registerAbHospicashCustomer(String sc, RegisterABHospicashCustomerRequest request) throws IOException {
        api.registerABHospicashCustomer(sc, request).enqueue(this);
    }

    /**
     * Posts to updateVerifiedQRCode.
     */
    public void updateVerifiedQrCode(UpdateVerifiedQRCodeRequest request) throws IOException {
        Call<GenericResponse> call = api.updateVerifiedQRCode(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to generateAuthToken.
     */
    public void fetchAccessTokenFromHdfc(GetAccessTokenFromHdfcRequest request) throws IOException {
        Call<GetAccessTokenFromHdfcResponse> accessTokenFromHdfcResponseCall = api.getAccessTokenFromHdfc(request);
        postStartIoEvent(accessTokenFromHdfcResponseCall.request().url().toString());
        accessTokenFromHdfcResponseCall.enqueue(this);
    }

    /**
     * Posts to cashIn with fixed functioncode PAYMENT-GATEWAY. function is sent as
     * functionsubcode, channelID is bound to channelid and mode to runMode.
     */
    public void fetchChargesForRazorPayPaymentMethod(RazorPayCashinMethodRequest request, String function, String channelID, String mode) throws IOException {
        Call<RazorPayCashInResponse> call = api.getChargesForRazorPayPaymentMethod(request, function, channelID, mode);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to statusInquiry with functioncode PAYMENT-GATEWAY.
     */
    public void fetchStatusAfterTxnFromRazorPay(RazorPayAfterTxnStatusEnquiryRequest request, String function) throws IOException {
        Call<RazorPaySDKTxnStatusEnquiryResponse> call = api.getStatusAfterTxnFromRazorPay(request, function);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getWadhValue; fetchWadhValue uses the same path with its own request type.
     */
    public void fetchWadhValue2(GetWadhValue2Request request) throws IOException {
        api.getWadhValue2(request).enqueue(this);
    }

    public void fetchWadhValue(GetWadhValueRequest request) throws IOException {
        api.getWadhValue(request).enqueue(this);
    }

    /**
     * Posts to isRealmUpdateComplete.
     */
    public void fetchRealmUpdateRequired(RealmUpdateCheckRequest request) throws IOException {
        Call<RealmUpdateResponse> call = api.getRealmUpdateRequired(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }
    /**
     * Posts to getDravivoTransactions with fixed codes JSON and ACCOUNT_STATEMENT.
     */
    public void fetchDravivoTransactions(AccountStatementRequest request) throws IOException {
        api.getDravivoTransactions(request).enqueue(this);
    }
    /**
     * Posts to registerCustomer with fixed functioncode NOKYC. The start event is posted only for
     * the exact sub-code "GENERATE-OTP"; other steps are enqueued silently.
     */
    public void registerCustomer2(String runMode, String function_sub_code, CreateWalletRequest request, String stan) throws IOException {
        Call<CreateWalletResponse> call = api.registerCustomer(runMode, function_sub_code, request, stan);
        if ("GENERATE-OTP".equals(function_sub_code)){
            postStartIoEvent(call.request().url().toString());
        }

        call.enqueue(this);
    }

    /**
     * Posts to getKYCDetails.
     */
    public void fetchKycDetails(WalletUpgradeGetKycDetailsRequest request) throws IOException {
        Call<WalletUpgradeKycResponse> call = api.getKYCDetails(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to addWalletLoadAccount with both function headers given by the caller.
     */
    public void addWalletLoadAccount2(String function_code, String function_sub_code, AddWalletLoadAccountRequest request) throws IOException {
        api.addWalletLoadAccount(function_code, function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to getRemitterAccountInfo with fixed codes USER and ACCOUNT.
     */
    public void fetchRemitterAccountInfo(GetRemitterAccountInfoRequest request) throws IOException {
        api.getRemitterAccountInfo(request).enqueue(this);
    }

    /**
     * Overload resolution on RemittanceRequest picks the registerRemitterWithBeneficiary method
     * for that body type.
     */
    public void registerRemitterWithBeneficiary(RemittanceRequest request) throws IOException {
        Call<RegisterBeneficiaryResponse> call = api.registerRemitterWithInitBeneficiary(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path as registerRemitterWithBeneficiary; the PaytmRemittanceRequest overload is chosen
     * by the argument's type.
     */
    public void registerPaytmRemitterWithBeneficiary(PaytmRemittanceRequest request) throws IOException {
        Call<RegisterBeneficiaryResponse> call = api.registerRemitterWithInitBeneficiary(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aadhaarMobileUpdate with caller-given runmode, sub-code and stan.
     */
    public void updateAadhaarMobile(String runMode, String function_sub_code, AadhaarMobileUpdateRequest request, String stan) throws IOException {
        Call<AadhaarMobileUpdateResponse> call = api.doAadhaarMobileUpdate(runMode, function_sub_code, request, stan);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * This transactionCode parameter shadows the field and is sent as functionsubcode; the
     * transactionCode header still comes from preferences.
     */
    public void axisEkycAccountStatus(String transactionCode, AxisEkycStatusEnquiryRequest request) throws IOException {
        Call<AxisEkycStatusEnquiryResponse> call = api.doAxisEkycAccountStatus(transactionCode, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts only a body to aepsFundTransferTxn, so runmode defaults to REAL and userIdvalue comes
     * from userId.
     */
    public void axisAepsFundTransfer(AxisAepsFundTransferRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doAxisAepsFundtransfer(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsMatchLoginDate.
     */
    public void aepsMatchLoginDate(AepsMatchLoginDateRequest request) throws IOException {
        Call<AepsMatchLoginDateResponse> call = api.aepsMatchLoginDateAPICall(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts a body alone to aepsDepositTxn, with default runmode REAL.
     */
    public void axisAepsDeposit(AxisAepsDepositRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doAxisAepsDeposit(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts a body alone to aepsWithdrawalTxn.
     */
    public void axisAepsWithdrawal(AxisAepsWithdrawalRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doAxisAepsWithdrawal(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsRRNStatusTxn with default headers.
     */
    public void axisAepsRrnEnquiry(AxisAepsRrnRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doAxisAepsRrnEnquiry(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsBalanceEnquiryTxn, sending stan as runMode.
     */
    public void rblBalanceEnquiry(String stan, String transactionType, RBLAepsBalanceEnquiryRequest request) throws IOException {
        Call<RBLAepsBalenceTxnResponse> call = api.getRblBalanceEnquiry(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsFundTransferTxn with its own body type.
     */
    public void rblFundTransfer(String stan, String transactionType, RBLAepsFundTransferRequest request) throws IOException {
        Call<RBLAepsTxnResponse> call = api.doRblFundTransfer(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to rblAepsRRNStatusTxn, reusing the request type of axisAepsRrnEnquiry.
     */
    public void rblAepsRrnEnquiry(AxisAepsRrnRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doRBLAepsRrnEnquiryTxn(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsKyc.
     */
    public void aepsEkyc(EkycRequest request) throws IOException {
        Call<EkycResponse> call = api.doAepsEkyc(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to deleteBeneficiary. The argument order differs from the API method: runMode is sent
     * as functioncode.
     */
    public void deleteBeneficiary2(UpdateOrDeleteBeneRequest request,String runMode, String function_sub_code) throws IOException {
        Call<GenericResponse> call = api.deleteBeneficiary(runMode,function_sub_code,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsRRNStatusTxn, sending stan as runMode.
     */
    public void finoStatusEnquiry(String stan, String transactionType, FINOAepsStatusEnquiryRequest request) throws IOException {
        Call<FinoStatusEnquiryResponse> call = api.doFINOStatusEnquiry(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsDepositTxn, sending stan as runMode and transactionType as userIdValue.
     */
    public void aepsDeposit(String stan, String transactionType, AepsTxnRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doDeposit(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsWithdrawalTxn, sending stan as runMode.
     */
    public void withdrawal(String stan, String transactionType, AepsTxnRequest request) throws IOException {
        Call<AepsTxnResponse> call = api.doWithdrawal(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aadhaarPayTxn, with the same body type yblWithdrawal sends to aepsWithdrawalTxn.
     */
    public void submitAepsWithdrawal(String stan, String transactionType, YBLAepsWithdrawalRequest request) throws IOException {
        Call<AadhaarPayTxnResponse> call = api.aadhaarPayTxn(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsWithdrawalTxn.
     */
    public void yblWithdrawal(String stan, String transactionType, YBLAepsWithdrawalRequest request) throws IOException {
        Call<YBLAepsTxnResponse> call = api.doYblWithdrawal(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsRRNStatusTxn. applyHeaders sets userIdtype for it although the API method has
     * no fixed header.
     */
    public void fetchRblRrnStatus(String stan, String transactionType, RBLAepsTxnRequest request) throws IOException {
        Call<RBLAepsTxnResponse> call = api.getRblRrnStatus(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Resolves to the IndusindBioAuth overload of getAepsEkyc, which posts to aepsBioAuth with
     * DEFAULT codes.
     */
    public void fetchIndusindBioAuthEkyc(IndusindBioAuth request) throws IOException {
        api.getAepsEkyc(request).enqueue(this);
    }

    /**
     * Posts to transactionRefund with functioncode AEPS and sub-code DEPOSIT-WALLET-REVERSAL.
     */
    public void fetchAepsTransactionRefund(AepsRefundRequest request) throws IOException {
        Call<StatusEnquiryResponse> call = api.getAepsTransactionRefundDetails(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to upgradeWallet with caller-given runmode, sub-code and stan.
     */
    public void upgradeWallet2(String runMode, String transaction_sub_code, WalletUpgradeKycRequest request, String stan) throws IOException {
        Call<WalletUpgradeKycResponse> call = api.upgradeWallet(runMode, transaction_sub_code, request, stan);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to validateVirtualPaymentAddress.
     */
    public void validateVirtualPaymentAddress2(ValidateVirtualPaymentAddressRequest request) throws IOException {
        Call<ValidateVirtualPaymentAddressResponse> call = api.validateVirtualPaymentAddress(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to manageBalanceInfo. stanID is sent as stanValue, so a stan is still generated by the
     * interceptor.
     */
    public void fetchManageBalance(String stanID, String function_sub_code, ManageBalanceInitialRequest request) throws IOException {
        Call<GetManageBalanceResponse> call = api.getManageBalance(stanID, function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getCashInAccountDetails.
     */
    public void fetchCashInAccountDetails(GetCashInAccountDetailsRequest request) throws IOException {
        api.getCashInAccountDetails(request).enqueue(this);
    }

    /**
     * Posts to settlementSettings, sending stanID as stanValue.
     */
    public void fetchSettlementSetting(String stanID, String function_code, String function_sub_code, SettlementSettingsRequest request) throws IOException {
        Call<SettlementSettingsResponse> call = api.getSettlementSetting(stanID, function_code, function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to settlementSettingHistory, sending stanID as stanValue.
     */
    public void fetchSettlementHistory(String stanID, String function_sub_code, SettlementHistoryRequest request) throws IOException {
        Call<SettlementHistoryResponse> call = api.settlementHistory(stanID, function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to createOrModifySettlementInfo.
     */
    public void createOrModifySettlementInfo2(String function_code, String function_sub_code, CreateOrModifySettlementInfoRequest request) throws IOException {
        api.createOrModifySettlementInfo(function_code, function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to getSettlementInfo.
     */
    public void fetchSettlementInfo(String function_code, String function_sub_code, GetSettlementInfoRequest request) throws IOException {
        api.getSettlementInfo(function_code, function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to captureInterest.
     */
    public void captureInterest(ExpressInterestRequest request) throws IOException {
        api.getIntrestFromUser(request).enqueue(this);
    }

    /**
     * url replaces BASE_PATH and the domain when absolute, yet the request still passes the header
     * interceptor. Call<Void> means the answer body is not converted.
     */
    public void fetchBanner(String url, String imageRequest) throws IOException {
        Call<Void> call = api.banner(url, imageRequest);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getUserInfoList.
     */
    public void fetchOrganisationUserInfoList(OrgUsersInfoRequest request) throws IOException {
        Call<OrgUsersInfoResponse> call = api.getOrganisationUserInfoList(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path as fetchPartnerForTxn, resolved to the PartnerTxnRequest overload.
     */
    public void fetchPartnerTxn(PartnerTxnRequest request) throws IOException {
        api.getPartnerForTxn(request).enqueue(this);
    }

    /**
     * Posts to addDeviceDetails, sending stan_id as runMode and transactionType as userIdValue.
     */
    public void sendDeviceDetails2(String stan_id,String transactionType,AddDeviceDetailsRequest request) throws IOException{
        Call<AepsTxnResponse> call = api.sendDeviceDetails(stan_id,transactionType,request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Runs synchronously and returns null for a non-2xx answer. It must be called off the main
     * thread and posts no event.
     */
    public NewTransactionListResponse fetchNewTransactionList(TransactionListRequest request) throws IOException {
        retrofit2.Response<NewTransactionListResponse> response = api.NewGetTransactionList(request).execute();
        return response.body();
    }

    /**
     * Posts to beneValidationRefund. stan is sent as functionCode and transactionType as
     * functionSubCode, which the interceptor reads regardless of case.
     */
    public void beneValidationRefund2(String stan, String transactionType, BeneValidationRefundRequest request) throws IOException {

        Call<ValidateBeneficiaryResponse> call = api.beneValidationRefund(stan, transactionType, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to activityInquiry; the stan argument is sent as functionsubcode.
     */
    public void activityInquiry(ActivityInquiryRequest request,String stan) throws IOException {
        Call<ActivityInquiryResponse> call = api.doActivityInquiry(request,stan);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsBioAuth with sub-code GENERATE-OTP.
     */
    public void fetchBioAuth(GetBioAuthOTPRequest request) throws IOException {
        api.getBioAuth(request).enqueue(this);
    }

    /**
     * Posts to aepsBioAuth with sub-code VALIDATE-OTP.
     */
    public void fetchBioAuthValidateOtp(GetBioAuthOTPRequest request) throws IOException {
        api.getBioAuthValidateOTP(request).enqueue(this);
    }

    /**
     * Posts to deviceBlockOrUnblock with a caller-given functioncode.
     */
    public void blockOrUnblockDevice(String functionCode, DeviceCheckRequest request) throws IOException {
        api.getBlockDevice(functionCode, request).enqueue(this);
    }

    /**
     * Runs synchronously like updateGcmId and returns null for a non-2xx answer.
     */
    public EncKeyResponse fetchEncryptionKey(GetEncKeyRequest request) throws IOException {
        retrofit2.Response<EncKeyResponse> response = api.getEncryptionKey(request).execute();
        return response.body();
    }

    /**
     * Posts to registerDevice with fixed codes OTPVALIDATE and DEFAULT.
     */
    public void registerDevice2(RegisterDeviceRequest request) throws IOException {
        Call<DeviceRegistrationResponse> call = api.registerDevice(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to setOrganizationAttribute.
     */
    public void setOrganizationAttribute(YouTubeRequestData data) throws IOException {
        Call<YouTubeResponseData> call = api.youtube(data);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to initiateMatmTransaction with a caller-given sub-code.
     */
    public void initiateMatmTransaction(String function_sub_code, MposInitiateMatmTransactionRequest request) throws IOException {
        api.initiateMatmTxn(function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to idfcAepsCustomerProfile.
     */
    public void profileQuery(String runMode, String userIdValue, AepsTxnRequest request) throws IOException {
        Call<CustomerProfileQueryResponse> call = api.doProfileQuery(runMode, userIdValue, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to initiateMerchantPayment with functioncode DEFAULT. userIdValue is bound to
     * userIdvalue, which applyHeaders replaces.
     */
    public void initiateMerchantPayment2(InitiateMerchantPaymentRequest request, String function_sub_code, String userIdValue) throws IOException {
        Call<InitiateMerchantPaymentResponse> call = api.initiateMerchantPayment(request, function_sub_code, userIdValue);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to matmTransactionStatusInquiry.
     */
    public void matmTransactionEnquiry2(MposTransactionStatusEnquiryRequest request) throws IOException {
        api.matmTransactionEnquiry(request).enqueue(this);
    }

    /**
     * Posts to doOTTTransaction.
     */
    public void payCollectionAmountForMishtu2(DoOTTTransactionRequest request) throws IOException {
        api.payCollectionAmountForMishtu(request).enqueue(this);
    }

    /**
     * Posts to resetMPIN with a caller-given sub-code.
     */
    public void resetMpin(ResetMPINRequest request, String function_sub_code) throws IOException {
        Call<ResetMPINResponse> call = api.resetMPIN(request, function_sub_code);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to registerBeneficiary with both function headers given by the caller.
     */
    public void registerBeneficiary2(String function_code, String function_sub_code, RemittanceRequest request) throws IOException {
        Call<RegisterBeneficiaryResponse> call = api.registerBeneficiary(function_code, function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to registerMishtuAgent.
     */
    public void registerMishtuAgent2(RegisterMishtuAgentRequest request) throws IOException {
        api.registerMishtuAgent(request).enqueue(this);
    }

    /**
     * Posts to fetchMishtuOrders.
     */
    public void fetchMishtuOrders(FetchMishtuOrdersRequest request) throws IOException {
        api.fetchMishtuOrder(request).enqueue(this);
    }

    /**
     * Posts to initiateMerchantPayment, the same path as initiateMerchantPayment2; without a fixed
     * functioncode it also ends up as DEFAULT.
     */
    public void fetchOtpForCollectToWallet(String runMode, String function_sub_code, String stan, CollectToWalletRequest request) throws IOException {
        Call<CollectToWalletResponse> call = api.getOTPForCollectToWallet(runMode, function_sub_code, stan, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to registerRemitter.
     */
    public void registerRemitter2(String function_code, String function_sub_code, RemittanceRequest request) throws IOException {
        Call<GenericResponse> call = api.registerRemitter(function_code, function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsEkyc with its own body type.
     */
    public void fetchAepsEkyc2(AepsEkyc2Request request) throws IOException {
        api.getAepsEkyc2(request).enqueue(this);
    }

    /**
     * Posts to aepsInitiateEkyc with function headers given by the caller.
     */
    public void fetchAepsInitiateEkycForYbl(String function_code, String function_sub_code, AepsInitiateEkyc2Request request) throws IOException {
        api.getAepsInitiateEkycForYBL(function_code, function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to aeps2FaLogin with function headers given by the caller.
     */
    public void fetchAepsLoginYbl(String function_code, String function_sub_code, AepsLoginRequest request) throws IOException {
        api.getAepsLoginYBL(function_code, function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to captureLoanConsent with functioncode DEFAULT.
     */
    public void captureLoanConsent2(LoanConsentRequest request) throws IOException {
        api.captureLoanConsent(request).enqueue(this);
    }

    /**
     * Posts to confirmMerchantPayment with caller-given runMode, stan and sub-code.
     */
    public void confirmCollectToWallet2(String runMode, String stan, String function_sub_code, ConfirmMerchantPaymentRequest request) throws IOException {
        Call<ConfirmCollectFromWalletResponse> call = api.confirmCollectToWallet(runMode, stan, function_sub_code, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Same path as fetchPartnerForTxn, but the body is converted to another response type.
     */
    public void fetchRblPartnerForTxn(GetPartnerForTxnRequest request) throws IOException {
        api.getRblPartnerForTxn(request).enqueue(this);
    }

    /**
     * Posts to createLeads.
     */
    public void createLead2(CreateLeadsRequest request) throws IOException {
        Call<CreateLeadsResponse> call = api.createLead(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to statusInquiry with functioncode MERCHANT-PAYMENT.
     */
    public void fetchAllTransactions(StatusEnquiryRequest request, String function_sub_code) throws IOException {
        Call<StatusEnquiryResponse> call = api.getAllTransactions(request, function_sub_code);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsStatementTxn, the path fetchMiniStmt also uses.
     */
    public void createAccount(String userIdValue, CustomerCreationRequest request) throws IOException {
        Call<CustomerCreationRequest> call = api.doAccountCreation(userIdValue, request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to getBCCertificate.
     */
    public void fetchBcCertificate(BcCertDownloadRequest request) throws IOException {
        Call<BCCertDownloadResponse> call = api.getBCCertDocument(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to registerZopperCustomer with functioncode DEFAULT.
     */
    public void zopperRegisterCustomer2(String runMode, String function_sub_code, ZopperRegisterCustomerRequest request) throws IOException {
        api.zopperRegisterCustomer(runMode, function_sub_code, request).enqueue(this);
    }

    /**
     * Posts to instantAccountOpening; unlike the other wrappers it declares no IOException.
     */
    public void openInstantAccount(CustomerCreationRequest request) {
        Call<GenericResponse> call = api.doInstantAcountOpening(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts to aepsBalanceEnquiryTxn with a body alone.
     */
    public void aepsBalanceEnquiry(AepsBalanceEnquiryRequest request) throws IOException {
        Call<AepsBalenceTxnResponse> call = api.doAepsBalanceEnquiry(request);
        postStartIoEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public interface API {
        @POST(GET_TRANSACTION_MENU_LIST_NEW)
        Call<NewTransactionListResponse> NewGetTransactionList(@Body TransactionListRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AADHAAR_PAY_TXN)
        Call<AadhaarPayTxnResponse> aadhaarPayTxn(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body YBLAepsWithdrawalRequest body);

        @POST(ADD_WALLET_LOAD_ACCOUNT)
        Call<AddWalletLoadAccountResponse> addWalletLoadAccount(@Header("functioncode") String function_code, @Header("functionsubcode") String function_sub_code, @Body AddWalletLoadAccountRequest request);

        @retrofit2.http.Headers("functioncode: DEFAULT")
        @POST(DO_TRANSFER)
        Call<JSONObject> adityaBirlaDoTransferOtp(@Header("runMode") String runmode, @Header("functionsubcode") String function_sub_code, @Body InsuranceDoTransferApiRequest body);

        @POST(AEPS_MATCH_LOGIN_DATE)
        Call<AepsMatchLoginDateResponse> aepsMatchLoginDateAPICall(@Body AepsMatchLoginDateRequest request);

        @POST
        Call<Void> banner(@Url String url, @Body String body);

        @POST(BENE_VALIDATION_REFUND)
        Call<ValidateBeneficiaryResponse> beneValidationRefund(@Header("functionCode") String function, @Header("functionSubCode") String function_sub_code, @Body BeneValidationRefundRequest request);

        @retrofit2.http.Headers("functioncode: DEFAULT")
        @POST(CAPTURE_LOAN_CONSENT)
        Call<LoanConsentApprovalResponse> captureLoanConsent(@Body LoanConsentRequest body);

        @POST(CHANGE_MPIN)
        Call<GenericResponse> changeMPIN(@Body ChangePINRequest body);

        @POST(CONFIRM_MERCHANT_PAYMENT)
        Call<ConfirmCollectFromWalletResponse> confirmCollectToWallet(@Header("runMode") String runMode, @Header("stan") String stan, @Header("functionsubcode") String function_sub_code, @Body ConfirmMerchantPaymentRequest body);

        @POST(CREATE_LEAD)
        Call<CreateLeadsResponse> createLead(@Body CreateLeadsRequest body);

        @POST(CREATE_OR_MODIFY_SETTLEMENT_INFO)
        Call<CreateOrModidySettlementInfoResponse> createOrModifySettlementInfo(@Header("functioncode") String function_code, @Header("functionsubcode") String function_sub_code, @Body CreateOrModifySettlementInfoRequest request);

        @POST(CREATE_ORDER)
        Call<RazorPayGenerateOrderIdResponse> createOrderRazorPayId(@Body RazorPayCreateOrderIdRequest request);

        @POST(DELETE_BENEFICIARY)
        Call<GenericResponse> deleteBeneficiary(@Header("functioncode") String function, @Header("functionsubcode") String function_sub_code, @Body UpdateOrDeleteBeneRequest request);

        @POST(AADHAAR_MOBILE_UPDATE)
        Call<AadhaarMobileUpdateResponse> doAadhaarMobileUpdate(@Header("runmode") String runmode, @Header("functionsubcode") String function_sub_code, @Body AadhaarMobileUpdateRequest request, @Header("stan") String stan);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_STATEMENT_TXN)
        Call<CustomerCreationRequest> doAccountCreation(@Header("userIdValue") String userId, @Body CustomerCreationRequest body);

        @POST(ACTIVITY_INQUIRY)
        Call<ActivityInquiryResponse> doActivityInquiry(@Body ActivityInquiryRequest activityInquiryRequest, @Header("functionsubcode") String SC);

        @POST(AEPS_BALANCE_ENQUIRY_TXN)
        Call<AepsBalenceTxnResponse> doAepsBalanceEnquiry(@Body AepsBalanceEnquiryRequest body);

        @POST(AEPS_KYC)
        Call<EkycResponse> doAepsEkyc(@Body EkycRequest body);

        @POST(AEPS_DEPOSIT_TXN)
        Call<AepsTxnResponse> doAxisAepsDeposit(@Body AxisAepsDepositRequest body);

        @POST(AEPS_FUND_TRANSFER_TXN)
        Call<AepsTxnResponse> doAxisAepsFundtransfer(@Body AxisAepsFundTransferRequest body);

        @POST(AEPS_RRN_STATUS_TXN)
        Call<AepsTxnResponse> doAxisAepsRrnEnquiry(@Body AxisAepsRrnRequest body);

        @POST(AEPS_WITHDRAWAL_TXN)
        Call<AepsTxnResponse> doAxisAepsWithdrawal(@Body AxisAepsWithdrawalRequest body);

        @POST(AEPS_EKYC_ACCOUNT_STATUS)
        Call<AxisEkycStatusEnquiryResponse> doAxisEkycAccountStatus(@Header("functionsubcode") String function_sub_code, @Body AxisEkycStatusEnquiryRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_DEPOSIT_TXN)
        Call<AepsTxnResponse> doDeposit(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest body);

        @POST(AEPS_KYC_NEW_ACCOUNT)
        Call<GenericResponse> doEkycAccountOpeningRequest(@Header("runMode") String runMode, @Header("stan") String stan, @Header("functionsubcode") String function_sub_code, @Body EkycAccountOpeningRequest body);

        @POST(AEPS_EKYC_ACCOUNT_STATUS)
        Call<GenericResponse> doEkycAccountStatusOtpRequest(@Header("runMode") String runMode, @Header("stan") String stan, @Header("functionsubcode") String function_sub_code, @Body AxisEkycStatusEnquiryRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_RRN_STATUS_TXN)
        Call<FinoStatusEnquiryResponse> doFINOStatusEnquiry(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body FINOAepsStatusEnquiryRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(INITIATE_AEPS_TXN)
        Call<RBLAepsTxnResponse> doFINOWithdrawal(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body FINOAepsWithdrawalRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_FUND_TRANSFER_TXN)
        Call<AepsTxnResponse> doFundTransfer(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest body);

        @POST(INSTANT_ACCOUNT_OPENING)
        Call<GenericResponse> doInstantAcountOpening(@Body CustomerCreationRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(IDFC_AEPS_CUSTOMER_PROFILE)
        Call<CustomerProfileQueryResponse> doProfileQuery(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest body);

        @POST(RBL_AEPS_RRN_STATUS_TXN)
        Call<AepsTxnResponse> doRBLAepsRrnEnquiryTxn(@Body AxisAepsRrnRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_DEPOSIT_TXN)
        Call<RBLAepsTxnResponse> doRblDeposit(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsDepositRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_FUND_TRANSFER_TXN)
        Call<RBLAepsTxnResponse> doRblFundTransfer(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsFundTransferRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_WITHDRAWAL_TXN)
        Call<RBLAepsTxnResponse> doRblWithdrawal(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsWithdrawalRequest body);

        @retrofit2.http.Headers("functioncode: DEFAULT")
        @POST(DO_TRANSFER)
        Call<InsuranceDoTransferApiResponse> doTransferAdityaBirlaInsurance(@Header("runMode") String runmode, @Header("functionsubcode") String function_sub_code, @Body InsuranceDoTransferApiRequest body);

        @POST(DO_TRANSFER)
        Call<InsuranceDoTransferApiResponse> doTransferClinikInsurance(@Body InsuranceDoTransferApiRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_WITHDRAWAL_TXN)
        Call<AepsTxnResponse> doWithdrawal(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_WITHDRAWAL_TXN)
        Call<YBLAepsTxnResponse> doYblWithdrawal(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body YBLAepsWithdrawalRequest body);

        @POST(SEARCH_IFSC_CODE)
        Call<IFSCSearchResponse> fetchIFSCCode(@Body IFSCSearchRequest body);

        @POST(FETCH_MISHTU_ORDERS)
        Call<FetchMishtuOrdersResponse> fetchMishtuOrder(@Body FetchMishtuOrdersRequest request);

        @POST(FORGOT_MPIN)
        Call<ForgotMPINResponse> forgotMPIN(@Body ForgetMPINRequest body);

        @POST(GENERATE_ONDC_URL)
        Call<GenerateOndcUrlResponse> generateOndcUrl(@Body GenerateOndcUrlRequest request);

        @POST(GENERATE_OTP_FOR_DMT)
        Call<GenerateDmtOtpResponse> generateOtp(@Body GenerateDmtOtpRequest body);

        @POST(AEPS_E_KYC)
        Call<EkycAadhaarRequest> getAadhaarDetails(@Body EkycAadhaarRequest body);

        @POST(GENERATE_AUTH_TOKEN)
        Call<GetAccessTokenFromHdfcResponse> getAccessTokenFromHdfc(@Body GetAccessTokenFromHdfcRequest body);

        @POST(AEPS_EKYC)
        Call<RblAepsEkycResponse> getAepsEkyc(@Body AepsEkycRequest body);

        /**
         * An overload of getAepsEkyc. An IndusindBioAuth body selects this one, posting to
         * aepsBioAuth rather than aepsEkyc.
         */
        @retrofit2.http.Headers({"functioncode: DEFAULT", "functionsubcode:DEFAULT"})
        @POST(AEPS_BIO_AUTH)
        Call<GetBioAuthOtpResponse> getAepsEkyc(@Body IndusindBioAuth body);

        @POST(AEPS_EKYC)
        Call<RblAepsEkycResponse> getAepsEkyc2(@Body AepsEkyc2Request body);

        @POST(AEPS_INITIATE_EKYC)
        Call<AepsInitiateEkycResponse> getAepsInitiateEkyc(@Body AepsInitiateEkycRequest body);

        @POST(AEPS_INITIATE_EKYC)
        Call<AepsInitiateEkycResponse> getAepsInitiateEkycForYBL(@Header("functionCode") String function_code, @Header("functionSubCode") String function_sub_code, @Body AepsInitiateEkyc2Request body);

        @POST(AEPS_EKYC_DEMO_AUTH_STATUS)
        Call<RblDemoAuthResponse> getAepsKycDemoAuth(@Body AepsKycDemoAuthRequest request);

        @POST(RBL_AEPS_2FA_LOGIN)
        Call<AepsLoginResponse> getAepsLogin(@Body AepsLoginRequest body);

        @POST(AEPS_2FA_LOGIN)
        Call<AepsLoginResponse> getAepsLoginYBL(@Header("functionCode") String function_code, @Header("functionSubCode") String function_sub_code, @Body AepsLoginRequest body);

        @retrofit2.http.Headers({"userIdType: MSISDN", "functionsubcode:DEFAULT"})
        @POST(GET_RECEIPT_PDF)
        Call<GenericPdfResponse> getAepsReceiptPdf(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Header("functioncode") String function_code, @Body GenericGetPdfRequest body);

        @retrofit2.http.Headers({"functioncode: AEPS ", "functionsubcode: DEPOSIT-WALLET-REVERSAL"})
        @POST(TRANSACTION_REFUND)
        Call<StatusEnquiryResponse> getAepsTransactionRefundDetails(@Body AepsRefundRequest body);

        @retrofit2.http.Headers("functioncode: ONBOARDING")
        @POST(GET_AGENT_PROFILE)
        Call<GoldAgentProfileResponse> getAgentActivationValue(@Body GoldAgentProfile body);

        @retrofit2.http.Headers("functionsubcode: APPROVED")
        @POST(GET_AGENT_ADDRESS)
        Call<AgentAddressResponse> getAgentAddress(@Body AgentAddressRequest body);

        @retrofit2.http.Headers("functioncode: DEFAULT")
        @POST(GET_AGENT_LOAN_DETAILS)
        Call<AgentLoanDetailsResponse> getAgentLoanDetails(@Body AgentLoanDetailsRequest body);

        @POST(GET_AGENT_ONBOARDING_PROFILE)
        Call<GetAgentOnBoardingProfileResponse> getAgentProfileApiCall(@Body GetAgentOnBoardingProfileRequest getAgentOnBoardingProfileRequest);

        @retrofit2.http.Headers("functioncode: MERCHANT-PAYMENT")
        @POST(STATUS_INQUIRY)
        Call<StatusEnquiryResponse> getAllTransactions(@Body StatusEnquiryRequest body, @Header("functionsubcode") String function_sub_code);

        @retrofit2.http.Headers({"userIdType: MSISDN", "functioncode:GENERIC", "functionsubcode:DEFAULT"})
        @POST(GET_RECEIPT_PDF)
        Call<CmsReceiptPdfResponse> getBBPSReceiptPdf(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body CmsGetPdfRequest body);

        @POST(GET_BC_CERTIFICATE)
        Call<BCCertDownloadResponse> getBCCertDocument(@Body BcCertDownloadRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_BALANCE_ENQUIRY_TXN)
        Call<AepsBalenceTxnResponse> getBalanceEnquiry(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest body);

        /**
         * The userIdvalue header declared here is overwritten by applyHeaders.
         */
        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(GET_AGENT_BALANCE_SUMMARY)
        Call<BalanceSummaryResponse> getBalanceSummary(@Header("userIdvalue") String accessToken, @Body BalanceSummaryRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT", "functionsubcode:GENERATE-OTP"})
        @POST(AEPS_BIO_AUTH)
        Call<GetBioAuthOtpResponse> getBioAuth(@Body GetBioAuthOTPRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT", "functionsubcode:VALIDATE-OTP"})
        @POST(AEPS_BIO_AUTH)
        Call<GetBioAuthOtpResponse> getBioAuthValidateOTP(@Body GetBioAuthOTPRequest body);

        @POST(DEVICE_BLOCK_OR_UNBLOCK)
        Call<GenericResponse> getBlockDevice(@Header("functioncode") String function, @Body DeviceCheckRequest body);

        @POST(GET_CASH_IN_ACCOUNT_DETAILS)
        Call<GetCashInAccountDetailsResponse> getCashInAccountDetails(@Body GetCashInAccountDetailsRequest request);

        @POST(AEPS_BALANCE_ENQUIRY_TXN)
        Call<AepsTxnResponse> getChargesForAxisBalence(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        @POST(AEPS_DEPOSIT_TXN)
        Call<AepsTxnResponse> getChargesForAxisDeposit(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        @POST(AEPS_FUND_TRANSFER_TXN)
        Call<AepsTxnResponse> getChargesForAxisTransfer(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        @POST(AEPS_WITHDRAWAL_TXN)
        Call<AepsTxnResponse> getChargesForAxisWithdraal(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        @POST(AEPS_DEPOSIT_TXN)
        Call<AepsTxnResponse> getChargesForDeposit(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        /**
         * The overloads differ only by body type, and Java picks one from the argument's static
         * type.
         */
        @POST(AEPS_DEPOSIT_TXN)
        Call<RBLAepsTxnResponse> getChargesForDeposit(@Header("runmode") String runMode, @Body RBLAepsTxnRequest request);

        @retrofit2.http.Headers("functioncode: PAYMENT-GATEWAY")
        @POST(CASH_IN)
        Call<RazorPayCashInResponse> getChargesForRazorPayPaymentMethod(@Body RazorPayCashinMethodRequest body, @Header("functionsubcode") String function_sub_code, @Header("channelid") String channel_id, @Header("runMode") String mode);

        @POST(AEPS_FUND_TRANSFER_TXN)
        Call<AepsTxnResponse> getChargesForTransfer(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        @POST(AEPS_FUND_TRANSFER_TXN)
        Call<RBLAepsTxnResponse> getChargesForTransfer(@Header("runmode") String runMode, @Body RBLAepsTxnRequest request);

        @POST(AEPS_WITHDRAWAL_TXN)
        Call<AepsTxnResponse> getChargesForWithdrawal(@Header("runmode") String runMode, @Body AepsTxnRequest request);

        @POST(AEPS_WITHDRAWAL_TXN)
        Call<RBLAepsTxnResponse> getChargesForWithdrawal(@Header("runmode") String runMode, @Body RBLAepsTxnRequest request);

        @retrofit2.http.Headers({"userIdType: MSISDN", "functioncode:DRAVIVO", "functionsubcode:DEFAULT"})
        @POST(GET_RECEIPT_PDF)
        Call<CmsReceiptPdfResponse> getCmsReceiptPdf(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body CmsGetPdfRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT ", "functionsubcode:DISTRICTS"})
        @POST(FIND_GEO_MASTER)
        Call<GeoDistricApiResponse> getDistricCode(@Body GeoDistricRequest request);

        @retrofit2.http.Headers("functioncode:DMT")
        @POST(GET_RECEIPT_PDF)
        Call<MiniStatementPdfResponse> getDmtPdf(@Header("runMode") String runMode, @Body DmtStatementPdfRequest body);

        @retrofit2.http.Headers("functioncode:DEFAULT")
        @POST(GET_RECEIPT_PDF)
        Call<MiniStatementPdfResponse> getDmtStatmentPdf(@Header("runMode") String runMode, @Body DmtStatementPdfRequest body);

        /**
         * This path is a literal rather than a constant.
         */
        @POST("getEncryptionKey")
        Call<EncKeyResponse> getEncryptionKey(@Body GetEncKeyRequest body);

        @POST(GET_AGENT_PROFILE)
        Call<GoldAgentProfileResponse> getGoldAgentValue(@Body GoldAgentProfile body);

        @retrofit2.http.Headers("functioncode: INSURANCE")
        @POST(STATUS_INQUIRY)
        Call<AIGRefundResponse> getInsuranceDetails(@Header("functionsubcode") String function_sub_code, @Body AIGRefundRequest body);

        @POST(INSURANCE_PAYMENT)
        Call<InsurancePaymentResponse> getInsurancePayment(@Header("runmode") String runMode, @Header("stan") String stanID, @Header("functioncode") String function_code, @Header("functionsubcode") String function_sub_code, @Body InsurancePaymentRequest body);

        @POST(GET_INSURANCE_POLICY_DOCUMENT)
        Call<GetInsurancePolicyDocumentResponse> getInsurancePolicyDocument(@Body GetInsurancePolicyDocumentRequest body);

        @POST(INSURANCE_PROPOSAL)
        Call<InsuranceProposalResponse> getInsuranceProposal(@Header("runmode") String runMode, @Header("stan") String stanID, @Body InsuranceProposalRequest body);

        @POST(INSURANCE_QUOTE)
        Call<InsuranceQuoteResponse> getInsuranceQuote(@Header("runmode") String runMode, @Header("stan") String stanID, @Body InsuranceQuoteRequest body);

        @retrofit2.http.Headers("functioncode: INSURANCE")
        @POST(TRANSACTION_REFUND)
        Call<AIGRefundResponse> getInsuranceTransferRefundDetails(@Header("runMode") String runMode, @Header("stan") String stan, @Header("functionsubcode") String function_sub_code, @Body AIGRefundRequest body);

        @POST(CAPTURE_INTEREST)
        Call<CapturedInterestResponse> getIntrestFromUser(@Body ExpressInterestRequest request);

        @POST(GET_KYC_DETAILS)
        Call<WalletUpgradeKycResponse> getKYCDetails(@Body WalletUpgradeGetKycDetailsRequest body);

        @POST(LOAN_BALANCE)
        Call<LoanBalanceResponse> getLoansAppBalance(@Body LoanBalanceRequest body);

        /**
         * stanValue is a header of its own name, separate from stan.
         */
        @POST(MANAGE_BALANCE_INFO)
        Call<GetManageBalanceResponse> getManageBalance(@Header("stanValue") String stanValue, @Header("functionsubcode") String function_sub_code, @Body ManageBalanceInitialRequest request);

        @retrofit2.http.Headers({"userIdType: MSISDN ", "functioncode:MINISTATEMENT"})
        @POST(GET_RECEIPT_PDF)
        Call<MiniStatementPdfResponse> getMiniStatementPdf(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body MiniStatementPdfRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_STATEMENT_TXN)
        Call<AepsBalenceTxnResponse> getMiniStmt(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT", "functionsubcode:TRANSACTION"})
        @POST(GET_MISHTU_AGENT_TOKEN)
        Call<GetMishtuAgentTokenResponse> getMishtuAgentToken(@Body GetMishtuAgentTokenRequest request);

        @retrofit2.http.Headers({"functioncode: DEFAULT", "functionsubcode:DASHBOARD"})
        @POST(GET_MISHTU_AGENT_TOKEN)
        Call<GetMishtuAgentTokenResponse> getMishtuAgentTokenDashboard(@Body GetMishtuAgentTokenRequest request);

        @retrofit2.http.Headers({"functioncode: JSON", "functionsubcode:ACCOUNT_STATEMENT"})
        @POST(GET_DRAVIVO_TRANSACTIONS)
        Call<AccountStatementResponse> getDravivoTransactions(@Body AccountStatementRequest body);

        @POST(INITIATE_MERCHANT_PAYMENT)
        Call<CollectToWalletResponse> getOTPForCollectToWallet(@Header("runMode") String runMode, @Header("functionsubcode") String function_sub_code, @Header("stan") String stan, @Body CollectToWalletRequest body);

        @POST(GET_USER_INFO_LIST)
        Call<OrgUsersInfoResponse> getOrganisationUserInfoList(@Body OrgUsersInfoRequest body);

        @POST(GET_PARTNER_FOR_TXN)
        Call<GetPartnerForTxnResponse> getPartnerForTxn(@Body GetPartnerForTxnRequest body);

        @POST(GET_PARTNER_FOR_TXN)
        Call<PartnerTxnResponse> getPartnerForTxn(@Body PartnerTxnRequest body);

        @POST(GET_RECEIPT_PDF)
        Call<CmsReceiptPdfResponse> getPdfReceipt(@Header("runMode") String runMode, @Header("functioncode") String function, @Body GetPolicyPDFRequest body);

        @POST(GET_POLICY_PDF)
        Call<GetPolicyPDFResponse> getPolicyPDF(@Body GetPolicyPDFRequest body);

        @POST(GET_QUEUED_BANKS)
        Call<GetQueuedBanksResponse> getQueuedBanks(@Body RemmiterLimitRequest request);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_BALANCE_ENQUIRY_TXN)
        Call<RBLAepsBalenceTxnResponse> getRblBalanceEnquiry(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsBalanceEnquiryRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(RBL_AEPS_BALANCE_ENQUIRY_TXN)
        Call<RBLAepsBalenceTxnResponse> getRblBalanceEnquiryTxn(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsBalanceEnquiryTxnRequest body);

        @POST(GET_PARTNER_FOR_TXN)
        Call<GetRBlPartnerForTxnResponse> getRblPartnerForTxn(@Body GetPartnerForTxnRequest body);

        @POST(AEPS_RRN_STATUS_TXN)
        Call<RBLAepsTxnResponse> getRblRrnStatus(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsTxnRequest body);

        @POST(IS_REALM_UPDATE_COMPLETE)
        Call<RealmUpdateResponse> getRealmUpdateRequired(@Body RealmUpdateCheckRequest request);

        @retrofit2.http.Headers({"functioncode: JSON", "functionsubcode:REMITTANCE_REFUND_TRANSACTIONS"})
        @POST(GET_DRAVIVO_TRANSACTIONS)
        Call<DmtRefundStatusResponse> getRefundStatusAPI(@Body DmtStatementRequest body);

        @retrofit2.http.Headers({"functioncode: USER", "functionsubcode:ACCOUNT"})
        @POST(GET_REMITTER_ACCOUNT_INFO)
        Call<GetRemitterAccountInfoResponse> getRemitterAccountInfo(@Body GetRemitterAccountInfoRequest request);

        @POST(GET_REMITTER_DETAILS)
        Call<GetRemitterDetailsResponse> getRemitterDetails(@Body RemittanceRequest remittanceRequest);

        @POST(GET_REMMITER_LIMIT)
        Call<RemmiterLimitResponse> getRemmiterLimit(@Body RemmiterLimitRequest request);

        @POST(RRN_STATUS_ENQUIRY)
        Call<AepsTxnResponse> getRrnStatus(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body AepsTxnRequest request);

        @POST(GET_SETTLEMENT_INFO)
        Call<GetSettlementInfoResponse> getSettlementInfo(@Header("functioncode") String function_code, @Header("functionsubcode") String function_sub_code, @Body GetSettlementInfoRequest body);

        @POST(SETTLEMENT_SETTINGS)
        Call<SettlementSettingsResponse> getSettlementSetting(@Header("stanValue") String stan, @Header("functioncode") String functioncode, @Header("functionsubcode") String functionsubcode, @Body SettlementSettingsRequest request);

        @POST(UPDATE_OUTLET_LOCATION)
        Call<GetLocationResponse> getShopLocation(@Body GetLocationRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT ", "functionsubcode:STATES"})
        @POST(FIND_GEO_MASTER)
        Call<GeoStateApiResponse> getStateCode(@Body StateCodeRequest body);

        @retrofit2.http.Headers("functioncode: PAYMENT-GATEWAY")
        @POST(STATUS_INQUIRY)
        Call<RazorPaySDKTxnStatusEnquiryResponse> getStatusAfterTxnFromRazorPay(@Body RazorPayAfterTxnStatusEnquiryRequest request, @Header("functionsubcode") String function_sub_code);

        @retrofit2.http.Headers("functioncode: MONEY-TRANSFER")
        @POST(STATUS_INQUIRY)
        Call<StatusEnquiryResponse> getStatusEnquiryDetails(@Header("functionsubcode") String function_sub_code, @Body StatusEnquiryRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT ", "functionsubcode:SUBDISTRICTS"})
        @POST(FIND_GEO_MASTER)
        Call<GeoSubDistricApiResponse> getSubDistrics(@Body GeoSubDistricRequest request);

        @retrofit2.http.Headers("functioncode: MONEY-TRANSFER")
        @POST(MONEY_TRANSFER_REFUND)
        Call<StatusEnquiryResponse> getTransactionRefundDetails(@Header("runMode") String runMode, @Header("stan") String stan, @Header("functionsubcode") String function_sub_code, @Body StatusEnquiryRequest body);

        /**
         * The parameter named stanID fills the functionsubcode header.
         */
        @POST(GET_TRANSACTIONAL_LOCATION)
        Call<GetTransactionalLocationResponse> getTransactionalLocation(@Header("functioncode") String function_code, @Header("functionsubcode") String stanID, @Body LocationRequest request);

        @POST(GET_AEPS_TRANSACTION_HISTORY)
        Call<TxnHistoryResponse> getTxnHistory(@Body TxnHistoryRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT ", "functionsubcode:VTC"})
        @POST(FIND_GEO_MASTER)
        Call<GeoVTCApiResponse> getVTC(@Body GeoVTCRequest request);

        @POST(VALIDATE_CUSTOMER_KYC_OTP)
        Call<ValidateCustomerKycOtpResponse> getValidateCustomerKycOtp(@Body ValidateCustomerKycOtpRequest body);

        @POST(GET_WADH_VALUE)
        Call<GetWadhValueResponse> getWadhValue(@Body GetWadhValueRequest request);

        @POST(GET_WADH_VALUE)
        Call<GetWadhValueResponse> getWadhValue2(@Body GetWadhValue2Request request);

        @retrofit2.http.Headers({"functioncode: WALLET_TOPUP", "functionsubcode: FETCH-REATILER-TXN-LIST"})
        @POST(WALLET_TOPUP)
        Call<WalletHistoryResponse> getWalletLoadHistory(@Body WalletLoadHistoryRequest request);

        @POST(INITIATE_MATM_TRANSACTION)
        Call<MposInitiateMatmTransactionResponse> initiateMatmTxn(@Header("functionsubcode") String function_sub_code, @Body MposInitiateMatmTransactionRequest request);

        @retrofit2.http.Headers({"userIdtype: MSISDN", "functioncode: DEFAULT"})
        @POST(INITIATE_MERCHANT_PAYMENT)
        Call<InitiateMerchantPaymentResponse> initiateMerchantPayment(@Body InitiateMerchantPaymentRequest request, @Header("functionsubcode") String function_sub_code, @Header("userIdvalue") String userIdValue);

        /**
         * deviceDetail is sent as one header holding JSON text.
         */
        @POST(AGENT_LOGIN)
        Call<LoginResponse> login(@Header("devicedetail") String deviceDetail, @Body LoginRequest body);

        @POST(MANAGE_BALANCE)
        Call<ManageBalanceResponse> manageBalance(@Header("runMode") String runMode, @Header("stanValue") String stanValue, @Header("functioncode") String function_code, @Header("functionsubcode") String function_sub_code, @Body ManageBalanceRequest request);

        @POST(MATM_TRANSACTION_STATUS_INQUIRY)
        Call<MposTransactionStatusEnquiryResponse> matmTransactionEnquiry(@Body MposTransactionStatusEnquiryRequest request);

        /**
         * resubmit is the only header here that the interceptor can remove.
         */
        @POST(MONEY_TRANSFER_BATCH)
        Call<MoneyTransferResponse> moneyTransfer(@Header("runMode") String runMode, @Header("stan") String stanID, @Header("functionsubcode") String function_sub_code, @Body MoneyTransferRequest request, @Header("resubmit") String resubmit);

        @POST(MONEY_TRANSFER_BATCH_DETAILS)
        Call<MoneyTransferDetailsResponse> moneyTransferDetails(@Body MoneyTransferRequest moneyTransferdetailsRequest);

        @POST(DO_OTT_TRANSACTION)
        Call<DoOTTTransactionResponse> payCollectionAmountForMishtu(@Body DoOTTTransactionRequest request);

        @POST(LOAN_PAYMENT)
        Call<LoansAppResponse> payLoan(@Header("stan") String stan, @Body LoansAppRequest body);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(RBL_AEPS_MINI_STATEMENT_TXN)
        Call<MiniStatementResponse> rblAepsMiniStatement(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RblMiniStatementRequest request);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(AEPS_MINI_STATEMENT_TXN)
        Call<MiniStatementResponse> rblAepsMiniStatementTxn(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body MiniStatementRequest request);

        @retrofit2.http.Headers("userIdType: MSISDN")
        @POST(RBL_AEPS_WITHDRAWAL_TXN)
        Call<RBLAepsTxnResponse> rblAepsWithdrawalTxn(@Header("runMode") String runMode, @Header("userIdValue") String userIdValue, @Body RBLAepsWithdrawalTxnRequest body);

        @POST(REGISTER_AB_HOSPICASH_CUSTOMER)
        Call<RegisterABHospicashCustomerResponse> registerABHospicashCustomer(@Header("functionsubcode") String sc, @Body RegisterABHospicashCustomerRequest body);

        @POST(REGISTER_BENEFICIARY)
        Call<RegisterBeneficiaryResponse> registerBeneficiary(@Header("functioncode") String function, @Header("functionsubcode") String function_sub_code, @Body RemittanceRequest body);

        @retrofit2.http.Headers("functioncode: NOKYC")
        @POST(REGISTER_CUSTOMER)
        Call<CreateWalletResponse> registerCustomer(@Header("runmode") String runMode, @Header("functionsubcode") String function_sub_code, @Body CreateWalletRequest body, @Header("stan") String stan);

        @retrofit2.http.Headers({"functioncode: OTPVALIDATE ", "functionsubcode: DEFAULT"})
        @POST(REGISTER_DEVICE)
        Call<DeviceRegistrationResponse> registerDevice(@Body RegisterDeviceRequest body);

        @retrofit2.http.Headers({"functioncode: DEFAULT ", "functionsubcode: VALIDATE-OTP"})
        @POST(VERIFY_MOBILE_NUMBER)
        Call<ValidateOtpResponse> registerDeviceValidateOtp(@Body ValidateOtpRequest body);

        @POST(REGISTER_MISHTU_AGENT)
        Call<RegisterMishtuAgentResponse> registerMishtuAgent(@Body RegisterMishtuAgentRequest body);

        @POST(REGISTER_REMITTER)
        Call<GenericResponse> registerRemitter(@Header("functioncode") String function, @Header("functionsubcode") String function_sub_code, @Body RemittanceRequest body);

        @POST(REGISTER_REMITTER_WITH_BENEFICIARY)
        Call<RegisterBeneficiaryResponse> registerRemitterWithInitBeneficiary(@Body PaytmRemittanceRequest body);

        @POST(REGISTER_REMITTER_WITH_BENEFICIARY)
        Call<RegisterBeneficiaryResponse> registerRemitterWithInitBeneficiary(@Body RemittanceRequest body);

        @POST(RESET_MPIN)
        Call<ResetMPINResponse> resetMPIN(@Body ResetMPINRequest resetMPINRequest, @Header("functionsubcode") String SC);

        @POST(ADD_DEVICE_DETAILS)
        Call<AepsTxnResponse> sendDeviceDetails(@Header("runMode") String runMode, @Header("userIdValue") String deviceId, @Body AddDeviceDetailsRequest body);

        @POST(SET_IMAGE)
        Call<SetImageResponse> setImageKyc(@Body SetImageRequest body);

        @POST(SETTLEMENT_SETTING_HISTORY)
        Call<SettlementHistoryResponse> settlementHistory(@Header("stanValue") String stan, @Header("functionsubcode") String functionsubcode, @Body SettlementHistoryRequest request);

        @POST(SUBMIT_AGENT_ADDRESS)
        Call<GenericResponse> submitAgentAddress(@Body SubmitAgentAddressRequest body);

        @POST(TRANSACTION_2FA)
        Call<AepsLoginResponse> transaction_2fa(@Body AepsLoginRequest body);

        @retrofit2.http.Headers({"functioncode: UPDATE ", "functionsubcode: DEFAULT"})
        @POST(CREATE_OR_UPDATE_AGENT)
        Call<CreateOrUpdateAgentResponse> updateAgent(@Body UpdateAgentRequest body);

        @retrofit2.http.Headers("functionsubcode: UPDATE-NAME")
        @POST(UPDATE_BENEFICIARY)
        Call<GenericResponse> updateBeneficiary(@Body UpdateOrDeleteBeneRequest request);

        @POST(UPDATE_GCM_ID)
        Call<GenericResponse> updateGCMId(@Body UpdateGCMIdRequest body);

        @POST(UPDATE_VERIFIED_QR_CODE)
        Call<GenericResponse> updateVerifiedQRCode(@Body UpdateVerifiedQRCodeRequest request);

        @POST(UPGRADE_WALLET)
        Call<WalletUpgradeKycResponse> upgradeWallet(@Header("runmode") String runMode, @Header("functionsubcode") String function_sub_code, @Body WalletUpgradeKycRequest body, @Header("stan") String stan);

        @POST(VALIDATE_BENEFICIARY_ACCOUNT)
        Call<ValidateBeneficiaryResponse> validateBeneficiaryAccount(@Body ValidateBeneficiaryAccountRequest request);

        @POST(VALIDATE_VIRTUAL_PAYMENT_ADDRESS)
        Call<ValidateVirtualPaymentAddressResponse> validateVirtualPaymentAddress(@Body ValidateVirtualPaymentAddressRequest request);

        @POST(CASH_IN)
        Call<CashInResponse> walletCashIn(@Header("runmode") String runMode, @Header("stan") String stanID, @Body CashInRequest request);

        @retrofit2.http.Headers({"functioncode: WALLET_TOPUP", "functionsubcode: INITIATE"})
        @POST(WALLET_TOPUP)
        Call<GenericResponse> walletLoad(@Body WalletLoadRequest request);

        @retrofit2.http.Headers({"functioncode: WALLET_TOPUP", "functionsubcode: INITIATE-CDM"})
        @POST(WALLET_TOPUP)
        Call<GenericResponse> walletLoadCdm(@Body WalletLoadRequest request);

        @POST(LOAN_CLAIM)
        Call<LoansAppResponse> withdrawLoan(@Header("stan") String stan, @Body LoansAppRequest body);

        @POST(SET_ORGANIZATION_ATTRIBUTE)
        Call<YouTubeResponseData> youtube(@Body YouTubeRequestData data);

        @POST(DO_INSURANCE_TRANSACTION)
        Call<DoInsuranceTransactionResponse> zopperDoInsuranceTransaction(@Header("runMode") String runmode, @Body DoInsuranceTransactionRequest request);

        @retrofit2.http.Headers("functioncode: DEFAULT")
        @POST(REGISTER_ZOPPER_CUSTOMER)
        Call<ZopperRegisterCustomerResponse> zopperRegisterCustomer(@Header("runMode") String runMode, @Header("functionsubcode") String sc, @Body ZopperRegisterCustomerRequest body);

        @POST(VALIDATE_ZOPPER_OTP)
        Call<GenericResponse> zopperValidateOtp(@Header("runMode") String runMode, @Body ZopperValidateOtpRequest request);
    }
}
