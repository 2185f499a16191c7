/*
 * Sends the app's JSON API calls through Retrofit and OkHttp, and reports each result as a sticky
 * GeoFenceResponseEvent on the default EventBus rather than returning it. The constructor builds
 * one OkHttp client whose interceptors sign each request, add the shared headers and refuse to
 * send while the device is offline. Most call methods first post a start event named after the
 * URL's last path segment, then enqueue with this object as the callback. onResponse turns the
 * reply into an event through parseResponse, onFailure turns the throwable into one, and
 * subscribers tell calls apart by the event's URL. Status 0 means success, 2 a server-side
 * failure, 3 no usable reply or a non-IO error, and 4 a WARN reply or an IO failure;
 * fetchBulkDataTypeMaster alone runs synchronously and returns its body.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.networklib.base.BaseRequest;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.core.APIInterface;
import in.dravivo.networklib.request.AcceptTermsRequest;
import in.dravivo.networklib.request.CardActivationTransactionRequest;
import in.dravivo.networklib.request.CreateAndUpdateAgentRequest;
import in.dravivo.networklib.request.DemographicDetailsRequest;
import in.dravivo.networklib.request.ForgotAuthValueApiRequest;
import in.dravivo.networklib.request.GenerateOTPRequest;
import in.dravivo.networklib.request.GetActivatedCardListRequest;
import in.dravivo.networklib.request.GetBulkDataTypeMasterRequest;
import in.dravivo.networklib.request.GetContactSupportChannelRequest;
import in.dravivo.networklib.request.InitiateWalletLoadRequest;
import in.dravivo.networklib.request.NPSSurveyRequest;
import in.dravivo.networklib.request.OnboardingPermissionRequest;
import in.dravivo.networklib.request.ParentCorporateDetailsRequest;
import in.dravivo.networklib.request.PinCodeClusterRequest;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient2 implements Callback {
    /**
     * Lazily created shared client handed out by getInstance; its context and OkHttp configuration
     * come from whichever call created it first.
     */
    public static ApiClient2 instance;
    public static final String START_IO = "start_io";
    /**
     * All three timeouts are in minutes, so a stalled connect, read or write can wait 25 minutes
     * before onFailure receives a SocketTimeoutException.
     */
    public static final int CONNECT_TIMEOUT_MINUTES = 25;
    public static final int READ_TIMEOUT_MINUTES = 25;
    public static final int WRITE_TIMEOUT_MINUTES = 25;
    /**
     * Read only inside the constructor, so enableLogging and disableLogging affect a client only
     * if called before it is built; the shared instance keeps the choice it was built with.
     */
    public static boolean loggingEnabled = true;
    public final Context context;
    public final APIInterface apiInterface;
    /**
     * Read by applyHeaders on every request, so when getInstance replaces it, every later request
     * on the shared client sends the new user_handle_value.
     */
    public String userHandle;

    public ApiClient2(Context context, String userHandle) {
        this.context = context;
        this.userHandle = userHandle;
        AppConfig.getInstance(context).getMode(context);
        AppConfig.getInstance(context).getUserHandle(context);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        HttpLoggingInterceptor headerLoggingInterceptor = new HttpLoggingInterceptor();
        headerLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Application interceptors run in the order added: RequestSigner, then the header and
        // connectivity interceptor, then the two logging interceptors when enabled, so the logs
        // show the headers added earlier. Retry on connection failure is off, so a dropped
        // connection goes straight to onFailure.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .writeTimeout(WRITE_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(RequestSigner.getInstance())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = applyRequestHeaders(ApiClient2.this, original).build();
                        // The check comes after the headers are built, so even a request refused
                        // as offline has already generated a new stan and checksum; throwing stops
                        // it before chain.proceed sends anything.
                        if (!DeviceUtils.isConnected(context)) {
                            throw new NoInternetException(context.getString(R.string.no_internet_connectivity));
                        }
                        return chain.proceed(request);
                    }
                });

        // Only an https server URL gets the custom socket factory and trust manager; any other URL
        // keeps OkHttp's default handling.
        String bundle = AppConfig.getInstance(context).getServerUrl(context);
        if (bundle.startsWith("https://")) {
            try {
                // The key store holds the single certificate read from the raw resource;
                // loadCertificateKeyStore returns null if building it fails.
                KeyStore keyStore = loadCertificateKeyStore(context);
                SslContextFactory contextFactory = new SslContextFactory(keyStore);
                // Verify server certificates against the bundled CA certificate
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                // Pairs the SslContextFactory socket factory with the first trust manager from the
                // factory, cast to X509TrustManager; if any of the caught exceptions is thrown
                // first, the builder keeps OkHttp's default SSL setup.
                okHttpClientBuilder.sslSocketFactory(contextFactory.create(),
                        (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
            } catch (KeyStoreException e) {
            } catch (UnrecoverableKeyException e) {
            } catch (CertificateException e) {
            }
        }
        if (loggingEnabled) {
            okHttpClientBuilder.addInterceptor(loggingInterceptor).addInterceptor(headerLoggingInterceptor);
        }
        OkHttpClient okClient = okHttpClientBuilder.build();

        // Retrofit requires the base URL to end with "/", otherwise baseUrl throws
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.getInstance(context).getServerUrl(context)).client(okClient)
                .addConverterFactory(GsonConverterFactory.create()).build();

        // Each APIInterface method builds a Call, which the public methods below then enqueue or
        // execute.
        apiInterface = retrofit.create(APIInterface.class);
    }

    public static void postStartEvent(String url) {
        // Keeps the text after the last "/", so ".../api/acceptTerms" yields "acceptTerms" and the
        // event type "acceptTerms_start_io"; a URL ending in "/" gives "_start_io", and any query
        // string stays attached to the segment.
        String eventType = url.substring(url.lastIndexOf("/") + 1);
        // postSticky keeps the latest event of this class, so a subscriber that registers later
        // still receives it.
        EventBus.getDefault().postSticky(new GeoFenceResponseEvent().withEventType(eventType + "_" + START_IO));
    }

    /**
     * Static bridge that lets the anonymous interceptor call applyHeaders on the given client.
     */
    public static Request.Builder applyRequestHeaders(ApiClient2 apiClient, Request request) {
        return apiClient.applyHeaders(request);
    }

    public static void disableLogging() {
        loggingEnabled = false;
    }

    public static void enableLogging() {
        loggingEnabled = true;
    }

    /**
     * The userHandle argument reaches only the constructor on the first call; every call then
     * overwrites the field with AppConfig's stored handle, and contexts passed after the first
     * call are ignored.
     */
    public static ApiClient2 getInstance(Context context, String userHandle) {
        if (instance == null) {
            instance = new ApiClient2(context, userHandle);
        }

        instance.userHandle = AppConfig.getInstance(context).getUserHandle(context);
        return instance;
    }

    /**
     * Builds an in-memory key store of the platform default type holding one X.509 certificate,
     * under the alias "ca", parsed from a raw resource; any exception makes it return null, and
     * the stream is closed either way.
     */
    public static KeyStore loadCertificateKeyStore(Context context) {
        InputStream inputStream = null;
        try {

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Context applicationContext = context.getApplicationContext();
            inputStream = applicationContext.getResources().openRawResource(R.raw.gd_bundle_g2_g1);

            // Create the certificate from the raw resource
            Certificate certificate = certificateFactory.generateCertificate(inputStream);

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);

            // Loading with a null stream and password creates an empty store; KeyStore throws
            // KeyStoreException on setCertificateEntry if this step is skipped.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            return keyStore;
        } catch (Exception e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public void retailerDemographicDetails(DemographicDetailsRequest request) {
        Call call = apiInterface.retailerDemographicDetails(request);
        // Reading call.request() before enqueue builds the HTTP request early, so its URL can name
        // the start event, which is posted before any result can arrive.
        String evtType = call.request().url().toString();
        postStartEvent(evtType);
        call.enqueue(this);
    }

    /**
     * Unlike most calls here, this posts no start event; its result still arrives through
     * onResponse or onFailure.
     */
    public void saveSupportTicket(SaveSupportTicketRequest saveSupportTicketRequest) throws IOException {
        Call call = apiInterface.saveSupportTicket(saveSupportTicketRequest);
        call.enqueue(this);

    }

    public void updateAgentHandleDetails(UpdateAgentHandleDetailsRequest updateAgentHandleDetailsRequest) throws IOException {
        Call call = apiInterface.updateAgentHandleDetails(updateAgentHandleDetailsRequest);
        call.enqueue(this);
    }

    /**
     * Each file becomes a form part named "file" with its own file name and the shared content
     * type, so an empty list yields no parts.
     */
    public void uploadDocument(UploadDocumentRequest request, List<File> files, String contentType) throws IOException {
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(body);
        }

        Call responseBodyCall = apiInterface.uploadDocument(request, parts);
        String evtType = responseBodyCall.request().url().toString();
        postStartEvent(evtType);
        responseBodyCall.enqueue(this);
    }

    public void acceptTerms(AcceptTermsRequest request) {
        Call call = apiInterface.acceptTerms(request);
        String evtType = call.request().url().toString();
        postStartEvent(evtType);
        call.enqueue(this);
    }

    /**
     * Writes the body into a RequestBodyBuffer and reads it back as UTF-8 text; a null body gives
     * "" and an IOException gives the fixed text "did not work".
     */
    public final String bodyToString(final RequestBody request) {
        try {
            final RequestBodyBuffer copy = new RequestBodyBuffer();
            if (request != null) request.writeTo(copy);
            else return "";
            return copy.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public void cardActivationTransaction(CardActivationTransactionRequest request) throws IOException {
        Call call = apiInterface.cardActivationTransaction(request);
        call.enqueue(this);
    }

    public void checkOnboardingPermission(OnboardingPermissionRequest request) {
        Call call = apiInterface.checkOnboardingPermission(request);
        String evtType = call.request().url().toString();
        postStartEvent(evtType);
        call.enqueue(this);
    }

    public void createAndUpdateAgent(CreateAndUpdateAgentRequest onboardingRequest) throws IOException {
        Call call = apiInterface.getCreateAndUpdateAgent(onboardingRequest);
        String evtType = call.request().url().toString();
        postStartEvent(evtType);
        call.enqueue(this);
    }

    /**
     * Passes the data and a fixed key string to HmacSigner.sign; the checksum header of every
     * request is produced here.
     */
    public final String signChecksum(String data) {
        String hashedKey = "YOUR_CHECKSUM_KEY";
        return HmacSigner.sign(data, hashedKey);
    }

    /**
     * Joins the device id and the current milliseconds with "_", e.g. id "D1" at 1000 ms gives
     * "D1_1000", so each request's stan header carries the time it was built.
     */
    public final String generateStan() {
        return DeviceUtils.getDeviceId(context) + "_" + System.currentTimeMillis();
    }

    public void getActivatedCards(GetActivatedCardListRequest request) throws IOException {
        Call call = apiInterface.getActivatedCards(request);
        call.enqueue(this);
    }

    public void getBulkDataTypeMaster(GetBulkDataTypeMasterRequest bulkDataTypeMasterRequest) throws IOException {
        Call call = apiInterface.getBulkDataTypeMaster(bulkDataTypeMasterRequest);
        call.enqueue(this);
    }

    /**
     * Executes on the calling thread, so on Android it must not run on the main thread. It
     * bypasses onResponse, posts no event, and returns null when Retrofit reports an unsuccessful
     * HTTP status.
     */
    public GetBulkDataTypeMasterResponse fetchBulkDataTypeMaster(GetBulkDataTypeMasterRequest bulkDataTypeMasterRequest) throws IOException {
        Call call = apiInterface.getBulkDataTypeMaster(bulkDataTypeMasterRequest);
        return (GetBulkDataTypeMasterResponse) call.execute().body();
    }

    public void getContactSupportChannel(GetContactSupportChannelRequest request) throws IOException {
        Call contactSupportChannel = apiInterface.getContactSupportChannel(request);
        String evtType = contactSupportChannel.request().url().toString();
        postStartEvent(evtType);
        contactSupportChannel.enqueue(this);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        String message = t.getMessage();
        Headers headers = call.request().headers();
        // Defaults for throwables that are not IOExceptions: success false, status 3 and the
        // throwable's own message.
        boolean success = false;
        int status = 3;
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so every
        // IOException takes this branch, and a NoInternetException keeps the message it was thrown
        // with.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof IOException) {
            if (t instanceof NoInternetException) {
                message = t.getMessage();
            } else {
                String mode = AppConfig.getInstance(context).getMode(context);
                // In "PAYMENT_LINK" mode, matched case-insensitively, a payment-link network
                // message replaces the generic one.
                if (mode.equalsIgnoreCase("PAYMENT_LINK")) {
                    message = context.getString(R.string.payment_link_network_error_message);
                } else {
                    message = context.getString(R.string.network_error_message);
                }
            }
            // IO failures are reported with success true and status 4, the same status
            // parseResponse gives a WARN reply.
            success = true;
            status = 4;
            try {
                // Blocks the callback thread for 500 ms before the event is posted; an interrupt
                // ends the wait early.
                Thread.sleep(500);
            } catch (InterruptedException ex) {
            }
        }

        final Bundle headersBundle = new Bundle();
        // call.request() is the request as Retrofit built it, so the headers the interceptors add
        // (stan, checksum, user handle) are not copied here.
        if (headers != null) {
            for (String name : headers.names()) {
                headersBundle.putString(name, headers.get(name));
            }
        }
        // Failure events carry a null payload and no request body, only the URL, headers, message,
        // success flag and status.
        EventBus.getDefault().postSticky(new GeoFenceResponseEvent().withPayload(null)
                .setSuccess(success)
                .setStatus(status)
                .setMessage(message)
                .setHeaders(headersBundle)
                .setUrl(call.request().url().toString()));
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        String url = call.request().url().toString();
        // The request body is read back as text so that the event records what was sent.
        String requestBody = bodyToString(call.request().body());
        // The body object Retrofit parsed is re-encoded to JSON with a new Gson, not taken as the
        // raw bytes received; Retrofit gives a null body for a non-2xx status, and parseResponse
        // then reports status 3.
        String responseBody = response.body() != null ? new Gson().toJson(response.body()) : null;
        GeoFenceResponseEvent event = parseResponse(responseBody, requestBody, url,
                call.request().headers());
        EventBus.getDefault().postSticky(event);
    }

    public void getForgotAuthValue(ForgotAuthValueApiRequest forgotAuthValueApiRequest) throws IOException {
        Call forgotAuthValue = apiInterface.getForgotAuthValue(forgotAuthValueApiRequest);
        String url = forgotAuthValue.request().url().toString();
        postStartEvent(url);
        forgotAuthValue.enqueue(this);

    }

    public void generateMobileNumberOtp(GenerateOTPRequest generateOtpRequest) throws IOException {
        Call generateMobileNumberOTP = apiInterface.getGenerateMobileNumberOTP(generateOtpRequest);
        String url = generateMobileNumberOTP.request().url().toString();
        postStartEvent(url);
        generateMobileNumberOTP.enqueue(this);

    }

    public void getParentCorporateDetails(ParentCorporateDetailsRequest includeMerchantDetails) {
        Call parentCorporateDetails = apiInterface.getParentCorporateDetails(includeMerchantDetails);
        String url = parentCorporateDetails.request().url().toString();
        postStartEvent(url);
        parentCorporateDetails.enqueue(this);
    }

    public void getClusterByPinCode(PinCodeClusterRequest request) throws IOException {
        Call clusterByPinCode = apiInterface.getClusterByPinCode(request);
        String url = clusterByPinCode.request().url().toString();
        postStartEvent(url);
        clusterByPinCode.enqueue(this);
    }

    /**
     * Each header() call replaces any value already set under that name, and a null userHandle is
     * sent as "". The checksum signs the last-updated timestamp joined with RequestSigner's
     * signature of the body, and the method and body are set again unchanged.
     */
    public final Request.Builder applyHeaders(Request original) {
        Request.Builder builder = original.newBuilder();

        builder.header("content-Type", "application/json")
                .header("accept", "application/json")
                .header("user_handle_type", "MSISDN").header("user_id", "1")
                .header("user_handle_value", userHandle == null ? "" : userHandle)
                .header("stan", generateStan())
                .header("client_code", "AGENTMOBILEAPP")
                .header("channel_code", "AGENTMOBILEAPP")
                .header("checksum",
                        signChecksum(BaseRequest.fetchLastUpdatedTimeStamp()
                                + RequestSigner.getInstance().sign(original.body())))
                .method(original.method(), original.body());
        return builder;
    }

    public GeoFenceResponseEvent parseResponse(String responseString, String requestString, String url,
                                        Headers headers) {
        GeoFenceResponseEvent event = new GeoFenceResponseEvent();
        event.setUrl(url);
        event.setRequestBody(requestString);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string; the isEmpty check below keeps baseResponse
        // from being dereferenced in those cases, and a reply with no status object also leaves
        // status null.
        BaseResponse baseResponse = gson.fromJson(responseString, BaseResponse.class);
        BaseResponse.ResponseStatus status = null;
        if (!TextUtils.isEmpty(responseString)) {
            status = baseResponse.getResponseStatus();
        }
        if (status == null) {
            // Status 3 covers both an empty reply and one whose JSON has no response status.
            event.setStatus(3);
            event.setMessage("No response received from server");
        } else {
            // "SUCCESS" in any case, or exactly "DEEMED_SUCCESS" or "REFUNDED", gives status 0
            // with the server code, and deemedSuccess is set only for "DEEMED_SUCCESS"; so
            // "success" maps to 0 but "refunded" falls through to the failure branch.
            if (status.getStatus().equalsIgnoreCase("SUCCESS")
                    || status.getStatus().equals("DEEMED_SUCCESS") || status.getStatus().equals("REFUNDED")) {
                event.setStatus(0);
                event.setDeemedSuccess(status.getStatus().equals("DEEMED_SUCCESS") ? true : false);
                event.setResponseBody(responseString);
                event.setCode(status.getCode());
            } else if (status.getStatus().equalsIgnoreCase("WARN")) {
                // WARN, matched in any case, gives status 4 with the code and body but no message.
                event.setStatus(4);
                event.setCode(status.getCode());
                event.setResponseBody(responseString);
            } else {
                // Any other status gives 2 with the server's message and the body but no code.
                event.setMessage(status.getMessage());
                event.setStatus(2);
                event.setResponseBody(responseString);
            }

        }
        // The response event carries the request headers copied into a Bundle, keyed by header
        // name.
        if (headers != null) {
            Set<String> names = headers.names();
            Bundle headerBundle = new Bundle();
            for (String name : names) {
                headerBundle.putString(name, headers.get(name));
            }
            event.setHeaders(headerBundle);
        }
        return event;
    }

    public void validateOtp(ValidateOTPRequest apiRequest) throws IOException {
        Call validateOTPRequest = apiInterface.getValidateOTPRequest(apiRequest);
        String url = validateOTPRequest.request().url().toString();
        postStartEvent(url);
        validateOTPRequest.enqueue(this);
    }

    public void validateOtpForAuthValue(ValidateAuthValueApiRequest authValueApiRequest) throws IOException {
        Call validateOTPforAuthValue = apiInterface.getValidateOTPforAuthValue(authValueApiRequest);
        String url = validateOTPforAuthValue.request().url().toString();
        postStartEvent(url);
        validateOTPforAuthValue.enqueue(this);
    }

    public void initiateWalletLoad(InitiateWalletLoadRequest request) {
        Call call = apiInterface.initiateWalletLoad(request);
        String evtType = call.request().url().toString();
        postStartEvent(evtType);
        call.enqueue(this);
    }

    public void submitNpsSurvey(NPSSurveyRequest request) {
        Call call = apiInterface.npsSurvey(request);
        String evtType = call.request().url().toString();
        postStartEvent(evtType);
        call.enqueue(this);
    }
}
