/*
 * Sends support tickets to the ticket endpoint with Retrofit, either as a JSON body or, when files
 * come along, as a multipart form. Each create method builds a call, posts a start marker, then
 * enqueues with this object as the shared callback. onResponse and onFailure then turn every
 * outcome into one GeoFenceResponseEvent. A single lazily built instance holds the Retrofit
 * service, so the base URL and client settings come from the first getFreshDeskApiManager call.
 */
package in.dravivo.networklib.freshdesk;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.networklib.freshdesk.request.SupportAdditionalDetails;
import in.dravivo.networklib.freshdesk.request.SupportConsoleModel;
import in.dravivo.networklib.freshdesk.request.SupportCreateTicketRequest;
import in.dravivo.networklib.freshdesk.response.FreshDeskCreateTicketResponse;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import unnamed.AppConfig;
import unnamed.GeoFenceResponseEvent;

/**
 * Client of the support-ticket API. Like ApiClient, every outcome reaches the screens only as a
 * sticky GeoFenceResponseEvent on the default EventBus, whose URL ends with "tickets": status 0
 * with the created ticket as JSON, 2 when the server refused the ticket, 3 when no answer could
 * be read and 4 when the network failed.
 */
public class FreshDeskApiManager implements Callback<FreshDeskCreateTicketResponse> {

    /**
     * Appended to the endpoint's last path segment to name the start marker.
     */
    public static final String START_IO_SUFFIX = "start_io";
    /**
     * All three timeouts are in minutes, so one slow call can wait up to 25 minutes per phase
     * before onFailure runs.
     */
    public static final int CONNECT_TIMEOUT_MINUTES = 25;
    public static final int READ_TIMEOUT_MINUTES = 25;
    public static final int WRITE_TIMEOUT_MINUTES = 25;
    private static FreshDeskApiManager instance;
    private final Context context;
    private final FreshDeskApi api;

    /**
     * The ticket endpoints, relative to the base URL from the app's settings.
     */
    interface FreshDeskApi {

        /**
         * Both methods post to the same path; the second sends a multipart form instead of a JSON
         * body.
         */
        @POST("api/v2/tickets")
        Call<FreshDeskCreateTicketResponse> createTicket(@Body SupportCreateTicketRequest request);

        @Multipart
        @POST("api/v2/tickets")
        Call<FreshDeskCreateTicketResponse> createTicketWithAttachments(@PartMap Map<String, RequestBody> fields,
                                                                        @Part List<MultipartBody.Part> attachments);
    }

    private FreshDeskApiManager(Context context) {
        // The application context is kept because the singleton outlives any screen that is passed
        // in.
        this.context = context.getApplicationContext();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // With retryOnConnectionFailure(false), a dropped connection is not silently retried, and
        // the failure goes straight to onFailure.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .writeTimeout(WRITE_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(loggingInterceptor)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance(context).getBaseUrl(context))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FreshDeskApi.class);
    }

