package unnamed;

import android.content.Context;

import com.lantelio.service.core.model.ServiceModel;

import in.dravivo.sob.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a self-onboarding service request to the service server: the request in protobuf form as
 * the body of an HTTP POST, the response read the same way.
 */
public final class ServiceClient {

    private static final String CONTENT_TYPE = "application/x-protobuf";
    private static final int TIMEOUT_MS = 60000;

    private ServiceClient() {
    }

    /**
     * Posts the request to the server URL and returns its response; on a network or server error
     * the request is sent again up to retries more times. Null when no answer could be read.
     */
    public static ServiceModel.ServiceResponse sendRequest(Context context, String serverUrl, ServiceModel.ServiceRequest request, int retries) {
        int attempts = Math.max(0, retries) + 1;
        for (int attempt = 1; attempt <= attempts; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", CONTENT_TYPE);
                connection.setRequestProperty("Accept", CONTENT_TYPE);
                try (OutputStream out = connection.getOutputStream()) {
                    request.writeTo(out);
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    Log.e("Service request failed with HTTP " + status);
                    continue;
                }
                try (InputStream in = connection.getInputStream()) {
                    return ServiceModel.ServiceResponse.parseFrom(in);
                }
            } catch (IOException e) {
                Log.e("Service request failed: " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }
}
