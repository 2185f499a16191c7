// Stand-in for the Ubercms BC SDK client com.selbetix.ubercms_bc_sdk.utils.HttpRequest: real HTTP
// calls (HttpURLConnection) to the CMS server URL it is given. The reply body is returned as a
// stream; on a failure null is returned and the reason is put in Globals.lastErrMsg.
package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequest {

    private static final int TIMEOUT = 60000;

    /** GET with the device IMEI and the super merchant id as headers. */
    public static InputStream getInputStreamFromUrl(String url, Context context, String imei, String superMerchantId) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            connection.setRequestMethod("GET");
            if (imei != null) {
                connection.setRequestProperty("imei", imei);
            }
            if (superMerchantId != null) {
                connection.setRequestProperty("superMerchantId", superMerchantId);
            }
            return readReply(connection);
        } catch (IOException e) {
            Utils.logE(e);
            Globals.lastErrMsg = "Unable to reach server: " + e.getMessage();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** POST of a JSON body. */
    public static InputStream postData(String url, String json, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (Globals.imei != null) {
                connection.setRequestProperty("imei", Globals.imei);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return readReply(connection);
        } catch (IOException e) {
            Utils.logE(e);
            Globals.lastErrMsg = "Unable to reach server: " + e.getMessage();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    private static InputStream readReply(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            Globals.lastErrMsg = "Server error " + status;
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return new ByteArrayInputStream(body.toByteArray());
        }
    }
}