    /**
     * Lazily created singleton; the base URL is fixed by the call that constructs it.
     */
    public static FreshDeskApiManager getFreshDeskApiManager(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null)
            instance = new FreshDeskApiManager(context);
        return instance;
    }

    /**
     * Creates a ticket without attachments.
     */
    public void createTicketConsole(SupportCreateTicketRequest request) throws IOException {
        Call<FreshDeskCreateTicketResponse> call = api.createTicket(request);
        // The start marker is posted before enqueue; sticky events of one class replace each
        // other, so the outcome event later takes its place as the sticky one.
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * Creates a ticket with the model's files attached, as a multipart form. The ticket fields go
     * as form fields and the additional details as the ticket's custom fields.
     */
    public void createTicketWithAttachmentsConsole(SupportConsoleModel supportConsoleModel) throws IOException {
        SupportCreateTicketRequest request = supportConsoleModel.getSupportCreateTicketRequest();
        // LinkedHashMap keeps the form fields in the order they are added.
        Map<String, RequestBody> fields = new LinkedHashMap<>();
        putField(fields, "email", request.getEmail());
        putField(fields, "subject", request.getSubject());
        putField(fields, "description", request.getDescription());
        // String.valueOf never returns null, so status, priority and source are always sent,
        // unlike the three text fields above.
        putField(fields, "status", String.valueOf(request.getStatus()));
        putField(fields, "priority", String.valueOf(request.getPriority()));
        putField(fields, "source", String.valueOf(request.getSource()));
        SupportAdditionalDetails additionalDetails = supportConsoleModel.getSupportAdditionalDetails();
        // Without additional details, no custom fields are sent at all.
        if (additionalDetails != null) {
            putField(fields, "custom_fields[cf_org_code]", additionalDetails.getOrgCode());
            putField(fields, "custom_fields[cf_mobile_number]", additionalDetails.getMobileNumber());
            putField(fields, "custom_fields[cf_category_code]", additionalDetails.getCategoryCode());
            putField(fields, "custom_fields[cf_sub_category_code]", additionalDetails.getSubCategoryCode());
        }
        List<MultipartBody.Part> attachments = new ArrayList<>();
        // Each file becomes one "attachments[]" part; with no files, the form carries only the
        // fields.
        for (File file : supportConsoleModel.getFiles()) {
            // The type is guessed from the file name's extension; a name the lookup doesn't know
            // falls back to application/octet-stream.
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(contentType != null ? contentType : "application/octet-stream");
            attachments.add(MultipartBody.Part.createFormData("attachments[]", file.getName(),
                    RequestBody.create(mediaType, file)));
        }
        Call<FreshDeskCreateTicketResponse> call = api.createTicketWithAttachments(fields, attachments);
        postRequestStartEvent(call.request().url().toString());
        call.enqueue(this);
    }

    /**
     * A null value leaves the field out of the form.
     */
    private static void putField(Map<String, RequestBody> fields, String name, String value) {
        if (value != null) {
            fields.put(name, RequestBody.create(MediaType.parse("text/plain"), value));
        }
    }

    /**
     * Posts a sticky start marker named after the last path segment, "tickets_start_io".
     */
    private static void postRequestStartEvent(String endpoint) {
        // For a URL ending ".../api/v2/tickets", the last "/" sits just before "tickets", so the
        // substring is "tickets".
        String shortName = endpoint.substring(endpoint.lastIndexOf("/") + 1);
        EventBus.getDefault().postSticky(new GeoFenceResponseEvent().setStartTag(shortName + "_" + START_IO_SUFFIX));
    }

    @Override
    public void onResponse(Call<FreshDeskCreateTicketResponse> call, Response<FreshDeskCreateTicketResponse> response) {
        String url = call.request().url().toString();
        GeoFenceResponseEvent event = new GeoFenceResponseEvent().setUrl(url).setEndpoint(url)
                .setHeaders(toBundle(response.headers()));
        // A 2xx reply with a body: the body is written back to JSON with a default Gson, so null
        // fields are left out.
        if (response.isSuccessful() && response.body() != null) {
            event.setStatus(0).setResponse(new Gson().toJson(response.body()));
        } else if (!response.isSuccessful()) {
            String errorBody = null;
            try {
                // The error body can be read only once; if reading fails, errorBody stays null.
                errorBody = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (IOException ignored) {
            }
            // Example: a 400 whose body is empty gives an empty errorBody, so the message falls
            // back to the HTTP reason phrase from response.message().
            event.setStatus(2).setResponse(errorBody)
                    .setMessage(errorBody != null && !errorBody.isEmpty() ? errorBody : response.message());
        } else {
            // Reached only for a 2xx reply whose body is null, such as a 204 with no content.
            event.setStatus(3).setMessage("No response received from server");
        }
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void onFailure(Call<FreshDeskCreateTicketResponse> call, Throwable t) {
        String url = call.request().url().toString();
        // Failures that are not IOExceptions, such as a reply Gson can't convert, keep status 3
        // and the throwable's own message, which may be null.
        int status = 3;
        String message = t.getMessage();
        // IOException covers timeouts and lost connections; these get status 4 and the app's
        // network error text.
        if (t instanceof IOException) {
            status = 4;
            message = context.getString(R.string.network_error_message);
        }
        // The failure event carries no headers or response body.
        EventBus.getDefault().postSticky(new GeoFenceResponseEvent().setUrl(url).setEndpoint(url)
                .setStatus(status).setMessage(message));
    }

    /**
     * Copies each header name with one value; for a repeated header, OkHttp's get returns the last
     * value, so earlier ones are dropped. Null headers give an empty Bundle.
     */
    private static Bundle toBundle(Headers headers) {
        Bundle headersBundle = new Bundle();
        if (headers != null) {
            Set<String> headerNames = headers.names();
            for (String headerName : headerNames) {
                headersBundle.putString(headerName, headers.get(headerName));
            }
        }
        return headersBundle;
    }
}
