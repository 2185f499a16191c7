/*
 * Builds one shared Retrofit client and sends every request through a chain of OkHttp interceptors
 * that sign, inspect, stamp headers on and optionally log it. Each endpoint method creates a call,
 * usually posts a sticky start event tagged with the endpoint's last path segment, and enqueues
 * the call with this object as the callback. onResponse and onFailure turn every outcome into a
 * GeoFenceResponseEvent posted sticky on the default EventBus, with status 0 for success, 2 for
 * failure, 3 for no response and 4 for a warning or a network failure. Shared state is the static
 * instance, the static loggingEnabled flag and userMsisdn, which getInstance refreshes. For https
 * base URLs, TLS is checked against a CA certificate loaded from a raw resource.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.networklib.base.BaseRequest;
import in.dravivo.network.APIManager;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.core.APIInterface;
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
import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;
import in.dravivo.networklib.utils.NoInternetException;

import java.io.File;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient implements Callback {

    /**
     * Appended to the endpoint's short name to form the start tag, so a URL ending in
     * /checkGeoFence gives "checkGeoFence_start_io".
     */
    public static final String START_IO_SUFFIX = "start_io";
    /**
     * All three timeouts are in minutes, so a stalled connect, read or write can hold a call for
     * up to 25 minutes each.
     */
    public static final int CONNECT_TIMEOUT_MINUTES = 25;
    public static final int READ_TIMEOUT_MINUTES = 25;
    public static final int WRITE_TIMEOUT_MINUTES = 25;
    /**
     * Set lazily by getInstance and kept for the life of the process, so everything fixed at
     * construction (base URL, TLS setup, logging) stays as it was on the first call.
     */
    public static ApiClient instance;
    public final Context context;
    public final APIInterface api;
    /**
     * Read only in the constructor, so enableLogging and disableLogging matter only when called
     * before the client is first built.
     */
    public static boolean loggingEnabled = true;
    /**
     * Sent as the userIdvalue and user_handle_value headers, or as an empty string when null;
     * getInstance overwrites it from AppConfig on every call.
     */
    public String userMsisdn;

    /**
     * Interceptors run in the order they are added: RequestSigner, then Chucker, then the header
     * stamper, then body logging. Logging comes last so it shows the headers the stamper adds.
     */
    public ApiClient(final Context context, String userMsisdn) {

        this.context = context;
        this.userMsisdn = userMsisdn;
        AppConfig.getInstance(context).getTransactionCode(context);
        AppConfig.getInstance(context).getUserMsisdn(context);
        // add logging as last interceptor
        HttpLoggingInterceptor logginginterceptor = new HttpLoggingInterceptor();
        logginginterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        HttpLoggingInterceptor loggingheaderinterceptor = new HttpLoggingInterceptor();
        loggingheaderinterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        //	instantiate OkHttpClient
        OkHttpClient.Builder client = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .writeTimeout(WRITE_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(RequestSigner.getInstance())
                .addInterceptor(new ChuckerInterceptor(context))
                // add headers
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String requestBodyText = null;
                        // The token-plus-body digest is computed only when a context and a
                        // non-empty auth token exist; otherwise requestBodyText stays null.
                        if (context != null && !TextUtils.isEmpty(AppConfig.getInstance(context).getAuthToken())) {
                            requestBodyText = sha256Hex(AppConfig.getInstance(context).getAuthToken() + bodyAsString(request.body()));
                        }
                        // These values come from headers declared on the request itself; addHeader
                        // replaces missing ones with defaults such as "DEFAULT" and "REAL".
                        String functionCode = request.headers().get("functioncode");
                        String functionSubCode = request.headers().get("functionsubcode");
                        String runMode = request.headers().get("runmode");
                        String stan = request.headers().get("stan");
                        String resubmit = request.headers().get("resubmit");
                        String channelId = request.headers().get("channelid");
                        // A request without a stan gets "<sim number>_<epoch millis>", so
                        // addHeader always receives a non-null stan from this path.
                        if (stan == null) {
                            stan = DeviceUtils.getSimNumber(context) + "_" + System.currentTimeMillis();
                        }
                        Request.Builder builder = addHeader(request, functionCode, functionSubCode,
                                runMode, requestBodyText, stan);
                        // resubmit is forwarded only when it has text; an empty value is stripped
                        // instead of being sent blank.
                        if (!TextUtils.isEmpty(resubmit)) {
                            builder.header("resubmit", resubmit);
                        } else {
                            builder.removeHeader("resubmit");
                        }
                        Request newRequest = builder.build();
                        // Connectivity is checked after the request is built but before any
                        // network I/O. Without a network the call fails here, and onFailure
                        // receives this exception with its localized message.
                        if (DeviceUtils.isNetworkAvailable(context)) {
                            return chain.proceed(newRequest);
                        } else {
                            throw new NoInternetException(context.getString(R.string.no_internet_connectivity));
                        }
                    }
                });
        // TLS customization applies only to https base URLs; any other scheme keeps OkHttp's
        // default socket setup.
        if (AppConfig.getInstance(context).getBaseUrl(context).startsWith("https://")) {
            try {
                KeyStore trustStore = buildTrustStore(context);
                // A null store means the certificate could not be read or parsed. Construction
                // then fails instead of falling back to the system trust store.
                if (trustStore == null) {
                    throw new KeyStoreException("Unable to load the bundled CA certificate");
                }
                SSLSocketFactory sslSocketFactory = new SslContextFactory(trustStore).getSocketFactory();
                // trust manager backed by the same trust store as the socket factory
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(trustStore);
                // OkHttp needs a trust manager that matches the socket factory, so both are built
                // from the same single-certificate trust store.
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                client.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException | UnrecoverableKeyException | CertificateException e) {
                // Any TLS setup error aborts the constructor. getInstance then leaves instance
                // null, so the next call tries to build it again.
                throw new IllegalStateException("Unable to set up TLS with the bundled CA certificate", e);
            }
        }
        // When enabled, full bodies are logged but the authorization header value is redacted from
        // the log output.
        if (loggingEnabled) {
            logginginterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            logginginterceptor.redactHeader("authorization");
            client.addInterceptor(logginginterceptor);
        }
        // The base URL is read once here. Later changes to the base URL in AppConfig take effect
        // only in a newly built client.
        api = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance(context).getBaseUrl(context))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);
    }

    /**
     * Returns the SHA-256 digest of the string as 64 lowercase hex characters, or an empty string
     * if hashing throws.
     */
    public static String sha256Hex(String value) {
        try {
            return new String(Hex.encodeHex(DigestUtils.sha256(value)));
        } catch (Exception e) {
            new StringBuilder().append("Error while generating SHA-256 Hash of data").append(value);
        }
        return "";
    }

    /**
     * Parses one X.509 certificate from a raw resource and stores it under the alias "ca" in an
     * empty keystore of the platform default type. Any failure yields null, which the constructor
     * treats as fatal for https.
     */
    public static KeyStore buildTrustStore(Context context) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate ca;
            InputStream caInput = context.getApplicationContext().getResources().openRawResource(R.raw.gd_bundle_g2_g1);
            // The stream is closed in finally whether parsing succeeds or fails; an error while
            // closing is ignored so it cannot hide the parse result.
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                try {
                    caInput.close();
                } catch (IOException ignore) {
                }
            }

            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null input initialises an empty keystore, and a keystore must be loaded
            // before entries can be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            return keyStore;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The userMsisdn argument is used only when the instance is first created. After that the
     * value always comes from AppConfig, and the Context from the first call is the one kept.
     */
    public static ApiClient getInstance(Context context, String userMsisdn) {

        if (instance == null)
            instance = new ApiClient(context, userMsisdn);

        instance.userMsisdn = AppConfig.getInstance(context).getUserMsisdn(context);
        return instance;
    }

    /*
     * Retrieves the most accurate previously detected location.
     * All enabled providers are retrieved from the Location Manager and iterated through.
     * The location returned by each provider is compared with the current best location,
     * and replaces it if it is more accurate.
     * At the end the best location is returned as the current location of the Device,
     * or null when no location is known or the location permissions are missing.
     * */
    public static Location getBestLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location bestLocation = null;
        // Only enabled providers are queried; if none are enabled, the loop is skipped and null is
        // returned.
        for (String provider : locationManager.getProviders(true)) {

            // Having either the fine or the coarse permission is enough. With neither, the method
            // returns null on the first provider, before reading any location.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location location = locationManager.getLastKnownLocation(provider);

            // A provider with no cached fix is skipped rather than ending the search.
            if (location == null) {
                continue;
            }
            // A smaller accuracy value means a tighter radius, so a 12 m fix replaces a 40 m one;
            // on equal accuracy the earlier provider's fix is kept.
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
                location.toString();
            }
        }
        return bestLocation;
    }

    /**
     * Takes effect only for a client built after this call; see loggingEnabled.
     */
    public static void enableLogging() {
        loggingEnabled = true;
    }

    public static void disableLogging() {
        loggingEnabled = false;
    }

    /**
     * Keeps the text after the last "/", so a URL with a trailing slash gives an empty short name
     * and the tag "_start_io". The sticky post lets a subscriber that registers later still see
     * that the call started.
     */
    public static void postRequestStartEvent(String endpoint) {
        String shortName = endpoint.substring(endpoint.lastIndexOf("/") + 1);
        EventBus.getDefault().postSticky(new GeoFenceResponseEvent().setStartTag(shortName + "_" + START_IO_SUFFIX));
    }

    /**
     * Typical endpoint method: Retrofit builds the Call, whose request URL names the start event,
     * and the reply arrives later through onResponse or onFailure on this same object.
     */
    public void getContactSupportChannel(GetContactSupportChannelRequest request) throws IOException {

        Call getResponseCall = api.getContactSupportChannel(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    /**
     * Same create, announce and enqueue sequence as the other endpoint methods; the result comes
     * back as a sticky GeoFenceResponseEvent.
     */
    public void getFaceAuthFlag(GetFaceAuthRequest request) {

        Call getResponseCall = api.getFaceAuthFlag(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    public void getForgotAuthValue(ForgotAuthValueApiRequest request) throws IOException {

        Call getResponseCall = api.getForgotAuthValue(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    /**
     * Sends a CertificateApiRequest to a different interface method than getCertificateApi, so the
     * same request type reaches two endpoints.
     */
    public void getFpMerchantDetails(CertificateApiRequest request) {

        Call getResponseCall = api.getFpMerchantDetails(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    public void getMobileNumberOtp(GenerateOTPRequest request) throws IOException {

        Call getResponseCall = api.getGenerateMobileNumberOTP(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    public void getParentCorporateDetails(ParentCorporateDetailsRequest request) {

        Call getResponseCall = api.getParentCorporateDetails(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    public void getPartnerBankList(GetPartnerBankListRequest request) {

        Call getResponseCall = api.getPartnerBankList(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    public void getClusterByPinCode(PinCodeClusterRequest request) throws IOException {

        Call getResponseCall = api.getClusterByPinCode(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    public void getAgentProfile(GetAgentProfileRequest request) {

        Call getResponseCall = api.getProfileAgent(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);

    }

    public void getReferralCode(GetReferralCodeRequest request) {
        Call getResponseCall = api.getReferralCode(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }

    /**
     * Builds a copy of the request that keeps its method and body and sets the full header set.
     * header() replaces any existing value with the same name instead of adding a second one.
     */
    public final Request.Builder addHeader(final Request request, String functionCode, String functionSubCode, String runMode, final String checksum, String stan) {

        String lat = "", lng = "";

        // Latitude and longitude are sent only when a fix exists and both coordinates are
        // non-zero. A fix at exactly 0 in either coordinate leaves both headers empty.
        Location location = getBestLocation(context);
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }

        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
        // transmissiondate uses the pattern yyyy-MM-dd HH:mm:ss in the device time zone with
        // English digits. Null function codes become "DEFAULT" and a null run mode becomes "REAL".
        return request.newBuilder()
                .header("latitude", lat)
                .header("longitude", lng)
                .header("clientid", "EXAMPLECO")
                .header("authorization", AppConfig.getInstance(context).getAuthToken())
                .header("deviceid", DeviceUtils.getDeviceId(context))
                .header("simnumber", DeviceUtils.getSimNumber(context))
                .header("transmissiondate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(System.currentTimeMillis()))
                .header("checksum", TextUtils.isEmpty(checksum) ? "" : checksum)
                .header("locale", "IN")
                .header("functioncode", functionCode == null ? "DEFAULT" : functionCode)
                .header("functionsubcode", functionSubCode == null ? "DEFAULT" : functionSubCode)
                .header("userIdtype", "MSISDN")
                .header("userIdvalue", userMsisdn == null ? "" : userMsisdn)
                .header("origin", getBestLocation(context) != null ? getBestLocation(context).toString() : "")
                .header("runmode", runMode == null ? "REAL" : runMode)
                .header("channelid", "AGENTAPP")
                .header("transactionCode", AppConfig.getInstance(context).getTransactionCode(context))
                .header("clientAppVersion", String.valueOf(getAppVersionCode(context)))
                .header("content-Type","application/json")
                .header("accept","application/json")
                .header("user_handle_type", "MSISDN")
                .header("user_id", "1")
                .header("user_handle_value", userMsisdn!=null ? userMsisdn : "")
                .header("stan", stan == null ? generateStan() : stan)
                .header("client_code","EXAMPLECO")
                .header("channel_code","AGENTMOBILEAPP")
                .header("checksum", signChecksum(BaseRequest.fetchLastUpdatedTimeStamp() +RequestSigner.getInstance().getBodyString(request.body())))
                .method(request.method(), request.body());
    }
    /**
     * Reads the integer versionCode of this app's own package and returns 1 if the package cannot
     * be found.
     */
    public static int getAppVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return 1;
    }
    /**
     * Same "<sim number>_<epoch millis>" form as the interceptor's fallback. addHeader calls it
     * only when its stan argument is null, which the interceptor path never passes.
     */
    public final String generateStan() {
        return DeviceUtils.getSimNumber(context) + "_" + System.currentTimeMillis();
    }
    /**
     * Returns an HMAC from HmacSigner over the given text, using a fixed key. addHeader applies it
     * to the last-updated timestamp joined with the body text.
     */
    public final String signChecksum(String messageData) {

        return HmacSigner.sign(messageData, "CHECKSUM_KEY_PLACEHOLDER");
    }

    /**
     * Turns a reply's JSON into the event subscribers receive. Empty or null JSON, or JSON without
     * a responseStatus, gives status 3 with a fixed message.
     */
    public GeoFenceResponseEvent buildResponse(String json, String request, String endpoint,
                                                  Headers headers) {

        GeoFenceResponseEvent geoFenceResponseEvent = new GeoFenceResponseEvent();
        geoFenceResponseEvent.setEndpoint(endpoint);
        geoFenceResponseEvent.setRequest(request);

        Gson gson = new Gson();
        // Gson returns null for empty input, so this can be null; the isEmpty check below keeps it
        // from being dereferenced in that case.
        BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);

        // status: 0 success, 2 failure, 3 no response, 4 warning
        BaseResponse.ResponseStatus responseStatus = !TextUtils
                .isEmpty(json) ? baseResponse.getResponseStatus() : null;
        if (responseStatus == null) {
            geoFenceResponseEvent.setStatus(3);
            geoFenceResponseEvent.setMessage("No response received from server");
        } else if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")
                || responseStatus.getStatus().equals("DEEMED_SUCCESS") ||
                responseStatus.getStatus().equals("REFUNDED")) {
            // Subscribers can tell a deemed success apart from a confirmed one through this flag,
            // even though both use status 0.
            boolean isDeemedSuccess = responseStatus.getStatus().equals("DEEMED_SUCCESS");
            geoFenceResponseEvent.setStatus(0);
            geoFenceResponseEvent.setDeemedSuccess(isDeemedSuccess);
            geoFenceResponseEvent.setResponse(json);
            geoFenceResponseEvent.setCode(responseStatus.getCode());
        } else if (responseStatus.getStatus().equalsIgnoreCase("WARN")) {
            geoFenceResponseEvent.setStatus(4);
            geoFenceResponseEvent.setCode(responseStatus.getCode());
            geoFenceResponseEvent.setResponse(json);
        } else {
            geoFenceResponseEvent.setMessage(responseStatus.getMessage());
            geoFenceResponseEvent.setStatus(2);
            geoFenceResponseEvent.setResponse(json);
        }
        // Headers are flattened into a Bundle one value per name; Headers.get returns the last
        // value when a name repeats.
        if (headers != null) {
            Set<String> headerNames = headers.names();
            Bundle headersBundle = new Bundle();
            for (String headerName : headerNames) {
                headersBundle.putString(headerName, headers.get(headerName));
            }
            geoFenceResponseEvent.setHeaders(headersBundle);
        }
        return geoFenceResponseEvent;
    }

    public void validateOtp(ValidateOTPRequest request) throws IOException {

        Call call = api.getValidateOTPRequest(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void validateOtpForAuthValue(ValidateAuthValueApiRequest request) throws IOException {

        Call call = api.getValidateOTPforAuthValue(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void initiateWalletLoad(InitiateWalletLoadRequest request) {

        Call call = api.initiateWalletLoad(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void isEkycCompleted(IsEkycCompletedRequest request) {

        Call call = api.isEkycCompletedRequest(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void matchAadhaar(AadhaarMatchRequest request) {

        Call call = api.matchAadhaarAPI(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void submitNpsSurvey(NPSSurveyRequest request) {

        Call call = api.npsSurvey(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void getRetailerDemographicDetails(DemographicDetailsRequest request) {

        Call call = api.retailerDemographicDetails(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void saveAepsTxnFaceAuthData(AepsTxnFaceAuthDataRequest request) {

        Call call = api.saveAepsTxnRefToFaceAuthAData(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void saveFaceAuthData(SaveFaceAuthDataRequest request) {

        Call call = api.saveFaceAuthData(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Unlike most endpoint methods, this one posts no start event, so subscribers see only the
     * final response event.
     */
    public void saveSupportTicket(SaveSupportTicketRequest request) throws IOException {

        Call call = api.saveSupportTicket(request);
        call.enqueue(this);
    }

    /**
     * Posts no start event; only the response or failure event is delivered.
     */
    public void updateAgentHandleDetails(UpdateAgentHandleDetailsRequest request) throws IOException {

        Call call = api.updateAgentHandleDetails(request);
        call.enqueue(this);
    }

    public void acceptTerms(AcceptTermsRequest request) {

        Call call = api.acceptTerms(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Each file becomes its own multipart part, all named "file" and all using the same media
     * type. An empty list sends no parts. An unparseable media type string makes MediaType.parse
     * return null, so the part has no content type.
     */
    public void uploadDocument(UploadDocumentRequest upldReq, List<File> documentList, String mediaType) throws IOException {

        List<MultipartBody.Part> documents = new ArrayList<>();

        for (File document : documentList) {
            RequestBody reqFile = RequestBody.create(MediaType.parse(mediaType), document);
            documents.add(MultipartBody.Part.createFormData("file", document.getName(), reqFile));
        }

        Call call = api.uploadDocument(upldReq, documents);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void getBannerNotification(BannerNotificationRequest request) {

        Call call = api.bannerNotification(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Copies the body into a buffer and decodes it as UTF-8. A null body gives "" and a write
     * error gives a fixed text, so callers always get a non-null string.
     */
    public final String bodyAsString(final RequestBody request) {
        try {
            RequestBodyBuffer buffer = new RequestBodyBuffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Posts no start event before enqueueing.
     */
    public void cardActivationTransaction(CardActivationTransactionRequest request) throws IOException {

        Call call = api.cardActivationTransaction(request);
        call.enqueue(this);
    }
    /**
     * Its response also triggers a local broadcast in onResponse, because the URL ends with
     * checkGeoFence.
     */
    public void checkGeoFence(CheckGeoFenceRequest request) {

        Call call = api.checkGeoFence(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void checkOnboardingPermission(OnboardingPermissionRequest request) {

        Call call = api.checkOnboardingPermission(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void createAndUpdateAgent(CreateAndUpdateAgentRequest request) throws IOException {

        Call call = api.getCreateAndUpdateAgent(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void downloadDocument(DownloadDocumentRequest request) {

        Call call = api.downloadDocument(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * The client and channel codes are passed to the interface method alongside the body rather
     * than taken from the stamped headers.
     */
    public void getPlanDetails(String clientCode, String channelCode, GetPlanDetailsApiRequest request) {

        Call call = api.getPlanDetails(clientCode, channelCode, request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        String message = t.getMessage();
        Headers headers = call.request().headers();
        boolean isServerCallFailed = false;
        int status = 3;
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                || t instanceof IOException) {
            isServerCallFailed = true;
            // The no-internet message from the interceptor is kept. Other I/O errors get a
            // localized network message, with a separate wording when the transaction code is
            // PAYMENT_LINK in any case.
            if (t instanceof NoInternetException) {
                message = t.getMessage();
            } else {
                if (AppConfig.getInstance(context).getTransactionCode(context).equalsIgnoreCase("PAYMENT_LINK"))
                    message = context.getString(R.string.payment_link_network_error_message);
                else
                    message = context.getString(R.string.network_error_message);
            }
            status = 4;
            // Waits half a second before the failure event is posted; an interrupt ends the wait
            // early and is ignored.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }
        // The bundle holds the headers of the request that was sent, since a failed call may have
        // no response.
        Bundle headersBundle = new Bundle();
        if (headers != null) {
            Set<String> headerNames = headers.names();

            for (String headerName : headerNames) {
                headersBundle.putString(headerName, headers.get(headerName));
            }
        }
        // The result is set to null and the endpoint URL is recorded so subscribers can match the
        // failure to the call they made.
        EventBus.getDefault().postSticky(new GeoFenceResponseEvent().setResult(null).setServerCallFailed(isServerCallFailed)
                .setStatus(status).setMessage(message).setHeaders(headersBundle).setEndpoint(call.request().url().toString()));
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {

        String failureResponseEndpoint = call.request().url().toString();
        // The sent body is recorded in the event so subscribers can see which request produced
        // this reply.
        String requestData = bodyAsString(call.request().body());
        // The body is serialised back to JSON for buildResponse. Retrofit leaves body null for
        // non-2xx replies, whose answer is the error body; one that isn't the server's JSON
        // becomes status 3, "No response received from server".
        String successResponse = response.body() != null ? new Gson().toJson(response.body()) : null;
        if (successResponse == null && response.errorBody() != null) {
            successResponse = APIManager.errorAnswer(response, BaseResponse.class);
        }
        // The headers passed here are the request's own headers, not the server's reply headers.
        GeoFenceResponseEvent geoFenceResponseEvent = buildResponse(successResponse, requestData, failureResponseEndpoint, call.request().headers());

        EventBus.getDefault().postSticky(geoFenceResponseEvent);
        // Sends a local broadcast as well as the event. Its "message" extra is null on success or
        // warning, because buildResponse sets a message only for statuses 2 and 3.
        if (failureResponseEndpoint.endsWith("checkGeoFence")) {
            Intent intent = new Intent("checkGeoFence");
            intent.putExtra("message", geoFenceResponseEvent.getMessage());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void aepsEkyc(AepsEkycFingpayRequest request) {

        Call call = api.aepsEkyc(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * The two extra values are handed to the interface method as separate arguments next to the
     * request body.
     */
    public void fingpayAepsInitiateEkyc(String xpApiKey, String paysprintIV, AepsInitiateKycFingpayRequest request) {

        Call call = api.fingpayAepsIntiateEkyc(xpApiKey, paysprintIV, request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void fingpayOnboarding(FingpayOnboardingRequest request) {

        Call call = api.fingpayOnboarding(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    public void generateOndcUrl(GenerateOndcUrlRequest request) {

        Call call = api.generateOndcUrl(request);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Posts no start event before enqueueing.
     */
    public void getActivatedCards(GetActivatedCardListRequest request) throws IOException {

        Call call = api.getActivatedCards(request);
        call.enqueue(this);
    }

    /**
     * Asynchronous version of getBulkDataTypeMasterSync; it posts no start event, and its reply
     * comes back as an event.
     */
    public void fetchBulkDataTypeMaster(GetBulkDataTypeMasterRequest request) throws IOException {

        Call call = api.getBulkDataTypeMaster(request);
        call.enqueue(this);
    }

    /**
     * Runs on the calling thread and returns the body directly, without events, so it must not be
     * called on Android's main thread. A non-2xx reply has no body, so it returns null.
     */
    public GetBulkDataTypeMasterResponse getBulkDataTypeMasterSync(GetBulkDataTypeMasterRequest request) throws
            IOException {
        Call call = api.getBulkDataTypeMaster(request);
        return (GetBulkDataTypeMasterResponse) call.execute().body();
    }

    /**
     * Posts a start event and delivers its reply through the shared callbacks, like the other
     * asynchronous endpoint methods.
     */
    public void getCertificateApi(CertificateApiRequest request) {

        Call getResponseCall = api.getCertificateApi(request);
        postRequestStartEvent(getResponseCall.request().url().toString());
        getResponseCall.enqueue(this);
    }
}
