/*
 * Builds one OkHttp and Retrofit client for the CMS gateway and exposes each gateway endpoint as a
 * method. A method either blocks and returns the converted body, or enqueues the call with this
 * object as its callback. Every request passes an interceptor that reads function code, subcode,
 * run mode, stan and resubmit from the declared headers. It hashes the session token plus the body
 * into a checksum and rebuilds the request with the common header set from addCommonHeaders.
 * Enqueued results come back through onResponse or onFailure, which turn them into an
 * ApiResponseEvent posted sticky on the default EventBus; a few calls first post a start event
 * named after the URL's last path segment. A shared instance lives in INSTANCE, created by
 * getInstance and replaced by recreateInstance, and the sentStans map lets onFailure report a stan
 * that only the interceptor knew.
 */
package in.dravivo.network;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import in.dravivo.network.request.AirtelCmsGetCollectionAmountRequest;
import in.dravivo.network.request.AirtelCmsPayCollectionAmountRequest;
import in.dravivo.network.request.AirtelCmsTransactionEnquiryRequest;
import in.dravivo.network.request.AirtelCmsTransactionRefundRequest;
import in.dravivo.network.request.AirtelGetBillerDetailsRequest;
import in.dravivo.network.request.BajajAutoPayCollectionAmountRequest;
import in.dravivo.network.request.BajajGetCollectionAmountRequest;
import in.dravivo.network.request.BillerCustomerDetailsRequest;
import in.dravivo.network.request.BuyGoldPayRequest;
import in.dravivo.network.request.CMSGetBillersListRequest;
import in.dravivo.network.request.CRPFDonationRequest;
import in.dravivo.network.request.CapitalFirstAmountPayRequest;
import in.dravivo.network.request.CapitalFirstAmountRequest;
import in.dravivo.network.request.CapitalFirstConsumerPlanApiRequest;
import in.dravivo.network.request.CapitalFirstConsumerPlanPayApiRequest;
import in.dravivo.network.request.CmsTransactionEnquiryRequest;
import in.dravivo.network.request.CmsTransactionRefundRequest;
import in.dravivo.network.request.DvaraGoldRequest;
import in.dravivo.network.request.FetchBillDetailsRequest;
import in.dravivo.network.request.FetchBillModelRequest;
import in.dravivo.network.request.FetchBillerRequest;
import in.dravivo.network.request.FinoCMSStatusEnquiryRequest;
import in.dravivo.network.request.FinoCmsFetchPartnerRequest;
import in.dravivo.network.request.FinoGenerateOtpRequest;
import in.dravivo.network.request.FinoGetPartnerRequest;
import in.dravivo.network.request.FinoTransactionApiRequest;
import in.dravivo.network.request.FlipkartGetCollectionAmountRequest;
import in.dravivo.network.request.FlipkartPayCollectionAmountRequest;
import in.dravivo.network.request.FullertonAmountPayResponse;
import in.dravivo.network.request.FullertonAmountRequest;
import in.dravivo.network.request.FullertonGetCollectionAmountRequest;
import in.dravivo.network.request.FullertonPayAmountRequest;
import in.dravivo.network.request.FullertonPayCollectionAmountRequest;
import in.dravivo.network.request.GenerateCmsOtpRequest;
import in.dravivo.network.request.GetBillersCategoryListRequest;
import in.dravivo.network.request.GetCmsBillerInfoRequest;
import in.dravivo.network.request.GetCmsEncryptedRequest;
import in.dravivo.network.request.GetEntityDataForInputParamRequest;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.network.request.GetPartnersForAirtelRequest;
import in.dravivo.network.request.GetPartnersForSetuRequest;
import in.dravivo.network.request.GoldHistoryRequest;
import in.dravivo.network.request.GoldLocationServicableRequest;
import in.dravivo.network.request.GoldSchemeRequest;
import in.dravivo.network.request.ICICIPayCollectionAmountRequest;
import in.dravivo.network.request.ICICIValidateCollectionRequest;
import in.dravivo.network.request.JlgAgentAmountPayRequest;
import in.dravivo.network.request.MobileDoRechargeApiRequest;
import in.dravivo.network.request.MobileViewPlanApiRequest;
import in.dravivo.network.request.MobileViewPlanLocationApiRequest;
import in.dravivo.network.request.PayBillRequest;
import in.dravivo.network.request.PayBillStatusEnquiryRequest;
import in.dravivo.network.request.PayElectricityBillModelRequest;
import in.dravivo.network.request.PayerDetailsModelRequest;
import in.dravivo.network.request.PidgeGetCollectionAmountRequest;
import in.dravivo.network.request.PidgePayCollectionAmountRequest;
import in.dravivo.network.request.RefundStatusEnquiryRequest;
import in.dravivo.network.request.SETUGetCollectionAmountRequest;
import in.dravivo.network.request.SETUPayCollectionAmountRequest;
import in.dravivo.network.request.ShriramGetCollectionAmountRequest;
import in.dravivo.network.request.ShriramPayCollectionAmountRequest;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.request.SwiggyAmountRequest;
import in.dravivo.network.request.SwiggyPayAmountRequest;
import in.dravivo.network.request.TataCapitalAgentpayCollectionRequest;
import in.dravivo.network.request.TataCapitalGetCollectionAmountRequest;
import in.dravivo.network.request.TataCapitalPayCollectionRequest;
import in.dravivo.network.request.TransactionListRequest;
import in.dravivo.network.request.TvsCollectionAmountRequest;
import in.dravivo.network.request.TvsPayAmountRequest;
import in.dravivo.network.request.ValidateCmsOtpRequest;
import in.dravivo.network.response.AirtelCmsGetCollectionAmountResponse;
import in.dravivo.network.response.AirtelCmsPayCollectionAmountResponse;
import in.dravivo.network.response.AirtelCmsRefundResponse;
import in.dravivo.network.response.AxisMasterDataResponse;
import in.dravivo.network.response.AirtelCmsTransactionEnquiryResponse;
import in.dravivo.network.response.AirtelEntityDataResponse;
import in.dravivo.network.response.AirtelGetBillerDetailsResponse;
import in.dravivo.network.response.BajajAutoGetCollectionAmountResponse;
import in.dravivo.network.response.BajajAutoPayCollectionAmountResponse;
import in.dravivo.network.response.BillPayStatusEnquiryModelResponse;
import in.dravivo.network.response.BillerCustomerDetailsResponse;
import in.dravivo.network.response.BuyGoldProductResponse;
import in.dravivo.network.response.BuyGoldResponse;
import in.dravivo.network.response.CMSEncryptedResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.network.response.CapitalFirstAmountPayResponse;
import in.dravivo.network.response.CapitalFirstAmountResponse;
import in.dravivo.network.response.CapitalFirstCustomerApiResponse;
import in.dravivo.network.response.CmsPartnersResponse;
import in.dravivo.network.response.CmsTransactionEnquiryResponse;
import in.dravivo.network.response.CmsTransactionRefundResponse;
import in.dravivo.network.response.CommonMasterDataResponse;
import in.dravivo.network.response.DTHPendingScreenCallBackResponse;
import in.dravivo.network.response.DvaraGoldResponse;
import in.dravivo.network.response.ElectricityBillModelResponse;
import in.dravivo.network.response.FetchBillDetailsResponse;
import in.dravivo.network.response.FetchBillModelResponse;
import in.dravivo.network.response.FetchBillerResponse;
import in.dravivo.network.response.FingpayMasterDataResponse;
import in.dravivo.network.response.FinoCMSStatusEnquiryModelResponse;
import in.dravivo.network.response.FinoCMSTransactionResponse;
import in.dravivo.network.response.FinoFetchDetailsResponse;
import in.dravivo.network.response.FinoGenerateOTPResponse;
import in.dravivo.network.response.FinoGetPartnerResponse;
import in.dravivo.network.response.FinoMasterDataResponse;
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;
import in.dravivo.network.response.FlipkartPayCollectionAmountResponse;
import in.dravivo.network.response.FullertonAmountResponse;
import in.dravivo.network.response.FullertonGetCollectionAmountResponse;
import in.dravivo.network.response.FullertonPayCollectionAmountResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetBillersCategoryListResponse;
import in.dravivo.network.response.GoldHistoryResponse;
import in.dravivo.network.response.GoldLocationServicableResponse;
import in.dravivo.network.response.GoldSchemeResponse;
import in.dravivo.network.response.HealthcareInsuranceMasterDataResponse;
import in.dravivo.network.response.ICICIPayCollectionAmountResponse;
import in.dravivo.network.response.ICICIValidateCollectionResponse;
import in.dravivo.network.response.IfscAddressResponse;
import in.dravivo.network.response.IdfcMasterDataResponse;
import in.dravivo.network.response.IndusIndMasterDataResponse;
import in.dravivo.network.response.ManageBalanceAccountResponse;
import in.dravivo.network.response.ManageBalancePendingAPiResponse;
import in.dravivo.network.response.MasterDataLatestVersionResponse;
import in.dravivo.network.response.MasterDataResponse;
import in.dravivo.network.response.MobileConfirmRechargeAPIResponse;
import in.dravivo.network.response.MobileDoRechargeAPIResponse;
import in.dravivo.network.response.MobileRechargePayerResponse;
import in.dravivo.network.response.MobileViewPlanLocationApiResponse;
import in.dravivo.network.response.MockLocationResponse;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.network.response.PartnersForSetuResponse;
import in.dravivo.network.response.PayBillElectricityResponse;
import in.dravivo.network.response.PayBillResponse;
import in.dravivo.network.response.PayerDetailsModelResponse;
import in.dravivo.network.response.PaytmMasterDataResponse;
import in.dravivo.network.response.PidgeGetCollectionAmountResponse;
import in.dravivo.network.response.PidgePayCollectionAmountResponse;
import in.dravivo.network.response.RBLMasterDataResponse;
import in.dravivo.network.response.RazorPayTransactionDetailsPendingResponse;
import in.dravivo.network.response.RazorPayTransactionDetailsResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SETUGetCollectionAmountResponse;
import in.dravivo.network.response.SETUPayCollectionAmountResponse;
import in.dravivo.network.response.SettlementAndDvaraMasterDataResponse;
import in.dravivo.network.response.ShriramGetCollectionAmountResponse;
import in.dravivo.network.response.ShriramPayCollectionAmountResponse;
import in.dravivo.network.response.SwiggyAmountPayResponse;
import in.dravivo.network.response.SwiggyAmountResponse;
import in.dravivo.network.response.TataCapitalAgentResponse;
import in.dravivo.network.response.TataCapitalResponse;
import in.dravivo.network.response.TransactionReverseOtpResponse;
import in.dravivo.network.response.TvsCollectionAmountResponse;
import in.dravivo.network.response.TvsPayCollectionResponse;
import in.dravivo.network.response.YBLMasterDataResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import unnamed.LocationHelper;
import unnamed.TrustManagedSocketFactory;
import unnamed.ApiResponseEvent;
import unnamed.DateUtils2;
import unnamed.AppPreferences;
import unnamed.RequestBodyBuffer;
import unnamed.NetworkUtils;
import unnamed.AppVersionHelper;

/*
* All interfaces for new CMS API SET are in one API Manager class
* It should have headers configuration also.
* */
public class CMSAPIManager implements Callback {

    public static class HEADER {
        public static final String USER_ID_TYPE = "userIdtype";
        public static final String USER_ID_VALUE = "userIdvalue";
        public static final String DEVICE_ID = "deviceid";
        public static final String CHANNEL_ID = "channelid";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String TRANSACTION_CODE = "transactionCode";
        public static final String ORIGIN = "origin";
        public static final String TRANSMISSION_DATE = "transmissiondate";
        public static final String SIM_NUMBER = "simnumber";
        public static final String AUTHORIZATION = "authorization";
        public static final String LOCALE = "locale";
        public static final String CHECKSUM = "checksum";
        public static final String RUN_MODE = "runmode";
        public static final String ACCEPT = "accept";
        public static final String RESUBMIT = "resubmit";
        public static final String MASTERDATA_APP_VERSION = "masterDataAppVersion";
        public static final String CLIENT_APP_VERSION = "clientAppVersion";
        public static final String CLIENT_ID = "clientid";
        public static final String STAN = "stan";
        public static final String FUNCTION_SUBCODE = "functionsubcode";
        public static final String FUNCTION_CODE = "functioncode";
        public static final String CONTENT_TYPE = "content-Type";
    }

