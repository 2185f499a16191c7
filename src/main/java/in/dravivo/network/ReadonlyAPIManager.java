/*
 * Sends read-only agent API calls through Retrofit and publishes each outcome as a sticky
 * ApiResponseEvent on the default EventBus. A shared instance builds one OkHttp client whose first
 * interceptor rewrites every request with session, device and checksum headers and refuses to send
 * without connectivity. HTTPS domains also get a trust manager built from a bundled CA
 * certificate. The fetch methods enqueue calls with this object as the callback: onResponse hands
 * the reply to parseResponse, which maps the server status to a numeric event status and may
 * enqueue a balance refresh, while onFailure turns exceptions into network-error events.
 */
package in.dravivo.network;

import android.content.Context;
import androidx.core.app.JobIntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.network.request.GetAgentEarningsReportDetailsRequest;
import in.dravivo.merchant.services.RefreshRetailerBalanceService;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetAgentEarningReportDetailsResponse;
import in.dravivo.network.response.GetAgentEarningsReportResponse;
import in.dravivo.network.response.ResponseStatus;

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

import javax.net.ssl.SSLSocketFactory;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.AppVersionHelper;
import unnamed.DateUtils2;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;
import unnamed.RequestBodyBuffer;
import unnamed.TrustManagedSocketFactory;

/**
 * The class uses Retrofit to call these APIs
 * to be used to get readonly data
 */
public class ReadonlyAPIManager implements Callback {
    /**
     * Appended to an endpoint name to form the event name posted by postStartIoEvent.
     */
    public static final String START_IO_SUFFIX = "start_io";

    /**
     * All three limits are in minutes, not seconds: 25 minutes each for connecting, reading and
     * writing.
     */
    public static final int CONNECT_TIMEOUT_MINUTES = 25;
    public static final int READ_TIMEOUT_MINUTES = 25;
    public static final int WRITE_TIMEOUT_MINUTES = 25;

    public static final String AGENT_EARNINGS_REPORT_FUNCTION = "getAgentEarningsReport";

    /** This is the device Logs flag */
    public static boolean loggingEnabled = true;
    /**
     * Ends with a slash because Retrofit requires its base URL to end in /, and endpoint names
     * such as getAgentEarningsReport are resolved relative to it.
     */
    public static final String API_PATH = "/dravivo-readonlydb/agentapp/api/2.0/";

    public static ReadonlyAPIManager instance;
    public final Context context;

    public final API api;
    /**
     * Read once at construction, unlike the transactionCode header, which reads the current
     * preference on every request.
     */
    public final String transactionCode;
    /**
     * Sent as the userIdvalue header; getInstance overwrites it with the stored mobile number on
     * every call.
     */
    public String userId;

    /**
     * The flag is read only in the constructor, so a change affects clients built afterwards, for
     * example by recreate, and not the current instance.
     */
    public static void disableLogging() {
        ReadonlyAPIManager.loggingEnabled = false;
    }

    public static void enableLogging() {
        ReadonlyAPIManager.loggingEnabled = true;
    }

    /**
     * Lowercase hex of the SHA-256 digest, 64 characters on success. Any exception yields an empty
     * string, which buildRequestBuilder sends as an empty checksum.
     */
    public static  String sha256Hex(String originalString){
        try {
            return  new String(Hex.encodeHex(DigestUtils.sha256(originalString)));
        } catch (Exception e){
            return "";
        }
    }

    /**
     * context and userId matter only when no instance exists yet. Afterwards the existing instance
     * is returned with userId replaced by the mobile number from preferences, so the userId
     * argument never survives a getInstance call.
     */
    public static ReadonlyAPIManager getInstance(Context context, String userId) {
        if (instance == null) {
            instance = new ReadonlyAPIManager(context, userId);
        }
        instance.userId = AppPreferences.getInstance(context).getMobile(context);
        return instance;
    }

