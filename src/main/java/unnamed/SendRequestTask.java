package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lantelio.service.core.model.ServiceModel;

import de.greenrobot.event.EventBus;

import in.dravivo.sob.events.AppEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one self-onboarding service request in the background and tells the screens by sticky
 * EventBus events: START_IO before, then an END_IO {@link ApiResultEvent} whose data holds "API"
 * (the service intent, e.g. SEARCH_RETAILER), "API_RESPONSE" (the response), every string item of
 * the response by its name (e.g. SMS_SENDER_CODE) and, on failure, "ERROR_MESSAGE". The call
 * succeeded when the service answered OK and its RESULT item, if any, is SUCCESS.
 */
public class SendRequestTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final ServiceModel.ServiceRequest request;
    private final String serverUrl;

    public SendRequestTask(Context context, ServiceModel.ServiceRequest request, String serverUrl) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.serverUrl = serverUrl;
    }

    public void execute() {
        EventBus.getDefault().postSticky(new ApiEvent().setEvent(AppEvent.START_IO));
        EXECUTOR.execute(this::send);
    }

    private void send() {
        String api = request.getHeader() != null ? request.getHeader().getServiceIntent() : null;
        ServiceModel.ServiceResponse response = ServiceClient.sendRequest(context, serverUrl, request, 1);
        Bundle data = new Bundle();
        data.putString("API", api);
        boolean success = false;
        if (response == null) {
            data.putString("ERROR_MESSAGE", "Unable to reach the server. Please try again.");
        } else {
            data.putSerializable("API_RESPONSE", response);
            for (ServiceModel.ServiceData item : response.getDataList()) {
                if (item.getType() == ServiceModel.ServiceData.Type.STRING) {
                    data.putString(item.getName(), item.getStringValue());
                }
            }
            ServiceModel.ServiceData result = ServiceDataUtils.findData(response.getDataList(), "RESULT");
            success = response.getResult() == ServiceModel.ServiceResult.OK
                    && (result == null || "SUCCESS".equalsIgnoreCase(result.getStringValue()));
            if (!success && data.getString("ERROR_MESSAGE") == null) {
                data.putString("ERROR_MESSAGE", "Request failed: " + response.getResult());
            }
        }
        EventBus.getDefault().postSticky(new ApiResultEvent().setEvent(AppEvent.END_IO).setSuccess(success).setData(data));
    }
}