    /**
     * Status words and gateway path segments. Several constants hold identical text, such as
     * GENERATE_CMS_OTP and GENERATE_CMS_OTP_ALT, the plain and _URL forms of one partner's paths,
     * and the bare getCollectionAmount and payCollectionAmount segments repeated per partner.
     * Endpoints annotated with either name of such a pair therefore resolve to the same URL.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";
    public static final String RETRY = "RETRY";
    public static final String WALLET_TOPUP = "walletTopup";
    public static final String CAPITAL_FIRST_GET_COLLECTION_AMOUNT = "capitalFirst/getCollectionAmount";
    public static final String CAPITAL_FIRST_PAY_COLLECTION_AMOUNT = "capitalFirst/payCollectionAmount";
    public static final String CAPITAL_FIRST_JLG_AGENT_GET_COLLECTION_AMOUNT = "capitalFirstJLGAgent/getCollectionAmount";
    public static final String CAPITAL_FIRST_JLG_AGENT_PAY_COLLECTION_AMOUNT = "capitalFirstJLGAgent/payCollectionAmount";
    public static final String SWIGGY_GET_COLLECTION_AMOUNT = "swiggy/getCollectionAmount";
    public static final String SWIGGY_PAY_COLLECTION_AMOUNT = "swiggy/payCollectionAmount";
    public static final String TVSE_GET_COLLECTION_AMOUNT = "tvse/getCollectionAmount";
    public static final String TVSE_PAY_COLLECTION_AMOUNT = "tvse/payCollectionAmount";
    public static final String GET_AGENT_DETAILS = "getAgentDetails";
    public static final String CAPITAL_FIRST_CUSTOMER_GET_COLLECTION_AMOUNT = "capitalFirstCustomer/getCollectionAmount";
    public static final String CAPITAL_FIRST_CUSTOMER_PAY_COLLECTION_AMOUNT = "capitalFirstCustomer/payCollectionAmount";
    public static final String ELECTRICITY_GET_BILLERS = "electricity/getBillers";
    public static final String ELECTRICITY_GET_PAYER_DETAILS = "electricity/getPayerDetails";
    public static final String ELECTRICITY_FETCH_BILL = "electricity/fetchBill";
    public static final String ELECTRICITY_PAY_BILL = "electricity/payBill";
    public static final String BILL_PAY_STATUS_ENQUIRY = "billPay/statusEnquiry";
    public static final String RECHARGE_STATUS_ENQUIRY = "recharge/statusEnquiry";
    public static final String BILLPAYMENTS = "billpayments";
    public static final String BILLPAYMENTS_GET_BILL_CATEGORIES = "billpayments/getBillCategories";
    public static final String BILLPAYMENTS_GET_BILLERS = "billpayments/getBillers";
    public static final String BILLPAYMENTS_GET_PAYER_SAVED_DETAILS = "billpayments/getPayerSavedDetails";
    public static final String BILLPAYMENTS_FETCH_BILL = "billpayments/fetchBill";
    public static final String PAY_BILL = "payBill";
    public static final String BILLPAYMENTS_PAY_BILL = "billpayments/payBill";
    public static final String FULLERTON_GET_COLLECTION_AMOUNT = "fullerton/getCollectionAmount";
    public static final String FULLERTON_PAY_COLLECTION_AMOUNT = "fullerton/payCollectionAmount";
    public static final String CRPF_PAY_COLLECTION_AMOUNT = "crpf/payCollectionAmount";
    public static final String PREPAID_GET_BILLERS = "prepaid/getBillers";
    public static final String POSTPAID_GET_BILLERS = "postpaid/getBillers";
    public static final String PREPAID_DO_RECHARGE = "prepaid/doRecharge";
    public static final String POSTPAID_DO_RECHARGE = "postpaid/doRecharge";
    public static final String PREPAID_CONFIRM_RECHARGE = "prepaid/confirmRecharge";
    public static final String POSTPAID_CONFIRM_RECHARGE = "postpaid/confirmRecharge";
    public static final String GET_LOCATIONS = "getLocations";
    public static final String PREPAID_GET_PLANS = "prepaid/getPlans";
    public static final String GOLD_GET_AGENT_POINTS = "gold/getAgentPoints";
    public static final String DTH_GET_BILLERS = "dth/getBillers";
    public static final String DTH_CONFIRM_RECHARGE = "dth/confirmRecharge";
    public static final String DTH_DO_RECHARGE = "dth/doRecharge";
    public static final String DTH_GET_PLANS = "dth/getPlans";
    public static final String DATACARD_GET_BILLERS = "datacard/getBillers";
    public static final String DATACARD_CONFIRM_RECHARGE = "datacard/confirmRecharge";
    public static final String DATACARD_DO_RECHARGE = "datacard/doRecharge";
    public static final String DATACARD_GET_PLANS = "datacard/getPlans";
    public static final String STATUS_INQUIRY_BY_ACTOR = "statusInquiryByActor";
    public static final String STATUS_INQUIRY_BY_REFERENCE = "statusInquiryByReference";
    public static final String BILLPAY_TXN_REVERSAL = "billpayTxnReversal";
    public static final String GOLD_GET_CATALOGUE = "gold/getCatalogue";
    public static final String GOLD_FETCH_ORDER_HISTORY = "gold/fetchOrderHistory";
    public static final String GOLD_IS_LOCATION_SERVICEABLE = "gold/islocationserviceable";
    public static final String GOLD_BUY = "gold/buygold";
    public static final String FINO_GET_PARTNER_LIST = "fino/getPartnerList";
    public static final String FINO_VERIFY_DETAIL = "fino/verifyDetail";
    public static final String FINO_GENERATE_OTP = "fino/generateOtp";
    public static final String FINO_TRANSACTION_REQUEST = "fino/transactionRequest";
    public static final String FINO_TRANSACTION_ENQUIRY = "fino/transactionEnquiry";
    public static final String SETU = "setu";
    public static final String GET_PARTNER_LIST_PATH = "getPartnerList";
    public static final String SETU_GET_PARTNER_LIST = "setu/getPartnerList";
    public static final String SETU_GET_COLLECTION_AMOUNT_PATH = "getCollectionAmount";
    public static final String SETU_GET_COLLECTION_AMOUNT = "setu/getCollectionAmount";
    public static final String SETU_PAY_COLLECTION_AMOUNT_PATH = "payCollectionAmount";
    public static final String SETU_PAY_COLLECTION_AMOUNT = "setu/payCollectionAmount";
    public static final String FLIPKART = "flipkart";
    public static final String FLIPKART_GET_COLLECTION_AMOUNT_PATH = "getCollectionAmount";
    public static final String FLIPKART_GET_COLLECTION_AMOUNT = "flipkart/getCollectionAmount";
    public static final String FLIPKART_PAY_COLLECTION_AMOUNT_PATH = "payCollectionAmount";
    public static final String FLIPKART_PAY_COLLECTION_AMOUNT = "flipkart/payCollectionAmount";
    public static final String GENERATE_CMS_OTP_PATH = "generateCMSOtp";
    public static final String VALIDATE_CMS_OTP_PATH = "validateCMSOtp";
    public static final String AIRTEL = "airtel";
    public static final String GET_PARTNER_LIST = "getPartnerList";
    public static final String AIRTEL_GET_PARTNER_LIST = "airtel/getPartnerList";
    public static final String GET_ENTITY_DATA = "getEntityData";
    public static final String AIRTEL_GET_ENTITY_DATA = "airtel/getEntityData";
    public static final String GET_BILLER_DETAILS = "getBillerDetails";
    public static final String AIRTEL_GET_BILLER_DETAILS = "airtel/getBillerDetails";
    public static final String GET_COLLECTION_AMOUNT = "getCollectionAmount";
    public static final String AIRTEL_GET_COLLECTION_AMOUNT = "airtel/getCollectionAmount";
    public static final String PAY_COLLECTION_AMOUNT = "payCollectionAmount";
    public static final String AIRTEL_PAY_COLLECTION_AMOUNT = "airtel/payCollectionAmount";
    public static final String GENERATE_CMS_OTP = "generateCMSOtp";
    public static final String GENERATE_CMS_OTP_ALT = "generateCMSOtp";
    public static final String VALIDATE_CMS_OTP = "validateCMSOtp";
    public static final String VALIDATE_CMS_OTP_ALT = "validateCMSOtp";
    public static final String TRANSACTION_ENQUIRY = "transactionEnquiry";
    public static final String AIRTEL_TRANSACTION_ENQUIRY = "airtel/transactionEnquiry";
    public static final String TRANSACTION_REFUND = "transactionRefund";
    public static final String AIRTEL_TRANSACTION_REFUND = "airtel/transactionRefund";
    public static final String PIDGE = "pidge";
    public static final String PIDGE_GET_COLLECTION_AMOUNT_PATH = "getCollectionAmount";
    public static final String PIDGE_PAY_COLLECTION_AMOUNT_PATH = "payCollectionAmount";
    public static final String PIDGE_GET_COLLECTION_AMOUNT = "pidge/getCollectionAmount";
    public static final String PIDGE_PAY_COLLECTION_AMOUNT = "pidge/payCollectionAmount";
    public static final String FULLERTON = "fullerton";
    public static final String FULLERTON_GET_COLLECTION_AMOUNT_PATH = "getCollectionAmount";
    public static final String FULLERTON_PAY_COLLECTION_AMOUNT_PATH = "payCollectionAmount";
    public static final String FULLERTON_GET_COLLECTION_AMOUNT_URL = "fullerton/getCollectionAmount";
    public static final String FULLERTON_PAY_COLLECTION_AMOUNT_URL = "fullerton/payCollectionAmount";
    public static final String GOLD_DVARA_REGISTER_CUSTOMER = "gold/dvara/registerCustomer";
    public static final String GET_CMS_BILLER_LIST = "getCMSBillerList";
    public static final String FINGPAY_GET_ENCRYPTED_REQUEST = "fingpay/getEncryptedRequest";
    public static final String GET_BILLER_INFO = "getBillerInfo";
    public static final String CMS_TRANSACTION_ENQUIRY = "cmsTransactionEnquiry";
    public static final String CMS_TRANSACTION_REFUND = "cmsTransactionRefund";
    public static final String SWIGGY = "swiggy";
    public static final String FINO = "fino";
    public static final String CAPITAL_FIRST_CUSTOMER = "capitalFirstCustomer";
    public static final String CAPITAL_FIRST = "capitalFirst";
    public static final String CAPITAL_FIRST_JLG_AGENT = "capitalFirstJLGAgent";
    public static final String TVSE = "tvse";
    public static final String ICICI = "icici";
    public static final String ICICI_VALIDATE_COLLECTION = "icici/validateCollection";
    public static final String ICICI_PAY_COLLECTION_AMOUNT = "icici/payCollectionAmount";
    public static final String SHRIRAMLIFE = "shriramlife";
    public static final String SHRIRAMLIFE_GET_COLLECTION_AMOUNT = "shriramlife/getCollectionAmount";
    public static final String SHRIRAMLIFE_PAY_COLLECTION_AMOUNT = "shriramlife/payCollectionAmount";
    public static final String BAJAJAUTO = "bajajauto";
    public static final String TATA_CAPITAL_AGENT = "tataCapitalAgent";
    public static final String TATA_CAPITAL_CUSTOMER = "tataCapitalCustomer";
    public static final String BAJAJAUTO_GET_COLLECTION_AMOUNT = "bajajauto/getCollectionAmount";
    public static final String TATA_CAPITAL_CUSTOMER_GET_COLLECTION_AMOUNT = "tataCapitalCustomer/getCollectionAmount";
    public static final String TATA_CAPITAL_AGENT_GET_COLLECTION_AMOUNT = "tataCapitalAgent/getCollectionAmount";
    public static final String BAJAJAUTO_PAY_COLLECTION_AMOUNT = "bajajauto/payCollectionAmount";
    public static final String TATA_CAPITAL_CUSTOMER_PAY_COLLECTION_AMOUNT = "tataCapitalCustomer/payCollectionAmount";
    public static final String TATA_CAPITAL_AGENT_PAY_COLLECTION_AMOUNT = "tataCapitalAgent/payCollectionAmount";
    public static final String GET_MASTER_DATA = "getMasterData";
    public static final String GET_TRANSACTION_MENU_LIST = "getTransactionMenuList";
    /**
     * Appended to the domain node URL to form the Retrofit base URL. Its trailing slash makes
     * relative paths resolve beneath it, so a node URL N turns dth/doRecharge into N followed by
     * this base path and dth/doRecharge, instead of replacing the last segment.
     */
    public static final String GATEWAY_BASE_PATH = "/dravivo/retail/gateway/";

    /**
     * Shared instance, set by getInstance on first use and overwritten by recreateInstance. No
     * lock guards it, so two threads that both find it null can each construct one, and the last
     * assignment wins.
     */
    public static CMSAPIManager INSTANCE;
    /**
     * All three values are minutes. The client builder passes CONNECT_TIMEOUT, 25 minutes, as its
     * connect, read and write timeout alike.
     */
    public static final int WRITE_TIMEOUT = 25, READ_TIMEOUT = 25, CONNECT_TIMEOUT = 25 ;    // in minutes
    /**
     * Context captured at construction. The interceptor, addCommonHeaders and onFailure use it for
     * preferences, device and SIM data, location and string resources.
     */
    public final Context context;
    /**
     * Retrofit proxy built once in the constructor. It keeps the base URL, socket setup and
     * interceptor list chosen at that moment, so changed domain preferences only apply after
     * recreateInstance.
     */
    public final API api;
    /**
     * Suffix of the event name that postTransactionStartEvent posts, e.g. statusInquiryByActor
     * becomes statusInquiryByActor_start_io.
     */
    public static final String START_IO_SUFFIX = "start_io";