    public ReadonlyAPIManager(Context context, String userId) {
        this.context = context;
        this.userId = userId;

        // Captured once for notifyTransactionGroupInfo; a later change of current transaction
        // reaches it only through recreate.
        this.transactionCode = AppPreferences.getInstance(context).getCurrentTxn(context);
        AppPreferences.getInstance(context).getMobile(context);

        // Two loggers, one at BODY level and one at HEADERS level, both masking the authorization
        // header, which carries the session token.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("authorization");

        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor();
        headerInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        headerInterceptor.redactHeader("authorization");

        // retryOnConnectionFailure(false) stops OkHttp from quietly repeating a request after a
        // connection failure, so such a failure goes to onFailure.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .writeTimeout(WRITE_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // This interceptor is added first, so the logging interceptors added later
                        // log the rewritten request with all its headers.
                        Request request = chain.request();
                        String functionCode = request.headers().get("functioncode");
                        String functionSubCode = request.headers().get("functionsubcode");
                        String runMode = request.headers().get("runmode");
                        String stan = request.headers().get("stan");
                        String resubmit = request.headers().get("resubmit");
                        String channelid = request.headers().get("channelid");
                        // The checksum is the SHA-256 of the session token followed by the body
                        // text; for example, token abc and body {} hash the string abc{}. With no
                        // context or an empty token it stays null and the header is sent empty.
                        String checksum = null;
                        if (context != null) {
                            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getSessionToken())) {
                                checksum = sha256Hex(AppPreferences.getInstance(context).getSessionToken() + readRequestBody(request.body()));
                            }
                        }
                        // A caller-supplied stan is kept; otherwise one is built from the SIM
                        // number, an underscore and the current time in milliseconds.
                        if (stan == null) {
                            stan = NetworkUtils.getSimNumber(context) + "_" + System.currentTimeMillis();
                        }
                        Request.Builder requestBuilder = buildRequestBuilder(request, functionCode, functionSubCode, runMode, checksum, stan);
                        // newBuilder copies the original headers, so an empty resubmit header has
                        // to be removed explicitly rather than simply left unset.
                        if (!TextUtils.isEmpty(resubmit)) {
                            requestBuilder.header("resubmit", resubmit);
                        } else {
                            requestBuilder.removeHeader("resubmit");
                        }
                        request = requestBuilder.build();
                        // Connectivity is checked only after the request is rebuilt. The
                        // NoInternetException thrown here is an IOException, so Retrofit reports
                        // it to onFailure, which keeps its message instead of the generic network
                        // error text.
                        boolean hasInternet = NetworkUtils.isInternetAvailable(context);
                        if (!hasInternet) {
                            throw new NoInternetException(context.getString(R.string.no_internet_connectivity));
                        }
                        return chain.proceed(request);

                    }
                });

        String domainUrl = AppPreferences.getInstance(context).getDomainUrl(context);
        // Only https domains get the custom socket factory and trust manager.
        if (domainUrl.startsWith("https://")) {
            KeyStore clientCertKs = null;
            try {
                clientCertKs = loadCertificateKeyStore(context);
                SSLSocketFactory sslSocketFactory = new TrustManagedSocketFactory(clientCertKs)
                        .getSocketFactory();
                // Server certificates are checked against the bundled CA
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // When loadCertificateKeyStore has returned null, TrustManagerFactory.init(null)
                // falls back to the platform's default trust anchors.
                trustManagerFactory.init(clientCertKs);
                // The socket factory and this trust manager both come from the same keystore.
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException | UnrecoverableKeyException | CertificateException e) {
            }
        }

        if (loggingEnabled) {
            builder.addInterceptor(interceptor).addInterceptor(headerInterceptor);
        }

        OkHttpClient client = builder.build();

        // Endpoint names from the API interface are appended to domainUrl plus API_PATH, so
        // getAgentEarningsReport resolves to the domain, then
        // /dravivo-readonlydb/agentapp/api/2.0/getAgentEarningsReport.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domainUrl + API_PATH)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(API.class);
    }

    /**
     * Builds an in-memory keystore that holds the single certificate read from a raw resource,
     * under the alias ca. Any failure returns null rather than throwing.
     */
    public static KeyStore loadCertificateKeyStore(Context context) {
        try {
            // the cert file
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream inputStream = context.getApplicationContext().getResources().openRawResource(R.raw.gd_bundle_g2_g1);
            Certificate ca;
            try {
                ca = cf.generateCertificate(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            // create a KeyStore containing the trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) initialises an empty keystore; it must run before
            // setCertificateEntry, which throws on an uninitialised store.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            return keyStore;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces the shared instance unconditionally, so a changed domain URL, transaction code or
     * logging flag takes effect; userId stays null until the next getInstance.
     */
    public static ReadonlyAPIManager recreate(Context context) {
        instance = new ReadonlyAPIManager(context, null);
        return instance;
    }

    /**
     * Writes the body into a RequestBodyBuffer and reads it back as text. A null body gives an
     * empty string and an IOException gives a fixed fallback text. The result feeds both the
     * checksum and the request text placed in events.
     */
    public final String readRequestBody(RequestBody requestBody) {
        RequestBodyBuffer buffer;
        try {
            buffer = new RequestBodyBuffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readString();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }

    public final void notifyTransactionGroupInfo(String responseJson) {
        GenericResponse commonResponse = new Gson().fromJson(responseJson, GenericResponse.class);
        // The service starts only when the parsed response code equals 220299, and it receives the
        // transaction code captured at construction.
        if (commonResponse != null && commonResponse.getResponseStatus() != null
                && commonResponse.getResponseStatus().getCode() == 220299) {

            Intent intent = new Intent("in.dravivo.merchant.services.action.GET_TRANSACTION_GROUP_INFO");
            // setPackage makes the intent explicit, which startService requires on current Android
            // versions.
            intent.setPackage(context.getPackageName());
            intent.putExtra("TXN_CODE", this.transactionCode);
            context.startService(intent);

        }
    }

    /**
     * This method will be called to get the Earnings information from the server
     *
     * @param commandKey                the function sub code
     * @param requestBody               the request object to be sent to server
     * @throws IOException
     */
    public void fetchEarningsReport(String commandKey, GetAgentEarningsReportDetailsRequest requestBody) throws IOException {
        // The call runs asynchronously, and this manager receives the outcome in onResponse or
        // onFailure, which post events instead of returning data.
        Call<GetAgentEarningsReportResponse> call = api.getAgentEarningsReport(commandKey, requestBody);
        call.enqueue(this);
    }

    /**
     * This method will be called to get the Earnings Details information from the server
     *
     * @param commandKey                the function sub code
     * @param requestBody               the request object to be sent to server
     * @throws IOException
     */
    public void fetchEarningsReportDetails(String commandKey, GetAgentEarningsReportDetailsRequest requestBody) throws IOException {
        // Same endpoint as fetchEarningsReport; only the functionsubcode value and the response
        // type differ.
        Call<GetAgentEarningReportDetailsResponse> call = api.getAgentEarningsReportDetails(commandKey, requestBody);
        call.enqueue(this);
    }

    /**
     * header() replaces any earlier value of the same name, so these values override what the
     * caller set. A missing function code or sub code becomes DEFAULT, a missing run mode becomes
     * REAL and a null userId becomes an empty string; channelid is always AGENTAPP. The method and
     * body carry over unchanged.
     */
    public final Request.Builder buildRequestBuilder(Request request, String functionCode, String functionSubCode, String runMode, String checksum, String stan) {
        Request.Builder newBuilder = request.newBuilder()
                .header("content-Type", "application/json")
                .header("accept", "application/json")
                .header("clientid", "DRAVIVO")
                .header("authorization", AppPreferences.getInstance(context).getSessionToken())
                .header("masterDataAppVersion", String.valueOf(AppPreferences.getInstance(context).getMasterDataOldValue(context)))
                .header("deviceid", NetworkUtils.getDeviceId(context))
                .header("simnumber", NetworkUtils.getSimNumber(context))
                .header("transmissiondate", DateUtils2.formatMillisIso(System.currentTimeMillis()))
                .header("checksum", TextUtils.isEmpty(checksum) ? "" : checksum)
                .header("stan", stan)
                .header("locale", "IN")
                .header("functioncode", functionCode == null ? "DEFAULT" : functionCode)
                .header("functionsubcode", functionSubCode == null ? "DEFAULT" : functionSubCode)
                .header("userIdtype", "MSISDN")
                .header("userIdvalue", userId == null ? "" : userId)
                .header("origin", LocationHelper.getOrigin(context))
                .header("runmode", runMode == null ? "REAL" : runMode)
                .header("channelid", "AGENTAPP")
                .header("transactionCode", AppPreferences.getInstance(context).getCurrentTxn(context))
                .header("clientAppVersion", String.valueOf(AppVersionHelper.getVersionCode(context)))
                .method(request.method(), request.body());
        return newBuilder;
    }

    /**
     * Null when either the headers or the stan header are absent.
     */
    public final String stanOf(Headers headers) {
        if (headers != null) {
            return headers.get("stan");
        }
        return null;
    }

    public ApiResponseEvent parseResponse(String responseJson, String requestJson, String endpoint, Headers headers) {
        ApiResponseEvent event = new ApiResponseEvent();

        event.setUrl(endpoint);
        event.setRequest(requestJson);

        GenericResponse commonResponse = new Gson().fromJson(responseJson, GenericResponse.class);


        // An empty or null response gives no status, which becomes status 3 with a fixed message.
        ResponseStatus status = TextUtils.isEmpty(responseJson) ? null : commonResponse.getResponseStatus();




        if (status == null) {
            event.setStatus(3);
            event.setMessage("No response received from server");
        } else if (status.getStatus().equalsIgnoreCase("SUCCESS") ||
                status.getStatus().equals("DEEMED_SUCCESS") ||
                status.getStatus().equals("REFUNDED")) {
            // SUCCESS is matched ignoring case, but DEEMED_SUCCESS and REFUNDED only match
            // exactly. All three give status 1, and deemedSuccess is set only for DEEMED_SUCCESS.
            event.setStatus(1);
            event.setDeemedSuccess(status.getStatus().equals("DEEMED_SUCCESS"));
            event.setResponse(responseJson);
            event.setResponseCode(status.getCode());
            // Every success enqueues a balance refresh, including when no API name is set, except
            // one whose event API name equals getPolicyPDF ignoring case.
            if (event.getApiName() == null || !event.getApiName().equalsIgnoreCase("getPolicyPDF")) {
                Intent intent = new Intent("in.dravivo.merchant.services.action.REFRESH_AGENT_BALANCE");
                intent.setPackage(context.getPackageName());
                intent.putExtra("RESPONSE", responseJson);
                intent.putExtra("URL", endpoint);
                String txnCode = "";
                try {
                    // The transfer type is read as if the request were a MoneyTransferRequest; any
                    // parse failure or missing field leaves TXN_CODE empty.
                    MoneyTransferRequest request = new Gson().fromJson(requestJson, MoneyTransferRequest.class);
                    txnCode = request.getRequest().getTransferType();
                } catch (Exception ignored) {
                }
                intent.putExtra("TXN_CODE", txnCode);
                // JobIntentService identifies work by this job id, so every enqueue to
                // RefreshRetailerBalanceService must use the same id.
                JobIntentService.enqueueWork(context, RefreshRetailerBalanceService.class, 8, intent);
            }
        } else if (status.getStatus().equalsIgnoreCase("WARN")) {
            // WARN maps to status 4 and PENDING to status 5, both matched ignoring case and both
            // keeping the response and code. Any other status string is a failure, status 2,
            // carrying the server's message.
            event.setStatus(4);
            event.setResponseCode(status.getCode());
            event.setResponse(responseJson);
        } else if (status.getStatus().equalsIgnoreCase("PENDING")) {
            event.setStatus(5);
            event.setResponseCode(status.getCode());
            event.setResponse(responseJson);
        } else {
            event.setMessage(status.getMessage());
            event.setStatus(2);
            event.setResponse(responseJson);
            event.setResponseCode(status.getCode());

        }

        if (headers != null) {
            Set<String> headerNames = headers.names();
            Bundle bundle = new Bundle();
            for (String key : headerNames) {
                String value = headers.get(key);
                bundle.putString(key, value);
            }
            event.setHeaders(bundle);
        }

        return event;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {

        // Defaults: status 3, the throwable's own message and no stan.
        String message = throwable.getMessage();
        String stan = null;
        boolean networkError = false;
        int status = 3;
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so every
        // IOException takes this branch, giving status 4 and networkError true.
        if (throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException
                || throwable instanceof IOException) {
            boolean noInternetException = throwable instanceof NoInternetException;
            // A NoInternetException keeps its own message. Other IO failures get a localised
            // network message, with a separate text when the current transaction is PAYMENT_LINK.
            if (!noInternetException) {
                String currentTxn = AppPreferences.getInstance(context).getCurrentTxn(context);
                if (currentTxn.equalsIgnoreCase("PAYMENT_LINK")) {
                    message = context.getString(R.string.payment_link_network_error_message);
                } else {
                    message = context.getString(R.string.network_error_message);
                }
            }
            networkError = true;
            status = 4;
            stan = stanOf(call.request().headers());
            try {
                // Waits half a second before the event is built; an interrupt just ends the wait
                // early.
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        // Copies the call's request headers into a Bundle for the event.
        Headers headers = call.request().headers();
        Bundle bundle = new Bundle();
        if (headers != null) {
            Set<String> headerNames = headers.names();
            for (String key : headerNames) {
                String value = headers.get(key);
                bundle.putString(key, value);
            }
        }

        ApiResponseEvent event = new ApiResponseEvent().setStan(stan).setNetworkError(networkError)
                .setStatus(status).setMessage(message)
                .setHeaders(bundle).setUrl(call.request().url().toString());

        // postSticky keeps this as the latest ApiResponseEvent, so a subscriber that registers
        // later still receives it.
        EventBus.getDefault().postSticky(event);

    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        String rawUrl = call.request().url().toString();
        String requestBody = readRequestBody(call.request().body());

        String responseAsString = null;
        // A parsed body is turned into text through its toString. With neither a body nor an error
        // body the text stays null, and parseResponse reports status 3.
        if (response.body() != null) {
            responseAsString = response.body().toString();
        } else if (response.errorBody() != null) {
            // an HTTP error status (401, 500 ...): the server's answer is the error body
            responseAsString = APIManager.errorAnswer(response, GenericResponse.class);
        }

        // The event gets the request's headers, not the response's.
        ApiResponseEvent responseEvent = parseResponse(responseAsString, requestBody, rawUrl, call.request().headers());

        EventBus.getDefault().postSticky(responseEvent);
    }

    public final void postStartIoEvent(String rawUrl) {
        // Posts an event named after the endpoint to mark the start of its call
        String endPoint = rawUrl.substring(rawUrl.lastIndexOf("/") + 1);
        EventBus.getDefault().postSticky(new ApiResponseEvent().setIoEvent(endPoint + "_" + START_IO_SUFFIX));
    }

    /**
     * Both methods POST to the same endpoint. The server tells them apart by the functionsubcode
     * header, and Retrofit parses each reply into a different response type.
     */
    public interface API {
        @POST(AGENT_EARNINGS_REPORT_FUNCTION)
        Call<GetAgentEarningsReportResponse> getAgentEarningsReport(@Header("functionsubcode") String requestKey, @Body GetAgentEarningsReportDetailsRequest data);

        @POST(AGENT_EARNINGS_REPORT_FUNCTION)
        Call<GetAgentEarningReportDetailsResponse> getAgentEarningsReportDetails(@Header("functionsubcode") String requestKey, @Body GetAgentEarningsReportDetailsRequest data);
    }
}