    /**
     * Sent as the userIdvalue header. addCommonHeaders reads it on each request, so getInstance
     * overwriting it with the stored mobile number affects the next call; null goes out as an
     * empty value.
     */
    public String userId;

    /** The stan each request went out with, read by onFailure: a stan made by the interceptor isn't in the request the call holds. */
    private final Map<Request, String> sentStans = Collections.synchronizedMap(new WeakHashMap<Request, String>());

    /**
     * Assembles the client in a fixed order: the Chucker interceptor first, then the header
     * interceptor, then the body logger when enabled. Application interceptors run in the order
     * added, so Chucker records the request as Retrofit built it, while the logger sees the
     * rebuilt request with the common headers and checksum.
     */
    public CMSAPIManager(Context context, String userId) {
        this.context = context;
        this.userId = userId;

        AppPreferences.getInstance(context).getMobile(context);
        // Body-level logger, added to the client only if bodyLoggingEnabled is true when this
        // constructor reaches the logging block.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor();
        headerInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // retryOnConnectionFailure(false) makes OkHttp give up after a connection failure instead
        // of sending the request again by itself. The failure then reaches onFailure, where it is
        // marked retryable and left to the caller.
        OkHttpClient.Builder okClientsBuilder = new OkHttpClient().newBuilder().
                connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES).
                readTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES).
                writeTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES).
                retryOnConnectionFailure(false).
                addInterceptor(new ChuckerInterceptor(this.context)).
                addInterceptor(new Interceptor() {
                    // Runs once per request on the thread executing the call. It computes the
                    // checksum, takes the caller's stan or makes one, and records that stan in
                    // sentStans against the incoming request. It then rebuilds the request through
                    // addCommonHeaders and proceeds only when NetworkUtils reports a connection.
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The checksum stays null when there is no context or no session token;
                        // addCommonHeaders then sends an empty checksum header.
                        String requestBodyStr = null;
                        if (context != null) {
                            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getSessionToken())) {
                                // SHA-256 hex of the session token immediately followed by the
                                // body text: token T with body {"a":1} hashes the string T{"a":1}.
                                // A bodyless call hashes the token alone, since bodyToString
                                // returns an empty string for a null body.
                                requestBodyStr = sha256Hex(AppPreferences.getInstance(context).getSessionToken() + bodyToString(chain.request().body()));
                            }
                        }

                        // These come from the request as Retrofit built it, so @Headers
                        // annotations such as functioncode PAYMENT-GATEWAY and @Header parameters
                        // such as runMode carry through to addCommonHeaders. Only missing values
                        // are replaced there by defaults.
                        String functionCode = chain.request().headers().get(HEADER.FUNCTION_CODE);
                        String functionSubCode = chain.request().headers().get(HEADER.FUNCTION_SUBCODE);
                        String runMode = chain.request().headers().get(HEADER.RUN_MODE);
                        String stan = chain.request().headers().get(HEADER.STAN);
                        String resubmitValue = chain.request().headers().get(HEADER.RESUBMIT);
                        // No caller-supplied stan, so one is made from the SIM number and the
                        // current millisecond; SIM number S1 at 1234 ms gives S1_1234. Two
                        // requests on the same SIM in the same millisecond get the same stan.
                        if (stan == null) {
                            stan = NetworkUtils.getSimNumber(context) + "_" + System.currentTimeMillis();
                        }
                        // Keyed by the request before the rebuild, because that is the object the
                        // Call still returns when onFailure looks the stan up. The weak keys drop
                        // entries once a request is no longer referenced, and the synchronized
                        // wrapper covers interceptors running on several dispatcher threads.
                        sentStans.put(chain.request(), stan);

                        Request.Builder requestBuilder = addCommonHeaders(chain.request(), functionCode, functionSubCode, runMode, requestBodyStr, stan);

                        // A non-empty resubmit value is set again on the rebuilt request, and an
                        // empty one is removed, so the gateway sees resubmit only when a caller
                        // gave it a value.
                        if (!TextUtils.isEmpty(resubmitValue)) {
                            requestBuilder.header(HEADER.RESUBMIT, resubmitValue);
                        } else {
                            requestBuilder.removeHeader(HEADER.RESUBMIT);
                        }

                        Request finalRequest = requestBuilder.build();

                        try {
                            // Without a connection the request never reaches the network. The
                            // NoInternetException carries the no-connectivity text, which
                            // onFailure keeps as the event message instead of the generic network
                            // error.
                            if (NetworkUtils.isNetworkConnected(context)) {
                                return chain.proceed(finalRequest);
                            } else {
                                throw new NoInternetException(context.getString(R.string.no_internet_connectivity));
                            }
                        } catch (IOException ex) {
                            // Any IOException, including a timeout from proceed, is printed and
                            // rethrown unchanged. Retrofit then hands it to onFailure for enqueued
                            // calls, or throws it from execute() in the blocking methods.
                            ex.printStackTrace();
                            throw ex;
                        }
                    }
                });

        // Two different preferences are used: the domain URL decides whether the custom socket
        // factory is installed, while the Retrofit base URL below comes from the domain node URL.
        String domainURL = AppPreferences.getInstance(context).getDomainUrl(context);
        if (domainURL.startsWith("https://")) {

            try {
                TrustManagedSocketFactory factory = new TrustManagedSocketFactory(APIManager.getKeyStore(context));
                okClientsBuilder.sslSocketFactory(factory.getSocketFactory(), new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] x509Certificates, String s) throws CertificateException {

                    }

                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] x509Certificates, String s) throws CertificateException {

                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new java.security.cert.X509Certificate[]{};
                    }
                });
            } catch (NoSuchAlgorithmException e) {

            } catch (KeyManagementException e) {

            } catch (KeyStoreException e) {

            } catch (UnrecoverableKeyException e) {

            } catch (CertificateException e) {

            }
        }

        // The flag is read once, here, so disableBodyLogging and enableBodyLogging only affect
        // clients built later, by the first getInstance or by recreateInstance. The authorization
        // header carries the session token and is redacted in the log output.
        if (bodyLoggingEnabled) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            logging.redactHeader(HEADER.AUTHORIZATION);

            okClientsBuilder.addInterceptor(logging);
        }

        // GsonConverterFactory converts each JSON response into the response class declared on the
        // endpoint. Retrofit's Builder throws if the stored node URL can't be parsed as an HTTP
        // URL.
        api = new retrofit2.Retrofit.Builder().baseUrl(AppPreferences.getInstance(context).getDomainNodeUrl(context) + GATEWAY_BASE_PATH)
                .client(okClientsBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(API.class);

    }

    /**
     * Lazily creates the shared instance. On later calls the context and userId arguments aren't
     * used for construction, and on every call userId is immediately replaced by the mobile number
     * stored in preferences.
     */
    public static CMSAPIManager getInstance(Context context, String userId) {

        if (INSTANCE == null) {
            INSTANCE = new CMSAPIManager(context, userId);
        }

        INSTANCE.userId = AppPreferences.getInstance(context).getMobile(context);
        return INSTANCE;
    }

    /**
     * Read only by the constructor; changing it leaves existing clients as they are.
     */
    public static boolean bodyLoggingEnabled = true;

    /**
     * Takes effect on the next client built; the current INSTANCE keeps the interceptors it was
     * built with.
     */
    public static void disableBodyLogging() {
        bodyLoggingEnabled = false;
    }

    public static void enableBodyLogging() {
        bodyLoggingEnabled = true;
    }

    /**
     * DigestUtils.sha256 hashes the UTF-8 bytes of the string and encodeHex yields lowercase hex,
     * so a successful hash is 64 characters long. If hashing throws, the empty string is returned
     * and sent as the checksum.
     */
    public static String sha256Hex(String data) {
        String result = "";
        try {
            byte[] hex = DigestUtils.sha256(data);
            char[] hexChar = Hex.encodeHex(hex);
            result = new String(hexChar);
        } catch (Exception e) {
            // hashing failed; an empty checksum is returned
        }

        return result;
    }


    /**
     * Blocking call on the caller's thread, so it can't run on Android's main thread. It returns
     * the converted body, or null when the gateway answers with an HTTP error status, and it never
     * goes through onResponse or the EventBus.
     */
    public PaytmMasterDataResponse getPaytmMasterData(GetMasterDataRequest request) throws IOException {
        Call<PaytmMasterDataResponse> call = api.getPaytmMasterDataResponse(request);
        return call.execute().body();
    }


    /**
     * Bodyless post to the DTH billers endpoint. The checksum covers the session token alone, and
     * the result arrives as a sticky ApiResponseEvent from onResponse or onFailure.
     */
    public void fetchDthOperators() throws IOException {
        Call<MobileRechargePayerResponse> call = api.getAllOperotersForDTH();
        call.enqueue(this);
    }

    /**
     * Posts the start event before enqueueing, so subscribers see statusInquiryByActor_start_io
     * ahead of the result event. The functionSubCode argument becomes the functionsubcode header,
     * while the PAYMENT-GATEWAY function code comes from the endpoint annotation.
     */
    public void getRazorPayTransactions(StatusEnquiryRequest request, String functionSubCode) throws IOException {
        Call<RazorPayTransactionDetailsResponse> call = api.getAllRazorPayTransaction(request, functionSubCode);
        postTransactionStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Bodyless post to postpaid/getBillers; the outcome arrives through the callbacks of this
     * class.
     */
    public void fetchPostpaidOperators() throws IOException {
        Call<MobileRechargePayerResponse> call = api.getAllOperatoreListForPostpaid();
        call.enqueue(this);
    }

    /**
     * Builds on original.newBuilder(), so every header already on the request survives unless one
     * of these header() calls replaces it by name. Defaults apply as follows: latitude and
     * longitude empty without a last known location; functioncode and functionsubcode DEFAULT;
     * runmode REAL; checksum and userIdvalue empty. Method and body are copied as they are, so the
     * RequestBody the interceptor hashed is the same object that gets sent.
     */
    public final Request.Builder addCommonHeaders(Request original, String functionCode, String functionSubcode, String runMode, String checksum, String STAN) {
        // Request customization: add request headers
        String latitude = "", longitude = "";
        // A missing location isn't an error; both coordinate headers then go out as empty strings.
        Location location = LocationHelper.getLastKnownLocation(context);
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        }
        if (TextUtils.isEmpty(checksum)) {
            checksum = "";
        }
        // transmissiondate is taken when the interceptor rebuilds the request, not when the caller
        // created the call, and the STAN argument, given or generated, is the stan that is sent.
        Request.Builder requestBuilder = original.newBuilder()
                .header(HEADER.LATITUDE, latitude)
                .header(HEADER.LONGITUDE, longitude)
                .header(HEADER.CONTENT_TYPE, "application/json")
                .header(HEADER.ACCEPT, "application/json")
                .header(HEADER.CLIENT_ID, "DRAVIVO")
                .header(HEADER.MASTERDATA_APP_VERSION, String.valueOf(AppPreferences.getInstance(context).getMasterDataOldValue(context)))
                .header(HEADER.AUTHORIZATION, AppPreferences.getInstance(context).getSessionToken())
                .header(HEADER.DEVICE_ID, NetworkUtils.getDeviceId(context))
                .header(HEADER.SIM_NUMBER, NetworkUtils.getSimNumber(context))
                .header(HEADER.TRANSMISSION_DATE, DateUtils2.formatMillisIso(System.currentTimeMillis()))
                .header(HEADER.CHECKSUM, checksum)
                .header(HEADER.STAN, STAN)
                .header(HEADER.LOCALE, "IN")
                .header(HEADER.FUNCTION_CODE, (functionCode == null) ? "DEFAULT" : functionCode)
                .header(HEADER.FUNCTION_SUBCODE, (functionSubcode == null) ? "DEFAULT" : functionSubcode)
                .header(HEADER.USER_ID_TYPE, "MSISDN")
                .header(HEADER.USER_ID_VALUE, (userId == null) ? "" : userId)
                .header(HEADER.ORIGIN, LocationHelper.getOrigin(context))
                .header(HEADER.RUN_MODE, (runMode == null) ? "REAL" : runMode)
                .header(HEADER.CHANNEL_ID, "AGENTAPP")
                .header(HEADER.TRANSACTION_CODE, AppPreferences.getInstance(context).getCurrentTxn(context))
                .header(HEADER.CLIENT_APP_VERSION, String.valueOf(AppVersionHelper.getAppVersion(context)))
                .method(original.method(), original.body());
        return requestBuilder;

    }

    /**
     * Bodyless post to prepaid/getBillers; the result is delivered as an event.
     */
    public void fetchPrepaidOperators() throws IOException {
        Call<MobileRechargePayerResponse> call = api.getAllOperatoreListForPrepaid();
        call.enqueue(this);
    }

    /**
     * Blocking post to getMasterData. That one path serves every master-data getter here, and only
     * the response class each one declares differs, so the request body must ask for a dataset
     * that fits SettlementAndDvaraMasterDataResponse.
     */
    public SettlementAndDvaraMasterDataResponse getSettlementMasterData(GetMasterDataRequest request) throws IOException {
        Call<SettlementAndDvaraMasterDataResponse> call = api.getSettlementAndDvaraMasterData(request);
        return call.execute().body();
    }

    /**
     * Bodyless post to datacard/getBillers; the result is delivered as an event.
     */
    public void fetchDatacardOperators() throws IOException {
        Call<MobileRechargePayerResponse> call = api.getAllOperatorsForDatacard();
        call.enqueue(this);
    }


    /**
     * Returns the stan only when the caller placed one on the declared request. A stan the
     * interceptor generated isn't in these headers, which is why onFailure falls back to
     * sentStans.
     */
    public final String getStanHeader(Headers headers) {
        if (headers != null) {
            return headers.get(HEADER.STAN);
        }
        return null;

    }

    /**
     * Like the PAYMENT-GATEWAY actor query above, but on statusInquiryByReference, so the start
     * event is statusInquiryByReference_start_io. getTransactionStatusByReference posts to the
     * same path under the same event name and differs only in its SETTLEMENT function code.
     */
    public void getRazorPayStatusByReference(StatusEnquiryRequest request, String functionSubCode) throws IOException {
        Call<RazorPayTransactionDetailsPendingResponse> call = api.getAllRazorPayTransactionStatusByRefference(request, functionSubCode);
        postTransactionStartEvent(call.request().url().toString());
        call.enqueue(this);
    }


    /**
     * Reads only the responseStatus envelope common to every response and maps its status word to
     * an event status. The mapping is 1 for success, 4 for WARN, 5 for PENDING, 2 for any other
     * word, and 3 when no status can be read. The raw body is attached in every case except 3, so
     * subscribers parse the typed response themselves.
     */
    public ApiResponseEvent parseGenericResponse(String responseBody, String requestBody, String urlString, Headers headers) {
        ApiResponseEvent apiResponseEvent = new ApiResponseEvent();
        apiResponseEvent.setUrl(urlString);
        apiResponseEvent.setRequestBody(requestBody);
        // Gson returns null for a null or empty string, so the isEmpty check below keeps
        // genericResponse from being dereferenced in those cases.
        GenericResponse genericResponse = new Gson().fromJson(responseBody, GenericResponse.class);
        ResponseStatus responseStatus = null;
        if (!TextUtils.isEmpty(responseBody)) {
            responseStatus = genericResponse.getResponseStatus();
        }

        // Status 3 covers a null body, an empty body and JSON without a responseStatus. For
        // example, onResponse passing null because neither a body nor an error body was present
        // ends here.
        if (responseStatus == null) {
            apiResponseEvent.setStatus(3);
            apiResponseEvent.setMessage("No response received from server");
        } else if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS") || responseStatus.getStatus().equals("DEEMED_SUCCESS")) {
            apiResponseEvent.setStatus(1);
            apiResponseEvent.setSuccessMessage(responseStatus.getMessage());
            apiResponseEvent.setResponseBody(responseBody);
            apiResponseEvent.setErrorCode(responseStatus.getCode());
        } else if (responseStatus.getStatus().equalsIgnoreCase("WARN")) {
            apiResponseEvent.setStatus(4);
            apiResponseEvent.setErrorCode(responseStatus.getCode());
            apiResponseEvent.setResponseBody(responseBody);
        } else if (responseStatus.getStatus().equalsIgnoreCase("PENDING")) {
            apiResponseEvent.setStatus(5);
            apiResponseEvent.setErrorCode(responseStatus.getCode());
            apiResponseEvent.setResponseBody(responseBody);
        } else {
            apiResponseEvent.setMessage(responseStatus.getMessage());
            apiResponseEvent.setStatus(2);
            apiResponseEvent.setResponseBody(responseBody);
            apiResponseEvent.setErrorCode(responseStatus.getCode());
        }

        // The bundle holds the headers declared on the request, such as annotation functioncode
        // and functionsubcode values. It holds neither the response headers nor the common headers
        // the interceptor added.
        if (headers != null) {
            Set<String> keys = headers.names();
            Bundle bundle = new Bundle();
            for (String key : keys) {
                bundle.putString(key, headers.get(key));
            }
            apiResponseEvent.setHeaders(bundle);
        }
        return apiResponseEvent;
    }

    /**
     * Posts the start event, then enqueues the SETTLEMENT query on statusInquiryByReference.
     */
    public void getTransactionStatusByReference(StatusEnquiryRequest request, String functionSubCode) throws IOException {
        Call<ManageBalancePendingAPiResponse> call = api.getAllTransactionStatusByRefference(request, functionSubCode);
        postTransactionStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Blocking fetch from getTransactionMenuList; an HTTP error status returns null.
     */
    public NewTransactionListResponse getTransactionList(TransactionListRequest request) throws IOException {
        Call<NewTransactionListResponse> call = api.NewGetTransactionList(request);
        return call.execute().body();
    }

    /**
     * Posts statusInquiryByActor_start_io, then enqueues the SETTLEMENT query. The same path and
     * the same event name also serve the PAYMENT-GATEWAY actor query, so subscribers tell the two
     * apart by the functioncode in the event headers.
     */
    public void getSettlementTransactions(StatusEnquiryRequest request, String functionSubCode) throws IOException {
        Call<ManageBalanceAccountResponse> call = api.getAllTransactions(request, functionSubCode);
        postTransactionStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Passes SIM number and device ID as explicit headers. addCommonHeaders later sets the same
     * two headers from NetworkUtils again, replacing these values.
     */
    public void buyGold(BuyGoldPayRequest.Request request) throws IOException {
        api.goldPayApi(NetworkUtils.getSimNumber(context), NetworkUtils.getDeviceId(context), request).enqueue(this);

    }

    /**
     * Enqueues the batch collection-amount lookup; payBatchCollection posts the matching pay step.
     */
    public void getBatchCollectionAmount(CapitalFirstAmountRequest request) throws IOException {
        api.getAmountForBatchID(request).enqueue(this);
    }

    /**
     * Enqueues postpaid/doRecharge; confirmPostpaidRecharge posts the same request type to
     * postpaid/confirmRecharge.
     */
    public void doPostpaidRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        Call<MobileDoRechargeAPIResponse> call = api.doMobileRechargeApiCallForPostpaid(request);
        call.enqueue(this);
    }

    /**
     * Enqueues the customer-loan collection-amount lookup. Its pay step is payCustomerLoan, on the
     * matching payCollectionAmount path.
     */
    public void getCustomerLoanId(CapitalFirstConsumerPlanApiRequest request) throws IOException {
        api.getCMSCustomerLoanId(request).enqueue(this);
    }

    /**
     * Enqueues prepaid/doRecharge; confirmPrepaidRecharge posts the same request type to
     * prepaid/confirmRecharge.
     */
    public void doPrepaidRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        api.doRechargeForPrepaid(request).enqueue(this);
    }

    /**
     * Enqueues a collection-amount lookup. Another wrapper further down posts to the same path
     * with different request and response classes; onResponse treats both alike.
     */
    public void getFullertonAmount(FullertonAmountRequest request) throws IOException {
        api.getAmountForFullerton(request).enqueue(this);
    }

    /**
     * prepaid/getPlans is typed as a raw JsonObject, whose toString() is its JSON text, so
     * onResponse can still read the envelope from it.
     */
    public void getMobilePlans(MobileViewPlanApiRequest request) throws IOException {
        api.mobileViewPlan(request).enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result comes back as an event whose URL
     * names the path.
     */
    public void getSwiggyAmount(SwiggyAmountRequest request) throws IOException {
        api.getAmountForSwiggy(request).enqueue(this);
    }

    /**
     * Enqueues a donation payment. Its response class is borrowed from another partner's pay flow,
     * which matters only to Gson, since onResponse reads just the shared envelope.
     */
    public void payCrpfDonation(CRPFDonationRequest request) throws IOException {
        api.payAmountForCRPF(request).enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; payTvsAmount posts the pay step.
     */
    public void getTvsAmount(TvsCollectionAmountRequest request) throws IOException {
        api.getAmountForTvs(request).enqueue(this);
    }

    /**
     * Enqueues a pay step on the same path that payFullertonCollection uses, with a different
     * request class.
     */
    public void payFullertonAmount(FullertonPayAmountRequest request) throws IOException {
        api.payAmountForFullerton(request).enqueue(this);

    }

    /**
     * Enqueues the pay step matching getSwiggyAmount.
     */
    public void paySwiggyAmount(SwiggyPayAmountRequest request) throws IOException {
        api.payAmountForSwiggy(request).enqueue(this);

    }

    /**
     * Enqueues billpayments/fetchBill; the fetched bill is read by subscribers from the event's
     * response body.
     */
    public void fetchBillDetails(FetchBillDetailsRequest request) throws IOException {
        api.getBillDetails(request).enqueue(this);
    }

    /**
     * Enqueues the pay step matching getTvsAmount.
     */
    public void payTvsAmount(TvsPayAmountRequest request) throws IOException {
        api.payAmountForTvs(request).enqueue(this);
    }

    /**
     * Enqueues a biller-details lookup; the result is delivered as an event.
     */
    public void getAirtelBillerDetails(AirtelGetBillerDetailsRequest request) throws IOException {
        Call<AirtelGetBillerDetailsResponse> call = api.getBillerDetailsForAirtel(request);
        call.enqueue(this);
    }

    /**
     * Enqueues billpayments/payBill. checkBillPaymentStatus queries billPay/statusEnquiry for the
     * same kind of payment.
     */
    public void payBill(PayBillRequest request) throws IOException {
        api.payBills(request).enqueue(this);
    }

    /**
     * Blocking fetch of bill categories; null on an HTTP error status.
     */
    public GetBillersCategoryListResponse getBillerCategories(GetBillersCategoryListRequest request) throws IOException {
        Call<GetBillersCategoryListResponse> call = api.getBillersList(request);
        return call.execute().body();
    }

    /**
     * Enqueues a partner's collection payment; the result is delivered as an event.
     */
    public void payAirtelCollectionAmount(AirtelCmsPayCollectionAmountRequest request) throws IOException {
        Call<AirtelCmsPayCollectionAmountResponse> call = api.payCollectionAmountForAirtel(request);
        call.enqueue(this);
    }

    /**
     * Enqueues billpayments/getPayerSavedDetails.
     */
    public void fetchPayerSavedDetails(BillerCustomerDetailsRequest request) throws IOException {
        Call<BillerCustomerDetailsResponse> call = api.getBillerCustomerDetailsList(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's collection payment; the result is delivered as an event.
     */
    public void payBajajAutoCollectionAmount(BajajAutoPayCollectionAmountRequest request) throws IOException {
        Call<BajajAutoPayCollectionAmountResponse> call = api.payCollectionAmountForBajajAuto(request);
        call.enqueue(this);
    }

    /**
     * Enqueues getBillerInfo, typed as CMSGenericBiller.
     */
    public void getCmsBillerInfo2(GetCmsBillerInfoRequest request) throws IOException {
        api.getCmsBillerInfo(request).enqueue(this);
    }

    /**
     * Enqueues a partner's collection payment; the result is delivered as an event.
     */
    public void payFlipkartCollectionAmount(FlipkartPayCollectionAmountRequest request) throws IOException {
        Call<FlipkartPayCollectionAmountResponse> call = api.payCollectionAmountForFlipkart(request);
        call.enqueue(this);
    }

    /**
     * Blocking fetch of the CMS biller list; null on an HTTP error status.
     */
    public CMSGetBillersListResponse getCmsBillersList2(CMSGetBillersListRequest request) throws IOException {
        Call<CMSGetBillersListResponse> call = api.getCmsBillersList(request);
        return call.execute().body();

    }

    /**
     * Enqueues a collection payment; validateIciciCollection posts the validation for the same
     * partner path.
     */
    public void payIciciCollectionAmount(ICICIPayCollectionAmountRequest request) throws IOException {
        Call<ICICIPayCollectionAmountResponse> call = api.payCollectionAmountForIcici(request);
        call.enqueue(this);
    }

    /**
     * Enqueues the encrypted-request endpoint, typed as CMSEncryptedResponse.
     */
    public void getCmsEncryptedRequest2(GetCmsEncryptedRequest request) throws IOException {
        api.getCmsEncryptedRequest(request).enqueue(this);
    }

    /**
     * Enqueues a partner's collection payment; the result is delivered as an event.
     */
    public void payPidgeCollectionAmount(PidgePayCollectionAmountRequest request) throws IOException {
        Call<PidgePayCollectionAmountResponse> call = api.payCollectionAmountForPidge(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result is delivered as an event.
     */
    public void getAirtelCollectionAmount(AirtelCmsGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForAirtel(request).enqueue(this);
    }

    /**
     * Enqueues a partner's collection payment; the result is delivered as an event.
     */
    public void paySetuCollectionAmount(SETUPayCollectionAmountRequest request) throws IOException {
        Call<SETUPayCollectionAmountResponse> call = api.payCollectionAmountForSetu(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result is delivered as an event.
     */
    public void getBajajAutoCollectionAmount(BajajGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForBajajAuto(request).enqueue(this);
    }

    /**
     * Enqueues a partner's collection payment; the result is delivered as an event.
     */
    public void payShriramCollectionAmount(ShriramPayCollectionAmountRequest request) throws IOException {
        Call<ShriramPayCollectionAmountResponse> call = api.payCollectionAmountForShriram(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result is delivered as an event.
     */
    public void getFlipkartCollectionAmount(FlipkartGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForFlipkart(request).enqueue(this);
    }

    /**
     * Enqueues an agent collection payment whose response is typed with another partner's pay
     * response class. Only Gson conversion depends on that choice.
     */
    public void payTataCapitalAgentCollection(TataCapitalAgentpayCollectionRequest request) throws IOException {
        Call<AirtelCmsPayCollectionAmountResponse> call = api.payCollectionAmountForTataCapitalAgent(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result is delivered as an event.
     */
    public void getPidgeCollectionAmount(PidgeGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForPidge(request).enqueue(this);
    }

    /**
     * Enqueues a customer collection payment, again typed with another partner's pay response
     * class.
     */
    public void payTataCapitalCustomerCollection(TataCapitalPayCollectionRequest request) throws IOException {
        Call<BajajAutoPayCollectionAmountResponse> call = api.payCollectionAmountForTataCapitalCustomer(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result is delivered as an event.
     */
    public void getSetuCollectionAmount(SETUGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForSetu(request).enqueue(this);
    }

    /**
     * Enqueues electricity/payBill; fetchElectricityBill fetches from the same electricity path
     * family.
     */
    public void payElectricityBill2(PayElectricityBillModelRequest request) throws IOException {
        Call<PayBillElectricityResponse> call = api.payElectricityBill(request);
        call.enqueue(this);
    }

    /**
     * Bodyless post to gold/getCatalogue; the checksum covers the token alone.
     */
    public void fetchGoldCatalogue() throws IOException {
        api.getGoldCatlg().enqueue(this);
    }

    /**
     * Enqueues a partner's collection-amount lookup; the result is delivered as an event.
     */
    public void getShriramCollectionAmount(ShriramGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForShriram(request).enqueue(this);
    }

    /**
     * Enqueues a pay step that shares its path with payFullertonCollection's sibling wrapper
     * payFullertonAmount.
     */
    public void payFullertonCollection(FullertonPayCollectionAmountRequest request) throws IOException {
        Call<FullertonPayCollectionAmountResponse> call = api.payFullertonCollectionAmount(request);
        call.enqueue(this);
    }

    /**
     * Like buyGold, passes SIM number and device ID headers that addCommonHeaders later sets again
     * from NetworkUtils.
     */
    public void getGoldHistory2(GoldHistoryRequest.Request request) throws IOException {
        api.getGoldHistory(NetworkUtils.getSimNumber(context), NetworkUtils.getDeviceId(context), request).enqueue(this);
    }

    /**
     * Enqueues the customer collection-amount lookup. It takes the same request class as the agent
     * lookup below, but targets the customer path.
     */
    public void getTataCapitalCollectionAmount(TataCapitalGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForTataCapital(request).enqueue(this);
    }

    /**
     * Enqueues billPay/statusEnquiry, which is separate from the recharge status path.
     */
    public void checkBillPaymentStatus(PayBillStatusEnquiryRequest request) throws IOException {
        Call<BillPayStatusEnquiryModelResponse> call = api.statusEnquiryForBillPayment(request);
        call.enqueue(this);
    }

    /**
     * Enqueues dth/doRecharge; confirmDthRecharge posts the same request type to
     * dth/confirmRecharge.
     */
    public void doDthRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        api.doRechargeDTHApiCall(request).enqueue(this);
    }

    /**
     * Enqueues the agent collection-amount lookup, with the same request class as the customer
     * lookup above.
     */
    public void getTataCapitalAgentCollectionAmount(TataCapitalGetCollectionAmountRequest request) throws IOException {
        api.getCollectionAmountForTataCapitalAgent(request).enqueue(this);
    }

    /**
     * Enqueues recharge/statusEnquiry typed as PartnerStatusScreenResposne. checkRechargeStatus
     * and checkRechargeStatusAfterTxn post to the same path, so their events differ only by
     * request body.
     */
    public void checkRechargeStatusNow(PayBillStatusEnquiryRequest request) throws IOException {
        Call<PartnerStatusScreenResposne> call = api.rechargeCheckStatusNowAPiCall(request);
        call.enqueue(this);
    }

    /**
     * Enqueues datacard/doRecharge; confirmDataCardRecharge2 posts the same request type to
     * datacard/confirmRecharge.
     */
    public void doDataCardRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        Call<MobileDoRechargeAPIResponse> call = api.doMobileDataCardRecharge(request);
        call.enqueue(this);
    }

    /**
     * Blocking getMasterData typed as CommonMasterDataResponse; null on an HTTP error status.
     */
    public CommonMasterDataResponse getCommonMasterData2(GetMasterDataRequest request) throws IOException {
        Call<CommonMasterDataResponse> call = api.getCommonMasterData(request);
        return call.execute().body();
    }

    /**
     * Enqueues recharge/statusEnquiry typed as DTHPendingScreenCallBackResponse; it posts to the
     * same path as checkRechargeStatus.
     */
    public void checkRechargeStatusAfterTxn(PayBillStatusEnquiryRequest request) throws IOException {
        api.rechargeStatusAfterImmidiateTxn(request).enqueue(this);
    }

    /**
     * Bodyless post to electricity/getBillers.
     */
    public void fetchElectricityBillers() throws IOException {
        api.getElectricityBillerList().enqueue(this);
    }


    /**
     * Serialises a RequestBody to text by writing it into a RequestBodyBuffer and reading that
     * buffer back. A null body gives an empty string, and an IOException during writeTo gives the
     * fixed text "did not work". The checksum and the requestBody attached to response events both
     * come from this text.
     */
    public final String bodyToString(final okhttp3.RequestBody request) {
        try {
            final okhttp3.RequestBody copy = request;
            final RequestBodyBuffer buffer = new RequestBodyBuffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readString();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Enqueues recharge/statusEnquiry typed as BillPayStatusEnquiryModelResponse.
     */
    public void checkRechargeStatus(PayBillStatusEnquiryRequest request) throws IOException {
        api.statusEnquiryForRecharges(request).enqueue(this);
    }

    /**
     * Enqueues a partner's entity-data lookup; the result is delivered as an event.
     */
    public void getAirtelEntityData(GetEntityDataForInputParamRequest request) throws IOException {
        Call<AirtelEntityDataResponse> call = api.getEntityDataForAirtel(request);
        call.enqueue(this);
    }

    /**
     * Posts to the gold customer registration path with functionsubcode GENERATE-OTP. The validate
     * wrapper below hits the same path with VALIDATE-OTP, so that header is the only thing telling
     * the two calls apart.
     */
    public void generateDvaraGoldOtp(DvaraGoldRequest request) throws IOException {
        Call<DvaraGoldResponse> call = api.registerCustomerGenerateOtpDvaraGold(request);
        call.enqueue(this);
    }

    /**
     * Blocking getMasterData for a partner dataset; null on an HTTP error status.
     */
    public FinoMasterDataResponse getFinoMasterData2(GetMasterDataRequest request) throws IOException {
        Call<FinoMasterDataResponse> call = api.getFinoMasterData(request);
        return call.execute().body();
    }

    /**
     * Same registration path as the generate step above, but sent with functionsubcode
     * VALIDATE-OTP.
     */
    public void validateDvaraGoldOtp(DvaraGoldRequest request) throws IOException {
        Call<DvaraGoldResponse> call = api.registerCustomerValidateOtpDvaraGold(request);
        call.enqueue(this);
    }

    /**
     * Enqueues the customer-loan pay step whose lookup is getCustomerLoanId.
     */
    public void payCustomerLoan(CapitalFirstConsumerPlanPayApiRequest request) throws IOException {
        Call<CapitalFirstAmountPayResponse> call = api.cmsCustomerApiPayAmount(request);
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's getPartnerList path.
     */
    public void getFinoPartners(FinoGetPartnerRequest request) throws IOException {
        api.getPartnerList(request).enqueue(this);
    }

    /**
     * Enqueues cmsTransactionEnquiry; refundCmsTransaction posts the matching refund.
     */
    public void getCmsTransactionEnquiry2(CmsTransactionEnquiryRequest request) throws IOException {
        api.getCmsTransactionEnquiry(request).enqueue(this);
    }

    /**
     * Posts to the same collection-amount path as getFullertonAmount, using different request and
     * response classes.
     */
    public void getFullertonCollectionAmount2(FullertonGetCollectionAmountRequest request) throws IOException {
        api.getFullertonCollectionAmount(request).enqueue(this);
    }

    /**
     * Names the event after the text following the last slash, e.g. a URL ending in /getMasterData
     * gives getMasterData_start_io. EventBus keeps only the latest sticky event of each class, so
     * the result event posted later replaces this one as the sticky ApiResponseEvent.
     */
    public final void postTransactionStartEvent(String urlString) {
        String path = urlString.substring(urlString.lastIndexOf("/") + 1);
        EventBus eventBus = EventBus.getDefault();
        eventBus.postSticky(new ApiResponseEvent().setEventName(path + "_" + START_IO_SUFFIX));
    }

    /**
     * Enqueues cmsTransactionRefund.
     */
    public void refundCmsTransaction(CmsTransactionRefundRequest request) throws IOException {
        Call<CmsTransactionRefundResponse> call = api.cmsTransactionRefund(request);
        call.enqueue(this);
    }

    /**
     * Sends only the inner request object that GoldSchemeRequest wraps to gold/getAgentPoints.
     */
    public void getGoldSchemeAmount2(GoldSchemeRequest request) throws IOException {
        api.getGoldSchemeAmount(request.getRequest()).enqueue(this);
    }

    /**
     * Enqueues gold/islocationserviceable with the inner request class as body.
     */
    public void checkGoldLocationServicable(GoldLocationServicableRequest.Request request) throws IOException {
        api.goldLocationServicable(request).enqueue(this);
    }

    /**
     * runMode travels as the runMode header, which the interceptor reads case-insensitively and
     * passes on. Retrofit omits a header whose value is null, so a null runMode goes out as REAL.
     */
    public void confirmDataCardRecharge2(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        api.confirmDataCardRecharge(runMode, request).enqueue(this);
    }

    /**
     * Blocking getMasterData typed as HealthcareInsuranceMasterDataResponse.
     */
    public HealthcareInsuranceMasterDataResponse getHealthcareInsuranceMasterData(GetMasterDataRequest request) throws IOException {
        Call<HealthcareInsuranceMasterDataResponse> call = api.getHealthCareAndInsuranceMasterData(request);
        return call.execute().body();
    }

    /**
     * Enqueues a partner's transaction enquiry, typed with the generic
     * CmsTransactionEnquiryResponse.
     */
    public void getAirtelTransactionEnquiry(AirtelCmsTransactionEnquiryRequest request) throws IOException {
        Call<CmsTransactionEnquiryResponse> call = api.transactionEnquiryForAirtelCms(request);
        call.enqueue(this);
    }

    /**
     * Enqueues postpaid/confirmRecharge, with runMode sent as a header as in
     * confirmDataCardRecharge2.
     */
    public void confirmPostpaidRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        Call<MobileConfirmRechargeAPIResponse> call = api.confirmRechargeApiCallForPostpaid(runMode, request);
        call.enqueue(this);
    }

    /**
     * Enqueues the JLG batch collection-amount lookup; payJlgBatchCollection posts the pay step.
     */
    public void getJlgBatchCollectionAmount(CapitalFirstAmountRequest request) throws IOException {
        api.getAmountForJlgBatchID(request).enqueue(this);
    }

    /**
     * Enqueues a partner's transaction refund; the result is delivered as an event.
     */
    public void refundAirtelTransaction(AirtelCmsTransactionRefundRequest request) throws IOException {
        Call<AirtelCmsRefundResponse> call = api.transactionRefundForAirtelCms(request);
        call.enqueue(this);
    }

    /**
     * Enqueues prepaid/confirmRecharge, with runMode as a header and REAL when it is null.
     */
    public void confirmPrepaidRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        api.confirmRechargeApiCallForPrepaid(runMode, request).enqueue(this);
    }

    /**
     * Enqueues the JLG batch pay step, typed with the same pay response class as
     * payBatchCollection.
     */
    public void payJlgBatchCollection(JlgAgentAmountPayRequest request) throws IOException {
        api.getPayForJlgBatchID(request).enqueue(this);
    }

    /**
     * Enqueues a collection validation; payIciciCollectionAmount posts the payment on the same
     * partner path.
     */
    public void validateIciciCollection(ICICIValidateCollectionRequest request) throws IOException {
        Call<ICICIValidateCollectionResponse> call = api.validateCollectionForIcici(request);
        call.enqueue(this);
    }

    /**
     * Enqueues dth/confirmRecharge, with runMode carried as a header.
     */
    public void confirmDthRecharge(String runMode, MobileDoRechargeApiRequest request) throws IOException {
        api.confirmDTHRecharge(runMode, request).enqueue(this);
    }

    /**
     * Blocking getMasterData typed as MasterDataLatestVersionResponse; null on an HTTP error
     * status.
     */
    public MasterDataLatestVersionResponse getLatestMasterDataVersion2(GetMasterDataRequest request) throws IOException {
        Call<MasterDataLatestVersionResponse> call = api.getLatestMasterDataVersion(request);
        return call.execute().body();
    }

    /**
     * Enqueues validateCMSOtp; validateCmsOtpAlt makes the identical call.
     */
    public void validateCmsOtp2(ValidateCmsOtpRequest request) throws IOException {
        api.validateCmsOtp(request).enqueue(this);
    }

    /**
     * datacard/getPlans is typed as a raw JsonObject, like the other plan endpoints.
     */
    public void getDatacardPlans(MobileViewPlanApiRequest request) throws IOException {
        api.datacardViewPlan(request).enqueue(this);
    }

    /**
     * Blocking getMasterData for another partner's dataset.
     */
    public YBLMasterDataResponse getYblMasterData(GetMasterDataRequest request) throws IOException {
        Call<YBLMasterDataResponse> call = api.getMasterDataForYbl(request);
        return call.execute().body();
    }

    public void validateCmsOtpAlt(ValidateCmsOtpRequest request) throws IOException {

        api.validateCmsOtp(request).enqueue(this);
    }

    /**
     * Turns a failed call into a sticky ApiResponseEvent. Any IOException, which covers the
     * timeout and unknown-host cases, yields status 4, retryable, with the stan attached. Any
     * other throwable yields status 3, not retryable, no stan, and the throwable's own message.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        String messsage = t.getMessage();
        int status = 3;
        boolean retryable = false;
        String stan = null;
        Headers headers = call.request().headers();
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so this test is
        // equivalent to t being an IOException.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof IOException) {
            // Only the message depends on NoInternetException: the else below belongs to the inner
            // if. Status, retry flag and stan are therefore set for every IOException, and a
            // NoInternetException keeps its no-connectivity text.
            if (!(t instanceof NoInternetException))
                if(AppPreferences.getInstance(context).getCurrentTxn(context).equalsIgnoreCase("PAYMENT_LINK"))
                {
                    // The current transaction code PAYMENT_LINK gets its own network-error text;
                    // any other code gets the generic one.
                    messsage = context.getString(R.string.payment_link_network_error_message);
                }
                else {
                    messsage = context.getString(R.string.network_error_message);
                }
            retryable = true;
            status = 4;
            // A declared stan header wins. Otherwise sentStans returns the stan the interceptor
            // generated, or null if the failure happened before the interceptor ran.
            stan = getStanHeader(headers);
            if (stan == null) {
                stan = sentStans.get(call.request());
            }
            try {
                // Holds the callback thread for half a second before the event is posted.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();

        // As in parseGenericResponse, only the headers declared on the request are copied into the
        // bundle.
        if (headers != null) {
            Set<String> keys = headers.names();

            for (String key : keys) {
                bundle.putString(key, headers.get(key));
            }
        }
        EventBus eventBus = EventBus.getDefault();
        // The event carries the URL so subscribers can match it to their call. Status 4 here means
        // a network failure, the same number parseGenericResponse gives a WARN response, so the
        // retryable flag is what separates them.
        eventBus.postSticky(new ApiResponseEvent().setStan(stan).setRetryable(retryable).
                setStatus(status).
                setMessage(messsage).setHeaders(bundle).setUrl(call.request().url().toString()));


    }

    /**
     * Runs for every HTTP answer, whether its status is success or error. The body, or the error
     * body through APIManager.errorAnswer, goes as text to parseGenericResponse, and the resulting
     * event is posted sticky. With neither present the text stays null and the event gets status
     * 3.
     */
    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        String urlString = call.request().url().toString();

        // Writes the request body to text a second time, for the event; the interceptor did the
        // same for the checksum.
        String requestBody = bodyToString(call.request().body());
        String responseAsString = null;
        if (response.body() != null) {
            // The converted response object's toString() is what parseGenericResponse reads as
            // JSON; for the JsonObject plan endpoints that is the JSON text itself.
            responseAsString = response.body().toString();
        } else if (response.errorBody() != null) {
            // an HTTP error status (401, 500 ...): the server's answer is the error body
            responseAsString = APIManager.errorAnswer(response, GenericResponse.class);
        }

        ApiResponseEvent apiResponseEvent = parseGenericResponse(responseAsString, requestBody, urlString, call.request().headers());
        EventBus.getDefault().postSticky(apiResponseEvent);
    }

    /**
     * Always builds a fresh client, picking up the current domain URLs and body-logging flag, and
     * replaces the shared instance. Calls already enqueued on the old instance still deliver their
     * events, since both instances post to the default EventBus.
     */
    public static CMSAPIManager recreateInstance(Context context, String userId) {
        INSTANCE = new CMSAPIManager(context, userId);
        INSTANCE.userId = AppPreferences.getInstance(context).getMobile(context);
        return INSTANCE;
    }

    /**
     * The only master-data fetch that is asynchronous. It posts getMasterData_start_io, then
     * enqueues, and its result arrives as an event instead of a return value.
     */
    public void fetchMasterDataAsync(GetMasterDataRequest request) throws IOException {
        Call<MasterDataResponse> call = api.getMasterDataAsync(request);
        postTransactionStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Enqueues getLocations for plan lookup by location.
     */
    public void getMobilePlansForLocation(MobileViewPlanLocationApiRequest request) throws IOException {
        api.mobileRechargeViewPlanApiCallForLocation(request).enqueue(this);
    }

    /**
     * dth/getPlans is typed as a raw JsonObject.
     */
    public void getDthPlans(MobileViewPlanApiRequest request) throws IOException {
        api.dthViewPlan(request).enqueue(this);
    }

    /**
     * Blocking getMasterData for another partner's dataset.
     */
    public FingpayMasterDataResponse getFingpayMasterData(GetMasterDataRequest request) throws IOException {
        Call<FingpayMasterDataResponse> call = api.getMasterDataForFingpay(request);
        return call.execute().body();
    }

    /**
     * Blocking getMasterData typed as IfscAddressResponse.
     */
    public IfscAddressResponse getIfscAddress(GetMasterDataRequest request) throws IOException {
        Call<IfscAddressResponse> call = api.getMasterDataForIFSCAdress(request);
        return call.execute().body();
    }

    /**
     * Enqueues billpayments/getBillers.
     */
    public void fetchBillers2(FetchBillerRequest request) throws IOException {
        api.fetchBillers(request).enqueue(this);
    }

    /**
     * Blocking getMasterData for a bank dataset; null on an HTTP error status.
     */
    public IndusIndMasterDataResponse getIndusIndMasterData(GetMasterDataRequest request) throws IOException {
        Call<IndusIndMasterDataResponse> call = api.getMasterDataForIndusInd(request);
        return call.execute().body();
    }

    /**
     * Blocking getMasterData for a bank dataset; null on an HTTP error status.
     */
    public AxisMasterDataResponse getAxisMasterData(GetMasterDataRequest request) throws IOException {
        Call<AxisMasterDataResponse> call = api.getMasterDataForAxis(request);
        return call.execute().body();
    }

    /**
     * Blocking getMasterData for a bank dataset, executing without a local Call variable.
     */
    public IdfcMasterDataResponse getIdfcMasterData(GetMasterDataRequest request) throws IOException {
        return api.getMasterDataForIdfc(request).execute().body();
    }

    /**
     * Enqueues electricity/fetchBill.
     */
    public void fetchElectricityBill(FetchBillModelRequest request) throws IOException {
        api.fetchElectrcityBill(request).enqueue(this);
    }

    /**
     * Blocking getMasterData through the interface method named getMasterData, which is typed as
     * RBLMasterDataResponse.
     */
    public RBLMasterDataResponse getRblMasterData(GetMasterDataRequest request) throws IOException {
        Call<RBLMasterDataResponse> call = api.getMasterData(request);
        return call.execute().body();
    }

    /**
     * Enqueues a partner's verifyDetail path.
     */
    public void fetchFinoPartnerDetails(FinoCmsFetchPartnerRequest request) throws IOException {
        api.fetchPartnerResponse(request).enqueue(this);
    }

    /**
     * Blocking getMasterData typed as MockLocationResponse.
     */
    public MockLocationResponse getMockLocationData2(GetMasterDataRequest request) throws IOException {
        Call<MockLocationResponse> call = api.getMockLocationData(request);
        return call.execute().body();
    }

    /**
     * Enqueues a partner's generateOtp path; requestFinoTransaction posts to the
     * transactionRequest path of the same partner.
     */
    public void generateFinoOtp(FinoGenerateOtpRequest request) throws IOException {
        api.finoGenerateOTP(request).enqueue(this);
    }

    /**
     * Posts billpayTxnReversal_start_io, then enqueues the reversal.
     */
    public void reverseStatusEnquiryTxn(RefundStatusEnquiryRequest request) throws IOException {
        Call<TransactionReverseOtpResponse> call = api.statusEnquiryTxnReversal(request);
        postTransactionStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Enqueues a partner's transactionRequest; getFinoTransactionEnquiry queries the same
     * partner's transactionEnquiry path.
     */
    public void requestFinoTransaction(FinoTransactionApiRequest request) throws IOException {
        api.getTransactionApiCallFino(request).enqueue(this);
    }

    /**
     * Enqueues a partner's getPartnerList path.
     */
    public void getAirtelPartners(GetPartnersForAirtelRequest request) throws IOException {
        api.getPartnersForAirtel(request).enqueue(this);
    }

    /**
     * Enqueues a partner's transactionEnquiry path.
     */
    public void getFinoTransactionEnquiry(FinoCMSStatusEnquiryRequest request) throws IOException {
        api.getTransactionEnquiryApiCallFino(request).enqueue(this);
    }

    /**
     * Enqueues a partner's getPartnerList path.
     */
    public void getSetuPartners(GetPartnersForSetuRequest request) throws IOException {
        Call<PartnersForSetuResponse> call = api.getPartnersForSetu(request);
        call.enqueue(this);
    }

    /**
     * Posts to generateCMSOtp through GENERATE_CMS_OTP_ALT, the same path generateCmsOtp2 uses,
     * with the same request class.
     */
    public void sendAirtelCmsOtp2(GenerateCmsOtpRequest request) throws IOException {
        api.sendAirtelCmsOtp(request).enqueue(this);
    }

    /**
     * Enqueues the batch pay step matching getBatchCollectionAmount.
     */
    public void payBatchCollection(CapitalFirstAmountPayRequest request) throws IOException {
        api.getPayForBatchID(request).enqueue(this);
    }

    /**
     * Enqueues generateCMSOtp, typed as GenericResponse.
     */
    public void generateCmsOtp2(GenerateCmsOtpRequest request) throws IOException {
        Call<GenericResponse> call = api.generateCmsOtp(request);
        call.enqueue(this);

    }

    /**
     * Enqueues electricity/getPayerDetails.
     */
    public void getPayerDetails(PayerDetailsModelRequest request) throws IOException {
        api.getPayerDetailsList(request).enqueue(this);
    }

    /**
     * Retrofit endpoints of the CMS gateway.
     */
    public interface API {


        /**
         * DTH do-recharge call
         */
        @POST("dth/doRecharge")
        Call<MobileDoRechargeAPIResponse> doRechargeDTHApiCall(@Body MobileDoRechargeApiRequest request);

        /**
         * runMode is sent as a header and reaches addCommonHeaders through the interceptor's
         * case-insensitive lookup; without it the request goes out as REAL.
         */
        @POST("dth/confirmRecharge")
        Call<MobileConfirmRechargeAPIResponse> confirmDTHRecharge(@Header("runMode") String runMode, @Body MobileDoRechargeApiRequest request);

        /**
         * For getting all operators for postpaid
         */
        @POST("postpaid/getBillers")
        Call<MobileRechargePayerResponse> getAllOperatoreListForPostpaid();

        /**
         * for getting all operators for prepaid
         */
        @POST("prepaid/getBillers")
        Call<MobileRechargePayerResponse> getAllOperatoreListForPrepaid();

        /**
         * For getting all operators for DTH(direct to home) prepaid
         */
        @POST("dth/getBillers")
        Call<MobileRechargePayerResponse> getAllOperotersForDTH();

        /**
         * for getting all operators for datacard
         */
        @POST("datacard/getBillers")
        Call<MobileRechargePayerResponse> getAllOperatorsForDatacard();

        /**
         * this will hit do recharge api for datacard
         */
        @POST("datacard/doRecharge")
        Call<MobileDoRechargeAPIResponse> doMobileDataCardRecharge(@Body MobileDoRechargeApiRequest request);

        /**
         * to confirm the recharge transaction
         */
        @POST("datacard/confirmRecharge")
        Call<MobileConfirmRechargeAPIResponse> confirmDataCardRecharge(@Header("runMode") String runMode, @Body MobileDoRechargeApiRequest request);

        /**
         * This will do the recharge for Postpaid api call
         *
         * @param request
         */
        @POST("postpaid/doRecharge")
        Call<MobileDoRechargeAPIResponse> doMobileRechargeApiCallForPostpaid(@Body MobileDoRechargeApiRequest request);

        /**
         * Same runMode header handling as the DTH confirm endpoint.
         */
        @POST("postpaid/confirmRecharge")
        Call<MobileConfirmRechargeAPIResponse> confirmRechargeApiCallForPostpaid(@Header("runMode") String runMode, @Body MobileDoRechargeApiRequest request);

        /**
         * this will do the recharge of prepaid
         *
         * @param request
         */
        @POST("prepaid/doRecharge")
        Call<MobileDoRechargeAPIResponse> doRechargeForPrepaid(@Body MobileDoRechargeApiRequest request);

        /**
         * to confirm the prepaid recharge
         *
         * @param request
         */
        @POST("prepaid/confirmRecharge")
        Call<MobileConfirmRechargeAPIResponse> confirmRechargeApiCallForPrepaid(@Header("runMode") String runMode, @Body MobileDoRechargeApiRequest request);

        /**
         * Typed as a raw JsonObject, so no plan class is involved in conversion.
         */
        @POST("prepaid/getPlans")
        Call<JsonObject> mobileViewPlan(@Body MobileViewPlanApiRequest request);

        /**
         * Location lookup for plans, typed as MobileViewPlanLocationApiResponse.
         */
        @POST("getLocations")
        Call<MobileViewPlanLocationApiResponse> mobileRechargeViewPlanApiCallForLocation(@Body MobileViewPlanLocationApiRequest request);

        //for dth plans
        @POST("dth/getPlans")
        Call<JsonObject> dthViewPlan(@Body MobileViewPlanApiRequest request);

        //for datacard plans
        @POST("datacard/getPlans")
        Call<JsonObject> datacardViewPlan(@Body MobileViewPlanApiRequest request);

        /**
         * Annotation headers are part of the request the interceptor reads, so this function code
         * survives the rebuild. The same path serves the SETTLEMENT query below, and only the
         * function code separates them.
         */
        @retrofit2.http.Headers({"functioncode: PAYMENT-GATEWAY"})
        @POST(STATUS_INQUIRY_BY_ACTOR)
        Call<RazorPayTransactionDetailsResponse> getAllRazorPayTransaction(@Body StatusEnquiryRequest request, @Header("functionsubcode") String functionSubCode);

        /**
         * SETTLEMENT counterpart of the PAYMENT-GATEWAY actor query, on the same path.
         */
        @retrofit2.http.Headers({"functioncode: SETTLEMENT"})
        @POST(STATUS_INQUIRY_BY_ACTOR)
        Call<ManageBalanceAccountResponse> getAllTransactions(@Body StatusEnquiryRequest request, @Header("functionsubcode") String functionSubCode);

        /**
         * PAYMENT-GATEWAY query by reference; it shares its path with the SETTLEMENT one below.
         */
        @retrofit2.http.Headers({"functioncode: PAYMENT-GATEWAY"})
        @POST(STATUS_INQUIRY_BY_REFERENCE)
        Call<RazorPayTransactionDetailsPendingResponse> getAllRazorPayTransactionStatusByRefference(@Body StatusEnquiryRequest request, @Header("functionsubcode") String functionSubCode);

        /**
         * SETTLEMENT query by reference, on the same path as the one above.
         */
        @retrofit2.http.Headers({"functioncode: SETTLEMENT"})
        @POST(STATUS_INQUIRY_BY_REFERENCE)
        Call<ManageBalancePendingAPiResponse> getAllTransactionStatusByRefference(@Body StatusEnquiryRequest request, @Header("functionsubcode") String functionSubCode);

        /**
         * Partner list for one partner; the path comes from the joined constant.
         */
        @POST(SETU_GET_PARTNER_LIST)
        Call<PartnersForSetuResponse> getPartnersForSetu(@Body GetPartnersForSetuRequest request);

        /**
         * Collection-amount lookup on a literal path string.
         */
        @POST("swiggy/getCollectionAmount")
        Call<SwiggyAmountResponse> getAmountForSwiggy(@Body SwiggyAmountRequest request);

        /**
         * Pay step on a literal path string.
         */
        @POST("swiggy/payCollectionAmount")
        Call<SwiggyAmountPayResponse> payAmountForSwiggy(@Body SwiggyPayAmountRequest request);

        //tvs
        @POST("tvse/getCollectionAmount")
        Call<TvsCollectionAmountResponse> getAmountForTvs(@Body TvsCollectionAmountRequest request);

        /**
         * Pay step on a literal path string.
         */
        @POST("tvse/payCollectionAmount")
        Call<TvsPayCollectionResponse> payAmountForTvs(@Body TvsPayAmountRequest request);

        //FULLERTON
        @POST("fullerton/getCollectionAmount")
        Call<FullertonAmountResponse> getAmountForFullerton(@Body FullertonAmountRequest request);

        /**
         * Pay step. The same path also appears below with a different request and response class.
         */
        @POST("fullerton/payCollectionAmount")
        Call<FullertonAmountPayResponse> payAmountForFullerton(@Body FullertonPayAmountRequest request);

        //BILL PAYMENT RELATED START
        @POST(BILLPAYMENTS_FETCH_BILL)
        Call<FetchBillDetailsResponse> getBillDetails(@Body FetchBillDetailsRequest request);

        /**
         * Bill payment pay step.
         */
        @POST(BILLPAYMENTS_PAY_BILL)
        Call<PayBillResponse> payBills(@Body PayBillRequest request);

        /**
         * Bill-pay status enquiry, a path separate from the recharge status enquiry below.
         */
        @POST(BILL_PAY_STATUS_ENQUIRY)
        Call<BillPayStatusEnquiryModelResponse> statusEnquiryForBillPayment(@Body PayBillStatusEnquiryRequest request);

        /**
         * Recharge status enquiry. This path is declared three times with different response
         * classes.
         */
        @POST(RECHARGE_STATUS_ENQUIRY)
        Call<BillPayStatusEnquiryModelResponse> statusEnquiryForRecharges(@Body PayBillStatusEnquiryRequest request);

        //BILL PAYMENT RELATED END

        //for electricity
        @POST(ELECTRICITY_GET_BILLERS)
        Call<ElectricityBillModelResponse> getElectricityBillerList();

        /**
         * Payer details lookup for electricity bills.
         */
        @POST(ELECTRICITY_GET_PAYER_DETAILS)
        Call<PayerDetailsModelResponse> getPayerDetailsList(@Body PayerDetailsModelRequest request);

        /**
         * Electricity bill fetch.
         */
        @POST(ELECTRICITY_FETCH_BILL)
        Call<FetchBillModelResponse> fetchElectrcityBill(@Body FetchBillModelRequest request);

        /**
         * Electricity bill payment.
         */
        @POST(ELECTRICITY_PAY_BILL)
        Call<PayBillElectricityResponse> payElectricityBill(@Body PayElectricityBillModelRequest request);

        //GOLDPLAY RELATED START

        @POST(GOLD_GET_CATALOGUE)
        Call<BuyGoldResponse> getGoldCatlg();

        /**
         * Takes the inner Request class of GoldSchemeRequest as the body.
         */
        @POST(GOLD_GET_AGENT_POINTS)
        Call<GoldSchemeResponse> getGoldSchemeAmount(@Body GoldSchemeRequest.Request request);

        /**
         * These explicit simnumber and deviceid values are replaced by addCommonHeaders with
         * values from NetworkUtils.
         */
        @POST(GOLD_FETCH_ORDER_HISTORY)
        Call<GoldHistoryResponse> getGoldHistory(@Header("simnumber") String simNumber, @Header("deviceid") String deviceID, @Body GoldHistoryRequest.Request request);

        /**
         * Serviceability check, taking the inner Request class as its body.
         */
        @POST(GOLD_IS_LOCATION_SERVICEABLE)
        Call<GoldLocationServicableResponse> goldLocationServicable(@Body GoldLocationServicableRequest.Request request);

        /**
         * Explicit simnumber and deviceid values, replaced in the interceptor the same way as for
         * order history.
         */
        @POST(GOLD_BUY)
        Call<BuyGoldProductResponse> goldPayApi(@Header("simnumber") String simNumber, @Header("deviceid") String deviceID, @Body BuyGoldPayRequest.Request request);

        /**
         * Both registration endpoints post to one path. functionsubcode carries the step, and
         * functioncode DEFAULT equals the value addCommonHeaders would fill in anyway.
         */
        @retrofit2.http.Headers(value = {"functioncode: DEFAULT", "functionsubcode:GENERATE-OTP"})
        @POST(GOLD_DVARA_REGISTER_CUSTOMER)
        Call<DvaraGoldResponse> registerCustomerGenerateOtpDvaraGold(@Body DvaraGoldRequest request);

        /**
         * Validate step on the same path; it is distinguished only by functionsubcode
         * VALIDATE-OTP.
         */
        @retrofit2.http.Headers(value = {"functioncode: DEFAULT", "functionsubcode:VALIDATE-OTP"})
        @POST(GOLD_DVARA_REGISTER_CUSTOMER)
        Call<DvaraGoldResponse> registerCustomerValidateOtpDvaraGold(@Body DvaraGoldRequest request);

        //GOLDPLAY RELATED END


        @POST(CAPITAL_FIRST_CUSTOMER_PAY_COLLECTION_AMOUNT)
        Call<CapitalFirstAmountPayResponse> cmsCustomerApiPayAmount(@Body CapitalFirstConsumerPlanPayApiRequest request);

        //FINO CMS RELATED START
        @POST(FINO_GENERATE_OTP)
        Call<FinoGenerateOTPResponse> finoGenerateOTP(@Body FinoGenerateOtpRequest request);

        /**
         * Partner transaction request.
         */
        @POST(FINO_TRANSACTION_REQUEST)
        Call<FinoCMSTransactionResponse> getTransactionApiCallFino(@Body FinoTransactionApiRequest request);

        /**
         * Partner transaction enquiry.
         */
        @POST(FINO_TRANSACTION_ENQUIRY)
        Call<FinoCMSStatusEnquiryModelResponse> getTransactionEnquiryApiCallFino(@Body FinoCMSStatusEnquiryRequest request);

        /**
         * Partner detail verification.
         */
        @POST(FINO_VERIFY_DETAIL)
        Call<FinoFetchDetailsResponse> fetchPartnerResponse(@Body FinoCmsFetchPartnerRequest request);

        //FINO CMS RELATED END

        //ICICI RELATED START
        @POST(ICICI_VALIDATE_COLLECTION)
        Call<ICICIValidateCollectionResponse> validateCollectionForIcici(@Body ICICIValidateCollectionRequest request);
        //ICICI RELATED END

        //JLG AGENT RELATED START
        @POST(CAPITAL_FIRST_JLG_AGENT_GET_COLLECTION_AMOUNT)
        Call<CapitalFirstAmountResponse> getAmountForJlgBatchID(@Body CapitalFirstAmountRequest request);

        /**
         * JLG batch pay step.
         */
        @POST(CAPITAL_FIRST_JLG_AGENT_PAY_COLLECTION_AMOUNT)
        Call<CapitalFirstAmountPayResponse> getPayForJlgBatchID(@Body JlgAgentAmountPayRequest request);
        //JLG AGENT RELATED END

        //CAPITAL FIRST RELATED START
        @POST(CAPITAL_FIRST_PAY_COLLECTION_AMOUNT)
        Call<CapitalFirstAmountPayResponse> getPayForBatchID(@Body CapitalFirstAmountPayRequest request);
        //CAPITAL FIRST RELATED END

        //CRPF DONATION RELATED START
        @POST(CRPF_PAY_COLLECTION_AMOUNT)
        Call<FullertonAmountPayResponse> payAmountForCRPF(@Body CRPFDonationRequest request);
        //CRPF DONATION RELATED END


        @POST(BILLPAY_TXN_REVERSAL)
        Call<TransactionReverseOtpResponse> statusEnquiryTxnReversal(@Body RefundStatusEnquiryRequest request);

        /**
         * Same path string as generateCmsOtp below, so the two methods reach one endpoint.
         */
        @POST(GENERATE_CMS_OTP_ALT)
        Call<GenericResponse> sendAirtelCmsOtp(@Body GenerateCmsOtpRequest request);

        //CMS GENERIC RELATED START
        @POST(FINO_GET_PARTNER_LIST)
        Call<FinoGetPartnerResponse> getPartnerList(@Body FinoGetPartnerRequest request);

        /**
         * Generic CMS transaction enquiry.
         */
        @POST(CMS_TRANSACTION_ENQUIRY)
        Call<CmsTransactionEnquiryResponse> getCmsTransactionEnquiry(@Body CmsTransactionEnquiryRequest request);

        /**
         * Generic CMS transaction refund.
         */
        @POST(CMS_TRANSACTION_REFUND)
        Call<CmsTransactionRefundResponse> cmsTransactionRefund(@Body CmsTransactionRefundRequest request);
        //CMS GENERIC RELATED END

        //MASTER DATA COMMON RELATED START
        @POST(GET_MASTER_DATA)
        Call<CommonMasterDataResponse> getCommonMasterData(@Body GetMasterDataRequest request);
        //MASTER DATA COMMON RELATED END

        @POST(GET_TRANSACTION_MENU_LIST)
        Call<NewTransactionListResponse> NewGetTransactionList(@Body TransactionListRequest request);

        /**
         * Every method annotated with GET_MASTER_DATA posts to the same path, and only the Gson
         * target class differs, so the request must ask for data that fits the chosen class.
         */
        @POST(GET_MASTER_DATA)
        Call<SettlementAndDvaraMasterDataResponse> getSettlementAndDvaraMasterData(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a partner-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<FinoMasterDataResponse> getFinoMasterData(@Body GetMasterDataRequest request);

        /**
         * Master data converted into HealthcareInsuranceMasterDataResponse.
         */
        @POST(GET_MASTER_DATA)
        Call<HealthcareInsuranceMasterDataResponse> getHealthCareAndInsuranceMasterData(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a partner-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<PaytmMasterDataResponse> getPaytmMasterDataResponse(@Body GetMasterDataRequest request);

        /**
         * OTP generation, typed as GenericResponse.
         */
        @POST(GENERATE_CMS_OTP)
        Call<GenericResponse> generateCmsOtp(@Body GenerateCmsOtpRequest request);

        /**
         * OTP validation, typed as GenericResponse.
         */
        @POST(VALIDATE_CMS_OTP)
        Call<GenericResponse> validateCmsOtp(@Body ValidateCmsOtpRequest request);

        /**
         * Master data; despite its generic method name, the response is converted into
         * RBLMasterDataResponse.
         */
        @POST(GET_MASTER_DATA)
        Call<RBLMasterDataResponse> getMasterData(@Body GetMasterDataRequest request);

        /**
         * Master data converted into the latest-version response class.
         */
        @POST(GET_MASTER_DATA)
        Call<MasterDataLatestVersionResponse> getLatestMasterDataVersion(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a partner-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<YBLMasterDataResponse> getMasterDataForYbl(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a partner-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<FingpayMasterDataResponse> getMasterDataForFingpay(@Body GetMasterDataRequest request);

        /**
         * Master data converted into MockLocationResponse.
         */
        @POST(GET_MASTER_DATA)
        Call<MockLocationResponse> getMockLocationData(@Body GetMasterDataRequest request);

        /**
         * Master data converted into IfscAddressResponse.
         */
        @POST(GET_MASTER_DATA)
        Call<IfscAddressResponse> getMasterDataForIFSCAdress(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a bank-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<IndusIndMasterDataResponse> getMasterDataForIndusInd(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a bank-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<AxisMasterDataResponse> getMasterDataForAxis(@Body GetMasterDataRequest request);

        /**
         * The only master-data method called through enqueue, via fetchMasterDataAsync.
         */
        @POST(GET_MASTER_DATA)
        Call<MasterDataResponse> getMasterDataAsync(@Body GetMasterDataRequest request);

        /**
         * Master data converted into a bank-specific class.
         */
        @POST(GET_MASTER_DATA)
        Call<IdfcMasterDataResponse> getMasterDataForIdfc(@Body GetMasterDataRequest request);

        /**
         * Biller list for bill payments.
         */
        @POST(BILLPAYMENTS_GET_BILLERS)
        Call<FetchBillerResponse> fetchBillers(@Body FetchBillerRequest request);

        /**
         * Bill category list, called only by the blocking getBillerCategories.
         */
        @POST(BILLPAYMENTS_GET_BILL_CATEGORIES)
        Call<GetBillersCategoryListResponse> getBillersList(@Body GetBillersCategoryListRequest request);

        /**
         * Saved payer details for bill payments.
         */
        @POST(BILLPAYMENTS_GET_PAYER_SAVED_DETAILS)
        Call<BillerCustomerDetailsResponse> getBillerCustomerDetailsList(@Body BillerCustomerDetailsRequest request);

        //AIRTEL CMS RELATED START
        @POST(AIRTEL_GET_ENTITY_DATA)
        Call<AirtelEntityDataResponse> getEntityDataForAirtel(@Body GetEntityDataForInputParamRequest request);

        /**
         * Partner list typed with the generic CmsPartnersResponse.
         */
        @POST(AIRTEL_GET_PARTNER_LIST)
        Call<CmsPartnersResponse> getPartnersForAirtel(@Body GetPartnersForAirtelRequest request);

        /**
         * Biller details for one partner.
         */
        @POST(AIRTEL_GET_BILLER_DETAILS)
        Call<AirtelGetBillerDetailsResponse> getBillerDetailsForAirtel(@Body AirtelGetBillerDetailsRequest request);

        /**
         * Collection payment for one partner.
         */
        @POST(AIRTEL_PAY_COLLECTION_AMOUNT)
        Call<AirtelCmsPayCollectionAmountResponse> payCollectionAmountForAirtel(@Body AirtelCmsPayCollectionAmountRequest request);

        /**
         * Collection-amount lookup for one partner.
         */
        @POST(AIRTEL_GET_COLLECTION_AMOUNT)
        Call<AirtelCmsGetCollectionAmountResponse> getCollectionAmountForAirtel(@Body AirtelCmsGetCollectionAmountRequest request);

        /**
         * Transaction refund for one partner.
         */
        @POST(AIRTEL_TRANSACTION_REFUND)
        Call<AirtelCmsRefundResponse> transactionRefundForAirtelCms(@Body AirtelCmsTransactionRefundRequest request);

        /**
         * Transaction enquiry typed with the generic CmsTransactionEnquiryResponse.
         */
        @POST(AIRTEL_TRANSACTION_ENQUIRY)
        Call<CmsTransactionEnquiryResponse> transactionEnquiryForAirtelCms(@Body AirtelCmsTransactionEnquiryRequest request);
        //AIRTEL CMS RELATED END

        //CMS GENERIC RELATED START
        @POST(GET_BILLER_INFO)
        Call<CMSGenericBiller> getCmsBillerInfo(@Body GetCmsBillerInfoRequest request);

        /**
         * CMS biller list, called only by the blocking getCmsBillersList2.
         */
        @POST(GET_CMS_BILLER_LIST)
        Call<CMSGetBillersListResponse> getCmsBillersList(@Body CMSGetBillersListRequest request);

        /**
         * Encrypted-request endpoint, typed as CMSEncryptedResponse.
         */
        @POST(FINGPAY_GET_ENCRYPTED_REQUEST)
        Call<CMSEncryptedResponse> getCmsEncryptedRequest(@Body GetCmsEncryptedRequest request);
        //CMS GENERIC RELATED END

        //SHRIRAM CMS RELATED START
        @POST(SHRIRAMLIFE_GET_COLLECTION_AMOUNT)
        Call<ShriramGetCollectionAmountResponse> getCollectionAmountForShriram(@Body ShriramGetCollectionAmountRequest request);

        /**
         * Collection payment for one partner.
         */
        @POST(SHRIRAMLIFE_PAY_COLLECTION_AMOUNT)
        Call<ShriramPayCollectionAmountResponse> payCollectionAmountForShriram(@Body ShriramPayCollectionAmountRequest request);
        //SHRIRAM CMS RELATED END

        //CUSTOMER CMS RELATED START
        @POST(TATA_CAPITAL_CUSTOMER_GET_COLLECTION_AMOUNT)
        Call<TataCapitalResponse> getCollectionAmountForTataCapital(@Body TataCapitalGetCollectionAmountRequest request);

        /**
         * Customer pay step typed with another partner's pay response class.
         */
        @POST(TATA_CAPITAL_CUSTOMER_PAY_COLLECTION_AMOUNT)
        Call<BajajAutoPayCollectionAmountResponse> payCollectionAmountForTataCapitalCustomer(@Body TataCapitalPayCollectionRequest request);
        //CUSTOMER CMS RELATED END

        //FLIPKART CMS RELATED START
        @POST(FLIPKART_GET_COLLECTION_AMOUNT)
        Call<FlipkartGetCollectionAmountResponse> getCollectionAmountForFlipkart(@Body FlipkartGetCollectionAmountRequest request);

        /**
         * Collection payment for one partner.
         */
        @POST(FLIPKART_PAY_COLLECTION_AMOUNT)
        Call<FlipkartPayCollectionAmountResponse> payCollectionAmountForFlipkart(@Body FlipkartPayCollectionAmountRequest request);
        //FLIPKART CMS RELATED END

        //TATA CAPITAL CMS RELATED START
        @POST(TATA_CAPITAL_AGENT_GET_COLLECTION_AMOUNT)
        Call<TataCapitalAgentResponse> getCollectionAmountForTataCapitalAgent(@Body TataCapitalGetCollectionAmountRequest request);

        /**
         * Agent pay step typed with another partner's pay response class.
         */
        @POST(TATA_CAPITAL_AGENT_PAY_COLLECTION_AMOUNT)
        Call<AirtelCmsPayCollectionAmountResponse> payCollectionAmountForTataCapitalAgent(@Body TataCapitalAgentpayCollectionRequest request);
        //TATA CAPITAL CMS RELATED END

        //BAJAJ AUTO CMS RELATED START
        @POST(BAJAJAUTO_GET_COLLECTION_AMOUNT)
        Call<BajajAutoGetCollectionAmountResponse> getCollectionAmountForBajajAuto(@Body BajajGetCollectionAmountRequest request);

        /**
         * Collection payment; its response class is also reused by the customer pay step above.
         */
        @POST(BAJAJAUTO_PAY_COLLECTION_AMOUNT)
        Call<BajajAutoPayCollectionAmountResponse> payCollectionAmountForBajajAuto(@Body BajajAutoPayCollectionAmountRequest request);
        //BAJAJ AUTO CMS RELATED END

        //PIDGE CMS RELATED START
        @POST(PIDGE_GET_COLLECTION_AMOUNT)
        Call<PidgeGetCollectionAmountResponse> getCollectionAmountForPidge(@Body PidgeGetCollectionAmountRequest request);

        /**
         * Collection payment for one partner.
         */
        @POST(PIDGE_PAY_COLLECTION_AMOUNT)
        Call<PidgePayCollectionAmountResponse> payCollectionAmountForPidge(@Body PidgePayCollectionAmountRequest request);
        //PIDGE CMS RELATED END

        //SETU CMS RELATED START
        @POST(SETU_GET_COLLECTION_AMOUNT)
        Call<SETUGetCollectionAmountResponse> getCollectionAmountForSetu(@Body SETUGetCollectionAmountRequest request);

        /**
         * Collection payment for one partner.
         */
        @POST(SETU_PAY_COLLECTION_AMOUNT)
        Call<SETUPayCollectionAmountResponse> payCollectionAmountForSetu(@Body SETUPayCollectionAmountRequest request);
        //SETU CMS RELATED END

        //ICICI CMS RELATED START
        @POST(ICICI_PAY_COLLECTION_AMOUNT)
        Call<ICICIPayCollectionAmountResponse> payCollectionAmountForIcici(@Body ICICIPayCollectionAmountRequest request);
        //ICICI CMS RELATED END

        @POST("fullerton/getCollectionAmount")
        Call<FullertonGetCollectionAmountResponse> getFullertonCollectionAmount(@Body FullertonGetCollectionAmountRequest request);

        //FULLERTON CMS RELATED START
        @POST(FULLERTON_PAY_COLLECTION_AMOUNT_URL)
        Call<FullertonPayCollectionAmountResponse> payFullertonCollectionAmount(@Body FullertonPayCollectionAmountRequest request);
        //FULLERTON CMS RELATED END

        @POST(RECHARGE_STATUS_ENQUIRY)
        Call<DTHPendingScreenCallBackResponse> rechargeStatusAfterImmidiateTxn(@Body PayBillStatusEnquiryRequest request);

        /**
         * Another declaration on the recharge status path, typed for the status screen.
         */
        @POST(RECHARGE_STATUS_ENQUIRY)
        Call<PartnerStatusScreenResposne> rechargeCheckStatusNowAPiCall(@Body PayBillStatusEnquiryRequest request);

        /**
         * Batch collection-amount lookup; the JLG variant uses the same request and response
         * classes on its own path.
         */
        @POST(CAPITAL_FIRST_GET_COLLECTION_AMOUNT)
        Call<CapitalFirstAmountResponse> getAmountForBatchID(@Body CapitalFirstAmountRequest request);

        /**
         * Customer-loan lookup typed as CapitalFirstCustomerApiResponse.
         */
        @POST(CAPITAL_FIRST_CUSTOMER_GET_COLLECTION_AMOUNT)
        Call<CapitalFirstCustomerApiResponse> getCMSCustomerLoanId(@Body CapitalFirstConsumerPlanApiRequest request);
    }
}
